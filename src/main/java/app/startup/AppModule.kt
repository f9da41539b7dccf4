/*
 * Holds the app context and two config providers. On construction it starts StartupRunnable mode 0
 * on the io scheduler, which fills configManager and analytics. Until that finishes, analytics is
 * null and reading configManager throws. The companion is a SingletonHolder built around the
 * constructor.
 */
package app.startup

import android.content.Context
import app.analytics.config.AnalyticsEventsConfigManager
import app.startup.SingletonHolder
import config.ConfigFactory
import config.ConfigProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import consent.lat.LatRefreshUpdater
import wi.Sdk
import session.SessionTracker

class AppModule(val context: Context) {

    var analytics: LatRefreshUpdater? = null
    lateinit var configManager: AnalyticsEventsConfigManager
    val appScope: SessionTracker = Sdk.get().sessionTracker()
    val remoteConfig: ConfigProvider = ConfigFactory.get()
    val settings: ConfigProvider = ConfigFactory.get()

    init {
        Completable.fromAction(StartupRunnable(this, 0)).subscribeOn(Schedulers.io()).subscribe()
    }

    companion object : SingletonHolder<AppModule, Context>(::AppModule)
}
