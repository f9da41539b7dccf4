/*
 * Gathers unrelated callback implementations and static string, logging and path helpers in one
 * class, with the constructor's int deciding which branch several methods take. create, a(Bundle),
 * apply and fromBundle_2 switch on kind, while accept, execute, fromBundle, getInterpolation and
 * read behave the same for every instance. read builds a RolloutAssignment from a JSON object that
 * includes a nested rolloutVariant object. Under kind 17, apply serializes an EventBatch to bytes
 * through the shared Encoders.encoder. Helpers that take a StringBuilder append to the caller's
 * builder.
 */
package app.tasks;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.WorkSpec;

import com.applovin.impl.fo;
import com.applovin.impl.ki_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.pc_2;
import com.applovin.impl.tl_2;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import components.ComponentCallback;
import components.ComponentContainer;
import components.ComponentContainerKey;
import encoding.StreamEncoder;
import events.EventBatch;
import json.JsonDecoding;
import report.RolloutAssignment;
import report.RolloutVariant;
import transport.Encoders;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class RolloutDispatcher implements ComponentCallback, Interpolator, Function, o2_2.a_2, Bundleable.Creator, com.smaato.sdk.core.util.fi.Function, Transformer, Executable, Consumer, io.bidmachine.media3.common.Bundleable.Creator, JsonDecoding.ObjectReader, CheckedFunction {
    /**
     * Set once in the constructor. The values the kind-dependent methods test are 0, 5, 8, 11, 13,
     * 16 and 17, and any other value falls through to their default branch.
     */
    public final int kind;
    public RolloutDispatcher(int i) {
        this.kind = i;
    }

    public static com.mbridge.msdk.setting.g resolveSetting(com.mbridge.msdk.setting.h h1) {
        return h1.d(com.mbridge.msdk.foundation.controller.c.n().b());
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        // Appends to the caller's builder, so the result includes any text already in it followed
        // by the view's exception label.
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String joinWithChar(String s, int i, char c1) {
        return new StringBuilder(s).append(i).append(c1).toString();
    }

    public static String appendAll(StringBuilder builder, String s, String s1, String s2) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    public static void logWithNumber(int i, String s, String s1) {
        // Builds s followed by i, so "retries=" and 2 give "retries=2". That text is passed as the
        // second argument to pc_2.d, with s1 first.
        pc_2.d(s1, new StringBuilder(s).append(i).toString());
    }

    public static void closeWithVerticalLine(PathBuilder builder, float f, float f1, float f2) {
        // The first move is absolute, the vertical line runs f2 relative to its end point and
        // close() returns to the subpath start. Nothing is returned, so callers read the nodes
        // from the builder.
        builder.lineTo(f, f1);
        builder.verticalLineToRelative(f2);
        builder.close();
    }

    public static void logWithSuffix(String s, String s1, com.applovin.impl.sdk.n_2 logger, String s2) {
        // The message is s followed by s1, handed to the logger with s2 as the first argument.
        logger.a(s2, new StringBuilder(s).append(s1).toString());
    }

    public static void appendAndLog(StringBuilder builder, String s, GoogleMediationAdapter adapter) {
        builder.append(s);
        adapter.log(builder.toString());
    }

    @Override
    public final Object create(ComponentContainer _componentContainer) {
        // Kind 0 ignores the container and returns SingletonExecutor.INSTANCE; other kinds ask
        // FirebaseSessionsRegistrar.d with the container.
        if (this.kind != 0) {
            return FirebaseSessionsRegistrar.d(_componentContainer);
        }
        ComponentContainerKey<ScheduledExecutorService> _key = ExecutorsRegistrar.a;
        return SingletonExecutor.INSTANCE;
    }

    @Override
    public final o2_2 a(Bundle bundle) {
        if (this.kind != 8) {
            return ki_2.c(bundle);
        }
        return fo.d.b(bundle);
    }

    /**
     * Every kind reports removed DRM keys, so the argument must be a
     * DrmSessionEventListener.EventDispatcher.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts obj to the type its call needs, so the wrong type for the instance's
        // kind throws ClassCastException. Kinds other than 5, 11, 16 and 17 expect a String.
        switch (this.kind) {
            case 5:
                return WorkSpec.a((List) obj);
            case 11:
                return com.applovin.impl.sdk.ad.b.y((tl_2) obj);
            case 16:
                return UIUtils.b((DisplayMetrics) obj);
            case 17:
                EventBatch batch = (EventBatch) obj;
                // getClass() is called only so that a null batch or null shared encoder throws
                // NullPointerException before any stream is created.
                batch.getClass();
                StreamEncoder encoder = Encoders.encoder;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException from encode is caught, and the bytes written up to that
                    // point, possibly none, are returned instead.
                    encoder.encode(batch, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            default:
                return RegistryXmlParser.a((String) obj);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Fields go into the builder as they arrive, so JSON order does not matter, a repeated
        // field keeps its last value and unknown names are skipped.
        RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "parameterKey":
                    {
                        String parameterKey = reader.nextString();
                        if (parameterKey == null) {
                            throw new NullPointerException("Null parameterKey");
                        }
                        builder.parameterKey = parameterKey;
                        continue;
                    }
                case "templateVersion":
                    // nextLong reads a number token. A long has no null to test, so the flag set
                    // next records that the version was seen.
                    builder.templateVersion = reader.nextLong();
                    // marks templateVersion as set
                    builder.setFlags |= 1;
                    continue;
                case "rolloutVariant":
                    {
                        // The nested object is read in full before either id is checked, and its
                        // own unknown fields are skipped, so both ids may come in any order.
                        reader.beginObject();
                        String rolloutId = null;
                        String variantId = null;
                        while (reader.hasNext()) {
                            String variantField = reader.nextName();
                            if (!variantField.equals("variantId")) {
                                if (!variantField.equals("rolloutId")) {
                                    reader.skipValue();
                                    continue;
                                }
                                rolloutId = reader.nextString();
                                if (rolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                continue;
                            }
                            variantId = reader.nextString();
                            if (variantId == null) {
                                throw new NullPointerException("Null variantId");
                            }
                        }
                        reader.endObject();
                        // Both ids are required. With only variantId present the
                        // IllegalStateException message ends in " rolloutId", and with neither it
                        // ends in " rolloutId variantId".
                        if (rolloutId != null && variantId != null) {
                            builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                            continue;
                        }
                        StringBuilder missing = new StringBuilder();
                        if (rolloutId == null) {
                            missing.append(" rolloutId");
                        }
                        if (variantId == null) {
                            missing.append(" variantId");
                        }
                        throw new IllegalStateException(android.support.v4.media.c.h("Missing required properties:",
                                missing));
                    }
                case "parameterValue":
                    {
                        String parameterValue = reader.nextString();
                        if (parameterValue == null) {
                            throw new NullPointerException("Null parameterValue");
                        }
                        builder.parameterValue = parameterValue;
                        continue;
                    }
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // The outer loop itself checks no field for presence; any such rule is left to build().
        return builder.build();
    }

    /**
     * Ignores kind and always reports the ad as shown to the AdProcessCallback.
     */
    @Override
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processShown();
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle(Bundle bundle) {
        return TrackGroupArray.a(bundle);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        if (this.kind != 13) {
            return TrackGroup.a(bundle);
        }
        return ThumbRating.b(bundle);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.f(f);
    }
}
