/*
 * Another tag-selected adapter: the integer b_4 chosen at construction decides which static target
 * handles onCompleted, fromBundle_2 and fromBundle. The other overrides ignore the tag and always
 * forward to one fixed target each. The companion provides stateless helpers for size arithmetic,
 * bundle creation, string concatenation and flag reading.
 */
package androidx.compose.animation

import android.os.Bundle
import androidx.arch.core.util.Function
import com.applovin.impl.tl_2
import com.facebook.FacebookSdk
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.internal.play_billing.zzbi
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.datatransport.TransportRegistrar
import io.bidmachine.core.Utils
import io.bidmachine.media3.common.StreamKey
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.utils.lazy.LazyValue
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import components.ComponentCallback
import components.ComponentContainer

/**
 * Specific dispatcher that holds one of SDK interface methods and simple impl as lambda.
 */
class d(
    @JvmField val b_4: Int
) : OnFailureListener,
    Function<Any?, Any?>,
    FeatureManager.Callback,
    Bundleable.Creator<Bundleable>,
    ChunkExtractor.Factory,
    LazyValue<Any?>,
    io.bidmachine.media3.common.Bundleable.Creator<io.bidmachine.media3.common.Bundleable>,
    ComponentCallback<Any?> {
    /**
     * Every tag forwards the argument, cast to tl_2, to the same static target.
     */
    override fun apply(arg: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.B(arg as tl_2)
    }

    /**
     * All six parameters pass unchanged to the static extractor factory, and the tag is not
     * consulted.
     */
    override fun createProgressiveMediaExtractor(
        trackType: Int,
        format: Format?,
        enableEmsgTrack: Boolean,
        captionFormats: List<Format>?,
        output: TrackOutput?,
        playerId: PlayerId?
    ): ChunkExtractor? {
        return MediaParserChunkExtractor.a(trackType, format, enableEmsgTrack, captionFormats, output, playerId)
    }

    /**
     * Tags 7 and 8 reach their own callbacks, and every other tag, including 0, falls through to
     * ActivityLifecycleTracker.d.
     */
    override fun onCompleted(completed: Boolean) {
        when (b_4) {
            7 -> FacebookSdk.g(completed)
            8 -> `AppEventsManager$start$1`.d(completed)
            else -> ActivityLifecycleTracker.d(completed)
        }
    }

    /**
     * Tag 10 restores a Rating, tag 12 a Cue, and any other value a TrackSelectionParameters.
     */
    override fun fromBundle_2(bundle: Bundle?): Bundleable? {
        return when (b_4) {
            10 -> Rating.a(bundle)
            12 -> Cue.a(bundle)
            else -> TrackSelectionParameters.fromBundle(bundle)
        }
    }

    /**
     * Failures are only logged under the FirebaseCrashlytics tag. The exception is not rethrown,
     * so the caller continues.
     */
    override fun onFailure(e: Exception) {
        android.util.Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun get(): Any? = Utils.b()

    /**
     * Tag 16 restores a StreamKey, and all other tags a VideoSize.
     */
    override fun fromBundle(bundle: Bundle?): io.bidmachine.media3.common.Bundleable? {
        return when (b_4) {
            16 -> StreamKey.fromBundle(bundle)
            else -> VideoSize.a(bundle)
        }
    }

    override fun create(arg: ComponentContainer?): Any? = TransportRegistrar.a(arg)

    companion object {

        @JvmStatic
        fun b(textLength: Int, size: Int, SentSize: Int): Int = zzbi.zzx(textLength) + size + SentSize

        // This is plain arithmetic on the list length: a list of 3 with arg2 = 4 and arg3 = 2
        // gives 14.
        @JvmStatic
        fun c(arg1: List<*>, arg2: Int, arg3: Int): Int = arg1.size * arg2 + arg3

        // field is the bundle's initial capacity, not a key. The only entry stored is sdkVersion
        // under the key sdkName.
        @JvmStatic
        fun d(field: Int, sdkName: String?, sdkVersion: String?): Bundle {
            val bundle = Bundle(field)
            bundle.putString(sdkName, sdkVersion)
            return bundle
        }

        // A null operand appears as the text null, so e(null, "q") gives "nullq".
        @JvmStatic
        fun e(url: String?, queryParamProvider: String?): String = url + queryParamProvider

        // The boolean is written as true or false, so f(StringBuilder("on="), true, ';') returns
        // "on=true;".
        @JvmStatic
        fun f(builder: StringBuilder, schedule: Boolean, value1: Char): String {
            builder.append(schedule)
            builder.append(value1)
            return builder.toString()
        }

        @JvmStatic
        fun g(builder: StringBuilder, text: String?, size: Long, size2: String?) {
            builder.append(text)
            builder.append(size)
            builder.append(size2)
        }

        // Reads the flag from the packed number and passes the result with name to Intrinsics.e
        // before returning it.
        @JvmStatic
        fun h(item: Flags.BooleanFlagField, number: Int, name: String?): Boolean {
            val value = item.get(number)
            Intrinsics.e(value, name)
            return value
        }
    }
}
