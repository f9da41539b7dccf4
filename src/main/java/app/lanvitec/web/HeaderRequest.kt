/*
 * Requests a tracking URL and returns its Location header. The header is still there because the
 * shared client does not follow redirects.
 */
package app.lanvitec.web

import app.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class HeaderRequest(
    url: String,
    adId: String?
) : BaseRequest<String>(url, adId) {

    private val headerName = "Location"

    override suspend fun execute(client: OkHttpClient): ApiResult<String> = withContext(Dispatchers.IO) {
        val response = client.newCall(buildRequest()).execute()
        if (response.body != null) {
            response.close()
        }

        val data = response.headers[headerName]

        // The status code is not checked. A 302 with a Location gives Success(302, location),
        // while a 200 with no Location, or an empty one, gives HttpError.
        if (data == null || data.isEmpty()) {
            ApiResult.HttpError(response.code, response.message)
        } else {
            ApiResult.Success(response.code, data)
        }
    }
}
