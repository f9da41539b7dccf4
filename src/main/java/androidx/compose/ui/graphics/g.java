/*
 * Wraps creation of job work items and registration of broadcast receivers.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class g {
    /**
     * Wraps an intent as a work item of the kind f.f enqueues onto a job.
     */
    public static JobWorkItem b(Intent intent) {
        return new JobWorkItem(intent);
    }

    /**
     * Flag 4 registers the receiver as not exported. The return value is a matching sticky
     * broadcast, if one exists.
     */
    public static Intent c(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 4);
    }
}
