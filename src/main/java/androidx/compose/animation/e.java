/*
 * Collects unrelated callback, creator and factory interfaces behind one integer kind, which only
 * apply and onCompleted read. The static helpers cover integer scaling, string building, Compose
 * node updates, event creation, logging and JSON checks without an instance. The component
 * callback holds the one shared state: every provider it returns gets the same lazily created
 * SingletonHolder, while its dependency set is rebuilt on each call.
 */
package androidx.compose.animation;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;

import com.applovin.impl.b7_2;
import com.applovin.impl.f9_2;
import com.applovin.impl.ge_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.pe_2;
import com.applovin.impl.tl_2;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.gms.internal.play_billing.zzbi;

import io.bidmachine.media3.common.MediaItem;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

import mv.ComposeSetter;

import net.pubnative.lite.sdk.analytics.ReportingEvent;

import org.json.JSONObject;

import zl.ComponentContainer;
import zl.ComponentDependency;

public final class e implements DoubleFunction, b7_2.b, o2_2.a_2, Function, FeatureManager.Callback, Bundleable.Creator,
        zl.ComponentCallback, io.bidmachine.media3.common.Bundleable.Creator, ol.Configurable {
    // Selects which of the shared bodies the interface methods run.
    public final int kind;

    public e(int i) {
        this.kind = i;
    }

    /**
     * Multiplies before dividing so less is lost to truncation: value 7, numerator 3, denominator
     * 2, offset 1 gives 21 / 2 = 10, plus 1 is 11, whereas dividing first would give 10; a zero
     * denominator throws ArithmeticException and a large product wraps.
     */
    public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns the builder unfinished so the caller can keep appending before calling toString.
     */
    public static StringBuilder startBuilder(String prefix, SimpleTypeMarker simpleTypeMarker, String suffix) {
        return new StringBuilder(prefix).append(simpleTypeMarker).append(suffix);
    }

    /**
     * Applies the measure policy on composer and the density on densityComposer, then hands back
     * the layout direction setter without applying it, so the caller must set layout direction
     * itself.
     */
    public static ComposeSetter setMeasurePolicyAndDensity(ComposeUiNode.Companion companion, Composer composer,
            MeasurePolicy measurePolicy, Composer densityComposer, Density density) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(densityComposer, density, companion.getSetDensity());
        return companion.getSetLayoutDirection();
    }

    public static ReportingEvent newReportingEvent(String eventType) {
        ReportingEvent event = new ReportingEvent();
        event.setEventType(eventType);
        return event;
    }

    /**
     * The caller's builder is mutated, and its whole accumulated contents are logged, not just
     * text.
     */
    public static void appendAndLog(StringBuilder sb, String text, ByteDanceMediationAdapter byteDanceMediationAdapter) {
        sb.append(text);
        byteDanceMediationAdapter.log(sb.toString());
    }

    /**
     * optBoolean yields false for a missing or non-boolean key, so an expected FALSE matches an
     * absent key; the result is boxed before equals, and a null expected throws
     * NullPointerException.
     */
    public static boolean optBooleanEquals(JSONObject jSONObject, String key, Boolean expected) {
        return expected.equals(jSONObject.optBoolean(key));
    }

    /**
     * The three trailing terms are added unchanged, and int overflow wraps silently.
     */
    public static int sizeSum(int value, int first, int second, int third) {
        return zzbi.zzx(value) + first + second + third;
    }

    @Override // com.applovin.impl.o2_2.a_2
    public o2_2 a(Bundle bundle) {
        return f9_2.b(bundle);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Kinds 6 and 7 need a tl_2 argument; any other kind casts to the io.bidmachine Bundleable
        // and returns its bundle.
        switch (this.kind) {
            case 6:
                return ge_2.y((tl_2) obj);
            case 7:
                return pe_2.i((tl_2) obj);
            default:
                return ((io.bidmachine.media3.common.Bundleable) obj).toBundle();
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle_2(Bundle bundle) {
        return CueGroup.a(bundle);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        return Rgb.h(d);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        switch (this.kind) {
            case 9:
                FacebookSdk.c(z);
                return;
            default:
                AppEventsManager$start$1.j(z);
                return;
        }
    }

    @Override // com.applovin.impl.b7_2.b
    public void a() {
        b7_2.b.d();
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public io.bidmachine.media3.common.Bundleable fromBundle(Bundle bundle) {
        return MediaItem.LocalConfiguration.a(bundle);
    }

    @Override // zl.ComponentCallback
    public Object create(ComponentContainer componentContainer) {
        Set dependencies = componentContainer.setOf(ComponentDependency.of(hn.InjectedType.class));
        // Lazily creates the shared holder with double-checked locking.
        hn.SingletonHolder singletonHolder = hn.SingletonHolder.instance;
        // The second read inside the lock matters: another thread may store an instance between
        // the first check and acquiring the monitor, and without it two holders could be created.
        if (singletonHolder == null) {
            synchronized (hn.SingletonHolder.class) {
                singletonHolder = hn.SingletonHolder.instance;
                if (singletonHolder == null) {
                    singletonHolder = new hn.SingletonHolder();
                    hn.SingletonHolder.instance = singletonHolder;
                }
            }
        }
        return new hn.DependencyProvider(dependencies, singletonHolder);
    }
}
