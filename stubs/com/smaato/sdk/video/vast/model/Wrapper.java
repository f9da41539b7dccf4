// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class Wrapper {
    public static class Builder {
        public void setAdVerifications(java.util.List p0) { }
        public void setAllowMultipleAds(Boolean p0) { }
        public void setCreatives(java.util.List p0) { }
        public void setFallbackOnNoAd(Boolean p0) { }
        public void setFollowAdditionalWrappers(Boolean p0) { }
        public void setVastAdTagUri(String p0) { }
    }
}
