// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.webview;

public class BaseWebViewClient {
    public static void a(String p0, BaseWebViewClient.WebViewClientCallback p1) { }
    public static void e(String p0, BaseWebViewClient.WebViewClientCallback p1) { }
    public interface WebViewClientCallback {
    }
}
