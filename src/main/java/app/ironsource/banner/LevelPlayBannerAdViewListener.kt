package app.ironsource.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

/** A LevelPlay banner view listener that ignores every callback it does not override. */
internal open class LevelPlayBannerAdViewListener : com.unity3d.mediation.banner.LevelPlayBannerAdViewListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {}

    override fun onAdLoadFailed(error: LevelPlayAdError) {}

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {}
}
