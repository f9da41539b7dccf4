/*
 * Gathers several unrelated callback, factory and creator interfaces into one class whose only
 * state is the integer kind, so one instance per kind can be reused. Each interface method passes
 * its argument to a static target, builds a new object or returns a constant, and the three static
 * helpers ignore kind entirely.
 */
package androidx.compose.animation;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.fragment.app.Fragment;

import com.applovin.impl.ge_2;
import com.applovin.impl.tl_2;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.HashMap;

public final class a_2 implements Function, FeatureManager.Callback, Bundleable.Creator,
        ProgressiveMediaExtractor.Factory, Continuation, io.bidmachine.media3.common.Bundleable.Creator,
        MediaCodecUtil.f, io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor.Factory {
    // Selects which of the shared bodies the interface methods run.
    public final int kind;

    /**
     * Kind is read only by apply, fromBundle_2 and fromBundle; the other methods act the same for
     * any value.
     */
    public a_2(int i) {
        this.kind = i;
    }

    /**
     * The view configuration update goes to composer and reusing is enabled on reusingComposer,
     * but only updaterComposer is wrapped in the returned SkippableUpdater.
     */
    public static SkippableUpdater updateViewConfiguration(ComposeUiNode.Companion companion, Composer composer,
            ViewConfiguration viewConfiguration, Composer reusingComposer, Composer updaterComposer) {
        Updater.set_impl_2(composer, viewConfiguration, companion.getSetViewConfiguration());
        reusingComposer.enableReusing();
        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(updaterComposer));
    }

    /**
     * A null prefix makes the StringBuilder constructor throw NullPointerException, while a null
     * fragment or suffix is appended as the text null.
     */
    public static String concat(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Both ints are autoboxed, and if both keys are equal the second put wins, so putPair(1, map,
     * "k", 2, "k") leaves k mapped to 2.
     */
    public static void putPair(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        int kind = this.kind;
        // Casting before the switch means every kind throws ClassCastException for an argument
        // that is not a tl_2.
        tl_2 item = (tl_2) obj;
        switch (kind) {
            // Any kind other than 2, including 0, takes the default.
            case 2:
                return ge_2.v(item);
            default:
                return com.applovin.impl.sdk.ad.b.P(item);
        }
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle_2(Bundle bundle) {
        switch (this.kind) {
            case 5:
                return PlaybackParameters.a(bundle);
            default:
                return AudioAttributes.a(bundle);
        }
    }

    @Override // io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil.f
    public int getScore(Object obj) {
        return MediaCodecUtil.a((MediaCodecInfo) obj);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        AppEventsManager$start$1.c(z);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is never inspected, so the continued task yields 403 whether the source task
        // succeeded or failed.
        return 403;
    }

    @Override // io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor createProgressiveMediaExtractor(io.bidmachine.media3.exoplayer.analytics.PlayerId playerId) {
        // Like the other overload, this returns a fresh adapter on each call.
        return new io.bidmachine.media3.exoplayer.source.MediaParserExtractorAdapter(playerId);
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public io.bidmachine.media3.common.Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 9:
                return MediaItem.ClippingConfiguration.a(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }
}
