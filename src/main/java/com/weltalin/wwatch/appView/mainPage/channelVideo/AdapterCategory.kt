/*
 * Shows category records in a RecyclerView list, each row holding an icon that Glide loads from
 * the record's URL and a name localized to SystemMethods.nowLanguage. GenericAdapter calls
 * setViewHolder to build a row and onBindData to fill it.
 */
package com.weltalin.wwatch.appView.mainPage.channelVideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.ChannelVideoViewCategoriesBinding
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterCategory(activity:MainActivity): GenericAdapter<PacketCategory.PacketCategoryData>(activity) {

    /**
     * Ignores parent and viewType, so every row uses the same binding, inflated with the
     * activity's LayoutInflater.
     */
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(ChannelVideoViewCategoriesBinding.inflate(LayoutInflater.from(activity)))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position:Int) {
        // The cast holds because setViewHolder only creates ItemViewHolder instances.
        val viewHolder= holder as ItemViewHolder
        // A null item ends binding early and leaves the row's views untouched.
        val dataContent=getItem(position)?:return

        // Glide.with(activity) ties the image request to the activity's lifecycle.
        Glide.with(activity)
                .load(dataContent.tarFilenameWithURL)
                .into(viewHolder.channelVideoViewCategoriesBinding.cvvcCategoryIcon)
        viewHolder.channelVideoViewCategoriesBinding.cvvcCateogryName.text=dataContent.getLocalizedName(SystemMethods.nowLanguage)
    }


    /**
     * Keeps the binding so onBindData can reach the icon and name views directly.
     */
    inner class ItemViewHolder(val channelVideoViewCategoriesBinding:ChannelVideoViewCategoriesBinding):RecyclerView.ViewHolder(channelVideoViewCategoriesBinding.root){

        init {
            LogController.printLog("AdapterCategory init view")
        }
    }
}
