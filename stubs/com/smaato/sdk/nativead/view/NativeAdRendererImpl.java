// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.nativead.view;

public class NativeAdRendererImpl {
    public static void attachRichMediaView(NativeAdRendererImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { }
    public static void detachRichMediaView(NativeAdRendererImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { }
}
