package banner

/**
 * Snapshot of [BannerContainerImpl]'s key properties that keeps hash codes instead of
 * live object references.
 */
internal data class BannerContainerSnapshot(
    val contextHashCode: Int,
    val frameLayoutHashCode: Int,
    val bannerHeight: Int,
    val verticalOffsetPx: Int,
    val bannerPosition: BannerPosition,
)
