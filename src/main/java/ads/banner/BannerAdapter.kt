/*
 * Contract for banner adapters on top of MediatorAdapter: loadAd is a main-thread suspend call,
 * show attaches to an activity and BannerHost, and unregister detaches.
 */
package ads.banner

import impression.ImpressionId

import android.app.Activity

import androidx.annotation.MainThread

import banner.BannerHost

import mediator.MediatorAdapter

internal interface BannerAdapter : MediatorAdapter {

    fun isLoaded(): Boolean

    fun show(activity: Activity, bannerContainer: BannerHost)

    @MainThread
    suspend fun loadAd(
        adData: ImpressionId,
        settings: BannerMediatorParams
    ): Any?

    fun unregister()
}
