/*
 * Runnable whose action code picks what runs when it is posted. Code 0 restores the status bar
 * color captured by UnityUtils.initialize, 1 calls b3_2.M, 2 calls InMobiSdk.b, and any other
 * value calls m4_2.a.
 */
package com.lorrafen.unity;

import com.inmobi.media.b3_2;
import com.inmobi.sdk.InMobiSdk;
import com.ogury.ad.internal.m4_2;

public final class SystemUiTask implements Runnable
{
    public final int action;

    public SystemUiTask(int action)
    {
        this.action = action;
    }

    @Override
    public final void run()
    {
        switch (this.action)
        {
            case 0:
                UnityUtils.activity.getWindow().setStatusBarColor(UnityUtils.defaultStatusBarColor);
                return;
            case 1:
                b3_2.M();
                return;
            case 2:
                InMobiSdk.b();
                return;
            default:
                m4_2.a();
                return;
        }
    }
}
