// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.vastplayer;

public class VideoPlayer {
    public float getCurrentVolume() { return 0f; }
    public long getDuration() { return 0L; }
    public interface OnVolumeChangeListener {
    }
}
