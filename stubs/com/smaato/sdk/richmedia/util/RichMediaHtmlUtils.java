// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.util;

public class RichMediaHtmlUtils {
    public static void appendFlag(StringBuilder p0, Boolean p1) { }
    public static void appendTo(String p0, StringBuilder p1) { }
    public static void b(StringBuilder p0, Integer p1) { }
}
