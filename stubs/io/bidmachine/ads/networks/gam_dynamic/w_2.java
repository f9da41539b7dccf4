// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine.ads.networks.gam_dynamic;

public class w_2 {
    public static Object d(w_2 target, String value) {
        return null;
    }
}
