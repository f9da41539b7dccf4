package audiencenetwork

import app.util.LoggerBridge

/**
 * The AudienceNetwork module logger; ModulesLogger sets its level.
 */
object AudienceNetworkLogger : LoggerBridge("AudienceNetwork", "com.lorrafen.modules.audiencenetwork")
