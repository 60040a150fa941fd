/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException from the base layout,
 * logs it and continues without crashing. Both constructors only forward to GridLayoutManager, and
 * the class is open so other layout managers can extend it.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

// prevent IndexOutOfBoundsException in RecyclerView
open class WrapContentGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount) {}

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
            super(context, spanCount, orientation, reverseLayout) {
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("villix", "meet a IOOBE in RecyclerView")
        }
    }

}
