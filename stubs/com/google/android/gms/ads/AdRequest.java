// Stand-in for Google Mobile Ads' ad request (built empty; the stand-in asks nothing of it).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
