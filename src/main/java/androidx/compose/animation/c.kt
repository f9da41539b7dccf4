/*
 * A single class stands in for many unrelated callback interfaces, and the integer b chosen at
 * construction decides where each call goes. Each override forwards to a static target. Where an
 * interface has more than one target, the value of b picks it, so an instance must be built with
 * the tag meant for the interface it will serve. The companion holds stateless helpers for bracket
 * characters, string building, qualified names, composer groups and verbose logging, and shares no
 * state with the instances.
 */
package androidx.compose.animation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.arch.core.util.Function
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import com.applovin.impl.ge_2
import com.applovin.impl.tl_2
import com.facebook.FacebookSdk
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.firebase.datatransport.TransportRegistrar
import com.ironsource.mediationsdk.logger.IronLog
import io.bidmachine.core.Utils
import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.extractor.DefaultExtractorsFactory
import io.bidmachine.utils.lazy.LazyValue
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import functions.AdsManager
import components.ComponentCallback
import components.ComponentContainer
import orientation.OrientationHelper

/**
 * Specific dispatcher that holds one of SDK interface methods and simple impl as lambda.
 */
class c(
    @JvmField val b: Int
) : Function<Any?, Any?>,
    FeatureManager.Callback,
    Bundleable.Creator<Bundleable>,
    LazyValue<Any?>,
    io.bidmachine.media3.common.Bundleable.Creator<io.bidmachine.media3.common.Bundleable>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    com.smaato.sdk.core.util.fi.Function<Any?, Any?>,
    ComponentCallback<Any?> {
    /**
     * Tag 4 casts the argument to tl_2 and forwards it to ge_2.z. Every other tag treats the
     * argument as an Activity and returns whether its requested orientation is a fixed one, so
     * SCREEN_ORIENTATION_PORTRAIT gives true while UNSPECIFIED or SENSOR gives false. A mismatched
     * argument type fails the cast with ClassCastException.
     */
    override fun apply(arg: Any?): Any? {
        return when (b) {
            4 -> ge_2.z(arg as tl_2)
            else -> {
                val activity = arg as Activity
                when (activity.requestedOrientation) {
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT,
                    ActivityInfo.SCREEN_ORIENTATION_LOCKED,
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    ActivityInfo.SCREEN_ORIENTATION_NOSENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> true
                    // BEHIND depends on the activity underneath, so it is resolved separately
                    ActivityInfo.SCREEN_ORIENTATION_BEHIND -> {
                        // The helper receives a new instance tagged 15, whose own apply follows
                        // this Activity orientation branch because only tag 4 is routed elsewhere.
                        OrientationHelper.resolveBehind(activity, androidx.compose.animation.c(15))
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Tag 5 reports the result to FacebookSdk.f, and any other tag sends it to the
     * AppEventsManager start callback's h.
     */
    override fun onCompleted(completed: Boolean) {
        when (b) {
            5 -> FacebookSdk.f(completed)
            else -> `AppEventsManager$start$1`.h(completed)
        }
    }

    /**
     * Tag 7 rebuilds a Player.PositionInfo from the bundle, and other tags rebuild a
     * TrackSelectionOverride.
     */
    override fun fromBundle_2(bundle: Bundle?): Bundleable? {
        return when (b) {
            7 -> Player.PositionInfo.a(bundle)
            else -> TrackSelectionOverride.a(bundle)
        }
    }

    /**
     * The tag is ignored here, so every instance supplies the same value from Utils.a.
     */
    override fun get(): Any? = Utils.a()

    /**
     * Tag 11 restores a MediaItem.LiveConfiguration and every other tag a Tracks.Group, both
     * returned as the media3 Bundleable type.
     */
    override fun fromBundle(bundle: Bundle?): io.bidmachine.media3.common.Bundleable? {
        return when (b) {
            11 -> MediaItem.LiveConfiguration.a(bundle)
            else -> Tracks.Group.a(bundle)
        }
    }

    /**
     * The tag plays no part here or in create below, so each instance gives the same result.
     */
    override fun getConstructor(): Constructor<*>? = DefaultExtractorsFactory.b()

    override fun create(arg: ComponentContainer?): Any? = TransportRegistrar.b(arg)

    companion object {

        // Maps 1 and 3 to an opening brace and 2 and 4 to an opening square bracket, and any other
        // value throws NullPointerException. It is paired with c, which returns the closing
        // character for the same value, so b(2) and c(2) frame a '[' ... ']' pair.
        @JvmStatic
        fun b(type: Int): Char {
            return when (type) {
                1 -> '{'
                2 -> '['
                3 -> '{'
                4 -> '['
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun c(type: Int): Char {
            return when (type) {
                1 -> '}'
                2 -> ']'
                3 -> '}'
                4 -> ']'
                else -> throw NullPointerException()
            }
        }

        // A null suffix is written as the text null, so d(3, null) gives "3null".
        @JvmStatic
        fun d(value: Int, suffix: String?): String = "$value$suffix"

        // Returns the builder's entire contents, including anything it held before, so
        // e(StringBuilder("a"), "b", 5) gives "ab5".
        @JvmStatic
        fun e(builder: StringBuilder, text: String?, value: Int): String {
            builder.append(text)
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun f(identifier: String, parent: FqName, message: String?): FqName {
            // Extends parent by one segment, so parent a.b with identifier c yields a.b.c; the
            // child is passed with message to Intrinsics.e before being returned.
            val child = parent.child(Name.identifier(identifier))
            Intrinsics.e(child, message)
            return child
        }

        @JvmStatic
        fun g(changed: Int, content: AdsManager, updater: SkippableUpdater<*>, composer: Composer, key: Int) {
            // The content runs with the changed flags before the replaceable group opens, so the
            // group starts after the content's own calls on the composer.
            content.invoke(updater, composer, changed)
            composer.startReplaceableGroup(key)
        }

        // Writes the four values in order and returns nothing, so the caller reads the builder
        // afterward; 1, "x", 2, "px" adds "1x2px".
        @JvmStatic
        fun h(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        // The verbose message is the builder's full contents after the two appends, including any
        // text it already held.
        @JvmStatic
        fun i(builder: StringBuilder, prefix: String?, message: String?, log: IronLog) {
            builder.append(prefix)
            builder.append(message)
            log.verbose(builder.toString())
        }
    }
}
