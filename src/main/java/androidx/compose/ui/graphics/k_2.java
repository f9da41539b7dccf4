/*
 * Registers exported receivers and seeks media to the nearest sync frame.
 */
package androidx.compose.ui.graphics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;

public final class k_2 {
    public static Intent c(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 2 registers the receiver as exported, so other apps can send to it, unlike the flag
        // 4 used in d, g and h.
        return context.registerReceiver(receiver, filter, 2);
    }

    public static void i(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }

    public static void j(MediaPlayer mediaPlayer, long timeUs) {
        // Mode 2 seeks to the sync frame closest to the given position, whether before or after
        // it.
        mediaPlayer.seekTo(timeUs, 2);
    }
}
