/*
 * Creates a media capabilities builder and sets the language region recorded on a track change
 * event.
 */
package androidx.compose.ui.graphics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;

public final class p_2 {
    public static ApplicationMediaCapabilities.Builder c() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static void e(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
}
