/*
 * A horizontal scroll view that reports when a touch starts and when scrolling has fully stopped.
 * On finger up or cancel it saves the raw position, locks itself, and polls scrollX every
 * TaskCheckMillSec ms. Once two readings match, it unlocks and reports the saved position. While
 * locked, touches pass straight to the base class, so no callbacks fire and polling is not
 * restarted.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import com.weltalin.wwatch.service.LogController

class VCustomHorizontalScrollView : HorizontalScrollView {
    companion object {
        /**
         * Interval in milliseconds between scroll-position checks.
         */
        private const val TaskCheckMillSec: Long = 100
    }

    private var savedRawX = 0f
    private var savedRawY = 0f
    private var startRawX = 0f
    private var startRawY = 0f
    private var nowPositionX = 0
    /**
     * Largest horizontal finger travel from the touch-down point that still scrolls.
     */
    private var offsetMaxX = 0

    private var isLocked = false

    private var onScrollListener: OnScrollListener? = null

    interface OnScrollListener {
        // call with action = MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL
        fun onScrollStopped(fRawX: Float, frawY: Float)
        fun onScrollStart()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when(isLocked) {
            true -> return super.onTouchEvent(ev)
            else -> {}
        }
        when (ev.action) {
            MotionEvent.ACTION_UP ->{
                savedRawX = ev.rawX
                savedRawY = ev.rawY
                startScrollerTask()
            }
            MotionEvent.ACTION_CANCEL -> {
                savedRawX = ev.rawX
                savedRawY = ev.rawY
                startScrollerTask()
            }
            MotionEvent.ACTION_DOWN -> {
                if (onScrollListener != null) {
                    onScrollListener!!.onScrollStart()
                }
                startRawX = ev.rawX
                startRawY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                LogController.printLog("move x = " + ev.rawX)
                when (isOffsetLimit(ev.rawX)) {
                    // Returning false without calling super drops this move, so the view does not
                    // scroll. For example, with a start of 500 and offsetMaxX 150, moves outside
                    // 350..650 are dropped.
                    true -> return false
                    else -> {}
                }
            }
        }
        performClick()
        return super.onTouchEvent(ev)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun isOffsetLimit(fMoveDist: Float): Boolean {
        return when {
            fMoveDist < startRawX - offsetMaxX -> true
            fMoveDist > startRawX + offsetMaxX -> true
            else -> false
        }
    }

    //Scroller === START
    private fun startScrollerTask() {
        isLocked = true
        // The baseline reading that the first check, TaskCheckMillSec later, compares against.
        nowPositionX = getScrollX()
        postDelayed(scrollerTask, TaskCheckMillSec)
    }

    private val scrollerTask = object : Runnable {
        override fun run() {
            LogController.printLog("move getScrollX() = $scrollX")
            val newPosition = scrollX
            LogController.printLog("move getScrollX() = $scrollX")
            // Matching readings 100 ms apart mean the fling has settled. Otherwise polling
            // continues from the new position.
            if (nowPositionX - newPosition == 0) { //has stopped
                isLocked = false

                if (onScrollListener != null) {
                    onScrollListener!!.onScrollStopped(savedRawX, savedRawY)
                }
            } else {
                nowPositionX = newPosition
                postDelayed(this, TaskCheckMillSec)
            }
        }
    }

    //setter & getter
    fun setOffsetMaxX(nOffsetMaxX: Int) {
        offsetMaxX = nOffsetMaxX
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        onScrollListener = listener
    }
}
