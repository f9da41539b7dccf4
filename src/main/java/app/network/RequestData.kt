package app.network

/** One HTTP request as its error mapping reads it: the address and the timeouts it was sent with. */
interface RequestData {

    val url: String

    /** The request's timeouts; null when none were set. */
    fun timeoutConfig(): TimeoutConfig?

    /** Timeouts in ms; null where none was set. */
    class TimeoutConfig(val socketTimeoutMillis: Long?)
}
