/*
 * Custom view that draws a filled speech-bubble shape: a rectangle with rounded corners and a
 * triangular arrow on either the bottom or the top edge. init stores the arrow position and
 * direction, the body size and the arrow length, then asks for a redraw. onDraw rebuilds one Path
 * from those values on every draw and fills it once for each paint in listPaint. When the arrow
 * points up, the body is shifted down by arrowLength so the tip lands at y 0; when it points down,
 * the tip sits arrowLength below the body. Until init is called every size is 0.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SystemMethods
import java.util.ArrayList
import kotlin.math.cos
import kotlin.math.sin

class VPopMsg : View {

    /**
     * Each entry fills the same bubble path; addParamDraw puts in one anti-aliased white paint.
     */
    private var listPaint: ArrayList<Paint> = ArrayList()
    /**
     * x of the arrow tip in view pixels; the arrow's base spans arrowX - arrowLength to arrowX +
     * arrowLength.
     */
    private var arrowX: Int = 0
    private var isArrowDown: Boolean = false
    private val path = Path()

    private var expectWidth: Int = 0
    private var expectHeight: Int = 0
    private var expectX: Int = 0
    private var expectY: Int = 0

    /**
     * Inset of the bubble on every side of the body box; curveRange is the corner radius. Both
     * come from 0 dp here.
     */
    private var paddingRange: Int = 0
    private var curveRange: Int = 0
    private var curveArc: Int = 0
    private var arrowLength: Int = 0

    constructor(context: Context) : super(context) {
        initialize()
        addParamDraw()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
        addParamDraw()
    }

    private fun initialize() {
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
        expectX = 0
        expectY = 0

        paddingRange = SystemMethods.convertDpToPixel(context, 0f)
        curveRange = SystemMethods.convertDpToPixel(context, 0f)

        curveArc = 0
    }

    private fun addParamDraw() {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = AndroidMethods.getColor(context, R.color.colorWhite)
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        listPaint.add(paint)
    }


    /**
     * Only stores values and requests a redraw; the view's measured size is untouched, so the
     * layout must give it at least nWidth by nHeight + nArrowLength for the whole bubble to show.
     */
    fun init(nArrowX: Int, bIsArrowDown: Boolean, nWidth: Int, nHeight: Int, nArrowLength: Int) {
        arrowX = nArrowX
        isArrowDown = bIsArrowDown
        expectWidth = nWidth
        expectHeight = nHeight
        arrowLength = nArrowLength


        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example, with padding and curve both 0: init(50, false, 200, 100, 10) gives expectY 10,
        // a body from y 10 to 110, and an arrow tip at (50, 0) with its base from x 40 to 60 on y
        // 10.
        expectY = if (isArrowDown) 0 else arrowLength

        for (paint in listPaint) {
            // Reset on every pass so the new outline is not appended to the previous one.
            path.reset()
            // Starts on the left edge just below the top-left corner, runs down, along the bottom,
            // up the right side and back along the top.
            path.moveTo(
                (expectX + paddingRange).toFloat(),
                (expectY + paddingRange + curveRange).toFloat()
            )

            path.lineTo(
                (expectX + paddingRange).toFloat(),
                (expectY - paddingRange + expectHeight - curveRange).toFloat()
            )

            // The control point lies curveRange from the corner's rounding centre at 225 degrees,
            // with y flipped so positive angles point up on screen; curveRange 10 puts it about
            // 7.07 left of and 7.07 below that centre.
            path.quadTo(
                (expectX + paddingRange + curveRange + getArcX(225)).toFloat(),
                (expectY - paddingRange + expectHeight - curveRange - getArcY(225)).toFloat(),
                (expectX + paddingRange + curveRange).toFloat(),
                (expectY - paddingRange + expectHeight).toFloat()
            )

            // The downward arrow is cut into the bottom edge from left to right: base left, tip
            // arrowLength below the edge, then base right.
            if (isArrowDown) {
                path.lineTo(
                    (arrowX - arrowLength).toFloat(),
                    (expectY - paddingRange + expectHeight).toFloat()
                )
                path.lineTo(
                    arrowX.toFloat(),
                    (expectY - paddingRange + expectHeight + arrowLength).toFloat()
                )
                path.lineTo(
                    (arrowX + arrowLength).toFloat(),
                    (expectY - paddingRange + expectHeight).toFloat()
                )
            }

            path.lineTo(
                (expectX - paddingRange + expectWidth - curveRange).toFloat(),
                (expectY - paddingRange + expectHeight).toFloat()
            )

            // 315 degrees puts this control point right of and below the bottom-right rounding
            // centre.
            path.quadTo(
                (expectX - paddingRange + expectWidth - curveRange + getArcX(315)).toFloat(),
                (expectY - paddingRange + expectHeight - curveRange - getArcY(315)).toFloat(),
                (expectX - paddingRange + expectWidth).toFloat(),
                (expectY - paddingRange + expectHeight - curveRange).toFloat()
            )

            path.lineTo(
                (expectX - paddingRange + expectWidth).toFloat(),
                (expectY + paddingRange + curveRange).toFloat()
            )


            // 45 degrees puts the control point right of and above the top-right rounding centre.
            path.quadTo(
                (expectX - paddingRange + expectWidth - curveRange + getArcX(45)).toFloat(),
                (expectY + paddingRange + curveRange - getArcY(45)).toFloat(),
                (expectX - paddingRange + expectWidth - curveRange).toFloat(),
                (expectY + paddingRange).toFloat()
            )

            // The upward arrow is drawn right to left, following the path's leftward direction
            // along the top edge.
            if (!isArrowDown) {
                path.lineTo(
                    (arrowX + arrowLength).toFloat(),
                    (expectY + paddingRange).toFloat()
                )
                path.lineTo(
                    arrowX.toFloat(),
                    (expectY + paddingRange - arrowLength).toFloat()
                )
                path.lineTo(
                    (arrowX - arrowLength).toFloat(),
                    (expectY + paddingRange).toFloat()
                )
            }

            path.lineTo(
                (expectX + paddingRange + curveRange).toFloat(),
                (expectY + paddingRange).toFloat()
            )

            // 135 degrees, left of and above the centre; this corner ends on the start point.
            path.quadTo(
                (expectX + paddingRange + curveRange + getArcX(135)).toFloat(),
                (expectY + paddingRange + curveRange - getArcY(135)).toFloat(),
                (expectX + paddingRange).toFloat(),
                (expectY + paddingRange + curveRange).toFloat()
            )

            path.close()

            canvas.drawPath(path, paint)
        }
    }

    /**
     * Offset of a point at nDegrees on a circle of radius curveRange; with curveRange 0 both
     * offsets are 0 and every corner stays square.
     */
    private fun getArcX(nDegrees: Int): Double {
        return curveRange * cos(getAngle(nDegrees.toDouble()))
    }

    private fun getArcY(nDegrees: Int): Double {
        return curveRange * sin(getAngle(nDegrees.toDouble()))
    }

    /**
     * Converts degrees to radians, e.g. 225 gives about 3.93.
     */
    private fun getAngle(nDegrees: Double): Double {
        return nDegrees * Math.PI / 180.0
    }
}
