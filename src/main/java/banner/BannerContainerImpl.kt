/*
 * Creates a full-width FrameLayout of bannerHeight inside root, anchored by the position's gravity
 * and offset from the top or bottom edge, and hosts banner views in it, each added hidden. It also
 * collects the playable's state: on each show state (1) it cancels any pending overlay and removes
 * the last one. Then, if the config allows it and the network is in the listed set, it waits for
 * the banner view's next layout and lays a clickable blank view over a strip of it, sized from
 * zone and positioned from placement. detach cancels this collection and removes the container.
 */
package banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.annotation.Px
import logging.AdLogger
import app.ironsource.banner.BannerSizeUpdater
import com.lorrafen.ads.AdNetwork
import config.BannerConfig
import dispatch.mainImmediate
import java.lang.ref.WeakReference
import java.util.logging.Level
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.asStateFlow

/**
 * Banner view container, should be created in the MainThread.
 */
@MainThread
internal class BannerContainerImpl(
    private val root: FrameLayout,
    @Px private val bannerHeight: Int,
    @Px private val verticalOffset: Int,
    private val position: BannerPosition,
    playable: PlayableViewModel,
    initialConfig: BannerConfig
) : BannerHost {

    override val context: Context
        get() = root.context

    override fun getPosition(): BannerPosition {
        return position
    }

    override fun removeView(view: ViewGroup) {
        container.removeView(view)
    }

    /**
     * The updater runs later from the container's message queue, not during this call.
     */
    override fun attachAsync(updater: BannerSizeUpdater) {
        container.post {
            updater(container)
        }
    }

    override fun addView(view: View) {
        // Views start GONE at wrap-content size with the position's gravity; making them visible
        // is left to the caller.
        view.visibility = View.GONE
        container.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                position.gravity
            )
        )
    }

    /**
     * Add a view with custom layout params.
     */
    fun addViewWithParams(view: View, params: FrameLayout.LayoutParams) {
        view.visibility = View.GONE
        container.addView(view, params)
    }

    /**
     * The margin applies the offset only on the anchored side: BOTTOM with offset 48 gives margins
     * 0, 0, 0, 48, and positions other than TOP and BOTTOM get none. Constructing the object
     * already adds the container to root.
     */
    private val container: FrameLayout = FrameLayout(root.context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bannerHeight,
            position.gravity
        ).apply {
            setMargins(
                0,
                if (position == BannerPosition.TOP) {
                    verticalOffset
                } else {
                    0
                },
                0,
                if (position == BannerPosition.BOTTOM) {
                    verticalOffset
                } else {
                    0
                }
            )
        }
        root.addView(this)
    }

    /** Takes the container out of the activity's layout and stops its collection. */
    fun detach() {
        // Cancelling first means no new overlay work starts once the container has left the
        // layout.
        scope.cancel()
        root.removeView(container)
    }

    /** Returns an immutable snapshot of this container's properties. */
    fun snapshot(): BannerContainerSnapshot = BannerContainerSnapshot(
        contextHashCode = context.hashCode(),
        frameLayoutHashCode = root.hashCode(),
        bannerHeight = bannerHeight,
        verticalOffsetPx = verticalOffset,
        bannerPosition = position
    )

    /**
     * Read on each show emission, and placement and zone are read again when the overlay is sized
     * and positioned, so a replaced config affects overlays not yet placed.
     */
    @get:MainThread
    var config = initialConfig

    /**
     * The coroutine building the current overlay; it is replaced or cleared on every show
     * emission.
     */
    @get:MainThread
    var job: Job? = null

    private val exceptionHandler = BannerExceptionHandler(CoroutineExceptionHandler)

    /**
     * Under the SupervisorJob, a failing overlay coroutine does not cancel the scope or the
     * collector, and the handler logs the failure.
     */
    private val scope = CoroutineScope(
        mainImmediate() + SupervisorJob() + exceptionHandler
    )

    /**
     * Holds the last overlay view added, weakly, so that the next show can remove it.
     */
    private var bannerRef: WeakReference<View?> = WeakReference(null)

    init {
        // Collection runs in the container's scope under a SupervisorJob, so job?.cancel() stops
        // only the pending overlay and not the subscription.
        scope.launch {
            playable.stateFlow.asStateFlow().collect { playable ->
                when (playable.state) {
                    // show state
                    1 -> {
                        // Example: an enabled config with an AdMob banner allows the overlay,
                        // while a network outside the list does not, though the old overlay is
                        // still removed below.
                        val allowShow = config.enabled && playable.impressionData.network in networks
                        val placement = { config.placement }
                        val zone = { config.zone }
                        val wrapper = { playable.view }

                        job?.cancel()
                        job = null
                        // Removal is posted, but the reference is cleared at once, so a later
                        // emission cannot remove the same view again.
                        bannerRef.get()?.let { banner ->
                            container.post { container.removeView(banner) }
                            bannerRef.clear()
                        }

                        if (allowShow) {
                            if (AdLogger.enabled) {
                                AdLogger.logger.log(
                                    Level.FINE,
                                    "[CC_PROTECT] is allowed by config [place = ${placement().name}, zone = ${zone()}]"
                                )
                            }

                            // Returns from this emission only; collection continues with the next
                            // state.
                            val wrapperView = wrapper() ?: return@collect
                            job = scope.launch {
                                // Captured so the posted block can tell whether a newer show
                                // replaced this job.
                                val self = coroutineContext[Job]
                                val containerWidth = container.width
                                val bannerWidth = async {
                                    // Suspends until the banner view's next global layout and
                                    // resumes with its width; the listener is removed both on
                                    // resume and on cancellation.
                                    suspendCancellableCoroutine { continuation ->
                                        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                                            override fun onGlobalLayout() {
                                                wrapperView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                                continuation.resume(wrapperView.width)
                                            }
                                        }
                                        wrapperView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                                        continuation.invokeOnCancellation {
                                            wrapperView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                                        }
                                    }
                                }.await()
                                // zone is a percentage of the banner width: zone 30 with a 320 px
                                // banner gives 30 * 3.2 = 96 px.
                                val overlayViewWidth = (zone() * (bannerWidth / 100f)).roundToInt()
                                val view = View(context).apply {
                                    layoutParams = FrameLayout.LayoutParams(
                                        overlayViewWidth,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    // Being clickable and added after the banner, it takes touches
                                    // inside its bounds before the banner does.
                                    isClickable = true
                                    isFocusable = true
                                }
                                container.post {
                                    // Drops the overlay if job was cleared or replaced by a later
                                    // emission after this block was posted.
                                    if (job !== self) return@post
                                    // With containerWidth 1080, bannerWidth 320 and overlay 96:
                                    // placement 0 gives (1080 + 320) / 2 - 96 = 604, placement 2
                                    // gives 540 - 48 = 492, and placement 1 uses the banner view's
                                    // left edge. Integer division drops odd remainders.
                                    val xPos = when (placement().ordinal) {
                                        // aligned to the right edge of the centered banner
                                        0 ->
                                            ((containerWidth + bannerWidth) / 2 - overlayViewWidth).toFloat()
                                        // aligned to the left edge of the banner view
                                        1 -> wrapperView.left.toFloat()
                                        // centered in the container
                                        2 ->
                                            (containerWidth / 2 - overlayViewWidth / 2).toFloat()
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    if (AdLogger.enabled) {
                                        AdLogger.logger.log(
                                            Level.FINE,
                                            "[CC_PROTECT] apply protection: [containerWidth = ${containerWidth}px, " +
                                                "bannerWith = ${bannerWidth}px, overlayWidth = ${overlayViewWidth}px, xPos = ${xPos}px]"
                                        )
                                    }
                                    view.x = xPos
                                    container.addView(view)
                                    bannerRef = WeakReference(view)
                                }
                            }
                        }
                    }
                    else -> {
                        // No-op
                    }
                }
            }
        }
    }

    private companion object {

        /**
         * Overlays are applied only to banners from these networks.
         */
        private val networks = arrayOf(
            AdNetwork.AdMob,
            AdNetwork.AdMobNative,
            AdNetwork.AdMobDalvaVel,
            AdNetwork.AdMobNativeDalvaVel,
            AdNetwork.GoogleAdManager,
            AdNetwork.GoogleAdManagerDalvaVel
        ).toList()
    }
}
