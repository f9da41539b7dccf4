package mldelay

/** The outcome of an ML interstitial delay, sent as the "state" param under its [key]. */
interface DelayResult {
    val key: String
}
