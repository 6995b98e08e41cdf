package com.jaygoo.widget

import android.content.Context
import android.util.AttributeSet

/** Stand-in for the RangeSeekBar library (not served): the bar the volume page uses. */
class VerticalRangeSeekBar(context: Context, attrs: AttributeSet?) : RangeSeekBar(context, attrs)
