/*
 * Follows the status bar's slide-out: at the start it marks the bar hidden and drops the reader's
 * ABOVE rule, and at the end it makes the bar invisible.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout

internal class HideAnimationListener(private val touchListener: WebViewTouchListener) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        touchListener.container.statusBar!!.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animation) {
        // The flag is cleared at the start, not the end, so drags during the 500 ms animation
        // cannot start a second hide.
        touchListener.bIsShow = false
        val `trans` = touchListener.container.webReaderMain!!
        val params = `trans`.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.ABOVE)
        touchListener.container.webReaderMain!!.layoutParams = params
    }
}
