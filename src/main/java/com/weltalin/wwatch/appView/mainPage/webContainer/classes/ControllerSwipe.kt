/*
 * Makes RecyclerView rows swipeable to the left only and paints a red strip with a centred delete
 * label behind the moving row. ItemTouchHelper calls onChildDraw on each frame of the swipe and
 * onSwiped once the swipe completes, which passes the row's adapter position to the
 * ControllerSwipeAction given at construction. The paint, bounds and drawable are built on the
 * first draw and reused.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController

class ControllerSwipe(private val context: Context,
                      private val buttonsActions: ControllerSwipeAction): ItemTouchHelper.Callback() {

    private var initiated = false;

    private var textDelete : Paint? = null
    private var background             : ColorDrawable? = null
    private var rectDelete                    : Rect? = null    // init完成後存在

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false   // 否定拖拉
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        buttonsActions.onSwipeLeft(viewHolder.adapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView

        if (!initiated) {
            init()
        }

        //draw background
        background!!.setColor(AndroidMethods.getColor(context, R.color.colorWRedTone1))
        // dX is negative on a left swipe, so the strip fills the gap the row leaves; e.g. right
        // 1080 and dX -300 give 780..1080.
        background!!.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background!!.draw(c)

        // With CENTER alignment this is the label's centre x; e.g. right 1080, bounds width 100
        // and left 2 give 978.
        val textWidth = itemView.right - rectDelete!!.width() - rectDelete!!.left
        val textStart = textWidth.toFloat()
        // Text bounds are measured from the baseline, so subtracting bottom centres the glyphs;
        // e.g. top 200, height 160, bounds height 40 and bottom 8 give baseline 292.
        val y = (itemView.top + (itemView.height + rectDelete!!.height()) / 2f) - rectDelete!!.bottom

        LogController.printLog("itemView.getTop() / 2f = " + (itemView.top / 2f))
        LogController.printLog("itemView.getBottom() / 2f = " + (itemView.bottom / 2f))
        LogController.printLog("r.height() / 2f = " + (rectDelete!!.height() / 2f))
        LogController.printLog("r.bottom = " + rectDelete!!.bottom)
        LogController.printLog("y = $y")

        //draw text
        c.drawText(context.getString(R.string.global_delete), textStart, y, textDelete!!)
        // The base call translates the row by dX, so the row is drawn over the strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun init() {
        background = ColorDrawable()

        rectDelete = Rect()
        textDelete = Paint()
        textDelete!!.setColor(AndroidMethods.getColor(context, R.color.colorWhite))
        val fontSizeTextPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18F, context.resources.displayMetrics)
        textDelete!!.setTextSize(fontSizeTextPx)
        textDelete!!.setTextAlign(Paint.Align.CENTER)
        // Measures the label once; every frame positions the text from these bounds.
        textDelete!!.getTextBounds(context.getString(R.string.global_delete), 0, context.getString(R.string.global_delete).length, rectDelete)
        initiated = true
    }
}
