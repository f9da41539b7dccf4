package banner

import android.view.View
import com.lorrafen.ads.AdNetwork
import impression.ImpressionData
import impression.ImpressionId
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The show state of the banner in one container, for the container's click protection: [State.state]
 * is the ad's state code (0 idle, 1 showing, 2 clicked, 3 destroyed), with its impression and view.
 */
internal class PlayableViewModel {

    class State(val state: Int, val impressionData: ImpressionData, val view: View?)

    val stateFlow = MutableStateFlow(State(0, NO_IMPRESSION, null))

    fun onShown(ad: BannerAd) {
        stateFlow.value = State(1, ad.impressionData, ad.bannerView)
    }

    fun onHidden() {
        stateFlow.value = State(0, NO_IMPRESSION, null)
    }

    private companion object {
        val NO_IMPRESSION = ImpressionData(ImpressionId(""), AdNetwork.IronSource, "", 0.0, 0L, 0L)
    }
}
