/*
 * Moves the portrait seek bar layout up once the views have been measured. run only posts
 * OnCreateView31 onto playerChoice's queue. It then runs after the pending layout pass, when the
 * seek bar's measuredHeight is known instead of 0.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

import android.widget.RelativeLayout

internal class MainPageWatchYoutubeOnCreateView3(val youtube: MainPageWatchYoutube) : Runnable {

    override fun run() {
        layoutPost()
    }

    private fun layoutPost() {
        youtube.playerChoice!!.post(OnCreateView31(this))
    }

    internal class OnCreateView31(private val onCreateView3: MainPageWatchYoutubeOnCreateView3) : Runnable {

        override fun run() {
            // Pull the seek bar layout up by half the seek bar height plus the player choice height
            val lp = onCreateView3.youtube.seekBarLayoutPortrait!!.layoutParams as RelativeLayout.LayoutParams
            val nMargin = onCreateView3.youtube.seekBarPortrait!!.measuredHeight / 2
            // For example, a seek bar measured at 40 px and a playerChoice height of 120 give a
            // top margin of -(20 + 120) = -140. This uses playerChoice's declared layout height,
            // not its measured height.
            lp.setMargins(0, -1 * (nMargin + onCreateView3.youtube.playerChoice!!.layoutParams.height), 0, 0)
            // The params must be assigned back so the view requests a new layout with the new
            // margin.
            onCreateView3.youtube.seekBarLayoutPortrait!!.layoutParams = lp
        }
    }
}
