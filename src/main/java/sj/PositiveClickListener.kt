/*
 * Records the rate choice, which also opens the store, then finishes the dialog's activity.
 */
package sj

import android.app.Activity
import android.content.DialogInterface

/** The rate dialog's rate button. */
class PositiveClickListener(private val presenter: RateDialogPresenter, private val activity: Activity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.onRate()
        activity.finish()
    }
}
