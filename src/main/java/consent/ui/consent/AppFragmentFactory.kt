package consent.ui.consent

import activitystate.ActivityStateChecker
import adprefs.AdPrefsCacheHolder
import consent.adprefs.AdPrefsFragment
import consent.adprefs.AdPrefsViewModelFactory
import adprefsmode.AdPrefsOpenMode
import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import consent.browser.BrowserFragment
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import consentscreen.ConsentFragment
import consentscreen.ConsentFragmentViewModelFactory
import controller.ConsentController
import app.consent.SdkCore
import device.DeviceDetails
import deviceinfo.DeviceInfoProvider
import consent.ui.ConsentViewModelHolder
import holder.ConsentViewModelHolderFactory
import interactor.ConsentPageInteractor
import ui.consent.ConsentViewModelLazy
import lazyconsent.ConsentViewModelLazyFactory
import navigation.Navigator
import openmode.ConsentOpenModes
import parts.ConsentParts
import app.consent.partners.PartnersViewModelFactory
import prefs.PrefsStore
import privacy.PrivacySettingsFragment
import privacy.PrivacySettingsViewModelFactory
import privacyrouting.PrivacyRouter
import privacystore.PrivacyStore
import nordavia.NordaViaFragment
import purpose.PurposeLearnMoreViewModelFactory
import routing.ConsentRouter
import app.consent2.ConsentStatusPresenter
import storage.ConsentStorage
import app.consent.adprefs.VendorRepository

/**
 * Factory which creates consent related fragments.
 */
