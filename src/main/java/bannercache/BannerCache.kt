package bannercache

import ad.AdInfo
import ads.banner2.BannerInfoProvider
import adunit.AdUnit
import app.analytics.EventSender
import app.time.formatRemaining
import attempt.AttemptData
import com.lorrafen.analytics.event.Event
import timing.TimeSource

/**
 * The load events of the precache banner slots: request, loaded (with the banner details) and
 * failed, each with the time since the last request, and each cycle's attempt record.
 */
internal class BannerCache(
    private val sender: EventSender,
    private val clock: TimeSource
) {
    val settings = AttemptLog()

    /** Set by each request; loaded and failed events count their time from it. */
    @Volatile
    private var lastRequestTime = 0L

    fun onBannerRequest(adUnit: AdUnit) {
        lastRequestTime = clock.now()
        Event.Builder("ad_banner_request")
            .put(adUnit.impressionId.id, "impression_id")
            .put(adUnit.config.id, "ad_unit")
            .build().send(sender)
    }

    fun onBannerLoaded(info: AdInfo, bannerInfo: BannerInfoProvider) {
        Event.Builder("ad_banner_loaded").apply {
            put(info.network.networkName, "networkName")
            put(info.price, "revenue")
            bannerInfo.decorate(this)
            put(formatRemaining(lastRequestTime, clock.now(), 4), "time_1s")
            build().send(sender)
        }
    }

    fun onBannerFailed(adUnit: AdUnit) {
        Event.Builder("ad_banner_failed")
            .put(adUnit.impressionId.id, "impression_id")
            .put(adUnit.config.id, "ad_unit")
            .put(formatRemaining(lastRequestTime, clock.now(), 4), "time_1s")
            .build().send(sender)
    }

    inner class AttemptLog {
        fun logAttempt(data: AttemptData) {
            data.toEvent("ad_banner_attempt").send(sender)
        }
    }
}
