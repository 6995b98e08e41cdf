package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

/**
 * Stand-in for the RangeSeekBar library (not served): touch, drawing and the value are handed on
 * to android.widget.SeekBar (its min and max come from the layout); the indicator text is drawn
 * above the bar.
 */
open class RangeSeekBar(context: Context, attrs: AttributeSet?) : android.widget.SeekBar(context, attrs) {
    val leftSeekBar = SeekBar(this)
    private var indicatorText = ""
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * resources.displayMetrics.scaledDensity }

    fun setProgress(value: Float) {
        progress = value.toInt()
    }

    fun setIndicatorText(text: String) {
        indicatorText = text
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Both values are the one integer progress and isLeft is always true, whereas the
            // library reports two float thumbs.
            override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) =
                listener.onRangeChanged(this@RangeSeekBar, progress.toFloat(), progress.toFloat(), fromUser)

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) = listener.onStartTrackingTouch(this@RangeSeekBar, true)

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) = listener.onStopTrackingTouch(this@RangeSeekBar, true)
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawText(indicatorText, paddingLeft.toFloat(), textPaint.textSize, textPaint)
    }
}