class AppFragmentFactory(
    private val context: Context,
    private val activityManager: ActivityManager,
    private val consent: SdkCore,
    private val consentStorage: ConsentStorage,
    private val adPrefsCache: VendorRepository,
) : FragmentFactory() {

    /**
     * Shared by every fragment this factory creates.
     */
    private val prefsStore = PrefsStore.instance
    /**
     * Built once, so AdPrefsFragment and PartnersFragment get the same instance.
     */
    private val adPrefsRepo = ConsentStatusPresenter(consent.getTcfStore())

    /**
     * Each listed fragment takes constructor arguments, so it must be built here. Any other name
     * goes to the default FragmentFactory path, which needs a no-arg constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            ConsentFragment::class.java.name -> {
                // The lambda receives the fragment, so the view model factory is built against
                // that instance. Each call creates its own ConsentRouter and
                // ConsentPageInteractor.
                ConsentFragment { fragment ->
                    ConsentFragmentViewModelFactory(
                        fragment,
                        ConsentRouter(consent.consentStateFlow),
                        consent.sessionManager.sessionManager,
                        ConsentPageInteractor(consent.getTcfStore(), prefsStore),
                        consent.sessionManager.logger
                    )
                }
            }
            // Same dependencies as the ConsentFragment branch. Keep these three branches in step
            // when one changes.
            ConsentViewModelHolder::class.java.name -> {
                ConsentViewModelHolder { fragment ->
                    ConsentViewModelHolderFactory(
                        fragment,
                        ConsentRouter(consent.consentStateFlow),
                        consent.sessionManager.sessionManager,
                        ConsentPageInteractor(consent.getTcfStore(), prefsStore),
                        consent.sessionManager.logger
                    )
                }
            }
            ConsentViewModelLazy::class.java.name -> {
                ConsentViewModelLazy { fragment ->
                    ConsentViewModelLazyFactory(
                        fragment,
                        ConsentRouter(consent.consentStateFlow),
                        consent.sessionManager.sessionManager,
                        ConsentPageInteractor(consent.getTcfStore(), prefsStore),
                        consent.sessionManager.logger
                    )
                }
            }
            // Takes its dependencies directly, so it reads no arguments from the fragment.
            BrowserFragment::class.java.name -> {
                BrowserFragment(
                    Navigator(consent.consentStateFlow),
                    consent.sessionManager.logger,
                    DeviceDetails(context),
                )
            }
            PrivacySettingsFragment::class.java.name -> {
                // updateConsentStore emits Unit on consent.updateEvents every time it is called.
                // Only the first, second, fifth and sixth consent parts go to PrivacyStore.
                // Repeated parts collapse in the set.
                PrivacySettingsFragment(
                    { fragment ->
                        PrivacySettingsViewModelFactory(
                            context,
                            sessionManager = consent.sessionManager.sessionManager,
                            updateConsentStore = { consent.updateEvents.emit(Unit) },
                            privacyRouter = PrivacyRouter(consent.consentStateFlow),
                            consentStore = PrivacyStore(
                                prefs = prefsStore,
                                consentInternalParts = ConsentParts(
                                    setOf(
                                        consent.sessionManager.consentParts.firstPart,
                                        consent.sessionManager.consentParts.secondPart,
                                        consent.sessionManager.consentParts.fifthPart,
                                        consent.sessionManager.consentParts.sixthPart,
                                    )
                                )
                            ),
                            activityTransitionTracker = consent.sessionManager.sessionTracker,
                            activityStateChecker = ActivityStateChecker(activityManager),
                            deviceDetails = DeviceInfoProvider(context),
                            openedFrom = fragment.requireArguments().let { bundle ->
                                bundle.getInt("KEY_OPEN_MODE")
                                    .let { value ->
                                        ConsentOpenModes.values(2)
                                            .firstOrNull {
                                                // getInt gives 0 for a missing KEY_OPEN_MODE. The
                                                // first mode whose value equals the stored int is
                                                // used, and with no match the result falls back to
                                                // 1. requireArguments throws if the fragment has no
                                                // arguments.
                                                ConsentOpenModes.getValue(it) == value
                                            }
                                    }
                                    .let { value ->
                                        value ?: 1
                                    }
                            },
                            consentStorage = consentStorage,
                            logger = consent.sessionManager.logger
                        )
                    },
                    DeviceDetails(context),
                )
            }
            AdPrefsFragment::class.java.name -> {
                // Each view model factory gets a fresh AdPrefsCacheHolder, while adPrefsRepo and
                // adPrefsCache are shared with other fragments.
                AdPrefsFragment { fragment ->
                    AdPrefsViewModelFactory(
                        fragment = fragment,
                        sessionManager = consent.sessionManager.sessionManager,
                        consentStore = consent.sessionManager.consentStore,
                        consentController = ConsentController(consent.consentStateFlow),
                        logger = consent.sessionManager.logger,
                        cache = AdPrefsCacheHolder(),
                        initAdPrefsRepo = adPrefsRepo,
                        initCache = adPrefsCache,
                        openMode = fragment.requireArguments().let {
                            // A missing key reads as 0. A value that matches no AdPrefsOpenMode
                            // falls back to DEFAULT.
                            val value = it.getInt("KEY_OPEN_MODE")
                            AdPrefsOpenMode.values()
                                .firstOrNull { mode ->
                                    mode.value == value
                                }
                                .let { mode ->
                                    mode ?: AdPrefsOpenMode.DEFAULT
                                }
                        }
                    )
                }
            }
            // The view model factory is passed directly because it needs nothing from the
            // fragment. It shares adPrefsRepo and adPrefsCache with AdPrefsFragment.
            PartnersFragment::class.java.name -> {
                PartnersFragment(
                    viewModelFactory = PartnersViewModelFactory(
                        consentController = ConsentController(consent.consentStateFlow),
                        logger = consent.sessionManager.logger,
                        adPrefsRepo = adPrefsRepo,
                        cache = adPrefsCache,
                    )
                )
            }
            NordaViaFragment::class.java.name -> {
                // requireArguments throws when the fragment has no arguments, and the !! throws
                // when KEY_PURPOSE_DATA is absent. Callers must set both.
                NordaViaFragment { fragment ->
                    PurposeLearnMoreViewModelFactory(
                        fragment.requireArguments().getParcelable<PurposeData>(
                            "KEY_PURPOSE_DATA"
                        )!!,
                        adPrefsCache,
                        ConsentController(consent.consentStateFlow),
                        consent.sessionManager.logger
                    )
                }
            }
            else -> super.instantiate(classLoader, className)
        }
    }
}
