/*
 * Paints its text twice so that a left fraction appears in one colour and the rest in another.
 * changeColorRate is the fraction of the width that gets textColorRating, and the two colour
 * setters pick the colours.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class VTextViewClipByColor : AppCompatTextView {
    private var changeColorRate = 0f
    private var textColorRating = 0
    private var textColorDefault = 0

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {}

    private fun initCustomData(attrs: AttributeSet?) {}
    fun changeColorChangeRate(color: Int) {
        if (color != textColorRating) {
            textColorRating = color
        }
    }

    fun changeColorDefault(color: Int) {
        if (color != textColorDefault) {
            textColorDefault = color
        }
    }

    fun updateColorByColorRage(fChangeColorRate: Float) {
        // Stores the rate only; it is applied on the next draw.
        changeColorRate = fChangeColorRate
    }

    override fun draw(canvas: Canvas) {
        // Example: width 200 and rate 0.25 give x 50..200 in the default colour and 0..50 in the
        // rating colour. Each pass saves, clips and restores the canvas, so the second clip is not
        // narrowed by the first.
        val rect = Rect()
        canvas.save()
        setTextColor(textColorDefault)
        rect.set((width * changeColorRate).toInt(), 0, width, height)
        canvas.clipRect(rect)
        super.draw(canvas)
        canvas.restore()
        canvas.save()
        setTextColor(textColorRating)
        rect.set(0, 0, (width * changeColorRate).toInt(), height)
        canvas.clipRect(rect)
        super.draw(canvas)
        canvas.restore()
    }
}
