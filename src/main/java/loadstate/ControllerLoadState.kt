package loadstate

import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType

/** What a controller is loading right now: its impression and the provider asked (none when idle). */
interface ControllerLoadState {
    val type: AdType
    val impressionId: String
    val provider: AdProvider?
}

data class ControllerLoadStateImpl(
    override val type: AdType,
    override val impressionId: String,
    override val provider: AdProvider?
) : ControllerLoadState
