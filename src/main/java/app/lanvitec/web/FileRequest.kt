/*
 * Downloads a URL into a file without using the HTTP cache. On success it returns the written
 * file's length.
 */
package app.lanvitec.web

import app.http.ApiResult
import app.http.HttpCallExecutor
import files.writeToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

class FileRequest(
    private val file: File,
    private val url: String
) : HttpCallExecutor<Long> {
    private val cacheControl = CacheControl.FORCE_NETWORK

    override suspend fun execute(client: OkHttpClient): ApiResult<Long> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .get()
            .url(url)
            .cacheControl(cacheControl)
            .build()

        // use closes the response on every path, including the early HttpError return.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return@withContext ApiResult.HttpError(response.code, response.message)
            }

            // A non-2xx response returns before the file is touched. A write failure or a missing
            // body is caught here as NetworkFailure, while errors thrown by the call itself reach
            // RequestManager's catch.
            try {
                response.body!!.writeToFile(file)
                ApiResult.Success(response.code, file.length())
            } catch (error: Throwable) {
                ApiResult.NetworkFailure(error)
            }
        }
    }
}
