/*
 * Unlike its siblings, the class takes no tag, so each override always forwards to a single fixed
 * target: query pair mapping, event completion, MP3 frame checks, metadata restore and a rendering
 * call. The companion holds stateless arithmetic, clock, offset and composer helpers.
 */
package androidx.compose.animation

import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function
import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.common.MediaMetadata
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder
import io.bidmachine.media3.extractor.mp3.Mp3Extractor
import io.bidmachine.rendering.internal.o_2
import java.util.Date
import kotlin.jvm.internal.Intrinsics

/**
 * Specific dispatcher that holds one of SDK interface methods and simple impl as lambda.
 */
class h : FeatureManager.Callback, Function<Any?, Any?>, Bundleable.Creator<Bundleable>,
    Id3Decoder.FramePredicate,
    io.bidmachine.rendering.utils.Executable<Any?> {
    override fun apply(arg: Any?): Any? {
        // The argument must be a UrlQuerySanitizer.ParameterValuePair before TextUtils.a maps it.
        return TextUtils.a(arg as UrlQuerySanitizer.ParameterValuePair)
    }

    override fun onCompleted(completed: Boolean) {
        `AppEventsManager$start$1`.b(completed)
    }

    override fun evaluate(arg1: Int, arg2: Int, arg3: Int, arg4: Int, arg5: Int): Boolean {
        // This has the same predicate shape as in g, but it routes to Mp3Extractor.b instead of
        // the ID3 decoder.
        return Mp3Extractor.b(arg1, arg2, arg3, arg4, arg5)
    }

    override fun fromBundle(bundle: Bundle?): Bundleable? {
        return MediaMetadata.a(bundle)
    }

    override fun execute(arg: Any?) {
        return (arg as o_2).m()
    }

    companion object {

        @JvmStatic
        fun a(arg1: Int, arg2: Int, arg3: Int, arg4: Int): Int {
            // Integer division happens before the multiply, so a(7, 2, 3, 1) is 7/2 = 3, times 3
            // is 9, plus 1 is 10. An arg2 of 0 throws ArithmeticException.
            return (arg1 / arg2 * arg3) + arg4
        }

        @JvmStatic
        fun b(): Long {
            return Date().time
        }

        @JvmStatic
        fun c(data: Int, x: Int, queryParamProvider: IntOffset): IntOffset {
            // The result takes x as given and only shifts the y of queryParamProvider by data, so
            // c(5, 1, IntOffset(8, 2)) gives IntOffset(1, 7).
            return IntOffset(x, queryParamProvider.y + data)
        }

        @JvmStatic
        fun d(modifier: Modifier, paramName: String?, composer: Composer, key: Int): Boolean {
            // This follows the same sequence as g.i but takes a Modifier instead of window insets.
            Intrinsics.f(modifier, paramName)
            composer.startReplaceableGroup(key)
            return isTraceInProgress()
        }
    }
}
