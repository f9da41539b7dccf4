/*
 * Fires a GET pixel and reports only whether the status was 2xx, discarding any body.
 */
package app.lanvitec.web

import app.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class PixelRequest(
    url: String,
    adId: String?
) : BaseRequest<Unit>(url, adId) {

    override suspend fun execute(client: OkHttpClient): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val request = buildRequest()

        val response = client.newCall(request).execute()
        // The body is closed unread to free the connection, and the status code and message can
        // still be read afterwards.
        if (response.body != null) {
            response.close()
        }

        if (response.isSuccessful) {
            ApiResult.Success(response.code, Unit)
        } else {
            ApiResult.HttpError(response.code, response.message)
        }
    }
}
