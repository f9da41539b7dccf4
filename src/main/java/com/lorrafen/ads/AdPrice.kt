package com.lorrafen.ads

/** The revenue of a loaded or shown ad, the price floor of the next post-bid auction. */
data class AdPrice(val value: Double)
