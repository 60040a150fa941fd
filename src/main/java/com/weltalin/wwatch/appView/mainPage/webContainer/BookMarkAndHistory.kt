/*
 * Shows the browser's bookmarks and history in three lists and keeps the stored copies in step
 * with what the user removes. onCreate builds the lists, adapters and swipe helpers, and
 * onCreateView binds them to the inflated layout. onViewCreated then picks the visible tab and
 * fills every list from shared preferences through initData. Swiping left on a personal bookmark
 * or history row, or confirming the clear-history dialog, changes the in-memory list and rewrites
 * or removes the matching stored entry. changeUrl hands a URL to the web container and closes this
 * screen.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipeAction
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemData
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemDataTitle
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemDataWithUrl
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemDataWithoutUrl
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Holds one list of personal bookmarks, one of bookmarks grouped by exportable site, and one of
 * history, under two tabs that show bookmarks or history.
 */
class BookMarkAndHistory : VFragment() {
    companion object {
        const val TagBookMarkAndHistory = "TagBookMarkAndHistory"
    }

    private var done: TextView? = null
    private var choiceBookmarksMain: RelativeLayout? = null
    private var choiceBookmarks: TextView? = null
    private var choiceHistoryMain: RelativeLayout? = null
    private var choiceHistory: TextView? = null
    private var bookmarksMain: RelativeLayout? = null
    private var bookmarksPersonal: RecyclerView? = null
    private var bookmarks: RecyclerView? = null
    private var historyMain: RelativeLayout? = null
    private var history: RecyclerView? = null
    private var historyClearMain: RelativeLayout? = null

    private var layoutManagerBookmarksPersonal: WrapContentLinearLayoutManager? = null
    private var layoutManagerBookmarks: WrapContentLinearLayoutManager? = null
    private var layoutManagerHistory: WrapContentLinearLayoutManager? = null
    private var adapterBookmarkAndHistoryBookmarksPersonal: AdapterBookmarkAndHistory? = null
    private var adapterBookmarkAndHistoryBookmarks: AdapterBookmarkAndHistory? = null
    private var adapterBookmarkAndHistoryHistory: AdapterBookmarkAndHistory? = null

    /**
     * Despite its name, this controller wraps the personal-bookmark swipe action and is attached
     * only to the personal list, so the site-grouped bookmark list has no swipe handling.
     */
    private var swipeControllerBookmarks: ControllerSwipe? = null
    private var itemTouchhelperBookmarks: ItemTouchHelper? = null
    private var swipeControllerHistory: ControllerSwipe? = null
    private var itemTouchhelperHistory: ItemTouchHelper? = null



    /**
     * The three lists are created once in onCreate and then only cleared and refilled, so the same
     * instances are handed to the adapters on every refresh.
     */
    private var listBookmark: ArrayList<ItemData>? = null
    private var listBookmarkPersonal: ArrayList<ItemData>? = null
    private var listHistory: ArrayList<ItemData>? = null

    /**
     * Closing is delegated to the web container, which toggles this screen's visibility; changeUrl
     * reuses this listener after loading a URL.
     */
    private val clickDone = View.OnClickListener {
        WWatchFragmentController.getWebContainer(mActivity)?.changeBookmarksAndHistoryVisibility()
    }

