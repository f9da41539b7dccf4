package unityads

import app.util.LoggerBridge

/**
 * The UnityAds module logger; ModulesLogger sets its level.
 */
object UnityAdsLogger : LoggerBridge("UnityAds", "com.lorrafen.modules.unityads")
