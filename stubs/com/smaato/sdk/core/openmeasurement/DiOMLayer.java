// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.openmeasurement;

public class DiOMLayer {
    public static void registerPlugin(com.smaato.sdk.core.di.DiRegistry p0, ViewabilityPlugin p1) { }
}
