/*
 * Shows the subtitle list for the portrait layout of the YouTube watch page and keeps it in step
 * with playback. The subtitle list manager for the portrait language comes from the main watch
 * fragment. refreshPortraitSubtitle loads its content into the adapter, and setNowSubtitlePos maps
 * the current playback second to a subtitle index and scrolls there while tracking is on. Dragging
 * the list turns tracking off, and the track button turns it back on. onCreate must build the
 * adapter, layout manager and scroller before onCreateView attaches them, and any method using the
 * binding needs the view to exist.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeSubtitlePortraitBinding
import com.weltalin.wwatch.service.LogController.printLog
import com.weltalin.wwatch.service.WWatchFragmentController.getMainPageWatchYoutube
import com.weltalin.wwatch.service.WWatchFragmentController.getMainPageWatchYoutubeMain
import com.weltalin.wwatch.service.WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class MainPageWatchYoutubeSubtitlePortrait : VFragment() {
    private lateinit var mainPageWatchYoutubeSubtitlePortraitBinding: MainPageWatchYoutubeSubtitlePortraitBinding

    /**
     * While true, setNowSubtitlePos scrolls the list to follow playback, and the track button is
     * hidden.
     */
    var isTracking = false
        private set
    /**
     * Index of the subtitle last shown as current; setNowSubtitlePos only rescrolls and redraws
     * when the new index differs from it, unless forced.
     */
    var lastSubtitlePos = 0
    private var smoothScroller: RecyclerView.SmoothScroller? = null
    private var adapterSubtitles: AdapterSubtitle? = null
    private var layoutManagerSubtitles: WrapContentLinearLayoutManager? = null

    /**
     * Gives the start time of lastSubtitlePos once playback has moved off it or has no current
     * subtitle. For example, if lastSubtitlePos is 3 and the playback index is now 4 or -1, it
     * returns subtitle 3's start time. It returns 0.0 while the index is unchanged or when any of
     * the two fragments or the manager is missing.
     */
    val repeatSubtitleSecond: Double
        get() {
            val mainPageWatchYoutube = getMainPageWatchYoutube(mActivity) ?: return 0.0
            val mainPageWatchYoutubeMain = getMainPageWatchYoutubeMain(mActivity) ?: return 0.0
            val tarSubtitleListManager =
                mainPageWatchYoutubeMain.getTarSubtitleListManager(mainPageWatchYoutubeMain.getLangChoicePortrait())
                    ?: return 0.0
            val nNowSubtitlePos = tarSubtitleListManager.getNowDataSubtitleInfoPos(
                mainPageWatchYoutube.getNowSecond()
            )
            if (lastSubtitlePos != nNowSubtitlePos ||
                nNowSubtitlePos < 0
            ) {
                return tarSubtitleListManager.getTarSubtitleListStartTime(lastSubtitlePos)
            }
            return 0.0
        }

    /**
     * An unchanged value returns early, so a fade never replays on a button already in that state.
     */
    fun setTracking(bIsTracking: Boolean) {
        if (isTracking == bIsTracking) {
            return
        }
        isTracking = bIsTracking
        if (isTracking) {
            printLog("track hide")
            val mAnimationLoading =
                AnimationUtils.loadAnimation(mActivity!!, R.animator.alpha_hide)
            mAnimationLoading.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation) {}
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    // The button is set to GONE only after the fade-out ends; hiding it at once
                    // would cut the animation off.
                    mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspTrackButton.visibility =
                        View.GONE
                }
            })
            mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspTrackButton.startAnimation(
                mAnimationLoading
            )
        } else {
            printLog("track show")
            val mAnimationLoading =
                AnimationUtils.loadAnimation(mActivity!!, R.animator.alpha_show)
            // The button has to be visible before the fade-in starts, or the animation would play
            // on a view that is not drawn.
            mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspTrackButton.visibility = View.VISIBLE
            mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspTrackButton.startAnimation(
                mAnimationLoading
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 never equals a valid index, so the first setNowSubtitlePos with any index of 0 or
        // more scrolls and redraws.
        lastSubtitlePos = -1
        adapterSubtitles = AdapterSubtitle(mActivity!!)
        layoutManagerSubtitles = WrapContentLinearLayoutManager(
            mActivity!!,
            LinearLayoutManager.VERTICAL,
            false
        )
        // SNAP_TO_START lines the target subtitle up with the top of the list instead of just
        // bringing it into view.
        smoothScroller = object : LinearSmoothScroller(mActivity!!) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainPageWatchYoutubeSubtitlePortraitBinding =
            MainPageWatchYoutubeSubtitlePortraitBinding.inflate(
                layoutInflater
            )
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.layoutManager = layoutManagerSubtitles
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.itemAnimator = null
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.adapter = adapterSubtitles
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stop following the playing subtitle once the user drags the list
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    val mMainPageWatchYoutubeSubtitlePortrait: MainPageWatchYoutubeSubtitlePortrait? =
                        getMainPageWatchYoutubeSubtitlePortrait(mActivity!!)
                    mMainPageWatchYoutubeSubtitlePortrait?.setTracking(false)
                }
            }
        })
        // Clears the asked start position in the main fragment, then rebuilds the list from the
        // main fragment's current state.
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspWatchFullVideo.setOnClickListener { v ->
            val mMainPageWatchYoutubeMain = getMainPageWatchYoutubeMain(mActivity)
            mMainPageWatchYoutubeMain?.resetAskedStartSubtitlePos()
            refreshPortraitSubtitle()
        }
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspTrackButton.setOnClickListener(clickTrack)

        return mainPageWatchYoutubeSubtitlePortraitBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTracking(true)
    }

    /**
     * Hides the loading indicator through post, so the change runs on the view's message queue. If
     * the main fragment is missing, it returns before that step. If the manager is missing, the
     * indicator is hidden but the list is left as it was. When a start subtitle was asked for,
     * only that entry's single content is shown, along with the watch-full-video button. Otherwise
     * the whole list is shown.
     */
    fun refreshPortraitSubtitle() {
        val mMainPageWatchYoutubeMain = getMainPageWatchYoutubeMain(mActivity) ?: return
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspLoading.post { mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspLoading.visibility = View.INVISIBLE }
        val tarSubtitleListManager =
            mMainPageWatchYoutubeMain.getTarSubtitleListManager(mMainPageWatchYoutubeMain.getLangChoicePortrait())
                ?: return
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspWatchFullVideo.visibility =
            if (mMainPageWatchYoutubeMain.isAskedStartSubtitlePos
            ) View.VISIBLE
            else View.GONE
        val listContentTemp =
            if (mMainPageWatchYoutubeMain.isAskedStartSubtitlePos) tarSubtitleListManager.getListContentSingle(
                mMainPageWatchYoutubeMain.getAskedStartSubtitlePos()
            ) else tarSubtitleListManager.getListContent()
        adapterSubtitles!!.setItems(listContentTemp)
        printLog("update updateListView 2")
    }

    fun setNowSubtitlePos(bIsForce: Boolean) {
        if (mActivity == null) return
        val mainPageWatchYoutube = getMainPageWatchYoutube(mActivity) ?: return
        val mMainPageWatchYoutubeMain = getMainPageWatchYoutubeMain(mActivity) ?: return
        val mTarSubtitleManager = mMainPageWatchYoutubeMain.getTarSubtitleListManager(
            mMainPageWatchYoutubeMain.getLangChoicePortrait()
        ) ?: return
        // setNowDataSubtitleInfoPos records the index for the current second on the manager; a
        // negative result means no subtitle matches, and nothing changes.
        val posNewSubtitlePos =
            mTarSubtitleManager.setNowDataSubtitleInfoPos(mainPageWatchYoutube.getNowSecond())
        if (posNewSubtitlePos < 0) {
            return
        }
        // bIsForce skips the unchanged-index check, so the track button can rescroll to a subtitle
        // that is already current.
        if (bIsForce || lastSubtitlePos != posNewSubtitlePos) {
            if (isTracking) {
                val nFirstVisiblePos =
                    layoutManagerSubtitles!!.findFirstVisibleItemPosition()
                // Smooth scroll only when the target is close to the visible range
                goSubtitlePos(Math.abs(posNewSubtitlePos - nFirstVisiblePos) <= 20, posNewSubtitlePos)
            }
            lastSubtitlePos = posNewSubtitlePos
            // Every row is rebound so that rows can redraw against the new lastSubtitlePos.
            adapterSubtitles!!.notifyDataSetChanged()
            printLog("setNowSubtitlePos $posNewSubtitlePos")
        }
    }

    /**
     * Returns null when the row has no laid-out view holder or when the lookup throws one of the
     * two caught exceptions.
     */
    fun getViewByPosition(pos: Int): View? {
        return try {
            val mViewHolder =
                mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.findViewHolderForAdapterPosition(
                    pos
                ) ?: return null
            mViewHolder.itemView
        } catch (e: ArrayIndexOutOfBoundsException) {
            null
        } catch (ee: NullPointerException) {
            null
        }
    }

    /**
     * A click always scrolls smoothly, whatever the distance from the visible range.
     */
    fun goSubtitlePosByClick(nNowSubtitlePos: Int) {
        goSubtitlePos(true, nNowSubtitlePos)
    }

    /**
     * Pixel height of the list view; it reads 0 before layout.
     */
    val subtitleHeight: Int
        get() = mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.height

    /**
     * findViewByPosition only finds attached views, so a row scrolled off screen reports 0.
     */
    fun getItemHeight(nPos: Int): Int {
        val mLayoutManager = mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.layoutManager
        if (mLayoutManager != null) {
            val mView = mLayoutManager.findViewByPosition(nPos)
            if (mView != null) {
                return mView.height
            }
        }
        return 0
    }

    /**
     * The work is posted so it runs after pending layout, such as rows set just before. The index
     * is checked against the adapter's count at that moment, and an out-of-range index does
     * nothing. The one smooth scroller is reused, with only its target changed on each call.
     */
    private fun goSubtitlePos(bCheckSmooth: Boolean, nNowSubtitlePos: Int) {
        mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.post {
            val nCountTemp = if (adapterSubtitles != null
            ) adapterSubtitles!!.getItemCount()
            else 0
            if (nNowSubtitlePos >= 0 && nNowSubtitlePos < nCountTemp) {
                if (bCheckSmooth) {
                    printLog("set selection")
                    smoothScroller!!.setTargetPosition(nNowSubtitlePos)
                    mainPageWatchYoutubeSubtitlePortraitBinding.mpwyspListSubtitles.layoutManager!!.startSmoothScroll(
                        smoothScroller
                    )
                } else {
                    layoutManagerSubtitles!!.scrollToPosition(nNowSubtitlePos)
                }
            }
        }
    }

    /**
     * Jumps to the first row, and only while tracking, so a list the user has scrolled by hand
     * stays where it is.
     */
    fun resetSubtitlePos() {
        if (!isTracking) {
            return
        }
        goSubtitlePos(false, 0)
    }

    /**
     * Turns tracking on, then forces a scroll to the current subtitle even if its index has not
     * changed.
     */
    private val clickTrack = View.OnClickListener {
        setTracking(true)
        setNowSubtitlePos(true)
    }

    companion object {
        const val TagMainPageWatchYoutubeSubtitlePortrait = "TagMainPageWatchYoutubeSubtitlePortrait"
    }
}
