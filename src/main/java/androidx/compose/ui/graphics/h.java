/*
 * Registers receivers on a chosen handler thread and creates bitmaps with an explicit color space.
 */
package androidx.compose.ui.graphics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Handler;

public final class h {
    public static Intent c(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        // A null permission requires no sender permission, broadcasts are delivered on the
        // handler's thread, and flag 4 keeps the receiver not exported.
        return context.registerReceiver(receiver, filter, null, handler, 4);
    }

    public static Bitmap d(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // Null display metrics mean no display density is applied, so the bitmap keeps its default
        // density.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }
}
