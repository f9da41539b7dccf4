package consent.lat

/** What [LatRefreshUpdater] sends, as the analytics events config turns it on. */
data class LatSettings(val cacheSizeEventEnabled: Boolean)
