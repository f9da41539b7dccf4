// Stand-in for InMobi's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.inmobi.media;

public class Kb {
    public static void a(Kb target, java.util.Map values) {
    }
}
