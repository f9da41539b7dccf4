/*
 * Immutable banner size with value equality over width, height and adaptive type, letting cached
 * sizes compare and hash by content rather than identity.
 */
package ads.banner2

internal class EasyBannerSize(
    val width: Int,
    val height: Int,
    val adaptiveType: AdaptiveType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EasyBannerSize) return false

        if (width != other.width) return false
        if (height != other.height) return false
        return adaptiveType == other.adaptiveType
    }

    /**
     * Mixes the same three fields that equals compares, so equal sizes always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + adaptiveType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EasyBannerSize(width=$width, height=$height, adaptiveType=$adaptiveType)"
    }

}
