/*
 * Sends one cache_size analytics event per started session while the settings turn it on, with the
 * cache size, the app version and whether a remote config has arrived. init subscribes to the
 * session flow on the app's work scope, and updateSettings swaps the settings that the next
 * session start reads.
 */
package consent.lat

import app.analytics.Analytics
import app.scopes.AppScopes
import com.lorrafen.analytics.event.CustomEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import session.SessionTracker

/**
 * Sends the analytics events that the analytics events config turns on: the `cache_size` event,
 * once for each started session. [updateSettings] takes each later config.
 */
class LatRefreshUpdater(
    settings: LatSettings,
    private val sessionTracker: SessionTracker,
    private val remoteConfig: RemoteConfigProvider,
    private val appInfo: AppInfoProvider,
) {

    @Volatile
    private var settings: LatSettings = settings

    @Volatile
    private var lastSessionId: Int? = null

    init {
        sessionTracker.sessionFlow()
            .filter { it == SESSION_STARTED }
            .onEach { onSessionStarted() }
            .launchIn(AppScopes.workScope)
    }

    fun updateSettings(settings: LatSettings) {
        this.settings = settings
    }

    private fun onSessionStarted() {
        val sessionId = sessionTracker.session.id
        // The id is read from the tracker at this point, so a repeated start with an unchanged id,
        // such as 7 then 7, sends only once; while the event is disabled, lastSessionId is left
        // alone.
        if (!settings.cacheSizeEventEnabled || sessionId == lastSessionId) return
        lastSessionId = sessionId
        val event = CustomEvent.Builder("cache_size")
            .put(appInfo.cacheSize(), "size")
            .put(appInfo.versionName, "app_version")
            .put(remoteConfig.hasConfig, "config_received")
            .build()
        Analytics.send(event)
    }

    private companion object {
        const val SESSION_STARTED = 101
    }
}
