/*
 * Wraps an AppCompat AlertDialog.Builder so the title, message, cancelable flag and both buttons
 * are set from string resource ids. Each setter returns this wrapper for chaining, and show()
 * builds, displays and returns the dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** The consent pages' dialogs, with texts given as string ids. */
class ConsentAlertDialogBuilder(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun setTitle(@StringRes id: Int) = apply { builder.setTitle(id) }
    fun setMessage(@StringRes id: Int) = apply { builder.setMessage(id) }
    fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }
    fun setPositiveButton(@StringRes id: Int, listener: DialogInterface.OnClickListener) =
        apply { builder.setPositiveButton(id, listener) }
    fun setNegativeButton(@StringRes id: Int, listener: DialogInterface.OnClickListener) =
        apply { builder.setNegativeButton(id, listener) }

    fun show(): AlertDialog = builder.show()
}
