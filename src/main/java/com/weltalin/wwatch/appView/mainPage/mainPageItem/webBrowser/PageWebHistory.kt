/*
 * Shows the stored web history as a swipeable list in a pop-up page; entries are JSON strings kept
 * under the WebSiteHistory preference key and decoded into ItemDataWithUrl. onCreate builds the
 * adapter and swipe helper, onCreateView attaches them to the list, and onViewCreated fills it
 * through refreshHistory. Swiping an entry left deletes it and rewrites the whole stored list,
 * tapping one opens its URL in the web container, and the clear button removes the key after
 * confirmation. listHistory is the in-memory copy that loading, swiping and tapping all read or
 * change.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ControllerSwipeAction
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemDataWithUrl
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.WebBrowserMenuWebHistoryBinding
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class PageWebHistory : VFragment() {
    companion object{
        const val TagPageWebHistory = "TagPageWebHistory"
    }
    private var layoutManagerHistory: WrapContentLinearLayoutManager? = null
    private var adapterBookmarkAndHistoryHistory: AdapterBookmarkAndHistory? = null
    private var swipeControllerHistory: ControllerSwipe? = null
    private var itemTouchhelperHistory: ItemTouchHelper? = null
    private var listHistory: ArrayList<ItemData> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and reused by each onCreateView; mActivity must already
        // be non-null here or the !! throws.
        adapterBookmarkAndHistoryHistory = AdapterBookmarkAndHistory(mActivity!!)
        swipeControllerHistory = ControllerSwipe(mActivity!!, controllerSwipeActionHistory)
        itemTouchhelperHistory = ItemTouchHelper(swipeControllerHistory!!)
        listHistory = arrayListOf()
    }

    private lateinit var webBrowserMenuWebHistoryBinding: WebBrowserMenuWebHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webBrowserMenuWebHistoryBinding = WebBrowserMenuWebHistoryBinding.inflate(layoutInflater)
        layoutManagerHistory = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        webBrowserMenuWebHistoryBinding.wbmwhContainerHistory.layoutManager = layoutManagerHistory
        // With no item animator, removals and full refreshes redraw immediately.
        webBrowserMenuWebHistoryBinding.wbmwhContainerHistory.itemAnimator = null
        webBrowserMenuWebHistoryBinding.wbmwhContainerHistory.adapter = adapterBookmarkAndHistoryHistory
        itemTouchhelperHistory!!.attachToRecyclerView(webBrowserMenuWebHistoryBinding.wbmwhContainerHistory)
        ItemClickSupport.addTo(webBrowserMenuWebHistoryBinding.wbmwhContainerHistory).onItemClickListener = onclickWebHistory
        webBrowserMenuWebHistoryBinding.wbmwhChoiceDone.setOnClickListener(clickDone)
        webBrowserMenuWebHistoryBinding.wbmwhChoiceClear.setOnClickListener(clickClearHistory)
        return webBrowserMenuWebHistoryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshHistory()
    }

    /**
     * Done only closes the top pop-up and leaves the history untouched.
     */
    private val clickDone = View.OnClickListener {
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
    }
    private val clickClearHistory = View.OnClickListener {
        activity?.let {
            MaterialAlertDialogBuilder(it, R.style.WoodpeckerMaterialAlertDialog)
                .setTitle(R.string.web_browser_delete_all_history_title)
                .setMessage(R.string.web_browser_delete_all_history_message)
                .setPositiveButton(R.string.global_ok) { dialog, which ->
                    val applicationContext = mActivity!!.applicationContext
                    // After the key is removed, refreshHistory reloads from storage so the shown
                    // list matches what is stored.
                    LocalUserInfo.removeSharedPreferences(applicationContext, LocalUserInfo.EnumSaveName.WebSiteHistory)
                    refreshHistory()
                }
                .show()
        }
    }
    private fun refreshHistory(){
        // Clearing first keeps repeated calls from duplicating entries; every stored string is
        // decoded as ItemDataWithUrl, so entries come back with their URLs.
        listHistory.clear()
        val gson = Gson()
        LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteHistory).forEach {
            val data =  gson.fromJson(it, ItemDataWithUrl::class.java)
            listHistory.add(data)
        }
        adapterBookmarkAndHistoryHistory!!.setItems(listHistory)
    }
    private val controllerSwipeActionHistory = object : ControllerSwipeAction() {
        override fun onSwipeLeft(position: Int) {
            // position comes from the swipe callback and indexes listHistory directly, so the
            // adapter and this list must stay in the same order.
            listHistory.removeAt(position)
            adapterBookmarkAndHistoryHistory!!.notifyDataSetChanged()
            // Persist the remaining history entries
            val gson = Gson()
            // Each remaining entry is re-encoded to JSON in list order, and the result replaces
            // the stored list in one write, so storage matches what is shown.
            val list = arrayListOf<String>()
            listHistory.forEach {
                list.add(gson.toJson(it))
            }
            LocalUserInfo.setSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteHistory, list)
        }
    }
    private val onclickWebHistory = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            val data = listHistory[position]
            // Only entries with a URL react: a null url throws at the !!, and an empty one is
            // ignored. The page load is requested before the pop-up is closed.
            if (data is ItemDataWithUrl) {
                if (data.url!!.isNotEmpty()) {
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.pageWebBrowser?.fragWebContainer?.goLoadPage(data.title!!, data.url!!)
                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                }
            }
        }
    }
}
