package app.logging

import app.base.LoggedComponent
import app.log.AppLog
import app.server.RequestFactory

class DefaultLogger(
    logger: AppLog
) : LoggedComponent(logger) {

    /**
     * requestFactory stays null until assigned from outside; instance is built once with AppLog.
     */
    companion object {
        @JvmField
        var requestFactory: RequestFactory? = null

        @JvmField
        val instance = DefaultLogger(AppLog)
    }
}
