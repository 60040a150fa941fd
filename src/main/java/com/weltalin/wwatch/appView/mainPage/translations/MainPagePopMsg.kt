/*
 * Shows a floating translation popup beside a touched point on screen, with an arrow toward the
 * text, and keeps a stack of enlarged translation lists beneath it. Callers first give the touch
 * point and text height with setXY and setTextHeight, then call showPopMsg, which loads the items,
 * places and sizes the box with calculateX and calculateY, and sets margins by arrow direction.
 * After layout it draws the VPopMsg background from the measured height. The scale button copies
 * the popup's items into a new list pushed onto listTranslationContent, and the close buttons
 * remove the last list or all of them. Sizes are read in onCreate, so onCreate must run before
 * onCreateView.
 */
package com.weltalin.wwatch.appView.mainPage.translations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.SeparatorDecoration
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.VPopMsg
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

import java.util.ArrayList

class MainPagePopMsg : VFragment() {

    private var popContentListView: RecyclerView? = null

    private var listTranslationMain: RelativeLayout? = null
    private var listTranslationContent: RelativeLayout? = null

    private var listTranslationCloseSingle: WLImageView? = null
    private var listTranslationCloseAll: WLImageView? = null
    private var scaleTranslation: WLImageView? = null

    internal var popContentScrollView: ScrollView? = null
    internal var adapter: AdapterPopMsg? = null
    internal var popMsgBackMain: RelativeLayout? = null
    private var popMsgBack: FrameLayout? = null
    internal var popMsgBG: VPopMsg? = null

    /**
     * Arrow length in pixels, taken from POP_MSG_ARROW_LENGTH with no dp conversion; used both as
     * a content margin and as the arrow size given to VPopMsg.
     */
    internal var calculateArrowHeight = 0
    private var calculateHeight = 0
    private var calculateWidth = 0
    /**
     * Touch coordinates and text height come only from setXY and setTextHeight, so they must be
     * set before showPopMsg positions the box.
     */
    private var touchX = 0
    private var touchY = 0
    private var textHeight = 0
    /**
     * Box height plus arrow length, set in onCreate; it decides whether the box fits above the
     * touch point.
     */
    private var totalHeight = 0
    private var popMsgAlphaBlackBack: RelativeLayout? = null

    internal var arrowShowMain: RelativeLayout? = null
    internal var arrowShowDown: WLImageView? = null
    private var showArrowSizeInPixel = 0

