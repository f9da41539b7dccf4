// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Extension {
    public static class Builder {
        public void setType(String p0) { }
    }
}
