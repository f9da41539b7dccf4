package androidx.core.widget;

import android.graphics.Color;

import com.lorrafen.unity.UnityUtils;

/**
 * One of the app's merged Runnables (not AndroidX's); kind 2 sets the navigation bar's colour
 * from Unity's RGBA (0-255 each) on the UI thread.
 */
public final class c implements Runnable
{
    public final Object target;
    public final int kind;

    public c(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 2:
                final int[] rgba = (int[]) this.target;
                UnityUtils.activity.getWindow().setNavigationBarColor(Color.argb(rgba[3], rgba[0], rgba[1], rgba[2]));
                return;
        }
    }
}
