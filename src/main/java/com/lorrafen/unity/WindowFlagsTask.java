/*
 * Runnable whose action code picks the work. Code 0 clears the show-when-locked and
 * dismiss-keyguard flags from UnityUtils.activity's window. Code 1 calls
 * com.vungle.ads.internal.executor.g.a, and any other value calls ModelManager.a.
 */
package com.lorrafen.unity;

import android.view.WindowManager;

import com.facebook.appevents.ml.ModelManager;

public final class WindowFlagsTask implements Runnable
{
    public final int action;

    public WindowFlagsTask(int action)
    {
        this.action = action;
    }

    @Override
    public final void run()
    {
        switch (this.action)
        {
            case 0:
                // Requires UnityUtils.activity to be set; UnityUtils.initialize assigns it before
                // posting action 0.
                UnityUtils.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                UnityUtils.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

                return;
            case 1:
                com.vungle.ads.internal.executor.g.a();
                return;
            default:
                ModelManager.a();
                return;
        }
    }
}
