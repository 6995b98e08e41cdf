/*
 * Gives every caller the same private preferences file, so the rating answer, slow play and the
 * other settings all land in one place.
 */
package com.main.amihear.main

import android.app.Application
import android.content.SharedPreferences
import com.main.amihear.R

/** The app's Application; its preferences file is the one named by R.string.app_mode. */
class MainApp : Application() {
    fun getPreferences(): SharedPreferences = getSharedPreferences(getString(R.string.app_mode), MODE_PRIVATE)
}
