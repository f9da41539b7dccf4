/*
 * Wraps one deferred two-argument action in a Runnable. The constructor stores a kind and two
 * objects. When run() executes, it casts both to the types that kind's case expects and passes
 * them on. Kind 8 is different: it computes a pending result and completes a task source with it.
 */
package androidx.room;

import android.webkit.WebView;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.applovin.impl.he_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.q1_2;
import com.applovin.impl.tr_2;
import com.applovin.impl.wq;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.D5;
import com.inmobi.media.Kb;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.smaato.sdk.core.linkhandler.LinkHandler;

import io.bidmachine.media3.common.util.Util;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import java.util.List;
import java.util.Map;

import messaging.PendingResult;

import playable.PlayableEvent;
import playable.PlayableViewModel;

// Runs one of several two-argument callbacks, chosen by kind.
public final class TwoArgRunnable implements Runnable {
    /**
     * First argument of the chosen call; in most cases it is the object acted on, but kind 0 puts
     * a Runnable here.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Branch selector: 0 through 13 name a case, and any other value reaches the default branch.
     */
    public final int kind;

    /**
     * The kind comes first here, before the two arguments, unlike the other runnables in this
     * package.
     */
    public TwoArgRunnable(int targetKind, Object argA, Object argB) {
        this.kind = targetKind;
        this.firstArg = argA;
        this.secondArg = argB;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 takes the Runnable first and the executor second, the reverse of the
                // receiver-first order most cases use.
                TransactionExecutor.a((Runnable) this.firstArg, (TransactionExecutor) this.secondArg);
                break;
            case 1:
                ConstraintTracker

                        .a((List) this.firstArg, (ConstraintTracker) this.secondArg);
                break;
            case 2:
                MaxAdViewImpl

                        .j((MaxAdViewImpl) this.firstArg, (he_2) this.secondArg);
                break;
            case 3:
                q1_2.a_2.e((q1_2.a_2) this.firstArg, (Exception) this.secondArg);
                break;
            case 4:
                tr_2.f((WebView) this.firstArg, (String) this.secondArg);
                break;
            case 5:
                wq.a_2.h((wq.a_2) this.firstArg, (String) this.secondArg);
                break;
            case 6:
                LinkHandler.a((LinkHandler) this.firstArg, (List) this.secondArg);
                break;
            case 7:
                com.vungle.ads.internal.network.e

                        .a((com.vungle.ads.internal.network.e) this.firstArg, (String) this.secondArg);
                break;
            case 8:
                {
                    // Completes the task with the computed result, or with the failure.
                    TaskCompletionSource completionSource = (TaskCompletionSource) this.secondArg;
                    PendingResult pendingResult = (PendingResult) this.firstArg;
                    try {
                        // compute() runs on whatever thread runs this Runnable, and its value
                        // becomes the task's result.
                        completionSource.setResult(pendingResult.compute());
                    } catch (Exception e) {
                        // Any Exception from compute() becomes the task's failure instead of
                        // escaping run(); Errors are not caught and still propagate.
                        completionSource.setException(e);
                    }
                    break;
                }
            case 9:
                Util.c((PlayableViewModel) this.firstArg, (PlayableEvent) this.secondArg);
                break;
            case 10:
                FullScreenAd

                        .i((FullScreenAd) this.firstArg, (io.bidmachine.rendering.model.Error) this.secondArg);
                break;
            case 11:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.firstArg, (IronSourceError) this.secondArg);
                break;
            case 12:
                D5.a((Map) this.firstArg, (String) this.secondArg);
                break;
            case 13:
                Kb

                        .a((Kb) this.firstArg, (String) this.secondArg);
                break;
            // Kinds outside 0 through 14 and negative kinds pass two Strings to this branch.
            default:
                ViewOnClickListener.Companion.a((String) this.firstArg, (String) this.secondArg);
                break;
        }
    }
}
