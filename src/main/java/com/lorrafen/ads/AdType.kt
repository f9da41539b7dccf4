package com.lorrafen.ads

enum class AdType(val apiName: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded")
}

/** The name an ad type has in analytics events. */
fun analyticsName(type: AdType): String = type.apiName
