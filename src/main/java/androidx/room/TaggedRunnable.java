/*
 * Wraps a three-argument action in a Runnable, picking the action by an integer kind. Kind 0
 * routes a query and its program to the interceptor database, kind 1 has its own target, and every
 * other value shares a default.
 */
package androidx.room;

import android.content.Context;
import android.webkit.ValueCallback;

import androidx.sqlite.db.SupportSQLiteQuery;

// Runs one of several three-argument callbacks, chosen by kind.
public final class TaggedRunnable implements Runnable {
    /**
     * First argument of the chosen call; its required type depends on kind, as do the types of the
     * other two.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Branch selector: 0 and 1 name a case, and any other value runs the default.
     */
    public final int kind;

    /**
     * Unlike the single-target runnables, the kind comes last here.
     */
    public TaggedRunnable(Object firstArg, Object secondArg, Object thirdArg, int sourceKind) {
        this.kind = sourceKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Kind 0 expects a database, query and program; kind 1 a target, a String and a
        // ValueCallback; any other kind a target, a b instance and a Context.
        switch (kind) {
            case 0:
                QueryInterceptorDatabase

                        .r((QueryInterceptorDatabase) this.firstArg, (SupportSQLiteQuery) this.secondArg, (QueryInterceptorProgram) this.thirdArg);
                break;
            case 1:
                com.amazon.aps.ads.util.adview.g

                        .d((com.amazon.aps.ads.util.adview.g) this.firstArg, (String) this.secondArg, (ValueCallback) this.thirdArg);
                break;
            default:
                com.applovin.impl.sdk.l_2

                        .b((com.applovin.impl.sdk.l_2) this.firstArg, (com.applovin.impl.sdk.ad.b) this.secondArg, (Context) this.thirdArg);
                break;
        }
    }
}
