/*
 * Creates a playback error event builder and sets the video frame rate recorded on a track change
 * event.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.TrackChangeEvent;

public final class q_2 {
    public static PlaybackErrorEvent.Builder c() {
        return new PlaybackErrorEvent.Builder();
    }

    public static void e(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}
