// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Verification {
    public static class Builder {
        public void setVendor(String p0) { }
        public void setVerificationParameters(String p0) { }
    }
}
