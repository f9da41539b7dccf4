/*
 * The integer b picks the target in a, apply and execute, while the other overrides each forward
 * to a single target. Callers must build an instance with the tag that matches the interface they
 * use, because apply and execute cast the argument according to it. The companion adds stateless
 * decision tables for the values 1 to 4, size arithmetic, path and composer setup, and logging.
 */
package androidx.compose.animation

import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import com.applovin.impl.nh
import com.applovin.impl.o2_2
import com.applovin.impl.td_2
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.DeviceInfo
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.protobuf.CodedOutputStream
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.parser.RegistryXmlParser
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import io.bidmachine.AdProcessCallback
import io.bidmachine.media3.common.PercentageRating
import mapping.ValueMapper
import results.EmptyResult
import components.ComponentCallback
import components.ComponentContainer

/**
 * Specific dispatcher that holds one of SDK interface methods and simple impl as lambda.
 */
public class i_2(
    @JvmField val b: Int
) : o2_2.a_2<o2_2>,
    FeatureManager.Callback,
    Bundleable.Creator<Bundleable>,
    Function<Any?, Any?>,
    INativeTokenGeneratorListener,
    io.bidmachine.Executable<Any?>,
    io.bidmachine.media3.common.Bundleable.Creator<io.bidmachine.media3.common.Bundleable>,
    io.bidmachine.rendering.utils.Executable<Any?>,
    CheckedFunction<Any?, Any?>,
    ValueMapper<Any?, Any?>,
    ComponentCallback<Any?> {
    override fun a(arg: Bundle?): o2_2? {
        // Tag 3 constructs an nh from the bundle, and any other tag uses td_2.f.b.
        return when (b) {
            3 -> nh(arg)
            else -> td_2.f.b(arg)
        }
    }

    override fun apply(arg: Any?): Any? {
        // Tag 9 casts the argument to a query parameter pair and tag 14 to a String. Any other tag
        // ignores the argument and returns EmptyResult.INSTANCE.
        return when (b) {
            9 -> TextUtils.b(arg as UrlQuerySanitizer.ParameterValuePair)
            14 -> RegistryXmlParser.b(arg as String)
            else -> EmptyResult.INSTANCE
        }
    }

    override fun onCompleted(completed: Boolean) {
        `AppEventsManager$start$1`.e(completed)
    }

    override fun fromBundle_2(bundle: Bundle?): Bundleable? {
        return DeviceInfo.a(bundle)
    }

    override fun onReady(nativeToken: String?) {
        // The token is handed to InMemoryTokenStorage.a as it is, null included.
        InMemoryTokenStorage.a(nativeToken)
    }

    override fun execute(arg: Any?) {
        // Tag 11 reports load success on an AdProcessCallback, while other tags cast to
        // io.bidmachine.rendering.internal.h and call b.
        when (b) {
            11 -> (arg as AdProcessCallback).processLoadSuccess()
            else -> (arg as io.bidmachine.rendering.internal.h).b()
        }
    }

    override fun fromBundle(bundle: Bundle?): io.bidmachine.media3.common.Bundleable? {
        return PercentageRating.b(bundle)
    }

    override fun create(arg: ComponentContainer?): Any? = FirebaseInstallationsRegistrar.a(arg)

    companion object {

        @JvmStatic
        fun b(decType: Int): Boolean {
            // Returns true for 1 and 2 and false for 3 and 4. Together with c this gives each of
            // the four values two separate yes/no answers, so 2 is true here but false in c. Other
            // values throw NullPointerException.
            return when (decType) {
                1 -> true
                2 -> true
                3 -> false
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun c(decType: Int): Boolean {
            // Returns true for the odd values 1 and 3 and false for 2 and 4.
            return when (decType) {
                1 -> true
                2 -> false
                3 -> true
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun d(size: Int, queryParamProvider: Int, value: Int, length: Int): Int {
            // This is the same sum as f.a, but using the com.google.protobuf size rule. Size 127
            // fits in one byte, so d(127, 1, 1, 1) is 4.
            return CodedOutputStream.computeUInt32SizeNoTag(size) + queryParamProvider + value + length
        }

        @JvmStatic
        fun e(alhpa: Float, radius: Float): PathBuilder {
            val builder = PathBuilder()
            // The new path's current point starts at (alhpa, radius), and the caller continues
            // drawing from there.
            builder.moveTo(alhpa, radius)
            return builder
        }

        @JvmStatic
        fun f(outerKey: Int, composer: Composer, innerKey: Int): Any? {
            // The outer group opens before the inner one, so the caller must end them in reverse
            // order. The returned value is whatever the composer remembered at that slot.
            composer.startReplaceableGroup(outerKey)
            composer.startReplaceableGroup(innerKey)
            return composer.rememberedValue()
        }

        @JvmStatic
        fun g(playerId: Int, message: String, pdType: String?): String {
            // The order is message, then playerId, then pdType, so g(2, "id=", "x") gives "id=2x".
            val unionConcat = StringBuilder(message)
            unionConcat.append(playerId).append(pdType)
            return unionConcat.toString()
        }

        @JvmStatic
        fun h(builder: StringBuilder, message: String?, logger: GoogleAdManagerMediationAdapter) {
            builder.append(message)
            // The log receives the builder's whole contents, not just message.
            logger.log(builder.toString())
        }
    }
}
