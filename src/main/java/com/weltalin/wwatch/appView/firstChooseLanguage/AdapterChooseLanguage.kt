/*
 * Renders each language option as a list row, highlighting the selected one. The holder looks up
 * its two views once. Each bind then reads the item and its selection state through getItem and
 * isSelected and picks the colours. The label is the item's name in the current app language.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

class AdapterChooseLanguage(context: Context):GenericAdapter<PacketLanguage.PacketLanguageData>(context){

    /**
     * Passing parent with attachToRoot false lets the row take layout params from it, while the
     * RecyclerView attaches it itself.
     */
    override fun setViewHolder(parent: ViewGroup) =
        ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.first_choose_language_view, parent, false))

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder was made by setViewHolder.
        val holderTemp = holder as ItemViewHolder
        val item = getItem(position)
        item?.let{

            holderTemp.bg?.let {
                // Both branches set a colour because holders are reused, so a row must be reset
                // when it is no longer selected.
                if(isSelected(position))
                    holderTemp.bg!!.setBackgroundColor(AndroidMethods.getColor(context,R.color.colorWGrayLanguageChoose))
                else
                    holderTemp.bg!!.setBackgroundColor(AndroidMethods.getColor(context,R.color.colorInvisible))
            }

            holderTemp.content?.let {
                if(isSelected(position))
                    holderTemp.content!!.setTextColor(AndroidMethods.getColor(context,R.color.colorWhite))
                else
                    holderTemp.content!!.setTextColor(AndroidMethods.getColor(context,R.color.colorBlack))
                // The label is read at bind time, so rows redrawn after nowLanguage changes show
                // the new name.
                holderTemp.content!!.text = item.getTargetLocalName(SystemMethods.nowLanguage)
            }
        }
    }

    inner class ItemViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        init {
            LogController.printLog("AdapterRecyclerChooseLanguage init view")
        }
        internal var bg:RelativeLayout? = null
        internal var content:TextView? = null
        /**
         * If the layout lacks either id, that field stays null and binding skips it.
         */
        init {
            bg = itemView.findViewById(R.id.fclv_bg)
            content = itemView.findViewById(R.id.fclv_content)
        }
    }
}
