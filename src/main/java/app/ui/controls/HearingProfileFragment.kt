/*
 * Loads profiles on the AppExecutors disk thread and publishes them to the list view through a
 * main-thread handler; tapping a row opens an edit dialog whose SaveProfileClickListener gets the
 * row position, the original name and the dialog. profileList mirrors the rows shown, so a
 * position from the list view indexes the same profile in profileList, which YesClickListener
 * relies on.
 */
package app.ui.controls

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.entity.HearingProfile
import app.rating.AppExecutors
import app.rating.ProfileLoader
import app.ui.adapters.IconArrayAdapter
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.main.MainApp
import kotlin.jvm.internal.Ref

/** Profiles page: lists the saved profiles, names the current one and renames them. */
class HearingProfileFragment : Fragment() {
    companion object {
        // "" when the name and icon are valid, else the error to show.
        fun validateName(context: Context, name: String, icon: Int?): String = when {
            // The name is checked first, so with an empty name and no icon the empty-name error
            // wins; a name made only of spaces is not empty and passes.
            name.isEmpty() -> context.getString(R.string.errorEmptyName)
            icon == null -> context.getString(R.string.errorNoIcon)
            else -> ""
        }
    }

    /**
     * Refilled only inside the posted block of refresh, on the main thread, from the same list and
     * in the same order as the list adapter.
     */
    val profileList = ArrayList<HearingProfile>()
    var database: AdvancedHearingAidDatabase? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hearing_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        database = AdvancedHearingAidDatabase(requireContext())
        view.findViewById<ListView>(R.id.profileListView).setOnItemClickListener { _, _, position, _ -> showSaveDialog(position) }
        AppExecutors.get().diskIO.execute { refresh() }
    }

    /**
     * Returns the first match in list order, which is id order, or null when no profile has the
     * name.
     */
    fun findProfile(name: String) = profileList.firstOrNull { it.name == name }

    // Reloads the profiles and the current one from the database, then shows them on the main thread.
    fun refresh() {
        val context = requireContext()
        // Runs on the diskIO thread, since both callers submit it there, which keeps these
        // blocking database calls off the main thread.
        val profiles = database!!.profileDao().getAll()
        val current = Ref.ObjectRef<HearingProfile>()
        // Whatever ProfileLoader leaves in current.element is what the header shows.
        ProfileLoader(context.getString(R.string.DefaultProfile), (context.applicationContext as MainApp).getPreferences(), context, database, current).run()
        mainHandler.post {
            profileList.clear()
            profileList.addAll(profiles)
            // If the view is gone by the time the post runs, profileList is still refreshed but no
            // widget is touched.
            val view = view ?: return@post
            view.findViewById<ListView>(R.id.profileListView).adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, profiles.map { it.name })
            view.findViewById<TextView>(R.id.currentProfileName).text = current.element?.name
        }
    }

    private fun showSaveDialog(position: Int) {
        val layout = layoutInflater.inflate(R.layout.dialog_save_profile, null)
        val originalName = profileList[position].name
        // Prefilled with the current name, which is also kept as originalName before any edit.
        layout.findViewById<EditText>(ViewIds.new_name).setText(originalName)
        val icons = layout.findViewById<RecyclerView>(ViewIds.iconRecyclerView)
        icons.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // A new adapter each time, so no icon starts selected and selectedIcon() stays null until
        // the user taps one.
        icons.adapter = IconArrayAdapter()
        val dialog = AlertDialog.Builder(requireContext()).setView(layout).create()
        layout.findViewById<View>(R.id.saveProfileBtn).setOnClickListener(SaveProfileClickListener(this, layout, originalName, position, dialog))
        dialog.show()
    }
}
