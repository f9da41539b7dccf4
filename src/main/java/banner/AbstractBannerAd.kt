/*
 * Tracks a banner ad's lifecycle as an integer state (0 idle, 1 showing, 2 clicked, 3 destroyed)
 * and publishes each change through a BehaviorSubject, whose own subscription reports show,
 * impression and click to the BannerLogger. transitionTo enforces the allowed order under a lock,
 * while destroy sets 3, which transitionTo refuses, and then completes the stream. Subclasses
 * supply the view through createBannerView, which both the view getter and the layout-height
 * update call, and height updates also feed a separate size stream.
 */
package banner

import android.view.View
import androidx.annotation.CallSuper
import ads.banner2.BannerHeightController
import logging.AdLogger
import impression.ImpressionData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.locks.ReentrantLock
import java.util.logging.Level
import kotlin.concurrent.withLock
import tracking.BannerLogger

/**
 * The abstract class for banner ads.
 */
internal abstract class AbstractBannerAd(
    private val impressionData: ImpressionData,
    private val logger: BannerLogger
) : BannerAd {

    private val stateFlow: BehaviorSubject<Int>

    /**
     * Makes the check-then-update in transitionTo and destroy atomic; state is volatile so
     * isShowing can read it without the lock.
     */
    private val lock = ReentrantLock()

    protected val tag = "[AD: ${impressionData.network} (${impressionData.id.id}]"

    private val stateFlowReadOnly: Observable<Int>

    /**
     * Hot stream of adaptive-type ordinals; subscribers see only values emitted after they
     * subscribe.
     */
    private val sizes = PublishSubject.create<Int>()

    /**
     * 0 = IDLE, 1 = SHOWING, 2 = CLICKED, 3 = DESTROYED.
     */
    @Volatile
    var state: Int = 0

    init {
        stateFlow = BehaviorSubject.createDefault(state)
        stateFlowReadOnly = stateFlow

        // The BehaviorSubject replays the current 0 at once, which is ignored; each later 1
        // reports show and impression, and each 2 reports a click.
        stateFlowReadOnly.subscribe {
            when (it) {
                1 -> {
                    logger.onShow()
                    logger.onImpression()
                }
                2 -> logger.onClick()
                else -> {
                    // No-op
                }
            }
        }
    }

    abstract fun createBannerView(): View?

    final override val bannerView: View?
        get() = createBannerView()

    /**
     * Overrides must call super so the ad reaches 3 and state subscribers receive completion.
     */
    @CallSuper
    override fun destroy() {
        lock.withLock {
            if (state == 3) {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.WARNING, "$tag Already destroyed")
                }
            } else {
                updateState(3)
                stateFlow.onComplete()
            }
        }
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun isClickable(): Boolean {
        return false
    }

    final override fun getStateFlow(): Observable<Int> {
        return stateFlowReadOnly
    }

    final override fun getImpressionData(): ImpressionData {
        return impressionData
    }

    override fun isPaused(): Boolean {
        return false
    }

    final override fun setDelay(delay: Long) {
        logger.setDelay(delay)
    }

    final override fun isShowing(): Boolean {
        return state == 1 || state == 2
    }

    final override fun updateLayoutHeight(controller: BannerHeightController): Int {
        val view = createBannerView()
        // Returns 1 without resizing or emitting when there is no view or it has no layout params
        // yet; otherwise it applies the controller's height, requests a layout and both emits and
        // returns the adaptive type's ordinal.
        if (view == null || view.layoutParams == null) {
            return 1
        }

        val height = controller.getBannerSize()
        view.layoutParams.height = height.height
        view.requestLayout()
        sizes.onNext(height.adaptiveType.ordinal)
        return height.adaptiveType.ordinal
    }

    final override fun sizeChanges(): Observable<Int> = sizes.hide()

    fun transitionTo(newState: Int): Boolean {
        if (AdLogger.enabled) {
            AdLogger.logger.log(
                Level.FINE,
                "$tag Attempt State Transition: ${
                    when (newState) {
                        0 -> "IDLE"
                        1 -> "SHOWING"
                        2 -> "CLICKED"
                        3 -> "DESTROYED"
                        else -> "Not Implemented!"
                    }
                }"
            )
        }
        lock.withLock {
            // Re-entering the current state is a no-op and emits nothing.
            if (state == newState) return false
            if (newState == 3) {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.SEVERE, "$tag Call destroy method directly")
                }
                return false
            }

            // Nothing is accepted from 3. Example: from 0, transitionTo(2) returns false; from 1,
            // transitionTo(2) succeeds and a click is reported; from 2, transitionTo(1) returns
            // false; 0 is accepted from 1 or 2.
            if (state != 3) {
                when (newState) {
                    2 -> {
                        if (state < 1) {
                            return false
                        }
                    }

                    1 -> {
                        if (state >= 1) {
                            return false
                        }
                    }
                }
                updateState(newState)
                return true
            }
            return false
        }
    }

    /**
     * Sets and emits without checks or locking; in this class it is called only while the lock is
     * held.
     */
    fun updateState(newState: Int) {
        if (AdLogger.enabled) {
            AdLogger.logger.log(
                Level.INFO,
                "$tag State update: " +
                    "${
                        when (state) {
                            0 -> "IDLE"
                            1 -> "SHOWING"
                            2 -> "CLICKED"
                            3 -> "DESTROYED"
                            else -> "Not Implemented!"
                        }
                    }->${
                        when (newState) {
                            0 -> "IDLE"
                            1 -> "SHOWING"
                            2 -> "CLICKED"
                            3 -> "DESTROYED"
                            else -> "Not Implemented!"
                        }
                    }"
            )
        }
        // Assigned before emitting so subscribers that read state see the new value.
        state = newState
        stateFlow.onNext(newState)
    }
}
