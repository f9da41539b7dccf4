// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class InLine {
    public static class Builder {
        public void setAdServingId(String p0) { }
        public void setAdTitle(String p0) { }
        public void setDescription(String p0) { }
    }
}
