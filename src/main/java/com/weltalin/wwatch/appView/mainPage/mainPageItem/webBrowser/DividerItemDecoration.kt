/*
 * Draws a divider drawable along the bottom edge of every visible row, spanning the list width
 * inside its left and right padding.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R

class DividerItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val mDivider: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.bookmark_history_divider, null)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            return
        }
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin; e.g. bottom 200, margin 8 and
            // intrinsic height 2 give bounds from 208 to 210. Because only onDrawOver is
            // implemented, it is painted above the rows and no item offset is reserved for it.
            val top = child.bottom + lp.bottomMargin
            val bottom = top + mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }
}
