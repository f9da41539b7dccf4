/*
 * Gathers many single-method callback interfaces into one class, so one instance can be handed
 * wherever any of them is expected. Each override forwards its input to one static call elsewhere,
 * or invokes one method on the cast argument. Only fromBundle reads the type chosen at
 * construction, and uses it to pick which Bundleable to rebuild. The static helpers build strings,
 * either from a prefix or inside a caller-owned StringBuilder. parse reads one JSON object into a
 * ViewBindingProperty and rejects objects that lack baseAddress, size or name.
 */
package app.support;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.impl.hc_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.qh_2;
import com.applovin.impl.u_2;
import com.explorestack.protobuf.DescriptorProtos;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.ironsource.mediationsdk.logger.IronLog;
import com.mbridge.msdk.foundation.same.report.l_2;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.MediaFileParser;

import components.ComponentCallback;
import components.ComponentContainer;

import io.bidmachine.AdRequest;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;

import model.TextEncoding;
import model.ViewBindingProperty;

import parsing.InterstitialPostBidListener;

/**
 * Callback adapter implementing several library interfaces.
 * The Bundleable creator picks its result by type.
 */
public final class DispatchAdapter implements FeatureManager.Callback, Interpolator, hc_2.a_2,
        o2_2.a_2, Bundleable.Creator, LazyValue, ListenerSet.Event,
        InterstitialPostBidListener.JsonParser, ComponentCallback, CheckedFunction {

    public static l_2 buildInfo(String value) {
        return new l_2.b(value).a();
    }

    /**
     * Returns the descriptor of the index-th message type declared in DescriptorProtos. An index
     * outside the list's bounds throws, per the List.get contract.
     */
    public static Object getMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    /**
     * Puts the number after the prefix, so appendInt(5, "x=") gives "x=5". A fresh builder is
     * used, so the prefix string itself is untouched.
     */
    public static String appendInt(int value, String space) {
        return new StringBuilder(space).append(value).toString();
    }

    /**
     * Places the number between l and r, so concatWithLong(42, "[", "]") gives "[42]".
     */
    public static String concatWithLong(long value, String l, String r) {
        return new StringBuilder(l).append(value).append(r).toString();
    }

    /**
     * Mutates the caller's builder by appending the result of g.c(initState), then key, then the
     * Bundle's string form. It returns the builder's whole content, including anything that was
     * already in it.
     */
    public static String appendMediationState(
            com.applovin.impl.mediation.g initState,
            StringBuilder stringBuilder,
            String key,
            Bundle currentData
    ) {
        stringBuilder.append(com.applovin.impl.mediation.g.c(initState));
        stringBuilder.append(key);
        stringBuilder.append(currentData);
        return stringBuilder.toString();
    }

    /**
     * Logs the builder's entire content at verbose level, not only message. The caller's builder
     * keeps the appended text afterwards.
     */
    public static void logVerbose(
            StringBuilder stringBuilder,
            String message,
            IronLog ironLog
    ) {
        stringBuilder.append(message);
        ironLog.verbose(stringBuilder.toString());
    }

    /**
     * Read only by fromBundle; every other callback behaves the same whatever this value is.
     */
    public final int type;

    public DispatchAdapter(int type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.c(f);
    }

    @Override
    public o2_2 a(Bundle bundle) {
        return u_2.a_2.b(bundle);
    }

    @Override
    public void onCompleted(boolean f) {
        InstrumentManager.a(f);
    }

    /**
     * Input that is not a String fails the cast with ClassCastException before MediaFileParser is
     * reached.
     */
    @Override
    public Object apply(Object object) {
        return MediaFileParser.d((String) object);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return FirebaseSessionsRegistrar.a(componentContainer);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Only 8 yields a Timeline.Period; every other value, including 0 and negatives, rebuilds
        // an AdPlaybackState.
        switch (type) {
            case 8:
                return Timeline.Period.a(bundle);
            default:
                return AdPlaybackState.a(bundle);
        }
    }

    @Override
    public Object get() {
        return AdRequest.e();
    }

    /**
     * Casts the event target to Player.Listener and reports the first rendered frame to it; any
     * other object throws ClassCastException.
     */
    @Override
    public void invoke(Object object) {
        ((Player.Listener) object).onRenderedFirstFrame();
    }

    @Override
    public void a(Object object) {
        ((qh_2.c) object).b();
    }

    /**
     * Expects the reader to be positioned at the start of an object. A value that is not an object
     * makes beginObject throw.
     */
    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // A zero default cannot be told apart from a real zero, so whether each long was read is
        // tracked separately in bitField0 rather than by its value.
        long baseAddress = 0;
        long size = 0;
        String name = null;
        String uuid = null;
        // bit 1: baseAddress read, bit 2: size read
        byte bitField0 = 0;
        // Keys may arrive in any order. Unknown keys are skipped with skipValue, so the reader
        // stays aligned on the next name.
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    bitField0 |= 1;
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    bitField0 |= 2;
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                // uuid is optional: it is Base64-decoded with NO_WRAP, turned into text with
                // TextEncoding.CHARSET, and stays null if the key is absent.
                case "uuid":
                    uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), TextEncoding.CHARSET);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, so the caller's reader is left just past this object.
        jsonReader.endObject();
        // Both required longs present means bitField0 == 3. For example,
        // {"baseAddress":4096,"size":8192,"name":"libx"} yields an object whose uuid is null.
        if (bitField0 == 3 && name != null) {
            return new ViewBindingProperty(
                    name,
                    uuid,
                    baseAddress,
                    size
            );
        }
        // Collects each missing required key with a leading space. An object with only "name"
        // gives " baseAddress size", which goes into the IllegalStateException message.
        StringBuilder sb = new StringBuilder();
        if ((bitField0 & 1) == 0) {
            sb.append(" baseAddress");
        }
        if ((bitField0 & 2) == 0) {
            sb.append(" size");
        }
        if (name == null) {
            sb.append(" name");
        }
        throw new IllegalStateException(android.support.v4.media.c.h("Missing required properties:", sb));
    }
}
