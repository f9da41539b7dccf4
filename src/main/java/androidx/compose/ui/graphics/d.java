/*
 * Thin one-call wrappers over platform APIs for colors, notification channel groups, job engine
 * binders and broadcast receiver registration.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannelGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import android.app.job.JobServiceEngine;

public final class d {
    /**
     * Returns the component at index 3 of the color's model, which is alpha for an RGB color.
     */
    public static float a(android.graphics.Color color) {
        return color.getComponent(3);
    }

    public static NotificationChannelGroup c(String groupId, String name) {
        return new NotificationChannelGroup(groupId, name);
    }

    /**
     * A null receiver registers nothing: the call only returns the current sticky broadcast that
     * matches the filter, or null if there is none.
     */
    public static Intent d(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, 4);
    }

    public static IBinder f(JobServiceEngine jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    /**
     * Flag 4 is the platform's not-exported flag, so only the system and the app itself can
     * deliver broadcasts to this receiver.
     */
    public static void g(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
}
