/*
 * Bridges many library callback interfaces onto one class whose integer kind picks the target when
 * a method has more than one possible implementation; only fromBundle branches on it here, with
 * kind 11 set apart from every other value. Each override forwards straight to a static library
 * routine, except onFailure, which writes a warning through ConsentLog. The companion holds
 * stateless JVM-static helpers for string building, arithmetic, protobuf writing and logging;
 * several append to a caller-supplied StringBuilder, so that builder keeps the added text
 * afterwards.
 */
package app.support

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.compose.runtime.composeRuntimeError
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import com.applovin.impl.l1_2
import com.applovin.impl.o2_2
import com.applovin.impl.sdk.n_2
import com.applovin.mediation.MaxAdListener
import com.explorestack.protobuf.CodedOutputStream
import com.explorestack.protobuf.GeneratedMessageV3
import com.explorestack.protobuf.LazyStringList
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.Consumer
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.ironsource.mediationsdk.logger.IronLog
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.util.fi.Predicate

import io.bidmachine.media3.common.util.Log

import java.io.IOException
import java.util.logging.Level

import app.util.LoggerBridge
import logging.ConsentLog
import components.ComponentCallback
import components.ComponentContainer

/** Shared callback implementation; [kind] selects the behaviour where an interface has several. */
class VariantAdapter(@JvmField val kind: Int) : FeatureManager.Callback, Interpolator, o2_2.a_2, Bundleable.Creator<Bundleable>, Consumer<Any>, CacheKeyFactory, Predicate<Any>, ComponentCallback<Any?>, OnFailureListener {

    override fun getInterpolation(input: Float) = Transition.g(input)

    override fun onCompleted(enabled: Boolean) = InstrumentManager.b(enabled)


     override fun buildCacheKey(dataSpec: DataSpec) = CacheKeyFactory.b(dataSpec)


     /**
      * Kind 11 reads a Timeline.Window; any other kind, including values meant for other
      * interfaces, reads an AdGroup.
      */
     override fun fromBundle(b: Bundle) = when (kind) {
         11 -> Timeline.Window.a(b)
         else -> AdPlaybackState.AdGroup.a(b)
    }

     override fun a(bundle: Bundle): o2_2 = l1_2.b(bundle)


     override fun create(container: ComponentContainer?) = FirebaseSessionsRegistrar.b(container)

    /**
     * The message is built only when the bridge is enabled; a null exception message shows as
     * "null", e.g. "Fetching token failed: null".
     */
    override fun onFailure(e: Exception) {
        val bridge: LoggerBridge = ConsentLog
        val level = Level.WARNING
        if (bridge.enabled) {
            bridge.logger.log(level, "Fetching token failed: ${e.message}")
        }
    }

    override fun test(arg: Any?) = UbCache.a(arg as AdMarkup?)

    /**
     * A null argument fails with NullPointerException at the !! before any dispatcher call.
     */
    override fun accept(arg: Any?) = (arg as DrmSessionEventListener.EventDispatcher?)!!.drmKeysRestored()

    companion object {

        // The anchor id given to addRule is the hash of the tail from offset, e.g. "abc" with
        // offset 1 uses "bc".hashCode() = 98 * 31 + 99 = 3137; an offset outside 0..length throws.
        @JvmStatic
        fun addRuleHash(text: String, offset: Int, lp: RelativeLayout.LayoutParams, verb: Int) { lp.addRule(verb, text.substring(offset).hashCode()) }

        @JvmStatic
        fun notifyListener(sb: StringBuilder, listener: MaxAdListener, sdk: n_2, tag: String) { sdk.a(tag, sb.append(listener).toString()) }

        // Long.hashCode folds the high and low 32 bits, so a small value hashes to itself: value
        // 5, start 31, factor 17 gives (5 + 31) * 17 = 612; Int overflow wraps silently.
        @JvmStatic
        fun hashLong(start: Int, factor: Int, value: Long) = (value.hashCode() + start) * factor

        @JvmStatic
        fun mulSubScale(v: Float, factor: Float, base: Float, scale: Float) = (base - v * factor) * scale

        @JvmStatic
        fun buildIntString(sb: StringBuilder, suffix: String, value: Int) = sb.append(value).append(suffix).toString()

        @JvmStatic
        fun mulAddScale(value: Int, factor: Int, offset: Int, scale: Int) = (value * factor + offset) * scale

        @JvmStatic
        @Throws(IOException::class)
        fun writeRawString(list: LazyStringList, index: Int, codedOutput: CodedOutputStream, fieldNumber: Int, size: Int, extra: Int): Int {
            GeneratedMessageV3.writeString(codedOutput, fieldNumber, list.getRaw(index))
            return size + extra
        }

        // Declared as Nothing because composeRuntimeError never returns normally, so callers can
        // use it in expression position.
        @JvmStatic
        fun createRuntimeError(message: String): Nothing = composeRuntimeError(message)

        @JvmStatic
        fun buildListString(sb: StringBuilder, v: List<*>, suffix: String) = sb.append(v).append(suffix).toString()

        @JvmStatic
        fun logVerbose(prefix: String, suffix: String, sdk: IronLog) { sdk.verbose("$prefix$suffix") }

        @JvmStatic
        fun logWarning(prefix: String, suffix: String, tag: String) { Log.w(tag, "$prefix$suffix") }
    }
}
