// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.widget;

public class RichMediaAdContentView {
    public static void applyResizeManager(RichMediaAdContentView p0, ResizeManager p1) { }
    public static void f(RichMediaAdContentView p0, com.smaato.sdk.richmedia.widget.e p1) { }
    public static void g(RichMediaAdContentView p0, com.smaato.sdk.core.util.Whatever p1) { }
    public static void i(RichMediaAdContentView p0, RichMediaAdContentView.Callback p1, com.smaato.sdk.core.util.Whatever p2) { }
    public interface Callback {
        void onUseCustomClose(Boolean p0);
    }
}
