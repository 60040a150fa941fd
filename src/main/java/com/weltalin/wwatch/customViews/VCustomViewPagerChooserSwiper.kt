/*
 * Shows a horizontally scrolling row of tappable cells, each with an image and a title, and marks
 * at most one cell as chosen. Callers queue entries with addTitleAndFilePath and then call run(),
 * which waits for the first layout pass before building one cell per entry. Later width changes
 * rebuild the cells in onLayout. A tap stores the cell's index in nowChoice, restyles every cell
 * according to viewType, and then notifies the registered listener.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class VCustomViewPagerChooserSwiper : FrameLayout, MyViewPagerAdapter.MyViewPagerAdapterListener {

    /**
     * Cap on title lines for each cell, applied to every TextView in createView.
     */
    private var maxLines = 3
    private val scrollContainer: HorizontalScrollView
    private val viewContainer: LinearLayout
    /**
     * Entries in display order; index i here matches child i of viewContainer, which the click
     * handler, nowChoice and getImageByPosition all rely on.
     */
    private var listTitleAndImage: ArrayList<TitleText> = ArrayList()
    /**
     * Stays 0 until run()'s first layout callback, so onLayout cannot rebuild before the initial
     * build.
     */
    private var lastLayoutWidth = 0
    private var onVCustomViewPagerChooserListener: VCustomViewPagerChooserListener? = null
    private var viewType: EnumVcustomViewType? = null

    /**
     * Index of the chosen cell, or DEFAULT_CATEGORY_NUM (-1) for none; setting it before cells are
     * built makes createView draw that cell as chosen.
     */
    var nowChoice = DEFAULT_CATEGORY_NUM

    /**
     * Colour resource used for cells that are not chosen; the chosen cell in CHANGE_COLOR mode
     * uses R.color.colorAppItems.
     */
    private var defaultTextColorID = R.color.colorWBlack

    open inner class TitleText(val m_szTitle: String)

    /**
     * Entry whose image is a path string handed to ControllerImage.setImage.
     */
    private inner class TitleAndImageStr(szTitle: String, val m_szFilePath: String) : TitleText(szTitle)
    /**
     * Entry whose image is an Int resource id.
     */
    private inner class TitleAndImageInt(szTitle: String, val m_nFilePath: Int) : TitleText(szTitle)

    // 用來決定高度的子 View 位置
    private var currentPagePosition = 0

    /**
     * Shared by every cell; finds the tapped cell by identity among viewContainer's children and
     * restyles all of them in one pass.
     */
    private var clickListener: View.OnClickListener = object : OnClickListener {
        override fun onClick(view: View?) {
            val layoutParent = view as RelativeLayout
            var index = viewContainer.childCount
            index -= 1
            run {
                var i = 0
                while (i <= index) {
                    val nowView = viewContainer.getChildAt(i) as RelativeLayout
                    val ivStroke = nowView.findViewById<WLImageView>(R.id.vcvcswi_swipe_choose_stroke)!!

                    val ivImg = nowView.findViewById<WLImageView>(R.id.vcvcswi_swipe_choose_img)
                    val tvText = nowView.findViewById<TextView>(R.id.vcvcswi_swipe_choose_text)
                    // Only the tapped cell updates nowChoice; when viewType is null the styling
                    // branches do nothing and only the index changes.
                    if (nowView == layoutParent) {
                        nowChoice = i
                        when (viewType) {
                            EnumVcustomViewType.CIRCLE -> {
                                ivStroke.visibility = VISIBLE
                            }
                            EnumVcustomViewType.CHANGE_COLOR -> {
                                changeImageAndTextColor(ivImg, tvText, R.color.colorAppItems)
                            }
                            else -> {
                            }
                        }

                    } else {

                        when (viewType) {
                            EnumVcustomViewType.CIRCLE -> {
                                ivStroke.visibility = INVISIBLE
                            }
                            EnumVcustomViewType.CHANGE_COLOR -> {
                                changeImageAndTextColor(ivImg, tvText, defaultTextColorID)
                            }
                            else -> {
                            }
                        }
                    }
                    i++
                }
            }
            // The listener fires after all cells are restyled, so onChoose can read the new
            // nowChoice.
            if (onVCustomViewPagerChooserListener != null)
                onVCustomViewPagerChooserListener!!.onChoose()

            LogController.printLog("setScrollX = " + this@VCustomViewPagerChooserSwiper.scrollX)
            LogController.printLog("setScrollY = " + this@VCustomViewPagerChooserSwiper.scrollY)
        }
    }

    fun setViewType(tarViewType: EnumVcustomViewType) {
        viewType = tarViewType
    }

    // 為回傳告知訂閱者的interface
    interface VCustomViewPagerChooserListener {
        fun onChoose()
    }

    /**
     * The layout is inflated into this frame, so its content becomes this view's child; the two
     * containers are found inside it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.v_custom_viewpager_chooser_swiper, this)

        scrollContainer = findViewById<View>(R.id.vcvcs_scroll_view) as HorizontalScrollView
        viewContainer = findViewById<View>(R.id.vcvcs_swiper_container) as LinearLayout
    }

    /**
     * Gives this view a fixed height equal to the natural height of the child at
     * currentPagePosition. That child is measured with an unspecified height first; e.g. a natural
     * height of 180px becomes an EXACTLY 180px spec. Any exception is printed, and measuring falls
     * back to the incoming spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            // 以目前位置的子 View 量測後的高度決定視窗的高度

            val view = this.getChildAt(currentPagePosition)
            if (view != null) {
                view!!.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = view!!.getMeasuredHeight()
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }


    /**
     * Only adds data; the cell appears when createView next runs, from run() or a width change.
     */
    fun addTitleAndFilePath(szTitle: String, szFilePath: String) {
        listTitleAndImage!!.add(TitleAndImageStr(szTitle, szFilePath))
    }

    fun addTitleAndFilePath(szTitle: String, nFilePath: Int) {
        listTitleAndImage!!.add(TitleAndImageInt(szTitle, nFilePath))
    }

    /**
     * The listener removes itself on its first call, so this path builds the cells once;
     * lastLayoutWidth is recorded first so onLayout can detect later resizes.
     */
    fun run() {

        // 幫助拿到properties的值，例如寬
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int
            ) {
                this@VCustomViewPagerChooserSwiper.removeOnLayoutChangeListener(this)
                lastLayoutWidth = width

                // 在拿到值之後需要做的方法
                createView()
            }
        })
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnScoreSavedListener(listener: VCustomViewPagerChooserListener) {
        onVCustomViewPagerChooserListener = listener
    }

    override fun adapterClear() {

    }

    /**
     * Rebuilds every cell when the width changes after the first build, e.g. 720px to 1080px;
     * while lastLayoutWidth is 0 nothing happens.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (lastLayoutWidth != width && lastLayoutWidth != 0) {
            lastLayoutWidth = width
            createView()
        }
    }

    /**
     * Discards and re-inflates every cell from listTitleAndImage, so state kept only in the views
     * is rebuilt from nowChoice and viewType.
     */
    private fun createView() {

        removeAllView()

        var i = 0
        val listSize = listTitleAndImage!!.size
        while (i < listSize) {
            val viewCell = View.inflate(context, R.layout.v_custom_viewpager_chooser_swiper_item_view, null) as RelativeLayout
            viewCell.setOnClickListener(clickListener)

            val ivImg = viewCell.findViewById<WLImageView>(R.id.vcvcswi_swipe_choose_img)!!
            val imgParams = ivImg.layoutParams as RelativeLayout.LayoutParams
            // Image is a 20dp square and the stroke ring a 55dp square, both converted to pixels
            // for this device.
            imgParams.width = (SystemMethods.convertDpToPixel(context, DEFAULT_ICON_SIZE.toFloat())).toInt()
            imgParams.height = (SystemMethods.convertDpToPixel(context, DEFAULT_ICON_SIZE.toFloat())).toInt()
            ivImg.layoutParams = imgParams

            val ivStroke = viewCell.findViewById<WLImageView>(R.id.vcvcswi_swipe_choose_stroke)!!
            ControllerImage.setImage(ivStroke, R.drawable.flag_stroke)
            // The ring starts hidden; in CIRCLE mode only the cell at nowChoice shows it.
            ivStroke.visibility = INVISIBLE

            val strokeParams = ivStroke.layoutParams as RelativeLayout.LayoutParams
            strokeParams.width = (SystemMethods.convertDpToPixel(context, DEFAULT_STROKE_SIZE.toFloat())).toInt()
            strokeParams.height = (SystemMethods.convertDpToPixel(context, DEFAULT_STROKE_SIZE.toFloat())).toInt()
            ivStroke.layoutParams = strokeParams

            val tvText = viewCell.findViewById<TextView>(R.id.vcvcswi_swipe_choose_text)!!
            tvText.maxLines = maxLines
            tvText.text = listTitleAndImage!![i].m_szTitle
            tvText.gravity = Gravity.CENTER_HORIZONTAL


            when (viewType) {
                EnumVcustomViewType.CIRCLE -> {
                    if (listTitleAndImage!![i] is TitleAndImageStr) {
                        ControllerImage.setImage(ivImg, (listTitleAndImage!![i] as TitleAndImageStr).m_szFilePath)
                    } else if (listTitleAndImage!![i] is TitleAndImageInt) {
                        // Resource-id entries are set as the background here, whereas CHANGE_COLOR
                        // mode loads them through ControllerImage.setImage.
                        ivImg.setBackgroundResource((listTitleAndImage!![i] as TitleAndImageInt).m_nFilePath)
                    }


                    if (i == nowChoice)
                        ivStroke!!.visibility = VISIBLE

                    tvText.setTextColor(AndroidMethods.getColor(context, defaultTextColorID))
                }

                EnumVcustomViewType.CHANGE_COLOR -> {
                    setArrayTitleAndImageImage(ivImg, i)
                    if (i == nowChoice) {
                        changeImageAndTextColor(ivImg, tvText, R.color.colorAppItems)
                    } else {
                        changeImageAndTextColor(ivImg, tvText, defaultTextColorID)
                    }
                }

                else -> {
                }
            }


            when (viewType) {
                EnumVcustomViewType.CIRCLE -> {

                }
                EnumVcustomViewType.CHANGE_COLOR -> {

                }
                else -> {
                }
            }

            viewContainer.addView(viewCell)

            i++
        }

        // 調整 ScrollView 的初始捲動位置
        changeFirstPos()
    }

    /**
     * Scrolls once after the cells are laid out, using only cell widths. It adds up cell widths
     * until a cell no longer fits within this view's width w. It then adds half of that cell and
     * scrolls by any excess over w. For example, with w=300 and 140px cells: 140, then 280, then
     * 280+70=350, so scrollX=50 puts the third cell's midpoint at the right edge.
     */
    private fun changeFirstPos() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                val w = width

                var count = 0
                var index = viewContainer.childCount
                index -= 1

                // With no cells, count stays 0 and no scroll is applied.
                if (index >= 0) {
                    for (i in 0..index) {
                        val nowView = viewContainer.getChildAt(i) as RelativeLayout
                        val width = nowView.width
                        if (count + width < w) {
                            count += width
                        } else {
                            count += width / 2
                            break
                        }
                    }
                }

                if (count > w)
                    scrollContainer.scrollX = count - w
            }
        })
    }

    /**
     * Either view may be null and is then skipped; the image is tinted through
     * VFragment.changeImageViewColor and the text gets the same colour.
     */
    private fun changeImageAndTextColor(
        tarImageView: WLImageView?,
        tarTextView: TextView?,
        nColor: Int
    ) {
        if (tarImageView != null) {
            VFragment.changeImageViewColor(context, tarImageView, nColor)
        }
        if (tarTextView != null) {
            tarTextView.setTextColor(AndroidMethods.getColor(context, nColor))
        }
    }

    /**
     * Clears the entries, resets the choice to none and removes the cells; run() or a width change
     * is needed to show newly added entries.
     */
    fun removeAllThisViewWithData() {
        listTitleAndImage!!.clear()
        nowChoice = DEFAULT_CATEGORY_NUM
        removeAllView()

    }

    private fun removeAllView() {
        viewContainer.removeAllViews()
    }

    /**
     * Does nothing for DEFAULT_CATEGORY_NUM or an empty list; otherwise loads the entry's path or
     * resource id into the given image view.
     */
    fun setArrayTitleAndImageImage(ivTarImageView: WLImageView, nPos: Int) {
        if (nPos != DEFAULT_CATEGORY_NUM && !listTitleAndImage!!.isEmpty()) {
            if (listTitleAndImage!![nPos] is TitleAndImageStr) {
                ControllerImage.setImage(ivTarImageView, (listTitleAndImage!![nPos] as TitleAndImageStr).m_szFilePath)
            } else if (listTitleAndImage!![nPos] is TitleAndImageInt) {
                ControllerImage.setImage(ivTarImageView, (listTitleAndImage!![nPos] as TitleAndImageInt).m_nFilePath)
            }
        }
    }

    /**
     * Returns the chosen entry's resource id, or -1 when nothing is chosen or the list is empty.
     */
    fun getImageByPosition(): Int {
        var nRet = -1
        if (nowChoice != DEFAULT_CATEGORY_NUM && !listTitleAndImage!!.isEmpty()) {
            nRet = (listTitleAndImage!![nowChoice] as TitleAndImageInt).m_nFilePath
        }
        return nRet
    }

    /**
     * nowChoice is reset before the loop, so nowChoice == i never matches and every cell gets the
     * not-chosen styling.
     */
    fun clearChoice() {
        if (listTitleAndImage == null)
            return

        nowChoice = DEFAULT_CATEGORY_NUM
        var i = 0
        val listSize = viewContainer.childCount
        while (i < listSize) {

            val nowView = viewContainer.getChildAt(i) as RelativeLayout
            val ivStroke = nowView.findViewById<WLImageView>(R.id.vcvcswi_swipe_choose_stroke)!!

            val ivImg = nowView.findViewById<WLImageView>(R.id.vcvcswi_swipe_choose_img)
            val tvText = nowView.findViewById<TextView>(R.id.vcvcswi_swipe_choose_text)
            if (nowChoice == i) {
                nowChoice = i

                when (viewType) {
                    EnumVcustomViewType.CIRCLE -> {
                        ivStroke.visibility = VISIBLE
                    }
                    EnumVcustomViewType.CHANGE_COLOR -> {
                        changeImageAndTextColor(ivImg, tvText, R.color.colorAppItems)
                    }
                    else -> {
                    }
                }

            } else {

                when (viewType) {
                    EnumVcustomViewType.CIRCLE -> {
                        ivStroke.visibility = INVISIBLE
                    }
                    EnumVcustomViewType.CHANGE_COLOR -> {
                        changeImageAndTextColor(ivImg, tvText, defaultTextColorID)
                    }
                    else -> {
                    }
                }
            }
            i++
        }
    }

    companion object {
        /**
         * -1 marks no choice in nowChoice and is the index that setArrayTitleAndImageImage
         * ignores.
         */
        private const val DEFAULT_CATEGORY_NUM = -1
        /**
         * Sizes in dp for the cell image and the stroke ring, converted to pixels in createView.
         */
        private const val DEFAULT_ICON_SIZE = 20
        private const val DEFAULT_STROKE_SIZE = 55
        private const val DEFAULT_MARGIN_LEFT_RIGHT = 3
        private const val m_nDefaultChoice = -1
        private const val DEFAULT_WORD_RANGE = 6
        private const val DEFAULT_SAFE_RANGE = 6
    }

    /**
     * CIRCLE marks the chosen cell with a visible stroke ring; CHANGE_COLOR tints its image and
     * text instead.
     */
    enum class EnumVcustomViewType {
        CIRCLE,
        CHANGE_COLOR
    }
}
