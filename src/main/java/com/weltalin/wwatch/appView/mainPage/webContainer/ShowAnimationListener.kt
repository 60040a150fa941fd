/*
 * Mirror of the hide path for the status bar's slide-in: at the start the bar becomes visible and
 * is flagged shown, and at the end the reader is placed above wc_status_bar again.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.weltalin.wwatch.R

internal class ShowAnimationListener(private val touchListener: WebViewTouchListener) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        val `trans` = touchListener.container.webReaderMain!!
        val params = `trans`.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ABOVE, R.id.wc_status_bar)
        touchListener.container.webReaderMain!!.layoutParams = params
    }

    override fun onAnimationStart(animation: Animation) {

        // The bar is made visible first so it is drawn while sliding up, and the reader keeps its
        // full height until the animation ends.
        touchListener.container.statusBar!!.visibility = View.VISIBLE
        touchListener.bIsShow = true
    }
}
