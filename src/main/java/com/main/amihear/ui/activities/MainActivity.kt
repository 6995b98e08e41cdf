/*
 * On a fresh start it puts HomeFragment into the container and offers the rating dialog, and the
 * options menu opens either the settings sheet or the settings screen. Fragments read subscribed
 * by casting their activity, and the tests set it directly.
 */
package com.main.amihear.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.rating.RatingHelper
import app.ui.controls.HomeFragment
import app.ui.controls.SettingsFragment
import app.ui.controls.SettingsScreen
import billing.Billing
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.R

/**
 * Shows the home screen, opens the settings sheet and screen from the action bar, and holds the
 * analytics and the subscription state that the screens read.
 */
class MainActivity : AppCompatActivity() {
    val analytics = FirebaseAnalytics()
    /**
     * Read once from Billing when the activity object is built; nothing here updates it
     * afterwards.
     */
    var subscribed = Billing.isSubscribed()
    val isSubscribed: Boolean get() = subscribed

    fun analytics() = analytics

    fun firebaseAnalytics() = analytics

    fun getFirebaseAnalytics() = analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Skipped on recreation, where the fragment manager restores HomeFragment itself and the
        // rating offer is not repeated.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, HomeFragment()).commit()
            RatingHelper.Companion().offer(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuOptions -> SettingsFragment().show(supportFragmentManager, "settings")
            // Added to the back stack so Back returns to the home screen.
            R.id.menuSettings -> supportFragmentManager.beginTransaction().replace(R.id.container, SettingsScreen())
                .addToBackStack(null).commit()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
