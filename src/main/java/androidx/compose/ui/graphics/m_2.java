/*
 * Creates fixed notification channels and sets job constraints, a decode color space and a value
 * on a video view.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import com.unity3d.services.ads.video.VideoPlayerView;

public final class m_2 {
    public static NotificationChannel b() {
        // Importance 3 is the platform's default level. The id and the name are the same string,
        // and l_2.d deletes this channel.
        return new NotificationChannel("request_permission_channel", "request_permission_channel", 3);
    }

    public static NotificationChannel c(String channelName) {
        // Importance 4 is the high level. The id matches the one j_2.a looks up, so only the
        // display name varies between calls.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static void g(JobInfo.Builder builder, boolean requires) {
        builder.setRequiresBatteryNotLow(requires);
    }

    public static void h(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        // Asks the decoder to produce bitmaps in this color space where it can.
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void i(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(2);
    }
}
