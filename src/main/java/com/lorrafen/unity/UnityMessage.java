/*
 * Collects named parameters into a map and serializes them as one JSON object. It posts the
 * message name plus that JSON to UnityMessageBridge.mainHandler.
 */
package com.lorrafen.unity;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.applovin.impl.adview.o_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnityMessage
{

    @NonNull
    public final String messageName;
    @NonNull
    public final HashMap params;

    public UnityMessage(@NonNull final String messageName)
    {
        this.messageName = messageName;
        this.params = new HashMap();
    }

    public UnityMessage put(final String key, final Object value)
    {
        // A repeated key replaces the earlier value; returning this allows chained calls.
        params.put(key, value);
        return this;
    }

    public UnityMessage put(final Map<? extends String, ?> map)
    {
        params.putAll(map);
        return this;
    }

    public void send()
    {
        final String json = new JSONObject(params).toString();
        final o_2 r = new o_2(4, messageName, json);
        final Handler mainHandler = UnityMessageBridge.mainHandler;
        // While the bridge has no handler, the message is discarded, not queued.
        if (mainHandler != null)
        {
            mainHandler.post(r);
        }
    }

}
