package app.lanvitec.web

import okhttp3.OkHttpClient

// Builds the shared client with redirects disabled.
internal class OkHttpClientFactory(
    private val manager: RequestManager
) : () -> OkHttpClient {

    /**
     * Redirects stay off so HeaderRequest can read Location itself.
     */
    override fun invoke(): OkHttpClient = manager.clientProvider.getClient().newBuilder()
        .followSslRedirects(false)
        .followRedirects(false)
        .build()
}
