/*
 * Carries three captured objects and a case number. run() passes them to one of four calls. The
 * last call hands an intent to a processor and then completes a task source.
 */
package androidx.room;

import android.content.Intent;

import com.applovin.impl.gc_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import intents.IntentProcessor;

public final class d implements Runnable {

    /**
     * The values 0, 1 and 2 select the first three calls. Any other value reaches the intent
     * branch.
     */
    public final int b;
    public final Object d;
    public final Object c;
    public final Object f;

    /**
     * first goes to d, second to c and third to f. Every case reads them back in that order, d
     * then c then f.
     */
    public d(Object first, Object second, Object third, int type) {
        this.b = type;
        this.d = first;
        this.c = second;
        this.f = third;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) d, (String) c, (Object[]) f);
                return;
            }
            case 1: {
                gc_2.m((MaxAdReviewListener) d, (String) c, (MaxAd) f);
                return;
            }
            case 2: {
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) d, (DrmSessionEventListener) c, (Exception) f);
                return;
            }
            default: {
                // reading the static field makes sure the processor class is initialized
                int counter = IntentProcessor.counter;
                IntentProcessor handler = (IntentProcessor) d;
                Intent intent = (Intent) c;
                TaskCompletionSource<?> source = (TaskCompletionSource<?>) f;
                // The finally block completes the task source with a null result even when
                // handleIntent throws. Anything watching its task sees completion, and the
                // exception still propagates out of run().
                try {
                    handler.handleIntent(intent);
                } finally {
                    source.setResult(null);
                }
            }
        }
    }
}
