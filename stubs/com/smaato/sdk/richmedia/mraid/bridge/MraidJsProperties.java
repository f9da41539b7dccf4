// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.mraid.bridge;

public class MraidJsProperties {
    public static void b(com.smaato.sdk.richmedia.mraid.exception.MraidException p0, ErrorListener p1) { }
    public static void notifyError(com.smaato.sdk.richmedia.mraid.exception.MraidException p0, ErrorListener p1) { }
}
