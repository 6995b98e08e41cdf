/*
 * Renames the profile in memory at once, then runs the delete, save and refresh as one disk-thread
 * task.
 */
package app.ui.controls

import android.app.AlertDialog
import android.content.DialogInterface
import app.rating.AppExecutors

/** Confirms an overwrite: the other profile of that name gives way to the edited one. */
class YesClickListener(
    private val fragment: HearingProfileFragment,
    private val name: String,
    private val position: Int,
    private val icon: Int,
    private val dialog: AlertDialog
) : DialogInterface.OnClickListener {
    override fun onClick(confirmation: DialogInterface, which: Int) {
        // Looked up before the rename, since afterwards findProfile could return the edited
        // profile itself; if the name is unchanged it may still be that profile, and save then
        // restores its row under the same id.
        val other = fragment.findProfile(name)
        val edited = fragment.profileList[position]
        edited.name = name
        edited.icon = icon
        AppExecutors.get().diskIO.execute {
            val dao = fragment.database!!.profileDao()
            if (other != null) dao.delete(other)
            dao.save(edited)
            fragment.refresh()
            dialog.dismiss()
        }
    }
}
