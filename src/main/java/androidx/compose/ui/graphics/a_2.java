/*
 * Creates an empty platform builder for a network event metrics record.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.NetworkEvent;

public final class a_2 {
    public static NetworkEvent.Builder e() {
        return new NetworkEvent.Builder();
    }
}
