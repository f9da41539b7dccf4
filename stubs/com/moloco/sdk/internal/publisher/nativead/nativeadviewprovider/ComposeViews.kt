// Stand-in for Moloco's ComposeView helper (not served here): a ComposeView that shows the given content.
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

internal fun createComposeView(context: Context, content: @Composable (Modifier) -> Unit): ComposeView =
    ComposeView(context).apply { setContent { content(Modifier) } }
