// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Companion {
    public static class Builder {
        public void setAdSlotID(String p0) { }
        public void setAltText(String p0) { }
        public void setApiFramework(String p0) { }
        public void setAssetHeight(Float p0) { }
        public void setAssetWidth(Float p0) { }
        public void setCompanionClickThrough(String p0) { }
        public void setExpandedHeight(Float p0) { }
        public void setExpandedWidth(Float p0) { }
        public void setId(String p0) { }
        public void setPxRatio(Float p0) { }
        public void setRenderingMode(String p0) { }
        public void setTrackingEvents(java.util.List p0) { }
    }
}
