/*
 * Shows flash-card sets as a single-choice list. Tapping a row stores its position in itemChecked
 * and in the view model, then redraws every row, so only the chosen row gets the red background
 * and all others the default set background.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.FlashCardFlowSetItemBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController

class AdapterFlashCardSet(activity: MainActivity, private val historyWordChooseSetViewModel: HistoryWordChooseSetViewModel) :
    GenericAdapter<SqliteFlashCardSet.FlashCardSetData>(activity) {
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    var itemChecked = -1
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            FlashCardFlowSetItemBinding.inflate(
                LayoutInflater.from(
                    activity
                ), parent, false
            )
        )
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val item = getItem(position) ?: return
        itemViewHolder.flashCardFlowSetItemBinding.fcfsiTitle.text = item.name

        //click listener
        itemViewHolder.flashCardFlowSetItemBinding.fcfsiTitleMain.setOnClickListener {
            // The listener keeps the position from this bind, and that is the value stored here
            // and sent to the view model.
            itemChecked = position
            historyWordChooseSetViewModel.setSetChoosePosition(position)
            // A full redraw is needed so that the row chosen before loses its highlight.
            notifyDataSetChanged()
        }
        // Both branches set a colour because a recycled holder would otherwise keep the highlight
        // of the row it showed before.
        if (position == itemChecked) {
            itemViewHolder.flashCardFlowSetItemBinding.fcfsiTitleMain.setBackgroundColor(
                AndroidMethods.getColor(
                    this.activity,
                    R.color.colorWRed
                )
            )
        } else {
            itemViewHolder.flashCardFlowSetItemBinding.fcfsiTitleMain.setBackgroundColor(
                AndroidMethods.getColor(
                    this.activity,
                    R.color.colorFlashCardAddWordSetBackground
                )
            )
        }
    }

    inner class ItemViewHolder(val flashCardFlowSetItemBinding: FlashCardFlowSetItemBinding) :
        RecyclerView.ViewHolder(
            flashCardFlowSetItemBinding.root
        ) {
        init {
            LogController.printLog("AdapterFlashCardSet init view")
        }
    }
}
