/*
 * Builds the consent screens' fragments and passes their dependencies through constructors, which
 * the default no-argument instantiation cannot do. Each known fragment class is matched by its
 * full name and built; any other name falls through to FragmentFactory's default reflection. One
 * ResourceProvider and one ConsentStatusPresenter are made per factory and handed to every
 * fragment it builds, while each fragment gets a fresh ConsentController around
 * consent.proxyNavigator. Most screens take a lambda that receives the fragment and returns its
 * view-model factory, so the fragment can act as the owner.
 */
package consent.ui.consent

import consent.adprefs.AdPrefsFragment
import consent.adprefs.AdPrefsViewModelFactory
import consent.route.OpenMode as AdPrefsOpenMode
import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import consent.browser.BrowserFragment
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import consent.ads.AdsFragment as ConsentFragment
import consent.ads.AdsViewModel.Factory as ConsentFragmentViewModelFactory
import app.consent.navigation.ConsentController
import consent.ConsentController as SdkCore
import consent.ui.ConsentViewModelHolder
import consent.ui.ConsentViewModelFactory as ConsentViewModelHolderFactory
import identity.Identification
import ui.consent.ConsentViewModelLazy
import ui.consent.ConsentViewModelFactory as ConsentViewModelLazyFactory
import app.consent.partners.PartnersViewModelFactory
import consent.privacy.PrivacySettingsFragment
import consent.privacy.PrivacySettingsViewModelFactory
import nordavia.NordaViaFragment
import nordavia.NordaViaViewModel.Factory as PurposeLearnMoreViewModelFactory
import app.consent2.ConsentStatusPresenter
import app.consent.ConsentManagerImpl as ConsentStorage
import app.consent.adprefs.VendorRepository
import resources.ResourceProvider
import webview.WebViewController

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

    private val resourceProvider = ResourceProvider(context)
    /**
     * Wraps the TCF store from consent. It is passed as logger to the ad preference and partners
     * view models, and as a plain argument to the three consent screens.
     */
    private val adPrefsRepo = ConsentStatusPresenter(consent.getTcfStore())

    /**
     * The FragmentManager calls this both for new fragments and when it recreates them after a
     * restore, so every class here must be buildable from className alone.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            ConsentFragment::class.java.name -> {
                // The three consent screens below get the same five-argument factory and differ
                // only in their fragment and factory classes.
                ConsentFragment { fragment ->
                    ConsentFragmentViewModelFactory(
                        fragment,
                        ConsentController(consent.proxyNavigator),
                        consent.consentManager,
                        adPrefsRepo,
                        resourceProvider
                    )
                }
            }
            ConsentViewModelHolder::class.java.name -> {
                ConsentViewModelHolder { fragment ->
                    ConsentViewModelHolderFactory(
                        fragment,
                        ConsentController(consent.proxyNavigator),
                        consent.consentManager,
                        adPrefsRepo,
                        resourceProvider
                    )
                }
            }
            ConsentViewModelLazy::class.java.name -> {
                ConsentViewModelLazy { fragment ->
                    ConsentViewModelLazyFactory(
                        fragment,
                        ConsentController(consent.proxyNavigator),
                        consent.consentManager,
                        adPrefsRepo,
                        resourceProvider
                    )
                }
            }
            // The browser gets its dependencies directly instead of a view-model factory, and each
            // instance gets its own new WebViewController.
            BrowserFragment::class.java.name -> {
                BrowserFragment(
                    ConsentController(consent.proxyNavigator),
                    resourceProvider,
                    WebViewController(),
                )
            }
            PrivacySettingsFragment::class.java.name -> {
                // The page reports to the game's support and deletes the user's data through the
                // consent module.
                PrivacySettingsFragment { _ ->
                    PrivacySettingsViewModelFactory(context, consent, ConsentController(consent.proxyNavigator))
                }
            }
            // requireArguments throws if the fragment was created without an arguments bundle, so
            // callers must set arguments before the view model is built.
            AdPrefsFragment::class.java.name -> {
                // adPrefsRepo and adPrefsCache are shared with the partners and purpose pages.
                AdPrefsFragment { fragment ->
                    AdPrefsViewModelFactory(
                        owner = fragment,
                        consentManager = consent.consentManager,
                        latProvider = Identification.factory.create(),
                        navigator = ConsentController(consent.proxyNavigator),
                        resourceProvider = resourceProvider,
                        logger = adPrefsRepo,
                        adPrefsCache = adPrefsCache,
                        openMode = fragment.requireArguments().let {
                            // getInt returns 0 when the key is absent, so a missing mode is
                            // handled like the value 0.
                            val value = it.getInt("KEY_OPEN_MODE")
                            // Picks the first OpenMode whose value matches. An unknown number, say
                            // 7 with no mode of that value, falls back to DEFAULT instead of
                            // failing.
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
            PartnersFragment::class.java.name -> {
                // Unlike the other screens, this view-model factory is built right away, with no
                // fragment as owner, and passed in directly.
                PartnersFragment(
                    PartnersViewModelFactory(
                        host = ConsentController(consent.proxyNavigator),
                        resourceProvider = resourceProvider,
                        logger = adPrefsRepo,
                        adPrefsCache = adPrefsCache,
                    )
                )
            }
            // The purpose page needs a PurposeData parcelled under KEY_PURPOSE_DATA; without it,
            // the non-null assertion throws NullPointerException when the factory is built.
            NordaViaFragment::class.java.name -> {
                NordaViaFragment { fragment ->
                    PurposeLearnMoreViewModelFactory(
                        fragment.requireArguments().getParcelable<PurposeData>(
                            "KEY_PURPOSE_DATA"
                        )!!,
                        adPrefsCache,
                        ConsentController(consent.proxyNavigator),
                        resourceProvider
                    )
                }
            }
            else -> super.instantiate(classLoader, className)
        }
    }
}
