// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class MediaFile {
    public static class Builder {
        public void setApiFramework(String p0) { }
        public void setBitrate(Integer p0) { }
        public void setCodec(String p0) { }
        public void setDelivery(Delivery p0) { }
        public void setFileSize(Integer p0) { }
        public void setHeight(Float p0) { }
        public void setId(String p0) { }
        public void setMaintainAspectRatio(Boolean p0) { }
        public void setMaxBitrate(Integer p0) { }
        public void setMediaType(String p0) { }
        public void setMinBitrate(Integer p0) { }
        public void setScalable(Boolean p0) { }
        public void setType(String p0) { }
        public void setUrl(String p0) { }
        public void setWidth(Float p0) { }
    }
}
