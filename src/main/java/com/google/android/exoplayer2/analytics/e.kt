/*
 * Packs one selector int and two untyped values into a single object that can serve as several
 * unrelated callback interfaces. Each call casts the stored values to the types a static helper
 * expects and forwards to it. The kind value picks a branch only in accept and invoke; apply and
 * onInfoLoaded ignore it. If kind and the stored values' runtime types don't match, the cast fails
 * with ClassCastException when the callback fires, not at construction. Instances hold no mutable
 * state.
 */
package com.google.android.exoplayer2.analytics

import app.analytics.events.EventSender
import com.google.android.exoplayer2.util.ListenerSet
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.fi.NonNullConsumerUtils
import com.smaato.sdk.video.vast.parser.IconParser
import com.smaato.sdk.video.vast.parser.ParseResult
import functions.Function
import io.bidmachine.media3.exoplayer.DecoderCounters
import java.util.logging.Level
import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.HyBid

/** Shared callback whose behaviour is selected by [kind]. */
internal class e(
    private val kind: Int,
    private val param1: Any?,
    private val param2: Any?
) : ListenerSet.Event<Any>,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any>,
    NonNullConsumer<Any?>,
    DeviceInfo.Listener,
    Function<Throwable, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any?) {
        // Kind 2 passes the two stored consumers and the item to NonNullConsumerUtils.a. Every
        // other kind treats the stored values as two lists and the item as a ParseResult for
        // IconParser.e.
        when (kind) {
            2 -> {
                val consumer: NonNullConsumer<Any?> = param1 as NonNullConsumer<Any?>
                val exception: NonNullConsumer<Any?> = param2 as NonNullConsumer<Any?>
                NonNullConsumerUtils.a(consumer, exception, item)
            }
            else -> {
                val listException = param1 as List<*>
                val listWarning = param2 as List<*>
                val parseResult = item as ParseResult<*>

                IconParser.e(listException, listWarning, parseResult)
            }
        }
    }

    /**
     * Logs the failure at SEVERE, with the stored event id in the message, only when the sender's
     * logger is enabled. It then returns -1 as the fallback result whatever the error was.
     */
    override fun apply(error: Throwable): Any {
        val sender = param1 as EventSender
        val eventId = param2 as Long
        val logger = sender.logger
        if (logger.isEnabled) {
            logger.delegate.log(Level.SEVERE, "[IMM] Error on send immediate event, id: $eventId", error)
        }
        return -1
    }

    override fun invoke(listener: Any) {
        // Kind 0 uses the ExoPlayer analytics EventTime, Exception and listener types. Any other
        // kind uses the EventTime, DecoderCounters and listener types from the bidmachine media3
        // package.
        when (kind) {
            0 -> {
                val listenerEventTime = param1 as AnalyticsListener.EventTime
                val throwable = param2 as Exception
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.v(listenerEventTime, throwable, analyticsListener)
            }
            else -> {
                val listenerEventTime =
                    param1 as io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime
                val decoderCounters = param2 as DecoderCounters

                val analyticsListener =
                    listener as io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.o0(
                    listenerEventTime,
                    decoderCounters,
                    analyticsListener
                )
            }
        }
    }

    /**
     * Runs once device info is loaded and hands the stored placements string and initialisation
     * listener to HyBid.b.
     */
    override fun onInfoLoaded() {
        val placements = param1 as String
        val listener = param2 as HyBid.InitialisationListener
        HyBid.b(placements, listener)
    }
}
