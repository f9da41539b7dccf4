// Stand-in for the MAX SDK's description of a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();

    String getPlacement();

    /** Revenue of one impression, USD. */
    double getRevenue();

    long getRequestLatencyMillis();
}
