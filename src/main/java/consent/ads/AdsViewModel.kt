/*
 * Drives the first-run ads consent popup on top of the shared consent request logic. init puts the
 * ads texts into the state. The positive action accepts everything that the vendor list, the
 * partners manager and the analytics manager hold, and the secondary action moves to the ad
 * preferences. Both actions test and clear the inherited canNavigate flag, so only one of them
 * runs per screen; only a failed accept sets it again. Factory builds the view model with the
 * saved state handle that the fragment's owner supplies.
 */
package consent.ads

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentManagerImpl
import app.consent.ConsentStatus2
import app.consent2.ConsentStatusPresenter
import app.consent3.ConsentErrorLogger
import app.consent3.EasyConsentStatus
import com.lorrafen.analytics.event.Event
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListConsent
import consentrequest.ConsentRequestState
import consentrequest.ConsentRequestViewModel
import kotlinx.coroutines.launch
import navigation.ConsentRouteEvent
import partners.PartnersConsentInfo
import resources.ResourceProvider
import router.ConsentNavigator

/**
 * The ads consent popup: "accept all" consents to every purpose and vendor of the vendor list, every
 * partner and every analytics service; "manage options" opens the ad preferences.
 */
internal class AdsViewModel(
    navigator: ConsentNavigator,
    resourceProvider: ResourceProvider,
    consentManager: ConsentManagerImpl,
    consentLogger: ConsentStatusPresenter,
    savedStateHandle: SavedStateHandle,
) : ConsentRequestViewModel(navigator, resourceProvider, consentManager, consentLogger, savedStateHandle) {

    init {
        stateLiveData.value = ConsentRequestState.ads()
    }

    override fun onPositiveAction() {
        // The flag is dropped before the coroutine starts, so a second tap while the vendor list
        // loads returns here at once.
        if (!canNavigate) return
        canNavigate = false
        viewModelScope.launch {
            runCatching {
                val vendorList = consentManager.gdprConsentManager.loadVendorList()
                // Maps each id to true: for example ids [1, 4] give {1=true, 4=true}, and an empty
                // list gives an empty map.
                val all = { ids: List<Int> -> ids.associateWith { true } }
                consentManager.saveGdpr(
                    EasyConsentStatus.ACCEPTED, vendorList.version,
                    all(vendorList.purposes.map { it.id }), all(vendorList.purposes.map { it.id }),
                    all(vendorList.vendors.map { it.id }), all(vendorList.vendors.map { it.id }),
                )
                // The other partners, the agap partners and the analytics services are accepted
                // too, as the ad preferences' "accept all" saves them.
                consentManager.partnersConsentManager.save(
                    EasyConsentStatus.ACCEPTED,
                    PartnersConsentInfo(all(consentManager.partnersConsentManager.partners.map { it.id }), all(vendorList.agapPartners.map { it.id })),
                )
                consentManager.analyticsListConsentManager.run {
                    save(EasyConsentStatus.ACCEPTED, AnalyticsListConsent(settings.analyticsList.associateWith { true }, stateInfo.legIntConsent))
                }
                consentLogger.logEvent(Event.Builder("gdpr_ads_accepted"))
                // Emitted last, so the flow finishes only once every save above has returned; a
                // throw in any of them skips this and lands in onFailure.
                consentManager.consentResult.emit(ConsentStatus2.FINISH)
            }.onFailure {
                // Without the vendor list there is nothing to consent to: the user may try again.
                ConsentErrorLogger(it)
                canNavigate = true
            }
        }
    }

    override fun onSecondaryAction() {
        if (canNavigate) {
            canNavigate = false
            // canNavigate stays false after this, so the accept action can no longer run from this
            // view model.
            navigator.navigate(ConsentRouteEvent.SHOW_AD_PREFERENCES)
        }
    }

    class Factory(
        owner: Fragment,
        private val navigator: ConsentNavigator,
        private val consentManager: ConsentManagerImpl,
        private val consentLogger: ConsentStatusPresenter,
        private val resourceProvider: ResourceProvider,
    ) : AbstractSavedStateViewModelFactory(owner, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // modelClass must be AdsViewModel or a supertype of it; any other class throws
            // IllegalArgumentException.
            require(modelClass.isAssignableFrom(AdsViewModel::class.java)) { "Unknown ViewModel class" }
            return AdsViewModel(navigator, resourceProvider, consentManager, consentLogger, handle) as T
        }
    }
}
