// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.framework;

public class VideoModuleInterface {
    public static void C(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static void j(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static void r(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static void registerModuleDependencies(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static void registerPlayerDependencies(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static void registerVastDependencies(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
    public static class C {
    }
}
