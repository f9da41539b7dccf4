// Stand-in for Unity's LevelPlay SDK: why an ad did not load.
package com.unity3d.mediation;

public final class LevelPlayAdError {
    private final String adUnitId;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
