package app.base

import logging.ModuleLogger

/**
 * Declares no members; it only passes the logger to BaseComponent.
 */
abstract class LoggedComponent(logger: ModuleLogger) : BaseComponent(logger)
