/*
 * The tutorial screen: a PlainScreenActivity with the tutorial title and text.
 */
package com.main.amihear.onboarding

import com.main.amihear.R
import com.main.amihear.ui.activities.PlainScreenActivity

class TutorialActivity : PlainScreenActivity(R.string.tutorial, R.string.tutorialText)
