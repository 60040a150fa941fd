/*
 * Lists bookmark and history entries in a RecyclerView and shows only each entry's title.
 * GenericAdapter calls setViewHolder to inflate a row, which ItemViewHolder keeps as its binding.
 * It then calls onBindData to fill that row from getItem.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemData
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.WebBrowserBookmarksAndHistoryViewBinding
import com.weltalin.wwatch.service.LogController

class AdapterBookmarkAndHistory(activity: MainActivity) : GenericAdapter<ItemData>(activity) {

    inner class ItemViewHolder(val webBrowserBookmarksAndHistoryViewBinding: WebBrowserBookmarksAndHistoryViewBinding)
        : RecyclerView.ViewHolder(webBrowserBookmarksAndHistoryViewBinding.root){
        init {
            LogController.printLog("AdapterBookmarkAndHistory init view")
        }
    }

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val webBrowserBookmarksAndHistoryViewBinding = WebBrowserBookmarksAndHistoryViewBinding.inflate(
            LayoutInflater.from(activity), parent, false)
        return ItemViewHolder(webBrowserBookmarksAndHistoryViewBinding)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val itemData	= getItem(position)
        // A null item returns early, so the row's text is not set on this bind.
        if(itemData==null){
            return
        }
        itemViewHolder.webBrowserBookmarksAndHistoryViewBinding.wbbahvTitle.text = itemData.title
    }
}
