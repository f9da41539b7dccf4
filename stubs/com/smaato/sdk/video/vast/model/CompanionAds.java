// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.model;

public class CompanionAds {
    public static class Builder {
        public void setRequired(CompanionAds.Required p0) { }
    }
    public static class Required {
    }
}
