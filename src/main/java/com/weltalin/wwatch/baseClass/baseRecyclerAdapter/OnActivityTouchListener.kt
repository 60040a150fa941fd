/*
 * Single-method callback through which an implementer receives a MotionEvent.
 */
package com.weltalin.wwatch.baseClass.baseRecyclerAdapter

import android.view.MotionEvent

interface OnActivityTouchListener {
    fun getTouchCoordinates(ev: MotionEvent)
}
