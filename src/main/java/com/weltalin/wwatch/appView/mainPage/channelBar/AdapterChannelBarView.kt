/*
 * RecyclerView adapter for channel bar rows built from the local AdapterChannelBarViewData holder
 * class. setViewHolder inflates the row layout, and onBindData fills it from the item at the
 * position. Each bind sets the icon from a resource id and then tints it with the colorWBlack
 * color. It sets the title text and chooses the text size by whether the device counts as a pad.
 * Callers fill the adapter with AdapterChannelBarViewData instances whose title and iconId they
 * set themselves.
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
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterChannelBarView(context : Context) : GenericAdapter<AdapterChannelBarView.AdapterChannelBarViewData>(context) {

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(
            R.layout.main_channel_bar_view, parent, false
        ))
    }

    override fun onBindData(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder

        val data = getItem(position)

        // A null item leaves the recycled holder's old icon, tint and title in place.
        if (data != null) {
            ControllerImage.setImage(holder.icon, data.iconId)
            // The tint is applied after setImage on each bind, so every icon ends up in
            // colorWBlack whatever its own colors.
            ControllerImage.changeColor(holder.icon, AndroidMethods.getColor(context, R.color.colorWBlack))

            // 18sp for pads and 15sp otherwise, matching the content-provider rows.
            if (SystemMethods.isPad(context)) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }

            holder.title.text = data.title
        }
    }

    /**
     * The view ids are resolved once per holder; a missing id throws through !! when the holder is
     * created.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            LogController.printLog("AdapterChannelBarView init view")
        }

        internal var main = itemView.findViewById<RelativeLayout>(R.id.mcbv_main)!!
        internal var icon = itemView.findViewById<WLImageView>(R.id.mcbv_icon)!!
        internal var title = itemView.findViewById<TextView>(R.id.mcbv_title)!!
    }

    /**
     * Mutable holder with defaults of an empty title and iconId 0; callers are expected to assign
     * both before adding it.
     */
    class AdapterChannelBarViewData() {
        var title = ""
        var iconId : Int = 0
    }
}
