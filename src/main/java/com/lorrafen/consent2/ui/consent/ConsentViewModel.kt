package com.lorrafen.consent2.ui.consent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentManagerImpl
import app.consent.ConsentStatus2
import app.consent.adprefs.VendorRepository
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import consent.ConsentController
import consent.pages.Page
import consent.route.OpenMode
import consent.ui.consent.EasyFlowFinishedCoroutine
import consent.ui.consent.StartUpdateCoroutine
import consent.ui.consent.SubscribeReadyCoroutine
import consentflow.ConsentMode
import consentrequest.ConsentRequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ResourceProvider

/**
 * The consent activity's flow: Play's in-app update first, then the page it opens for its [mode],
 * and when it is over. The first run (NORMAL) opens the step that the stored consent asks for and
 * can't be left before it is done.
 */
class ConsentViewModel(
    val consent: ConsentController,
    private val mode: ConsentMode,
    private val consentManager: ConsentManagerImpl,
    private val resourceProvider: ResourceProvider,
    val flowData: VendorRepository,
) : ViewModel() {

    private val events = MutableLiveData<ConsentEvent>()

    private var started = false
    private var dismissed = false

    /** Play's update flow, started from this screen; its return opens the consent page. */
    lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    init {
        // A new screen: what the pages of an earlier one still ask for is stale.
        consent.proxyNavigator.screen++
        viewModelScope.launch { SubscribeReadyCoroutine(this@ConsentViewModel)() }
    }

    fun consentEventObserver(): LiveData<ConsentEvent> = events

    fun startFlow(activity: FragmentActivity, firstLaunch: Boolean) {
        activityResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            openFlow()
        }
        // A recreated activity gets its pages back from its fragment manager.
        if (started || !firstLaunch && activity.supportFragmentManager.fragments.isNotEmpty()) return
        started = true
        viewModelScope.launch { StartUpdateCoroutine(this@ConsentViewModel)() }
    }

    /** No update to take: the consent page opens. */
    fun onUpdateUnavailable() = openFlow()

    private fun openFlow() {
        val navigator = consent.proxyNavigator
        when (mode) {
            ConsentMode.NORMAL -> when (consentManager.consentResult.value) {
                ConsentStatus2.SHOW_TERMS -> {
                    navigator.run { it.openPage(Page.Terms) }
                    events.value = ConsentEvent.ShowConsent(ConsentRequestState.terms())
                }
                ConsentStatus2.SHOW_ADS_CONSENT -> {
                    navigator.run { it.openPage(Page.Ads(0)) }
                    events.value = ConsentEvent.ShowConsent(ConsentRequestState.ads())
                }
                ConsentStatus2.FINISH -> dismiss()
            }
            ConsentMode.TERMS -> openPage(LinkAction.UrlAction.open_terms_url)
            ConsentMode.PRIVACY_POLICY -> openPage(LinkAction.UrlAction.open_privacy_url)
            ConsentMode.PRIVACY_SETTINGS -> show { it.openPrivacySettings(1) }
            ConsentMode.ADS_PRIVACY_SETTINGS -> show { it.openMode(OpenMode.DEFAULT) }
            ConsentMode.PRIVACY_POLICIES -> show { it.openPage(Page.TermsOptions) }
        }
    }

    private fun openPage(page: LinkAction.UrlAction) =
        show { it.openWebPage(resourceProvider.getString(page.titleResId), page.url) }

    private fun show(command: (consent.navigation.ConsentNavigator) -> Unit) {
        consent.proxyNavigator.run(command)
        events.value = ConsentEvent.ShowConsent(null)
    }

    /** The pages were left: the activity goes, unless the first run's consent isn't done yet. */
    fun consentFinished() {
        if (mode == ConsentMode.NORMAL && consentManager.consentResult.value != ConsentStatus2.FINISH) return
        dismiss()
    }

    /** The consent store tells that the flow's pages were left. */
    fun onReadyToFinish() = consentFinished()

    private fun dismiss() {
        if (dismissed) return
        dismissed = true
        viewModelScope.launch {
            // The wait runs in real time, as the activity's own wait for its splash does.
            withContext(Dispatchers.Default) { EasyFlowFinishedCoroutine()() }
            events.value = ConsentEvent.Dismissed
        }
    }
}
