/*
 * Adapts one stored target object to many callback interfaces. Each interface method picks a
 * branch by the method number, casts target and the call's argument, then delegates. Any number a
 * method does not list falls into that method's else branch. So a number meant for one interface
 * still gives that interface's else behaviour if the object is called through another one. accept
 * ignores the number entirely, and the instance itself is immutable.
 */
package com.google.android.exoplayer2.analytics

import app.callbacks.ActionLambda
import app.minigame.MiniGameFunction
import app.consent3.ConsentMapper
import com.explorestack.protobuf.adcom.Context
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.util.ListenerSet
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import consent.sync.UnitDiscardFunction
import config.Configurable
import dsp.MixedDsp
import functions.Function
import io.bidmachine.AdRequest
import io.bidmachine.BidMachineFetcher
import io.bidmachine.Executable
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.w_2
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.exoplayer.i0_2
import io.bidmachine.protobuf.sdk.ContextualData
import io.bidmachine.utils.lazy.LazyValue
import java.util.concurrent.BlockingQueue
import mapping.SourceMapper

/** Shared callback whose behaviour is selected by [method]. */
internal class e0_2(
    private val target: Any?,
    private val method: Int
) : ListenerSet.Event<Any>,
    Configurable,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any>,
    Predicate<Any?>,
    NonNullConsumer<Any?>,
    Function<Any?, Any?>,
    LazyValue<Any?>,
    Executable<Any?>,
    functions.Predicate<Any?> {

    /**
     * Number 2 asks InterstitialCsmAdLoader.c about a network event for the target string, and 4
     * asks VastEventTracker.b about a tracking entry. Any other number invokes the MixedDsp target
     * and casts its result to Boolean, which throws if the result is not a Boolean.
     */
    override fun test(t: Any?): Boolean {
        return when (method) {
            2 -> {
                val input = target as String
                val value = t as SMAInterstitialNetworkEvent
                InterstitialCsmAdLoader.c(input, value)
            }
            4 -> {
                val tracker = target as VastEventTracker
                val tracking = t as Tracking
                VastEventTracker.b(tracker, tracking)
            }
            else -> {
                val mixedDsp = target as MixedDsp
                mixedDsp.invoke(t) as Boolean
            }
        }
    }

    /**
     * Numbers 7, 8 and 11 cast target to their own types and call matching static getters. Every
     * other number passes target as w_2 to w_2.a.
     */
    override fun get(): Any? {
        return when (method) {
            7 -> {
                val baseModule = (target as io.bidmachine.e)
                io.bidmachine.e.d.a(baseModule)
            }
            8 -> {
                val processor = target as AdRequest
                BidMachineFetcher.a(processor)
            }
            11 -> {
                val processor = target as InternalGAMAd
                InternalGAMAd.c(processor)
            }
            else -> {
                val processor = target as w_2
                w_2.a(processor)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any?) {
        // BlockingQueue.add throws IllegalStateException when a bounded queue is full instead of
        // waiting. A null result fails the cast to the non-null VastResult before reaching the
        // queue.
        val queue = (target as BlockingQueue<VastResult>)
        queue.add(result as VastResult)
    }

    override fun execute(input: Any?) {
        // Number 9 sets the MCC/MNC string on a device builder. Any other number sets the Float wp
        // value on an impression-data builder, so a non-Float input fails the cast.
        when (method) {
            9 -> {
                val eq = target as Context.Device.Builder
                val value = input as String
                eq.setMccmnc(value)
            }
            else -> {
                val advObject = target as ContextualData.ImpressionData.Builder
                val value = (input as Float)
                advObject.setWp(value)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        // Number 1 lets FragmentedMp4Extractor adjust a Track, which may be null. Numbers 17, 5, 6
        // and 16 invoke their typed function objects with the input. Every other number falls back
        // to invoking target as a SourceMapper.
        return when (method) {
            1 -> (target as FragmentedMp4Extractor).modifyTrack(input as Track?)
            17 -> {
                val function = target as ActionLambda
                function.invoke(input)
            }
            5 -> {
                val function = target as UnitDiscardFunction
                function.invoke(input)
            }
            6 -> {
                val function = target as MiniGameFunction
                function.invoke(input)
            }
            16 -> {
                val function = target as ConsentMapper
                function.invoke(input)
            }
            else -> {
                val function = target as SourceMapper
                function.invoke(input)
            }
        }
    }

    override fun invoke(listener: Any) {
        // Number 0 sends the stored EventTime to the ExoPlayer analytics collector. Numbers 13, 14
        // and the else branch pass a Player.Listener to their helpers, together with a player
        // state, an i0_2 object or a list respectively.
        when (method) {
            0 -> {
                val listenerEventTime = target as AnalyticsListener.EventTime
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.r0(listenerEventTime, analyticsListener)
            }
            13 -> {
                val state = target as SimpleBasePlayer.State
                val playerListener = listener as Player.Listener
                SimpleBasePlayer.z(state, playerListener)
            }
            14 -> {
                val extractorSampleSource = target as i0_2
                io.bidmachine.media3.exoplayer.x_2.z(extractorSampleSource, listener as Player.Listener)
            }
            else -> {
                val sampleStreamWrapper = target as List<*>
                val playerListener = listener as Player.Listener
                io.bidmachine.media3.exoplayer.x_2.c.g(sampleStreamWrapper, playerListener)
            }
        }
    }
}
