/*
 * Shared predicate that is true only for sizes above zero, so zero and negatives give false.
 */
package app.minigame

import kotlin.jvm.internal.Lambda

class PositiveSizeChecker : Lambda<Boolean>(1), (Int) -> Boolean {
    override fun invoke(size: Int): Boolean = size > 0

    companion object {

        @JvmField
        val instance = PositiveSizeChecker()

    }
}
