package promoevents

/** Told when a cross-promo campaign screen is shown and when it is closed. */
interface LanviTecListener {
    fun onShow()
    fun onClose()
}
