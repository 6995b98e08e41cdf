/*
 * Starts MainActivity and lets its queued work settle for the tests. idle() runs main-looper tasks
 * due within the next 100 ms. The readers return preferences, analytics log lines and started
 * activities, with nextStarted() taking one intent off Robolectric's queue per call.
 */
package com.main.amihear

import android.content.Intent
import android.os.Looper
import app.rating.AppExecutors
import com.main.amihear.main.MainApp
import com.main.amihear.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.CountDownLatch

// Helpers shared by the tests.

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

// Waits for the work queued on diskIO, then runs what it posted to the main thread.
fun drainDisk() = repeat(2) {
    // Two rounds run, so disk work queued by main-thread tasks of the first round is waited for
    // too.
    val done = CountDownLatch(1)
    AppExecutors.get().diskIO.execute { done.countDown() }
    done.await()
    idle()
}

fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

fun prefs() = (RuntimeEnvironment.getApplication() as MainApp).getPreferences()

fun logged(text: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").any { text in it.msg }

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
