// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.mraid.bridge;

public class MraidJsMethods {
    public static void dispatchMethod(String p0, com.smaato.sdk.core.util.fi.BiConsumer p1) { }
}
