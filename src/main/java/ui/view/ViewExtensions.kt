package ui.view

import android.view.View

/**
 * Extensions related to [View]
 */

internal fun View.checkViewName(name: String) {
    // No checks are made on the view
}
