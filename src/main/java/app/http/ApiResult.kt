/*
 * Outcome of an HTTP call: Success with data, NetworkFailure with its cause, or HttpError with an
 * optional message.
 */
package app.http

sealed class ApiResult<out T : Any> {

    /** Generic success result */
    data class Success<out T : Any>(override val statusCode: Int, val data: T) : ApiResult<T>(), HasStatusCode

    /** Client level failure. */
    class NetworkFailure(val cause: Throwable) : ApiResult<Nothing>()

    /** Response level error. */
    class HttpError(override val statusCode: Int, val message: String?) : ApiResult<Nothing>(), HasStatusCode

    /**
     * Implemented by Success and HttpError only.
     */
    sealed interface HasStatusCode {
        val statusCode: Int
    }
}
