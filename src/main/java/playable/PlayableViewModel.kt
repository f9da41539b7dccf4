package playable

import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playable.PlayableCampaignDetails
import campaign.Campaign
import command.Command
import command.OpenLinkCommand
import core.ContentSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lanvitec.cache.CacheRepository

/**
 * State of the playable screen of [campaign]: its page [url] served from the [cache], the close
 * button and the orientation lock; the screen's host carries out its [commands]. A campaign that
 * can't be shown keeps only the close button. A rewarded campaign can be closed once played.
 */
class PlayableViewModel(
    val campaign: Campaign<*>,
    val cache: CacheRepository,
    source: ContentSource,
) : ViewModel() {

    val url: String = (campaign.campaignInfo as PlayableCampaignDetails).campaignUrl

    internal val commandChannel = Channel<Command>()
    val commands: Flow<Command> = commandChannel.receiveAsFlow()

    internal val mutableUiState = MutableStateFlow(
        PlayableUiState(webViewVisible = true, closeButtonVisible = campaign.type != 2, orientation = null)
    )
    val uiState: StateFlow<PlayableUiState> = mutableUiState.asStateFlow()

    var webViewClient: WebViewClient = WebViewClient()
        internal set

    internal var isShown = false
    internal var isFailed = false

    init {
        // Main.immediate: the cache is read before the screen is first drawn.
        viewModelScope.launch {
            PlayableShowJob(source)
            if (isShown) campaign.onShown()
        }
    }

    internal fun onEvent(event: PlayableEvent) {
        when (event) {
            PlayableEvent.Click -> viewModelScope.launch {
                val link = campaign.controller.trackClick(campaign.campaignInfo)
                    ?: "market://details?id=${campaign.campaignInfo.appPackageName}"
                commandChannel.send(OpenLinkCommand(link))
            }
            PlayableEvent.Completed -> {
                campaign.onCompleted()
                mutableUiState.value = mutableUiState.value.copy(closeButtonVisible = true)
            }
            PlayableEvent.Close -> onCloseClick()
        }
    }

    fun onCloseClick() {
        viewModelScope.launch { PlayableCloseJob() }
    }

    /** Back leaves the screen only when the close button could. */
    fun onBackPressed() {
        if (mutableUiState.value.closeButtonVisible) onCloseClick()
    }

    fun onOrientationUnlocked() {
        mutableUiState.value = mutableUiState.value.copy(orientation = null)
    }
}
