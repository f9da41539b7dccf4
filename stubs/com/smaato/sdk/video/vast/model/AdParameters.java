// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class AdParameters {
    public static class Builder {
        public void setParameters(String p0) { }
        public void setXmlEncoded(Boolean p0) { }
    }
}
