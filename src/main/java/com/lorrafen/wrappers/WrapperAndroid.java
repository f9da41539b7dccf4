package com.lorrafen.wrappers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Lifecycle hooks of the launcher. The link that opened the app is kept for Unity by
 * SplashActivity itself (UnityUtils.GetDeepLink); nothing else here is implied by the code.
 */
public final class WrapperAndroid
{
    public static void OnCreate(Activity activity, Bundle savedInstanceState)
    {
    }

    public static void OnPause(Activity activity)
    {
    }

    public static void OnResume(Activity activity)
    {
    }

    public static void OnNewIntent(Activity activity, Intent intent)
    {
    }
}
