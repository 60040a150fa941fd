/*
 * Shows flash card sets as rows. Each row holds the set name, its card count and its folder's
 * name, plus a marker for sets of type 1 or 2 and a checkbox used in selection mode. setViewHolder
 * inflates the rows and onBindData fills them from the FlashCardSetData at each position. The
 * folder name is looked up through the main page's flash card controller on every bind.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageDictionarySetItemBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class AdapterDictionarySet(activity: MainActivity) :
    GenericAdapter<SqliteFlashCardSet.FlashCardSetData>(
        activity
    ) {
    override fun setViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with the parent and attachToRoot set to false lets the row take layout params
        // from the RecyclerView without being added to it, because RecyclerView attaches rows
        // itself.
        val binding = MainPageDictionarySetItemBinding.inflate(
            LayoutInflater.from(activity), viewGroup, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindData(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ItemViewHolder

        val itemData: SqliteFlashCardSet.FlashCardSetData? = getItem(position)

        if (itemData == null) return

        viewHolder.mainPageDictionarySetItemBinding.mpdsiTitleText.text = itemData.name
        viewHolder.mainPageDictionarySetItemBinding.mpdsiCardNumNumberText.text =
            itemData.cardNum.toString()
        val nowMainPage = WWatchFragmentController.getMainPage(activity)
        // Falls back to an empty string when the main page, its dictionary page, its controller or
        // the folder name is null.
        viewHolder.mainPageDictionarySetItemBinding.mpdsiLastTitleText.text =
            nowMainPage?.pageDictionary?.controllerSqliteFlashCard?.getFolderName(itemData.folderID)
                ?: ""

        // Type 0 hides the download marker but keeps its space (INVISIBLE), and types 1 and 2 show
        // it. Any other type leaves the marker as the recycled holder last had it.
        when (itemData.type) {
            0 -> {
                viewHolder.mainPageDictionarySetItemBinding.mpdsiFromDownload.visibility =
                    View.INVISIBLE
            }

            1, 2 -> {
                viewHolder.mainPageDictionarySetItemBinding.mpdsiFromDownload.visibility =
                    View.VISIBLE
            }
        }

        // Visibility is written only when it must change, for example GONE to VISIBLE when
        // selection mode turns on and VISIBLE to GONE when it turns off.
        if (itemData.isShowCheckBox) {
            if (View.GONE == viewHolder.mainPageDictionarySetItemBinding.mpdsiCheckBox.visibility) {
                viewHolder.mainPageDictionarySetItemBinding.mpdsiCheckBox.visibility =
                    View.VISIBLE
            }
            if (itemData.isChecked) {
                viewHolder.mainPageDictionarySetItemBinding.mpdsiCheckBoxImage.setImageResource(R.drawable.flash_card_others_check)
            } else {
                viewHolder.mainPageDictionarySetItemBinding.mpdsiCheckBoxImage.setImageResource(R.drawable.flash_card_others_check_empty)
            }
        } else {
            if (viewHolder.mainPageDictionarySetItemBinding.mpdsiCheckBox.visibility == View.VISIBLE) {
                viewHolder.mainPageDictionarySetItemBinding.mpdsiCheckBox.visibility = View.GONE
            }
        }
    }

    inner class ItemViewHolder(val mainPageDictionarySetItemBinding: MainPageDictionarySetItemBinding) :
        RecyclerView.ViewHolder(mainPageDictionarySetItemBinding.root)
}
