/*
 * Decides when the user's consent is pushed to the server, and lets readers see the server's
 * answers. At construction, the init block subscribes to SDK, session, store and data-source
 * streams and to each regulation's consent stream. It merges them, waits for a second of quiet,
 * and hands each surviving trigger to ApplyAction with the given clock. fetch and stateChanges
 * read the answers subject. With a refresh, fetch skips the answer already held and emits on
 * consentSaves when subscribed, so it waits for the next answer.
 */
package consent.sync

import app.analytics.Analytics as SyncAnalytics
import app.consent.ConsentManagerImpl as SdkServices
import app.consent.GdprStore as GdprConsentSettings
import app.consent3.EasyConsentStatus as AgapState
import android.annotation.SuppressLint
import app.consent3.ConsentRequester
import data.ConsentDataSource
import consent.ConsentInfoProvider
import device.DeviceDetails as DeviceClock
import identity.Identification
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.rxObservable
import reactive.unwrap
import session.SessionTracker
import store.ConsentStore
import time.Clock
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import vendorlist.ConsentResponse

internal class SyncController(
    val settings: SyncSettings,
    val gdprConsentSettings: GdprConsentSettings,
    val consentStore: ConsentStore,
    val dataSource: ConsentDataSource,
    val sdkServices: SdkServices,
    val sessionTracker: SessionTracker,
    clock: Clock,
    val clockDevice: DeviceClock,
    val api: ConsentApiClient,
    val analytics: SyncAnalytics,
) : ConsentRequester {

    // Read by the request and response steps.
    val consentManager: SdkServices
        get() = sdkServices
    val gppSettings: GppSettings
        get() = sdkServices.gppSettings
    /**
     * Both providers are built once per controller; Identification.factory.create() runs during
     * construction.
     */
    val eventInfo = ConsentInfoProvider(sdkServices)
    val identifiers = IabGppInfoProvider(Identification.factory.create())

    /** The consent server's answers to the sync, the last one kept. */
    val answers: BehaviorSubject<ConsentResponse> = BehaviorSubject.create()

    /**
     * Each stored answer becomes one Unit; a new subscriber gets one at once if an answer is
     * already held.
     */
    override val stateChanges: Observable<Unit>
        get() = answers.map { }

    /**
     * The server's last answer (or the first, once it comes); [forceRefresh] sends the consent again
     * (as a save of the consent pages does) and waits for the answer to that.
     */
    override fun fetch(forceRefresh: Boolean): Single<ConsentResponse> =
        if (!forceRefresh) answers.firstOrError()
        else answers.skip(if (answers.hasValue()) 1L else 0L).firstOrError().doOnSubscribe { sdkServices.consentSaves.onNext(Unit) }

    init {
        // The first emission is dropped before duplicates are filtered, so only changes after
        // subscription count.
        val sdkChanges = sdkServices.observeChanges()
            .skip(1)
            .distinctUntilChanged()
            .doOnNext(EasyConsentLogger::invoke)
            .map(SdkChangeMapper::invoke)

        // The flag is read on each session event. The leading 0 from onStart comes after the
        // filter, so one trigger fires at startup even with syncing off.
        val sessionChanges = sessionTracker.sessionFlow()
            .filter { settings.shouldSync().get() }
            .onStart { emit(0) }
        // Bridges the coroutine Flow into an Rx Observable so it can join the merge below.
        val sessionObservable = rxObservable { sessionChanges.collect { send(it) } }

        // Unlike the other sources, updates are neither skipped nor deduplicated, and
        // ConsentChangeHandler sees each one first.
        val dataUpdates = dataSource.updates
            .doOnNext(ConsentChangeHandler(this)::invoke)

        // Store changes count only while the shouldSync flag is on at the moment of the change.
        val storeChanges = consentStore.consentObservable
            .skip(1)
            .filter { settings.shouldSync().get() }
            .distinctUntilChanged()
            .doOnNext(StoreChangeLogger::invoke)
            .map(StoreChangeMapper::invoke)

        val dataChanges = dataSource.changes
            .skip(1)
            .distinctUntilChanged()
            .doOnNext(DataChangeLogger::invoke)
            .map(DataChangeMapper::invoke)

        // Each consent type reads its current value on subscribe and then reports only later changes
        val gdprChanges = sdkServices.gdprConsent.changes
            .startWith(Unit)
            .map { Pair(sdkServices.gdprConsent.getConsent(), sdkServices.gdprConsent.getState()) }
            .distinctUntilChanged()
            .skip(1)
            .doOnNext(GdprConsentLogger::invoke)
            .map(UnitDiscardFunction::invoke)

        // Here only the state is compared, not the consent value. Example: state A read on
        // subscribe is the baseline dropped by skip(1); a change event still giving A is removed
        // by distinctUntilChanged; a later B passes.
        val ccpaChanges = sdkServices.ccpaConsent.changes
            .startWith(Unit)
            .map { sdkServices.ccpaConsent.getState() }
            .distinctUntilChanged()
            .skip(1)
            .filter(STATE_KNOWN_FILTER)
            .doOnNext(CcpaConsentLogger::invoke)
            .map(NO_OP)

        // Consent and state are read when each event is handled, so the Pair holds current values
        // rather than ones carried by the event.
        val agapMapper = { _: Unit -> Pair(sdkServices.agapConsent.getConsent(), sdkServices.agapConsent.getState()) }
        // UNKNOWN pairs are filtered after deduplication, so a move to UNKNOWN is not reported but
        // still becomes the baseline the next value is compared with.
        @Suppress("UNCHECKED_CAST")
        val agapChanges = sdkServices.agapConsent.changes
            .startWith(Unit)
            .map { agapMapper(it) as Pair<*, AgapState> }
            .distinctUntilChanged()
            .skip(1)
            .filter(ConsentStateFilter::invoke)
            .doOnNext(AgapConsentLogger::invoke)
            .map(UnitNoOpFunction::invoke)

        // Whatever GppStateMapper returns for this controller is what distinctUntilChanged
        // compares.
        val gppChanges = sdkServices.gppConsent.changes
            .startWith(Unit)
            .map(GppStateMapper(this, 0)::invoke)
            .distinctUntilChanged()
            .skip(1)
            .filter(GppStateFilter::invoke)
            .doOnNext(GppConsentLogger::invoke)
            .map(UnitDiscardFunction::invoke)

        // As with AGAP, a move to UNKNOWN is dropped here but still resets the comparison
        // baseline.
        val analyticsChanges = sdkServices.analyticsConsent.changes
            .startWith(Unit)
            .map { Pair(sdkServices.analyticsConsent.getConsent(), sdkServices.analyticsConsent.getState()) }
            .distinctUntilChanged()
            .skip(1)
            .filter(AnalyticsStateFilter::invoke)
            .doOnNext(AnalyticsConsentLogger::invoke)
            .map(UnitDiscardFunction::invoke)

        // The eight sources are logged once per event, then merged with the SDK and session
        // triggers. A trigger passes only after 1000 ms with no other trigger, so triggers at 0,
        // 400 and 900 ms yield one at about 1900 ms. A trigger whose SyncKeySelector key equals
        // the previous one is then dropped.
        val mergedConsentChanges = Observable.merge(
            listOf(
                dataUpdates,
                storeChanges,
                dataChanges,
                gdprChanges,
                ccpaChanges,
                agapChanges,
                gppChanges,
                analyticsChanges
            )
        ).doOnNext(ConsentChangeLogger::invoke)

        // Bursts of triggers are collapsed into a single sync
        Observable.merge(sdkChanges, sessionObservable, mergedConsentChanges)
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .map(TriggerMapper(this, 0)::invoke)
            .distinctUntilChanged(SyncKeySelector(this)::invoke)
            .unwrap()
            .flatMapCompletable(ApplyAction(0, this, clock)::invoke)
            .subscribe()
    }

    companion object {
        @JvmStatic
        @SuppressLint("SimpleDateFormat")
        fun formatDate(timestamp: Long): String {
            // The timestamp is epoch milliseconds, which DateFormat.format accepts as a Number.
            // The time is local, and Z adds an offset such as +0100. A new formatter per call
            // means no instance is shared between threads.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            return sdf.format(timestamp)
        }
    }
}
