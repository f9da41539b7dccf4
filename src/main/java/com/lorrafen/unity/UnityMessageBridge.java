/*
 * Shared static slots; UnityMessage.send drops messages while mainHandler is null.
 */
package com.lorrafen.unity;

import android.os.Handler;

import androidx.annotation.Nullable;

public final class UnityMessageBridge
{

    @Nullable
    public static Handler mainHandler;
    @Nullable
    public static JavaMessageHandler messageHandler;

}
