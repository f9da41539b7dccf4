/*
 * Bundles three callbacks in one class: an analytics event, an ad paid-event handler and a config
 * fetch in c. Each callback casts the stored target and payload to the types it needs, so the
 * constructor arguments must match the kind. In onPaidEvent, kind 1 expects an AdView and every
 * other kind expects a RewardedAd.
 */
package com.google.android.exoplayer2.analytics

import admob.AdMobBidCallback
import admob.AdMobBidData
import com.lorrafen.ads.AdNetwork
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import config.EventConfigSource
import extensions.isNotEmpty
import ju.c.a_2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import settings.EventPrefs
import ut.u_2

// Shared callback; [kind] selects which of the wrapped behaviours runs.
class EventTaskHandler
    : ListenerSet.Event<AnalyticsListener>,
    OnPaidEventListener,
    u_2<String> {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Builds kind 2 for c, with the source stored as target and the id as payload, the reverse of
    // the argument order.
    constructor(easyAppId: String?, source: EventConfigSource?) : this(2, source, easyAppId)

    override fun invoke(listener: AnalyticsListener) {
        // Both casts are nullable, and the values are passed unchanged with the listener to
        // DefaultAnalyticsCollector.a.
        val eventTime: AnalyticsListener.EventTime? = this.target as AnalyticsListener.EventTime?
        DefaultAnalyticsCollector.a(eventTime, payload as String?, listener)
    }

    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            1 -> {
                val admobBannerAd = target as AdView
                val admomBidCallback = payload as AdMobBidCallback
                // No bid is sent when the response info or loaded adapter is missing; valueMicros
                // divided by one million turns 250000 micros into 0.25.
                admobBannerAd.responseInfo?.loadedAdapterResponseInfo?.let { dullLoadedAdapterResponse ->
                    admomBidCallback.onBidReceived(
                        AdMobBidData(
                            AdNetwork.AdMobMediation,
                            adValue.valueMicros / 1000000.0,
                            dullLoadedAdapterResponse.adSourceName,
                            dullLoadedAdapterResponse.adSourceInstanceId
                        )
                    )
                }
            }
            else -> {
                val admobRewardedAd = target as RewardedAd
                val admomBidCallback = payload as AdMobBidCallback
                admobRewardedAd.responseInfo.loadedAdapterResponseInfo?.let { dullLoadedAdapterResponse ->
                    admomBidCallback.onBidReceived(
                        AdMobBidData(
                            AdNetwork.AdMobMediation,
                            adValue.valueMicros / 1000000.0,
                            dullLoadedAdapterResponse.adSourceName,
                            dullLoadedAdapterResponse.adSourceInstanceId
                        )
                    )
                }
            }
        }
    }

    override fun c(callback: a_2<String>) {
        val id: String = payload as String
        val source: EventConfigSource = target as EventConfigSource
        // An empty id is reported through callback.a before any request is made.
        if (id.isEmpty()) {
            callback.a(Throwable("EasyAppId is missing"))
            return
        }

        val client: OkHttpClient = source.clientFactory.client()
        val request: Request.Builder = Request.Builder()
            .url("https://analytics-events.example/$id/${source.channel}/config.csv")

        val prefs: EventPrefs = source.prefs
        // A stored ETag is sent as If-None-Match so the server can answer 304 when nothing
        // changed; the empty default adds no header.
        val etag = prefs.preferences.getString("event_info_config_etag", "") ?: ""
        if (etag.isNotEmpty()) {
            request.header("If-None-Match", etag)
        }

        // execute() blocks the calling thread, and I/O exceptions propagate to the caller instead
        // of reaching the callback.
        val response: Response = client.newCall(request.build()).execute()
        if (response.isSuccessful) {
            // The new ETag is saved so that the next fetch is conditional on this version.
            response.header("ETag")?.let {
                val editor = prefs.preferences.edit()
                editor.putString("event_info_config_etag", it)
                editor.apply()
            }

            val responseBody: String = response.body?.string().orEmpty()
            callback.b(responseBody)
        } else if (response.code == 304) {
            // A 304 response has no body, so it is closed here and the unchanged case goes to
            // callback.a.
            response.close()
            callback.a(Throwable("not changed"))
        } else {
            callback.a(Throwable(response.body?.string()))
        }
    }
}
