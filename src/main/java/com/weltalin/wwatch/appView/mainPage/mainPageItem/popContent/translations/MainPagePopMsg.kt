/*
 * Shows a floating translation popup next to a touched point and, on request, a stack of expanded
 * translation lists beneath it. onCreate copies the list data, text height and raw touch
 * coordinates from the pop-content controller's shared view model, and onViewCreated then sizes
 * and places the popup around that point. The popup sits above the touch with its arrow pointing
 * down, or below the text with the arrow up when there is no room above. The arrow is drawn only
 * after the first layout pass, through a one-shot layout listener. The scale button copies the
 * popup's items into a new stacked list; the close buttons pop one stacked list or remove the
 * whole fragment.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutubeMain
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.SeparatorDecoration
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPagePopMsgBinding
import com.weltalin.wwatch.databinding.MainPagePopMsgItemBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import java.util.ArrayList

class MainPagePopMsg : VFragment() {

    /**
     * Assigned in onCreateView, so every public method here (hidePopMsg, showPopMsg,
     * refreshPopMsg) throws if it is called before the view exists.
     */
    private lateinit var mainPagePopMsgBinding: MainPagePopMsgBinding

    private var adapter: AdapterPopMsg? = null

    /**
     * Height of the list body only; the popup's full height is this plus calculateArrowHeight.
     */
    private var calculateHeight: Int = 0
    private var calculateWidth: Int = 0
    private var calculateArrowHeight: Int = 0

    private var listData: ArrayList<SubtitleController.SqlDataContent.TargetData>? = null

    /**
     * Touch coordinates are raw screen pixels; textHeight is used to push the popup below the
     * touched text when it cannot fit above.
     */
    private var textHeight: Int = 0
    private var touchX: Int = 0
    private var touchY: Int = 0

    /**
     * The popup adapter's current items become a new stacked list, and the popup itself is hidden
     * rather than removed.
     */
    private val clickScaleTranslation= View.OnClickListener {
        removeSpanColor()
        hidePopMsgVisibility()
        addListTranslation(adapter?.items)
    }

    /**
     * Clamps the preferred popup width to the screen, e.g. a preferred 900 on a 720-wide screen
     * gives 720.
     */
    private fun getRespectWidth(): Int {
        return if(SystemMethods.getMonitorWidth(mActivity) >= calculateWidth) calculateWidth else SystemMethods.getMonitorWidth(
                mActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the controller or view model is null, the fields keep their defaults (null list, zero
        // coordinates).
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.mainPagePopMsgViewModel?.also {
            listData = it.listData
            textHeight = it.textHeight
            touchX = it.touchRawX
            touchY = it.touchRawY
        }

        // mActivity!! throws if the fragment is not attached when it is created.
        calculateHeight = CommonMethods.getPopMsgHeight(mActivity!!)
        calculateWidth = CommonMethods.getPopMsgWidth(mActivity!!)
        calculateArrowHeight = POP_MSG_ARROW_LENGTH

        // The popup list uses the Scale history position and false flag; each stacked list built
        // in addListTranslation uses true and None instead.
        adapter = AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll, false, AdapterPopMsg.EnumAddHistoryPosition.Scale)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        mainPagePopMsgBinding = MainPagePopMsgBinding.inflate(layoutInflater)

        // Tapping the backdrop clears highlights and hides the popup; when the top child is the
        // YouTube player in landscape, it also asks the player to check whether to keep playing.
        mainPagePopMsgBinding.mppmLayoutPopMsg.setOnClickListener { view ->
            removeSpanColor()
            hidePopMsg()
            val youtubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
            val top = WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.getTopChild()
            if (top is MainPageWatchYoutubeMain && mActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                youtubeMain?.checkIsKeepPlay()
            }
        }

        // childCount - 1 > 0 means at least two stacked lists, so only the topmost (last child) is
        // removed; with one or none, the same teardown as close-all runs.
        mainPagePopMsgBinding.mppmListTranslationCloseSingle.setOnClickListener { view ->
            if (mainPagePopMsgBinding.mppmListTranslationContent.childCount - 1 > 0) {
                mainPagePopMsgBinding.mppmListTranslationContent.removeViewAt(mainPagePopMsgBinding.mppmListTranslationContent.childCount - 1)
            } else {
                removeSpanColor()
                WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.hidePortraitTranslation()
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            }
        }

        mainPagePopMsgBinding.mppmListTranslationCloseAll.setOnClickListener { view ->
            removeSpanColor()
            WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.hidePortraitTranslation()
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        // No lists are stacked yet, so this hides the list area at creation.
        showListTranslation()

        // Provisional size; setPositionAndSize later replaces the width with the screen-clamped
        // one and may shorten the height.
        val layoutParams = mainPagePopMsgBinding.mppmPopMsgMain.layoutParams
        layoutParams.width = calculateWidth
        layoutParams.height = calculateHeight + calculateArrowHeight
        mainPagePopMsgBinding.mppmPopMsgMain.layoutParams = layoutParams

        mainPagePopMsgBinding.mppmPopMsgMain.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // The arrow-drawing view spans the full width and the body plus arrow height; its init
        // call after layout draws the shape.
        mainPagePopMsg@ run {
            val width = ConstraintLayout.LayoutParams.MATCH_PARENT
            val height = calculateHeight + calculateArrowHeight

            mainPagePopMsgBinding.mppmPopMsg.layoutParams = ConstraintLayout.LayoutParams(width, height)
        }

        mainPagePopMsgContentListView@ run {
            mainPagePopMsgBinding.mppmPopMsgContentListView.layoutManager = WrapContentLinearLayoutManager(mActivity!!, LinearLayout.VERTICAL, false)
            mainPagePopMsgBinding.mppmPopMsgContentListView.itemAnimator = null
            mainPagePopMsgBinding.mppmPopMsgContentListView.addItemDecoration(SeparatorDecoration(mActivity!!, AndroidMethods.getColor(mActivity!!, R.color.colorWDarkGray),1f))
            mainPagePopMsgBinding.mppmPopMsgContentListView.adapter = adapter
            mainPagePopMsgBinding.mppmPopMsgContentListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 1 checks whether the list can still scroll downwards
                    if (recyclerView.canScrollVertically(1)) {
                        // The down arrow only changes after a scroll state change, so it is not
                        // shown before the first scroll.
                        setArrowVisibility(mainPagePopMsgBinding.mppmArrowScrollShowDown, View.VISIBLE)
                    } else {
                        setArrowVisibility(mainPagePopMsgBinding.mppmArrowScrollShowDown, View.INVISIBLE)
                    }
                }
            })
        }

        // The list container gets the body height only; the arrow's space is added as a top or
        // bottom margin in showPopMsgView.
        val viewGroupParams = mainPagePopMsgBinding.mppmPopMsgContentListViewMain.layoutParams
        viewGroupParams.height = calculateHeight
        mainPagePopMsgBinding.mppmPopMsgContentListViewMain.layoutParams = viewGroupParams

        mainPagePopMsgBinding.mppmTranslationScale.setOnClickListener(clickScaleTranslation)

        return mainPagePopMsgBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Positioning needs the inflated views, so it runs here rather than in onCreate.
        showPopMsgView()
    }

    /**
     * Clears highlights on the topmost stacked list's adapter; if the child has no such
     * RecyclerView or adapter, the nullable cast gives null and nothing runs.
     */
    private fun removeSpanColor() {
        if (mainPagePopMsgBinding.mppmListTranslationContent.childCount > 0) {
            (mainPagePopMsgBinding.mppmListTranslationContent.getChildAt(mainPagePopMsgBinding.mppmListTranslationContent.childCount - 1)
                    ?.findViewById<RecyclerView>(R.id.mppmi_content)
                    ?.adapter as AdapterPopMsg?)?.also {
                it.removeSpanColor()
            }
        } else {
            // When the web browser highlight clear reports true, the web container and main page
            // spans are left untouched.
            if (WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionWebBrowserClearHighLight() == true) {
                return
            }
            // 非视频的清空
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.clearHighLight()
            WWatchFragmentController.getMainPage(mActivity)?.removeSpanColor()
        }
    }

    /**
     * A null list is ignored; each call appends a new child with its own adapter, so the newest
     * list is always the last child.
     */
    private fun addListTranslation(targetData: ArrayList<SubtitleController.SqlDataContent.TargetData>?) {
        if (targetData == null) {
            return
        }
        MainPagePopMsgItemBinding.inflate(layoutInflater).also {
            it.mppmiContent.layoutManager = WrapContentLinearLayoutManager(mActivity!!, LinearLayout.VERTICAL, false)
            it.mppmiContent.itemAnimator = null
            it.mppmiContent.addItemDecoration(SeparatorDecoration(mActivity!!, AndroidMethods.getColor(mActivity!!, R.color.colorWDarkGray), 1f))
            val lAdapter = AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll, true, AdapterPopMsg.EnumAddHistoryPosition.None)
            lAdapter.setItems(targetData)
            it.mppmiContent.adapter = lAdapter
            mainPagePopMsgBinding.mppmListTranslationContent.addView(it.root)
        }
        showListTranslation()
        hidePopMsgVisibility()
    }

    /**
     * The list area is visible exactly when at least one stacked list exists.
     */
    private fun showListTranslation() {
        mainPagePopMsgBinding.mppmListTranslationMain.visibility = if(mainPagePopMsgBinding.mppmListTranslationContent.childCount > 0){
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Returns the arrow's x relative to the popup's left edge, matching getCalculateX. Screen
     * 1080, width 800, hW 400: touchX 300 gives 300 (popup at 0); touchX 900 gives 900+800-1080 =
     * 620 (popup at 280); touchX 500 gives 400 (popup centred).
     */
    private fun getCalculateArrowX(): Int {
        val respectWidth = getRespectWidth()
        val hW = respectWidth / 2
        return if(touchX <= hW) {
            touchX
        } else if(touchX >= SystemMethods.getMonitorWidth(mActivity!!) - hW){
            touchX + respectWidth - SystemMethods.getMonitorWidth(mActivity!!)
        } else {
            hW
        }
    }

    /**
     * Centres the popup on touchX and clamps it to the screen: width 800 on 1080, touchX 500 gives
     * 100, touchX 900 gives 1080-800 = 280, touchX 100 gives 0.
     */
    private fun getCalculateX(): Int {
        val pW = getRespectWidth()
        return if((this.touchX - pW / 2) < 0) {
            0
        } else if(this.touchX - pW / 2 + pW >= SystemMethods.getMonitorWidth(mActivity!!)){
            SystemMethods.getMonitorWidth(mActivity!!) - pW
        } else {
            this.touchX - pW / 2
        }
    }

    /**
     * With stacked lists present, only the popup is hidden and the fragment stays; otherwise the
     * fragment is removed and a word click is counted.
     */
    fun hidePopMsg() {
        showListTranslation()
        if(mainPagePopMsgBinding.mppmListTranslationMain.visibility == View.VISIBLE){
            hidePopMsgVisibility()
        } else {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            WWatchFragmentController.getMainPage(mActivity)?.userBehaviorDataController?.addClickWordTimes()
        }
    }

    private fun setPositionAndSize() {
        val x = getCalculateX()
        val y = getCalculateY()

        mainPagePopMsgBinding.mppmPopMsgMain.x = x.toFloat()
        mainPagePopMsgBinding.mppmPopMsgMain.y = y.toFloat()

        val lp = mainPagePopMsgBinding.mppmPopMsgMain.layoutParams
        // Shrinks the popup when it would run past the screen bottom: screen height 2000, y 1800,
        // height 400 + arrow 30 = 2230 ≥ 2000, so height becomes 200.
        lp.height =
                if (calculateHeight + y + calculateArrowHeight >= SystemMethods.getMonitorHeight(mActivity)) {
                    SystemMethods.getMonitorHeight(mActivity) - y
                } else {
                    calculateHeight + calculateArrowHeight
                }
        lp.width = getRespectWidth()
        mainPagePopMsgBinding.mppmPopMsgMain.layoutParams = lp
    }

    /**
     * Order matters: items are set and position and margins applied before layout, so the one-shot
     * listener sees the final geometry when it draws the arrow.
     */
    private fun showPopMsgView() {
        showPopMsgVisibility()

        adapter?.setItems(listData)
        setPositionAndSize()
        val layoutParams = mainPagePopMsgBinding.mppmPopMsgContentListViewMain.layoutParams as ConstraintLayout.LayoutParams?
        if(isCalculateArrowDown()){
            layoutParams?.setMargins(0, 0, 0, calculateArrowHeight)
            mainPagePopMsgBinding.mppmPopMsgContentListViewMain.layoutParams = layoutParams
        } else {
            layoutParams?.setMargins(0, calculateArrowHeight, 0, 0)
            mainPagePopMsgBinding.mppmPopMsgContentListViewMain.layoutParams = layoutParams
        }

        val lStart = System.currentTimeMillis()
        LogController.printLog("ask pop start = $lStart")

        mainPagePopMsgBinding.mppmPopMsgMain.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself first so later layouts do not re-run the arrow init.
                mainPagePopMsgBinding.mppmPopMsgMain.removeOnLayoutChangeListener(this)
                val lHeight = mainPagePopMsgBinding.mppmPopMsgMain.measuredHeight

                mainPagePopMsgBinding.mppmPopMsg.init(getCalculateArrowX(), isCalculateArrowDown(),
                        getRespectWidth(), calculateHeight, calculateArrowHeight)

                val lMidEnd = System.currentTimeMillis()

                showPopMsgVisibility()
                val lEnd = System.currentTimeMillis()
                LogController.printLog("ask pop end = $lEnd")
                LogController.printLog("ask pop pass(lEnd - lMidEnd) = ${lEnd - lMidEnd}")
                LogController.printLog("ask pop pass(lEnd - lStart) = ${lEnd - lStart}")
            }

        })

        showListTranslation()
    }

    /**
     * While the popup is visible, only the data is replaced and it stays at the original touch
     * point; when hidden, the new touch point and text height are taken too. Each call adds a new
     * one-shot layout listener.
     */
    fun showPopMsg() {
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.mainPagePopMsgViewModel?.also {
            if(mainPagePopMsgBinding.mppmPopMsgMain.visibility == View.VISIBLE){
                listData = it.listData
            } else {
                listData = it.listData
                textHeight = it.textHeight
                touchX = it.touchRawX
                touchY = it.touchRawY
            }
            showPopMsgView()
        }
    }

    private fun showPopMsgVisibility() {
        mainPagePopMsgBinding.mppmLayoutPopMsg.visibility = View.VISIBLE
        mainPagePopMsgBinding.mppmPopMsgMain.visibility = View.VISIBLE
    }

    private fun hidePopMsgVisibility() {
        mainPagePopMsgBinding.mppmLayoutPopMsg.visibility = View.GONE
        mainPagePopMsgBinding.mppmPopMsgMain.visibility = View.GONE
    }


    fun refreshPopMsg() {
        // Posting defers the refresh to the list view's UI-thread queue instead of running it in
        // the caller's frame.
        mainPagePopMsgBinding.mppmPopMsgContentListView.post {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns false and changes nothing when the view is already in that state, so repeated scroll
     * callbacks do not restart the blinking animation.
     */
    private fun setArrowVisibility(tarView: View, nVisibility: Int): Boolean {
        if (nVisibility == tarView.visibility) {
            return false
        }
        tarView.clearAnimation()
        tarView.visibility = nVisibility
        if (nVisibility == View.VISIBLE) {
            tarView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.animator.alpha_show_repeat))
        }

        return true
    }

    /**
     * touchY 600, height 400, arrow 30 gives 170 (above the touch); touchY 300 gives -130 < 0, so
     * the popup goes to 300 + textHeight, below the text.
     */
    private fun getCalculateY(): Int {
        val y = touchY - calculateHeight - calculateArrowHeight
        return if (y < 0) {
            touchY + textHeight
        } else {
            y
        }
    }

    /**
     * Uses the same test as getCalculateY, so the arrow points down exactly when the popup is
     * placed above the touch.
     */
    private fun isCalculateArrowDown(): Boolean {
        return touchY - calculateHeight - calculateArrowHeight >= 0
    }

    companion object {
        const val TagMainPagePopMsg = "TagMainPagePopMsg"

        /**
         * Added directly to layout sizes and margins, so it is in raw pixels and is not scaled for
         * screen density.
         */
        private const val POP_MSG_ARROW_LENGTH = 30
    }
}
