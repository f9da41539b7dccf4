// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class JavaScriptResource {
    public static class Builder {
        public void setApiFramework(String p0) { }
        public void setBrowserOptional(String p0) { }
        public void setUri(String p0) { }
    }
}
