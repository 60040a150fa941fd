/*
 * Fills a RecyclerView with one row per category, showing its image and localized name. Each icon
 * is tinted with a hue spread evenly over the whole list, so every row gets a distinct colour.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterCategoryList(context: Context) : GenericAdapter<PacketCategory.PacketCategoryData>(context) {

    override fun setViewHolder(parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_category_show_all_item, parent, false))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        getItem(position)?.apply {

            holder.img?.apply {
                // Hue is 360 / itemCount * position at full saturation and 0.35 lightness; with 12
                // items, position 3 gets hue 90.
                ControllerImage.setImage(holder.img!!, filenameId)
                ControllerImage.changeColor(holder.img!!,
                        ColorUtils.HSLToColor(floatArrayOf(360f / itemCount * position, 1f, 0.35f)))
            }

            holder.text?.apply {
                // Line breaks inside localized names are turned into spaces so the name reads as
                // one line of words.
                text = getTarLocalizedNames(SystemMethods.nowLanguage).replace("\n", " ")
            }
        }
    }

    /**
     * Looks up the image and text views once per holder, so binding reuses them instead of
     * searching the item view each time.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var img: WLImageView? = null
        internal var text: TextView? = null

        init {
            LogController.printLog("AdapterCategoryList init view")
            img = itemView.findViewById(R.id.hpcsai_img)
            text = itemView.findViewById(R.id.hpcsai_text)
        }
    }
}
