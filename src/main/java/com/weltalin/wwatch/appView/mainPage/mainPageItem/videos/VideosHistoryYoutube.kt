/*
 * Shows the locally stored YouTube watch history as a grid that loads ten rows at a time from
 * SqliteHistoryYoutube and fetches the next page when the user scrolls to the last item. onCreate
 * builds the database helper, list, adapter, grid manager and swipe helper, and onCreateView wires
 * them to the RecyclerView, then starts a refresh. Refresh clears the list and paging counters and
 * loads the first page. A scroll listener drives further pages, guarded by loadType. A left swipe
 * deletes a row from the database and the list, and removedCount keeps later page offsets aligned.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterChannelVideoList
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ControllerSwipeAction
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.ItemOffsetDecoration
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageHistoryYoutubeBinding
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import java.util.ArrayList

import kotlin.UninitializedPropertyAccessException

import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteCantOpenDatabaseException

class VideosHistoryYoutube : VFragment() , SwipeRefreshLayout.OnRefreshListener {

    companion object {

        /**
         * Page size: every database read asks for at most this many rows, and nowPage counts pages
         * in units of it.
         */
        private const val SQLITE_LIMIT_NUM = 10

        const val TagMainPageHistoryYoutube = "TagMainPageHistoryYoutube"
    }

    /**
     * NotLoading lets the scroll listener fetch a page, Loading blocks it while a fetch is in
     * progress, and LoadAll stops paging until resetAllData sets NotLoading again.
     */
    enum class EnumLoadType {
        NotLoading, Loading, LoadAll
    }

    private lateinit var mainPageHistoryYoutubeBinding : MainPageHistoryYoutubeBinding

    private var sqliteHistoryYoutube : SqliteHistoryYoutube? = null
    private var historyYoutubeSqliteDBDataList: ArrayList<PacketChooseChannelVideo.Assets>? = null
    private var adapter : AdapterChannelVideoList? = null

    private var gridLayoutManagerChannelVideoList : WrapContentGridLayoutManager? = null

    private var swipeControllerRemoveVideo : ControllerSwipe? = null
    private var itemTouchHelperRemoveVideo : ItemTouchHelper? = null

    private var loadType = EnumLoadType.NotLoading

    /**
     * Number of pages already appended to historyYoutubeSqliteDBDataList; it grows by one on each
     * successful read.
     */
    private var nowPage : Int = 0 //目前顯示的頁數
    /**
     * Rows deleted by swipe since the last reset, subtracted from the next read's start so later
     * rows that moved up are not skipped.
     */
    private var removedCount : Int = 0

    //listen on scroll to the list
    private val listenOnScroll : RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView,
                                dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            when(loadType){
                EnumLoadType.NotLoading -> {

                    //目前顯示的是最後一個了
                    if(gridLayoutManagerChannelVideoList!!.findLastVisibleItemPosition() + 1 == historyYoutubeSqliteDBDataList!!.size) {

                        //檢查一下是不是無法再新增了(認為是已經抓去完畢了)
                        var count = 0
                        try {
                            sqliteHistoryYoutube!!.open()
                            // If the database cannot be opened or the native library is missing,
                            // count stays 0, so the check below treats it as more rows remaining
                            // and attempts a load.
                            count = sqliteHistoryYoutube!!.getCount()
                            sqliteHistoryYoutube!!.close()
                        } catch (e: UnsatisfiedLinkError) {
                        } catch (e: SQLiteCantOpenDatabaseException) {
                        }
                        // When the list already covers every stored row, paging is marked
                        // finished. Otherwise the next page is requested.
                        if (gridLayoutManagerChannelVideoList!!.findLastVisibleItemPosition() + 1 != count) {
                            loadType = EnumLoadType.Loading
                            addYoutubeSqliteDBDataList()
                            // The return to NotLoading is posted, not done at once, so scroll
                            // callbacks that arrive before the posted task runs, such as those
                            // caused by the list growing, cannot start a second overlapping load.
                            mainPageHistoryYoutubeBinding.mphyScrollMain.post {
                                loadType = EnumLoadType.NotLoading
                            }
                        }else{
                            loadType = EnumLoadType.LoadAll
                        }
                    }
                }
                EnumLoadType.Loading -> {}
                EnumLoadType.LoadAll -> {}
            }
        }
    }

    //=================================================================
    // override
    //=================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything onCreateView attaches is built here, so it must run first; each call assumes
        // mActivity is non-null.
        sqliteHistoryYoutube = SqliteHistoryYoutube(mActivity!!)
        historyYoutubeSqliteDBDataList = ArrayList()

        resetNowPage()

        adapter = AdapterChannelVideoList(mActivity!!)
        adapter!!.setIsNotShowChannel(false)//顯示頻道

        // The column count comes from the screen via getGridViewNum, and onConfigurationChanged
        // recomputes it the same way.
        gridLayoutManagerChannelVideoList = WrapContentGridLayoutManager(mActivity!!, AndroidMethods.getGridViewNum(mActivity!!))

        swipeControllerRemoveVideo = ControllerSwipe(mActivity!!, controllerSwipeActionRemoveVideo)
        itemTouchHelperRemoveVideo = ItemTouchHelper(swipeControllerRemoveVideo!!)//刪除影片的Item的Touch

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {

        // The binding is created here and is lateinit, so autoRefresh and onRefresh depend on this
        // having run.
        mainPageHistoryYoutubeBinding = MainPageHistoryYoutubeBinding.inflate(layoutInflater)

        mainPageHistoryYoutubeBinding.mphySwipeMain.setOnRefreshListener(this)

        mainPageHistoryYoutubeBinding.mphyScrollMain.layoutManager = gridLayoutManagerChannelVideoList

        //移除item動畫
        mainPageHistoryYoutubeBinding.mphyScrollMain.itemAnimator = null

        //設定item間隔
        val decoration = ItemOffsetDecoration(
            ItemOffsetDecoration.EnumOrientation.Vertical, SystemMethods.convertDpToPixel(mActivity, 8f)
        )
        mainPageHistoryYoutubeBinding.mphyScrollMain.addItemDecoration(decoration)

        //設定Adapter
        mainPageHistoryYoutubeBinding.mphyScrollMain.adapter = adapter

        //Listener
        ItemClickSupport.addTo(mainPageHistoryYoutubeBinding.mphyScrollMain).onItemClickListener = onItemClick
        mainPageHistoryYoutubeBinding.mphyScrollMain.addOnScrollListener(listenOnScroll)


        // Attaching the ItemTouchHelper enables the left-swipe delete handled by
        // controllerSwipeActionRemoveVideo.
        itemTouchHelperRemoveVideo?.attachToRecyclerView(mainPageHistoryYoutubeBinding.mphyScrollMain)

        // Loads the first page once the view is laid out, showing the refresh spinner meanwhile.
        autoRefresh()

        return mainPageHistoryYoutubeBinding.root
    }
    //=================================================================
    // sqlite
    //=================================================================
    private fun addYoutubeSqliteDBDataList(){

        try {
            sqliteHistoryYoutube!!.open()
            // The second argument is the start row. For example, after two pages (nowPage 2) with
            // three rows swiped away it is 2 × 10 − 3 = 17, because the deletions shifted later
            // rows three places earlier.
            val tempYoutubeSqliteDBDataList = sqliteHistoryYoutube!!.getSelectLimitDescByTime(
                SQLITE_LIMIT_NUM, nowPage * SQLITE_LIMIT_NUM - removedCount
            )
            sqliteHistoryYoutube!!.close()

            //設定格式成影片的
            for (i in tempYoutubeSqliteDBDataList.indices) {
                try {
                    // A row whose stored JSON fails to parse is logged and skipped, so a page can
                    // add fewer than ten items.
                    val contentJson = JSONObject(tempYoutubeSqliteDBDataList[i].contentJson)
                    historyYoutubeSqliteDBDataList!!.add(
                        PacketChooseChannelVideo.AssetsVideo(contentJson)
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // nowPage advances even if some rows were skipped. If the database read throws,
            // neither nowPage nor the adapter changes.
            nowPage++//更新目前的頁數
            adapter?.setItems(historyYoutubeSqliteDBDataList)
        } catch (e: UnsatisfiedLinkError) {
        } catch (e: SQLiteCantOpenDatabaseException) {
        }
    }

    //=================================================================
    // refresh
    //=================================================================
    private fun resetAllData(){
        // Resets nowPage and removedCount together, so the next read starts from row 0.
        resetNowPage()
        historyYoutubeSqliteDBDataList!!.clear()
        // The load state returns to NotLoading, so the scroll listener pages again after a
        // refresh even if the end was reached before.
        loadType = EnumLoadType.NotLoading
        adapter?.notifyDataSetChanged()
    }

    private fun autoRefresh() {
        // Posting delays the spinner and reload until the swipe layout's queue runs them, after
        // the view is attached.
        mainPageHistoryYoutubeBinding.mphySwipeMain.post {
            mainPageHistoryYoutubeBinding.mphySwipeMain.isRefreshing = true
            onRefresh()
        }
    }

    override fun onRefresh() {
        try {
            // The reset and reload also run as a posted task. The try only guards the post call
            // itself, which fails if the binding has not been created yet.
            mainPageHistoryYoutubeBinding.mphySwipeMain.post {
                mainPageHistoryYoutubeBinding.mphySwipeMain.isRefreshing = false
                resetAllData()
                addYoutubeSqliteDBDataList()
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    //=================================================================
    // onConfigurationChanged
    //=================================================================
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setNumColumnsByScreen()
        // A full rebind is needed because changing the span count moves every item to a new cell.
        adapter?.notifyDataSetChanged()
    }
    //=================================================================
    // set num columns by screen
    //=================================================================
    private fun setNumColumnsByScreen() {
        gridLayoutManagerChannelVideoList!!.setSpanCount(AndroidMethods.getGridViewNum(mActivity!!))
    }

    //=================================================================
    // set nowPage
    //=================================================================
    private fun resetNowPage(){
        nowPage = 0
        removedCount = 0
    }
    //=================================================================
    // item click listener
    //=================================================================
    private val onItemClick = ItemClickSupport.OnItemClickListener { _, position, _ ->

        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openYoutube(
            historyYoutubeSqliteDBDataList!![position].selfJson
        )
    }

    //=================================================================
    // swipe delete video from recyclerView
    //=================================================================
    private val controllerSwipeActionRemoveVideo : ControllerSwipeAction = object : ControllerSwipeAction() {
        //swipe left
        override fun onSwipeLeft(position: Int) {
            try {
                sqliteHistoryYoutube!!.open()
                // The database row is deleted by the item's id before the item leaves the list.
                // removedCount then shifts later page reads back by one.
                sqliteHistoryYoutube!!.delete(historyYoutubeSqliteDBDataList!![position].id)
                removedCount++
                historyYoutubeSqliteDBDataList!!.removeAt(position)
                sqliteHistoryYoutube!!.close()
            } catch (e: UnsatisfiedLinkError) {
            } catch (e: SQLiteCantOpenDatabaseException) {
            }
            // Runs even if the delete failed, so the list redraws and the swiped row reappears
            // when nothing was removed.
            adapter?.notifyDataSetChanged()
        }
    }
}
