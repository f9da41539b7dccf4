package sj

import android.content.DialogInterface

/** Reports the rate dialog closed, after either button. */
class LatFilterCollector(private val presenter: RateDialogPresenter) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        presenter.onClosed()
    }
}
