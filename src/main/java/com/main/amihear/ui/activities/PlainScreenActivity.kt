/*
 * Shows a title and a padded text built in code with no layout file; the two string resources come
 * from the subclass constructors.
 */
package com.main.amihear.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.main.amihear.R

/** A screen with a title and a text. */
open class PlainScreenActivity(private val titleId: Int, private val textId: Int) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(titleId)
        setContentView(TextView(this).apply { setText(textId); setPadding(48, 48, 48, 48) })
    }
}

/**
 * The system starts activities through a no-argument constructor, which these subclasses supply by
 * fixing the two ids.
 */
class PaywallActivity : PlainScreenActivity(R.string.premium, R.string.paywallText)

class PrivacyActivity : PlainScreenActivity(R.string.privacy, R.string.privacyText)
