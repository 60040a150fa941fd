/*
 * Shows a RecyclerView list of subtitle choices with a tinted check mark beside the chosen one.
 * GenericAdapter calls setViewHolder to inflate each row and onBindData to fill it. The view
 * holder finds and styles the check mark once, when the row is created, so binding only switches
 * its visibility and sets the text. The chosen row is found by comparing each item's nChoice with
 * the row position.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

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

class AdapterSubtitleChoice(context: Context) : GenericAdapter<MainPageWatchYoutubeChooseSubtitle.SubtitleData?>(context) {
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var checkMark: WLImageView? = null
        internal var subtitle: TextView? = null

        init {
            LogController.printLog("AdapterSubtitleChoice init view")
            checkMark = itemView.findViewById(R.id.mpcsv_checkmark)
            // The !! throws if the inflated layout has no mpcsv_checkmark view, so the layout and
            // this lookup must stay in step.
            val hierarchy = checkMark!!.hierarchy
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            ControllerImage.setImage(checkMark!!,R.drawable.watch_video_subtitle_check_mark)
            ControllerImage.changeColor(checkMark, AndroidMethods.getColor(this@AdapterSubtitleChoice.context, R.color.colorAppItems))
            subtitle = itemView.findViewById(R.id.mpcsv_subtitle)
        }
    }

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.main_page_choose_subtitle_view, parent, false))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val subtitleData = getItem(position)
        // A null item leaves a recycled row showing whatever text and check mark it had before.
        if (subtitleData != null) {
            // For example, if nChoice is 2, only row 2 shows the mark. INVISIBLE rather than GONE
            // keeps the mark's space, so subtitle text lines up on every row.
            if (subtitleData.nChoice == position)
                itemHolder.checkMark?.visibility = View.VISIBLE
            else
                itemHolder.checkMark?.visibility = View.INVISIBLE
            itemHolder.subtitle?.text = subtitleData.szSubtitle
        }
    }

}
