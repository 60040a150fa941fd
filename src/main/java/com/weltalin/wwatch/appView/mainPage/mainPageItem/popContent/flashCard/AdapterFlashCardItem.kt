/*
 * Supplies ViewPager2 with one fragment per flash card item and picks the fragment class from the
 * item's type or data class. setItems replaces the whole item list at once. getItemId and
 * containsItem derive matching IDs from that same list, so FragmentStateAdapter can tell which
 * saved fragments still belong to an item. Each fragment that createFragment builds is also kept
 * by position and can be fetched with getRegisteredFragment.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataDownload
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataVideo
import com.weltalin.wwatch.service.LogController

class AdapterFlashCardItem(_fragment: Fragment) :
    FragmentStateAdapter(_fragment) {
    /**
     * Maps each position to the last fragment created for it. This class only adds or overwrites
     * entries and never removes them.
     */
    private val mapFragments = HashMap<Int, FlashCardItem>()
    private var listItems: ArrayList<FlashCardItemData>? = null

    fun getItems(): ArrayList<FlashCardItemData>? {
        return this.listItems
    }

    fun setItems(listCardItem: ArrayList<FlashCardItemData>?) {
        // Clearing the list and notifying first drops the item count to 0, so the pager removes
        // all current pages before the new list appears.
        this.listItems = null
        this.notifyDataSetChanged()
        this.listItems = listCardItem
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as zero pages.
        val size = if (getItems() != null) getItems()!!.size else 0
        LogController.printLog("AdapterFlashCardItem getItemCount $size")
        return size
    }

    override fun createFragment(position: Int): Fragment {
        val tempFragment: FlashCardItem
        // A TypeLast item always gets FlashCardItemChoice, whatever its data class. Other items
        // are matched by class, and an unmatched or missing item gets a plain FlashCardItem.
        if (FlashCardItemData.FlashCardItemType.TypeLast == getItems()?.get(position)?.flashCardItemType) {
            tempFragment = FlashCardItemChoice()
        } else {
            val tempData = if (getItems() != null) (getItems()!![position]) else null
            when (tempData) {
                is FlashCardItemDataHistory -> {
                    tempFragment = FlashCardItemHistory.newInstance(position)
                }

                is FlashCardItemDataVideo -> {
                    tempFragment = FlashCardItemVideo.newInstance(position)
                }

                is FlashCardItemDataDownload -> {
                    tempFragment = FlashCardItemDownload.newInstance(position)
                }

                else -> {
                    tempFragment = FlashCardItem()
                }
            }
        }
        mapFragments[position] = tempFragment
        return tempFragment
    }

    override fun getItemId(position: Int): Long {
        // The ID comes from the item's own data; for example, a history item with rowId 42 gives
        // 42. An item with no usable ID gives 0.
        var result: Long = 0

        val itemData = if (getItems() != null) (getItems()!![position]) else null
        if (itemData is FlashCardItemDataHistory) {
            result = itemData.rowId
        } else if (itemData is FlashCardItemDataDownload) {
            if (itemData.itemsCards != null) result = itemData.itemsCards!!.id.toLong()
        } else if (itemData is FlashCardItemDataVideo) {
            if (itemData.itemsVideo != null) result = itemData.itemsVideo!!.id
        }

        return result
    }

    /**
     * FragmentStateAdapter needs this override whenever getItemId is overridden. It reports
     * whether an ID still belongs to any current item, so fragments for IDs that no longer match
     * can be dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        val tempItem =
            if (getItems() != null) getItems()!!.find { currentItem ->
                val currentId =
                    if (currentItem is FlashCardItemDataHistory) {
                        currentItem.rowId
                    } else if (currentItem is FlashCardItemDataDownload) {
                        currentItem.itemsCards?.id?.toLong() ?: 0L
                    } else if (currentItem is FlashCardItemDataVideo) {
                        currentItem.itemsVideo?.id
                    } else {
                        0L
                    }
                itemId == currentId
            } else null
        return tempItem != null
    }

    fun getRegisteredFragment(position: Int): FlashCardItem? {
        return mapFragments[position]
    }
}
