/*
 * Builds an InterstitialLoadCycle with stubbed dependencies around a ScriptedMediator. The
 * mediator answers loads from a queue of fill or no-fill results and records how many loads ran
 * and when. The builder wires a fixed one-unit ads config with a single 50 ms retry delay, a
 * foreground check read from a test field, and callbacks collected into events. One test checks
 * that start is rejected while the cycle is disabled locally, in the background or before the
 * mediator initialises, and that a loaded cycle rejects more starts; the other checks the retry
 * after a no fill.
 */
package interstitial.cycle

import adconfig.AdUnitRef
import adconfig.AdsConfigProvider
import adconfig.InterstitialAdsConfig
import adconfig.InterstitialConfig
import adconfig.MediatorAdConfig
import adconfig.MediatorUnits
import adconfig.RetryStrategy
import adconfig.SecondaryUnit
import adconfig.UnitState
import adcycle.StartResult
import adloader.AdLoadResult
import adrequest.AdRequest
import ads.interstitial2.InterstitialListener
import android.os.Looper
import app.analytics.EventSender
import app.dalvavel.EmptyDalvaVelConfig
import app.storage.AdsPreferences
import bidding.BiddingConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import impression.ImpressionData
import interstitial.Interstitial
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import loadcycle.LoadCycleStatus
import loadproperties.LoadFailureTracker
import mediator.InterstitialMediatorController
import mediator.Mediator
import network.ConnectionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import time.Clock
import timing.TimeSource

@RunWith(RobolectricTestRunner::class)
class InterstitialLoadCycleTest {

    /** A mediator that answers each load with the next of [answers] (then fills). */
    private class ScriptedMediator(vararg answers: Boolean) : Mediator {
        /**
         * Each load takes one answer from the queue; once the queue is empty, every load fills.
         */
        val script = ArrayDeque(answers.toList())
        /**
         * Atomic and copy-on-write types let the test thread safely read what loads record, in
         * case loads run on another thread.
         */
        val loads = AtomicInteger()
        val loadTimes = CopyOnWriteArrayList<Long>()
        var initialized = true
        override val adNetwork = AdNetwork.AppLovin
        override val initEvents: Observable<Unit> = PublishSubject.create()
        override fun isInitialized() = initialized
        override fun initialize(): Completable = Completable.complete()
        override fun showDebugger() {}
        override suspend fun load(
            adType: AdType, adUnitId: String, request: AdRequest, listenerFactory: (ImpressionData) -> InterstitialListener
        ): AdLoadResult<Interstitial> {
            loads.incrementAndGet()
            loadTimes += System.nanoTime()
            // An empty queue gives null, which the elvis turns into a fill.
            if (!(script.removeFirstOrNull() ?: true)) return AdLoadResult.Failed("no fill")
            // Reuses the request's impression id, and its requested-at time fills both time fields
            // of the data.
            val data = ImpressionData(request.impressionId, AdNetwork.AppLovin, adUnitId, 1.5, request.requestedAt, request.requestedAt)
            return AdLoadResult.Ready(InterstitialImpl(data, listenerFactory(data)))
        }
    }

    private val events = CopyOnWriteArrayList<Int>()
    private var foreground = true

