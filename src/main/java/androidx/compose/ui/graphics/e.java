package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class e {
    public static void h(NotificationChannel channel) {
        // This hides the launcher badge. It must be set before the channel is created.
        channel.setShowBadge(false);
    }
}
