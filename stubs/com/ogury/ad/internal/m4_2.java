// Stand-in for Ogury's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.ogury.ad.internal;

public class m4_2 {
    public static void a() {
    }
}
