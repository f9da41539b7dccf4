package banner

import android.view.View
import impression.ImpressionData
import kotlinx.coroutines.flow.MutableStateFlow

/** The show state of the banner in a container: 0 hidden, 1 shown (with its ad and view). */
class PlayableViewModel {
    val stateFlow = MutableStateFlow(BannerShowState(0, null, null))

    fun onShown(impressionData: ImpressionData, view: View?) {
        stateFlow.value = BannerShowState(1, impressionData, view)
    }

    fun onHidden() {
        stateFlow.value = BannerShowState(0, null, null)
    }
}

/** [impressionData] and [view] are set while [state] is 1. */
class BannerShowState(val state: Int, impressionData: ImpressionData?, val view: View?) {
    private val data = impressionData

    val impressionData: ImpressionData
        get() = checkNotNull(data) { "no banner is shown" }
}
