/*
 * Makes the timeline view of the given MainPageWatchYoutube visible when an animation starts, so
 * the animation plays on a view that can be seen.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.view.View
import android.view.animation.Animation

class ShowIconAnimationListener(private val youtube: MainPageWatchYoutube) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        val mainPageWatchYoutubeViewBinding = youtube.mainPageWatchYoutubeViewBinding
        mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
    }


    override fun onAnimationRepeat(animation: Animation) {

    }
}
