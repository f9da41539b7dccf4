/*
 * Removes a fixed notification channel, seeks media precisely, and sets a value on a video view.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationManager;
import android.media.MediaPlayer;

import com.unity3d.services.ads.video.VideoPlayerView;

public final class l_2 {
    public static void d(NotificationManager notificationManager) {
        // Deletes the channel that m_2.b creates under the same id.
        notificationManager.deleteNotificationChannel("request_permission_channel");
    }

    public static void e(MediaPlayer mediaPlayer, long timeUs) {
        // Mode 3 seeks to the closest frame, which need not be a sync frame.
        mediaPlayer.seekTo(timeUs, 3);
    }

    public static void g(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(0);
    }
}
