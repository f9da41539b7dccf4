/*
 * Dialog button handler that calls save on the fragment's view model, whichever button was
 * clicked.
 */
package consent.adprefs

import android.content.DialogInterface

internal class ProceedClickListener(
    private val fragment: AdPrefsFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.getViewModel().save()
    }

}
