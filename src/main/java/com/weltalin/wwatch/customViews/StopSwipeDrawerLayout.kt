/*
 * Extends DrawerLayout so that touches landing on registered block views are never intercepted,
 * leaving those views to handle their own gestures, and relays every drawer event to an optional
 * listener. The drawer listener also tracks state: idle allows swipe-open, while dragging or
 * settling clears it, and enableSwipe reports that flag. Block views are appended to a list and
 * never removed, and the same view can be added twice.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.weltalin.wwatch.service.LogController

class StopSwipeDrawerLayout : DrawerLayout {
    /**
     * Views stay referenced here for the life of the layout.
     */
    private val listBlockView: MutableList<View> = ArrayList<View>()
    private var isSwipeOpenEnabled = true
    /**
     * When null, drawer events are only logged and state is still tracked.
     */
    var stopSwipeDrawerLayoutInterface: StopSwipeDrawerLayoutInterface? = null

    constructor(context: Context) : super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                LogController.printLog("StopSwipeDrawerLayout onDrawerSlide")
                if (stopSwipeDrawerLayoutInterface != null) {
                    stopSwipeDrawerLayoutInterface!!.onDrawerSlide(drawerView, slideOffset)
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                LogController.printLog("StopSwipeDrawerLayout onDrawerOpened")
                if (stopSwipeDrawerLayoutInterface != null) {
                    stopSwipeDrawerLayoutInterface!!.onDrawerOpened(drawerView)
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                LogController.printLog("StopSwipeDrawerLayout onDrawerClosed")
                if (stopSwipeDrawerLayoutInterface != null) {
                    stopSwipeDrawerLayoutInterface!!.onDrawerClosed(drawerView)
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
                LogController.printLog("StopSwipeDrawerLayout newState = $newState")
                when (newState) {
                    // The flag reads true only once a drag or settle has finished.
                    DrawerLayout.STATE_IDLE -> isSwipeOpenEnabled = true
                    DrawerLayout.STATE_DRAGGING -> isSwipeOpenEnabled = false
                    DrawerLayout.STATE_SETTLING -> isSwipeOpenEnabled = false
                }
                if (stopSwipeDrawerLayoutInterface != null) {
                    stopSwipeDrawerLayoutInterface!!.onDrawerStateChanged(newState)
                }
            }
        })
    }

    /**
     * A NullPointerException from the base interception is caught and answered with false, so the
     * touch goes on to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        if (isInsideBlockView(ev)) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    } catch (exception: NullPointerException) {
        false
    }

    fun addDrawerBlockView(viewBlock: View) {
        listBlockView.add(viewBlock)
    }

    /**
     * With no block views registered this returns false for every touch.
     */
    private fun isInsideBlockView(ev: MotionEvent): Boolean {
        for (view: View in listBlockView) {
            // Each bounds rect is shifted to screen coordinates and compared with the raw screen
            // position of the touch.
            val rect = Rect()
            val location = IntArray(2)
            view.getDrawingRect(rect)
            view.getLocationOnScreen(location)
            rect.offset(location[0], location[1])
            // Example: a view at screen position (100, 200) sized 50 by 40 gives a rect from 100
            // to 150 and 200 to 240 when unscrolled, so a raw touch at (120, 220) is blocked.
            if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                return true
            }
        }
        return false
    }

    /**
     * True while the drawer is idle or before any state change, false during dragging and
     * settling.
     */
    fun enableSwipe(): Boolean = isSwipeOpenEnabled

    interface StopSwipeDrawerLayoutInterface {
        fun onDrawerSlide(drawerView: View, slideOffset: Float)
        fun onDrawerOpened(drawerView: View)
        fun onDrawerClosed(drawerView: View)
        fun onDrawerStateChanged(newState: Int)
    }
}
