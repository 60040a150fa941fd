/*
 * Binds video assets into rows of a horizontal list. Each ItemViewHolder looks up its thumbnail
 * image, duration label and title label once, when it is created. onBindData then fills those
 * views from the item at the bound position. The adapter stores items as
 * PacketChooseChannelVideo.Assets but reads each one as AssetsVideo when it binds.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController

class AdapterVideoHorizontalView(context: Context) : GenericAdapter<PacketChooseChannelVideo.Assets>(context) {
    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_video_horizontal_item_view, parent, false))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // The cast requires every item in the adapter to be an AssetsVideo; any other Assets
        // object throws ClassCastException here during binding.
        val data = getItem(position) as PacketChooseChannelVideo.AssetsVideo
        // Each view is checked on its own, so a layout that lacks one of the ids still gets its
        // other views filled.
        if (itemHolder.imgVideo != null) {
            ControllerImage.setImage(itemHolder.imgVideo!!, data.thumbnail)
        }
        if (itemHolder.textDuration != null) {
            itemHolder.textDuration!!.text = data.duration
        }
        if (itemHolder.textTitle != null) {
            // The title is looked up for this context's localization. The safe call passes null on
            // when no localized data exists, and the text goes through
            // CommonMethods.replaceSqlInjection before it is shown.
            itemHolder.textTitle!!.text = CommonMethods.replaceSqlInjection(data.getExpectLocalizedData(context)?.title)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgVideo: WLImageView? = null
        internal var textDuration: TextView? = null
        internal var textTitle: TextView? = null

        /**
         * The lookups run once per holder, so rebinding a recycled holder does no further view
         * searches.
         */
        init {
            LogController.printLog("AdapterVideoHorizontalView init view")
            imgVideo = itemView.findViewById(R.id.hpvhiv_img_video)
            textDuration = itemView.findViewById(R.id.hpvhiv_desc_duration)
            textTitle = itemView.findViewById(R.id.hpvhiv_title)
        }
    }
}
