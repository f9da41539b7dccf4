// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class UniversalAdId {
    public static class Builder {
        public void setIdRegistry(String p0) { }
        public void setIdValue(String p0) { }
        public void setValue(String p0) { }
    }
}
