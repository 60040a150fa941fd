/*
 * Shows the saved web pages as a vertically stacked board of tilted cards, each with a title, a
 * close icon and a WebView loading the page's URL, plus a child fragment for choosing a new site.
 * refreshView builds one card per entry of the web container's saved page list, so a card's index
 * on the board is also its index in that list, which the close and content click handlers pass
 * back to the container. After cards are added, or the screen size changes, a one-shot layout
 * listener runs changeViewSize to size, space and tilt the cards from the scroll view's measured
 * size. A touch listener on the scroll view tilts all cards further while the user drags past the
 * top or bottom edge, then animates them back on release.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.WebViewWithTrans
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class BrowserPages : VFragment()
{
    /**
     * Container for the site chooser; it stays GONE until the add button is tapped.
     */
    private var chooseWebSite : RelativeLayout? = null
    private var addPageMain : RelativeLayout? = null
    private var addPage : WLImageView? = null
    private var pageBoardScrollView : ScrollView?= null
    private var pageBoard : ViewGroup? = null
    private var cancel : TextView? = null
    private var fragChooseWebSiteFromFavicon : ChooseWebSiteFromFavicon? = null

    override fun onCreateView (inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        selfView = inflater.inflate(R.layout.web_container_browser_pages, container, false)

        pageBoardScrollView = selfView!!.findViewById(R.id.wcbp_web_pages_scroll_view)
        pageBoardScrollView?.setOnTouchListener(touchScrollView)
        pageBoard = selfView!!.findViewById(R.id.wcbp_page_board)

        addPageMain = selfView!!.findViewById(R.id.wcbp_add_main)
        addPageMain?.setOnClickListener(clickAddPage)

        addPage = selfView!!.findViewById(R.id.wcbp_add)
        ControllerImage.setImage(addPage!!, R.drawable.web_container_browser_pages_plus)

        cancel = selfView!!.findViewById(R.id.wcbp_cancel)
        cancel!!.setOnClickListener(clickCancel)

        chooseWebSite = selfView!!.findViewById(R.id.wcbp_choose_website)
        fragChooseWebSiteFromFavicon = ChooseWebSiteFromFavicon()
        // Places the chooser fragment inside chooseWebSite; changeItemMainVisibility later calls
        // initPersonal on this same instance.
        replaceChildFragment(R.id.wcbp_choose_website, fragChooseWebSiteFromFavicon!!, "TagChooseWebSiteFromFavicon")

        // Hides the chooser on first display.
        changeItemMainVisibility(false)

        return selfView
    }

    /**
     * Does nothing before onCreateView has run, since chooseWebSite is still null then; showing
     * the chooser first calls initPersonal so its content is prepared before it becomes visible.
     */
    fun changeItemMainVisibility(isChooseItem: Boolean)
    {
        if (chooseWebSite != null)
        {
            if (isChooseItem)
            {
                fragChooseWebSiteFromFavicon?.initPersonal()
                chooseWebSite!!.visibility = View.VISIBLE
            }
            else chooseWebSite!!.visibility = View.GONE
        }
    }

    override fun onViewCreated (view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Builds the cards only once the fragment's view exists, because refreshView reads
        // selfView and pageBoard.
        refreshView()
    }

    override fun onConfigurationChanged (newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        resetViewPositionByChangeOrientation()
    }

    /**
     * Waits for the next layout pass, then removes itself so changeViewSize runs once, with
     * measured sizes that include the cards just added or removed.
     */
    private fun resetViewPosition ()
    {
        pageBoardScrollView!!.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout ()
                {
                    pageBoardScrollView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    changeViewSize()
                }
            })
        }
    }

    /**
     * nWidth and nHeight are captured when the listener is created, before the new layout; passes
     * that keep the old size are ignored, so resizing waits until the rotated dimensions are
     * measured. If the size never changes, the listener stays registered.
     */
    private fun resetViewPositionByChangeOrientation ()
    {
        pageBoardScrollView!!.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                var nWidth = pageBoardScrollView!!.measuredWidth
                var nHeight = pageBoardScrollView!!.measuredHeight

                override fun onGlobalLayout ()
                {
                    if (nWidth == pageBoardScrollView!!.measuredWidth &&
                        nHeight == pageBoardScrollView!!.measuredHeight) return
                    pageBoardScrollView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    changeViewSize()
                }
            })
        }
    }

    /**
     * Each card gets the scroll view's full height, side and bottom padding of 10% of its width,
     * and the resting tilt around its top centre. Example: width 1080 gives outInSpace 108; with
     * pageSpace 400 px, card 2 sits at y = 400 * 2 + 108 = 908.
     */
    private fun changeViewSize()
    {
        LogController.printLog("pageBoardScrollView.getMeasuredWidth() = " + pageBoardScrollView!!.measuredWidth)
        LogController.printLog("pageBoardScrollView.getMeasuredHeight() = " + pageBoardScrollView!!.measuredHeight)

        // Vertical step between the tops of successive cards, derived from 200 by
        // SystemMethods.convertDpToPixel.
        val pageSpace = SystemMethods.convertDpToPixel(selfView!!.context, 200f)
        val outInSpace = (pageBoardScrollView!!.measuredWidth * 0.1f).toInt()

        for (i in 0 until pageBoard!!.childCount)
        {
            val child = pageBoard!!.getChildAt(i)
            child.setPadding(outInSpace, 0, outInSpace, outInSpace)
            val channelScroller = pageBoardScrollView!!.measuredHeight
            val expectedTop = pageSpace * i + outInSpace

            // The layout params are changed in place, so requestLayout below is needed for the new
            // height to apply.
            child.layoutParams.height = channelScroller
            child.rotationX = DefaultAngle
            child.pivotX = (pageBoardScrollView!!.measuredWidth / 2).toFloat()
            child.pivotY = 0f
            child.y = expectedTop.toFloat()
            child.requestLayout()
        }
        // The board height lets the last card, placed at pageSpace * (n - 1) + outInSpace, end
        // exactly at the bottom. Example: n = 3, height 1920: 1920 + 108 + 800 = 2828 = 908 +
        // 1920.
        if (pageBoard!!.childCount > 0) {
            pageBoard!!.layoutParams.height =
                pageBoardScrollView!!.measuredHeight + outInSpace + pageSpace * (pageBoard!!.childCount - 1)
            pageBoard!!.requestLayout()
        } else {
            pageBoard!!.layoutParams.height = pageBoardScrollView!!.measuredHeight
            pageBoard!!.requestLayout()
        }
    }

    /**
     * Old cards are removed at once, but new ones are built in a posted Runnable, after the
     * current message has finished. Nothing is added when the web container is not found.
     */
    fun refreshView()
    {
        pageBoard!!.removeAllViews()
        pageBoard!!.post(object : Runnable
        {
            override fun run()
            {
                val wc = WWatchFragmentController.getWebContainer(mActivity)
                if (wc != null)
                {
                    val listData = wc.listSavedWebPageData
                    val inflater = LayoutInflater.from(selfView!!.context)
                    // Iterates the list in order so board indices match list indices; listData!!
                    // throws if the container has no list.
                    for (i in 0 until listData!!.size)
                    {
                        val it = listData[i]
                        val mainPage = inflater.inflate(R.layout.browser_pages_view, pageBoard, false)
                        val tvTitle = mainPage.findViewById<TextView>(R.id.bpv_title)
                        tvTitle.text = it.title

                        val imgClose = mainPage.findViewById<WLImageView>(R.id.bpv_close)
                        ControllerImage.setImage(imgClose, R.drawable.web_container_list_web_page_x)
                        imgClose.setOnClickListener(clickClose)

                        val wvContent = mainPage.findViewById<WebViewWithTrans>(R.id.bpv_content)
                        wvContent.loadUrl(it.url)

                        val block = mainPage.findViewById<FrameLayout>(R.id.bpv_content_block)
                        block.setOnClickListener(clickContent)

                        pageBoard!!.addView(mainPage)
                    }

                    // Sizes and places the new cards once they are laid out.
                    resetViewPosition()
                }
            }
        })
    }

    // Tilts the pages further while over-scrolling at the top or bottom, and springs them back on release
    private var touchScrollView = object
        : View.OnTouchListener
    {
        // Finger Y where edge tracking began; null while the board is not being over-dragged.
        var savedTouchY : Int? = null

        override fun onTouch (view: View, motionEvent: MotionEvent): Boolean
        {
            when(motionEvent.actionMasked)
            {
                // Only a release that ends an over-drag animates the cards back. The duration is
                // proportional to the extra tilt: 300 / 8 = 37.5 ms per degree, so a card at -16
                // takes 300 ms and one at -12 takes 150 ms.
                MotionEvent.ACTION_UP      ->
                {
                    if (savedTouchY != null)
                    {
                        savedTouchY = null
                        for (i in 0 until pageBoard!!.childCount) {
                            val child = pageBoard!!.getChildAt(i)
                            val anim =
                                ObjectAnimator
                                    .ofFloat(
                                        child,
                                        "rotationX",
                                        child.rotationX,
                                        DefaultAngle
                                    )
                            anim.duration = (Math.abs(child.rotationX - DefaultAngle) * (TimeToBackRotateAngle / LimitRotateAngle)).toLong()
                            anim.interpolator = AccelerateDecelerateInterpolator()
                            anim.start()
                        }
                        view.performClick()
                    }
                }
                MotionEvent.ACTION_DOWN    -> {}
                // Tracking starts when a move happens with the scroll view at its top (scrollY 0)
                // or bottom (board height equals scrollY plus viewport height).
                MotionEvent.ACTION_MOVE    ->
                {
                    LogController.printLog("pageBoard.getMeasuredHeight() = " + pageBoard!!.measuredHeight)
                    LogController.printLog("pageBoardScrollView.getScrollY() = " + pageBoardScrollView!!.scrollY)
                    LogController.printLog("pageBoardScrollView.getMeasuredHeight() = " + pageBoardScrollView!!.measuredHeight)
                    LogController.printLog("pageBoardScrollView.getScrollY() + pageBoardScrollView.getMeasuredHeight() = " + (pageBoardScrollView!!.scrollY + pageBoardScrollView!!.measuredHeight))

                    if (savedTouchY != null)
                    {
                        // Extra tilt grows by 20 degrees per 1000 px dragged. Example at the top:
                        // started at 300, now at 500 gives (300 - 500) / 1000 * 20 = -4, so the
                        // rotation is -12.
                        var addRotate = (savedTouchY!! - motionEvent.y) / 1000 * SpeedRotateAngle
                        if (pageBoardScrollView!!.scrollY == 0)
                        {
                            // At the top only downward drags (negative tilt, down to -8) count, so
                            // the rotation stays between -16 and -8; an upward drag ends tracking
                            // and lets the view scroll normally.
                            if (addRotate < -LimitRotateAngle) addRotate = -LimitRotateAngle
                            else if (addRotate > 0) savedTouchY = null
                        }
                        else if (pageBoard!!.measuredHeight == pageBoardScrollView!!.scrollY + pageBoardScrollView!!.measuredHeight)
                        {
                            // At the bottom only upward drags count, capped at +8, giving a
                            // rotation between -8 and 0.
                            if (addRotate > LimitRotateAngle) addRotate = LimitRotateAngle
                            else if (addRotate < 0) savedTouchY = null
                        }
                        else
                        {
                            savedTouchY = null
                        }

                        if (savedTouchY != null)
                        {
                            for (i in 0 until pageBoard!!.childCount)
                            {
                                val child = pageBoard!!.getChildAt(i)
                                child.rotationX = addRotate + DefaultAngle
                            }

                            // Consuming the move stops the ScrollView from handling it while the
                            // cards tilt.
                            return true
                        }
                        else
                        {
                            // Tracking just ended, so the cards snap back to the resting tilt
                            // before the scroll view handles the move.
                            for (i in 0 until pageBoard!!.childCount)
                                pageBoard!!.getChildAt(i).rotationX = DefaultAngle
                        }
                    }
                    else
                    {
                        if (pageBoardScrollView!!.scrollY == 0)
                            savedTouchY = motionEvent.y.toInt()
                        else if (pageBoard!!.measuredHeight == pageBoardScrollView!!.scrollY + pageBoardScrollView!!.measuredHeight)
                            savedTouchY = motionEvent.y.toInt()
                    }
                }
                MotionEvent.ACTION_CANCEL  -> {}
            }

            // Every event not consumed above, including those that end tracking, goes to the
            // scroll view's own handler, and its result is returned.
            return view.onTouchEvent(motionEvent)
        }
    }

    // 0. add new page
    private var clickAddPage = object
        : View.OnClickListener
    {
        override fun onClick (v: View?)
        {
            changeItemMainVisibility(true)
        }
    }

    // 1. close page browser
    private var clickCancel = object
        : View.OnClickListener
    {
        override fun onClick (v: View?)
        {
            // Asks the web container to toggle this page list's visibility; nothing happens if the
            // container is not found.
            val webContainer = WWatchFragmentController.getWebContainer(mActivity)
            webContainer?.changeBrowserPageVisibility()
        }
    }

    // 2.0. close target page
    private var clickClose = object
        : View.OnClickListener
    {
        override fun onClick (v: View?)
        {
            // v is the close icon; its parent's parent is the card and the card's parent is the
            // board, so this depends on the nesting in browser_pages_view. The card's index on the
            // board is its index in the saved page list.
            val viewPager = v!!.parent.parent.parent as ViewGroup
            val indexOf = viewPager.indexOfChild(v.parent.parent as ViewGroup)
            if (-1 == indexOf) return

            // 2.1. close page
            WWatchFragmentController.getWebContainer(mActivity)?.removeTargetWebView(indexOf)
            // The card is removed from the board after the container drops the same index, keeping
            // both in step, and the remaining cards are then laid out again.
            viewPager.removeViewAt(indexOf)
            resetViewPosition()
        }
    }

    // 3. go to target page
    private var clickContent = object
        : View.OnClickListener
    {
        override fun onClick (v: View?)
        {
            // The content block sits directly under the card root, so one level fewer than in
            // clickClose leads to the board.
            val viewPager = v!!.parent.parent as ViewGroup
            val indexOf = viewPager.indexOfChild(v.parent as ViewGroup)
            if (-1 == indexOf) return

            // 3.1. show target page
            WWatchFragmentController.getWebContainer(mActivity)?.gotoTargetWebView(indexOf, false)
            // Reuses the cancel handler to hide this list after switching to the chosen page.
            clickCancel.onClick(cancel)
        }
    }

    companion object
    {
        // Public tag, available to callers for finding this fragment.
        const val TagBrowserPages : String = "TagBrowserPages"

        private const val SpeedRotateAngle = 20f              // degrees of tilt per 1000 px of drag
        private const val LimitRotateAngle = 8f              // maximum extra tilt in degrees
        // Resting tilt of every card; over-drag adds between -8 and +8, so rotationX always stays
        // between -16 and 0.
        private const val DefaultAngle = - LimitRotateAngle
        private const val TimeToBackRotateAngle = 300         // ms to rotate back across LimitRotateAngle
    }
}
