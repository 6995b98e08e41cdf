package com.gauravk.bubblenavigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Stand-in for the bubble navigation library (not served): a row of items, the active one shown
 * in full and the others dimmed; a tap on an item is reported to the listener.
 */
class BubbleNavigationConstraintView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var navigationChangeListener: ((View, Int) -> Unit)? = null

    /**
     * A LinearLayout, not the library's ConstraintLayout; every direct child becomes an item,
     * first active.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { setCurrentActiveItem(i); navigationChangeListener?.invoke(it, i) }
        }
        setCurrentActiveItem(0)
    }

    fun setCurrentActiveItem(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
            getChildAt(i).alpha = if (i == position) 1f else 0.4f
        }
    }
}
