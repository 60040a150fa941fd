/*
 * Turns a list of PronunciationData items into rows, each showing the item's pronunciation title
 * and a check mark that is visible when its isChecked flag is true. Rows are created in
 * setViewHolder and filled in onBindData.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageChoosePronunciationViewBinding
import com.weltalin.wwatch.service.LogController

class AdapterChoosePronunciation(activity: MainActivity) : GenericAdapter<MainPageSettingsLanguageSettings.PronunciationData>(activity) {
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the row's root layout params come from RecyclerView
        // defaults.
        val mainPageChoosePronunciationViewBinding = MainPageChoosePronunciationViewBinding.inflate(LayoutInflater.from(activity))
        return ItemViewHolder(mainPageChoosePronunciationViewBinding)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // A null item leaves the row untouched, so a recycled holder keeps its old title and check
        // state.
        val data = getItem(position) ?: return
        if (data.isChecked){
            holder.mainPageChoosePronunciationViewBinding.mpcpvCheck.setVisibility(View.VISIBLE)
        }else{
            // INVISIBLE rather than GONE keeps the check mark's space, so titles stay at the same
            // position in checked and unchecked rows.
            holder.mainPageChoosePronunciationViewBinding.mpcpvCheck.setVisibility(View.INVISIBLE)
        }

        holder.mainPageChoosePronunciationViewBinding.mpcpvPronunciation.text = data.titlePronunciation
    }

    inner class ItemViewHolder(val mainPageChoosePronunciationViewBinding: MainPageChoosePronunciationViewBinding) : RecyclerView.ViewHolder(
        mainPageChoosePronunciationViewBinding.root
    ) {
        /**
         * Logs once per holder creation, not once per bind.
         */
        init {
            LogController.printLog("AdapterSubtitleChoice init view")
        }
    }
}
