// Stand-in for Smaato's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.smaato.sdk.video.vast.parser;

public class InLineParser {
    public static void addParseError(java.util.List p0, Exception p1) { }
    public static void l(java.util.List p0, Exception p1) { }
    public static void m(java.util.List first, java.util.List second, ParseResult result) {
    }
}
