/*
 * Hides the timeline view of the given MainPageWatchYoutube when an animation ends, so the
 * timeline stays visible while the animation plays and disappears only afterwards.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.view.View
import android.view.animation.Animation

class HideIconAnimationListener(private val youtube: MainPageWatchYoutube) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        val mainPageWatchYoutubeViewBinding = youtube.mainPageWatchYoutubeViewBinding
        mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility = View.INVISIBLE
    }


    override fun onAnimationRepeat(animation: Animation) {

    }
}
