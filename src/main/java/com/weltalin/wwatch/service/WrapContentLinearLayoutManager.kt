/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException from the base layout pass and logs
 * it instead of crashing. It also turns off predictive item animations. Both constructors only
 * forward to LinearLayoutManager.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// prevent IndexOutOfBoundsException in RecyclerView
class WrapContentLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
            super(context, orientation, reverseLayout)

    override fun supportsPredictiveItemAnimations(): Boolean {
        // Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes
        // animate without it.
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("villix", "meet a IOOBE in RecyclerView")
        }
    }
}