    /**
     * Tab state lives only in the views: the chosen label is enabled and white, the other is
     * disabled and app-item coloured, and only the chosen container is visible. These listeners
     * need the views from onCreateView, so they must not run earlier.
     */
    private val clickChoiceBookmarks = View.OnClickListener {
        choiceBookmarks!!.isEnabled = true
        choiceBookmarks!!.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorWhite))
        choiceHistory!!.isEnabled = false
        choiceHistory!!.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems))
        bookmarksMain!!.visibility = View.VISIBLE
        historyMain!!.visibility = View.GONE
    }

    private val clickChoiceHistory = View.OnClickListener {
        choiceBookmarks!!.isEnabled = false
        choiceBookmarks!!.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems))
        choiceHistory!!.isEnabled = true
        choiceHistory!!.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorWhite))
        bookmarksMain!!.visibility = View.GONE
        historyMain!!.visibility = View.VISIBLE
    }

    /**
     * Asks for confirmation before wiping all stored history; cancelling leaves storage and the
     * list untouched.
     */
    private val clickClearHistory = View.OnClickListener {
        val ccCustomDialog = CustomDialogOkCancel(selfView!!.context)
        ccCustomDialog.setTitle(mActivity!!.getString(R.string.web_browser_delete_all_history_title))
        ccCustomDialog.setContent(mActivity!!.getString(R.string.web_browser_delete_all_history_message))
        // Replaces the dialog's default window background with a transparent one so only the
        // dialog's own layout is drawn.
        ccCustomDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ccCustomDialog.setOkListener(View.OnClickListener {
            ccCustomDialog.dismiss()
            // The stored history is removed first and then reloaded, so the shown list is rebuilt
            // from storage rather than cleared by hand.
            LocalUserInfo.removeSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteHistory)
            refreshHistory()
        })
        ccCustomDialog.show()
    }



    //카드 스와이프 할 때 콜백함수
    private val controllerSwipeActionBookmarksPersonal: ControllerSwipeAction = object : ControllerSwipeAction() {
        // Removes the row at the swiped adapter position, then serialises every remaining item
        // with Gson and overwrites the stored bookmark list. With three bookmarks and position 1
        // swiped, the two left are saved in their current order.
        override fun onSwipeLeft(position: Int) {
            listBookmarkPersonal!!.removeAt(position)
            adapterBookmarkAndHistoryBookmarksPersonal!!.notifyDataSetChanged()
            val gson = Gson()
            val jsonList: ArrayList<String> = arrayListOf()
            for (bmItem in listBookmarkPersonal!!)
                jsonList.add(gson.toJson(bmItem))
            LocalUserInfo.setSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteBookmark, jsonList)
        }
    }
    private val controllerSwipeActionHistory: ControllerSwipeAction = object : ControllerSwipeAction() {
        // Same flow as the personal bookmarks but for history: the swiped row is dropped and the
        // whole remaining list replaces the stored history.
        override fun onSwipeLeft(position: Int) {
            listHistory!!.removeAt(position)
            adapterBookmarkAndHistoryHistory!!.notifyDataSetChanged()
            val gson = Gson()
            val jsonList: ArrayList<String> = arrayListOf()
            for (bmItem in listHistory!!)
                jsonList.add(gson.toJson(bmItem))
            LocalUserInfo.setSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteHistory, jsonList)
        }
    }

    /**
     *   override
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything the view setup uses is built here, before onCreateView; each list gets its
        // own layout manager and adapter because a manager cannot serve two RecyclerViews.
        layoutManagerBookmarksPersonal = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        layoutManagerBookmarks = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        layoutManagerHistory = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        adapterBookmarkAndHistoryBookmarksPersonal = AdapterBookmarkAndHistory(mActivity!!)
        adapterBookmarkAndHistoryBookmarks = AdapterBookmarkAndHistory(mActivity!!)
        adapterBookmarkAndHistoryHistory = AdapterBookmarkAndHistory(mActivity!!)
        // Each ItemTouchHelper wraps a ControllerSwipe tied to one action, which decides which
        // list and storage key a swipe edits.
        swipeControllerBookmarks = ControllerSwipe(mActivity!!, controllerSwipeActionBookmarksPersonal)
        itemTouchhelperBookmarks = ItemTouchHelper(swipeControllerBookmarks!!)
        swipeControllerHistory = ControllerSwipe(mActivity!!, controllerSwipeActionHistory)
        itemTouchhelperHistory = ItemTouchHelper(swipeControllerHistory!!)
        listBookmarkPersonal = ArrayList()
        listBookmark = ArrayList()
        listHistory = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.web_container_bookmark_and_history, container, false)
        done = selfView!!.findViewById(R.id.wcbah_done)
        done!!.setOnClickListener(clickDone)
        choiceBookmarksMain = selfView!!.findViewById(R.id.wcbah_choice_bookmarks_main)
        choiceBookmarksMain!!.setOnClickListener(clickChoiceBookmarks)
        choiceBookmarks = selfView!!.findViewById(R.id.wcbah_choice_bookmarks)
        choiceHistoryMain = selfView!!.findViewById(R.id.wcbah_choice_history_main)
        choiceHistoryMain!!.setOnClickListener(clickChoiceHistory)
        choiceHistory = selfView!!.findViewById(R.id.wcbah_choice_history)
        bookmarksMain = selfView!!.findViewById(R.id.wcbah_container_bookmarks_main)
        bookmarksPersonal = selfView!!.findViewById(R.id.wcbah_container_bookmarks_personal)
        bookmarksPersonal!!.layoutManager = layoutManagerBookmarksPersonal
        bookmarksPersonal!!.adapter = adapterBookmarkAndHistoryBookmarksPersonal
        // Only the personal bookmark list gets this divider decoration.
        bookmarksPersonal!!.addItemDecoration(DividerItemDecoration(selfView!!.context))
        // Attaching here links swipes on the personal list to
        // controllerSwipeActionBookmarksPersonal.
        itemTouchhelperBookmarks!!.attachToRecyclerView(bookmarksPersonal)
        bookmarks = selfView!!.findViewById(R.id.wcbah_container_bookmarks)
        bookmarks!!.layoutManager = layoutManagerBookmarks
        bookmarks!!.adapter = adapterBookmarkAndHistoryBookmarks
        historyMain = selfView!!.findViewById(R.id.wcbah_container_history_main)
        history = selfView!!.findViewById(R.id.wcbah_container_history)
        history!!.layoutManager = layoutManagerHistory
        history!!.adapter = adapterBookmarkAndHistoryHistory
        // Swipes on the history list go to controllerSwipeActionHistory.
        itemTouchhelperHistory!!.attachToRecyclerView(history)
        historyClearMain = selfView!!.findViewById(R.id.wcbah_history_clear_main)
        historyClearMain!!.setOnClickListener(clickClearHistory)
        return this.selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the views are bound because the click handlers use them. Only
        // "ShortcutWebHistory" opens the history tab; "ShortcutBookmarks" and any other value open
        // bookmarks.
        when (mActivity!!.getShortcutStatus()) {
            "ShortcutBookmarks" -> clickChoiceBookmarks.onClick(choiceBookmarksMain)
            "ShortcutWebHistory" -> clickChoiceHistory.onClick(choiceHistoryMain)
            else -> clickChoiceBookmarks.onClick(choiceBookmarksMain)
        }
        // Data is loaded after the tab is chosen; the order of the two does not affect the list
        // contents.
        initData()
    }

    /**
     *   member functions
     */

    fun initData() {
        // Reloads all three lists from storage, replacing whatever they held before.
        refreshBookmarksPersonal()
        refreshBookmarks()
        refreshHistory()
    }

    /**
     * Each stored string is parsed back as ItemDataWithUrl whatever item type was saved, and the
     * result replaces the whole list.
     */
    private fun refreshBookmarksPersonal() {
        listBookmarkPersonal!!.clear()
        val gson = Gson()
        for (data in LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteBookmark))
            listBookmarkPersonal!!.add(gson.fromJson(data, ItemDataWithUrl::class.java))
        adapterBookmarkAndHistoryBookmarksPersonal!!.setItems(listBookmarkPersonal)
    }

    /**
     * Builds a flat list from the exportable-site data: a title row with the site's name, then one
     * row per bookmark string. Sites with no bookmarks add nothing, not even a title.
     */
    private fun refreshBookmarks() {
        val webDataList = LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.IsExportableWebSite)
        val webPacket = PacketWebDataList(webDataList)
        listBookmark!!.clear()
        for (webData in webPacket.listWeb) {
            if (webData.bookmarks.isNotEmpty()) {
                val title = webData.name
                listBookmark!!.add(ItemDataTitle(title))
                for (urlBookmark in webData.bookmarks) {
                    // entries wrapped in "==" are section labels without a URL
                    val isTitle = Pattern.compile("^==.*?==$").matcher(urlBookmark).matches()
                    if (isTitle)
                        listBookmark!!.add(ItemDataWithoutUrl(urlBookmark))
                    else
                        listBookmark!!.add(ItemDataWithUrl(urlBookmark))
                }
            }
        }
        adapterBookmarkAndHistoryBookmarks!!.setItems(listBookmark)
    }

    /**
     * Internal rather than private so it can be called from outside this class within the module,
     * as well as after the history is cleared. It rebuilds the list from the stored JSON strings
     * in the same way as the personal bookmarks.
     */
    internal fun refreshHistory() {
        listHistory!!.clear()
        val gson = Gson()
        for (data in LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteHistory))
            listHistory!!.add(gson.fromJson(data, ItemDataWithUrl::class.java))
        adapterBookmarkAndHistoryHistory!!.setItems(listHistory)
    }

    /**
     * Starts loading the URL in the web container first and then closes this screen through the
     * same path as the done button.
     */
    fun changeUrl(url: String) {
        WWatchFragmentController.getWebContainer(mActivity)?.forceLoadUrlNeed(url)
        clickDone.onClick(done)
    }

}
