// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Tracking {
    public static class Builder {
        public void setOffset(String p0) { }
        public void setUrl(String p0) { }
        public void setVastEvent(VastEvent p0) { }
    }
}
