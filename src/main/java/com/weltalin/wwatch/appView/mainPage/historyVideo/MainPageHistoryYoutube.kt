/*
 * Shows the user's YouTube watch history from a local SQLite store as a grid that loads more
 * entries as the user scrolls, and lets the user select entries and delete them. onCreate builds
 * the store, adapter and grid layout manager. onCreateView wires the option bar and calls
 * initYoutubeListView, which starts autoRefresh; onRefresh then clears all state and loads the
 * first page. Paging and deletion share historyYoutubeSqliteDBDataList, nowPage and removedCount,
 * which keeps the query offset in line with the rows still shown. A tap toggles selection while
 * the option bar is visible and otherwise opens the entry through the main page.
 */
package com.weltalin.wwatch.appView.mainPage.historyVideo

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterChannelVideoList
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import org.json.JSONException
import org.json.JSONObject

class MainPageHistoryYoutube : VFragment(), SwipeRefreshLayout.OnRefreshListener {
    private var swipeYoutubeView: SwipeRefreshLayout? = null
    var youtubeGridView: androidx.recyclerview.widget.RecyclerView? = null
    var gridLayoutManagerChannelVideoList: com.weltalin.wwatch.service.WrapContentGridLayoutManager? = null

    private var adapter: AdapterChannelVideoList? = null
    var sqliteHistoryYoutube: SqliteHistoryYoutube? = null
    var historyYoutubeSqliteDBDataList: ArrayList<PacketChooseChannelVideo.Assets>? = null
    /**
     * nowPage counts page queries made since the last reset and removedCount counts rows deleted
     * since then, and addYoutubeSqliteDBDataList builds its SQL offset from both.
     */
    private var nowPage: Int = 0
    private var removedCount: Int = 0

    private var option: LinearLayout? = null
    private var optionSelectAll: RelativeLayout? = null
    private var optionSelectAllIcon: WLImageView? = null
    private var optionRemove: RelativeLayout? = null
    private var optionRemoveIcon: WLImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sqliteHistoryYoutube = SqliteHistoryYoutube(mActivity!!)
        historyYoutubeSqliteDBDataList = ArrayList()
        resetNowPage()

        adapter = AdapterChannelVideoList(mActivity!!)
        adapter!!.setIsNotShowChannel(false)
        adapter!!.setSelectType(GenericAdapter.EnumSelectionType.Multiple)

