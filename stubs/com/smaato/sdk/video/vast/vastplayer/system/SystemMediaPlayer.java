// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.vastplayer.system;

public class SystemMediaPlayer {
    public static void notifyVolumeChanged(SystemMediaPlayer p0, com.smaato.sdk.video.vast.vastplayer.VideoPlayer.OnVolumeChangeListener p1) { }
}
