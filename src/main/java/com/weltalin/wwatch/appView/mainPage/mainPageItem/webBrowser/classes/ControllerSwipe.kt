/*
 * Handles left swipes on RecyclerView items through ItemTouchHelper. Items can only be swiped left
 * and never dragged, and a finished swipe passes the adapter position to a ControllerSwipeAction.
 * While an item slides, onChildDraw paints a red strip behind it with a centred delete label. The
 * drawable, paint and text bounds are built on the first draw and then reused.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController

class ControllerSwipe(private val context: Context, private val buttonsActions: ControllerSwipeAction) :
    ItemTouchHelper.Callback() {
    /**
     * Set once init has run, so the label is measured and the paint configured only on the first
     * draw.
     */
    private var initiated = false
    private var background: ColorDrawable? = null
    private var textDelete: Paint? = null
    /**
     * Holds the label's measured bounds, relative to its baseline origin, which are used to
     * position the text.
     */
    private var rectDelete: Rect? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(
        viewHolder: ViewHolder,
        direction: Int
    ) {
        // Direction is not checked, because getMovementFlags allows only LEFT.
        buttonsActions.onSwipeLeft(viewHolder.adapterPosition)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView: View = viewHolder.itemView
        if(!initiated) init()
        background!!.setColor(AndroidMethods.getColor(context, R.color.colorWRedTone1))
        // dX is negative while swiping left, so the strip covers the space the item vacates. For
        // example, right 1080 and dX -300 give a strip from 780 to 1080.
        background!!.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background!!.draw(c)
        // Example for the baseline: top 100, height 120, label height 40 and bounds bottom 10 give
        // y = 100 + 80 - 10 = 170.
        val textHorizontal: Float = itemView.right - rectDelete!!.width() - rectDelete!!.left.toFloat()
        // Vertically centre the text's bounds within the item
        val textVertical: Float = itemView.top + (itemView.height + rectDelete!!.height()) / 2f - rectDelete!!.bottom
        LogController.printLog("itemView.getTop() / 2f = " + itemView.top / 2f)
        LogController.printLog("itemView.getBottom() / 2f = " + itemView.bottom / 2f)
        LogController.printLog("r.height() / 2f = " + rectDelete!!.height() / 2f)
        LogController.printLog("r.bottom = " + rectDelete!!.bottom )
        LogController.printLog("y = " + textVertical )

        c.drawText(
            context.getString(R.string.global_delete),
            textHorizontal,
            textVertical,
            textDelete!!
        )

        // This call comes after the strip is drawn, and the default implementation shifts the item
        // view by dX, so the strip shows in the gap it leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun init() {
        background = ColorDrawable()
        rectDelete = Rect()
        textDelete = Paint()
        textDelete!!.color = AndroidMethods.getColor(context, R.color.colorWhite)
        // Converts 18sp to pixels with the display metrics, so the label follows the user's font
        // scale.
        val spTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, context.resources.displayMetrics)
        textDelete!!.textSize = spTextSize
        textDelete!!.textAlign = Paint.Align.CENTER
        textDelete!!.getTextBounds(context.getString(R.string.global_delete), 0, context.getString(R.string.global_delete).length, rectDelete)
        initiated = true
    }

}
