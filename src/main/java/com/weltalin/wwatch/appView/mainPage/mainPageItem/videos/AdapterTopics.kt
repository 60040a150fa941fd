/*
 * Binds category entries to rows of a RecyclerView, each row showing an icon and a localized name.
 * GenericAdapter calls setViewHolder to build a row from main_page_videos_search_categories_item
 * and onBindData to fill it for a position. The constructor casts the context to MainActivity, so
 * any other context throws at creation.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

internal class AdapterTopics(private val context: Context) : GenericAdapter<PacketCategory.PacketCategoryData>(context as MainActivity) {

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            LayoutInflater.from(context)
        val v =
            inflater.inflate(R.layout.main_page_videos_search_categories_item, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindData(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as ItemViewHolder
        // A null item leaves the recycled holder showing whatever it was last bound to.
        val item: PacketCategory.PacketCategoryData? = getItem(position)
        if (item != null) {
            ControllerImage.setImage(holder.icon, item.tarFilenameWithURL)
            // The icon is tinted with the deselected colour on every bind, so this adapter never
            // marks a row as selected.
            ControllerImage.changeColor(
                holder.icon,
                AndroidMethods.getColor(
                    context,
                    R.color.colorVideoIconDeselect
                )
            )

            holder.name.text =
                item.getLocalizedNameWithTeacher(context, SystemMethods.nowLanguage)
        }
    }

    internal inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! fails when the inflated layout lacks this id, so the layout and these ids must
         * stay in step.
         */
        internal var icon: WLImageView = itemView.findViewById<WLImageView>(R.id.mpvsci_icon)!!
        internal var name: TextView = itemView.findViewById<TextView>(R.id.mpvsci_name)!!

        init {
            LogController.printLog("AdapterSearchCategories init view")
        }
    }
}
