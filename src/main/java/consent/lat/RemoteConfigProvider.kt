package consent.lat

import config.ConfigProvider

/** Tells [LatRefreshUpdater] whether the app runs on a received remote config or on its defaults. */
class RemoteConfigProvider(private val provider: ConfigProvider) {

    val hasConfig: Boolean
        get() = provider.config != null
}
