package com.lorrafen.ads

import android.app.Activity

/** The packages whose activities show ads: the ad networks' SDKs. */
private val adPackages = listOf(
    "com.applovin.", "com.ironsource.", "com.unity3d.ads.", "com.unity3d.services.", "com.vungle.",
    "com.mbridge.", "com.moloco.", "com.mobilefuse.", "com.ogury.", "net.pubnative.", "com.bytedance.",
    "com.google.android.gms.ads.", "com.facebook.ads.", "com.inmobi.", "com.smaato.", "io.bidmachine.",
    "com.amazon.device.ads."
)

/** Whether this activity is an ad network's full-screen ad. */
fun Activity.isAdActivity(): Boolean {
    val name = javaClass.name
    return adPackages.any { name.startsWith(it) }
}
