/*
 * Checks renaming on the profile page through Robolectric. profilesPage() opens the page on a new
 * MainActivity and waits for disk work. rename() submits one row's save dialog and returns the
 * dialog even when it stays open, so its errors can be read. Each profilesPage() call starts a
 * fresh activity over the same database, so calling it again shows what was actually saved.
 */
package com.main.amihear

import android.app.AlertDialog
import android.app.Dialog
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.entity.HearingProfile
import app.ui.controls.HearingProfileFragment
import com.main.amihear.database.AdvancedHearingAidDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private fun profilesPage(): HearingProfileFragment {
        val home = startMain().get().supportFragmentManager.findFragmentById(R.id.container)!!
        // Index 2 is the third pager page; the profile fragment can be found among home's child
        // fragments only once the pager has made it.
        home.requireView().findViewById<ViewPager2>(R.id.homePager).currentItem = 2
        idle()
        // Lets any disk work the page started finish before its list is read.
        drainDisk()
        return home.childFragmentManager.fragments.first { it is HearingProfileFragment } as HearingProfileFragment
    }

    private fun names(page: HearingProfileFragment) = page.requireView().findViewById<ListView>(R.id.profileListView).adapter
        .let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }

    // Opens the save dialog of the profile at position, types name, taps icon (if any) and saves.
    private fun rename(page: HearingProfileFragment, position: Int, name: String, icon: Int?): Dialog {
        page.requireView().findViewById<ListView>(R.id.profileListView).performItemClick(null, position, 0)
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.new_name).setText(name)
        // icon is a position in the icon list; its view holder must already be laid out, or the !!
        // fails.
        if (icon != null) dialog.findViewById<RecyclerView>(R.id.iconRecyclerView).findViewHolderForAdapterPosition(icon)!!.itemView.performClick()
        dialog.findViewById<TextView>(R.id.saveProfileBtn).performClick()
        drainDisk()
        return dialog
    }

    @Test
    fun renameDefaultProfile() {
        val page = profilesPage()
        assertEquals(listOf("Default"), names(page))
        assertEquals("Default", page.requireView().findViewById<TextView>(R.id.currentProfileName).text.toString())
        // A dialog that is no longer showing means the save was accepted.
        val dialog = rename(page, 0, "Outdoors", 1)
        assertTrue(!dialog.isShowing)
        // A fresh page shows that the name was stored, not just displayed.
        assertEquals(listOf("Outdoors"), names(profilesPage()))
    }

    @Test
    fun invalidNameKeepsDialogOpen() {
        val page = profilesPage()
        assertEquals("Choose an icon", rename(page, 0, "Home", null).findViewById<EditText>(R.id.new_name).error)
        // A missing name gives the name error and keeps the dialog open, while Default stays
        // unchanged.
        val dialog = rename(page, 0, "", 2)
        assertEquals("Enter a name", dialog.findViewById<EditText>(R.id.new_name).error)
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Default"), names(page))
    }

    @Test
    fun overwriteAsksFirst() {
        // Music exists before the activity starts, so the page opens with Default and Music.
        AdvancedHearingAidDatabase(RuntimeEnvironment.getApplication()).profileDao().save(HearingProfile(0, "Music", 0))
        val page = profilesPage()
        rename(page, 0, "Music", 2)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Declining the overwrite saves nothing.
        drainDisk()
        assertEquals(listOf("Default", "Music"), names(page))

        // Confirming replaces Music with the renamed profile, which keeps icon 2.
        rename(page, 0, "Music", 2)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        drainDisk()
        assertEquals(listOf("Music"), names(page))
        assertEquals(2, page.findProfile("Music")!!.icon)
    }
}
