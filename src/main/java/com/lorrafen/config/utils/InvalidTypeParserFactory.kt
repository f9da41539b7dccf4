package com.lorrafen.config.utils

import com.lorrafen.analytics.event.CustomEvent
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import logging.SdkLogger
import adconfig.InterstitialPostBidListener
import java.util.logging.Level

/**
 * Wraps every type's Gson adapter so that a value that fails to parse becomes null instead of
 * aborting the whole config.
 */
internal class InvalidTypeParserFactory : TypeAdapterFactory {

    /**
     * The listener is built only once, on the first parsing failure.
     */
    private val parser = lazy(ParserSupplier)

    override fun <T> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T> {
        // The delegate skips this factory, so the wrapper never wraps itself.
        val delegate = gson.getDelegateAdapter(this, type)
        return SafeTypeAdapter(delegate, this)
    }

    private class SafeTypeAdapter<T>(
        private val delegate: TypeAdapter<T>,
        private val factory: InvalidTypeParserFactory
    ) : TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            return try {
                delegate.read(reader)
            } catch (error: Throwable) {
                val listener = factory.parser.value
                val message = error.message
                val builder = CustomEvent.Builder("ad_config_failed")
                // A null error message is reported as "unknown".
                builder.withParam(message ?: "unknown", "issue")
                builder.build().send(listener.eventSink.value)
                val log = SdkLogger
                val level = Level.WARNING
                if (log.enabled) {
                    log.logger.log(level, "Consuming error on config parsing: ${error.message}")
                }
                // Consumes the rest of the failed element so that the enclosing read can continue.
                reader.skipInvalid()
                null
            }
        }

        override fun write(writer: JsonWriter?, value: T?) {
            delegate.write(writer, value)
        }

        // Consumes what is left of the element that failed to parse.
        private fun JsonReader.skipInvalid() {
            if (!hasNext()) return
            val token = peek()
            when {
                token == JsonToken.STRING -> nextString()
                token == JsonToken.BEGIN_ARRAY -> {
                    beginArray()
                    skipInvalid()
                    endArray()
                }
                token == JsonToken.BEGIN_OBJECT -> {
                    beginObject()
                    skipInvalid()
                    endObject()
                }
                token == JsonToken.END_ARRAY -> endArray()
                token == JsonToken.END_OBJECT -> endObject()
                // Reading a number as a string skips it without any numeric conversion.
                token == JsonToken.NUMBER -> nextString()
                token == JsonToken.BOOLEAN -> nextBoolean()
                token == JsonToken.NAME -> {
                    nextName()
                    skipInvalid()
                }
                token == JsonToken.NULL -> nextNull()
            }
        }
    }

    private object ParserSupplier : Function0<InterstitialPostBidListener> {

        override fun invoke(): InterstitialPostBidListener {
            return InterstitialPostBidListener()
        }
    }
}
