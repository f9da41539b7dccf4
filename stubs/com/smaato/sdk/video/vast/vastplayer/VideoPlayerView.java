// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.vastplayer;

public class VideoPlayerView {
    public void changeMuteIcon(boolean muted) { }
    public static void attachSurface(android.view.Surface p0, VideoSurfaceController p1) { }
    public static void notifySurfaceAvailable(android.view.Surface p0, VastPlayerListener p1) { }
    public void setSkipButtonSize(int p0) { }
    public void setVideoPlayerPresenter(com.smaato.sdk.video.vast.vastplayer.b p0) { }
}
