/*
 * Implements many single-method callback interfaces in one object: each override casts target to
 * the type its interface needs and forwards the call, and where one method name serves several
 * interfaces the kind code picks the branch. A kind paired with the wrong target or argument type
 * fails with ClassCastException only when the callback fires, not at construction.
 */
package consent.privacy

import android.view.View

import androidx.arch.core.util.Function

import com.applovin.impl.tl_2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.internal.AdRefresher
import com.vungle.ads.o0_2

import io.bidmachine.Executable
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.exoplayer.x_2
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.lazy.LazyValue

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity
import net.pubnative.lite.sdk.views.CloseableContainer

import tasks.TaskCallable

// Routes the callbacks of several interfaces to the target selected by kind
class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : zt.b<Any?, Any?, Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    CloseableContainer.OnCloseListener,
    LazyValue<Any?>,
    ListenerSet.Event<Any?>,
    com.vungle.ads.internal.g.b,
    Function<Any?, Any?>,
    zt.f<Any?, Any?>,
    AdRefresher.Listener,
    Continuation<Any?, Any?>,
    Executable<Any?>,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any?> {

    /**
     * Ignores the completed task and returns the Task from calling the TaskCallable target; any
     * other result type throws ClassCastException.
     */
    override fun then(task: Task<Any?>): Any? = (target as TaskCallable).call() as Task<*>

    /**
     * Kind 9 reads from an InternalAd target; every other kind treats target as a String.
     */
    override fun get(): Any? = when (kind) {
        9 -> InternalAd.g(target as InternalAd)
        else -> VisibilityTrackerImpl.d(target as String)
    }

    /**
     * Kind 1 pairs a target of type b with a tl_2 argument; other kinds call target as a Kotlin
     * function and require a String result.
     */
    override fun apply(p0: Any?): Any? = when (kind) {
        1 -> com.applovin.impl.sdk.ad.b.F(target as com.applovin.impl.sdk.ad.b, p0 as tl_2)
        else -> (target as (Any?) -> Any?)(p0) as String
    }

    /**
     * Converts a time in microseconds to a sample number using the FLAC stream's sample rate.
     */
    override fun timeUsToTargetTime(p0: Long) = (target as FlacStreamMetadata).getSampleNumber(p0)

    override fun onClose() = (target as HyBidRewardedActivity).closeButtonClicked()

    /**
     * Serves both ListenerSet.Event types: kind 3 passes an analytics event time with an
     * AnalyticsListener, kind 11 a player state with a Player.Listener, and any other kind a
     * DeviceInfo with a Player.Listener.
     */
    override fun invoke(p0: Any?) = when (kind) {
        3 -> DefaultAnalyticsCollector.j(target as AnalyticsListener.EventTime, p0 as AnalyticsListener)
        11 -> SimpleBasePlayer.X(target as SimpleBasePlayer.State, p0 as Player.Listener)
        else -> x_2.c.d(target as DeviceInfo, p0 as Player.Listener)
    }

    override fun onImpression(p0: View?) = o0_2.d(target as o0_2, p0)

    /**
     * A non-String argument throws ClassCastException before the builder is touched.
     */
    override fun execute(p0: Any?) {
        (target as Device.Builder).setHeadsetname(p0 as String)
    }

    override fun onAdRefresh() = MobileFuseBannerAd.b(target as MobileFuseBannerAd)

    /**
     * Builds request headers from an instance id and advertising info through the
     * RequestHeadersFactory target.
     */
    override fun apply(p0: Any?, p1: Any?): Any? =
        (target as RequestHeadersFactory).invoke(p0 as String, p1 as AdvertisingIdClient.Info)

}
