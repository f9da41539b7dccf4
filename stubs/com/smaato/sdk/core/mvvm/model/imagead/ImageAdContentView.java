// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.mvvm.model.imagead;

public class ImageAdContentView {
    public static void setClickListener(android.view.View p0, android.view.View.OnClickListener p1) { }
}