    /**
     * Each call builds a fresh cycle. The events list and the foreground flag stay fields of the
     * test, so each test can change them.
     */
    private fun cycle(mediator: Mediator, enabled: EnabledState = EnabledState()): InterstitialLoadCycle {
        val app = RuntimeEnvironment.getApplication()
        // RetryStrategy holds one delay of 50, the wait after a failed cycle that the retry test
        // measures.
        val config = InterstitialConfig(
            MediatorAdConfig(AdUnitRef("unit"), "", BiddingConfig(false, false)),
            EmptyDalvaVelConfig(),
            RetryStrategy(listOf(50L))
        )
        val timeSource = TimeSource()
        // The callbacks and lifecycle lambdas read events and foreground each time the cycle calls
        // them, so flipping foreground changes what the next start sees.
        val deps = InterstitialCycleDeps(
            adConfig = config,
            enabledState = enabled,
            analytics = InterstitialCycleAnalytics(EventSender),
            callbacks = AdCallbacks { events += it },
            connectionManager = ConnectionManager(app),
            lifecycle = AppLifecycle { foreground },
            sessionTracker = wi.Sdk.init(app).activityTracker(),
            settings = AdsPreferences(app, Clock()),
            threadCounter = ThreadCounter { 1 },
            showTracker = ShowTracker(),
            failureTracker = LoadFailureTracker(),
            configProvider = AdsConfigProvider {
                // The main unit is enabled, and the secondary unit has an empty id and is
                // disabled.
                InterstitialAdsConfig(MediatorUnits("unit", UnitState(true)), SecondaryUnit("", false))
            },
            timeSource = timeSource,
            mediatorDeps = MediatorDeps { c, cc ->
                InterstitialMediatorController(mediator, c, cc, Clock()) { object : InterstitialListener {
                    override fun onClick(placement: String) {}
                    override fun onImpression(placement: String) {}
                    override fun onViewFailed(placement: String) {}
                    override fun onStateFix(issue: String) {}
                    override fun onClosed(placement: String) {}
                    override fun onRevenue(placement: String) {}
                    override fun onExpired() {}
                    override fun onForceClose(placement: String) {}
                } }
            },
            dalvaVelDeps = DalvaVelDeps { c, _, _ -> InterstitialDalvaVelController(c, null) }
        )
        return InterstitialLoadCycle(deps, "unit", adcycle.LoadCycleConfig("unit", adcycle.LoadCycleType.Main))
    }

    /**
     * Idles the main looper on each pass so posted work runs, and fails after five seconds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    @Test
    fun aCycleStartsOnlyWhenItMayLoad() {
        val mediator = ScriptedMediator()
        val enabled = EnabledState()
        val cycle = cycle(mediator, enabled)

        // Each rejection case is set and then undone, so every later start fails on one condition
        // only.
        enabled.isEnabledLocally.set(false)
        assertEquals(StartResult.Rejected, cycle.start())
        enabled.isEnabledLocally.set(true)

        foreground = false
        assertEquals(StartResult.Rejected, cycle.start())
        assertEquals(LoadCycleStatus.BACKGROUND, cycle.getLoadStatus())
        foreground = true

        mediator.initialized = false
        assertEquals(StartResult.Rejected, cycle.start())
        assertEquals(LoadCycleStatus.MEDIATOR_NOT_INITIALIZED, cycle.getLoadStatus())
        mediator.initialized = true
        // None of the rejected starts reached the mediator.
        assertEquals(0, mediator.loads.get())

        assertTrue(cycle.start() is StartResult.Started)
        // Waiting until the cycle can show and is no longer loading means the READY callback has
        // been delivered before the last event is read.
        waitUntil { cycle.canShow() && !cycle.isLoading() }
        assertEquals(InterstitialImpl.READY, events.last())
        // Loaded: no second load.
        assertEquals(StartResult.Rejected, cycle.start())
        assertEquals(1, mediator.loads.get())
        assertEquals(LoadCycleStatus.IDLE, cycle.getLoadStatus())
    }

    @Test
    fun aFailedCycleLoadsAgainAfterTheRetryDelay() {
        val mediator = ScriptedMediator(false, true)
        val cycle = cycle(mediator)
        cycle.start()
        waitUntil { cycle.canShow() && !cycle.isLoading() }
        // One no fill, then one fill, makes two loads. loadTimes holds System.nanoTime values, so
        // the 50 ms gap is checked as 50_000_000.
        assertEquals(2, mediator.loads.get())
        // The mediator's no fill counts as a failed cycle: the next load waits the retry delay (50 ms).
        assertTrue(mediator.loadTimes[1] - mediator.loadTimes[0] >= 50_000_000L)
    }
}
