package app.logging

import app.base.LoggedComponent
import logging.SdkLogger
import app.server.RequestFactory

class DefaultLogger(
    logger: SdkLogger
) : LoggedComponent(logger) {

    /**
     * requestFactory stays null until assigned from outside; instance is built once with SdkLogger.
     */
    companion object {
        @JvmField
        var requestFactory: RequestFactory? = null

        @JvmField
        val instance = DefaultLogger(SdkLogger)
    }
}
