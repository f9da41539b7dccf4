/*
 * A multi-purpose callback object: one class implements many small interfaces from different
 * libraries. The integer chosen at construction decides which conversion fromBundle and apply
 * perform, while the other overridden methods ignore it and forward to one fixed helper each. Two
 * static helpers compute a list-based hash and a prefixed string.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.impl.tl_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.firebase.FirebaseCommonRegistrar;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.ThumbRating;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import io.bidmachine.media3.extractor.TrackOutput;

import java.util.List;

import types.EmptyTypes;

public final class t_2 implements OnApplyWindowInsetsListener, Function, Bundleable.Creator, config.Configurable, io.bidmachine.media3.common.Bundleable.Creator, functions.ObjectFunction, Executable, DebugViewProvider, ChunkExtractor.Factory, CheckedFunction, conversion.Converter.Step {
    /**
     * fromBundle and apply both read this selector, so one value fixes both. For instance, 6
     * routes fromBundle to CueGroup.a but sends apply to its String default.
     */
    public final int b_4;

    public t_2(int i) {
        this.b_4 = i;
    }

    /**
     * Adds and then multiplies in int arithmetic, which wraps on overflow. A list hashing to 10,
     * with addend 3 and factor 31, gives 403.
     */
    public static int c(List list, int addend, int factor) {
        return (list.hashCode() + addend) * factor;
    }

    /**
     * Puts the prefix first and the value in decimal after it: d(42, "id=") returns "id=42".
     */
    public static String d(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public final String b(Context context) {
        // The platform returns null when no installer is recorded for the app, and the next line
        // maps that case to an empty string.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final io.bidmachine.media3.common.Bundleable fromBundle(Bundle bundle) {
        // Selector 6 hands the bundle to CueGroup.a; every other value hands it to ThumbRating.b.
        switch (this.b_4) {
            case 6:
                return CueGroup.a(bundle);
            default:
                return ThumbRating.b(bundle);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return InterstitialActivity.a(view, windowInsetsCompat);
    }

    @Override // io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEventTrack, List formats, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(trackType, format, enableEventTrack, formats, trackOutput, playerId);
    }

    @Override // io.bidmachine.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.RequestMetadata.a(bundle);
    }

    @Override
    public final Object apply(Object obj) {
        // Only 2, 4 and 7 have their own cases. Any other selector treats the argument as a String
        // for TrackingParser.a.
        switch (this.b_4) {
            case 2:
                return com.applovin.impl.sdk.ad.b.G((tl_2) obj);
            case 4:
                return Mp4Extractor.a((Track) obj);
            case 7:
                {
                    // the cast only checks the argument type
                    Throwable throwable = (Throwable) obj;
                    // The throwable is discarded, so every error maps to the same EMPTY result.
                    return EmptyTypes.EMPTY;
                }
            default:
                return TrackingParser.a((String) obj);
        }
    }

    /**
     * The argument must be an AdProcessCallback; the method only reports that processing has
     * finished.
     */
    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processFinished();
    }
}
