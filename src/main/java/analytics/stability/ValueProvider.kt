/*
 * Zero-argument provider whose kind picks the value: kind 0 returns the owner's ANR pre-detection
 * config, kind 1 returns field w of the target, and any other kind returns a URL path.
 */
package analytics.stability

internal class ValueProvider(
    val target: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as AdsManager).config.anrPreDetection
            1 -> (target as com.moloco.sdk.internal.publisher.nativead.c).w
            else -> {
                val url = target as ft.s0_2
                val empty = url.d.isEmpty()
                var path = ""
                if (!empty) {
                    // Skip the scheme name and the "://" that follows it
                    val start = url.a.a.length + 3
                    val urlString = url.i
                    val pathStart = urlString.indexOf('/', start)
                    if (pathStart != -1) {
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                        if (pathEnd == -1) {
                            path = urlString.substring(pathStart)
                        } else {
                            path = urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                path
            }
        }
    }
}