        // The column count comes from AndroidMethods.getGridViewNum and is set again in
        // setNumColumnsByScreen when the configuration changes.
        gridLayoutManagerChannelVideoList = WrapContentGridLayoutManager(mActivity!!, AndroidMethods.getGridViewNum(mActivity!!))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_history_youtube, container, false)

        option = selfView!!.findViewById(R.id.mphy_option) as LinearLayout
        // The bar starts hidden, and its visibility decides whether a tap selects an item or opens
        // it.
        option!!.visibility = View.GONE

        optionSelectAll = selfView!!.findViewById(R.id.mphy_option_select_all) as RelativeLayout
        optionSelectAll!!.setOnClickListener(selectAll)

        optionSelectAllIcon = selfView!!.findViewById(R.id.mphy_option_select_all_icon) as WLImageView
        ControllerImage.setImage(optionSelectAllIcon!!, R.drawable.smartphone_ui_icons_select_all)

        optionRemove = selfView!!.findViewById(R.id.mphy_option_remove) as RelativeLayout
        optionRemove!!.setOnClickListener(clickRemove)

        optionRemoveIcon = selfView!!.findViewById(R.id.mphy_option_remove_icon) as WLImageView
        ControllerImage.setImage(optionRemoveIcon!!, R.drawable.smartphone_ui_icons_trash)

        initYoutubeListView()

        return selfView
    }

    /**
     * Toggles as a whole: if every item is selected, all are cleared, otherwise all are selected.
     */
    private val selectAll = View.OnClickListener {
        if (adapter!!.checkIsAllSelected()) {
            adapter!!.clearAllSelected()
        } else {
            adapter!!.setAllSelected()
        }
    }

    private val clickRemove = View.OnClickListener { removeNeedToRemove() }

    private fun initYoutubeListView() {
        swipeYoutubeView = selfView!!.findViewById(R.id.mphy_swipe_main)
        swipeYoutubeView!!.setOnRefreshListener(this)

        youtubeGridView = selfView!!.findViewById(R.id.mphy_scroll_main) as androidx.recyclerview.widget.RecyclerView
        youtubeGridView!!.layoutManager = gridLayoutManagerChannelVideoList
        youtubeGridView!!.itemAnimator = null    // 取消動畫

        val decoration = com.weltalin.wwatch.customViews.ItemOffsetDecoration(com.weltalin.wwatch.service.SystemMethods.convertDpToPixel(selfView!!.context, 8f))
        youtubeGridView!!.addItemDecoration(decoration)

        youtubeGridView!!.adapter = adapter  // set Adapter

        ItemClickSupport.addTo(youtubeGridView!!).apply {
            setOnItemClickListener(onItemClick)
        }

        youtubeGridView!!.addOnScrollListener(listenOnScroll)

        // Loading starts here, so the first page is fetched only after the grid, adapter and
        // listeners are in place.
        autoRefresh()
    }

    private val onItemClick = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: androidx.recyclerview.widget.RecyclerView, position: Int, v: View) {
            // Only VISIBLE and GONE have branches, so a tap while the bar is INVISIBLE does
            // nothing.
            when (option!!.visibility) {
                View.VISIBLE -> changeRemoveVisibility(position)

                View.GONE -> {
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    // The position indexes historyYoutubeSqliteDBDataList, the same list object
                    // handed to the adapter in setItems, so grid positions and list indices match.
                    mainPage?.goYoutubeFromHistory(historyYoutubeSqliteDBDataList!![position].getSelfJson().toString())
                }
            }
        }
    }

    private fun removeNeedToRemove() {
        // childCount counts the grid's attached item views, so an empty grid skips the database
        // work.
        if (youtubeGridView!!.childCount == 0)
            return

        try {
            sqliteHistoryYoutube!!.open()
            // Walking from the last index down means removeAt(i) never shifts an index still to be
            // visited; with items 1 and 3 selected in a list of 5, removing 3 first leaves item 1
            // at index 1.
            var i = historyYoutubeSqliteDBDataList!!.size
            while (--i >= 0) {
                if (adapter!!.isSelected(i)) {
                    sqliteHistoryYoutube!!.delete(historyYoutubeSqliteDBDataList!![i].getId())
                    // Every deleted row lowers the next page's offset by one: after 2 pages (20
                    // rows) and 3 deletions the next offset is 2 * 10 - 3 = 17, the number of rows
                    // still loaded.
                    removedCount++
                    val item = historyYoutubeSqliteDBDataList!!.removeAt(i)
                    // Selection is cleared by item rather than by index, because indices shift as
                    // rows are removed.
                    adapter!!.clearSelected(item)
                }
            }
            sqliteHistoryYoutube!!.close()
        } catch (e: UnsatisfiedLinkError) {
        }

        // This runs even when an UnsatisfiedLinkError stops the loop, so rows already removed from
        // the list disappear from the grid.
        adapter!!.notifyDataSetChanged()
    }

    private fun changeRemoveVisibility(nPosition: Int) {
        if (adapter!!.checkIsSelected(nPosition)) {
            adapter!!.clearSelected(nPosition)
        } else {
            adapter!!.setSelected(nPosition)
        }
    }

    enum class EnumLoadType { NotLoading, Loading, LoadAll }
    var loadType = EnumLoadType.NotLoading
    private val listenOnScroll = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            when (loadType) {
                EnumLoadType.NotLoading -> {
                    // findLastVisibleItemPosition returns -1 when nothing is shown, giving 0; with
                    // 10 rows loaded and index 9 as the last one visible, the count is 10, which
                    // equals the list size, so the end has been reached.
                    val totalItemCount = gridLayoutManagerChannelVideoList!!.findLastVisibleItemPosition() + 1 // 空物件 0 else 已顯示到的子物件數量
                    if (totalItemCount == historyYoutubeSqliteDBDataList!!.size) {
                        var allCount = try {
                            sqliteHistoryYoutube!!.open()
                            val tmp = sqliteHistoryYoutube!!.count
                            sqliteHistoryYoutube!!.close()
                            tmp
                        } catch (e: UnsatisfiedLinkError) {
                            0
                        }

                        // The end of the loaded rows has been reached but the table holds more, so
                        // the next page is fetched.
                        if (totalItemCount != allCount) {
                            loadType = EnumLoadType.Loading
                            addYoutubeSqliteDBDataList()
                            // The reset is posted rather than done at once, so more scroll
                            // callbacks in the same pass find Loading and start no second load.
                            youtubeGridView!!.post { loadType = EnumLoadType.NotLoading }
                        } else {
                            // LoadAll has no branch in the when above, so no further pages load
                            // from scrolling until a refresh sets loadType back.
                            loadType = EnumLoadType.LoadAll
                        }
                    }
                }
            }
        }
    }

    fun addYoutubeSqliteDBDataList() {
        if (youtubeGridView == null) return

        try {
            sqliteHistoryYoutube!!.open()
            // The offset is the number of rows loaded so far minus the rows deleted since, so no
            // row is skipped or repeated: page 3 with 2 deletions starts at offset 18.
            val data = sqliteHistoryYoutube!!.getSelectLimitDescByTime(SQLITE_LIMIT_NUM, nowPage * SQLITE_LIMIT_NUM - removedCount)
            sqliteHistoryYoutube!!.close()

            for (i in 0 until data.size) {
                try {
                    val jsonObject = JSONObject(data[i].contentJson)
                    // A row whose JSON fails to parse is dropped from the list, but nowPage still
                    // advances below, so the next offset still moves past it.
                    historyYoutubeSqliteDBDataList!!.add(PacketChooseChannelVideo.AssetsVideo(jsonObject))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // nowPage advances once per query, however many rows it returned.
            nowPage++

            if (adapter != null)
                // The adapter is given the same list object each time, which already holds every
                // page loaded so far.
                adapter!!.setItems(historyYoutubeSqliteDBDataList)
        } catch (e: UnsatisfiedLinkError) {
        }
    }

    private fun resetNowPage() {
        nowPage = 0
        removedCount = 0
    }

    private fun resetAllData() {
        resetNowPage()
        historyYoutubeSqliteDBDataList!!.clear()
        // Moving out of LoadAll lets scrolling load pages again after a refresh.
        loadType = EnumLoadType.NotLoading
        adapter!!.notifyDataSetChanged()
    }

    private fun autoRefresh() {
        swipeYoutubeView!!.post {
            swipeYoutubeView!!.isRefreshing = true
            onRefresh()
        }
    }

    override fun onRefresh() {
        // The spinner is turned off before the reload runs, so it shows only until this posted
        // task starts; the reset and first page then load together.
        swipeYoutubeView!!.post {
            swipeYoutubeView!!.isRefreshing = false
            resetAllData()
            addYoutubeSqliteDBDataList()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Setting spanCount lets the grid change its column count when the screen turns, without
        // rebuilding the adapter.
        setNumColumnsByScreen()
        adapter!!.notifyDataSetChanged()
    }

    fun changeNowMoreOptionVisibility() {
        // Hiding the bar also clears every selection, so items picked earlier cannot be removed
        // without being picked again after the bar is reopened.
        if (option!!.visibility == View.VISIBLE) {
            option!!.visibility = View.GONE
            adapter!!.clearAllSelected()
        } else {
            option!!.visibility = View.VISIBLE
        }
    }

    private fun setNumColumnsByScreen() {
        gridLayoutManagerChannelVideoList!!.spanCount = AndroidMethods.getGridViewNum(mActivity!!)
    }

    companion object {
        const val TagMainPageHistoryYoutube = "TagMainPageHistoryYoutube"

        /**
         * The page size serves both as the query limit and as the step of the offset in
         * addYoutubeSqliteDBDataList.
         */
        private const val SQLITE_LIMIT_NUM = 10
    }
}
