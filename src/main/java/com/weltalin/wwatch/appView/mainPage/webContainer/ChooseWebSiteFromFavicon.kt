/*
 * Shows a panel for picking a web site to open, with the user's saved bookmarks in one grid and
 * then one titled grid per site group for the current learning language. onCreate opens the icon
 * database and builds the data packet, layout manager and adapter, so it must run before
 * onCreateView. onCreateView wires those into the inflated layout and fills both sections. A tap
 * on any tile hides the panel and opens its URL in a new web view on the web container. The number
 * of columns comes from the view width, and it is worked out again after a configuration change
 * once layout has settled.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemDataWithUrl
import com.weltalin.wwatch.appView.mainPage.webContainer.sqlite.SqliteWebSiteIcon
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

class ChooseWebSiteFromFavicon : VFragment() {

    companion object {
        const val TagChooseWebSiteFromFavicon = "TagChooseWebSiteFromFavicon"
        /**
         * Returns the tile edge in dp for a tablet or a phone. These are the same values
         * getViewCountByWidth converts to pixels.
         */
        fun getSize(context: Context): Float = if (SystemMethods.isPad(context)) {
            padSize
        } else {
            phoneSize
        }

        /**
         * Added on both sides of every tile when columns are counted, so each tile takes its size
         * plus twice this in dp.
         */
        const val paddingSize = 20.0f
        const val padSize = 110.0f
        const val phoneSize = 60.0f
    }

    // layouts
    private var chooseWebSiteClose: WLImageView? = null

    private var choosePersonalMain: LinearLayout? = null
    private var choosePersonalTitle: AppCompatTextView? = null
    private var choosePersonal: RecyclerView? = null
    private var gridLayoutManagerPersonal: WrapContentGridLayoutManager? = null
    private var adapterChoosePersonal: AdapterChooseWebSite? = null

    private var chooseWebSiteMain: LinearLayout? = null

    // db
    private var sqliteWebSiteIcon: SqliteWebSiteIcon? = null

    // data
    private var packetWebDataList: PacketWebDataList? = null
    /**
     * Holds one entry per row inflated into chooseWebSiteMain, in the same order. clickWebSite
     * relies on a row's child index equalling its index here.
     */
    private val listBookmark = arrayListOf<PacketWebDataList.ControllerIcon>()

    /**
     * Backs the personal grid, and its order matches the URL list given to adapterChoosePersonal.
     * An adapter position therefore indexes this list directly.
     */
    private val listBookmarkPersonal = arrayListOf<ItemDataWithUrl>()

    /**
     * Hides the panel before opening the bookmark, so the browser page shows the new web view.
     */
    private val clickFavorite = ItemClickSupport.OnItemClickListener { _: RecyclerView, position: Int, _: View ->
        WWatchFragmentController.getBrowserPages(mActivity)?.changeItemMainVisibility(false)
        val url: ItemDataWithUrl = listBookmarkPersonal[position]
        val webContainer = WWatchFragmentController.getWebContainer(mActivity)
        webContainer?.addNewWebView(AndroidMethods.getLinkWithHttp(url.url!!))
        webContainer?.changeBrowserPageVisibility()
    }

    /**
     * Finds which row was tapped by walking up from the tile to the row layout and taking that
     * row's index inside chooseWebSiteMain. For example, the third tile in the second row gives
     * index 1 and position 2, which opens listBookmark[1].listBookmark[2]. This needs the
     * RecyclerView to sit in a LinearLayout that is a direct child of chooseWebSiteMain.
     */
    private val clickWebSite = ItemClickSupport.OnItemClickListener { _: RecyclerView, position: Int, v: View ->
        val li: LinearLayout = v.parent.parent as LinearLayout
        val mainLl: LinearLayout = li.parent as LinearLayout
        val index = mainLl.indexOfChild(li)
        WWatchFragmentController.getBrowserPages(mActivity)?.changeItemMainVisibility(false)
        val icon: PacketWebDataList.ControllerIcon = listBookmark[index]
        val webContainer = WWatchFragmentController.getWebContainer(mActivity)
        webContainer?.addNewWebView(AndroidMethods.getLinkWithHttp(icon.listBookmark[position]))
        webContainer?.changeBrowserPageVisibility()
    }

    /**
     * The close button only hides the panel and leaves the loaded lists as they are.
     */
    private val clickItemClose = View.OnClickListener {
        WWatchFragmentController.getBrowserPages(mActivity)?.changeItemMainVisibility(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sqliteWebSiteIcon = SqliteWebSiteIcon(mActivity!!)
        // An UnsatisfiedLinkError is ignored, so sqliteWebSiteIcon can exist unopened.
        // getIconData, setIconData and onDestroy guard against the same error.
        try {
            sqliteWebSiteIcon?.open()
        } catch (ex: UnsatisfiedLinkError) {
        }

        val favorite = LocalUserInfo.getSharedPreferencesList(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.IsExportableWebSite
        )
        packetWebDataList = PacketWebDataList(favorite)
        // No view exists yet, so the first span count falls back to the monitor width.
        gridLayoutManagerPersonal = WrapContentGridLayoutManager(mActivity!!, getViewCountByWidth())
        adapterChoosePersonal = AdapterChooseWebSite(mActivity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        selfView = inflater.inflate(R.layout.web_container_choose_website_favicon, container, false)

        chooseWebSiteClose = selfView!!.findViewById(R.id.wccwf_page_choose_web_site_close)
        ControllerImage.setImage(chooseWebSiteClose!!, R.drawable.web_container_list_web_page_x)
        chooseWebSiteClose!!.setOnClickListener(clickItemClose)

        choosePersonalMain = selfView!!.findViewById(R.id.wccwf_page_choose_personal_main)
        choosePersonalTitle = selfView!!.findViewById(R.id.wccwf_page_choose_personal_title)
        choosePersonal = selfView!!.findViewById(R.id.wccwf_page_choose_personal)
        choosePersonal!!.isNestedScrollingEnabled = false
        choosePersonal!!.overScrollMode = View.OVER_SCROLL_NEVER
        choosePersonal!!.layoutManager = gridLayoutManagerPersonal
        choosePersonal!!.adapter = adapterChoosePersonal
        // The listener is attached before initPersonal so that the filled grid responds to taps.
        ItemClickSupport.addTo(choosePersonal!!).setOnItemClickListener(clickFavorite)
        initPersonal()

        chooseWebSiteMain = selfView!!.findViewById(R.id.wccwf_page_choose_web_site_main)
        initWebSite()

        return selfView
    }

    override fun onDestroy() {
        try {
            sqliteWebSiteIcon?.close()
        } catch (ex: UnsatisfiedLinkError) {
        }
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view width is not yet updated when onConfigurationChanged runs, so the spans are
        // recomputed on the next global layout. The listener removes itself so it runs only once
        // per change.
        selfView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                selfView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                gridLayoutManagerPersonal?.spanCount = getViewCountByWidth()
                adapterChoosePersonal?.notifyDataSetChanged()

                // Every child of chooseWebSiteMain is a row inflated by initWebSite, each with its
                // own layout manager to resize.
                for (i in 0 until chooseWebSiteMain!!.childCount) {
                    val linearLayout: LinearLayout = chooseWebSiteMain!!.getChildAt(i) as LinearLayout
                    val recyclerView = linearLayout.findViewById<RecyclerView>(R.id.wccwf_page_choose_web_site)
                    val recyclerLayoutManager: WrapContentGridLayoutManager = recyclerView.layoutManager as WrapContentGridLayoutManager
                    recyclerLayoutManager.spanCount = getViewCountByWidth()
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Divides the available width by one tile's full width in pixels, using integer division. For
     * a phone 1080 px wide at density 3, a tile is 180 + 2 × 60 = 300 px, which gives 1080 / 300 =
     * 3 columns. The width comes from selfView once it has been laid out, and from the monitor
     * width before that.
     */
    private fun getViewCountByWidth(): Int {
        val width = if (selfView == null || selfView!!.width == 0) {
            LogController.printLog("ChooseWebSiteFromFavicon getWidthOfView selfView null yes")
            SystemMethods.getMonitorWidth(mActivity!!)
        } else {
            LogController.printLog("ChooseWebSiteFromFavicon getWidthOfView selfView null no")
            selfView!!.width
        }
        val pixel = if (SystemMethods.isPad(mActivity!!)) {
            SystemMethods.convertDpToPixel(mActivity!!, padSize) + SystemMethods.convertDpToPixel(mActivity!!, paddingSize) * 2
        } else {
            SystemMethods.convertDpToPixel(mActivity!!, phoneSize) + SystemMethods.convertDpToPixel(mActivity!!, paddingSize) * 2
        }
        val count = width/pixel
        LogController.printLog("ChooseWebSiteFromFavicon getWidthOfView width = $width, pixel = $pixel, count = $count")
        return count
    }

    /**
     * Clears first, so calling this again refreshes the section without duplicates. Each stored
     * string is parsed as JSON into an ItemDataWithUrl.
     */
    fun initPersonal() {
        listBookmarkPersonal.clear()

        val gson = Gson()
        val listS = LocalUserInfo.getSharedPreferencesList(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.WebSiteBookmark
        )
        listS.forEach {
            listBookmarkPersonal.add(gson.fromJson(it, ItemDataWithUrl::class.java))
        }

        val list = arrayListOf<String>()
        listBookmarkPersonal.forEach {
            list.add(it.url!!)
        }

        // With no bookmarks the whole personal section is hidden, and the adapter keeps whatever
        // items it had before.
        if (list.isEmpty()) {
            choosePersonalMain?.visibility = View.GONE
        } else {
            choosePersonalMain?.visibility = View.VISIBLE
            val title = getString(R.string.web_browser_user_bookmarks)
            choosePersonalTitle?.text = title
            adapterChoosePersonal?.setItems(list)
        }
    }

    /**
     * Rebuilds the site groups for the learning language code saved in preferences. The list and
     * the row views are both cleared so that a repeated call does not stack rows.
     */
    fun initWebSite() {
        val langCode = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        listBookmark.clear()
        val list = packetWebDataList?.getListBookmark(langCode)
        // A null or empty result from the packet leaves chooseWebSiteMain with no rows.
        if (!list.isNullOrEmpty()) {
            listBookmark.addAll(list)
        }

        chooseWebSiteMain?.removeAllViews()
        listBookmark.forEach {
            val rowView: View = layoutInflater.inflate(
                R.layout.web_container_choose_website_favicon_item,
                chooseWebSiteMain,
                false
            )

            // Returning true makes the row consume any touch its children do not handle, so that
            // touch does not reach views behind the panel.
            rowView.setOnTouchListener { _, _ -> true }

            val rowTitle: AppCompatTextView = rowView.findViewById(R.id.wccwf_page_choose_web_site_title)
            rowTitle.text = it.name

            val recyclerView = rowView.findViewById<RecyclerView>(R.id.wccwf_page_choose_web_site)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // Each row gets its own layout manager and adapter, with the span count taken from the
            // width at the moment the row is built.
            val layoutManager = WrapContentGridLayoutManager(mActivity!!, getViewCountByWidth())
            val adapter = AdapterChooseWebSite(mActivity!!)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            adapter.setItems(it.listBookmark)
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(clickWebSite)

            chooseWebSiteMain?.addView(rowView)
        }
    }

    // db method
    fun getIconData(key: String): SqliteWebSiteIcon.WebSiteIconSqliteDBData? {
        // Returns null when the database object is missing or the native call fails with
        // UnsatisfiedLinkError.
        var returnValue: SqliteWebSiteIcon.WebSiteIconSqliteDBData? = null
        try {
            if (sqliteWebSiteIcon != null) {
                returnValue = sqliteWebSiteIcon!!.getItem(key)
            }
        } catch (ex: UnsatisfiedLinkError) {
        }
        return returnValue
    }

    /**
     * Does nothing when there is no database object, and ignores an UnsatisfiedLinkError from the
     * write.
     */
    fun setIconData(key: String, title: String, url: String) {
        try {
            sqliteWebSiteIcon?.putData(key, title, url)
        } catch (ex: UnsatisfiedLinkError) {
        }
    }
}
