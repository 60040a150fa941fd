/*
 * RecyclerView adapter that shows PacketWebData items as icon-and-title rows in the channel bar.
 * GenericAdapter supplies setViewHolder, which inflates one row layout per holder, and onBindData,
 * which fills a holder from the item at a position. The icon is loaded from the item's
 * iconResourcePath through ControllerImage, and the title is the item's name. The text size is set
 * on each bind from whether SystemMethods reports a pad device.
 */
package com.weltalin.wwatch.appView.mainPage.channelBar

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterChannelBarContentProvider(context : Context) : GenericAdapter<PacketWebDataList.PacketWebData>(context) {

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(
            R.layout.main_channel_bar_content_provider_view, parent, false
        ))
    }

    /**
     * If getItem returns null nothing is written, so a recycled holder keeps whatever it showed
     * for its previous item.
     */
    override fun onBindData(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as ItemViewHolder

        val data = getItem(position)

        if (data != null) {
            ControllerImage.setImage(holder.icon, data.iconResourcePath)

            // Size is reapplied on every bind: 18sp on a pad, 15sp otherwise.
            if (SystemMethods.isPad(context)) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }

            holder.title.text = data.name
        }
    }

    /**
     * Looks up its views once at creation; each !! throws if the inflated layout lacks that id.
     * The init block logs every holder created, not every bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            LogController.printLog("AdapterChannelBarContentProvider init view")
        }

        internal var main = itemView.findViewById<RelativeLayout>(R.id.mcbcpv_main)!!
        internal var icon = itemView.findViewById<WLImageView>(R.id.mcbcpv_icon)!!
        internal var title = itemView.findViewById<TextView>(R.id.mcbcpv_title)!!
    }
}
