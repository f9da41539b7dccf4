// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.richmedia.injections;

public class RichMediaLightModuleInterface {
    public static void l(RichMediaLightModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static void o(RichMediaLightModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
}
