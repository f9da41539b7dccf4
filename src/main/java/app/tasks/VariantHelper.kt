/*
 * Combines many library callback interfaces in one class, with kind choosing between routines
 * where a method has several: a treats 8 specially, create treats 0, and apply treats 13 and 16.
 * readFileEntry is the one sizeable method, turning a JSON object into a FileEntry and naming any
 * missing fields. The companion holds stateless JVM-static helpers for log level checks and names,
 * arithmetic, string building, reflection, vector paths, error emission and logging.
 */
package app.tasks

import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.JsonReader

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import com.applovin.impl.co_2
import com.applovin.impl.fo
import com.applovin.impl.o2_2
import com.google.android.exoplayer2.util.Log
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mbridge.msdk.foundation.tools.o0_2
import com.mobilefuse.sdk.exception.ErrorResult
import com.mobilefuse.sdk.rx.FlowCollector
import com.smaato.sdk.core.errorreport.Report
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction

import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.common.Rating
import io.bidmachine.media3.common.util.Consumer

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

import files.FileEntry
import json.JsonReaders
import components.ComponentCallback
import components.ComponentContainer

/** Shared callback implementation; [kind] selects the behaviour where an interface has several. */
class VariantHelper(@JvmField val kind: Int) : ComponentCallback<Any?>, Interpolator, o2_2.a_2, Function<Any?, Any?>, Bundleable.Creator<Bundleable>, Consumer<Any>, JsonReaders.ObjectReader, CheckedFunction<Any?, Any?> {

    override fun getInterpolation(input: Float) = Transition.h(input)

     override fun a(bundle: Bundle): o2_2 = when (kind) {
         8 -> co_2.d(bundle)
         else -> fo.b.b(bundle)
    }

    @Throws(IOException::class)
    override fun readFileEntry(reader: JsonReader): Any {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    // JsonReader's nextString also accepts a number token and returns its text.
                    filename = reader.nextString()
                    filename ?: throw NullPointerException("Null filename")
                }

                "contents" -> {
                    // The text must be standard Base64; malformed input makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    contents ?: throw NullPointerException("Null contents")
                }

                else -> reader.skipValue()
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for the
        // caller.
        reader.endObject()

        if (filename != null && contents != null)
            return FileEntry(filename, contents)

        // Lists every absent field, e.g. an object with only filename fails with "Missing required
        // properties: contents".
        val missing = StringBuilder()
        if (filename == null) missing.append(" filename")
        if (contents == null) missing.append(" contents")

        throw IllegalStateException("Missing required properties:$missing")
    }

    /**
     * Kind 0 ignores the container and returns the value held by ExecutorsRegistrar.b, cast to
     * ScheduledExecutorService.
     */
    override fun create(container: ComponentContainer?) = when (kind) {
        0 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> FirebaseSessionsRegistrar.e(container)
    }

     override fun fromBundle(b: Bundle) = Rating.a(b)

    /**
     * The default branch parses a decimal String, so "42" gives 42 and "4x" throws
     * NumberFormatException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        13 -> UIUtils.a(input as DisplayMetrics)
        16 -> Report.a(input as Param)
        else -> (input as String).toInt()
    }

     override fun accept(o: Any?) { io.bidmachine.media3.exoplayer.source.m_2.a(o) }

    companion object {

        // Accepts levels 1..5 only and returns them unchanged.
        @JvmStatic
        fun requireLevel(level: Int): Int = when (level) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw NullPointerException()
        }

        /**
         * Uses the same 1..5 numbering as requireLevel, e.g. 3 gives "warning"; any other level
         * gives the text "null", not a null reference.
         */
        @JvmStatic
        fun mapLevel(level: Int) = when (level) {
            1 -> "debug"
            2 -> "info"
            3 -> "warning"
            4 -> "error"
            5 -> "none"
            else -> "null"
        }

        /**
         * Example: value 2, factor 3, offset 1, scale 0.5 gives (2 * 3 + 1) * 0.5 = 3.5.
         */
        @JvmStatic
        fun createResult(value: Float, factor: Float, offset: Float, scale: Float) = (value * factor + offset) * scale

        @JvmStatic
        fun concatFour(first: String, second: String, third: String, fourth: String) = first + second + third + fourth

        /**
         * Counts from the end, so offset 1 gives the last element and offset size the first; an
         * offset outside 1..size throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getFromEnd(arrayList: java.util.ArrayList<*>, offset: Int) = arrayList[arrayList.size - offset]

        /**
         * Returns the builder, not a String, so callers can keep appending; "w=", 3, ", h=", 4, ""
         * yields w=3, h=4.
         */
        @JvmStatic
        fun buildMixedString(prefix: String, first: Int, middle: String, second: Int, suffix: String) = StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

        @JvmStatic
        fun mutablePropertyOf(owner: Class<*>, name: String?, signature: String, flags: Int, factory: ReflectionFactory): KMutableProperty1<*, *> = factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

        /**
         * Each relative segment starts where the previous one ended, e.g. start (1, 1), dx 4, dy 2
         * draws to (5, 1) and then to (5, 3).
         */
        @JvmStatic
        fun drawPath(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) { builder.moveTo(x, y); builder.horizontalLineToRelative(dx); builder.verticalLineToRelative(dy) }

        @JvmStatic
        fun emitError(collector: FlowCollector<Any?>, error: Throwable) = collector.emit(ErrorResult<Any?>(error))

        @JvmStatic
        fun logWarningMessage(prefix: String, suffix: String, tag: String) { Log.w(tag, prefix + suffix) }

        @JvmStatic
        fun logInfoMessage(prefix: String, suffix: String, tag: String) { o0_2.a(tag, "$prefix$suffix") }
    }
}
