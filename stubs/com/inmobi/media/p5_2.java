// Stand-in for InMobi's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.inmobi.media;

public class p5_2 {
    public static void c(p5_2 target, String value) {
    }
}
