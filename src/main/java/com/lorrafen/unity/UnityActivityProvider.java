/*
 * Returns UnityPlayer's current activity, or null when it is unset or when reading it throws any
 * exception or error, so callers must check for null.
 */
package com.lorrafen.unity;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.unity3d.player.UnityPlayer;

public final class UnityActivityProvider
{

    @Nullable
    public static Activity getCurrentActivity()
    {
        Activity activity = null;
        try
        {
            activity = UnityPlayer.currentActivity;
        }
        catch (Error ex)
        {
        }
        catch(Exception ex)
        {
        }
        return activity;
    }

}
