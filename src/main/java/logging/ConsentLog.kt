package logging

import app.util.LoggerBridge

/**
 * The consent logger (flow, screens, sync). One of the module loggers whose level ModulesLogger sets.
 */
object ConsentLog : LoggerBridge("Consent", "com.lorrafen.modules.consent")
