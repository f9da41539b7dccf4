/*
 * Runs HttpCallExecutor requests on Dispatchers.IO with one lazily built client. Lack of
 * connectivity and any thrown error both come back as NetworkFailure instead of exceptions.
 */
package app.lanvitec.web

import app.http.ApiResult
import app.http.HttpCallExecutor
import logging.SdkLogger
import network.ConnectionManager as ClientProvider
import java.net.ConnectException
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestManager internal constructor(
    val clientProvider: ClientProvider
) {

    /**
     * Built on the first execute from the provider's client with redirects turned off, then reused
     * for every later request.
     */
    private val lazyClient = lazy(OkHttpClientFactory(this))

    suspend fun <T : Any> execute(request: HttpCallExecutor<T>): ApiResult<T> = withContext(Dispatchers.IO) {
        // Checked before every request, so while offline no client is built and nothing is sent.
        if (!clientProvider.isNetworkAvailable()) {
            SdkLogger.logger.log(Level.SEVERE, "Can't process request: no connection")
            return@withContext ApiResult.NetworkFailure(ConnectException())
        }

        try {
            request.execute(lazyClient.value)
        } catch (error: Throwable) {
            ApiResult.NetworkFailure(error)
        }
    }
}
