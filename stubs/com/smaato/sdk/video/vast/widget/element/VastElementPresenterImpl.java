// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenterImpl {
    public static void a(VastElementPresenterImpl p0, VastElementException p1, VastElementPresenter.Listener p2) { }
    public static void b(VastElementPresenterImpl p0, VastElementView p1) { }
    public static void d(String p0, VastElementPresenter.Listener p1) { }
    public void onError(VastElementException p0) { }
}
