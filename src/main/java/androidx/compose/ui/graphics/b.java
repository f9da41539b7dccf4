/*
 * Creates a notification builder bound to the given context and posting to the named channel id.
 */
package androidx.compose.ui.graphics;

import android.app.Notification;
import android.content.Context;

public final class b {
    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
