/*
 * Dialog button handler that acts only when the view model reports unsaved changes.
 */
package consent.adprefs

import android.content.DialogInterface

internal class ExitClickListener(
    private val fragment: AdPrefsFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val hasChanges = fragment.getViewModel().hasChanges
        if (hasChanges) {
            val viewModel = fragment.getViewModel()
            // Cleared first, so onBackPressed runs with hasChanges already false.
            viewModel.hasChanges = false
            viewModel.onBackPressed()
        }
    }

}
