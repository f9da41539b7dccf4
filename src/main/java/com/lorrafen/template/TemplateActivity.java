package com.lorrafen.template;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lorrafen.unity.UnityUtils;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity (Unity's player), opened by SplashActivity once consent is done.
 */
public class TemplateActivity extends UnityPlayerActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            UnityUtils.initialize(this);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
