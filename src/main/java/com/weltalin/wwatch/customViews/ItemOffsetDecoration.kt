/*
 * Grid item decoration that gives the outer edges of a grid the full offset and inner edges half
 * the offset on each side, so neighbouring items are separated by about the full offset. Each
 * child's adapter position is split into a row and column using the layout manager's spanCount.
 * The layout manager must be a WrapContentGridLayoutManager, or the cast fails.
 */
package com.weltalin.wwatch.customViews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

class ItemOffsetDecoration : RecyclerView.ItemDecoration {

    enum class EnumOrientation {
        Vertical, Horizontal
    }

    private val mItemOffset: Int
    private val mOrientation: EnumOrientation

    constructor(mOrientation: EnumOrientation, mItemOffset: Int) {
        this.mItemOffset = mItemOffset
        this.mOrientation = mOrientation
    }

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, child, parent, state)

        val spanCount = (parent.layoutManager as WrapContentGridLayoutManager?)!!.spanCount
        // Despite its name, this is the adapter position, not the span index. Position % spanCount
        // gives the index across the spans, and position / spanCount gives the line.
        val spanIndex = parent.getChildAdapterPosition(child)
        val itemCount = parent.adapter!!.itemCount

        var left = 0
        var top = 0
        var right = 0
        var bottom = 0

        when (mOrientation) {
            EnumOrientation.Horizontal -> {
                //left
                left = mItemOffset
                if (spanIndex / spanCount != 0)
                    left /= 2

                //top
                top = mItemOffset
                if (spanIndex % spanCount != 0)
                    top /= 2

                //right
                right = if (spanIndex / spanCount == (itemCount - 1) / spanCount)
                    mItemOffset
                else
                    mItemOffset / 2

                //bottom
                bottom = if (spanIndex % spanCount == spanCount - 1)
                    mItemOffset
                else
                    mItemOffset / 2
            }

            EnumOrientation.Vertical -> {
                // left
                left = mItemOffset
                if (spanIndex % spanCount != 0)
                    left /= 2

                //top
                top = mItemOffset
                if (spanIndex / spanCount != 0)
                    top /= 2

                //right
                right = if (spanIndex % spanCount == spanCount - 1)
                    mItemOffset
                else
                    mItemOffset / 2

                //bottom
                bottom = if (spanIndex / spanCount == (itemCount - 1) / spanCount)
                    mItemOffset
                else
                    mItemOffset / 2
            }
        }

        outRect.set(left, top, right, bottom)
    }
}
