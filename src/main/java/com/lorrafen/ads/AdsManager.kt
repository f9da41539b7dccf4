package com.lorrafen.ads

import android.content.Context

/**
 * The ads module of the app: created once by the Application (initModules), then reached by the
 * Unity plugins.
 */
class AdsManager private constructor(context: Context) {

    val controller: AdsController = AdsManagerImpl(context.applicationContext)

    fun setScreen(screenName: String?) {
        controller.setAppScreen(screenName)
    }

    class InstanceHolder internal constructor(private val creator: (Context) -> AdsManager) {
        @Volatile
        private var instance: AdsManager? = null

        fun getInstance(context: Context): AdsManager =
            instance ?: synchronized(this) {
                instance ?: creator(context).also { instance = it }
            }

        /** The instance the Application created. */
        fun getInstance(): AdsManager =
            checkNotNull(instance) { "AdsManager is not created yet" }
    }

    companion object {
        @JvmField
        val instanceHolder = InstanceHolder(::AdsManager)

        @JvmStatic
        fun get(): AdsController = instanceHolder.getInstance().controller
    }
}
