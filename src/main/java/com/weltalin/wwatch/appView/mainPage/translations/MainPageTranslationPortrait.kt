/*
 * Shows translation entries for the portrait watch page in a bottom panel that slides up over a
 * tappable backdrop. onCreate builds the list adapter and divider once, and onCreateView inflates
 * the layout, starts the panel invisible and wires the expand and close buttons. showPopMsg slides
 * the panel in when it is hidden and always replaces the list items; resetPopMsg slides it down
 * and then hides it. Both post their work so it runs after layout, but every view method still
 * needs onCreateView to have run first, because the view fields are dereferenced with !!.
 */
package com.weltalin.wwatch.appView.mainPage.translations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.SeparatorDecoration
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class MainPageTranslationPortrait : VFragment() {
    companion object {
        const val TagMainPageTranslationPortrait = "TagMainPageTranslationPortrait"
        /**
         * Duration in milliseconds for both the slide-in and the slide-out animation.
         */
        private const val ANIM_SPEED_MIL_SEC: Long = 250

        /**
         * isHide and checkIfVisible compare against this value, so whether the panel is open is
         * read only from the visibility of transMain.
         */
        const val TRANS_INVISIBLE = View.INVISIBLE
    }

    var transMain : RelativeLayout? = null
    var transContent : RelativeLayout? = null
    private var transClose : WLImageView? = null
    var transBack : View? = null
    private var trans : RecyclerView? = null
    private var expand : WLImageView? = null
    private var adapterTrans : AdapterPopMsg? = null
    private var layoutManagerTrans : WrapContentLinearLayoutManager? = null
    private var dividerTrans : SeparatorDecoration? = null

    /**
     * Shared by the close button and the backdrop. It hides this panel, then asks the main watch
     * page fragment to reset its own popup and check whether playback should continue; if that
     * lookup returns null, only this panel is hidden.
     */
    private val clickBackward = View.OnClickListener {
        resetPopMsg()
        val temp = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
        temp?.resetPopMsg()
        temp?.checkIsKeepPlay()
    }

    // Toggles the translation panel between full height and 300dp
    private val clickExpand = View.OnClickListener {
        val baseLayout = transContent!!.layoutParams as RelativeLayout.LayoutParams
        // The rotation of the arrow stores the panel state: 90 means collapsed. Any other value
        // takes the else branch, so a rotation of 0 turns into 90 and sets a 300dp height.
        if(90.0f == expand!!.rotation)
        {
            expand!!.rotation = 270.0f
            baseLayout.height = ViewGroup.LayoutParams.MATCH_PARENT
            adapterTrans?.setClickable(true)
        }
        else
        {
            expand!!.rotation = 90.0f
            baseLayout.height = SystemMethods.convertDpToPixel(selfView!!.context, 300.0f)
            adapterTrans?.setClickable(false)
        }
        // Assigning the params back requests a new layout, which is what applies the new height.
        transContent!!.layoutParams = baseLayout
    }

    /**
     * This is the exact negation of checkIfVisible, and it is true before the view exists.
     */
    fun isHide(): Boolean {
        return null == transMain || TRANS_INVISIBLE == transMain!!.visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter and divider are made once per fragment instance and reattached each time
        // the view is created; each new view gets its own layout manager.
        adapterTrans = AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll, false)

        // The divider is drawn in dark gray between the list rows.
        dividerTrans = SeparatorDecoration(mActivity!!, AndroidMethods.getColor(mActivity!!, R.color.colorWDarkGray), 1f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_translation_portrait, container, false)

        transMain = selfView!!.findViewById(R.id.mptp_trans_main)
        transMain!!.setLayerType(View.LAYER_TYPE_HARDWARE, null) // render the panel on a hardware layer
        transMain!!.visibility = TRANS_INVISIBLE
        transContent = selfView!!.findViewById(R.id.mptp_trans_content)
        // The starting height is 250dp, until the first tap on expand switches it to full height
        // or 300dp.
        transContent!!.layoutParams.height = SystemMethods.convertDpToPixel(selfView!!.context, 250f)
        trans = selfView!!.findViewById(R.id.mptp_trans)
        // Each new view gets a fresh layout manager, because a RecyclerView rejects a layout
        // manager that is already attached to another one.
        layoutManagerTrans = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL, false)
        trans!!.layoutManager = layoutManagerTrans
        trans!!.addItemDecoration(dividerTrans!!)
        trans!!.adapter = adapterTrans

        expand = selfView!!.findViewById(R.id.mptp_expand_button)
        ControllerImage.setImage(expand!!, R.drawable.smartphone_ui_icons_back)
        ControllerImage.changeColor(expand, AndroidMethods.getColor(selfView!!.context, R.color.colorWBlack))
        expand!!.setOnClickListener(clickExpand)
        transClose = selfView!!.findViewById(R.id.mptp_close_button)
        ControllerImage.setImage(transClose!!, R.drawable.watch_video_translation_close)
        transClose!!.setOnClickListener(clickBackward)
        transBack = selfView!!.findViewById(R.id.mptp_trans_back)
        return selfView
    }

    // Slides the panel down out of view, then hides it
    fun resetPopMsg() {
        // Posting waits until layout has run, so the measured heights are current. If the view was
        // never created, transContent is null and nothing runs.
        transContent?.post(object :Runnable{
            override fun run() {
                LogController.printLog("MainPageTranslationPortrait resetPopMsg hide portrait")
                LogController.printLog("MainPageTranslationPortrait resetPopMsg transContent.getMeasuredHeight() = ${transContent!!.measuredHeight}")
                LogController.printLog("MainPageTranslationPortrait resetPopMsg SystemMethods.getMonitorRelativeHeight(selfView!!.getContext() = ${SystemMethods.getMonitorRelativeHeight(selfView!!.context)}")
                // With a single value, the animator moves from the current Y to the bottom edge of
                // the root view, which places the panel just below what is visible.
                val animator = ObjectAnimator.ofFloat(transContent, "Y",
                    selfView!!.measuredHeight.toFloat()
                )
                animator.duration = ANIM_SPEED_MIL_SEC
                animator.interpolator = LinearInterpolator()
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Visibility changes only when the 250ms slide ends, so isHide stays false
                        // while the panel is moving. Removing the listener stops backdrop taps
                        // from closing the panel again.
                        transMain!!.visibility = TRANS_INVISIBLE
                        transBack!!.setOnClickListener(null)
                    }
                })
                animator.start()
            }

        })
    }

    // Shows the panel (sliding it up if hidden) and fills it with the given items
    fun showPopMsg(tarListData: ArrayList<SubtitleController.SqlDataContent.TargetData>) {
        selfView!!.post {
            // Only a hidden panel slides in. If it is already open, the items below are just
            // replaced in place.
            if (TRANS_INVISIBLE == transMain!!.visibility) {
                transMain!!.visibility = View.VISIBLE
                // The panel starts just off screen. For example, with a relative height of 1920
                // and a measured content height of 750, it slides from Y 1920 up to 1170.
                transContent!!.y = SystemMethods.getMonitorRelativeHeight(selfView!!.context)
                LogController.printLog("MainPageTranslationPortrait showPopMsg show portrait")
                LogController.printLog("MainPageTranslationPortrait showPopMsg transContent.getMeasuredHeight() = ${transContent!!.measuredHeight}")
                LogController.printLog("MainPageTranslationPortrait showPopMsg SystemMethods.getMonitorRelativeHeight(selfView!!.getContext() = ${SystemMethods.getMonitorRelativeHeight(selfView!!.context)}")
                val animator = ObjectAnimator.ofFloat(transContent, "Y",
                    (SystemMethods.getMonitorRelativeHeight(selfView!!.context) - transContent!!.measuredHeight).toFloat()
                )
                animator.duration = ANIM_SPEED_MIL_SEC
                animator.interpolator = LinearInterpolator()
                animator.start()
                // While the panel is open, a tap on the backdrop closes it through clickBackward.
                transBack!!.setOnClickListener(clickBackward)
            }
            LogController.printLog("length = ${tarListData.size}")
            for (td in tarListData)
            {
                LogController.printLog("targetData = ${td.source}")
            }
            LogController.printLog("MainPageTranslationPortrait showPopMsg set items")
            // The items are replaced even when no slide ran, and the list jumps back to the first
            // entry.
            adapterTrans?.setItems(tarListData)
            trans?.scrollToPosition(0)
            LogController.printLog("update updateListView 1")
        }
    }

    fun refreshPopMsg() {
        // The redraw is posted to the list so it runs on the UI thread after pending layout work.
        // This call throws if the view has not been created.
        trans!!.post {
            LogController.printLog("MainPageTranslationPortrait refreshPopMsg")
            adapterTrans!!.notifyDataSetChanged()
        }
    }

    /**
     * This is false when the view does not exist yet.
     */
    fun checkIfVisible(): Boolean {
        return null != transMain && TRANS_INVISIBLE != transMain!!.visibility
    }
}
