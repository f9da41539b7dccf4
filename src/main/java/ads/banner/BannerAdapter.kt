package ads.banner

import addata.AdLoadData

import android.app.Activity

import androidx.annotation.MainThread

import bannerad.BannerContainer

import mediator.MediatorAdapter

internal interface BannerAdapter : MediatorAdapter {

    fun isLoaded(): Boolean

    fun show(activity: Activity, bannerContainer: BannerContainer)

    /**
     * Main thread only. The result type is left open to each implementation.
     */
    @MainThread
    suspend fun loadAd(
        adData: AdLoadData,
        settings: BannerMediatorParams
    ): Any?

    fun unregister()
}
