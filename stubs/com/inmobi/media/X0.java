// Stand-in for InMobi's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.inmobi.media;

public class X0 {
    public static void b(k_2 target, String value) {
    }
}
