package app.consent

import ccpastate.CcpaState
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import consent.ConsentController
import easyconsent.EasyConsentState
import geo.Region
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.LinkedHashMap
import services.ServiceInfo

/**
 * The consent module as the analytics module reads it: active once the consent controller has
 * started, initialized once its consent flow has finished, and the consent to each analytics
 * service, now and at each change. [module]'s manager tells its listener each consent.
 */
class SdkCore {

    val module = Module()

    private val controllers = ConsentController.instances

    init {
        observeConsent().subscribe { consent -> module.manager.listener?.onConsent(consent) }
    }

    fun isActive(): Boolean = controllers.hasValue()

    /** The consent module has no pause of its own. */
    fun isSuspended(): Boolean = false

    fun initialization(): Completable = controllers.firstOrError().flatMapCompletable { it.getLoadFlow() }

    fun observeConsent(): Observable<AnalyticsConsent> = controllers.take(1).switchMap { controller ->
        val manager = controller.consentManager
        Observable.combineLatest(manager.changes().startWith(Unit), manager.ccpaStates) { _, ccpa -> consent(manager, ccpa) }
    }

    private fun consent(manager: ConsentManagerImpl, ccpa: CcpaState): AnalyticsConsent {
        val region = manager.regionProvider.region
        val termsAccepted = manager.easyConsent.getState() == EasyConsentState.ACCEPTED
        val analytics = manager.analyticsListConsentManager.stateInfo.resolvedConsent
        // Where GDPR may apply, a partner needs its own choice on the analytics list.
        val gdpr = region == Region.EU || region == Region.UNKNOWN
        fun partner(data: AnalyticsData) = termsAccepted && (!gdpr || analytics[data] == true)
        val consent = AnalyticsConsentData(
            isConsentFlowCompleted = manager.consentResult.value == ConsentStatus2.FINISH,
            region = region,
            latEnabled = manager.gdprConsentManager.isLatEnabled,
            isCcpaApplies = region == Region.US_CA,
            ccpaConsentState = ccpa,
            consentMap = LinkedHashMap(
                mapOf(
                    ServiceInfo.ETS to termsAccepted,
                    ServiceInfo.CALLBACK to termsAccepted,
                    ServiceInfo.FIREBASE to partner(AnalyticsData.FIREBASE),
                    ServiceInfo.ADJUST to partner(AnalyticsData.ADJUST),
                )
            ),
        )
        // Each service also needs what the consent says of it (under CCPA: not opted out, ad tracking not limited).
        consent.consentMap.replaceAll { service, granted -> granted && consent.hasConsentFor(service) }
        return consent
    }

    class Module {
        val manager = Manager()
    }

    /** The terms acceptance ([stateHolder]) and the one listener of the consent. */
    class Manager {
        val stateHolder = StateHolder()

        @Volatile
        var listener: Listener? = null
    }

    class StateHolder {
        private val managers = ConsentController.instances.map { it.consentManager }

        /** Each change of the stored consent, once the consent controller has started. */
        val changes: Observable<Unit> = managers.take(1).switchMap { it.changes() }

        /** The terms acceptance now (UNKNOWN before the consent controller has started). */
        val state: EasyConsentState
            get() = ConsentController.instances.value?.consentManager?.easyConsent?.getState() ?: EasyConsentState.UNKNOWN
    }

    fun interface Listener {
        fun onConsent(consent: AnalyticsConsent)
    }
}
