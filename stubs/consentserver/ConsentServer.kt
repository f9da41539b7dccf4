// Stand-in for the consent server (consent sync and vendor list), listening on loopback only.
package consentserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.io.PrintStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers `POST /api/v3/applies` with the regulation that applies where the caller is, and keeps
 * every consent it was sent (each one's `consent_ads` also printed to [log] when one is given);
 * serves the vendor list from [vendorListFile] at `GET /vendor-list.json`.
 * The caller's country stands in for a geo-IP lookup: all callers are on this machine, so it is
 * the server's [country] setting ("DE", "US", "US-CA", ...).
 */
class ConsentServer(
    @Volatile var country: String,
    @Volatile var vendorListFile: File,
    port: Int = 0,
    private val log: PrintStream? = null,
) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The consent bodies received, in order. */
    val received: MutableList<JSONObject> = CopyOnWriteArrayList()

    /** Whether the server answers; when false every request gets 503. */
    @Volatile
    var available = true

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/v3/applies") { ex -> handle(ex) { applies(ex) } }
        server.createContext("/vendor-list.json") { ex -> handle(ex) { 200 to vendorListFile.readText() } }
        // The pages that the consent screens show in their browser.
        for ((path, title) in PAGES) {
            server.createContext(path) { ex -> handle(ex, "text/html") { 200 to page(title, "<p>$title of this app.</p>") } }
        }
        server.createContext("/privacy-settings") { ex -> handle(ex, "text/html") { 200 to privacySettings(ex) } }
    }

    fun start(): ConsentServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun applies(ex: HttpExchange): Pair<Int, String> {
        if (ex.requestMethod != "POST") return 405 to "{}"
        val body = JSONObject(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        body.put("installation_id", ex.requestHeaders.getFirst("X-Easy-Installation-Id") ?: "")
        received.add(body)
        log?.println("[consent] POST /api/v3/applies consent_ads=${body.opt("consent_ads")}")
        val code = appliesCode(country)
        return 200 to JSONObject().put("applies", code).put("country", country).toString()
    }

    /** The privacy settings page: the ids it was asked with, and the user's two requests to the app. */
    private fun privacySettings(ex: HttpExchange): String {
        val id = ex.requestHeaders.getFirst("X-Easy-Installation-Id") ?: ""
        return page(
            "Privacy settings",
            "<p>Installation: $id</p>" +
                "<button onclick=\"EasyPrivacy.deleteUserData('$id')\">Delete my data</button> " +
                "<button onclick=\"EasyPrivacy.contactSupport()\">Contact support</button>"
        )
    }

    private fun handle(ex: HttpExchange, answer: () -> Pair<Int, String>) = handle(ex, "application/json", answer)

    private fun handle(ex: HttpExchange, type: String, answer: () -> Pair<Int, String>) {
        val (status, text) = if (available) {
            runCatching(answer).getOrElse { 400 to JSONObject().put("error", it.message).toString() }
        } else 503 to "unavailable"
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val PAGES = mapOf("/terms" to "Terms of Use", "/privacy" to "Privacy Policy", "/agap-policy" to "Additional partners")

        private fun page(title: String, body: String) =
            "<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>"

        private val GDPR_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"
        )

        /** 1 = GDPR applies, 2 = CCPA applies (California), 0 = neither. */
        fun appliesCode(country: String): Int = when {
            country.uppercase() in GDPR_COUNTRIES -> 1
            country.uppercase() == "US-CA" -> 2
            else -> 0
        }

        /** Runs the server: `ConsentServer [port] [country] [vendor-list file]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ConsentServer(
                args.getOrElse(1) { "DE" },
                File(args.getOrElse(2) { "stubs/consentserver/vendor-list.json" }),
                args.getOrElse(0) { "0" }.toInt()
            ).start()
            println("consent server on ${server.url}")
        }
    }
}
