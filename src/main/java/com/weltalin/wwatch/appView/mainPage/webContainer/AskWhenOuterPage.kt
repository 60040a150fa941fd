/*
 * Shows a card that asks what to do before the user leaves for a web page outside the app.
 * newInstance stores an EnumAskStatus in the arguments, and onCreate reads it back. onCreateView
 * inflates the layout, binds the views and click listeners, and sizes the card. onViewCreated then
 * applies the status, which shows either the website option group or the buy option group. Every
 * button finishes by running clickCancel, which asks the web container to set the ask page to
 * None, so the container closes this page, not the page itself.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * 一個問題 當有需要跳離AppView到網頁顯示資訊時候 是否要這樣作的詢問 選擇視窗
 * 原來點選有網址的選項 想要跳到外面的網頁看 有兩種方式 介面會有兩種
 * 原來點選有購買網址的選項 (比較少) ... 就單純只會有 取消 請輸入自己使用的瀏覽器 + 開啟與關閉按鈕
 * 點選連結網址會 開啟網頁 + 留在本頁 + 取消
 */
class AskWhenOuterPage : VFragment() {

    companion object {

        /** 頁面代號 */
        const val TagAskWhenOuterPage: String = "TagAskWhenOuterPage"

        /** 初始化 */
        fun newInstance(theEnumStatus: EnumAskStatus): AskWhenOuterPage {
            // Passing the status through setArguments lets a recreated fragment read it again in
            // onCreate under the same "status_type" key.
            var fragment = AskWhenOuterPage()

            // Supply status type as an argument.
            val argument = Bundle()
            argument.putSerializable("status_type", theEnumStatus)
            fragment.setArguments(argument)
            return fragment
        }
    }

    /** 現在狀態 */
    private var nowStatusType: EnumAskStatus? = null

    /** Go back 移除頁面 */
    private var goBack: RelativeLayout? = null

    /** CardView */
    private var content: CardView? = null

    /** Logo */
    private var logo: WLImageView? = null


    private var titleImg: WLImageView? = null
    /** 購買網站提醒 */
    private var getOurWebBrowser: TextView? = null    // 下載我們的網頁接收
    private var optionChooseFromBuy: LinearLayout? = null   // 購買 選項集合
    /** 連結網站詢問 */
    private var optionChooseFromWebSite: LinearLayout? = null
    private var visitPage: TextView? = null
    private var stayOnCurrentPage: TextView? = null
    /** 取消 */
    private var cancel: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance. Without arguments the !! throws, and
        // the cast needs an EnumAskStatus stored under "status_type".
        nowStatusType = arguments!!.getSerializable("status_type") as EnumAskStatus
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 附著內容
        setSelfView(
            inflater.inflate(
                R.layout.web_container_ask_when_outer_page, container, false
            )
        )

        // GoBack
        goBack = getSelfView()!!.findViewById(R.id.wcawop_go_back)
        // A tap on the backdrop closes the page the same way as the cancel button.
        goBack!!.setOnClickListener(clickCancel)
        // CardView
        content = getSelfView()!!.findViewById(R.id.wcawop_content)
        // Logo
        logo = getSelfView()!!.findViewById(R.id.wcawop_logo)
        // The logo and title icon are fixed drawables set once, whatever the status is.
        ControllerImage.setImage(logo!!, R.drawable.about_woodpecker_logo)
        // 標題圖示
        titleImg = getSelfView()!!.findViewById(R.id.wcawop_title_img)
        ControllerImage.setImage(titleImg!!, R.drawable.icon_global)
        /** 購買網站提醒 */
        getOurWebBrowser = getSelfView()!!.findViewById(R.id.wcawop_get_our_web_browser)
        getOurWebBrowser!!.setOnClickListener(clickGetOurWebBrowser)
        // 連結網站詢問 選項集合
        optionChooseFromWebSite = getSelfView()!!.findViewById(R.id.wcawop_option_choose_from_web_site)
        visitPage = getSelfView()!!.findViewById(R.id.wcawop_visit_page)
        visitPage!!.setOnClickListener(clickVisitPage)
        stayOnCurrentPage = getSelfView()!!.findViewById(R.id.wcawop_stay_on_current_page)
        stayOnCurrentPage!!.setOnClickListener(clickStayOnCurrentPage)
        // 購買 選項集合
        optionChooseFromBuy = getSelfView()!!.findViewById(R.id.wcawop_option_choose_from_buy)
        // 取消
        cancel = getSelfView()!!.findViewById(R.id.wcawop_cancel)
        cancel!!.setOnClickListener(clickCancel)

