/*
 * Supplies its value by calling DefaultPlaybackSessionManager.a() again on every get and keeps
 * nothing.
 */
package com.google.android.exoplayer2.analytics;

public final class j0_2 implements functions.ViewBindingProperty {
    @Override // functions.ViewBindingProperty
    public final Object get() {
        return DefaultPlaybackSessionManager.a();
    }
}
