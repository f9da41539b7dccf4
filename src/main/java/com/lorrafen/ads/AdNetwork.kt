package com.lorrafen.ads

/**
 * An ad network as the config, the events and the stored ad data name it.
 */
enum class AdNetwork(val networkName: String) {
    AppLovin("applovin"),
    IronSource("ironsource"),
    IronSourceDalvaVel("ironsource_dalvavel"),
    AdMob("admob"),
    AdMobMediation("admob_mediation"),
    AdMobNative("admob_native"),
    AdMobDalvaVel("admob_dalvavel"),
    AdMobNativeDalvaVel("admob_native_dalvavel"),
    GoogleAdManager("google_ad_manager"),
    GoogleAdManagerDalvaVel("google_ad_manager_dalvavel"),
    Unity("unity"),
    Vungle("vungle"),
    TikTok("tiktok"),
    PubNative("pubnative"),
    Ogury("ogury"),
    Moloco("moloco"),
    MobileFuse("mobilefuse"),
    Mintegral("mintegral"),
    /** The app's own cross-promo campaigns shown as interstitials. */
    LanviTec("lanvitec");

    companion object {
        /** The network with this name (any case), or null. */
        @JvmStatic
        fun fromString(name: String?): AdNetwork? =
            values().firstOrNull { it.networkName.equals(name, ignoreCase = true) }
    }
}
