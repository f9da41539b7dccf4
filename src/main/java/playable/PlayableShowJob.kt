package playable

import core.ContentSource
import logging.SdkLogger
import model.Orientation
import webview.PlayableWebViewClient

/**
 * Loads the cached data of the campaign. On success sets up the web view client and the screen
 * orientation, otherwise shows the close button.
 */
internal suspend fun PlayableViewModel.PlayableShowJob(source: ContentSource) {
    val cacheEntry = cache.getCacheData(campaign, url)
    // Without cache data the page cannot be shown, so only the close button remains.
    if (cacheEntry != null) {
        // ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT / SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val orientation =
            when (cacheEntry.orientation) {
                Orientation.Portrait -> 7
                Orientation.Landscape -> 6
            }
        // Assigned before the state update that the screen reacts to.
        webViewClient = PlayableWebViewClient(source, cacheEntry).also {
            SdkLogger.logger.info { "[Show] Show ${campaign.id}. Orientation ${cacheEntry.orientation}" }
        }
        isShown = true
        mutableUiState.value = mutableUiState.value.copy(orientation = orientation)
    } else {
        SdkLogger.logger.severe { "[Show] Failed: cache data for ${campaign.id} is null" }
        isFailed = true
        // Hides the web view and shows the close button so the user can still leave.
        mutableUiState.value = mutableUiState.value.copy(webViewVisible = false, closeButtonVisible = true)
    }
}
