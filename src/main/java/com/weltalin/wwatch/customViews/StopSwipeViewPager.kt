/*
 * ViewPager whose paging starts off; while disabled it neither intercepts nor handles touches, so
 * swipes fall through, and setPagingEnabled(true) restores normal paging.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * In your layout replace support ViewPager by StopSwipeViewPager
 */
class StopSwipeViewPager : ViewPager {
    private var enable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent?): Boolean = if (enable) {
        // performClick is run alongside each handled touch, before the base handling.
        performClick()
        super.onTouchEvent(ev)
    } else false

    override fun performClick(): Boolean {
        super.performClick()
        // Returns true whatever the base call reports.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = if (enable) {
        super.onInterceptTouchEvent(ev)
    } else false

    fun setPagingEnabled(enable: Boolean) {
        this.enable = enable
    }
}
