package logging

import app.util.LoggerBridge

/**
 * The SDK core logger: sessions, lifecycle, scopes, analytics, config, push, rate and cross-promo. Its level is set by the app.
 */
object SdkLogger : LoggerBridge("Sdk", "com.lorrafen.sdk")
