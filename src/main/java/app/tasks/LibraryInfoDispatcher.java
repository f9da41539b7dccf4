/*
 * Collects unrelated single-method callbacks and static string, map and path helpers in one class.
 * The int given to the constructor selects the branch that a(Bundle), accept, apply and create
 * take. read, execute, both fromBundle methods and getInterpolation behave the same for every
 * instance. read turns a JSON object with libraryName, arch and buildId into a BuildIdInfo. The
 * static helpers share no state with instances.
 */
package app.tasks;

import android.os.Bundle;
import android.util.JsonReader;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.impl.cl_2;
import com.applovin.impl.fo;
import com.applovin.impl.o2_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;

import components.ComponentCallback;
import components.ComponentContainer;
import json.JsonDecoding;
import report.BuildIdInfo;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.SampleQueue;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LibraryInfoDispatcher implements ComponentCallback, Interpolator, o2_2.a_2, Bundleable.Creator, Executable, io.bidmachine.media3.common.Bundleable.Creator, Consumer, Function, JsonDecoding.ObjectReader, CheckedFunction {
    /**
     * Fixed at construction. a(Bundle) tests it against 7, accept against 15, apply against 17 and
     * create against 0, and any other value takes the fallback branch.
     */
    public final int kind;
    public LibraryInfoDispatcher(int i) {
        this.kind = i;
    }

    // Maps a position index to android.view.Gravity flags.
    public static int toGravity(int i) {
        // Accepts only 1 to 7. Any other value reaches throw null, which throws a
        // NullPointerException instead of returning a default.
        switch (i) {
            case 1:
                return 51;
            case 2:
                return 49;
            case 3:
                return 53;
            case 4:
                return 17;
            case 5:
                return 83;
            case 6:
                return 81;
            case 7:
                return 85;
            default:
                throw null;
        }
    }

    public static String placementName(int i) {
        // Checks 1, 2 and 3 in turn: 1 gives "main", 2 gives "rewarded" and 3 gives
        // "interstitial". Anything else throws a NullPointerException through throw null.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return "interstitial";
            }
            return "rewarded";
        }
        return "main";
    }

    public static int hashWithDouble(int i, int i1, double d1) {
        // Int arithmetic wraps silently on overflow. For example, d1 = 0.0 hashes to 0, so i = 3
        // and i1 = 31 give (0 + 3) * 31 = 93.
        return (Double.hashCode(d1) + i) * i1;
    }

    public static String joinWithIntsAndSuffix(String s, int i, String s1, int i1, String s2) {
        return new StringBuilder(s).append(i).append(s1).append(i1).append(s2).toString();
    }

    public static String appendAndBuild(StringBuilder builder, long l, char c1) {
        // Mutates the caller's builder, so the result also holds any earlier text. For example,
        // "id:" with 42 and ';' returns "id:42;".
        builder.append(l);
        builder.append(c1);
        return builder.toString();
    }

    public static List closeWithRelativeLines(PathBuilder builder, float f, float f1, float f2, float f3) {
        // Both segments are relative, so the second starts where the first ends. The returned node
        // list covers the whole path built so far, not just these commands.
        builder.lineToRelative(f, f1);
        builder.lineToRelative(f2, f3);
        builder.close();
        return builder.getNodes();
    }

    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies before wrapping, so later changes to the source map do not show through the
        // read-only view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void putPair(HashMap map, String s, Integer integer, int i, String s1) {
        map.put(s, integer);
        map.put(s1, i);
    }

    @Override
    public final o2_2 a(Bundle bundle) {
        return this.kind != 7 ? fo.b(bundle) : cl_2.d(bundle);
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 15 treats the argument as a DRM event dispatcher and reports restored keys.
        // Every other kind casts it to SampleQueue.c, so a mismatched argument throws
        // ClassCastException.
        if (this.kind != 15) {
            SampleQueue.a((SampleQueue.c) obj);
        } else {
            ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 17 reads a Param's name. All other kinds parse a String as a float, which throws
        // NumberFormatException on non-numeric text.
        switch (this.kind) {
            case 17:
                return ((Param) obj).getName();
            default:
                return Float.parseFloat((String) obj);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Consumes exactly one JSON object. Fields may come in any order, unknown names are
        // skipped and a repeated field keeps its last value.
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // All three fields are required. Otherwise the missing names are collected, each with a
        // leading space; for example, only buildId present gives " arch libraryName" in the
        // IllegalStateException message.
        if (arch != null && libraryName != null && buildId != null) {
            return new BuildIdInfo(arch, libraryName, buildId);
        }
        StringBuilder missing = new StringBuilder();
        if (arch == null) {
            missing.append(" arch");
        }
        if (libraryName == null) {
            missing.append(" libraryName");
        }
        if (buildId == null) {
            missing.append(" buildId");
        }
        throw new IllegalStateException(android.support.v4.media.c.h("Missing required properties:", missing));
    }

    /**
     * Ignores kind and always reports a click to the AdProcessCallback.
     */
    @Override
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processClicked();
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle(Bundle bundle) {
        return Player.PositionInfo.a(bundle);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return StarRating.b(bundle);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.a(f);
    }

    @Override
    public final Object create(ComponentContainer _componentContainer) {
        // Only kind 0 ignores the container; every other kind passes it on to the sessions
        // registrar.
        if (this.kind != 0) {
            return FirebaseSessionsRegistrar.f(_componentContainer);
        }
        return ExecutorsRegistrar.c.get();
    }
}
