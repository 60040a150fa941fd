/*
 * Binds PacketLanguageData entries to rows of the first-run language chooser, with each row
 * showing the language's name as localized for the app's current language. GenericAdapter calls
 * setViewHolder to build a row from FirstChooseLanguageViewBinding and onBindData to fill it. The
 * activity passed in is used for inflation and for the color lookup.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.FirstChooseLanguageViewBinding
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterChooseLanguage(_activity: MainActivity) :
    GenericAdapter<PacketLanguage.PacketLanguageData?>(
        _activity
    ) {
    /**
     * 產生ViewHolder，可以重載
     *
     * @param viewGroup parent
     * @param viewType  view type
     * @return 當前Item的ViewHolder
     */
    override fun setViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        // The row is inflated without a parent, so its root layout params are not taken from the
        // RecyclerView.
        val builder = FirstChooseLanguageViewBinding.inflate(LayoutInflater.from(activity))
        return ItemViewHolder(builder)
    }

    /**
     * 綁定數據
     *
     * @param viewHolder 已知的ViewHolder
     * @param position 正在綁定的對象position
     */
    override fun onBindData(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = viewHolder as ItemViewHolder

        // A position with no entry returns before the text or the color is set.
        val parkData = getItem(position) ?: return

        itemViewHolder.firstChooseLanguageViewBinding.fclvContent.setTextColor(
            AndroidMethods.getColor(
                activity,
                R.color.colorBlack
            )
        )

        // The label depends on the current app language, so the same entry shows a different name
        // once the language changes and the list is rebound.
        itemViewHolder.firstChooseLanguageViewBinding.fclvContent.text =
            parkData.getTargetLocalName(SystemMethods.getNowLanguage())
    }

    inner class ItemViewHolder(val firstChooseLanguageViewBinding: FirstChooseLanguageViewBinding) : RecyclerView.ViewHolder(firstChooseLanguageViewBinding.root) {
        init {
            LogController.printLog("AdapterRecyclerChooseLanguage init view")
        }
    }
}
