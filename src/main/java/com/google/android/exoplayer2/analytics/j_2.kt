/*
 * Bundles a kind selector with two untyped parameters so one object can act as a listener-set
 * event, a track-info factory, a paid-event listener or a parse-result consumer. Each interface
 * method casts the parameters to what its helper takes and forwards the call. accept and invoke
 * branch on kind, while create and onPaidEvent ignore it. The paid-event path turns an AdMob
 * revenue value into an impression record for a logger.
 */
package com.google.android.exoplayer2.analytics

import adlog.AdLogger
import admob.AdMobImpressionData
import admob.AdMobLogger
import com.lorrafen.ads.AdNetwork
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.Linear
import com.smaato.sdk.video.vast.parser.LinearParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.VerificationParser
import io.bidmachine.media3.common.Player

/** Shared callback whose behaviour is selected by [kind]. */
internal class j_2(
    private val kind: Int,
    private val param1: Any?,
    private val param2: Any?
) : ListenerSet.Event<Any>,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    OnPaidEventListener,
    NonNullConsumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any?) {
        // Kind 4 passes a Linear builder and a type list with the parse result to LinearParser.a.
        // Every other kind passes the two exception lists to VerificationParser.d.
        when (kind) {
            4 -> {
                val parent: Linear.Builder = param1 as Linear.Builder
                val types: List<*> = param2 as List<*>
                val parseResult: ParseResult<*> = item as ParseResult<*>
                LinearParser.a(parent, types, parseResult)
            }
            else -> {
                val warnings: List<Exception> = param1 as List<Exception>
                val exceptions: List<Exception> = param2 as List<Exception>
                val parseResult: ParseResult<*> = item as ParseResult<*>
                VerificationParser.d(warnings, exceptions, parseResult)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(trackIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<Nothing> {
        return DefaultTrackSelector.b(
            param1 as DefaultTrackSelector.Parameters,
            param2 as IntArray,
            trackIndex,
            trackGroup,
            formatSupport
        ) as List<Nothing>
    }

    override fun invoke(any: Any) {
        // Kinds 0 and 1 send load data or an exception to the ExoPlayer analytics collector. Any
        // other kind sends Player.Commands through the media3 collector.
        when (kind) {
            0 -> {
                val time: AnalyticsListener.EventTime = param1 as AnalyticsListener.EventTime
                val mediaLoadData: MediaLoadData = param2 as MediaLoadData
                val listener: AnalyticsListener = any as AnalyticsListener
                DefaultAnalyticsCollector.q(time, mediaLoadData, listener)
            }
            1 -> {
                val time: AnalyticsListener.EventTime = param1 as AnalyticsListener.EventTime
                val exception: Exception = param2 as Exception
                val listener: AnalyticsListener = any as AnalyticsListener
                DefaultAnalyticsCollector.d(time, exception, listener)
            }
            else -> {
                val time: io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime =
                    param1 as io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime
                val commands: Player.Commands = param2 as Player.Commands
                val listener: io.bidmachine.media3.exoplayer.analytics.AnalyticsListener =
                    any as io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.k(
                    time,
                    commands,
                    listener
                )
            }
        }
    }

    /**
     * Nothing is logged when the loaded adapter response info is null. Revenue is converted from
     * micros to currency units; for example, 2500000 micros gives 2.5.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val adView: InterstitialAd = param1 as InterstitialAd
        val logger: AdLogger = param2 as AdMobLogger
        adView.responseInfo.loadedAdapterResponseInfo?.let { adapterResponseInfo ->
            logger.logImpression(
                AdMobImpressionData(
                    AdNetwork.AdMobMediation,
                    adValue.valueMicros / 1000000.0,
                    adapterResponseInfo.adSourceName,
                    adapterResponseInfo.adSourceInstanceId
                )
            )
        }
    }
}
