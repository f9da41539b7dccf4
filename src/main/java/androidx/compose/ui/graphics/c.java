/*
 * Marks a notification being built as colorized, so the platform uses the notification's color as
 * its background.
 */
package androidx.compose.ui.graphics;

import android.app.Notification;

public final class c {
    public static void d(Notification.Builder builder) {
        builder.setColorized(true);
    }
}
