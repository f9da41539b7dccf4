/*
 * Sends one consent sync to the server as a blocking HTTP POST each time a Single built from this
 * is subscribed. The call runs on the subscribing thread. Session and device identifiers go into
 * headers, and the DTO is serialized to JSON with the client's Gson. Any failure before or during
 * the call reaches the Single as an error; otherwise the Response is emitted as received.
 */
package consent.sync

import com.lorrafen.consent2.sync.dto.SyncRequestDto
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.ext.isDebuggable

internal class ConsentApplyRequest(
    val api: ConsentApiClient,
    val instanceId: String,
    val adid: String,
    val easyAppId: String,
    val sessionNumber: Int,
    val dto: SyncRequestDto,
    val gppSid: String,
) : SingleOnSubscribe<Response> {

    override fun subscribe(emitter: SingleEmitter<Response>) {
        val result = kotlin.runCatching {
            // Throwing inside runCatching turns a missing network into an onError, and no request
            // is built.
            if (!api.connectionManager.isNetworkAvailable()) {
                throw Exception("Network not available")
            }
            val apiClient = api.connectionManager.getClient()
            val request = Request.Builder()
                .header("X-Easy-Installation-Id", instanceId)
                .header("X-Easy-Advertising-Id", adid)
                .header("X-Easy-Eaid", easyAppId)
                .header("X-Easy-Module-Ver", "5.2.0")
                .header("X-Easy-Module-Type", "main")
                .header("X-Easy-Session", sessionNumber.toString())
            // An empty sid means the GPP header is left out entirely rather than sent blank.
            if (gppSid.isNotEmpty()) {
                request.header("X-Easy-IABGPP-GppSID", gppSid)
            }

            // Debug builds send to the test endpoint; the consent.server.url setting overrides both.
            val endpoint = System.getProperty("consent.server.url") ?: if (api.context.isDebuggable) {
                "https://consent-test.service.example"
            } else {
                "https://consent.service.example"
            }

            // toHttpUrl throws on a malformed consent.server.url value, and that too ends in
            // onError.
            val url = (endpoint + "/api/v3/applies").toHttpUrl()
            request
                .url(url)
                .post(
                    api.gson.toJson(dto, SyncRequestDto::class.java)
                        .toRequestBody("application/json".toMediaTypeOrNull())
                )
                .build()
                .let(apiClient::newCall)
                .execute()
        }
        // Exactly one of onSuccess or onError fires. An HTTP error status still counts as success,
        // since execute returns the Response.
        result.onSuccess(emitter::onSuccess)
        result.exceptionOrNull()?.let(emitter::onError)
    }
}
