// Stand-in for Unity's player (the engine is not rebuilt here): the members that the app calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    /** The game's activity, set when it is created. */
    public static Activity currentActivity;

    /** The engine's side: what a script's method would receive. */
    public interface MessageReceiver
    {
        void onMessage(String gameObject, String methodName, String message);
    }

    public static volatile MessageReceiver receiver;

    /** Delivers a message to a method of a game object. */
    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        MessageReceiver r = receiver;
        if (r != null)
        {
            r.onMessage(gameObject, methodName, message);
        }
        else
        {
            Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
        }
    }
}
