package com.lorrafen.wrappers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrafen.unity.UnityUtils;

/**
 * Lifecycle hooks of the launcher: the link that opened the app is kept for Unity
 * (UnityUtils.GetDeepLink).
 */
public final class WrapperAndroid
{
    public static void OnCreate(Activity activity, Bundle savedInstanceState)
    {
        keepDeepLink(activity.getIntent());
    }

    public static void OnPause(Activity activity)
    {
    }

    public static void OnResume(Activity activity)
    {
    }

    public static void OnNewIntent(Activity activity, Intent intent)
    {
        keepDeepLink(intent);
    }

    private static void keepDeepLink(Intent intent)
    {
        if (intent != null && intent.getData() != null)
        {
            UnityUtils.deepLink = intent.getDataString();
        }
    }
}
