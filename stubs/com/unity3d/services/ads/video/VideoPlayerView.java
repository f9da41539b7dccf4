// Stand-in for Unity Ads' video view (not served here): a VideoView, as the merged API helpers use it; never run in this build.
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
