/*
 * The integer b matters only in fromBundle. The other overrides forward to one fixed target each:
 * an event callback, a listener notification, a frame check or a rendering pause. The companion's
 * helpers are stateless and cover a 1-to-4 range check, inspector setup, message merging, logging,
 * timestamping, string building and entering a composer group.
 */
package androidx.compose.animation

import android.os.Bundle
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import com.explorestack.protobuf.StringValue
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log
import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder
import io.bidmachine.rendering.internal.o_2
import io.bidmachine.rendering.utils.Executable
import kotlin.jvm.internal.Intrinsics
import net.pubnative.lite.sdk.analytics.ReportingEvent

/**
 * Specific dispatcher that holds one of SDK interface methods and simple impl as lambda.
 */
class g(
    @JvmField val b: Int
) : FeatureManager.Callback,
    ListenerSet.Event<Any?>,
    Bundleable.Creator<Bundleable>,
    Executable<Any?>,
    Id3Decoder.FramePredicate {
    /**
     * The tag is ignored, so every instance reports to the AppEventsManager start callback's f.
     */
    override fun onCompleted(completed: Boolean) {
        `AppEventsManager$start$1`.f(completed)
    }

    override fun fromBundle(bundle: Bundle?): Bundleable? {
        return when (b) {
            // Tag 9 restores a MediaItem.SubtitleConfiguration, and other tags a
            // DefaultTrackSelector.SelectionOverride.
            9 -> MediaItem.SubtitleConfiguration.a(bundle)
            else -> DefaultTrackSelector.SelectionOverride.a(bundle)
        }
    }

    /**
     * When used as a listener event, each listener it is applied to must be a Player.Listener,
     * which then receives onSeekProcessed.
     */
    override fun invoke(arg: Any?) {
        (arg as Player.Listener).onSeekProcessed()
    }

    override fun evaluate(arg1: Int, arg2: Int, arg3: Int, arg4: Int, arg5: Int): Boolean {
        // The five frame values pass unchanged to Id3Decoder.a.
        return Id3Decoder.a(arg1, arg2, arg3, arg4, arg5)
    }

    /**
     * The argument must be an o_2; pause is called on it and nothing is returned.
     */
    override fun execute(arg: Any?) {
        (arg as o_2).pause()
    }

    companion object {

        /**
         * Returns its argument only for 1 to 4, so a(3) is 3, while 0, 5 or negative values throw
         * NullPointerException.
         */
        @JvmStatic
        fun a(cause: Int): Int {
            return when (cause) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> throw NullPointerException()
            }
        }

        /**
         * order is passed with the inspector to Intrinsics.f, then previous becomes the inspector
         * name and the inspector's properties sequence is returned.
         */
        @JvmStatic
        fun b(availableByRole: InspectorInfo, order: String?, previous: String?): ValueElementSequence {
            Intrinsics.f(availableByRole, order)
            return availableByRole.apply {
                name = previous
            }.properties
        }

        @JvmStatic
        fun c(value: StringValue, value1: StringValue): StringValue {
            // During the merge, fields set in value1 take priority over those in value, and
            // buildPartial builds without an initialization check.
            return StringValue.newBuilder(value).mergeFrom(value1).buildPartial()
        }

        @JvmStatic
        fun d(time: Int, value2: String, tag: String?) {
            // The warning text is value2 followed by the number, so "retry in " and 3 give "retry
            // in 3".
            Log.w(tag, StringBuilder(value2).append(time).toString())
        }

        @JvmStatic
        fun e(
            flags: Bundle,
            description: String?
        ) {
            // Stores the time from the clock returned by zzu.zzB, in milliseconds, under the key
            // description.
            flags.putLong(description, com.google.android.gms.ads.internal.zzu.zzB().currentTimeMillis())
        }

        @JvmStatic
        fun f(type: Class<*>, builder: StringBuilder, suffix: String?) {
            // Writes the binary class name, such as java.lang.String, followed by suffix.
            builder.append(type.name)
            builder.append(suffix)
        }

        @JvmStatic
        fun g(builder: StringBuilder, kt: String?, kt2: String?, kt3: String?) {
            builder.append(kt)
            builder.append(kt2)
            builder.append(kt3)
        }

        @JvmStatic
        fun h(event: ReportingEvent, adFormat: String?, platform: String?) {
            // The timestamp is the system wall-clock time at call time, in epoch milliseconds.
            event.setTimestamp(System.currentTimeMillis())
            event.setAdFormat(adFormat)
            event.setPlatform(platform)
        }

        @JvmStatic
        fun i(companion: WindowInsets.Companion, paramName: String?, composer: Composer, key: Int): Boolean {
            // paramName is passed with the companion to Intrinsics.f before the replaceable group
            // opens and the trace state is read.
            Intrinsics.f(companion, paramName)
            composer.startReplaceableGroup(key)
            return isTraceInProgress()
        }
    }
}
