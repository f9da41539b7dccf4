// Stand-in for Unity Ads' SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void b(ShowOperationState target, String value) {
    }
}
