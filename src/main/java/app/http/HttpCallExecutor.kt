/*
 * Runs a call on a given OkHttpClient, yielding ApiResult or IOException.
 */
package app.http

import java.io.IOException
import okhttp3.OkHttpClient

interface HttpCallExecutor<out T : Any> {

    @Throws(IOException::class)
    suspend fun execute(client: OkHttpClient): ApiResult<T>
}
