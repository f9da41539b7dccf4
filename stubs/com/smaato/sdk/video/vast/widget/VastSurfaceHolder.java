// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.widget;

public class VastSurfaceHolder {
    public interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed(android.view.Surface p0);
    }
    public interface OnSurfaceAvailableListener {
        void onSurfaceAvailable(android.view.Surface p0, int p1, int p2);
    }
}
