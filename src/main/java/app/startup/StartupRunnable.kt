/*
 * Runs startup work selected by mode. Mode 0 creates the module's config manager and requires its
 * current config. It then builds the LAT refresh updater from that config's settings and the
 * module's providers. Finally it subscribes, so each later config value is converted to settings
 * and pushed into the updater.
 */
package app.startup

import app.analytics.config.AnalyticsEventsConfigHolder as AnalyticsEventsConfig
import app.analytics.config.AnalyticsEventsConfigManager
import app.analytics.events.EventsSession
import consent.lat.AppInfoProvider
import consent.lat.LatRefreshUpdater
import consent.lat.RemoteConfigProvider

internal class StartupRunnable(
    val target: Any,
    val mode: Int
) : io.reactivex.functions.Action {

    override fun run() {
        when (mode) {
            // Mode 0 sets up the module's config manager and analytics; any other mode clears the session storage
            0 -> {
                val module = target as AppModule
                module.configManager = AnalyticsEventsConfigManager(module.settings)
                // A null current config throws IllegalArgumentException before analytics is
                // assigned, which leaves module.analytics null.
                val config = (module.configManager.configState.value
                    ?: throw IllegalArgumentException("Required value was null.")) as AnalyticsEventsConfig
                module.analytics = LatRefreshUpdater(
                    config.toSettings(),
                    module.appScope,
                    RemoteConfigProvider(module.remoteConfig),
                    AppInfoProvider(module.context)
                )

                val configUpdates = module.configManager.configState.hide().map { updated: AnalyticsEventsConfig ->
                    updated.toSettings()
                }
                configUpdates.subscribe { settings -> module.analytics?.updateSettings(settings) }
            }
            else -> (target as EventsSession).storage.dao.clear()
        }
    }
}
