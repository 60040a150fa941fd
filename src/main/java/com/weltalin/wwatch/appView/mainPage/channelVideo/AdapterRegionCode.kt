/*
 * Shows plain region-code strings in a RecyclerView list, one text row per string. GenericAdapter
 * builds rows through setViewHolder and fills them through onBindData.
 */
package com.weltalin.wwatch.appView.mainPage.channelVideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.ChannelVideoViewRegionCodeBinding
import com.weltalin.wwatch.service.LogController

class AdapterRegionCode(activity:MainActivity): GenericAdapter<String>(activity) {

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same binding regardless of viewType, inflated with the activity's
        // LayoutInflater.
        return ItemViewHolder(ChannelVideoViewRegionCodeBinding.inflate(LayoutInflater.from(activity)))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position:Int) {
        val viewHolder= holder as ItemViewHolder
        // A null item returns before the text is set, so the row's views are left untouched.
        val dataContent=getItem(position)?:return
        // The string is shown as-is, with no formatting or localization.
        viewHolder.channelVideoViewRegionCodeBinding.cvvcCateogryName.text=dataContent
    }


    /**
     * Holds the binding that onBindData writes into.
     */
    inner class ItemViewHolder(val channelVideoViewRegionCodeBinding: ChannelVideoViewRegionCodeBinding):RecyclerView.ViewHolder(channelVideoViewRegionCodeBinding.root){

        init {
            LogController.printLog("AdapterRegionCode init view")
        }
    }
}
