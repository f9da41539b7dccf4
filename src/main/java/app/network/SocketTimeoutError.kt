package app.network

import java.net.SocketTimeoutException

/** A socket timeout of a request, with the request in its message and the error it came from as cause. */
class SocketTimeoutError(message: String, cause: Throwable?) : SocketTimeoutException(message) {
    init {
        initCause(cause)
    }
}
