/*
 * Packs one of many deferred actions into a Runnable, with kind choosing the action and target and
 * subject holding its two arguments. run casts both fields to the types that branch expects and
 * forwards them to a library or app routine; apart from kind 0, which completes a future, kind 5,
 * which counts map keys, and kind 13, which rebuilds a hash map, every branch is a single call.
 * The fields are fixed at construction, so the same instance repeats the same call each time it
 * runs.
 */
package app.tasks

import android.net.Uri
import android.util.Pair
import android.widget.ImageView

import androidx.concurrent.futures.ResolvableFuture
import androidx.work.impl.WorkerWrapper

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.lorrafen.unity.ZendeskTicketsUpdateFromUnity
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdValue
import com.inmobi.media.Kb
import com.inmobi.media.S9
import com.inmobi.media.X0
import com.inmobi.media.p5_2
import com.inmobi.media.w0_2
import com.ironsource.ir_2
import com.ironsource.mr_2
import com.ironsource.ur_2
import com.ironsource.zk_2
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.k1_2
import com.vungle.ads.t_2

import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper
import io.bidmachine.media3.exoplayer.offline.DownloadHelper

import java.util.concurrent.Callable

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

import zendesk.support.RequestUpdates

import app.consent.adprefs.ConsentRequestState
import app.consent.adprefs.ListItem
import futures.InputFuture
import futures.OutputFuture

/** Runs one of several deferred actions, chosen by [kind], on [target] and [subject]. */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val subject: Any?) : Runnable {

    /**
     * Casts are not checked against kind, so a target or subject of the wrong type throws
     * ClassCastException on whichever thread runs this.
     */
    override fun run() {
          when (kind) {
            0 -> {
                val callable = target as Callable<*>
                val future: ResolvableFuture<Any?> = (subject as Task.Submission).owner
                // Only Exception is caught and routed into the future; an Error thrown by the
                // callable escapes run and leaves the future unresolved.
                try { future.set(callable.call()) } catch (e: Exception) { future.setException(e) }
                return
            }
            1 -> {
                WorkerWrapper.a(target as WorkerWrapper, subject as InputFuture)
                return
            }
            2 -> {
                AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity, subject as Long)
                return
            }
            3 -> {
                NativeCrashReporter.a(target as NativeCrashReporter, subject as com.applovin.impl.sdk.e.b)
                return
            }
            4 -> {
                val imageView = target as ImageView
                // The arguments go in reverse order: the Uri from subject first, then the
                // ImageView from target.
                ImageViewUtils.c(subject as Uri, imageView)
                return
            }
            5 -> {
                // The update count is the number of keys in the returned map, e.g. three keyed
                // entries give OnSuccess(3).
                val size = (target as RequestUpdates).getRequestUpdates().keys.size
                (subject as ZendeskTicketsUpdateFromUnity).OnSuccess(size)
                return
            }
            6 -> {
                OnDeviceProcessingManager.a(target as String, subject as AppEvent)
                return
            }
            7 -> {
                Util.a(target as OutputFuture, subject as InputFuture)
                return
            }
            8 -> {
                ur_2.a.b(target as mr_2, subject as ir_2)
                return
            }
            9 -> {
                zk_2.k(target as zk_2, subject as LevelPlayAdInfo)
                return
            }
            10 -> {
                ShowOperationState.b(target as ShowOperationState, subject as String)
                return
            }
            11 -> {
                t_2.a(target as t_2, subject as k1_2)
                return
            }
            12 -> {
                val error = subject as RewardedRequestError
                RewardedAdEventListenerNotifications.j(target as EventListener, error)
                return
            }
            13 -> {
                val state = target as ConsentRequestState
                // The element type is not checked at the cast; a wrong element fails only when
                // associate reads it.
                val items = subject as List<ListItem>
                // Replaces the whole map; if two items share a key, associate keeps the later one,
                // e.g. items keyed x, x leave one entry holding the second item's hash.
                state.listState.itemHashes = items.associate { it.key to it.hashCode() }
                return
            }
            14 -> {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.c.a(
                    target as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.c, subject as AdValue)
                return
            }
            15 -> {
                val pair = subject as Pair<*, *>
                MediaSourceList.a_2.d(target as MediaSourceList.a_2, pair)
                return
            }
            16 -> {
                val future = subject as OutputFuture
                OfflineLicenseHelper.b(target as OfflineLicenseHelper, future)
                return
            }
            17 -> {
                DownloadHelper.g(target as DownloadHelper, subject as DownloadHelper.Callback)
                return
            }
            18 -> {
                HyBidEndCardView.b(target as HyBidEndCardView, subject as CloseButtonListener)
                return
            }
            19 -> {
                Kb.a(target as Kb, subject as MutableMap<*, *>)
                return
            }
            20 -> {
                X0.b(target as com.inmobi.media.k_2, subject as String)
                return
            }
            21 -> {
                p5_2.c(target as p5_2, subject as String)
                return
            }
            else -> {
                // Every kind outside 0..21, including negative values, lands here.
                w0_2.b(target as w0_2, subject as S9)
                return
            }
        }
    }
}
