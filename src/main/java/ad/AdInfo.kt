package ad

import com.lorrafen.ads.AdNetwork

/** Who filled a loaded ad and at what price (revenue per mille, USD). */
data class AdInfo(val network: AdNetwork, val price: Double)
