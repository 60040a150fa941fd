/*
 * Fragment that holds the history word list and, on pads only, a data pane beside it. onCreateView
 * always attaches the list child, but attaches the data child only when SystemMethods.isPad is
 * true; otherwise it hides the separator and the data container. sendData stores the chosen
 * record. On pads it then shows the record in the data pane, and on phones it passes
 * data.transferFormat() to the main page's pop-content controller. updateData forwards to the list
 * child.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.PopContentController
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageDictionaryHistoryBinding
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * 历史记录
 *
 */
class DictionaryHistory : VFragment(){

    private lateinit var mainPageDictionaryHistoryBinding:MainPageDictionaryHistoryBinding

    /**
     * This stays null on phones, and sendData dereferences it with !! only on the pad branch, so
     * onCreateView must run first.
     */
    private var fragPageHistoryWordData: MainPageHistoryWordData? = null
    var fragPageHistoryWordList: MainPageHistoryWordList? = null
        private set
    /**
     * Holds the last record given to sendData, which is kept even on phones, where it is only
     * forwarded.
     */
    var data: SqliteHistoryWord.HistoryWordSqliteDBData? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageDictionaryHistoryBinding = MainPageDictionaryHistoryBinding.inflate(layoutInflater)

        fragPageHistoryWordList = MainPageHistoryWordList()
        replaceChildFragment(mainPageDictionaryHistoryBinding.mpdhList.id,fragPageHistoryWordList!!,"TagMainPageHistoryWordList")

        //Pad模式下才有数据栏
        if (SystemMethods.isPad(mActivity!!)) {
            fragPageHistoryWordData = MainPageHistoryWordData()
            replaceChildFragment(R.id.mpdh_data, fragPageHistoryWordData!!)
        } else {
            mainPageDictionaryHistoryBinding.mpdhSeperator.visibility = View.GONE
            mainPageDictionaryHistoryBinding.mpdhData.visibility = View.GONE
        }

        return mainPageDictionaryHistoryBinding.root
    }

    fun sendData(data: SqliteHistoryWord.HistoryWordSqliteDBData) {
        this.data = data
        //Pad模式下才有数据栏
        if (SystemMethods.isPad(mActivity!!)) {
            fragPageHistoryWordData!!.setData(data)
        } else {
            //手机模式下直接发送数据到弹出界面
            val mainPage: MainPage? = WWatchFragmentController.getMainPage(mActivity)
            if (mainPage != null) {
                val fragPopContentController: PopContentController? = mainPage.fragPopContentController
                fragPopContentController?.openShowDictionaryData(data.transferFormat())
            }
        }
    }

    /**
     * The safe call makes this a no-op until onCreateView has created the list.
     */
    fun updateData() {
        fragPageHistoryWordList?.updateData()
    }

}
