/*
 * Lists flash-card folder records in a RecyclerView: setViewHolder inflates a row binding for each
 * holder, and onBindData fills that row with the folder's title and a line showing how many sets
 * it holds.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardFolder
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageDictionaryFolderItemBinding

class AdapterDictionaryFolder(activity: MainActivity) : GenericAdapter<SqliteFlashCardFolder.FlashCardFolderData>(activity) {
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            MainPageDictionaryFolderItemBinding.inflate(
                LayoutInflater.from(
                    activity
                ), parent, false
            )
        )
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        // A position with no item returns early and leaves whatever text a recycled holder last
        // showed.
        val item = getItem(position) ?: return
        // The template string carries a literal "%@" marker that is swapped for setNum as text, so
        // a setNum of 3 shows "3" in its place; no format call is made.
        itemViewHolder.mainPageDictionaryFolderItemBinding.mpdfiSetNumSetText.text = activity.getString(
            R.string.flash_card_set_number
        )
            .replace("%@", item.setNum.toString())
        itemViewHolder.mainPageDictionaryFolderItemBinding.mpdfiTitleText.text = item.name
    }

    inner class ItemViewHolder(val mainPageDictionaryFolderItemBinding: MainPageDictionaryFolderItemBinding) :
        RecyclerView.ViewHolder(
            mainPageDictionaryFolderItemBinding.root
        )
}
