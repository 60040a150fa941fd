/*
 * Binds AddOnChoiceData items into rows of a RecyclerView. Each row shows the item's title and
 * status text next to a fixed back icon. The holder looks up its views once in init, and
 * onBindData then copies the item's fields into them by position through GenericAdapter's getItem.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.class_.AddOnChoiceData
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController

class AdapterAddOnChoice(activity: MainActivity):GenericAdapter<AddOnChoiceData>(activity) {
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v= LayoutInflater.from(activity).inflate(
            R.layout.add_ons_choice
            ,parent,false)
        return ItemViewHolder(v)

    }

    /**
     * Skips the row when getItem returns null, and skips each TextView that was not found. Because
     * of that, a layout without aoc_title or aoc_status still binds without crashing.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1=holder as ItemViewHolder

        val data=getItem(position)
        if(data!=null){
            if(holder1.title!=null){
                holder1.title!!.text=data.title
            }

            if(holder1.status!=null){
                holder1.status!!.text=data.status
            }
        }
    }


    /**
     * Declared inner so init can reach the adapter's activity when loading the icon image.
     */
    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        internal var title:TextView?=null
        internal var back:WLImageView
        internal var status:TextView?=null

        init {
            LogController.printLog("AdapterAddOnChoice init view")
            title=itemView.findViewById(R.id.aoc_title)
            // The back view is non-null and asserted with !!. A layout without aoc_back throws
            // when the holder is built, unlike the nullable title and status.
            back=itemView.findViewById(R.id.aoc_back)!!
            ControllerImage.setImage(activity,back,R.drawable.smartphone_ui_icons_back)



            status=itemView.findViewById(R.id.aoc_status)

        }
    }
}
