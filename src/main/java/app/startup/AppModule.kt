package app.startup

import android.content.Context
import app.analytics.config.AnalyticsEventsConfigManager
import app.startup.SingletonHolder
import config.ConfigFactory
import config.Settings
import consent.lat.LatRefreshUpdater
import remoteconfig.RemoteConfig
import wi.Sdk
import session.SessionTracker

class AppModule(val context: Context) {

    var analytics: LatRefreshUpdater? = null
    lateinit var configManager: AnalyticsEventsConfigManager
    val appScope: SessionTracker = Sdk.get().sessionTracker()
    val remoteConfig: RemoteConfig = RemoteConfig
    val settings: ConfigFactory = Settings.get()

    /**
     * configManager is lateinit and analytics starts null. Both are assigned only by the mode 0
     * StartupRunnable created here.
     */
    init {
        eu.e(StartupRunnable(this, 0)).j(uu.a_2.c).h()
    }

    /**
     * The companion passes ::AppModule as the factory that builds instances from a Context.
     */
    companion object : SingletonHolder<AppModule, Context>(::AppModule)
}
