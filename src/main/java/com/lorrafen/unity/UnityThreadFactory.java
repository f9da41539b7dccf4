/*
 * Gives every new thread the same name, Unity-Plugin-Thread.
 */
package com.lorrafen.unity;

import java.util.concurrent.ThreadFactory;

public final class UnityThreadFactory implements ThreadFactory
{

    @Override
    public final Thread newThread(Runnable r)
    {
        return new Thread(r, "Unity-Plugin-Thread");
    }

}
