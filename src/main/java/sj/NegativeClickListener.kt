/*
 * Records the not-now choice, then finishes the activity that hosts the dialog.
 */
package sj

import android.app.Activity
import android.content.DialogInterface

/** The rate dialog's not-now button. */
class NegativeClickListener(private val presenter: RateDialogPresenter, private val activity: Activity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.onCancel()
        activity.finish()
    }
}
