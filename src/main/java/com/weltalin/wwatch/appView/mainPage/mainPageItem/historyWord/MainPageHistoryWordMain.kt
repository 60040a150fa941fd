/*
 * Hosts the word-history screen by filling its layout with a list child fragment and, on tablets,
 * a side-by-side detail child fragment. On phones the separator and detail pane are hidden.
 * Selected records reach the detail fragment through sendData.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.service.SystemMethods

class MainPageHistoryWordMain:VFragment() {
    companion object{
        const val TagMainPageHistoryWordMain="TagMainPageHistoryWordMain"
    }

    private var mainBody:LinearLayout?=null
    private var listBody:FrameLayout?=null
    private var separator:View?=null
    private var dataBody:FrameLayout?=null
    private var mainPageHistoryWordList:MainPageHistoryWordList?=null
    private var mainPageHistoryWordData: MainPageHistoryWordData?=null
    /**
     * Inflates the layout, then looks up the list pane, separator and detail pane before attaching
     * child fragments, because those lookups need selfView to exist first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView=inflater.inflate(R.layout.main_page_dictionary,container,false)


        mainBody=selfView!!.findViewById<View>(R.id.mphwm_main_body) as LinearLayout
        listBody=selfView!!.findViewById<View>(R.id.main_page_history_list) as FrameLayout
        separator=selfView!!.findViewById(R.id.main_page_history_seperator)
        dataBody=selfView!!.findViewById<View>(R.id.main_page_history_data) as FrameLayout

        mainPageHistoryWordList= MainPageHistoryWordList()
        replaceChildFragment(R.id.main_page_history_list,mainPageHistoryWordList!!,
            "TagMainPageHistoryWordList")

        // The detail fragment is always created, so sendData can call it without a null check. It
        // is only attached to the layout when SystemMethods.isPad reports a tablet.
        mainPageHistoryWordData=MainPageHistoryWordData()
        if(SystemMethods.isPad(mActivity!!)){
            replaceChildFragment(R.id.main_page_history_data,mainPageHistoryWordData!!,
                "TagMainPageHistoryWordData")
        }else{
            separator!!.visibility=View.GONE
            dataBody!!.visibility=View.GONE
        }

        return selfView
    }

    /**
     * Both branches pass the record straight to the detail fragment's setData, so the result is
     * the same on tablets and phones.
     */
    fun sendData(tarData: SqliteHistoryWord.HistoryWordSqliteDBData){
        if(SystemMethods.isPad(mActivity!!)){
            //pad UI
            mainPageHistoryWordData!!.setData(tarData)
        }else{
            //phone size
            mainPageHistoryWordData!!.setData(tarData)
        }
    }

    /**
     * Always returns false, so it never reports that this fragment handled the back press.
     */
    fun checkBackPressed(): Boolean {
        return false
    }
}
