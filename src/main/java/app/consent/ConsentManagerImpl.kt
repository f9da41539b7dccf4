package app.consent

import android.content.Context
import android.preference.PreferenceManager
import app.activitytracker.ActivityTracker
import app.consent3.EasyConsentStatus
import ccpastate.CcpaState
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import consent.ConsentManager
import consent.ConsentStorage
import consent.ConsentValue
import consent.sync.ConsentSource
import consent.sync.GppSettings
import easyconsent.EasyConsentState
import geo.Region
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import prefstore.ScopedPreferences
import userdata.UserDataDeleter
import wi.Sdk

/**
 * The consent state of this app: the accepted terms, the ads (GDPR) decision and its choices, the
 * region, and the step of the consent flow that follows from them.
 */
class ConsentManagerImpl(context: Context) {

    val preferences: RxSharedPreferences =
        RxSharedPreferences.create(context.getSharedPreferences("eb_consent", Context.MODE_PRIVATE))

    /** Terms acceptance. */
    val easyConsent: ConsentManager<EasyConsentState> = stateManager("easy", EasyConsentState.UNKNOWN)

    /** The ads consent decision. */
    val privacyStore: ConsentManager<EasyConsentStatus> = stateManager("gdpr", EasyConsentStatus.UNKNOWN)

    /** The ads consent choices, per purpose and vendor. */
    val gdprStore = GdprStore(ScopedPreferences(preferences, "gdpr"))

    /** The choices on the partners outside the vendor list, and on the analytics services. */
    val partnersStore: ConsentManager<EasyConsentStatus> = stateManager("partners", EasyConsentStatus.UNKNOWN)
    val analyticsStore: ConsentManager<EasyConsentStatus> = stateManager("analytics", EasyConsentStatus.UNKNOWN)

    /** What the ad preferences page reads and saves. */
    val gdprConsentManager = AdsConsentManager(this)
    val partnersConsentManager = PartnersConsentManager(this)
    val analyticsListConsentManager = AnalyticsListConsentManager(this)

    val regionProvider = RegionProvider(preferences)

    private val ccpaPreference = preferences.getEnum("eb_consent_ccpa", CcpaState.UNKNOWN, CcpaState::class.java)

    /** The CCPA choice, current value first. */
    val ccpaStates: Observable<CcpaState> = ccpaPreference.asObservable()

    val consentResult = ConsentResult(nextConsentStep())

    /** The consent flow's step as the consent platform (CMP) moves it on. */
    val cmp: ConsentResult
        get() = consentResult

    /** The IAB GPP consent that a consent platform stored for the app. */
    @Suppress("DEPRECATION")
    val gppSettings = GppSettings(RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)))

    /** The consents that the sync sends, each read again on its changes. */
    val gdprConsent = ConsentSource(privacyStore.changes, { gdprConsentManager.vendorConsentState }, privacyStore::getState)
    val ccpaConsent = ConsentSource(ccpaStates.skip(1).map { }, ccpaPreference::get, ccpaPreference::get)
    val agapConsent = ConsentSource(partnersStore.changes, { partnersConsentManager.stateInfo }, partnersStore::getState)
    val gppConsent = ConsentSource(gppSettings.changes, gppSettings::gppString, gppSettings::gppSid)
    val analyticsConsent = ConsentSource(analyticsStore.changes, { analyticsListConsentManager.stateInfo.resolvedConsent }, analyticsStore::getState)

    /** Each save of the consent pages ([notifyConsentChanged]). */
    val consentSaves: PublishSubject<Unit> = PublishSubject.create()

    /** The app's own deleter (Unity's data), installed by SubscribeOnDeleteUserData. */
    @Volatile
    var deleter: UserDataDeleter? = null

    /** Deletes the app's data: Unity's, through [deleter], or nothing when none is installed. */
    val primarySource: UserDataDeleter = object : UserDataDeleter {
        override fun deleteUserData(): Completable = Completable.defer { deleter?.deleteUserData() ?: Completable.complete() }
    }

    /** Deletes the stored consent. */
    val secondarySource: UserDataDeleter = object : UserDataDeleter {
        override fun deleteUserData(): Completable = Completable.fromAction { clear() }
    }

    /** The app's activities, as the SDK core tracks them. */
    val activityTracker: ActivityTracker
        get() = Sdk.get().activityTracker()

    /** The terms state, current first, then each change. */
    fun observeChanges(): Observable<EasyConsentState> = easyConsent.changes.startWith(Unit).map { easyConsent.getState() }

    /** Emits whenever any stored consent, or the stored limit-ad-tracking flag, changes. */
    fun changes(): Observable<Unit> = Observable.merge(
        listOf(easyConsent.changes, privacyStore.changes, partnersStore.changes, analyticsStore.changes, gdprConsentManager.latChanges)
    )

    fun setEasyConsentState(state: EasyConsentState) {
        easyConsent.setState(state)
    }

    /** The consent flow of the launch is over: nothing is left to ask. */
    fun isColdLaunchComplete(): Boolean = consentResult.value == ConsentStatus2.FINISH

    /** GDPR applies and the user has not decided on ads consent yet. */
    fun isEuUnknownPrivacy(): Boolean =
        regionProvider.region == Region.EU && privacyStore.getState() == EasyConsentStatus.UNKNOWN

    fun nextConsentStep(): ConsentStatus2 = when {
        easyConsent.getState() != EasyConsentState.ACCEPTED -> ConsentStatus2.SHOW_TERMS
        isEuUnknownPrivacy() -> ConsentStatus2.SHOW_ADS_CONSENT
        else -> ConsentStatus2.FINISH
    }

    /** Stores the ads decision and its choices, and tells the listeners. */
    fun saveGdpr(
        status: EasyConsentStatus,
        version: Int,
        purposes: Map<Int, Boolean>,
        legInt: Map<Int, Boolean>,
        vendors: Map<Int, Boolean>,
        legIntVendors: Map<Int, Boolean>,
    ) {
        gdprStore.save(version, purposes, legInt, vendors, legIntVendors)
        privacyStore.setState(status)
    }

    /** A page saved choices: the flow goes on to the step they lead to. */
    fun notifyConsentChanged() {
        consentResult.update(nextConsentStep())
        consentSaves.onNext(Unit)
    }

    /** Keeps what the consent server answered to a sync: the region that applies there. */
    fun putResponse(response: Map<String, Any>, onError: (Throwable) -> Unit) {
        runCatching { regionProvider.region = Region.fromCode((response["applies"] as Number).toInt()) }
            .onFailure(onError)
        consentResult.update(nextConsentStep())
    }

    /** Forgets every stored consent, as after the user's data was deleted. */
    fun clear() {
        listOf(easyConsent, privacyStore, partnersStore, analyticsStore).forEach {
            it.stateStore.delete()
            it.settings.firstModifiedTimestamp.delete()
            it.settings.lastModifiedTimestamp.delete()
        }
        gdprStore.clear()
        regionProvider.clear()
        consentResult.update(nextConsentStep())
        easyConsent.notifyChanged()
    }

    private fun <S> stateManager(scope: String, default: S): ConsentManager<S> where S : Enum<S>, S : ConsentValue {
        val converter = object : Preference.Converter<S> {
            override fun deserialize(serialized: String): S = java.lang.Enum.valueOf(default.declaringJavaClass, serialized)
            override fun serialize(value: S): String = value.name
        }
        val storage = object : ConsentStorage<S>(ScopedPreferences(preferences, scope), default, converter) {}
        return object : ConsentManager<S>(storage, null) {}
    }
}
