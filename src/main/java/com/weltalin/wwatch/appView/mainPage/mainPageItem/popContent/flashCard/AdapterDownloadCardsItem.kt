/*
 * Adapter for downloadable flash card categories. Each row shows the category's existsName and an
 * image that ControllerImage loads from the item's imageId. setViewHolder inflates
 * FlashCardFlowDownloadCardsItemBinding against the parent without attaching it, and onBindData
 * fills the holder for the item at each position.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.DownloadCardsItem
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.FlashCardFlowDownloadCardsItemBinding
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController

class AdapterDownloadCardsItem(_activity: MainActivity) :
    GenericAdapter<DownloadCardsItem>(
        _activity
    ) {
    override fun setViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val builder = FlashCardFlowDownloadCardsItemBinding.inflate(
            LayoutInflater.from(activity), viewGroup, false
        )
        return ItemViewHolder(builder)
    }

    override fun onBindData(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = viewHolder as ItemViewHolder

        // Positions with no item are skipped before any view is touched.
        val cardData = getItem(position) ?: return
        itemViewHolder.flashCardFlowSetItemBinding.fcfdciItemText.text =
            cardData.packetFlashCardCategory.existsName
        // The image is set on every bind, so a recycled row shows the image of its new item
        // instead of its old one.
        ControllerImage.setImage(
            activity,
            itemViewHolder.flashCardFlowSetItemBinding.fcfdciItemImage,
            cardData.imageId
        )
    }

    inner class ItemViewHolder(val flashCardFlowSetItemBinding: FlashCardFlowDownloadCardsItemBinding) :
        RecyclerView.ViewHolder(flashCardFlowSetItemBinding.root) {
            init {
                LogController.printLog("AdapterDownloadCardsItem init view")
            }
        }
}
