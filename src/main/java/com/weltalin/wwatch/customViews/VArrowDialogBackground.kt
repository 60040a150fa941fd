/*
 * Draws a white speech-bubble shape behind the first child: a rectangle the size of that child,
 * with optional rounded corners and a triangular arrow on its bottom or top edge. setCoordinate
 * stores the arrow's screen position. Each onDraw turns arrowX into an x inside the child, builds
 * one closed Path clockwise from the top-left corner, and fills it with each paint in listPaint.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SystemMethods

class VArrowDialogBackground : FrameLayout {
    private val path = Path()
    private var listPaint = arrayListOf<Paint>()

    private var arrowX = 0
    private var arrowY = 0
    private var arrowInsideX = 0 //實際App上箭頭位置
    private var arrowLength = 20
    /**
     * curveRange is the corner radius and paddingRange the inset from the child's bounds. At 0,
     * each quadTo ends where it starts, so the corners stay square.
     */
    private var curveRange = 0
    private var paddingRange = 0
    private var expectX = 0
    private var expectY = 0

    constructor(context: Context) : super(context) {
        initialize()
        addParamDraw()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
        addParamDraw()
    }

    private fun initialize() {
        // FrameLayout skips onDraw by default, so without this the bubble is never drawn.
        setWillNotDraw(false)
    }

    private fun addParamDraw() {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = AndroidMethods.getColor(context, R.color.colorWhite)
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        listPaint.add(paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Falls back to a 100 by 100 shape while there is no child.
        val nHeight = if (getChildAt(0) != null) getChildAt(0).height else 100
        val nWidth = if (getChildAt(0) != null) getChildAt(0).width else 100
        // When the arrow points up, the shape moves down by arrowLength, so the arrow tip at
        // expectY + paddingRange - arrowLength stays at y 0.
        expectY = when (checkisArrowDown()) {
            true -> 0
            else -> arrowLength
        }

        var nArrowInsideX = arrowX
        // Maps the screen x into the child as if the child's right edge met the screen's right
        // edge. For example, with a screen width of 1080 and a child width of 600, arrowX 900
        // gives 420, arrowX 500 gives the centre 300, and arrowX 200 stays 200.
        nArrowInsideX = if (SystemMethods.getMonitorWidth(context) - arrowX < nWidth / 2) { //如果箭頭位在物件一半以右
            nWidth - (SystemMethods.getMonitorWidth(context) - arrowX)
        } else if (arrowX >= nWidth / 2) { //如果箭頭位在物件一半以左
            nWidth / 2
        } else {
            arrowX
        }
        arrowInsideX = nArrowInsideX

        for (p in listPaint) {
            path.reset()

            path.moveTo(expectX + paddingRange.toFloat(), expectY + paddingRange + curveRange.toFloat())

            path.lineTo(expectX + paddingRange.toFloat(), expectY - paddingRange + nHeight - curveRange.toFloat())
            // Control points come from a circle of radius curveRange at the given angle. With
            // curveRange 10, the 225° point is about 2.9 in from the left edge and 2.9 up from the
            // bottom.
            path.quadTo((expectX + paddingRange + curveRange + getArcX(225)).toFloat(), (expectY - paddingRange + nHeight - curveRange - getArcY(225)).toFloat(), expectX + paddingRange + curveRange.toFloat(), expectY - paddingRange + nHeight.toFloat())

            if (checkisArrowDown()) {
                // Arrow on the bottom edge: arrowLength to each side of arrowInsideX, with the tip
                // arrowLength below the child's bottom edge.
                path.lineTo(arrowInsideX - arrowLength.toFloat(), expectY - paddingRange + nHeight.toFloat())
                path.lineTo(arrowInsideX.toFloat(), expectY - paddingRange + nHeight + arrowLength.toFloat())
                path.lineTo(arrowInsideX + arrowLength.toFloat(), expectY - paddingRange + nHeight.toFloat())
            }

            path.lineTo(expectX - paddingRange + nWidth - curveRange.toFloat(), expectY - paddingRange + nHeight.toFloat())
            path.quadTo((expectX - paddingRange + nWidth - curveRange + getArcX(315)).toFloat(), (expectY - paddingRange + nHeight - curveRange - getArcY(315)).toFloat(), expectX - paddingRange + nWidth.toFloat(), expectY - paddingRange + nHeight - curveRange.toFloat())

            path.lineTo(expectX - paddingRange + nWidth.toFloat(), expectY + paddingRange + curveRange.toFloat())
            path.quadTo((expectX - paddingRange + nWidth - curveRange + getArcX(45)).toFloat(), (expectY + paddingRange + curveRange - getArcY(45)).toFloat(), expectX - paddingRange + nWidth - curveRange.toFloat(), expectY + paddingRange.toFloat())

            if (!checkisArrowDown()) {
                path.lineTo(arrowInsideX + arrowLength.toFloat(), expectY + paddingRange.toFloat())
                path.lineTo(arrowInsideX.toFloat(), expectY + paddingRange - arrowLength.toFloat())
                path.lineTo(arrowInsideX - arrowLength.toFloat(), expectY + paddingRange.toFloat())
            }

            path.lineTo(expectX + paddingRange + curveRange.toFloat(), expectY + paddingRange.toFloat())
            path.quadTo((expectX + paddingRange + curveRange + getArcX(135)).toFloat(), (expectY + paddingRange + curveRange - getArcY(135)).toFloat(), expectX + paddingRange.toFloat(), expectY + paddingRange + curveRange.toFloat())
            path.close()

            canvas.drawPath(path, p)
        }
    }

    private fun getArcX(nDegrees: Int): Double {
        return curveRange * Math.cos(getAngle(nDegrees.toDouble()))
    }

    private fun getArcY(nDegrees: Int): Double {
        return curveRange * Math.sin(getAngle(nDegrees.toDouble()))
    }

    private fun checkisArrowDown(): Boolean {
        return true
    }

    /**
     * Converts degrees to radians for Math.cos and Math.sin.
     */
    private fun getAngle(nDegrees: Double): Double {
        return nDegrees * Math.PI / 180
    }

    //////////setter & getter/////////
    fun setCoordinate(arrowX: Int, arrowY: Int) {
        // This does not invalidate the view, so the new position appears on the next draw.
        this.arrowX = arrowX
        this.arrowY = arrowY
    }
}
