/*
 * Fetches the URL with a GET that skips the HTTP cache and returns either the body text or the
 * HTTP error. The blocking call runs on the IO dispatcher.
 */
package app.lanvitec.web

import app.http.ApiResult
import app.http.HttpCallExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

/** GETs [url] and gives its body as text (the campaign config). */
class TextRequest(private val url: String) : HttpCallExecutor<String> {

    override suspend fun execute(client: OkHttpClient): ApiResult<String> = withContext(Dispatchers.IO) {
        // FORCE_NETWORK always asks the server and never answers from the cache.
        val request = Request.Builder().get().url(url).cacheControl(CacheControl.FORCE_NETWORK).build()
        // use closes the response, and so its body, after reading.
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                // A missing body gives an empty string instead of null.
                ApiResult.Success(response.code, response.body?.string().orEmpty())
            } else {
                ApiResult.HttpError(response.code, response.message)
            }
        }
    }
}
