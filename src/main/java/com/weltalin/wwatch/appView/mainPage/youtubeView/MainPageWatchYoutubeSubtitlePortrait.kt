/*
 * Fragment that shows the portrait subtitle list of the YouTube watch page in a RecyclerView and
 * keeps the current line in view while tracking is on. onCreate builds the adapter, layout manager
 * and smooth scroller, onCreateView inflates and wires them, and onViewCreated loads the rows and
 * turns tracking on. setNowSubtitlePos asks the SubtitleListManager for the current language which
 * row matches the playback second, scrolls there if tracking, and records it in lastSubtitlePos. A
 * user drag turns tracking off and fades in the track button, and tapping that button turns
 * tracking back on and jumps to the current line.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.youtubeView.MainPageWatchYoutubeMain.SubtitleListManager
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class MainPageWatchYoutubeSubtitlePortrait : VFragment(){
    var isTracking: Boolean = false
        get(){
            return field
        }
        set(bIsTracking){
            // Returns early on an unchanged value so repeated assignments do not replay the fade
            // animation.
            if(field == bIsTracking){
                return
            }

            field = bIsTracking
            if(bIsTracking){
                //設定按鈕隱藏
                LogController.printLog("track hide")
                var animation: Animation = AnimationUtils.loadAnimation(getSelfView()!!.context, R.anim.alpha_hide)
                animation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation) {

                    }

                    // The button becomes GONE only when the fade-out finishes, so the fade is
                    // visible before the view leaves the layout.
                    override fun onAnimationEnd(animation: Animation) {
                        trackButton!!.setVisibility(View.GONE)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                trackButton!!.startAnimation(animation)
            }
            else{
                //設定按鈕顯示
                LogController.printLog("track show")
                var animation: Animation = AnimationUtils.loadAnimation(getSelfView()!!.context, R.anim.alpha_show)
                // The button must be VISIBLE before the fade-in starts, or the animation would run
                // on a view that is not drawn.
                trackButton!!.setVisibility(View.VISIBLE)
                trackButton!!.startAnimation(animation)
            }
        }

    private var adapterSubtitles: AdapterSubtitle? = null
    private var layoutManagerSubtitles: WrapContentLinearLayoutManager? = null
    private var subtitles: RecyclerView? = null

    private var smoothScroller: RecyclerView.SmoothScroller? = null

    private var main: RelativeLayout? = null
    private var loading: ContentLoadingProgressBar? = null
    private var trackButton: WLImageView? = null

    /**
     * Index of the last row set as current; onCreate sets it to -1, meaning no row yet.
     */
    var lastSubtitlePos : Int = 0
    private val clickTrack: View.OnClickListener = object : View.OnClickListener{
        override fun onClick(view: View) {
            // Tracking is set before the call so setNowSubtitlePos will scroll, and force skips
            // the empty-list and same-row checks.
            isTracking = true
            //恢復追蹤
            setNowSubtitlePos(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastSubtitlePos = -1

        //create adapter
        adapterSubtitles = AdapterSubtitle(getMActivity()!!)
        //create manager
        layoutManagerSubtitles = WrapContentLinearLayoutManager(getMActivity()!!, LinearLayoutManager.VERTICAL, false)

        // One scroller is shared by every smooth scroll; SNAP_TO_START puts the target row at the
        // top of the list.
        smoothScroller = object : LinearSmoothScroller(getMActivity()!!){
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setSelfView(inflater.inflate(R.layout.main_page_watch_youtube_subtitle_portrait, container, false))
        getSelfView()!!.apply {
            main = findViewById(R.id.mpwysp_main)
            subtitles = findViewById(R.id.mpwysp_list_subtitles)
            subtitles!!.setLayoutManager(layoutManagerSubtitles)
            subtitles!!.setItemAnimator(null)
            subtitles!!.setAdapter(adapterSubtitles)
            subtitles!!.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a finger drag clears tracking; the code's own smooth scrolls settle
                    // without a drag state, so they do not turn tracking off.
                    if(RecyclerView.SCROLL_STATE_DRAGGING == newState){
                        //使用者捲動 - 追蹤清空
                        var youtubeSubtitle: MainPageWatchYoutubeSubtitlePortrait? = WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(getSelfView()!!.context as MainActivity)
                        if(youtubeSubtitle != null){
                            youtubeSubtitle.isTracking = false
                        }
                    }
                }

            })

            loading = findViewById(R.id.mpwysp_loading)
            trackButton = findViewById(R.id.mpwysp_track_button)
        }
        ControllerImage.setImage(
            trackButton!!,
            R.drawable.watch_video_track_subtitle
        )
        // A hardware layer is used for the button so its alpha animations run on the GPU.
        trackButton!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        trackButton!!.setOnClickListener(clickTrack)
        return getSelfView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshPortraitSubtitle()
        // The property starts false, so this assignment runs the hide branch and the track button
        // fades out and becomes GONE on first display.
        isTracking = true
    }

    /**
     * 外部指令 - 更新字幕視窗
     */
    fun refreshPortraitSubtitle(){
        // Does nothing until the main YouTube fragment exists; the adapter keeps its old rows if
        // no list exists for the portrait language.
        val youtubMain: MainPageWatchYoutubeMain? = WWatchFragmentController.getMainPageWatchYoutubeMain(getMActivity())
        if(youtubMain != null){
            if(loading != null){
                // The spinner is hidden through a post, so the change runs on the view's message
                // queue after pending work.
                loading!!.post(object : Runnable{
                    override fun run() {
                        loading?.setVisibility(View.INVISIBLE)
                    }
                })
            }

            var nListDataSubtitleInfoCusPCur: SubtitleListManager? = youtubMain.getTarSubtitleListManager(youtubMain.getLangChoicePortrait())
            if(null != nListDataSubtitleInfoCusPCur){
                adapterSubtitles!!.setItems(nListDataSubtitleInfoCusPCur.getListContent())
                LogController.printLog("update updateListView 2")
            }
        }
    }

    /**
     * 設定字幕位置
     */
    fun setNowSubtitlePos(bIsForce: Boolean){
        if(getMActivity() == null){
            return
        }
        val youtubMain: MainPageWatchYoutube? = WWatchFragmentController.getMainPageWatchYoutube(getMActivity())
        if(youtubMain != null){
            val youtubeMainMessage: MainPageWatchYoutubeMain? = WWatchFragmentController.getMainPageWatchYoutubeMain(getMActivity())
            if(youtubeMainMessage != null){
                var nListDataSubtitleInfoCusPCur: SubtitleListManager? = youtubeMainMessage.getTarSubtitleListManager(youtubeMainMessage.getLangChoicePortrait())
                if(null != nListDataSubtitleInfoCusPCur){
                    // Besides returning the row for the current second, this call marks it as
                    // current in the manager; a negative result means no row matches.
                    val nNowSubtitlePos = nListDataSubtitleInfoCusPCur.setNowDataSubtitleInfoPos(youtubMain.getNowSecond())
                    if(nNowSubtitlePos < 0){
                        //無預設
                        return
                    }
                    // Calls that are not forced do nothing while the list has no laid-out rows or
                    // the row is unchanged, e.g. lastSubtitlePos 5 and current row 5 returns here.
                    if(false == bIsForce) {
                        if(subtitles!!.getChildCount() <= 0){
                            return
                        }
                        else{
                            if(lastSubtitlePos == nNowSubtitlePos){
                                return
                            }
                        }
                    }

                    if(nNowSubtitlePos >= 0) {
                        if (isTracking) {
                            //是否要smooth
                            goSubtitlePos(Math.abs(nNowSubtitlePos - layoutManagerSubtitles!!.findFirstVisibleItemPosition()) <= 20, nNowSubtitlePos)
                        }

                        // The row is recorded and the list redrawn even when not tracking, so only
                        // the scroll depends on tracking.
                        lastSubtitlePos = nNowSubtitlePos
                        adapterSubtitles!!.notifyDataSetChanged()
                        LogController.printLog("setNowSubtitlePos " + nNowSubtitlePos)
                    }
                }
             }
        }
    }

    /**
     * 取得某個view
     */
    fun getViewByPosition(pos: Int): View? {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the !!
        // throws and the catch turns that into null.
        try {
            var holder: RecyclerView.ViewHolder? = subtitles!!.findViewHolderForAdapterPosition(pos)
            return holder!!.itemView
        }
        catch(e: ArrayIndexOutOfBoundsException) {
            return null
        }
        catch(e1: NullPointerException){
            return null
        }
    }

    /**
     * 取得重複句
     * 0 表示為無
     */
    fun getRepeatSubtitleSecond(): Double {
        // Returns 0.0 when the current row equals lastSubtitlePos; otherwise returns the start
        // time of lastSubtitlePos, e.g. last row 3 and current row 4 gives the start of row 3.
        // This uses getNowDataSubtitleInfoPos and does not change lastSubtitlePos.
        val youtubMain: MainPageWatchYoutube? = WWatchFragmentController.getMainPageWatchYoutube(getMActivity())
        if (youtubMain != null) {
            val youtubeMainMessage: MainPageWatchYoutubeMain? = WWatchFragmentController.getMainPageWatchYoutubeMain(getMActivity())
            if (youtubeMainMessage != null) {
                var nListDataSubtitleInfoCusPCur: SubtitleListManager? = youtubeMainMessage.getTarSubtitleListManager(youtubeMainMessage.getLangChoicePortrait())
                if (null != nListDataSubtitleInfoCusPCur) {
                    val nNowSubtitlePos = nListDataSubtitleInfoCusPCur.getNowDataSubtitleInfoPos(youtubMain.getNowSecond())
                    if(nNowSubtitlePos == lastSubtitlePos && nNowSubtitlePos >= 0){
                        return 0.0 //沒變化
                    }
                    else{
                        //有變化
                        return nListDataSubtitleInfoCusPCur.getTarSubtitleListStartTime(lastSubtitlePos)
                    }
                }
            }
        }

        return 0.0 //沒變化
    }

    /**
     * 點選某個字幕
     */
    fun goSubtitlePosByClick(nNowSubtitlePos: Int){
        // A tapped row is always scrolled to smoothly, whatever its distance and whether tracking
        // is on.
        goSubtitlePos(true, nNowSubtitlePos)
    }


    /**
     * 設定字幕捲軸位置及事件
     */
    private fun goSubtitlePos(bCheckSmooth: Boolean, nNowSubtitlePos: Int){
        if(subtitles != null){
            // The scroll is posted so it runs after any pending layout, such as the refresh from
            // notifyDataSetChanged.
            subtitles!!.post(object : Runnable{
                override fun run() {
                    if(bCheckSmooth){
                        LogController.printLog("set selection")
                        // The shared scroller gets its new target each time before it is started
                        // again.
                        smoothScroller!!.setTargetPosition(nNowSubtitlePos)
                        subtitles!!.getLayoutManager()!!.startSmoothScroll(smoothScroller)
                    }
                    else {
                        layoutManagerSubtitles!!.scrollToPosition(nNowSubtitlePos)
                    }
                }
            })
        }
    }

    /**
     * 配置初始值
     */
    fun resetSubtitlePos(){
        //若要求追蹤
        if(isTracking == false){
            // Only when tracking does this jump, without animation, to the first row.
            return
        }
        goSubtitlePos(false, 0)
    }

    companion object {
        /**
         * String tag that names this fragment.
         */
        const val TagMainPageWatchYoutubeSubtitlePortrait = "TagMainPageWatchYoutubeSubtitlePortrait"
    }
}
