package analytics.stability

/**
 * Passes each received session state to the tracker's preferences.
 */
internal class SessionStateTrackingAction(
    val tracker: AdsManager
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        // Every value is forwarded, including repeats of the same state.
        tracker.adsPreferences.setSessionInterrupted(value)
    }
}
