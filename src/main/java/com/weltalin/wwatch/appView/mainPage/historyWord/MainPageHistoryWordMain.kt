/*
 * Hosts a history-word list fragment and a detail fragment, laid out side by side on a pad and as
 * a hidden overlay on a phone. onCreateView decides the layout once from SystemMethods.isPad. On a
 * phone, the separator and side data container are hidden and the detail fragment goes into the
 * overlay child. sendData pushes a chosen entry into the detail fragment and, on a phone, reveals
 * the overlay. checkBackPressed closes that overlay again. onCreateView must run before the other
 * methods, because they dereference its views with !!.
 */
package com.weltalin.wwatch.appView.mainPage.historyWord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.SqliteHistoryWord
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageHistoryWordMain : VFragment() {
    companion object {
        const val TagMainPageHistoryWordMain = "TagMainPageHistoryWordMain"
    }

    private var mainBody: LinearLayout? = null
    private var listBody: FrameLayout? = null
    private var separator: View? = null
    private var dataBody: FrameLayout? = null
    private var dataBodyChild: FrameLayout? = null

    private var mainPageHistoryWordList: MainPageHistoryWordList? = null
    private var mainPageHistoryWordData: MainPageHistoryWordData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setSelfView(inflater.inflate(R.layout.main_page_history_word_main, container, false))

        mainBody = getSelfView()!!.findViewById<View>(R.id.mphwm_main_body) as LinearLayout
        listBody = getSelfView()!!.findViewById<View>(R.id.main_page_history_list) as FrameLayout
        separator = getSelfView()!!.findViewById(R.id.main_page_history_seperator)
        dataBody = getSelfView()!!.findViewById<View>(R.id.main_page_history_data) as FrameLayout
        dataBodyChild = getSelfView()!!.findViewById<View>(R.id.main_page_history_data_child) as FrameLayout

        // The overlay starts hidden on both layouts; only sendData shows it, and checkBackPressed
        // reads its visibility as the "detail open" flag.
        dataBodyChild!!.visibility = View.GONE

        mainPageHistoryWordList = MainPageHistoryWordList()
        replaceChildFragment(R.id.main_page_history_list,
                mainPageHistoryWordList!!, "TagMainPageHistoryWordList")

        mainPageHistoryWordData = MainPageHistoryWordData()
        // On a pad the detail fragment sits in the side container, which stays visible next to the
        // list.
        if (SystemMethods.isPad(getMActivity()!!)) {
            replaceChildFragment(R.id.main_page_history_data, mainPageHistoryWordData!!)
        } else {
            replaceChildFragment(R.id.main_page_history_data_child,
                    mainPageHistoryWordData!!, "TagMainPageHistoryWordData")
            separator!!.visibility = View.GONE
            dataBody!!.visibility = View.GONE
        }

        return getSelfView()
    }

    /**
     * Both branches pass the entry on; only the phone layout must also uncover the overlay so the
     * detail becomes visible.
     */
    fun sendData(tarData: SqliteHistoryWord.HistoryWordSqliteDBData) {
        if (SystemMethods.isPad(getMActivity()!!)) {
            mainPageHistoryWordData!!.setData(tarData)
        } else {
            mainPageHistoryWordData!!.setData(tarData)
            dataBodyChild!!.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when it consumed the back press by closing the overlay, false to let the caller
     * handle it; on a pad this class never shows the overlay, so it returns false there.
     */
    fun checkBackPressed(): Boolean {
        if (dataBodyChild!!.visibility == View.VISIBLE) {
            dataBodyChild!!.visibility = View.GONE
            WWatchFragmentController.getMainPage(getMActivity())?.wordMainChangeTitleWordList()
            return true
        }
        return false
    }

    fun clickWordHistoryDataChangeTitle() {
        // dataBody is GONE only in the phone layout set up in onCreateView, so only phones switch
        // the title to the word-data title.
        if (dataBody!!.visibility == View.GONE) {
            WWatchFragmentController.getMainPage(getMActivity())?.wordMainChangeTitleWordData()
        }
    }
}