        // 更新視窗大小
        changeViewSize()

        // 回傳視圖
        return getSelfView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status is applied only here because setNowStatus dereferences the option groups with
        // !!, and those are set in onCreateView. Calling setNowStatus earlier would throw.
        setNowStatus(nowStatusType)
    }

    /** 改變視窗大小 */
    private fun changeViewSize() {
        // 初始化
        var context = this.getSelfView()!!.context
        // 螢幕短邊長度 - 50 dp
        var nWidth = (SystemMethods.getMonitorShortLength(context) - SystemMethods.convertDpToPixel(context, 50f))
        // 螢幕長邊長度 - 100 dp
        var nHeight = (SystemMethods.getMonitorLongLength(context) - SystemMethods.convertDpToPixel(context, 100f))
        // 測試長度
        val compareWidth = SystemMethods.convertDpToPixel(context, 400f)
        val compareHeight = SystemMethods.convertDpToPixel(context, 600f)
        // 選擇用哪一個
        if (nWidth > compareWidth) {
            // The width is the short screen side minus 50dp, capped at 400dp, and the height is
            // the long side minus 100dp, capped at 600dp. For example, at density 3 on a
            // 1080x2160px screen, the width is 1080-150=930px, which is under the 1200px cap, so
            // it stays. The height is 2160-300=1860px, which is over the 1800px cap, so 1800px is
            // used.
            nWidth = compareWidth
        }
        if (nHeight > compareHeight) {
            nHeight = compareHeight
        }
        // 改變卡片尺寸
        content!!.layoutParams.width = nWidth
        // The existing layoutParams are changed in place before the view is attached, so the first
        // layout already uses these sizes.
        content!!.layoutParams.height = nHeight
        // 殺手LOG
        LogController.printLog("nWidth = $nWidth")
        LogController.printLog("nHeight = $nHeight")
    }

    /** 改變現在狀態 */
    fun setNowStatus(enumStatus: EnumAskStatus?) {

        nowStatusType = enumStatus

        // None leaves both groups unchanged. WebSite and Buy each show one group and hide the
        // other with INVISIBLE, so the hidden group still takes up its space.
        if (null != nowStatusType) {
            when (nowStatusType) {
                EnumAskStatus.None -> { }
                EnumAskStatus.WebSite -> {
                    optionChooseFromWebSite!!.visibility = View.VISIBLE
                    optionChooseFromBuy!!.visibility = View.INVISIBLE
                }
                EnumAskStatus.Buy -> {
                    optionChooseFromWebSite!!.visibility = View.INVISIBLE
                    optionChooseFromBuy!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /** 點選到我們的網頁去觀看影片連結 */
    private val clickGetOurWebBrowser = View.OnClickListener {
        // Opens the add-ons through the channel bar when one is found, then closes the page the
        // same way cancel does.
        var mainPageChannelBar = WWatchFragmentController.getMainPageChannelBar(getMActivity())
        if (null != mainPageChannelBar) {
            mainPageChannelBar.clickAddOns()
        }
        // 移除自己
        clickCancel.onClick(cancel)
    }

    /** 點選拜訪頁面 */
    private val clickVisitPage = View.OnClickListener {
        var webContainer = WWatchFragmentController.getWebContainer(getMActivity())
        if (null != webContainer) {
            // Sends the user on to the URL through the web container before the page closes.
            webContainer.goToUrlWebBrowser()
        }
        // 移除自己

        clickCancel.onClick(cancel)
    }

    /** 點選留在本頁 */
    private val clickStayOnCurrentPage = View.OnClickListener {
        var webContainer = WWatchFragmentController.getWebContainer(getMActivity())
        if (null != webContainer) {
            // Saves the title in the web container instead of leaving the current page, then
            // closes.
            webContainer.savedTitleWebBrowser()
        }
        // 移除自己
        clickCancel.onClick(cancel)
    }

    /** 點選移除頁面 */
    private val clickCancel = View.OnClickListener {
        // 關閉詢問頁面
        var webContainer = WWatchFragmentController.getWebContainer(getMActivity())
        if (null != webContainer) {
            // Closing depends entirely on the web container handling None. If no container is
            // found, the page stays open.
            webContainer.changeAskWhenOutPageVisibility(EnumAskStatus.None)
        }

    }

}
