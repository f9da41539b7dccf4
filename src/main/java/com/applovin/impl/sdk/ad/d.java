package com.applovin.impl.sdk.ad;

import android.content.Context;

import com.lorrafen.unity.ZendeskTicketsUpdateFromUnity;

import io.reactivex.functions.Function;

/**
 * One of the app's merged Functions; kind 1 turns the installation id into the configuration of a
 * support screen.
 */
public final class d implements Function
{
    public final Object target;
    public final int kind;

    public d(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value)
    {
        switch (this.kind)
        {
            case 1:
                return ZendeskTicketsUpdateFromUnity.buildRequestConfig((Context) this.target, (String) value);
        }
        throw new IllegalStateException("kind " + this.kind);
    }
}
