/*
 * The integer b selects between two targets in onCompleted and fromBundle. execute,
 * provideObjectInputStream and test forward to a single target regardless of the tag. The
 * companion gathers stateless helpers for protobuf size arithmetic, string building, copying ad
 * identifiers onto a reporting event and running composable content.
 */
package androidx.compose.animation

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.datastore.preferences.protobuf.CodedOutputStream
import com.facebook.FacebookSdk
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.util.fi.Predicate
import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import kotlin.jvm.internal.ReflectionFactory
import functions.ComposeSetter
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.models.Ad

/**
 * Specific dispatcher that holds one of SDK interface methods and simple impl as lambda.
 */
class f(
    @JvmField val b: Int
) : FeatureManager.Callback,
    Predicate<Any?>,
    com.vungle.ads.internal.util.e.a_2,
    Executable<Any?>,
    Bundleable.Creator<Bundleable> {
    /**
     * Tag 4 goes to FacebookSdk.h, and any other tag to the AppEventsManager start callback's g.
     */
    override fun onCompleted(completed: Boolean) {
        when (b) {
            4 -> FacebookSdk.h(completed)
            else -> `AppEventsManager$start$1`.g(completed)
        }
    }

    /**
     * Tag 9 restores a MediaItem.RequestMetadata, and other tags a
     * DefaultTrackSelector.Parameters.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable? {
        return when (b) {
            9 -> MediaItem.RequestMetadata.a(bundle)
            else -> DefaultTrackSelector.Parameters.a(bundle)
        }
    }

    /**
     * The argument must be an AdProcessCallback, or the cast fails.
     */
    override fun execute(arg: Any?) {
        (arg as AdProcessCallback).processDestroy()
    }

    /**
     * Stream creation is delegated, and any IOException from it propagates to the caller as
     * declared.
     */
    @Throws(IOException::class)
    override fun provideObjectInputStream(stream: InputStream?): ObjectInputStream? {
        return com.vungle.ads.internal.util.e.a(stream)
    }

    /**
     * The argument is cast to a Map before the cache check, so a non-map value throws
     * ClassCastException.
     */
    override fun test(arg: Any?): Boolean {
        return ExpirationBasedDnsResourceCache.b(arg as Map<*, *>)
    }

    companion object {
        /**
         * Adds the varint byte count of type to the other three values. For type 300, which needs
         * two bytes, with 1, 2 and 3 the result is 8.
         */
        @JvmStatic
        fun a(type: Int, queryParamProvider: Int, value: Int, length: Int): Int {
            return CodedOutputStream.computeUInt32SizeNoTag(type) + queryParamProvider + value + length
        }

        @JvmStatic
        fun b(builder: StringBuilder, width: String?, height: Char): String {
            builder.append(width)
            builder.append(height)
            return builder.toString()
        }

        /**
         * Appends the string form of the Kotlin class the factory returns for type, then returns
         * the builder's whole contents.
         */
        @JvmStatic
        fun c(factory: ReflectionFactory, type: Class<*>?, builder: StringBuilder): String {
            builder.append(factory.getOrCreateKotlinClass(type))
            return builder.toString()
        }

        /**
         * The order is key, value, s, so d(5, "n=", "ms") gives "n=5ms".
         */
        @JvmStatic
        fun d(value: Long, key: String, s: String?): StringBuilder {
            return StringBuilder(key).append(value).append(s)
        }

        @JvmStatic
        fun e(ad: Ad, event: ReportingEvent) {
            // The session id goes into the impression id field, while the campaign and config ids
            // are copied as they are.
            event.setImpId(ad.getSessionId())
            event.setCampaignId(ad.getCampaignId())
            event.setConfigId(ad.getConfigId())
        }

        @JvmStatic
        fun f(composer: Composer, changed: Int, content: ComposeSetter): Boolean {
            content.invoke(composer, changed)
            // The trace check runs only after the content has been invoked with the changed flags.
            return isTraceInProgress()
        }
    }
}
