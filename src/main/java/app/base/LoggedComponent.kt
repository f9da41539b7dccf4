/*
 * Adds nothing to BaseComponent; subclasses inherit its logger and its startup log.
 */
package app.base

import app.util.LoggerBridge

abstract class LoggedComponent(logger: LoggerBridge) : BaseComponent(logger)
