/*
 * Adapter for a RecyclerView list that mixes section titles with link entries for bookmarks and
 * history. setViewHolder inflates the same row layout for every position. onBindData then styles
 * each row by the item's runtime type: ItemDataTitle rows get the title background, a 30dp height,
 * bold text and a hidden separator, while all other rows get white, 45dp, normal text and a
 * visible separator. Items of type ItemDataWithUrl with a non-empty url also get a click listener
 * that asks the BookMarkAndHistory fragment to load that url.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemData
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemDataTitle
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ItemDataWithUrl
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class AdapterBookmarkAndHistory(context: Context): GenericAdapter<ItemData>(context) {

    /**
     * Holds the three child views found by id, and onBindData checks each one for null before
     * using it.
     */
    inner class ItemViewHolder: RecyclerView.ViewHolder {
        var main: RelativeLayout? = null
        var title: TextView? = null
        var sep: View? = null

        constructor(itemView: View) : super(itemView) {
            LogController.printLog("AdapterBookmarkAndHistory init view")
            main = itemView.findViewById(R.id.wbbahv_main)
            title = itemView.findViewById(R.id.wbbahv_title)
            sep = itemView.findViewById(R.id.wbbahv_sep)
        }
    }

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.web_browser_bookmarks_and_history_view, parent, false))
    }

    /**
     * Rows are recycled, so each branch below sets both states (background, height, separator,
     * typeface, listener) instead of changing only one case. Without that, a reused title row
     * would keep its bold text or a stale click handler.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val temp = holder as ItemViewHolder
        val data = getItem(position)

        if(data != null) {
            if (temp.main != null) {
                if (data is ItemDataTitle) {
                    temp.main!!.setBackgroundColor(
                        AndroidMethods.getColor(context, R.color.settings_title_background)
                    )
                    // Changes the existing layoutParams in place, with 30dp converted to pixels
                    // for the device density.
                    temp.main!!.layoutParams.height = SystemMethods.convertDpToPixel(context, 30F)

                    //hide separate line of title
                    if(temp.sep != null) {
                        temp.sep!!.visibility = View.INVISIBLE
                    }
                }
                else {
                    temp.main!!.setBackgroundColor(
                        AndroidMethods.getColor(context, R.color.colorWhite)
                    )
                    temp.main!!.layoutParams.height = SystemMethods.convertDpToPixel(context, 45F)

                    //show separate line of item
                    if(temp.sep != null) {
                        temp.sep!!.visibility = View.VISIBLE
                    }
                }
            }

            if(temp.title != null) {
                temp.title!!.text = data.title

                if(data is ItemDataTitle) {
                    temp.title!!.setTypeface(null, Typeface.BOLD)
                }
                else {
                    temp.title!!.setTypeface(null, Typeface.NORMAL)
                }

                // The url is stored as the view's tag, so the listener reads whatever url was
                // bound to this row most recently.
                if(data is ItemDataWithUrl && data.url!!.isNotEmpty()) {
                    temp.title!!.setTag(data.url)
                    temp.title!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            LogController.printLog("tag = " + v!!.getTag())
                            var url = v.getTag() as String

                            // The fragment is looked up on every click, and if the lookup returns
                            // null, the safe call at the end makes the click do nothing.
                            val webBrowser: BookMarkAndHistory? = WWatchFragmentController.getBookMarkAndHistory((context as MainActivity))
                            // traditional Chinese learners get the traditional script page
                            when(url) {
                                "bbc.com/zhongwen"-> {
                                    // Only the "bbc.com/zhongwen" entry checks the saved learning
                                    // language. When it is "zh_TW", the url becomes
                                    // "bbc.com/zhongwen/trad"; every other url passes through
                                    // unchanged.
                                    val userLastSetLanguage: String = LocalUserInfo.getSharedPreferences(
                                        context,
                                        LocalUserInfo.EnumSaveName.LangLearningLanguage)
                                    when(userLastSetLanguage) {
                                        "zh_TW"->{
                                            url += "/trad"
                                        }
                                    }
                                }
                            }

                            // The url is passed through getLinkWithHttp before changeUrl loads it
                            // in the browser fragment.
                            webBrowser?.changeUrl(AndroidMethods.getLinkWithHttp(url))
                        }
                    })
                }
                else {
                    //clear tag and onclickListener
                    temp.title!!.setTag(null)
                    // Both tag and listener must be cleared because this recycled row may have
                    // been a clickable link row earlier.
                    temp.title!!.setOnClickListener(null)
                }
            }
        }
    }
}
