package com.weltalin.wwatch.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A ScrollView that tells when a scroll has come to rest: after the finger is lifted and the
 * position (a fling or a smoothScrollTo included) has not changed for TaskCheckMillSec. While a
 * finger is down nothing is reported; a touch that does not scroll reports nothing either.
 */
class ScrollViewDetectStartStop : ScrollView {
    companion object {
        /**
         * A scroll that moves no further for 100 ms counts as ended.
         */
        private const val TaskCheckMillSec: Long = 100
    }

    interface OnEndScrollListener {
        fun onEndScroll()
    }

    private var onEndScrollListener: OnEndScrollListener? = null

    private var isTouching = false
    private var isScrolling = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Watched here rather than in onTouchEvent, so touches that start on a child are seen too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                // A new touch cancels a pending report, since the finger may stop or take over a
                // fling.
                removeCallbacks(scrollerTask)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                // Lifting the finger after a scroll starts the wait; if a fling keeps moving,
                // onScrollChanged pushes it back.
                if (isScrolling) {
                    startScrollerTask()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Set for every change, including programmatic ones like smoothScrollTo.
        isScrolling = true
        if (!isTouching) {
            startScrollerTask()
        }
    }

    override fun onDetachedFromWindow() {
        // A check still pending is dropped so it cannot run after the view has left the window.
        removeCallbacks(scrollerTask)
        super.onDetachedFromWindow()
    }

    //Scroller === START
    /**
     * Each scroll step pushes the check back, so it runs once the position has stayed still for
     * TaskCheckMillSec.
     */
    private fun startScrollerTask() {
        removeCallbacks(scrollerTask)
        postDelayed(scrollerTask, TaskCheckMillSec)
    }

    private val scrollerTask = Runnable {
        if (isTouching || !isScrolling) {
            return@Runnable
        }
        // Cleared before the listener runs, so each scroll is reported once.
        isScrolling = false
        onEndScrollListener?.onEndScroll()
    }

    //setter & getter
    fun setOnEndScrollListener(listener: OnEndScrollListener?) {
        onEndScrollListener = listener
    }
}
