// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.nativead.viewmodel;

public class NativeAdViewModel {
    public java.lang.ref.WeakReference<Object> nativeAdRendererRef;
    public static void handleAdError(NativeAdViewModel p0, Throwable p1) { }
    public static void handleAdResponse(NativeAdViewModel p0, com.smaato.sdk.core.mvvm.model.AdResponse p1) { }
    public static class RendererHolder {
        public NativeAdViewModel owner;
    }
}
