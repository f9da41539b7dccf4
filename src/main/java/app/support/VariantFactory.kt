/*
 * Implements several library callback interfaces in one class, where kind chooses the target
 * routine: fromBundle treats 10 specially and apply treats 14 specially, sending every other value
 * to a default. The other overrides forward to fixed static calls with no shared state. The
 * companion offers stateless JVM-static helpers for protobuf size accounting, Compose node
 * updates, logging and string assembly.
 */
package app.support

import android.os.Bundle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import com.applovin.mediation.MaxAdFormat
import com.explorestack.protobuf.GeneratedMessageV3
import com.explorestack.protobuf.LazyStringList
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.gms.internal.ads.zzea
import com.mbridge.msdk.foundation.tools.o0_2
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.model.VastBeacon
import com.smaato.sdk.video.vast.parser.StaticResourceParser
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator

import java.util.UUID

/** Shared callback implementation; [kind] selects the behaviour where an interface has several. */
class VariantFactory(@JvmField val kind: Int) : FeatureManager.Callback, Interpolator, Bundleable.Creator<Bundleable>, Function<Any?, Any?>, CheckedFunction<Any?, Any?> {

    override fun getInterpolation(input: Float) = Transition.b(input)

     override fun onCompleted(enabled: Boolean) = InstrumentManager.c(enabled)


     override fun fromBundle(b: Bundle) = when (kind) {
         10 -> Format.a(b)
         else -> Tracks.a(b)
    }

    /**
     * One override serves both Function and CheckedFunction; kind 14 expects a VastBeacon and any
     * other kind a String, so a mismatched input throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        14 -> VastBeaconTrackerCreator.a(input as VastBeacon)
        else -> StaticResourceParser.b(input as String)
    }

    companion object {

        /**
         * Adds the untagged encoded size of the raw element to a running total, e.g. running size
         * 10 plus an element of 4 bytes gives 14.
         */
        @JvmStatic
        fun computeStringSize(v: LazyStringList, index: Int, size: Int) = GeneratedMessageV3.computeStringSizeNoTag(v.getRaw(index)) + size

        @JvmStatic
        fun buildObjectString(sb: StringBuilder, value: Any?, suffix: String) = sb.append(value).append(suffix).toString()

        @JvmStatic
        fun updateWithConfiguration(companion: ComposeUiNode.Companion, startRestartGroup: Composer, viewConfiguration: ViewConfiguration, materializerOf: Composer): SkippableUpdater<ComposeUiNode> {
            // The Updater wraps the first composer and sets the view configuration through the
            // companion's setter before the second composer is wrapped and returned.
            Updater<ComposeUiNode>(startRestartGroup).set(viewConfiguration, companion.SetViewConfiguration)
            return SkippableUpdater(materializerOf)
        }

        // The parameter only names the value in null-check messages.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun randomUuid(expression: String): String = UUID.randomUUID().toString()

        @JvmStatic
        fun logWithCode(code: Int, prefix: String, tag: String) { zzea.zzf(tag, "$prefix$code") }

        @JvmStatic
        fun buildFourStrings(sb: StringBuilder, first: String, second: String, third: String, fourth: String) = sb.append(first).append(second).append(third).append(fourth).toString()

        /**
         * No bracketing is applied, so 3, 4, 5, 6 gives 3 * 4 + 5 + 6 = 23.
         */
        @JvmStatic
        fun mulAddInt(value: Int, factor: Int, offset: Int, extra: Int) = value * factor + offset + extra

        @JvmStatic
        fun appendFormatLabel(maxAdFormat: MaxAdFormat, sb: StringBuilder, suffix: String) { sb.append(maxAdFormat.label).append(suffix) }

        /**
         * A null exception message appends as "null"; the builder passed in keeps the appended
         * text.
         */
        @JvmStatic
        fun logException(exception: Exception, sb: StringBuilder, tag: String) { o0_2.b(tag, sb.append(exception.message).toString()) }

        @JvmStatic
        fun buildStringPair(sb: StringBuilder, first: String, second: String) = sb.append(first).append(second).toString()
    }
}
