/*
 * Another kind-keyed callback holder in which only apply looks at kind. It picks a native-ad call
 * for 7, a new DefaultAnalyticsCollector for 14 and Mp4Extractor.b for all others, while every
 * other interface method does one fixed thing. onAvailable registers a RolloutsSource once its
 * deferred value is ready and logs that at debug level. The static helpers cover indexing from the
 * end of a list, hashing, string joining, map filling and path closing, and keep no state.
 */
package app.tasks;

import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.vector.PathBuilder;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.lorrafen.wrappers.EasyUtils;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mbridge.msdk.foundation.tools.o0_2;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Predicate;

import components.ComponentCallback;
import components.ComponentContainer;
import config.Configurable;
import deferred.DeferredValue;
import deferred.ValueProvider;
import encoding.TypeEncoder;
import json.JsonDecoding;
import remoteconfig.RolloutsSource;
import setup.Options;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Clock;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.extractor.mp4.Mp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

public final class TypedDispatcher implements ComponentCallback, DeferredValue.Handler, Function, ActivityResultCallback, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Bundleable.Creator, Configurable, Consumer, Predicate, JsonDecoding.ObjectReader {
    public final int kind;
    public TypedDispatcher(int i) {
        this.kind = i;
    }
    /**
     * Constructing from Options always yields kind 5, which apply treats like any kind other than
     * 7 and 14.
     */
    public TypedDispatcher(Options unused) {
        this.kind = 5;
    }

    public static int hashWithFloat(float f, int i, int i1) {
        // Float.hashCode(0.0f) is 0, so i = 2 and i1 = 31 give 62; overflow wraps silently.
        return (Float.hashCode(f) + i) * i1;
    }

    public static Object getFromEnd(int i, List list) {
        // Counts from the end: i = 1 returns the last element. With i = 0, or i larger than the
        // size, the index falls outside the list and list.get throws.
        return list.get(list.size() - i);
    }

    public static String appendMessage(Exception e1, StringBuilder builder) {
        builder.append(e1.getMessage());
        return builder.toString();
    }

    public static String joinWithInts(String s, int i, String s1, int i1) {
        return new StringBuilder(s).append(i).append(s1).append(i1).toString();
    }

    public static HashMap encoderMap(Class type, TypeEncoder encoder) {
        // Returns a fresh mutable map holding just the one type-to-encoder entry.
        HashMap map = new HashMap<>();
        map.put(type, encoder);
        return map;
    }

    public static List closeWithLines(PathBuilder builder, float f, float f1, float f2, float f3) {
        builder.lineTo(f, f1);
        builder.lineTo(f2, f3);
        builder.close();
        return builder.getNodes();
    }

    public static void putIntPair(int i, HashMap map, String s, int i1, String s1) {
        // Both ints are autoboxed; if the keys are equal, only i1 remains under that key.
        map.put(s, i);
        map.put(s1, i1);
    }

    public static void logConcat(String s, String s1, String s2) {
        // s2 goes first to o0_2.b, and the concatenation of s and s1 goes second.
        o0_2.b(s2, new StringBuilder(s).append(s1).toString());
    }

    @Override
    public final Object create(ComponentContainer _componentContainer) {
        // Ignores kind and the container, returning whatever ExecutorsRegistrar.a currently
        // supplies.
        return ExecutorsRegistrar.a.get();
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 7) {
            return AppLovinNativeAdImpl.x((tl_2) obj);
        } else if (i != 14) {
            return Mp4Extractor.b((Track) obj);
        } else {
        	DefaultAnalyticsCollector _collector = new DefaultAnalyticsCollector((Clock) obj);
            return _collector;
        }
    }

    @Override
    public final Object read(JsonReader reader) {
        return JsonDecoding.parse(reader);
    }

    @Override
    public final void onAvailable(ValueProvider _deferred) {
        // The provider's value is cast without a check, so it must be a RolloutsSource.
        // Registration happens before the log line, which is written only when debug logging
        // (level 3) is enabled for the FirebaseCrashlytics tag.
        RolloutsSource _component = (RolloutsSource) _deferred.get();
        _component.register();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.c();
    }

    @Override
    public final boolean test(Object obj) {
        return Report.b((Param) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        EasyUtils.a((Boolean) obj);
    }

    @Override
    public final void accept(Object obj) {
        DefaultDrmSession.b((DrmSessionEventListener.EventDispatcher) obj);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        Player.Commands _commands = Player.Commands.a(bundle);
    	return _commands;
    }
}
