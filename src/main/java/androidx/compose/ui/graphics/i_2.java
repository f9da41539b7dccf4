/*
 * Supplies a fixed thirty-minute duration and marks a view as important for autofill; mode 1 is
 * the platform's yes value.
 */
package androidx.compose.ui.graphics;

import android.view.View;

import java.time.Duration;

public final class i_2 {
    public static Duration d() {
        return Duration.ofMinutes(30);
    }

    public static void g(View view) {
        view.setImportantForAutofill(1);
    }
}
