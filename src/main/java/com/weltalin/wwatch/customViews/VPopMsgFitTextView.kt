/*
 * A full-screen FrameLayout that hosts one child view and paints a white rounded speech bubble
 * behind it, with an optional triangular arrow whose tip sits on a target point. The caller calls
 * init with the child, setCoordinate with the target point and setDirection with the arrow's side.
 * onDraw then works out the bubble's top-left from the point, the child's size and the direction.
 * It moves the child there and fills the outline once for each paint in paintList. The child, the
 * point and the direction are shared state read on every draw.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SystemMethods

class VPopMsgFitTextView(context: Context) : FrameLayout(context) {
    /**
     * Fill paint for the bubble; it is configured in init and drawn through paintList.
     */
    private val pBG: Paint = Paint()
    /**
     * One Path object is reused, and it is reset before each paint's outline is traced.
     */
    private val path: Path = Path()
    /**
     * onDraw fills the same outline once for each paint in this list.
     */
    private val paintList: ArrayList<Paint> = ArrayList<Paint>()
    /**
     * The hosted child; onDraw and resetXY dereference it with !!, so init must run before the
     * first draw.
     */
    private var layout: View? = null
    /**
     * Which side of the bubble the arrow leaves from; the init block starts it at ALeft.
     */
    private var direction: EnumDirection?
    private val arrowLength: Int
    /**
     * Target point in this view's coordinates; the arrow tip touches it, and with ANo the bubble
     * is centred on it.
     */
    private var posX: Int
    private var posY: Int
    fun init(vLayout: View) {
        removeAllViews()
        layout = vLayout
        addView(vLayout)
        // Registered after addView so the listener sees the child's first layout.
        resetXY()
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        pBG.isAntiAlias = true
        pBG.setStrokeWidth(10f)
        pBG.setStyle(Paint.Style.FILL)
        pBG.setColor(AndroidMethods.getColor(context, R.color.colorWhite))
        paintList.add(pBG)
    }

    private fun resetXY() {
        // One-shot listener: on the first global layout the child's size is known, so it centres
        // the child on (posX, posY) and then unregisters itself.
        layout!!.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layout!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                System.out.println("get pos oo")
                System.out.println("posX = " + posX + ", posY = " + posY)
                System.out.println("layout.getWidth() = " + layout!!.getWidth() + ", layout.getHeight() = " + layout!!.getHeight())
                System.out.println(
                    ("layout.getMeasuredWidth() = " + layout!!.getMeasuredWidth()).toString() + ", layout.getMeasuredHeight() = " + layout!!.getMeasuredHeight()
                )
                // Example: posX 300 and width 200 give x = 200.
                layout!!.setX(posX - 0.5f * layout!!.getWidth())
                layout!!.setY(posY - 0.5f * layout!!.getHeight())
            }
        })
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var fX = 0
        var fY = 0
        // A null direction falls to else, which leaves the bubble at (0, 0).
        when (direction) {
            EnumDirection.ANo -> {
                fX = posX - (getLengthWithSafeLength(layout!!.getWidth()) / 2)
                fY = posY - (getLengthWithSafeLength(layout!!.getHeight()) / 2)
            }
            EnumDirection.ATop -> {
                fX = posX - (getLengthWithSafeLength(layout!!.getWidth()) / 2)
                // Keeps the bubble inside the width from SystemMethods.getMonitorWidth, e.g. posX
                // 1000, width 200, monitor 1080: 80 < 100, so fX = 880 and the right edge touches
                // 1080.
                if (SystemMethods.getMonitorWidth(context) - posX < layout!!.getWidth() / 2) {
                    fX = SystemMethods.getMonitorWidth(context) - getLengthWithSafeLength(layout!!.getWidth())
                } else if (posX < layout!!.getWidth() / 2) {
                    fX = 0
                }
                // Example: posX 100, posY 50, width 200, height 80 give fX 0 and fY 70, so the
                // bubble spans y 70..150 and the arrow base is at y 70.
                fY = posY + (0 + arrowLength) // SAFE_RANGE
            }
            EnumDirection.ARight -> {
                fX = posX - getLengthWithSafeLength(layout!!.getWidth()) - arrowLength
                fY = posY - (getLengthWithSafeLength(layout!!.getHeight()) / 2)
            }
            EnumDirection.ABottom -> {
                fX = posX - (getLengthWithSafeLength(layout!!.getWidth()) / 2)
                if (SystemMethods.getMonitorWidth(context) - posX < layout!!.getWidth() / 2) {
                    fX = SystemMethods.getMonitorWidth(context) - getLengthWithSafeLength(layout!!.getWidth())
                } else if (posX < layout!!.getWidth() / 2) {
                    fX = 0
                }
                fY = posY - getLengthWithSafeLength(layout!!.getHeight()) - (0 + arrowLength) // SAFE_RANGE
            }
            EnumDirection.ALeft -> {
                fX = posX + 0 + arrowLength // SAFE_RANGE
                fY = posY - (getLengthWithSafeLength(layout!!.getHeight()) / 2)
            }
            else -> {}
        }
        // This runs on every draw and overrides the centring done in resetXY.
        layout!!.setX(fX.toFloat())
        layout!!.setY(fY.toFloat())
        for (paint_elem in paintList) {
            path.reset()
            // The outline starts just below the top-left corner. It runs down the left edge, along
            // the bottom, up the right edge and back along the top, and each corner is rounded
            // with a quadratic curve of radius CURVE_RANGE.
            path.moveTo(fX.toFloat(), (fY + 0 + CURVE_RANGE).toFloat())
            // Each direction splices its triangle into the edge being traced at that moment: base
            // corner, tip at (posX, posY), other base corner.
            if (EnumDirection.ALeft == direction) {
                path.lineTo((posX + arrowLength).toFloat(), (posY - arrowLength).toFloat())
                path.lineTo(posX.toFloat(), posY.toFloat())
                path.lineTo((posX + arrowLength).toFloat(), (posY + arrowLength).toFloat())
            }
            path.lineTo(
                fX.toFloat(),
                (fY + getLengthWithSafeLength(layout!!.getHeight()) + 0 - CURVE_RANGE).toFloat()
            )
            // Control point for the bottom-left corner: getArcX(225) and getArcY(225) are both
            // about -3.54. That puts it at roughly (fX+1.46, fY+h-1.46), pulled toward the square
            // corner.
            path.quadTo(
                (fX + 0 + CURVE_RANGE + getArcX(225)).toFloat(), (fY + getLengthWithSafeLength(
                    layout!!.getHeight()
                ) + 0 - CURVE_RANGE - getArcY(225)).toFloat(), (fX + 0 + CURVE_RANGE).toFloat(), (fY + getLengthWithSafeLength(
                    layout!!.getHeight()
                ) + 0).toFloat()
            )
            // The bottom edge is traced left to right, so the base goes from posX-20 to posX+20
            // above the tip.
            if (EnumDirection.ABottom == direction) {
                path.lineTo((posX - arrowLength).toFloat(), (posY - arrowLength).toFloat())
                path.lineTo(posX.toFloat(), posY.toFloat())
                path.lineTo((posX + arrowLength).toFloat(), (posY - arrowLength).toFloat())
            }
            path.lineTo(
                (fX + getLengthWithSafeLength(
                    layout!!.getWidth()
                ) + 0 - CURVE_RANGE).toFloat(),
                (fY + getLengthWithSafeLength(layout!!.getHeight()) + 0).toFloat()
            )
            path.quadTo(
                (fX + getLengthWithSafeLength(layout!!.getWidth()) + 0 - CURVE_RANGE + getArcX(315)).toFloat(),
                (fY + getLengthWithSafeLength(
                    layout!!.getHeight()
                ) + 0 - CURVE_RANGE - getArcY(315)).toFloat(),
                (fX + getLengthWithSafeLength(layout!!.getWidth()) + 0).toFloat(),
                (fY + getLengthWithSafeLength(
                    layout!!.getHeight()
                ) + 0 - CURVE_RANGE).toFloat()
            )
            // The right edge is traced bottom to top, so the base runs from posY+20 to posY-20.
            if (EnumDirection.ARight == direction) {
                path.lineTo((posX - arrowLength).toFloat(), (posY + arrowLength).toFloat())
                path.lineTo(posX.toFloat(), posY.toFloat())
                path.lineTo((posX - arrowLength).toFloat(), (posY - arrowLength).toFloat())
            }
            path.lineTo(
                (fX + getLengthWithSafeLength(layout!!.getWidth()) + 0).toFloat(),
                (fY + 0 + CURVE_RANGE).toFloat()
            )
            path.quadTo(
                (fX + getLengthWithSafeLength(layout!!.getWidth()) + 0 - CURVE_RANGE + getArcX(
                    45
                )).toFloat(), (fY + 0 + CURVE_RANGE - getArcY(45)).toFloat(), (fX + getLengthWithSafeLength(
                    layout!!.getWidth()
                ) + 0 - CURVE_RANGE).toFloat(), (fY + 0).toFloat()
            )
            // The top edge is traced right to left, so the base runs from posX+20 to posX-20 below
            // the tip.
            if (EnumDirection.ATop == direction) {
                path.lineTo((posX + arrowLength).toFloat(), (posY + arrowLength).toFloat())
                path.lineTo(posX.toFloat(), posY.toFloat())
                path.lineTo((posX - arrowLength).toFloat(), (posY + arrowLength).toFloat())
            }
            path.lineTo((fX + 0 + CURVE_RANGE).toFloat(), (fY + 0).toFloat())
            path.quadTo(
                (fX + 0 + CURVE_RANGE + getArcX(135)).toFloat(), (fY + 0 + CURVE_RANGE - getArcY(135)).toFloat(), (fX + 0).toFloat(), (fY + 0 + CURVE_RANGE).toFloat()
            )
            path.close()
            canvas.drawPath(path, paint_elem)
        }
    }

    /**
     * Offsets of a point on a circle of radius CURVE_RANGE, used to place corner control points;
     * e.g. 45° gives about 3.54 on each axis.
     */
    private fun getArcX(nDegrees: Int): Double {
        return CURVE_RANGE * Math.cos(getAngle(nDegrees))
    }

    private fun getArcY(nDegrees: Int): Double {
        return CURVE_RANGE * Math.sin(getAngle(nDegrees))
    }

    private fun setDirectionNo() {
        direction = EnumDirection.ANo
    }

    private fun setDirectionTop() {
        direction = EnumDirection.ATop
    }

    private fun setDirectionRight() {
        direction = EnumDirection.ARight
    }

    private fun setDirectionBottom() {
        direction = EnumDirection.ABottom
    }

    private fun setDirectionLeft() {
        direction = EnumDirection.ALeft
    }

    /**
     * Stores the direction only; the new shape appears on the next onDraw.
     */
    fun setDirection(tarDirection: EnumDirection) {
        when (tarDirection) {
            EnumDirection.ANo -> setDirectionNo()
            EnumDirection.ATop -> setDirectionTop()
            EnumDirection.ARight -> setDirectionRight()
            EnumDirection.ABottom -> setDirectionBottom()
            EnumDirection.ALeft -> setDirectionLeft()
            else -> {}
        }
    }

    private fun getAngle(nDegrees: Int): Double {
        // Degrees to radians, e.g. 180 gives π.
        return nDegrees * Math.PI / 180
    }

    fun getLengthWithSafeLength(nTarLength: Int): Int {
        // The added term is multiplied by zero, so the result equals the input, e.g. 200 returns
        // 200.
        return nTarLength + 0 * 2
    }

    /**
     * Stores the target point only; it takes effect on the next draw.
     */
    fun setCoordinate(nX: Int, nY: Int) {
        posX = nX
        posY = nY
    }

    enum class EnumDirection {
        /**
         * ANo draws no arrow and centres the bubble on the target point.
         */
        ANo, ALeft, ATop, ARight, ABottom
    }

    companion object {
        /**
         * Corner radius of the bubble, in canvas units.
         */
        private const val CURVE_RANGE = 5
        private const val SAFE_RANGE = 0
    }

    init {
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        direction = EnumDirection.ALeft
        // MATCH_PARENT makes the canvas cover the parent, so the target point works as a parent
        // coordinate.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        arrowLength = 20
        posX = 0
        posY = 0
    }
}
