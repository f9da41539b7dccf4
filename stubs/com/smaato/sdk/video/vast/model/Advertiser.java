// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Advertiser {
    public static class Builder {
        public void setId(String p0) { }
        public void setName(String p0) { }
    }
}
