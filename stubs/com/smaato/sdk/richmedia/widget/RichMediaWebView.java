// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView {
    public interface Callback {
        void onAdViolation(String p0, String p1);
        void onUrlClicked(String p0);
    }
}
