/*
 * Function whose kind picks the work. Kind 0 builds an "ad_force_kill" custom event from the ads
 * manager's state, sends it, and returns Unit. Kind 1 returns whether the GDPR partner consent
 * status is ACCEPTED. Any other kind returns a Single that runs a batch send call for the
 * controller only when it is subscribed to.
 */
package analytics.stability

import ad.Ad
import adinfo.AdInfoFactory

import android.app.ActivityManager

import app.analytics.events.BatchEventController
import app.analytics.events.BatchSendCall

import com.lorrafen.analytics.event.CustomEvent

import app.consent3.EasyConsentStatus as ConsentStatus

import devicestate.DeviceStateFactory

import io.reactivex.Single

import app.consent3.GdprConsentManager

import java.util.ArrayList

import tracker.AnalyticsTracker

internal class EventFunction(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val owner = target as AdsManager
                val ads = ArrayList<Ad>()
                // Collects the showing ad from each controller and skips controllers with none;
                // the list is then handed to zu.w_2.I, whose result may be null.
                for (controller in owner.adControllers) {
                    val showingAd = controller.getShowingAd()
                    if (showingAd != null) {
                        ads.add(showingAd)
                    }
                }
                val ad = zu.w_2.I(ads) as Ad?
                val adInfo = if (ad != null) {
                    AdInfoFactory.create(ad)
                } else {
                    null
                }
                val adContext = owner.adContext
                val builder = CustomEvent.Builder("ad_force_kill")
                adContext.config.fillParams(builder)
                adContext.session.fillParams(builder)
                // When there is no ad, the builder records the pair ("type", "no"). Its put
                // methods take the value first and the key second, as the thread_count call below
                // shows.
                if (adInfo != null) {
                    adInfo.fillParams(builder)
                } else {
                    builder.putString("no", "type")
                }
                val deviceInfo = adContext.deviceInfo
                DeviceStateFactory.create(deviceInfo.context).fillParams(builder)
                deviceInfo.getRuntimeInfo().fillParams(builder)
                builder.putInt(Thread.activeCount(), "thread_count")
                // getMyMemoryState fills in the importance of this process. For example, a cached
                // process with importance 400 gives visible = false.
                val info = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(info)
                val importance = info.importance
                // Foreground or visible process
                val visible = importance == 100 || importance == 200
                builder.params.putBoolean("visible", visible)
                // Under the same value-then-key order, this stores "issue" = "anr predetected".
                builder.putString("anr predetected", "issue")
                val event = builder.build()
                AnalyticsTracker.send(event)
                Unit
            }

            1 -> {
                (target as GdprConsentManager).partnerInfo.status == ConsentStatus.ACCEPTED
            }

            else -> Single.fromCallable(BatchSendCall(target as BatchEventController))
        }
    }
}
