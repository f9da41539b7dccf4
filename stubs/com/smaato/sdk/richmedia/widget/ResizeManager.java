// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.widget;

public class ResizeManager {
    public ResizableView resizableView;
    public static class ResizableView {
        public android.view.View getCloseButton() { return null; }
    }
    public interface Listener {
        void onCloseClicked(android.view.View closeButton);
        void onResizeFailed(String p0);
    }
}
