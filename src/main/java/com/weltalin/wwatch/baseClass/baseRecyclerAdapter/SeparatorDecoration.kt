package com.weltalin.wwatch.baseClass.baseRecyclerAdapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a full-width line of the given colour between the rows of a vertical list; the last row
 * gets none. The height is in dp, and a line is never thinner than one pixel.
 */
class SeparatorDecoration(context: Context, color: Int, heightDp: Float) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()

    private val heightPx: Int

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
        // For example, 0.5dp at a density of 1.5 is 0.75 px, which toInt makes 0, so it is raised
        // to 1.
        heightPx = maxOf(
            1,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.resources.displayMetrics).toInt()
        )
    }

    /**
     * Room for the line is kept under every row but the last one of the adapter.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Rows with no adapter position are treated as not last and keep the room.
        if (RecyclerView.NO_POSITION == position || position < itemCount - 1) {
            outRect.set(0, 0, 0, heightPx)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        // The line spans only the list's content area, between its side paddings.
        val right = (parent.width - parent.paddingRight).toFloat()
        val itemCount = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (RecyclerView.NO_POSITION == position || position >= itemCount - 1) {
                continue
            }
            // The line follows the row while it moves (translationY), so it stays under it.
            val top = child.bottom + child.translationY +
                    (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left, top, right, top + heightPx, paint)
        }
    }
}
