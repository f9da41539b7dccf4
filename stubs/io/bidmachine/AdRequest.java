// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine;

public class AdRequest {
    public static Object d(NetworkConfig config, String value) {
        return null;
    }
}
