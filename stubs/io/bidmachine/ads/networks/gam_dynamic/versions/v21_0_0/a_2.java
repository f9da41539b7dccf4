// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

public class a_2 {
    public static class c {
        public static void a(c target, com.google.android.gms.ads.AdValue value) {
        }
    }
}
