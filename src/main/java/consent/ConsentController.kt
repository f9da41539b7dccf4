package consent

import android.annotation.SuppressLint
import android.content.Context
import app.callbacks.ActionLambda
import app.consent.ConsentFinishFlow
import app.consent.ConsentManagerImpl
import app.analytics.Analytics
import app.consent.ConsentStatus2
import app.consent.FilteredConsentFlow
import app.consent3.ConsentDependencies
import app.consent3.ConsentMapper
import app.consent3.ConsentMigrationHandler
import app.consent3.EasyConsentStatus
import app.consent3.GdprConsentManager
import app.consent3.RegionConsentPair
import app.consentreason.ConsentReasonManager
import coroutines.CoroutineScopes
import com.lorrafen.consent2.ui.consent.ConsentActivity
import com.google.gson.GsonBuilder
import com.lorrafen.consent2.sync.dto.SyncRequestDto
import com.lorrafen.consent2.sync.dto.SyncRequestSerializer
import consent.sync.ConsentApiClient
import consent.sync.SyncController
import consent.sync.SyncSettings
import consent.navigation.ProxyNavigator
import consentflow.ConsentMode
import data.ConsentDataSource
import device.DeviceDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import network.ConnectionManager
import prefstore.ScopedPreferences
import store.ConsentStore
import time.Clock
import vendorlist.VendorListLoader
import wi.Sdk

/**
 * The consent module's entry point: the state, the screens, the sync with the consent server and
 * the vendor list. [init] runs once when the app starts (the launcher does it).
 */
class ConsentController private constructor(val context: Context) {

    val consentManager = ConsentManagerImpl(context)

    val sessionManager = SessionManager(consentManager)

    val api = ConsentApiClient(context, ConnectionManager(context), GsonBuilder().serializeNulls()
        .registerTypeAdapter(SyncRequestDto::class.java, SyncRequestSerializer()).create())

    internal val deviceDetails = DeviceDetails(context)

    /** Sends the consent to the consent server at the session start and on each change. */
    internal val sync = SyncController(
        SyncSettings(ScopedPreferences(consentManager.preferences, "sync")),
        consentManager.gdprStore,
        ConsentStore(Sdk.get().appState()),
        ConsentDataSource(consentManager.consentSaves, api.connectionManager),
        consentManager,
        Sdk.get().sessionTracker(),
        Clock(),
        deviceDetails,
        api,
        Analytics,
    )

    /**
     * The GDPR decision as the consent requests and the vendor-list migration work on it: the stored
     * decision and its time, the sync as the request to the consent server, the partners' status.
     */
    internal val gdprConsentManager = GdprConsentManager(consentManager, object : ConsentDependencies {
        override val status: EasyConsentStatus
            get() = consentManager.privacyStore.getState()
        // The stores keep no ads provider.
        override val adsProvider: String? = null
        override val consentTimestamp: Long?
            get() = consentManager.privacyStore.settings.lastModifiedTimestamp.takeIf { it.isSet() }?.get()
        override val consentRequester = sync
        override val events = object : ConsentDependencies.Events {
            override val updated: Single<Unit> = consentManager.privacyStore.changes.firstOrError()
        }
        override val handler = consentManager.gdprConsentManager
    }, consentManager.partnersConsentManager)

    /** A list of another version than the stored decision's moves its choices onto the list. */
    val vendorListLoader = VendorListLoader(api, context.getSharedPreferences("eb_consent_vendor_list", Context.MODE_PRIVATE)) { list ->
        if (list.version != consentManager.gdprStore.vendorListVersion.get()) {
            ConsentMigrationHandler(gdprConsentManager, 1).invoke(ConsentMapper.VENDOR_DATA.invoke(list))
        }
    }

    init {
        consentManager.gdprConsentManager.vendorListLoader = vendorListLoader
        // The limit-ad-tracking flag that the ads and analytics consents read, stored anew at each
        // change of the region or of the device's flag.
        Observable.combineLatest(consentManager.regionProvider.regions, deviceDetails.limitAdTrackingChanges, RegionConsentPair)
            .map(ConsentMapper.LAT_ENABLED)
            .map(ConsentMigrationHandler(consentManager.gdprConsentManager, 0))
            .subscribe()
    }

    /** The consent pages' navigation, attached to the consent activity on screen. */
    val proxyNavigator = ProxyNavigator(context)

    /** Emits when the consent screen's pages were left: the screen's flow is ready to end. */
    val consentStore: Observable<Unit> = proxyNavigator.finished.hide()

    init {
        // During play: a consent step that a sync answer brings (the player is now in the EU) opens the
        // consent screen over the game.
        CoroutineScopes.defaultScope.launch(Dispatchers.Main) {
            ConsentFinishFlow(consentManager.consentResult.stateChanges.asFlow(), consentManager).collect { show(ConsentMode.NORMAL) }
        }
        // A session started after the launch's consent flow asks again which consent step is due.
        val consentReason = ActionLambda(ConsentReasonManager(consentManager), 7)
        CoroutineScopes.defaultScope.launch(Dispatchers.Main) {
            FilteredConsentFlow(Sdk.get().sessionTracker().sessionFlow(), consentManager).collect { consentReason(it) }
        }
    }

    /** Contact-support requests from the privacy pages. */
    val contactSupportEvents: PublishSubject<Unit> = PublishSubject.create()

    fun getEventStream(): Observable<Unit> = contactSupportEvents.hide()

    /** Completes once the consent flow has finished. */
    fun getLoadFlow(): Completable =
        consentManager.consentResult.state().filter { it == ConsentStatus2.FINISH }.firstOrError().ignoreElement()

    private val tcfStore = ConsentInfoProvider(consentManager)

    /** Adds the consent to analytics events. */
    fun getTcfStore(): ConsentInfoProvider = tcfStore

    fun getRegionCode(): Int = consentManager.regionProvider.region.code

    fun showTermsScreen() = show(ConsentMode.TERMS)

    fun showPrivacyPolicyScreen() = show(ConsentMode.PRIVACY_POLICY)

    fun showPrivacySettingsScreen() = show(ConsentMode.PRIVACY_SETTINGS)

    fun showAdsPrivacySettingsScreen() = show(ConsentMode.ADS_PRIVACY_SETTINGS)

    fun showPrivacyPoliciesScreen() = show(ConsentMode.PRIVACY_POLICIES)

    /** Opens the consent screen in [mode] over the activity on top. */
    private fun show(mode: ConsentMode) {
        consentManager.activityTracker.getTopActivity()?.let { ConsentActivity.Launcher.start(it, mode) }
    }

    /** The parts that other modules reach through the controller. */
    class SessionManager(private val consentManager: ConsentManagerImpl) {
        fun getConsentManager(): ConsentManagerImpl = consentManager
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ConsentController? = null

        /** The controller once [init] has run (the analytics module waits for it). */
        val instances: BehaviorSubject<ConsentController> = BehaviorSubject.create()

        @JvmStatic
        @Synchronized
        fun init(context: Context): ConsentController =
            instance ?: ConsentController(context.applicationContext).also { instance = it; instances.onNext(it) }

        @JvmStatic
        fun getInstance(): ConsentController =
            instance ?: throw IllegalArgumentException("ConsentController.init must run first")
    }
}
