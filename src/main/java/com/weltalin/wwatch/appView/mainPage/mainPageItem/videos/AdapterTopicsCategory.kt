/*
 * Binds category items to rows in a RecyclerView list. The adapter builds on GenericAdapter, which
 * supplies getItem, and overrides its view-holder creation hook and its bind hook. Each bound row
 * loads its icon with Glide from the item's tarFilenameWithURL. It shows a localized name with the
 * teacher, chosen from SystemMethods.nowLanguage.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageVideosSearchCategoriesItemBinding
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterTopicsCategory(activity: MainActivity) :
    GenericAdapter<PacketCategory.PacketCategoryData>(activity) {

    inner class ItemViewHolder(val mainPageVideosSearchCategoriesItemBinding: MainPageVideosSearchCategoriesItemBinding) :
        RecyclerView.ViewHolder(mainPageVideosSearchCategoriesItemBinding.root) {
        init {
            LogController.printLog("AdapterSearchCategories init view")
        }
    }

    /**
     * The row is inflated against the parent with attachToParent false, so its root layout params
     * come from the RecyclerView. The RecyclerView attaches the row itself.
     */
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            MainPageVideosSearchCategoriesItemBinding.inflate(
                LayoutInflater.from(activity), parent, false
            )
        )
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because setViewHolder creates every holder; any other holder type
        // would throw here.
        val itemViewHolder: ItemViewHolder = holder as ItemViewHolder

        val data = getItem(position)

        // A null item skips binding, so a recycled holder keeps the icon and name from its
        // previous item.
        data?.let {
            Glide.with(activity)
                .load(it.tarFilenameWithURL)
                .into(itemViewHolder.mainPageVideosSearchCategoriesItemBinding.mpvsciIcon)

            itemViewHolder.mainPageVideosSearchCategoriesItemBinding.mpvsciName.text = it.getLocalizedNameWithTeacher(activity, SystemMethods.nowLanguage)
        }
    }
}
