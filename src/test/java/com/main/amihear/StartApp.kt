/*
 * Starts MainActivity, lets the main looper run until idle, and prints the visible texts of its
 * window and then of the newest dialog, if one is shown. It asserts nothing, so it fails only when
 * starting throws.
 */
package com.main.amihear

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.main.amihear.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start example: launches MainActivity through its lifecycle and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.title}")
        printTexts(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.let {
            println("== dialog")
            printTexts(it.window!!.decorView)
        }
    }

    private fun printTexts(view: View) {
        // A hidden view skips its whole subtree; texts print in depth-first order.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
