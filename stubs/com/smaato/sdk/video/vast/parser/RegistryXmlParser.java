// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.parser;

public class RegistryXmlParser {
    public static void c(String p0, String p1, com.smaato.sdk.core.util.fi.Consumer p2) { }
}
