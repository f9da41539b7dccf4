// Stand-in for ironSource's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.ironsource;

public class ur_2 {
    public static final class a {
        public static void b(mr_2 target, ir_2 value) {
        }
    }
}
