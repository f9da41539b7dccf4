/*
 * Small platform helpers for a notification channel lookup, a fixed instant, a job storage
 * constraint and media seeking.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.media.MediaPlayer;

import java.time.Instant;

public final class j_2 {
    public static NotificationChannel a(NotificationManager notificationManager) {
        // Returns null when no channel has this id. m_2.c creates a channel under the same id.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static Instant d() {
        // Evaluates to one millisecond before the Unix epoch.
        return Instant.ofEpochMilli(-1L);
    }

    public static void f(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static void g(MediaPlayer mediaPlayer, long timeUs) {
        // Mode 1 seeks to the sync frame at or after the given position.
        mediaPlayer.seekTo(timeUs, 1);
    }
}
