package app.ironsource.banner

import com.unity3d.mediation.LevelPlayAdInfo

/** The listener of a loaded LevelPlay banner's view: a tap on the shown banner makes it clicked. */
internal class InterstitialDalvaVelListener(
    private val ad: LevelPlayBannerAd
) : LevelPlayBannerAdViewListener() {

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        ad.transitionTo(2)
    }
}
