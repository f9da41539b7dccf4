// Stand-in for the game's purchase-verification server: listens on loopback only and refuses every purchase.
package server.verify

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Answers every request with 403 and {"valid": false}. Port 0 takes a free port; [url] is the
 * address to give the app (its setting "billing.verify.url").
 */
class PurchaseVerificationServer(port: Int = 0) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** How many verifications were asked. */
    val requests = AtomicInteger()

    init {
        server.createContext("/") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            requests.incrementAndGet()
            val body = """{"valid": false}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(403, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/verify"

    override fun close() = server.stop(0)

    companion object {
        /** Runs the server on the port given (8797, the app's default setting, without one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = PurchaseVerificationServer(args.firstOrNull()?.toInt() ?: 8797)
            println("purchase verification stand-in at ${server.url}")
        }
    }
}
