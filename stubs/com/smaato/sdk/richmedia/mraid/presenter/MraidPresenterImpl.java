// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.mraid.presenter;

public class MraidPresenterImpl {
    public static void handleCloseEvent(MraidPresenterImpl p0, com.smaato.sdk.core.util.Whatever p1) { }
    public static void handleContentView(MraidPresenterImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { }
    public static void handleUnloadEvent(MraidPresenterImpl p0, com.smaato.sdk.core.util.Whatever p1) { }
    public static void handleVisibilityChange(MraidPresenterImpl p0, Boolean p1) { }
    public static void i(MraidPresenterImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { }
    public static void j(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) { }
    public static void passToConsumer(com.smaato.sdk.core.util.Whatever p0, com.smaato.sdk.core.util.fi.Consumer p1) { }
}
