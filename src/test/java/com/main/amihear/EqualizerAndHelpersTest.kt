/*
 * Robolectric tests for the Clarity mode buttons and the HearingConstants helpers, and for the
 * classes j and c$a through the results the tests expect of them.
 */
package com.main.amihear

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.model.HearingPoint
import app.rating.HearingConstants
import app.ui.controls.EqualizerFragment
import o.i.`c$a`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import p.a.h
import p.a.j
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class EqualizerAndHelpersTest {
    @Test
    fun equalizerModeButtons() {
        val home = startMain().get().supportFragmentManager.findFragmentById(R.id.container)!!
        home.requireView().findViewById<ViewPager2>(R.id.homePager).currentItem = 1
        idle()
        // FragmentStateAdapter adds page fragments to the child fragment manager of the fragment
        // it was built with, here HomeFragment, so that is where the Clarity page is found after
        // the page switch.
        val clarity = home.childFragmentManager.fragments.first { it is EqualizerFragment }.requireView()
        clarity.findViewById<View>(R.id.advancedEqBtn).performClick()
        // The subscription state is as the activity started, and the expected event text carries
        // it as Subscriber=0.
        assertTrue(logged("Subscriber=0, item_id=EQAdvancedBtn"))
        assertEquals(1, HearingConstants.selectedMode)
        clarity.findViewById<View>(R.id.basicEqBtn).performClick()
        assertEquals(0, HearingConstants.selectedMode)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun hearingConstants() {
        val points = arrayListOf(HearingPoint(500, 25), HearingPoint(1000, 55))
        assertEquals(55, HearingConstants.Companion().getHearingLevel(1000, points))
        // The test expects 55 at 1000, where a point sits, and 40 at 2000, where none does.
        assertEquals(40, HearingConstants.Companion().getHearingLevel(2000, points))
        // The xhdpi qualifier sets density 2, so 10 dp is expected to become 20 px.
        assertEquals(20f, HearingConstants.Companion().dpToPx(10f, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun eventLoopRunsHeadTask() {
        val loop = object : j() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {}
        }
        // i() is expected to return false both before taskQueue is set and with an empty four-slot
        // queue.
        assertFalse(loop.i())
        val queue = p.a.t.a<h<*>>(4)
        loop.taskQueue = queue
        assertFalse(loop.i())
        var runs = 0
        queue.a[3] = object : h<Unit>() {
            override fun run() {
                runs++
            }
        }
        // With slot 3 filled and b set to 3, one call to i() should run the task once, empty the
        // slot and leave b at 0.
        queue.b = 3
        assertTrue(loop.i())
        assertEquals(1, runs)
        assertNull(queue.a[3])
        assertEquals(0, queue.b)
    }

    @Test
    fun contextElementsJoin() {
        // Each element gets its own key object and prints as its name; folding from an empty start
        // with c$a is expected to give A, B.
        fun element(name: String) = object : AbstractCoroutineContextElement(object : CoroutineContext.Key<CoroutineContext.Element> {}) {
            override fun toString() = name
        }
        assertEquals("A, B", listOf(element("A"), element("B")).fold("", `c$a`))
    }
}
