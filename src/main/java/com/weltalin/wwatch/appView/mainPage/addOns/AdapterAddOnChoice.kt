/*
 * Binds a list of AddOnChoiceData to rows inflated from the add_ons_choice layout for the
 * GenericAdapter base. setViewHolder builds an ItemViewHolder, which looks up its views once and
 * sets the back image. onBindData then copies each item's title and status into that holder's text
 * views.
 */
package com.weltalin.wwatch.appView.mainPage.addOns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.addOns.class_.AddOnChoiceData
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController

class AdapterAddOnChoice(context: Context) : GenericAdapter<AddOnChoiceData>(context){
    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.add_ons_choice, parent, false))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because setViewHolder only ever returns ItemViewHolder. A null item skips
        // binding, so the holder keeps whatever text it showed before.
        val itemHolder = holder as ItemViewHolder
        val data = getItem(position)
        if(data != null){
            if(itemHolder.title != null){
                itemHolder.title!!.text = data.title
            }
            if(itemHolder.status != null){
                itemHolder.status!!.text = data.status
            }
        }
    }

    inner class ItemViewHolder : RecyclerView.ViewHolder{
        internal var title: TextView? = null
        internal var back: WLImageView
        internal var status: TextView? = null

        constructor(itemView: View) : super(itemView){
            LogController.printLog("AdapterAddOnChoice init view")

            title = itemView.findViewById(R.id.aoc_title)
            back = itemView.findViewById(R.id.aoc_back)
            // The image is set once per holder here rather than in onBindData, since it is the
            // same for every row.
            ControllerImage.setImage(back, R.drawable.smartphone_ui_icons_back)
            status = itemView.findViewById(R.id.aoc_status)
        }
    }
}
