// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Icon {
    public static class Builder {
        public void setApiFramework(String p0) { }
        public void setHeight(Float p0) { }
        public void setOffset(String p0) { }
        public void setPxRatio(Float p0) { }
        public void setWidth(Float p0) { }
        public void setXPosition(String p0) { }
        public void setYPosition(String p0) { }
    }
}
