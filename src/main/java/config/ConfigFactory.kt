package config

import android.content.Context

/**
 * Holds the app's one [ConfigProvider]. The config server's address is the system property
 * [URL_PROPERTY] (the default host is a placeholder).
 */
object ConfigFactory {

    const val URL_PROPERTY = "lorrafen.config.url"
    private const val DEFAULT_URL = "https://config.service.example/api/v1/config"

    @Volatile
    private var provider: RemoteConfigProvider? = null

    /** Creates the provider for this application, once. */
    @JvmStatic
    fun init(context: Context): ConfigProvider = synchronized(this) {
        val app = context.applicationContext
        provider?.takeIf { it.context === app } ?: RemoteConfigProvider(
            app,
            System.getProperty(URL_PROPERTY) ?: DEFAULT_URL
        ).also { provider = it }
    }

    @JvmStatic
    fun get(): ConfigProvider = checkNotNull(provider) { "ConfigFactory.init(context) was not called" }
}
