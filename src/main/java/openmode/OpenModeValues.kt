package openmode

/** The privacy settings page's open modes as they go in its arguments. */
object OpenModeValues {
    /** 1 = opened from the game, 2 = from the consent flow; anything else counts as 1. */
    fun toValue(mode: Int): Int = if (mode == 2) 2 else 1
}
