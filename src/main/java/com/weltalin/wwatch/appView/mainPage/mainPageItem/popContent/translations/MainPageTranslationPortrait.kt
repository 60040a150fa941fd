/*
 * Shows a list of translations in a panel that slides up from the bottom of a portrait screen.
 * showPopMsg slides the panel into view and loads the items, and resetPopMsg collapses the panel,
 * slides it off screen and clears the list. The expand button switches the panel between the
 * collapsed height given to setContentHeight and the full parent height. The button's rotation
 * also serves as the state flag: 90 means collapsed and 270 means expanded. The close button and
 * the back view both dismiss the panel, tell the main watch fragment to reset and check whether to
 * keep playing, and count a click.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.SeparatorDecoration
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageTranslationPortraitBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import java.util.ArrayList
import kotlin.UninitializedPropertyAccessException

class MainPageTranslationPortrait : VFragment() {
    private lateinit var mainPageTranslationPortraitBinding: MainPageTranslationPortraitBinding

    private var adapterTrans: AdapterPopMsg? = null
    private var dividerTrans: SeparatorDecoration? = null
    private var layoutManagerTrans: WrapContentLinearLayoutManager? = null

    // 翻譯內容收合時的高度
    private var contentHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and divider are created once per fragment and reused when the view is
        // recreated, so the list keeps its items; the layout manager is recreated with each view.
        adapterTrans = AdapterPopMsg(
            mActivity!!,
            AdapterPopMsg.EnumPopMsgType.TransAll,
            false,
            AdapterPopMsg.EnumAddHistoryPosition.None
        )
        dividerTrans = SeparatorDecoration(
            mActivity!!, AndroidMethods.getColor(
                mActivity!!,
                R.color.colorWDarkGray
            ), 1f
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view binding is replaced each time the view is created, so public methods only work
        // once onCreateView has run. It is inflated with the fragment's own layoutInflater and is
        // not attached to the container.
        mainPageTranslationPortraitBinding = MainPageTranslationPortraitBinding.inflate(
            layoutInflater
        )
        layoutManagerTrans = WrapContentLinearLayoutManager(
            mActivity!!,
            RecyclerView.VERTICAL,
            false
        )
        mainPageTranslationPortraitBinding.mptpTrans.layoutManager = layoutManagerTrans
        // With no item animator, the setItems and notifyDataSetChanged calls below redraw the rows
        // at once, without change animations.
        mainPageTranslationPortraitBinding.mptpTrans.itemAnimator = null
        // Each new RecyclerView gets the same divider instance that was created once in onCreate.
        mainPageTranslationPortraitBinding.mptpTrans.addItemDecoration(dividerTrans!!)
        mainPageTranslationPortraitBinding.mptpTrans.adapter = adapterTrans
        mainPageTranslationPortraitBinding.mptpExpandButton.setOnClickListener(clickExpand)
        mainPageTranslationPortraitBinding.mptpCloseButton.setOnClickListener(clickBackward)

        // The view starts in the closed state, with the back view gone and ignoring clicks.
        showTransBack(false)
        return mainPageTranslationPortraitBinding.root
    }

    /**
     * 釋放新文視窗
     */
    fun resetPopMsg() {
        // The catch only covers reading the binding before onCreateView has set it. Anything
        // thrown inside the posted block runs later, outside this try.
        try {
            mainPageTranslationPortraitBinding.mptpTransContent.post {
                LogController.printLog("MainPageTranslationPortrait resetPopMsg hide portrait")
                LogController.printLog(
                    "MainPageTranslationPortrait resetPopMsg transContent.getMeasuredHeight() = " +
                            mainPageTranslationPortraitBinding.mptpTransContent.measuredHeight
                )
                LogController.printLog(
                    "MainPageTranslationPortrait resetPopMsg SystemMethods.getMonitorRelativeHeight(selfView!!.getContext() = " +
                            SystemMethods.getMonitorRelativeHeight(mActivity!!)
                )
                // The panel first collapses to contentHeight, then slides out, and only then is
                // emptied.
                expandTranslation(false)
                animationTranslation(false)
                adapterTrans?.setItems(null)
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    fun setContentHeight(contentHeight: Int) {
        // monitorHeight is only logged; it plays no part in the stored height.
        val monitorHeight = SystemMethods.getMonitorHeight(mActivity!!)
        LogController.printLog("MainPageTranslationPortrait setContentHeight monitorHeight = $monitorHeight")
        LogController.printLog("MainPageTranslationPortrait setContentHeight contentHeight = $contentHeight")
        this.contentHeight = contentHeight
        // The collapsed state is applied right away, even if the panel is expanded now. This
        // resets the button to 90 and turns off item clicks.
        expandTranslation(false)
    }

    private val clickExpand = View.OnClickListener {
        // A click while the rotation is 90 (collapsed) passes true and expands the panel. A click
        // at 270 passes false and collapses it back to contentHeight.
        expandTranslation(90f == mainPageTranslationPortraitBinding.mptpExpandButton.rotation)
    }
    private val clickBackward = View.OnClickListener {
        // The panel is dismissed before the watch page is reset and the click is recorded.
        resetPopMsg()
        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(
            mActivity
        )
        mainPageWatchYoutubeMain?.resetPopMsg()
        mainPageWatchYoutubeMain?.checkIsKeepPlay()
        val mainPage =
            WWatchFragmentController.getMainPage(mActivity)
        if (mainPage != null) {
            val userBehaviorDataController = mainPage.userBehaviorDataController
            userBehaviorDataController?.addClickWordTimes()
        }
    }

    // 以動畫將翻譯內容滑入/滑出畫面底部
    private fun animationTranslation(toEnd: Boolean) {
        showTransBack(toEnd)
        LogController.printLog("MainPageTranslationPortrait animationTranslation isShow = $toEnd")

        val set = ConstraintSet()
        // The current constraints are cloned so that only the content's vertical anchor changes
        // and every other constraint stays as laid out.
        set.clone(mainPageTranslationPortraitBinding.root)
        if (toEnd) {
            // Showing: the top constraint is dropped and the content's bottom is pinned to the
            // parent's bottom, so it rests on the bottom edge.
            set.clear(mainPageTranslationPortraitBinding.mptpTransContent.id, ConstraintSet.TOP)
            set.connect(
                mainPageTranslationPortraitBinding.mptpTransContent.id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        } else {
            // Hiding: the content's top is tied to the parent's bottom, which places the whole
            // panel just below the visible area.
            set.clear(
                mainPageTranslationPortraitBinding.mptpTransContent.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                mainPageTranslationPortraitBinding.mptpTransContent.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
        // beginDelayedTransition must be called before applyTo; otherwise the constraint change
        // jumps instead of animating.
        TransitionManager.beginDelayedTransition(mainPageTranslationPortraitBinding.root)
        set.applyTo(mainPageTranslationPortraitBinding.root)
    }

    private fun showTransBack(toEnd: Boolean) {
        if (toEnd) {
            mainPageTranslationPortraitBinding.mptpTransBack.visibility = View.VISIBLE
            // The back view accepts clicks only while it is visible; hiding it also removes the
            // listener.
            mainPageTranslationPortraitBinding.mptpTransBack.setOnClickListener(clickBackward)
        } else {
            mainPageTranslationPortraitBinding.mptpTransBack.visibility = View.GONE
            mainPageTranslationPortraitBinding.mptpTransBack.setOnClickListener(null)
        }
    }

    private fun expandTranslation(toEnd: Boolean) {
        // This cast requires the content view's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        val transContentParams =
            mainPageTranslationPortraitBinding.mptpTransContent.layoutParams as ConstraintLayout.LayoutParams
        if (toEnd) {
            mainPageTranslationPortraitBinding.mptpExpandButton.rotation = 270f
            transContentParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // List items respond to clicks only while the panel is expanded.
            adapterTrans?.setClickable(true)
        } else {
            mainPageTranslationPortraitBinding.mptpExpandButton.rotation = 90f
            transContentParams.height = contentHeight
            adapterTrans?.setClickable(false)
        }
        // The params are assigned back so the view re-lays out with the new height.
        mainPageTranslationPortraitBinding.mptpTransContent.layoutParams = transContentParams
    }

    /**
     * 開啟新文視窗
     */
    fun showPopMsg(tarListData: ArrayList<SubtitleController.SqlDataContent.TargetData>) {
        // The work is posted to the root so it runs on the UI thread after the pending layout
        // pass. The slide-in starts before the items are set.
        mainPageTranslationPortraitBinding.root.post {
            animationTranslation(true)
            LogController.printLog("MainPageTranslationPortrait showPopMsg set items")
            adapterTrans?.setItems(tarListData)
            // A new list always opens at its first row, even if the previous list was scrolled.
            mainPageTranslationPortraitBinding.mptpTrans.scrollToPosition(0)
            LogController.printLog("update updateListView 1")
        }
    }

    fun refreshPopMsg() {
        LogController.printLog("MainPageTranslationPortrait refreshPopMsg")
        // Posting queues the full rebind after any layout already in progress on the list.
        mainPageTranslationPortraitBinding.mptpTrans.post {
            adapterTrans?.notifyDataSetChanged()
        }
    }

    companion object {
        const val TagMainPageTranslationPortrait: String = "TagMainPageTranslationPortrait"

        const val TRANS_INVISIBLE: Int = View.INVISIBLE
        const val TRANS_VISIBLE: Int = View.VISIBLE

        private const val ANIM_SPEED_MIL_SEC = 250L
    }
}
