/*
 * Reads the component at index 1 of the color's model, the green channel for an RGB color.
 */
package androidx.compose.ui.graphics;

public final class o_2 {
    public static float a(android.graphics.Color color) {
        return color.getComponent(1);
    }
}
