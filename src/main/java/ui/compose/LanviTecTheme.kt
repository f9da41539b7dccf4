/*
 * Renders the given composable content inside a MaterialTheme that uses the default light color
 * palette.
 */
package ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
internal fun LanviTecTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(),
        content = content,
    )
}
