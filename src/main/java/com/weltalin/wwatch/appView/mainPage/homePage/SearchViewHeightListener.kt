/*
 * Called on every global layout pass, and waits until the page's root view has measurements that
 * fit the current orientation. In landscape that means height no greater than width, in portrait
 * height no less than width, and any other orientation keeps waiting. Once they fit, it detaches
 * itself, gives the search view the root's measured height and posts follow-up work. When built
 * for an orientation change, that work scrolls the page to the top or to the end, depending on
 * checkVideoBlockBlock.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.content.res.Configuration
import android.view.ViewTreeObserver
import com.weltalin.wwatch.service.LogController

internal class SearchViewHeightListener(private val homePage: HomePage, private val bIsOrientation: Boolean) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        val s = String.format("new width=%d; new height=%d", homePage.selfView!!.width, homePage.selfView!!.height)
        LogController.printLog(s)
        try {
            var bFinish = true
            // Right after a rotation the old size can still be reported: a landscape pass
            // measuring 1080 wide by 1920 high sets bFinish false and waits for the next pass.
            when (homePage.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (homePage.selfView!!.measuredHeight <= homePage.selfView!!.measuredWidth) {
                        LogController.printLog("ORIENTATION_LANDSCAPE")
                    } else {
                        bFinish = false
                    }
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    if (homePage.selfView!!.measuredHeight >= homePage.selfView!!.measuredWidth) {
                        LogController.printLog("ORIENTATION_PORTRAIT")
                    } else {
                        bFinish = false
                    }
                }
                else -> {
                    bFinish = false
                }
            }
            if (bFinish) {
                // 高度已经确认，移除监听
                homePage.selfView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                LogController.printLog("selfView!!.getMeasuredHeight() = " + homePage.selfView!!.measuredHeight
                        + ", selfView!!.getMeasuredWidth() = " + homePage.selfView!!.measuredWidth)
                // 让搜索框的高度和布局的高度一样
                homePage.mainSearch!!.layoutParams.height = homePage.selfView!!.measuredHeight
                homePage.mainSearch!!.requestLayout()
                // Posting lets the layout requested above run before any scrolling; the inner post
                // onto mainSearch is queued after work already pending on that view.
                homePage.selfView!!.post(object : Runnable {
                    override fun run() {
                        // 切换横竖屏状态
                        if (bIsOrientation) {
                            homePage.mainSearch!!.post(object : Runnable {
                                override fun run() {
                                    // 进行滚动
                                    if (homePage.checkVideoBlockBlock()) {
                                        homePage.scrollToTop()
                                    } else {
                                        homePage.scrollToEnd()
                                    }
                                }
                            })
                        }
                    }
                })
            }
        } catch (e: IllegalStateException) {
            // The exception is only printed. If it is thrown before the listener is removed, the
            // listener stays registered and the check repeats on the next layout pass.
            e.printStackTrace()
        }

    }
}
