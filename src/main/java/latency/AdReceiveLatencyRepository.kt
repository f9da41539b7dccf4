package latency

import android.content.ContentResolver
import time.Clock
import wi.AppStateTracker

/** Where the ad analytics keep how long ads took to arrive, by the app state and the clock. */
class AdReceiveLatencyRepository(
    private val appState: AppStateTracker,
    private val contentResolver: ContentResolver,
    private val clock: Clock
)
