package com.lorrafen.ads

import android.content.Context

/**
 * The ads module of the app: created once by the Application (initModules), then reached by the
 * Unity plugins.
 */
class AdsManager private constructor(context: Context) {

    private val application: Context = context.applicationContext

    val controller: AdsController = AdsManagerImpl(application)

    fun setScreen(screenName: String?) {
        controller.setAppScreen(screenName)
    }

    class InstanceHolder internal constructor(private val creator: (Context) -> AdsManager) {
        @Volatile
        private var instance: AdsManager? = null

        /** The instance of this application (one per process; a new Application gets its own). */
        fun getInstance(context: Context): AdsManager = synchronized(this) {
            instance?.takeIf { it.application === context.applicationContext }
                ?: creator(context).also { instance = it }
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
