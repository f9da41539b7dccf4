// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.browser;

public class BrowserClickHandler {
    public Object listener;
    public static class ClickListener {
        public BrowserClickHandler owner;
    }
}
