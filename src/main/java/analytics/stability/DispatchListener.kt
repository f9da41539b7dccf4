/*
 * One adapter class that implements many callback interfaces from different libraries. Each
 * override casts the target to the type that interface needs and forwards to a helper. For the
 * methods shared by several interfaces (apply, get, invoke, test), kind chooses the helper. An
 * instance therefore has to be built with a target and kind that match the interface it will be
 * called through, or the cast throws ClassCastException.
 */
package analytics.stability

import android.view.View

import androidx.arch.core.util.Function

import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.b0_2
import com.ironsource.i6_2
import com.ironsource.y_2
import com.ironsource.z_2
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector
import com.mobilefuse.sdk.vast.VastAdRenderer

import app.consent.ConsentManagerImpl

import io.bidmachine.BidMachine
import io.bidmachine.Executable
import io.bidmachine.NetworkAdUnit
import io.bidmachine.NetworkConfig
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.x_2
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.lazy.LazyValue
import io.bidmachine.v0_2

import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity
import net.pubnative.lite.sdk.mraid.MRAIDView

import org.json.JSONArray

import region.Region

internal class DispatchListener(
    val target: Any,
    val kind: Int
) : zt.g<Any?>, Function<Any?, Any?>, b0_2, ViewTreeInspector.ObstructionsChangeListener,
    zt.f<Any?, Any?>, OnSuccessListener<Any?>, LazyValue<Any?>, Executable<Any?>, ListenerSet.Event<Any?>,
    MRAIDView.OnExpandCreativeFailListener {
    /**
     * Ignores kind, so the target has to be an i6_2 whenever this interface is used.
     */
    override fun a(value: z_2): y_2 {
        return i6_2.n(target as i6_2, value)
    }

    /**
     * Only kind 1 differs: it treats the input as a JSONArray and passes it to M. Kinds 4 and 5
     * and any other kind call the target as a function.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> com.applovin.impl.sdk.ad.b.M(target as com.applovin.impl.sdk.ad.b, input as JSONArray)
            4 -> (target as (Any?) -> Any?).invoke(input)
            5 -> (target as (Any?) -> Any?).invoke(input)
            else -> (target as (Any?) -> Any?).invoke(input)
        }
    }

    /**
     * Ignores kind and sets the value as the GPU name on a Device builder, so a value that isn't a
     * String throws.
     */
    override fun execute(value: Any?) {
        (target as Device.Builder).setGpuname(value as String)
    }

    /**
     * Kinds 8, 9, 11, 12 and 13 each map to their own helper. Any kind not listed, such as 10 or
     * 14, falls through and treats the target as a View.
     */
    override fun get(): Any? {
        return when (kind) {
            8 -> {
                io.bidmachine.e.d.d(target as io.bidmachine.e)
            }

            9 -> {
                BidMachine.f(target as String)
            }

            11 -> {
                v0_2.e(target as NetworkConfig)
            }

            12 -> {
                io.bidmachine.ads.networks.adaptiverendering.f.h(target as Rendering.Orientation)
            }

            13 -> {
                io.bidmachine.ads.networks.gam_dynamic.m_2.c(target as NetworkAdUnit)
            }

            else -> {
                VisibilityTrackerImpl.h(target as View)
            }
        }
    }

    /**
     * Kind 15 treats the target as Tracks, and every other kind treats it as
     * TrackSelectionParameters.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            15 -> SimpleBasePlayer.D(target as Tracks, listener as Player.Listener)
            else -> x_2.k(target as TrackSelectionParameters, listener as Player.Listener)
        }
    }

    override fun onChanged(list: MutableList<*>) {
        VastAdRenderer.b(target as VastAdRenderer, list)
    }

    override fun onExpandFailed() {
        AdFeedbackActivity.a(target as AdFeedbackActivity)
    }

    /**
     * A null message does nothing. Otherwise the message intent is passed to a helper, and a new
     * kind 6 listener is added to the proxied notification data task. Because this method ignores
     * kind, that listener receives the task's result through this same code path.
     */
    override fun onSuccess(value: Any?) {
        val message = value as CloudMessage?
        val messaging = target as FirebaseMessaging
        if (message != null) {
            fn.q_2.b(message.intent)
            val proxiedNotificationData = messaging.d.c.proxiedNotificationData
            proxiedNotificationData.addOnSuccessListener(messaging.g, DispatchListener(messaging, 6))
        }
    }

    /**
     * Kind 7 ignores the value and is true only when the consent manager's region is UNKNOWN. Kind
     * 0 and every other kind call the target as a predicate.
     */
    override fun test(value: Any?): Boolean {
        return when (kind) {
            0 -> {
                ((target as (Any?) -> Boolean)(value))
            }

            7 -> {
                (target as ConsentManagerImpl).regionProvider.region == Region.UNKNOWN
            }

            else -> {
                ((target as (Any?) -> Boolean)(value))
            }
        }
    }
}
