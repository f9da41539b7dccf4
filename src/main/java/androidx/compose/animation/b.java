/*
 * Gathers many unrelated interface methods behind one integer kind set at construction, each
 * delegating to another method or returning a constant. Only apply, onCompleted and fromBundle
 * switch on kind; the rest ignore it, and the static string, map and composer helpers need no
 * instance.
 */
package androidx.compose.animation;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.applovin.impl.ge_2;
import com.applovin.impl.tl_2;
import com.applovin.impl.xa_2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;
import com.ironsource.sdk.utils.Logger;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import zl.ComponentContainer;

public final class b implements Function, xa_2.a_2, FeatureManager.Callback, Bundleable.Creator,
        DrmSessionManager.DrmSessionReference, Continuation, io.bidmachine.Function,
        io.bidmachine.media3.common.Bundleable.Creator, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        zl.ComponentCallback {
    // Selects which of the shared bodies the interface methods run.
    public final int kind;

    public b(int i) {
        this.kind = i;
    }

    /**
     * Leaves open the replaceable group it starts; Compose expects the caller to end it with
     * endReplaceableGroup after using the returned density.
     */
    public static Object consumeLocalDensity(Composer composer, int key) {
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }

    /**
     * String concatenation turns any null argument into the text null rather than throwing.
     */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * The tag comes last in the parameters but is passed first to Logger.i; a null first part
     * throws NullPointerException, while null second or third parts are logged as null.
     */
    public static void logInfo(String first, String second, String third, String tag) {
        Logger.i(tag, new StringBuilder(first).append(second).append(third).toString());
    }

    /**
     * firstValue may be null, and HashMap stores that null; secondValue is autoboxed, and equal
     * keys leave only secondValue.
     */
    public static void putPair(HashMap hashMap, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
    }

    @Override // com.applovin.impl.xa_2.a_2
    public boolean a(int i, int i1, int i2, int i3, int i4) {
        return xa_2.c(i, i1, i2, i3, i4);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Kinds 2 and 3 cast to tl_2 and throw ClassCastException for other types; every other
        // kind returns obj.toString(), which throws NullPointerException on null.
        switch (this.kind) {
            case 2:
                return ge_2.x((tl_2) obj);
            case 3:
                return com.applovin.impl.sdk.ad.b.R((tl_2) obj);
            default:
                return obj.toString();
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle_2(Bundle bundle) {
        return Player.Commands.a(bundle);
    }

    @Override // io.bidmachine.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.c();
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        switch (this.kind) {
            case 5:
                FacebookSdk.b(z);
                return;
            default:
                AppEventsManager$start$1.k(z);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public void release() {
        DrmSessionManager.DrmSessionReference.b();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is ignored, so the continued task yields -1 regardless of its source's outcome.
        return -1;
    }

    @Override // zl.ComponentCallback
    public Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.c(componentContainer);
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public io.bidmachine.media3.common.Bundleable fromBundle(Bundle bundle) {
        // Only kind 13 parses a DRM configuration; any other kind parses Tracks.
        switch (this.kind) {
            case 13:
                return MediaItem.DrmConfiguration.a(bundle);
            default:
                return Tracks.a(bundle);
        }
    }
}
