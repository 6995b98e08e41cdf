package com.jaygoo.widget

/** Stand-in for the RangeSeekBar library (not served): a thumb of a bar; c() gives its value. */
class SeekBar(private val bar: RangeSeekBar) {
    fun c(): Float = bar.progress.toFloat()
}