    /**
     * Clears highlighting on the current top list, then inflates a new list whose adapter is built
     * with true and holds the popup's current items. It appends that list to the stack, shows the
     * stack area and hides the popup itself.
     */
    private val clickScaleTranslation = View.OnClickListener {
        removeSpanColor()
        val lineView = LayoutInflater.from(context).inflate(R.layout.main_page_pop_msg_item, listTranslationContent, false)
        val lineContentList: RecyclerView = lineView.findViewById(R.id.mppmi_content)
        lineContentList.layoutManager = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        lineContentList.addItemDecoration(SeparatorDecoration(mActivity!!, AndroidMethods.getColor(mActivity!!, R.color.colorWDarkGray), 1.0f))
        val lineContentAdapter = AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll, true)
        lineContentAdapter.setItems(adapter?.getItems())
        lineContentList.adapter = lineContentAdapter
        listTranslationContent?.addView(lineView)
        showListTranslation()
        hidePopMsgVisibility()
    }

    /**
     * Arrow x measured from the box's left edge, following the clamping in calculateX. With width
     * 600 on a 1080 screen, touchX 200 gives 200 because the box sits at 0. touchX 900 passes 780
     * and gives 900+600-1080 = 420, which matches box x 480. Any touch in between gives the
     * centre, 300.
     */
    internal val calculateArrowX: Int
        get() {
            val width = respectWidth
            val defaultX = width / 2
            if (touchX <= defaultX)
                return touchX
            else if (touchX >= SystemMethods.getMonitorWidth(mActivity!!) - defaultX) {
                return (touchX + width) - SystemMethods.getMonitorWidth(mActivity!!)
            }
            return defaultX
        }

    /**
     * True when the box plus arrow fits above the touch point; the box then sits above with the
     * arrow pointing down.
     */
    internal val isCalculateArrowDown: Boolean
        get() = touchY - totalHeight >= 0

    /**
     * Centres the box on touchX and clamps it to the screen. With width 600, touchX 100 gives
     * startX -200 and so 0; on a 1080 screen, touchX 1000 gives 1080-600 = 480.
     */
    private val calculateX: Int
        get() {
            val width = respectWidth
            val startX = touchX - width / 2
            if (startX < 0)
                return 0
            else if ((startX + width) >= SystemMethods.getMonitorWidth(mActivity!!)) {
                return SystemMethods.getMonitorWidth(mActivity!!) - width
            }
            return startX
        }

    /**
     * Places the box above the touch when it fits. Otherwise it goes below the touched text:
     * touchY 300 with totalHeight 400 gives -100, so the result is 300 + textHeight.
     */
    private val calculateY: Int
        get() {
            val y = touchY - totalHeight
            return when {
                y < 0 -> touchY + textHeight
                else -> y
            }
        }

    /**
     * The down-arrow hint stays visible only while content remains below: once the child's bottom
     * is at or above the visible bottom (height + scrollY), the hint is hidden.
     */
    private var scrollListener = ViewTreeObserver.OnScrollChangedListener {
        if (popContentScrollView != null) {
            val child = popContentScrollView!!.getChildAt(0)
            if (child.bottom <= popContentScrollView!!.height + popContentScrollView!!.scrollY)
                setArrowVisibility(arrowShowDown as View, View.INVISIBLE)
            else
                setArrowVisibility(arrowShowDown as View, View.VISIBLE)
        }
    }

    /**
     * Also true before onCreateView has found the box view.
     */
    val isHide: Boolean
        get() = popMsgBackMain == null || popMsgBackMain!!.visibility == View.GONE

    /**
     * The smaller of the screen width and the configured popup width, so the box never exceeds the
     * screen.
     */
    internal val respectWidth: Int
        get() {
            val respectWidth = SystemMethods.getMonitorWidth(selfView!!.context)
            return when {
                respectWidth < calculateWidth -> respectWidth
                else -> calculateWidth
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sizes are fixed here, before any view exists; onCreateView relies on calculateWidth and
        // totalHeight.
        calculateHeight = CommonMethods.getPopMsgHeight(mActivity!!)
        calculateWidth = CommonMethods.getPopMsgWidth(mActivity!!)
        calculateArrowHeight = POP_MSG_ARROW_LENGTH
        totalHeight = calculateHeight + calculateArrowHeight
        showArrowSizeInPixel = SystemMethods.convertDpToPixel(mActivity!!, SHOW_ARROW_SIZE)
        adapter = AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_pop_msg, container, false)

        // Tapping the dimmed backdrop clears highlighting on the top list and hides the popup.
        popMsgAlphaBlackBack = selfView!!.findViewById(R.id.mppm_layout_pop_msg)
        if (popMsgAlphaBlackBack != null)
            popMsgAlphaBlackBack!!.setOnClickListener {
                removeSpanColor()
                hidePopMsg()
            }

        //listTranslation
        listTranslationMain = selfView!!.findViewById(R.id.mppm_list_translation_main)
        listTranslationCloseSingle = selfView!!.findViewById(R.id.mppm_list_translation_close_single)
        ControllerImage.setImage(listTranslationCloseSingle!!, R.drawable.popup_close)
        // Only the last-added list, the top of the stack, is removed; the loops around it only log
        // adapter item counts.
        listTranslationCloseSingle!!.setOnClickListener {
            for (i in 0 until listTranslationContent?.childCount!!) {
                val stack = listTranslationContent?.getChildAt(0)
                val contentView: RecyclerView = ((stack as RelativeLayout).getChildAt(0) as RecyclerView)
                LogController.printLog("MainPagePopMsg test remove before $i = ${contentView.adapter?.itemCount}")
            }
            listTranslationContent?.removeViewAt(listTranslationContent?.childCount!! - 1)
            for (i in 0 until listTranslationContent?.childCount!!) {
                val stack = listTranslationContent?.getChildAt(0)
                val contentView: RecyclerView = ((stack as RelativeLayout).getChildAt(0) as RecyclerView)
                LogController.printLog("MainPagePopMsg test remove after $i = ${contentView.adapter?.itemCount}")
            }

            hidePopMsg()
        }

        listTranslationCloseAll = selfView!!.findViewById(R.id.mppm_list_translation_close_all)
        ControllerImage.setImage(listTranslationCloseAll!!, R.drawable.popup_close_all)
        // Clears every stacked list and also hides the portrait translation on the watch page, if
        // that page exists.
        listTranslationCloseAll!!.setOnClickListener {
            removeAll()
            hidePopMsg()
            WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.hidePortraitTranslation()
        }

        listTranslationContent = selfView!!.findViewById(R.id.mppm_list_translation_content)
        // The stack is empty at this point, so the list area starts hidden.
        showListTranslation()

        //pop msg
        popMsgBackMain = selfView!!.findViewById(R.id.mppm_pop_msg_main)
        // The box is given the configured width and a hardware layer, and starts hidden.
        var lp: ViewGroup.LayoutParams = popMsgBackMain!!.layoutParams
        lp.width = calculateWidth
        popMsgBackMain!!.layoutParams = lp
        popMsgBackMain!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        hidePopMsg()

        popMsgBack = selfView!!.findViewById(R.id.mppm_pop_msg_bg)
        // The background view is inserted at index 0 so it draws beneath the other children of
        // popMsgBack, at full box-plus-arrow height.
        popMsgBG = VPopMsg(selfView!!.context)
        lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight)
        popMsgBG!!.layoutParams = lp
        popMsgBack!!.addView(popMsgBG, 0)

        popContentScrollView = selfView!!.findViewById(R.id.mppm_pop_msg_content_scroll_view)
        // Registered here; showPopMsg later keeps or removes it depending on whether the content
        // overflows.
        popContentScrollView!!.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        popContentListView = selfView!!.findViewById(R.id.mppm_pop_msg_content_list_view)
        popContentListView!!.layoutManager = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        popContentListView!!.addItemDecoration(SeparatorDecoration(mActivity!!, AndroidMethods.getColor(mActivity!!, R.color.colorWDarkGray), 1.0f))
        popContentListView!!.adapter = adapter

        arrowShowMain = selfView!!.findViewById(R.id.mppm_arrow_scroll_show_main)
        arrowShowDown = selfView!!.findViewById(R.id.mppm_arrow_scroll_show_down)
        ControllerImage.setImage(arrowShowDown!!, R.drawable.smartphone_ui_icons_back)

        scaleTranslation = selfView!!.findViewById(R.id.mppm_translation_scale)
        scaleTranslation!!.setOnClickListener(clickScaleTranslation)

        return selfView
    }

    fun removeAll() {
        listTranslationContent?.removeAllViews()
    }

    /**
     * Acts only on the top of the stack, the last child. It returns early when the stack is empty,
     * and throws if called before onCreateView because of the non-null assertion.
     */
    private fun removeSpanColor() {
        if (listTranslationContent!!.childCount == 0)
            return

        val stack = listTranslationContent?.getChildAt(listTranslationContent!!.childCount - 1)
        val contentView: RecyclerView? = stack?.findViewById(R.id.mppmi_content)

        (contentView?.adapter as AdapterPopMsg?)?.removeSpanColor()
    }

    internal fun showListTranslation() {
        if (listTranslationMain != null)
            listTranslationMain!!.visibility = if (listTranslationContent!!.childCount > 0) View.VISIBLE else View.GONE
    }

    fun setXY(nTouchX: Int, nTouchY: Int) {
        touchX = nTouchX
        touchY = nTouchY
    }

    fun setTextHeight(nTextHeight: Int) {
        textHeight = nTextHeight
    }

    /**
     * Sets the maximize icon through Fresco, rotated 90 degrees, reusing the old controller. It
     * then places the box and adds 5 dp of padding top and bottom to its height. If the box would
     * pass the screen bottom, its height is cut: screen 1920, y 1600, height 400 gives
     * 1920-1600-2*pad.
     */
    internal fun setPositionAndSize() {
        val lp = ImageRequestBuilder.newBuilderWithSource(ControllerImage.getImageUri(R.drawable.translation_box_maximize)).setRotationOptions(RotationOptions.forceRotation(RotationOptions.ROTATE_90)).build()
        val controller = Fresco.newDraweeControllerBuilder().setImageRequest(lp).setOldController(scaleTranslation!!.controller).setAutoPlayAnimations(true).build()
        scaleTranslation!!.controller = controller

        val calculateX = calculateX
        val calculateY = calculateY
        popMsgBackMain!!.x = calculateX.toFloat()
        popMsgBackMain!!.y = calculateY.toFloat()

        val lp2 = popMsgBackMain!!.layoutParams
        when {
            calculateY + calculateHeight >= SystemMethods.getMonitorHeight(selfView!!.context) -> lp2.height = SystemMethods.getMonitorHeight(selfView!!.context) - calculateY - (SystemMethods.convertDpToPixel(selfView!!.context, 5.0f) * 2)
            else -> lp2.height = calculateHeight + (SystemMethods.convertDpToPixel(selfView!!.context, 5.0f) * 2)
        }
        lp2.width = respectWidth
        popMsgBackMain!!.layoutParams = lp2
    }

    /**
     * The whole fragment is hidden only when no stacked lists remain, so open lists stay on
     * screen. Text highlighting is cleared in the web container, simple provider and main page
     * whenever an activity is attached.
     */
    private fun hidePopMsgVisibility() {
        if (popMsgAlphaBlackBack != null)
            popMsgAlphaBlackBack!!.visibility = View.GONE
        if (popMsgBackMain != null)
            popMsgBackMain!!.visibility = View.GONE

        if (mActivity != null) {
            if (null != listTranslationContent && listTranslationContent!!.childCount == 0)
                this.hide()

            (WWatchFragmentController.getWebContainer(mActivity))?.removeSpanColor()

            (WWatchFragmentController.getSimpleProvider(mActivity))?.removeSpanColor()

            (WWatchFragmentController.getMainPage(mActivity))?.removeSpanColor()
        }
    }

    /**
     * The dimmed backdrop is shown only when asked, but the box and the fragment are always shown.
     */
    internal fun showPopMsgVisibility(isShowAlpha: Boolean) {
        if (isShowAlpha && popMsgAlphaBlackBack != null)
            popMsgAlphaBlackBack!!.visibility = View.VISIBLE
        if (popMsgBackMain != null)
            popMsgBackMain!!.visibility = View.VISIBLE

        this.show()
    }

    fun hidePopMsg() {
        showListTranslation()
        hidePopMsgVisibility()
    }

    /**
     * Does nothing before the view is created. The work is posted to the view's queue, so it runs
     * on the UI thread after pending layout.
     */
    fun showPopMsg(tarListData: ArrayList<SubtitleController.SqlDataContent.TargetData>, isShowAlpha: Boolean) {
        if (selfView == null)
            return

        selfView!!.post {
            showPopMsgVisibility(isShowAlpha)
            adapter?.setItems(tarListData)
            setPositionAndSize()

            //依箭頭方向調整內容與捲動提示的邊距
            val contentLp = popContentScrollView?.layoutParams as RelativeLayout.LayoutParams
            val lp = arrowShowMain?.layoutParams as RelativeLayout.LayoutParams
            if (isCalculateArrowDown) {
                contentLp.setMargins(0, 0, 0, calculateArrowHeight)
                if (popContentScrollView != null)
                    popContentScrollView!!.layoutParams = contentLp
                lp.setMargins(0, 0, 0, calculateArrowHeight)
                if (arrowShowMain != null)
                    arrowShowMain!!.layoutParams = lp
            } else {
                contentLp.setMargins(0, calculateArrowHeight, 0, 0)
                if (popContentScrollView != null)
                    popContentScrollView!!.layoutParams = contentLp
                lp.setMargins(0, calculateArrowHeight, 0, 0)
                arrowShowMain!!.layoutParams = lp
            }

            val lStart = System.currentTimeMillis()
            LogController.printLog("ask pop start = $lStart")
            if (popContentScrollView != null)
                // Posted again so it runs after the new items are laid out. It resets scrolling to
                // the top and shows the down hint, with its scroll listener, only if the content
                // is taller than the scroll view.
                popContentScrollView!!.post(Runnable {
                    if (popContentScrollView == null)
                        return@Runnable

                    popContentScrollView!!.scrollTo(0, 0)
                    popContentScrollView!!.smoothScrollBy(0, 0)

                    if (popContentScrollView!!.measuredHeight - popContentScrollView!!.getChildAt(0).height < 0) {
                        setArrowVisibility(arrowShowDown as View, View.VISIBLE)
                        popContentScrollView!!.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                    } else {
                        setArrowVisibility(arrowShowDown as View, View.INVISIBLE)
                        popContentScrollView!!.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                    }
                })

            // A one-shot listener that removes itself, so the background is set up once per show
            // from the measured height. The body height passed on is the measured height minus the
            // arrow.
            popMsgBackMain?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    popMsgBackMain?.removeOnLayoutChangeListener(this)
                    val mHeight = popMsgBackMain?.measuredHeight!!

                    if (popMsgBG != null)
                        popMsgBG!!.init(calculateArrowX, isCalculateArrowDown, respectWidth, mHeight - calculateArrowHeight, calculateArrowHeight)

                    val lMidEnd = System.currentTimeMillis()

                    showPopMsgVisibility(isShowAlpha)

                    val lEnd = System.currentTimeMillis()
                    LogController.printLog("ask pop end = $lEnd")
                    LogController.printLog("ask pop pass(lEnd - lMidEnd) = ${lEnd - lMidEnd}")
                    LogController.printLog("ask pop pass(lEnd - lStart) = ${lEnd - lStart}")
                }
            })
            showListTranslation()
        }
    }

    /**
     * Redraws the popup with its current items; the adapter exists from onCreate on.
     */
    fun refreshPopMsg() {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Returns false and leaves animations alone when the visibility is already the requested one.
     * Otherwise it clears any animation, sets the visibility and starts the repeating fade only
     * when showing.
     */
    internal fun setArrowVisibility(tarView: View, nVisibility: Int): Boolean {
        if (nVisibility == tarView.visibility)
            return false

        tarView.clearAnimation()
        tarView.visibility = nVisibility
        if (nVisibility == View.VISIBLE)
            tarView.startAnimation(AnimationUtils.loadAnimation(selfView!!.context, R.anim.alpha_show_repeat))

        return true
    }

    /**
     * True while any stacked list exists; otherwise it reports whether the popup box is visible.
     */
    fun checkIfExists(): Boolean {
        val listTranslationViewCount = listTranslationContent!!.childCount
        if (listTranslationViewCount <= 0)
            return popMsgBackMain != null && popMsgBackMain!!.visibility == View.VISIBLE

        return true
    }

    companion object {
        /**
         * SHOW_ARROW_SIZE is in dp and converted in onCreate; POP_MSG_ARROW_LENGTH is used as raw
         * pixels.
         */
        private const val SHOW_ARROW_SIZE = 20
        private const val POP_MSG_ARROW_LENGTH = 30

        const val TagMainPagePopMsg = "TagMainPagePopMsg"
    }
}
