/*
 * Lists subtitle options to choose from, showing each item's szSubtitle and marking one row with a
 * checkmark. The checkmark shows only where the item's nChoice equals the row position: an item at
 * position 2 with nChoice 2 is marked, while at position 3 it is not. Rows are bound again on each
 * bind and have no click handling here.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageChooseSubtitleViewBinding
import com.weltalin.wwatch.service.LogController

class AdapterSubtitleChoice(activity: MainActivity) :
    GenericAdapter<MainPageWatchYoutubeChooseSubtitle.SubtitleData>(activity) {

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewHolder = MainPageChooseSubtitleViewBinding.inflate(
            LayoutInflater.from(activity)
        )
        return ItemViewHolder(itemViewHolder)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {

        val itemViewHolder = holder as AdapterSubtitleChoice.ItemViewHolder
        val thisItem: MainPageWatchYoutubeChooseSubtitle.SubtitleData? = getItem(position)
        if (thisItem == null)
            return

        // INVISIBLE rather than GONE keeps the checkmark's space, so the text lines up in marked
        // and unmarked rows.
        itemViewHolder.mainPageChooseSubtitleViewBinding.mpcsvCheckmark.visibility = if (thisItem.nChoice == position) View.VISIBLE else View.INVISIBLE
        itemViewHolder.mainPageChooseSubtitleViewBinding.mpcsvSubtitle.text = thisItem.szSubtitle

    }


    inner class ItemViewHolder(val mainPageChooseSubtitleViewBinding: MainPageChooseSubtitleViewBinding) :
        RecyclerView.ViewHolder(mainPageChooseSubtitleViewBinding.root) {

        internal var subtitle: TextView? = null

        init {


            LogController.printLog("AdapterSubtitleChoice init view")

        }
    }
}
