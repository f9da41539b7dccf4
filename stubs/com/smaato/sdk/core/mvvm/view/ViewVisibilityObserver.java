// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.mvvm.view;

public interface ViewVisibilityObserver {
    public static void handleViewVisibility(ViewVisibilityObserver p0, android.view.View p1) { }
}
