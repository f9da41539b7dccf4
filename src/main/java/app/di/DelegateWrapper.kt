/*
 * A single adapter class that implements many callback interfaces and forwards each call to
 * target, cast to the type that method expects. For methods that several interfaces share, such as
 * apply, get and test, the kind value chooses the branch. Methods with only one use ignore kind.
 * Callers must pair target with the matching kind. A mismatch is not caught at construction and
 * throws ClassCastException only when the callback runs.
 */
package app.di

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewConfiguration

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.core.util.Supplier
import androidx.core.view.accessibility.AccessibilityManagerCompat

import com.applovin.impl.tl_2
import com.lorrafen.consent2.ui.consent.ConsentScreen
import com.google.android.datatransport.Transformer
import com.google.android.material.search.SearchBar

import config.ConfigCombiner

import consent.ConsentEvent
import consent.ConsentEventMapper
import consent.ConsentState

import filters.ItemFilter

import io.bidmachine.Executable
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl
import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil
import io.bidmachine.media3.exoplayer.x_2
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.lazy.LazyValue

import kn.k_2
import kn.y_2

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity
import net.pubnative.lite.sdk.views.CloseableContainer

import predicates.PredicateHolder

import sync.SyncResultHandler

import zt.f
import zt.g

/**
 * Adapts a single target object to many callback interfaces; [kind] selects
 * which behaviour a shared method such as [apply], [get] or [test] uses.
 */
class DelegateWrapper(
    val target: Any,
    val kind: Int
) : f<Any?, Any?>,
    DoubleFunction,
    Supplier<Any>,
    Function<Any?, Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    g<Any?>,
    Executable<Any?>,
    LazyValue<Any>,
    ListenerSet.Event<Any>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    Transformer<Any?, Any?>,
    CloseableContainer.OnCloseListener,
    zt.b<Any?, Any?, Any?>,
    ActivityResultCallback<ActivityResult> {

    /**
     * Kind 7 tests with an ItemFilter; any other kind tests with a PredicateHolder.Condition. The
     * result is cast to Boolean, so a non-Boolean return value throws.
     */
    override fun test(p0: Any?): Boolean {
        when (kind) {
            7 -> {
                val filter = target as ItemFilter
                return filter.invoke(p0) as Boolean
            }
            else -> {
                val condition = target as PredicateHolder.Condition
                return condition.invoke(p0) as Boolean
            }
        }
    }

    /**
     * The only path that treats target as a Kotlin function from Double to Double; it passes the
     * function and d to Rgb.c.
     */
    override fun invoke(d: Double): Double {
        return Rgb.c(target as (Double) -> Double, d)
    }

    /**
     * Kind 2 returns the scaled maximum fling velocity as a boxed Int. Kind 9 reads an Anchor. Any
     * other kind needs target to be a View.
     */
    override fun get(): Any {
        when (kind) {
            2 -> {
                val configuration = target as ViewConfiguration
                return configuration.getScaledMaximumFlingVelocity()
            }
            9 -> {
                val anchor = target as Rendering.Phase.ViewComponent.Layout.Constraint.Anchor
                return io.bidmachine.ads.networks.adaptiverendering.f.e(anchor)
            }
            else -> {
                val view = target as View
                return VisibilityTrackerImpl.b(view)
            }
        }
    }

    /**
     * The two-argument apply ignores kind and always expects a ConfigCombiner. Its result must be
     * a ConsentState, or the cast throws.
     */
    override fun apply(p0: Any?, p1: Any?): Any {
        val combiner = target as ConfigCombiner
        return combiner.invoke(p0, p1) as ConsentState
    }

    override fun onTouchExplorationStateChanged(p0: Boolean) {
        SearchBar.a(target as SearchBar, p0)
    }

    /**
     * Kind 0 needs p0 to be an Intent and returns the handler's Unit. Kinds 13, 6, 5 and 3 cast
     * their results to the listed types.
     */
    override fun apply(p0: Any?): Any {
        when (kind) {
            0 -> {
                val handler = target as IntentIgnoringHandler
                return handler.invoke(p0 as Intent)
            }
            13 -> {
                val factory = target as SourceFactory
                return factory.invoke(p0) as ut.e
            }
            6 -> {
                val mapper = target as ConsentEventMapper
                return mapper.invoke(p0) as ConsentEvent
            }
            5 -> {
                val handler = target as SyncResultHandler
                return handler.invoke(p0) as Unit
            }
            3 -> {
                val ad = target as com.applovin.impl.sdk.ad.b
                return com.applovin.impl.sdk.ad.b.X(ad, p0 as tl_2)
            }
            else -> {
                // Default branch: p0 must be a kn.x_2 and target a k_2. The target cast is checked
                // but its value is not used.
                val event = p0 as kn.x_2
                target as k_2
                // The encoded string is logged in full at debug level under the tag
                // EventGDTLogger, then returned as bytes using the charset uv.b.b.
                val encoding: String = y_2.b.a(event)
                Log.d("EventGDTLogger", "Session Event: $encoding")
                val data = encoding.toByteArray(uv.b.b)
                return data
            }
        }
    }

    /**
     * Forwards the listener and the AudioAttributes target to x_2.m, whatever kind is.
     */
    override fun invoke(p0: Any) {
        x_2.m(target as AudioAttributes, p0 as Player.Listener)
    }

    override fun execute(p0: Any?) {
        val builder = target as Device.Builder
        // p0 must be a non-null Boolean; a null value throws on the cast.
        builder.setHeadset(p0 as Boolean)
    }

    /**
     * The contents of the result are ignored; the screen is only told that a result arrived.
     */
    override fun onActivityResult(result: ActivityResult) {
        val screen = target as ConsentScreen
        screen.onResultReceived()
    }

    override fun createAdaptiveTrackSelection(p0: ExoTrackSelection.Definition): ExoTrackSelection {
        val factory = target as RandomTrackSelection.Factory
        return RandomTrackSelection.Factory.a(factory, p0)
    }

    /**
     * Each close event calls closeButtonClicked on the activity target.
     */
    override fun onClose() {
        val activity = target as HyBidInterstitialActivity
        activity.closeButtonClicked()
    }
}
