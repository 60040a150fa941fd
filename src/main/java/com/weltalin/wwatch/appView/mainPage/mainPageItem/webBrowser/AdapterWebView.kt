/*
 * Feeds the browser's open-page switcher: each row shows one saved page's title and stored
 * screenshot, outlines the row whose index matches the web container's current position, and wires
 * a close button and a tap area back to that container. After a page is closed the whole list is
 * rebound, so each row's listeners pick up its new position.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.SavedWebPageDataWithWebView
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.WebBrowserListItemBinding
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.File

class AdapterWebView(activity: MainActivity) : GenericAdapter<SavedWebPageDataWithWebView>(activity) {
    inner class ItemViewHolder(val webBrowserListItemBinding: WebBrowserListItemBinding) :
        RecyclerView.ViewHolder(webBrowserListItemBinding.root) {
        init {
            LogController.printLog("AdapterWebView init view")
        }
    }

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated without the parent view, so nothing is attached here;
        // RecyclerView adds the row root itself.
        val binding = WebBrowserListItemBinding.inflate(LayoutInflater.from(activity))
        return ItemViewHolder(binding)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemViewHolder
        getItem(position)?.let {
            val mainPage = WWatchFragmentController.getMainPage(activity)
            // Highlight the page that is currently shown
            val current = mainPage?.pageWebBrowser?.fragWebContainer?.savedWebPageDataPos
            // Recycled holders keep their old foreground, so the other branch must clear it; e.g.
            // with savedWebPageDataPos 2, only row 2 gets the border.
            if(current == position){
                holder.webBrowserListItemBinding.wbliCardBg.foreground = ContextCompat.getDrawable(activity, R.drawable.web_view_item_border)
            }else{
                holder.webBrowserListItemBinding.wbliCardBg.foreground = null
            }
            holder.webBrowserListItemBinding.wbliTitle.text = it.title
            // position is captured at bind time, and removing a page shifts every later index,
            // which is why the full rebind follows the removal.
            holder.webBrowserListItemBinding.wbliClose.setOnClickListener {
                val mainPage = WWatchFragmentController.getMainPage(activity)
                mainPage?.pageWebBrowser?.fragWebContainer?.removePage(position)
                notifyDataSetChanged()
            }
            val webViewMain = WWatchFragmentController.getMainPage(activity)?.pageWebBrowser?.fragWebContainer?.webViewMain
            // The thumbnail is read from the file path stored in imagePosition, and only while the
            // container has a web view and that file exists.
            if(webViewMain != null){
                val file = File(it.imagePosition)
                if(file.exists()){
                    Glide.with(activity).load(file).into(holder.webBrowserListItemBinding.wbwlContentLayout)
                }

            }
            // Closes the top pop-up first, then switches the container to this row's page.
            holder.webBrowserListItemBinding.wbwlContentBlock.setOnClickListener {
                WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.removeTopChild()
                WWatchFragmentController.getMainPage(activity)?.pageWebBrowser?.fragWebContainer?.gotoPage(position,true)
            }
        }
    }
}
