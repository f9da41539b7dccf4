// Stand-in for Unity's LevelPlay SDK: what is known of a loaded ad.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private final String adUnitId;
    private final String adNetwork;
    private final String instanceId;
    private final String instanceName;
    private final String creativeId;
    private final double revenue;

    public LevelPlayAdInfo(String adUnitId, String adNetwork, String instanceId, String instanceName,
                           String creativeId, double revenue) {
        this.adUnitId = adUnitId;
        this.adNetwork = adNetwork;
        this.instanceId = instanceId;
        this.instanceName = instanceName;
        this.creativeId = creativeId;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getCreativeId() {
        return creativeId;
    }

    /** The impression's revenue in USD. */
    public double getRevenue() {
        return revenue;
    }
}
