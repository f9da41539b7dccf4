/*
 * Base for GET requests that add the advertising id as gps_adid and skip the HTTP cache. Each
 * subclass decides how a response becomes an ApiResult.
 */
package app.lanvitec.web

import app.http.HttpCallExecutor
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

abstract class BaseRequest<T : Any>(
    protected val url: String,
    private val adId: String?
) : HttpCallExecutor<T> {

    private val cacheControl = CacheControl.FORCE_NETWORK

    fun buildRequest(): Request {
        // toHttpUrl throws on a malformed url, and RequestManager turns that into a
        // NetworkFailure.
        val httpUrl = url.toHttpUrl().newBuilder()
            .addQueryParameter("gps_adid", adId)
            .build()

        return Request.Builder()
            .get()
            .url(httpUrl)
            .cacheControl(cacheControl)
            .build()
    }
}
