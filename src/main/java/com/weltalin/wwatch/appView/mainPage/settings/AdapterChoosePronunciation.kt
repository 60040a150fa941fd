/*
 * Fills a RecyclerView list of pronunciation choices, with a title and a check mark on each row.
 * setViewHolder inflates a row and wraps it in ItemViewHolder, whose init sets up the check-mark
 * image once per holder. onBindData then reads the item at the position and shows or hides the
 * mark from its isChecked flag.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.drawable.ScalingUtils
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController

class AdapterChoosePronunciation(context: Context) : GenericAdapter<MainPageSettingsLanguageSettings.PronunciationData>(context) {

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.main_page_choose_pronunciation_view, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemViewHolder
        // A null item returns early, so a recycled row keeps whatever it showed last.
        val item = getItem(position)
        item ?: return

        // INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned whether or not
        // the row is checked.
        if(item.isChecked){
            h.checkMark?.visibility = View.VISIBLE
        }else{
            h.checkMark?.visibility = View.INVISIBLE
        }
        h.pronunciation?.text = item.titlePronunciation
    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        internal var checkMark: WLImageView? = null
        internal var pronunciation: TextView? = null

        /**
         * The scaling, drawable and tint are the same for every row, so they are applied once when
         * the holder is created rather than on each bind.
         */
        init {
            LogController.printLog("AdapterSubtitleChoice init view")
            checkMark = itemView.findViewById(R.id.mpcpv_check)
            val hierarchy = checkMark!!.hierarchy
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            ControllerImage.setImage(checkMark!!, R.drawable.watch_video_subtitle_check_mark)
            // The qualified this reaches the outer adapter's context to resolve the tint color for
            // the check mark.
            ControllerImage.changeColor(checkMark, AndroidMethods.getColor(this@AdapterChoosePronunciation.context, R.color.colorAppItems))

            pronunciation = itemView.findViewById(R.id.mpcpv_pronunciation)
        }
    }
}
