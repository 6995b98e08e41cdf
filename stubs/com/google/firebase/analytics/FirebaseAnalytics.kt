package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

/**
 * Stand-in for Firebase Analytics, which needs Google Play services: each event is logged with
 * its parameters through android.util.Log.
 */
class FirebaseAnalytics {
    object Param {
        const val ITEM_ID = "item_id"
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
        const val SCREEN_VIEW = "screen_view"
    }

    /**
     * Keys are sorted and nothing is sent, unlike Firebase, which uploads events.
     */
    fun logEvent(name: String, params: Bundle) {
        Log.i("FirebaseAnalytics", name + params.keySet().sorted().joinToString(", ", " {", "}") { "$it=${params.get(it)}" })
    }
}
