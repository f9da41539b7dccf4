// Stand-in for Unity's LevelPlay SDK: why an init failed.
package com.unity3d.mediation;

public final class LevelPlayInitError {
    private final String errorMessage;

    public LevelPlayInitError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
