/*
 * Hides the player's overlay controls. It removes the YouTube icon at once, then fades the pause
 * background, the seek bar and needHide from full to zero alpha over 300 ms each. Each fade's
 * listener sets the final state when its animation ends. Listener3 also hides the play button in
 * landscape, and may hide the back-5-seconds and repeat-sentence buttons as well. The listeners
 * read the MainPageWatchYoutube fields again 300 ms later with !!, so those fields must still be
 * non-null when the fades finish.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

import android.content.res.Configuration
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.WWatchFragmentController

internal class MainPageWatchYoutubeHideIcon1(val youtube: MainPageWatchYoutube) : Runnable {

    override fun run() {
        if (youtube.youtubeIcon != null) {
            youtube.youtubeIcon!!.visibility = View.GONE
        }
        if (youtube.pauseBg != null) {
            // An AlphaAnimation does not keep its end alpha unless fillAfter is set. The listeners
            // therefore set the final visible state, or the view would snap back to full opacity.
            val anim = AlphaAnimation(1f, 0.0f)
            anim.duration = 300
            anim.setAnimationListener(Listener1(this))
            youtube.pauseBg!!.startAnimation(anim)
        }
        if (youtube.seekMain != null) {
            val anim = AlphaAnimation(1f, 0.0f)
            anim.duration = 300
            anim.setAnimationListener(Listener2(this))
            youtube.seekMain!!.startAnimation(anim)
        }
        if (youtube.needHide != null) {
            val anim = AlphaAnimation(1f, 0.0f)
            anim.duration = 300
            anim.setAnimationListener(Listener3(this))
            youtube.needHide!!.startAnimation(anim)
        }
    }

    internal class Listener1(private val hideIcon: MainPageWatchYoutubeHideIcon1) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(arg0: Animation) {
            // The pause background stays in the layout. Only its colour is switched to
            // colorInvisible.
            hideIcon.youtube.pauseBg!!.setBackgroundColor(AndroidMethods.getColor(hideIcon.youtube.selfView!!.context, R.color.colorInvisible))
        }

        override fun onAnimationStart(animation: Animation) {

        }
    }

    internal class Listener2(private val hideIcon: MainPageWatchYoutubeHideIcon1) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(arg0: Animation) {
            hideIcon.youtube.seekMain!!.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {

        }
    }

    internal class Listener3(private val hideIcon: MainPageWatchYoutubeHideIcon1) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(arg0: Animation) {
            hideIcon.youtube.needHide!!.visibility = View.GONE

            // Fragment resources need an attached context, so orientation is read only while the
            // fragment is added.
            if (hideIcon.youtube.isAdded) {
                if (hideIcon.youtube.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (hideIcon.youtube.ypPlay != null)
                        hideIcon.youtube.ypPlay!!.visibility = View.GONE
                    val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(hideIcon.youtube.mActivity)
                    // The back and repeat buttons are hidden only when the main fragment is found
                    // and both learningIconPos and knownIconPos are 0.
                    if (mainPageWatchYoutubeMain != null && mainPageWatchYoutubeMain.learningIconPos == 0 && mainPageWatchYoutubeMain.knownIconPos == 0) {
                        if (hideIcon.youtube.ypBack5Sec != null)
                            hideIcon.youtube.ypBack5Sec!!.visibility = View.GONE
                        if (hideIcon.youtube.ypRepeatSentence != null)
                            hideIcon.youtube.ypRepeatSentence!!.visibility = View.GONE
                    }
                }
            }

        }

        override fun onAnimationStart(animation: Animation) {

        }
    }

}
