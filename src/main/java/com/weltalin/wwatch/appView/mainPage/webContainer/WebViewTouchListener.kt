/*
 * Turns vertical drags on the web view into show and hide animations of the container's status
 * bar. A downward drag moves the reference Y and slides a hidden bar back in. An upward drag of
 * more than 300 px from that mark slides a visible bar out. The animation listeners flip bIsShow
 * and adjust the reader's layout, and this listener reads the flag so it does not start the same
 * animation twice. Every path returns false, so the view still handles each event itself.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.weltalin.wwatch.service.LogController

class WebViewTouchListener(val container: WebContainer) : View.OnTouchListener {
    /**
     * Reference Y: set on touch down and raised to the lowest point of a downward drag. For
     * example, down at 400 and drag to 600 sets it to 600. Moving back up to 290 is a 310 px rise,
     * which exceeds 300 and hides the bar.
     */
    private var fSavedY: Float = 0.0f
    private val nShowHideMilSec: Long = 500
    var bIsShow: Boolean = true
    private val DIST_MOVE_HIDE = 300.0f

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                container.clearPopMsg()
                fSavedY = motionEvent.y
            }
            MotionEvent.ACTION_UP -> {
                // Reports the gesture as a click, which touch listeners that consume raw events
                // are expected to do.
                view.performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving down brings the status bar back
                if (fSavedY < motionEvent.y) {
                    fSavedY = motionEvent.y
                    if (!bIsShow) {
                        // Slides from one parent height below the bar's place up to its place.
                        val anim = TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                        )
                        anim.duration = nShowHideMilSec
                        anim.setAnimationListener(ShowAnimationListener(this))
                        container.statusBar!!.startAnimation(anim)
                        LogController.printLog("anim show")
                    }
                }

                // Moving up far enough hides it
                if (fSavedY - motionEvent.y > DIST_MOVE_HIDE) {
                    if (bIsShow && container.statusBar!!.visibility == View.VISIBLE) {
                        // The mark is reset so the next hide needs a fresh 300 px rise.
                        fSavedY = motionEvent.y
                        val anim = TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
                        )
                        anim.duration = nShowHideMilSec
                        anim.setAnimationListener(HideAnimationListener(this))
                        container.statusBar!!.startAnimation(anim)
                        LogController.printLog("anim hide")
                        return false
                    } else {
                        // While the bar is already hidden or hiding, the mark follows the finger,
                        // so a later rise counts from here.
                        fSavedY = motionEvent.y
                    }
                }
            }

        }


        return false
    }
}
