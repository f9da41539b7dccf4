/*
 * Suspending extension on y_2: calls m(Long.MAX_VALUE), then readBytes on that.
 */
package app.attributes

import io.ktor.utils.io.y_2

internal suspend fun y_2.toByteArray() =
    m(Long.MAX_VALUE)
        .readBytes()
