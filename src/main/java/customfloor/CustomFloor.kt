package customfloor

import com.lorrafen.ads.AdPrice

/** A floor set for one request instead of the configured one; null price: none. */
data class CustomFloor(val price: AdPrice? = null)
