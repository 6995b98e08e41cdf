/*
 * A stateless singleton, so one instance serves every overwrite dialog, and a refusal only closes
 * it.
 */
package app.ui.controls

import android.content.DialogInterface

/** Declines an overwrite: both profiles stay as they are. */
object NoClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
