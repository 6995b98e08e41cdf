/*
 * Handles the save button of a profile dialog by reading the entered name and the icon picked in
 * the IconArrayAdapter, then validating them. The result is one of three outcomes: the validation
 * error is shown on the name field, the user is asked before another profile with that name is
 * overwritten, or the profile at position is saved. YesClickListener receives the outer dialog for
 * the overwrite case. A plain save updates profileList in memory first, then writes, refreshes and
 * dismisses on the disk IO executor.
 */
package app.ui.controls

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.rating.AppExecutors
import app.ui.adapters.IconArrayAdapter
import com.main.amihear.R

class SaveProfileClickListener(
    private val fragment: HearingProfileFragment,
    private val saveLayout: View,
    private val originalName: String?,
    private val position: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val newName = saveLayout.findViewById<EditText>(ViewIds.new_name)
        val name = newName.text.toString()

        val icons = saveLayout.findViewById<RecyclerView>(ViewIds.iconRecyclerView)
        val adapter = icons.adapter as IconArrayAdapter
        val selectedIcon = adapter.selectedIcon()
        val errorMessage =
            HearingProfileFragment.validateName(fragment.requireContext(), name, selectedIcon)
        // validateName returns an empty string when name and icon pass; any other text becomes the
        // field error and nothing is saved.
        if (errorMessage != "") {
            val nameField = saveLayout.findViewById<EditText>(ViewIds.new_name)
            nameField.error = errorMessage
        } else {
            val existingProfile = fragment.findProfile(name)
            // A matching profile counts as a conflict only when the name changed. Re-saving "Home"
            // as "Home" goes straight to the save branch.
            if (originalName != name && existingProfile != null) {
                val alertDialogBuilder: androidx.appcompat.app.AlertDialog.Builder =
                    androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
                alertDialogBuilder.setTitle(fragment.getString(R.string.DuplicateHearingTest))
                alertDialogBuilder.setMessage(fragment.getString(R.string.overwriteHearingTest))
                alertDialogBuilder.setPositiveButton(
                    fragment.getString(R.string.yes),
                    YesClickListener(fragment, name, position, selectedIcon!!, dialog)
                )
                alertDialogBuilder.setNegativeButton(
                    fragment.getString(R.string.no),
                    NoClickListener
                )
                val newDialog: androidx.appcompat.app.AlertDialog = alertDialogBuilder.create()
                newDialog.show()
            } else {
                fragment.profileList[position].name = name
                // The !! throws if selectedIcon is null; this branch is reached only after
                // validateName returned an empty string.
                fragment.profileList[position].icon = selectedIcon!!
                // The database write, refresh and dismissal all run on the diskIO executor, after
                // the in-memory list entry has already been changed.
                AppExecutors.get().diskIO.execute {
                    fragment.database!!.profileDao().save(fragment.profileList[position])
                    fragment.refresh()
                    dialog.dismiss()
                }
            }
        }
    }
}
