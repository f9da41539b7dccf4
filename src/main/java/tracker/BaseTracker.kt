package tracker

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends JSON documents to the event tracking server of [config].
 */
open class BaseTracker(val context: Context, private val settings: TrackerConfig?) {

    /** Given, or else the setting as it is at each request. */
    val config: TrackerConfig
        get() = settings ?: TrackerConfig.fromSettings()

    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** Posts [json]; returns the HTTP status code. */
    fun post(json: String): Int {
        val request = Request.Builder()
            .url(config.url)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        return client.newCall(request).execute().use { it.code }
    }
}
