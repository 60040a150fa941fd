/*
 * Lays out category icons as ViewPager pages, each a horizontal row of as many fixed-width items
 * as fit the screen width. In show-all mode there are enough pages for every category. Otherwise
 * there is a single page holding the first items-per-page minus one categories, followed by a
 * "More" entry. setLanguage rebuilds the category list with a preferred set first and the rest
 * after. Since getItemPosition returns POSITION_NONE, a data-set change rebuilds every page. Each
 * item carries its category as a view tag. The shared click listener reads that tag to open either
 * the full category view or the chosen category on the main page.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.PagerAdapter

import com.facebook.drawee.drawable.ScalingUtils
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class AdapterCategoryShow(private val context: Context, language: String
                          , private val m_bIsShowAll: Boolean) : PagerAdapter() {

    private var packetCategory: PacketCategory? = null
    private var language: String? = null
    private
    /**
     * Preferred leading order; categories whose name matches one of these come first, in this
     * order.
     */
    var listCategoryFirstOrder: List<String>
    private val listPacketCategoryData: MutableList<PacketCategory.PacketCategoryData>

    private val backTopBottomPadding: Int
    private val itemWidth: Int
    private val itemPadding: Int

    /**
     * The tag was set in getItemLayout; the More sentinel opens the full list, and any other tag
     * is looked up in the current packetCategory.
     */
    private val clickItem: View.OnClickListener = View.OnClickListener { v: View? ->
        val category = v!!.tag as String
        WWatchFragmentController.getMainPage(context as MainActivity)?.apply {

            if (CATEGORY_MORE == category) {
                openCategoryViewAll()
            } else {
                val packetCategoryData = packetCategory!!.getPacketCategoryDataCategory(category)
                LogController.printLog("metMainCategory = " + packetCategoryData?.mainCategory + ", subCategory = " + packetCategoryData?.subCategory)
                openCategoryViewChosen(packetCategoryData,
                        MainPage.EnumOpenCategoryViewLastPosition.Home)
            }
        }
    }

    /**
     * Integer division of screen width by item plus padding; if those came to 216 px on a 1080 px
     * screen, 5 items fit per page.
     */
    private fun getItemNumInAPage(): Int {
        return SystemMethods.getMonitorWidth(context) / (itemWidth + itemPadding)
    }

    init {
        listCategoryFirstOrder = listOf("Music", "Education", "Entertainment", "Howto", "News, Talks & Documentaries", "People & Vlogs", "Travel")
        listPacketCategoryData = ArrayList()
        // Runs while language is still null, so the list is always built here; setLanguage does
        // not use the padding fields assigned after it.
        setLanguage(language)

        backTopBottomPadding = SystemMethods.convertDpToPixel(context, 20f)
        itemWidth = SystemMethods.convertDpToPixel(context, 50f)
        itemPadding = SystemMethods.convertDpToPixel(context, 22f)
    }

    /**
     * Returns false without rebuilding when the language is unchanged, true after a rebuild, so
     * the caller can tell whether pages need refreshing.
     */
    fun setLanguage(language: String): Boolean {
        if (this.language != null && this.language == language) {
            return false
        }
        this.language = language
        packetCategory = PacketCategory(language)
        listPacketCategoryData.clear()
        val tmpListPacketCategoryData = packetCategory!!.getAllPacketCategoryData(true)
        val hasOrder: MutableList<PacketCategory.PacketCategoryData> = ArrayList()
        val noOrder: MutableList<PacketCategory.PacketCategoryData> = ArrayList()
        // For each preferred name, only the first matching category is taken; names with no match
        // are skipped, and the outer loop fixes the order.
        for (category in listCategoryFirstOrder) {
            for (packetCategoryData in tmpListPacketCategoryData) {
                if (packetCategoryData.category == category) {
                    hasOrder.add(packetCategoryData)
                    break
                }
            }
        }
        // Every category not already picked keeps the relative order that getAllPacketCategoryData
        // returned.
        for (packetCategoryData in tmpListPacketCategoryData) {
            if (!hasOrder.contains(packetCategoryData)) {
                noOrder.add(packetCategoryData)
            }
        }
        listPacketCategoryData.addAll(hasOrder)
        listPacketCategoryData.addAll(noOrder)
        return true
    }

    override fun getCount(): Int {
        // Show-all rounds up: 23 categories at 5 per page give ceil(4.6) = 5 pages, the last
        // holding 3.
        return if (m_bIsShowAll)
            Math.ceil(
                    listPacketCategoryData.size.toDouble() / getItemNumInAPage().toDouble()).toInt() else 1
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager drop and re-instantiate every page on
        // notifyDataSetChanged, which a language change needs.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LinearLayout(context)
        layout.setPadding(0, backTopBottomPadding, 0, backTopBottomPadding)
        // weightSum equals items per page and each item has weight 1, so a short last page leaves
        // empty slots instead of stretching its items.
        layout.weightSum = getItemNumInAPage().toFloat()
        layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        // end is exclusive; in single-page mode one slot is reserved for More, so with 5 per page,
        // indices 0 until 4 are shown and More fills the fifth.
        var end = position * getItemNumInAPage() + getItemNumInAPage()
        if (!m_bIsShowAll) end -= 1
        // The upper bound is clamped to the list size so the last page stops at the final
        // category.
        for (i in position * getItemNumInAPage() until listPacketCategoryData.size
                .coerceAtMost(end)) {
            val packetCategoryData = listPacketCategoryData[i]
            // Hue depends on the slot within the page, not the overall index: slot 2 of 5 gets
            // 144, so colours repeat on every page.
            val color = ColorUtils.HSLToColor(floatArrayOf(360f / getItemNumInAPage() * (i - getItemNumInAPage() * position), 1f, 0.35f))
            layout.addView(getItemLayout(packetCategoryData.category, packetCategoryData.filenameId, packetCategoryData.getTarLocalizedNames(SystemMethods.nowLanguage), color))
        }
        if (!m_bIsShowAll) {
            val moreTitle = context.getString(R.string.global_more)
            layout.addView(getItemLayout(CATEGORY_MORE, R.drawable.icon_category_more, moreTitle, AndroidMethods.getColor(context, R.color.colorBlack)))
        }
        container.addView(layout)
        return layout
    }

    private fun getItemLayout(category: String, imgId: Int, title: String, color: Int): RelativeLayout {
        val item = View.inflate(context, R.layout.home_page_category_show_chosen_item, null) as RelativeLayout
        // Zero width with weight 1 lets the LinearLayout share the row width equally among items.
        item.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        item.setOnClickListener(clickItem)
        // clickItem reads this tag to decide what to open.
        item.tag = category

        val wlImageView = item.findViewById<WLImageView>(R.id.hpcsi_item_img)
        ControllerImage.setImage(wlImageView, imgId)
        ControllerImage.changeColor(wlImageView, color)
        wlImageView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
        (wlImageView.layoutParams as RelativeLayout.LayoutParams).apply {
            width = itemWidth
            height = itemWidth
        }

        val textView = item.findViewById<TextView>(R.id.hpcsi_item_text)
        textView.text = title.replace("\n", " ")
        return item
    }

    companion object {
        /**
         * Tag of the trailing More entry; clickItem compares against it before treating a tag as a
         * category.
         */
        private const val CATEGORY_MORE = "More"
    }
}
