/*
 * Shows web data items as rows in a RecyclerView list. setViewHolder inflates the row layout and
 * wraps it in ItemViewHolder, which looks up the main layout, the icon and the title once per
 * holder. onBindData then fills those views from the item at the given position. Each holder field
 * is nullable, so every view is checked before it is used.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * 一行瀏覽項目 內容Adapter
 */
class AdapterListWebBrowser(context: Context) : GenericAdapter<PacketWebDataList.PacketWebData>(context) {

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(this.context).inflate(
            R.layout.web_container_list_web_browser_view,
            parent, false
        )
        return ItemViewHolder(itemView)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {

        // 轉換狀態
        holder as AdapterListWebBrowser.ItemViewHolder

        // 取得網頁資料
        val data = getItem(position)
        // getItem can return null for a position; binding then stops, and a recycled holder keeps
        // whatever it showed before.
        if (null == data) {
            return
        }

        if (null != holder.main) {
            // The context is cast to MainActivity, so the adapter must be created with a
            // MainActivity. The background turns transparent only when a web container is found;
            // otherwise the layout's own background stays.
            if (null != WWatchFragmentController.getWebContainer(this.context as MainActivity)) {
                holder.main!!.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        if (null != holder.icon) {
            // Items with an id load their icon from getIconResourcePath, and items without one
            // fall back to the global icon drawable.
            if (data!!.isHavingId()) {
                ControllerImage.setImage(holder.icon!!, data!!.getIconResourcePath())
            } else {
                ControllerImage.setImage(holder.icon!!, R.drawable.icon_global)
            }
        }

        if (null != holder.title) {
            // The title size depends on the device type: 18sp on a pad, 15sp on other devices.
            if (SystemMethods.isPad(this.context)) {
                holder.title!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                holder.title!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            holder.title!!.setText(data!!.getName())
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var main: LinearLayout? = null

        internal var icon: WLImageView? = null

        internal var title: TextView? = null

        init {

            LogController.printLog("AdapterListWebBrowser init view")

            // If an id is missing from the row layout, findViewById leaves the field null, and
            // onBindData then skips that view.
            main = itemView.findViewById(R.id.wblwbv_main)

            icon = itemView.findViewById(R.id.wblwbv_icon)
            title = itemView.findViewById(R.id.wblwbv_title)

        }
    }
}
