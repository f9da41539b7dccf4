package app.http

import java.io.IOException
import okhttp3.OkHttpClient

/**
 * Performs one request on the given client, and transport failures are thrown as IOException.
 */
internal interface HttpCallExecutor<out T> {

    @Throws(IOException::class)
    suspend fun execute(client: OkHttpClient): T
}
