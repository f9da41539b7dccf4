package com.applovin.impl.adview;

import com.lorrafen.unity.JavaMessageHandler;
import com.lorrafen.unity.UnityMessageBridge;

/**
 * One of the app's merged Runnables; kind 4 hands a UnityMessage (name, JSON) to Unity's handler
 * on the thread it is posted to.
 */
public final class o_2 implements Runnable
{
    public final int kind;
    public final Object first;
    public final Object second;

    public o_2(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 4:
                // A handler set after the post still receives it; without one the message is dropped.
                final JavaMessageHandler handler = UnityMessageBridge.messageHandler;
                if (handler != null)
                {
                    handler.onMessage((String) this.first, (String) this.second);
                }
                return;
        }
    }
}
