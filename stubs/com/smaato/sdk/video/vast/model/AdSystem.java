// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class AdSystem {
    public static class Builder {
        public void setServerName(String p0) { }
        public void setVersion(String p0) { }
    }
}
