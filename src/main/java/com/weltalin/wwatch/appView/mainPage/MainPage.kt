/*
 * Hosts the main screen as a fragment with a title fragment, a row of three tabs (videos, web
 * browser, dictionary), a content area and a pop-content child fragment. A tab click goes through
 * clickTableItem to setCurrentPage. That method builds each page fragment once inside its own
 * FrameLayout, caches the holder in mapTableItem and swaps it into mpvFragContent.
 * lastTableItemChoice records the shown tab and drives currentPage and Back handling in
 * checkIfCanGoBack. updateProgress passes dictionary download progress to the pop content, the
 * subtitle controller and the videos home. askContentCode fetches a content code on a worker
 * thread and applies the result on the main thread.
 */
package com.weltalin.wwatch.appView.mainPage

import android.content.DialogInterface
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageDictionary
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageTitle
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageVideos
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageWebBrowser
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.PopContentController
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageBinding
import com.weltalin.wwatch.databinding.MainPageTableLayoutItemBinding
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ChooseLangOptionController
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.UsageTimeCalculator
import com.weltalin.wwatch.service.UserBehaviorDataController
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.IOException
import java.util.NoSuchElementException
import java.util.concurrent.Executors

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * MainPage
 */
class MainPage : VFragment() {
    /**
     * Inflated in onCreateView and used by almost every method. Any call that reaches it before
     * onCreateView, such as setCurrentPage or showWebTitle, throws because the lateinit property
     * is still unset.
     */
    private lateinit var mainPageBinding: MainPageBinding

    /**
     * Keyed by tab type. A null value means that tab's page has not been created yet. A non-null
     * value is the FrameLayout holder whose id the page fragment was attached to, and it is reused
     * on every later switch.
     */
    private val mapTableItem = HashMap<EnumTableItemType, FrameLayout?>()
    /**
     * Index of the tab currently shown, in the child order of mpFragTab: 0 videos, 1 web browser,
     * 2 dictionary. It is -1 until setCurrentPage first runs; currentPage maps -1 to null and
     * checkIsTableItemChoiceSet reports it as false.
     */
    private var lastTableItemChoice = -1

    var chooseLangOptionController: ChooseLangOptionController? = null
        private set
    var subtitleController: SubtitleController? = null
        private set
    /**
     * Created in onCreate and toggled by onResume and onPause.
     */
    private var usageTimeCalculator: UsageTimeCalculator? = null
    var userBehaviorDataController: UserBehaviorDataController? = null

    /**
     * Built from the learning-language preferences and replaced each time updatePacketCategory
     * runs.
     */
    var packetCategory: PacketCategory? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs mActivity to be set already, because updatePacketCategory dereferences it with !!.
        updatePacketCategory()

        // Seeds all three tab types with null so setCurrentPage treats each page as not yet
        // created.
        mapTableItem[EnumTableItemType.Video] = null
        mapTableItem[EnumTableItemType.WebBrowser] = null
        mapTableItem[EnumTableItemType.Dictionary] = null

        // These controllers are created once per fragment instance; until onCreate runs, the
        // nullable properties stay null.
        subtitleController = SubtitleController(mActivity!!)
        chooseLangOptionController = ChooseLangOptionController(mActivity!!)
        userBehaviorDataController = UserBehaviorDataController(mActivity!!)

        // 設定螢幕方向.
        AndroidMethods.setOrientation(mActivity)

        // check if first time open app
        val sharedPreferencesLearning =
            LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val sharedPreferencesKnown =
            LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        // True only when neither a learning language nor a known language has been stored. It is
        // computed once here, so it keeps its value for the life of this fragment even after
        // languages are chosen.
        firstTimeOpenApp = sharedPreferencesLearning.isEmpty() && sharedPreferencesKnown.isEmpty()

        // 計算前台使用時間
        usageTimeCalculator = UsageTimeCalculator(mActivity!!)
        // run() is called once here; onResume and onPause then switch the calculator on and off
        // with turnSwitch.
        usageTimeCalculator!!.run()
    }

    /**
     * Reads the learning-language preferences again and replaces packetCategory. onCreate calls it
     * once, and other code may call it again.
     */
    fun updatePacketCategory() {
        val sharedPreferencesLearning =
            LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        packetCategory = PacketCategory(sharedPreferencesLearning)
    }

    var fragPageTitle: PageTitle? = null
        private set

    var fragPopContentController: PopContentController? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own layoutInflater, without the supplied container; the
        // returned root is given back to the host.
        mainPageBinding = MainPageBinding.inflate(layoutInflater)

        // Attached before the tabs exist, so fragPageTitle is already set when a tab click calls
        // changeIcon or changeSearch on it.
        fragPageTitle = PageTitle()
        replaceChildFragment(mainPageBinding.mpvTitle.id, fragPageTitle, MAIN_PAGE_PAGE_TITLE)
        // The web title bar starts hidden. showWebTitle later toggles it together with the content
        // area's top constraint.
        mainPageBinding.mpvWebTitle.visibility = View.INVISIBLE

        // No web browser page exists yet at this point, so this call only sets the link icon.
        updateAnchorLink()
        mainPageBinding.includesWctv.wctvTitleEnableLink.setOnClickListener {
            // Flips the flag. updateAnchorLink then swaps the icon and passes the new state to the
            // web container if one exists.
            isEnableLink = !isEnableLink
            updateAnchorLink()
        }

        // Tab padding depends on the width of mpvCollapse, so it is recomputed whenever that
        // view's bounds change, for example after rotation.
        mainPageBinding.mpvCollapse.addOnLayoutChangeListener { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                // Layout passes that leave the bounds unchanged are ignored, so padding is not
                // recomputed on every relayout.
                return@addOnLayoutChangeListener
            }
            LogController.printLog(
                "MainPage collapse addOnLayoutChangeListener size changed v = $view, left = $left, top = $top, right = $right, bottom = $bottom, oldLeft = $oldLeft, oldTop = $oldTop, oldRight = $oldRight, oldBottom = $oldBottom"
            )
            changeChoiceLayoutSize()
        }

        // Tabs are added before any page is selected. They stay invisible until
        // changeChoiceLayoutSize pads them for the first time.
        setTableItem()

        /*
        PopContentController
         */
        fragPopContentController = PopContentController()
        replaceChildFragment(
            mainPageBinding.mpvPopContentController.id,
            fragPopContentController,
            MAIN_PAGE_POP_CONTENT_CONTROLLER
        )
        return mainPageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first-open event is sent only when onCreate found no stored languages.
        if (checkIfFirstTimeOpen()) FirebaseAnalyticsController.firstOpenApp(mActivity)
        FirebaseAnalyticsController.changeUserProperty(mActivity)
        FirebaseAnalyticsController.openApp(mActivity, 662)
    }

    override fun onResume() {
        super.onResume()
        // Usage counting is switched on while the page is resumed; onPause switches it off again.
        usageTimeCalculator?.turnSwitch(true)
    }

    override fun onPause() {
        super.onPause()
        usageTimeCalculator?.turnSwitch(false)
    }

    /**
     * Adds the three tab items: video, web browser, dictionary.
     */
    private fun setTableItem() {
        // Video
        val mainPageTableLayoutItemBindingTmp = MainPageTableLayoutItemBinding.inflate(layoutInflater)
        // Each tab starts invisible so it is never seen with unadjusted padding.
        // changeChoiceLayoutSize makes it visible once it has been padded.
        mainPageTableLayoutItemBindingTmp.root.visibility = View.INVISIBLE
        // All three tabs share one listener, which tells them apart by their index in mpFragTab.
        // The order they are added here (videos, web browser, dictionary) is therefore the index
        // order used by setCurrentPage and currentPage.
        mainPageTableLayoutItemBindingTmp.root.setOnClickListener(clickTableItem)
        mainPageTableLayoutItemBindingTmp.mptliText.text = getString(R.string.menu_videos_singular_upper)
        setTabTextSize(mainPageTableLayoutItemBindingTmp.mptliText)
        mainPageBinding.mpFragTab.addView(mainPageTableLayoutItemBindingTmp.root)

        val mainPageTableLayoutItemBinding = MainPageTableLayoutItemBinding.inflate(layoutInflater)
        mainPageTableLayoutItemBinding.root.visibility = View.INVISIBLE
        mainPageTableLayoutItemBinding.root.setOnClickListener(clickTableItem)
        mainPageTableLayoutItemBinding.mptliText.text = getString(R.string.web_browser_title_upper)
        setTabTextSize(mainPageTableLayoutItemBinding.mptliText)
        mainPageBinding.mpFragTab.addView(mainPageTableLayoutItemBinding.root)

        val mainPageTableLayoutItemBindingDictionary = MainPageTableLayoutItemBinding.inflate(layoutInflater)
        mainPageTableLayoutItemBindingDictionary.root.visibility = View.INVISIBLE
        mainPageTableLayoutItemBindingDictionary.root.setOnClickListener(clickTableItem)
        mainPageTableLayoutItemBindingDictionary.mptliText.text = getString(R.string.menu_dictionary_upper)
        setTabTextSize(mainPageTableLayoutItemBindingDictionary.mptliText)
        mainPageBinding.mpFragTab.addView(mainPageTableLayoutItemBindingDictionary.root)
    }

    /**
     * 條件 : mpv_collapse 有設定好大小, 且要做一次 post.
     */
    private fun changeChoiceLayoutSize() {
        // Posted to the tab row so it runs after the pending layout pass, when the measuredWidth
        // values are current.
        mainPageBinding.mpFragTab.post {
            LogController.printLog("MainPage changeChoiceLayoutSize")

            var countWidthUsedByText = 0
            for (idxChild in 0 until mainPageBinding.mpFragTab.childCount) {
                val txtChild: View = mainPageBinding.mpFragTab.getChildAt(idxChild)
                // Subtracting each child's current padding leaves only the width its content
                // needs. This keeps repeated runs from growing the total with padding set by an
                // earlier run.
                countWidthUsedByText += txtChild.measuredWidth - txtChild.paddingStart - txtChild.paddingEnd
            }

            // Target Width
            val monitorShortLength = SystemMethods.getMonitorShortLength(mActivity!!.applicationContext)
            var widthTarget = mainPageBinding.mpvCollapse.measuredWidth
            // The available width is capped at the screen's shorter side, so on wide screens the
            // tabs are spaced as if on the short side.
            widthTarget = if (widthTarget < monitorShortLength) widthTarget else monitorShortLength
            widthTarget -= countWidthUsedByText

            // 計算 Margin Padding
            val countMarginPadding = widthTarget / (mainPageBinding.mpFragTab.childCount + 1)
            LogController.printLog("MainPage padding = $countMarginPadding")

            // 設定 Padding
            for (idxChild in 0 until mainPageBinding.mpFragTab.childCount) {
                val txtChild: View = mainPageBinding.mpFragTab.getChildAt(idxChild)
                // Spare width is split into childCount + 1 equal gaps. The outer tabs get a full
                // gap on their outer edge, and every inner edge gets half a gap, so neighbouring
                // halves add up to one gap. Example: mpvCollapse is 1080 px, the short side is
                // 1080 and the texts total 600, leaving 480. Then 480 / 4 = 120, so tab 0 gets 120
                // and 60, tab 1 gets 60 and 60, and tab 2 gets 60 and 120, using all 480.
                txtChild.setPadding(
                    if (0 == idxChild) countMarginPadding else countMarginPadding / 2, 0,
                    if (mainPageBinding.mpFragTab.childCount - 1 == idxChild) countMarginPadding else countMarginPadding / 2,
                    0
                )
                // This is the first point at which the tabs become visible.
                txtChild.visibility = View.VISIBLE
            }
        }
    }

    /**
     * tab text size
     */
    private fun setTabTextSize(tabText: TextView) {
        // Tablets get 17sp tab text, and other devices get 14sp.
        if (SystemMethods.isPad(mActivity!!.applicationContext)) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        } else {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the resource configuration rather than newConfig. Only portrait and landscape are
        // handled; any other value leaves the UI unchanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 顯示系統 bar
                AndroidMethods.showSystemUI(mActivity)
                val params = mainPageBinding.mpvStatusBarSpace.layoutParams
                if (params != null) {
                    // In portrait the system bars are shown, so the status-bar spacer collapses to
                    // zero height.
                    params.height = 0
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 隱藏系統 bar
                AndroidMethods.hideSystemUI(mActivity)
                val params = mainPageBinding.mpvStatusBarSpace.layoutParams
                // In landscape the system bars are hidden, and the spacer takes the status bar's
                // height instead.
                params?.height = SystemMethods.getStatusBarHeight(mActivity)
            }
        }
    }

    /**
     *  按下 Back, 是否可以往上一頁移動.
     *
     *  @return true用來表示 用戶按到 Back, 移除 PageContent
     */
    override fun checkIfCanGoBack(): Boolean {
        // A true result means Back was handled here. Without a pop-content controller it returns
        // true and does nothing else.
        if (null != fragPopContentController) {
            // remove child fragment
            if (fragPopContentController!!.removeTopChild()) {
                // A pop-content child on top takes priority. Closing it consumes the Back press
                // before any page is considered.
                return true
            }

            // 要求顯示上一頁影片內容
            if (currentPage is PageVideos) {
                // 如果現在是在影片首頁, 則按兩下 Back 會回到前一頁.
                if (pageVideo?.currentPage == pageVideo?.videosHome) {
                    val nowTime = System.currentTimeMillis()
                    // On the videos home, a Back press records the time and returns true; a second
                    // press within 1000 ms returns false. Example: presses at 5000 and 5600 ms are
                    // 600 ms apart, so the second returns false. Presses at 5000 and 6200 ms both
                    // return true, and the stored time moves to 6200.
                    if (nowTime - lastBackPressTime < 1000) {
                        return false
                    }
                    lastBackPressTime = nowTime
                    return true
                }

                // 移動到影片首頁.
                pageVideo?.goVideoInitialPage()
                // From any other videos page, Back first returns to the videos home.
                return true
            } else if (currentPage is PageWebBrowser) {
                // 要求顯示上一頁網頁內容, 沒有上一頁時回到影片頁
                val fragWebContainer = pageWebBrowser?.fragWebContainer
                // When the web container has no history left, meaning its own checkIfCanGoBack
                // returns false, the videos tab is shown. Back is reported as handled either way.
                if (null != fragWebContainer && !fragWebContainer.checkIfCanGoBack()) {
                    setCurrentPage(0)
                }
                return true
            } else if (currentPage is PageDictionary) {
                // Back on the dictionary tab always switches to the videos tab.
                setCurrentPage(0)
                return true
            }
            // Reached when no tab has been chosen yet, or when the chosen page fragment is not
            // found by its tag.
            return false
        }
        return true
    }

    /**
     * Time of the last Back press on the videos home, from System.currentTimeMillis; it is 0 until
     * the first such press.
     */
    private var lastBackPressTime: Long = 0

    /**
     * These getters look the page up by tag on every access. They are null until setCurrentPage
     * has created that tab's page, and whenever customChildFragmentManager is null.
     */
    val pageVideo: PageVideos?
        get() = customChildFragmentManager?.findFragmentByTag(MAIN_PAGE_PAGE_VIDEOS) as PageVideos?

    val pageWebBrowser: PageWebBrowser?
        get() = customChildFragmentManager?.findFragmentByTag(MAIN_PAGE_PAGE_WEB_BROWSER) as PageWebBrowser?

    val pageDictionary: PageDictionary?
        get() = customChildFragmentManager?.findFragmentByTag(MAIN_PAGE_PAGE_DICTIONARY) as PageDictionary?

    val currentPage: VFragment?
        get() = when (lastTableItemChoice) {
            0 -> pageVideo
            1 -> pageWebBrowser
            2 -> pageDictionary
            else -> null
        }

    /**
     * params reaches PageWebBrowser.newInstance only when the web browser page is first created.
     * Once that page exists, later calls ignore params.
     */
    fun setCurrentPage(choice: Int, params: String = "") {
        // 改變文字顏色
        for (idx in 0 until mainPageBinding.mpFragTab.childCount) {
            val child = mainPageBinding.mpFragTab.getChildAt(idx)
            // Each tab view must contain mptli_underline and mptli_text; the !! throws otherwise.
            val underline = child.findViewById<View>(R.id.mptli_underline)!!
            val text = child.findViewById<TextView>(R.id.mptli_text)!!
            // Every call recolours all tabs, including when the current tab is selected again.
            if (choice == idx) {
                text.setTextColor(AndroidMethods.getColor(mActivity!!.applicationContext, R.color.colorMainPageTitleChosen))
                underline.visibility = View.VISIBLE
            } else {
                text.setTextColor(
                    AndroidMethods.getColor(
                        mActivity!!.applicationContext,
                        R.color.colorMainPageTitleNotChoose
                    )
                )
                underline.visibility = View.INVISIBLE
            }
        }

        // Selecting the shown tab again only restores the title layout with showWebTitle(true).
        // The page is not rebuilt, and lastTableItemChoice keeps its value.
        if (choice == lastTableItemChoice) {
            showWebTitle(true)
            return
        }

        LogController.printLog("MainPageV2 setCurrentPage $choice")
        // 替換頁面
        when (choice) {
            0 -> {
                // 設定螢幕方向.
                AndroidMethods.setOrientation(mActivity)

                // 創建 Page
                if (null == mapTableItem[EnumTableItemType.Video]) {
                    // A fresh view id is generated for the holder, and the page fragment is
                    // registered against that id under its tag. The holder is then cached so later
                    // switches reuse the same fragment.
                    val item = FrameLayout(mActivity!!.applicationContext)
                    item.id = View.generateViewId()
                    replaceChildFragment(item.id, PageVideos(), MAIN_PAGE_PAGE_VIDEOS) // 綁定新的 PageFragment
                    mapTableItem[EnumTableItemType.Video] = item
                    LogController.printLog("MainPageV2 setCurrentPage item is null")
                }

                // 顯示該 Page
                mainPageBinding.mpvFragContent.removeAllViews()
                // removeAllViews only detaches the other holders from the content area. This
                // method does not discard the cached holders in mapTableItem.
                mainPageBinding.mpvFragContent.addView(mapTableItem[EnumTableItemType.Video])
                LogController.printLog("MainPageV2 setCurrentPage replace")
            }
            1 -> {
                // 設定螢幕方向.
                AndroidMethods.setOrientation(mActivity)

                // 創建 Page
                if (null == mapTableItem[EnumTableItemType.WebBrowser]) {
                    val item = FrameLayout(mActivity!!.applicationContext)
                    item.id = View.generateViewId()
                    // Both branches pass params through unchanged, so an empty params gives
                    // newInstance("").
                    if (params.isEmpty()) {
                        replaceChildFragment(item.id, PageWebBrowser.newInstance(""), MAIN_PAGE_PAGE_WEB_BROWSER)
                    } else {
                        replaceChildFragment(item.id, PageWebBrowser.newInstance(params), MAIN_PAGE_PAGE_WEB_BROWSER)
                    }
                    mapTableItem[EnumTableItemType.WebBrowser] = item
                    LogController.printLog("MainPageV2 setCurrentPage item is null")
                }

                // 顯示該 Page
                mainPageBinding.mpvFragContent.removeAllViews()
                mainPageBinding.mpvFragContent.addView(mapTableItem[EnumTableItemType.WebBrowser])
                LogController.printLog("MainPageV2 setCurrentPage replace")
            }
            2 -> {
                // 設定螢幕方向.
                AndroidMethods.setOrientation(mActivity)

                // 創建 Page
                if (null == mapTableItem[EnumTableItemType.Dictionary]) {
                    val item = FrameLayout(mActivity!!.applicationContext)
                    item.id = View.generateViewId()
                    replaceChildFragment(item.id, PageDictionary(), MAIN_PAGE_PAGE_DICTIONARY) // 綁定新的 PageFragment
                    mapTableItem[EnumTableItemType.Dictionary] = item
                    LogController.printLog("MainPageV2 setCurrentPage item is null")
                }

                // 顯示該 Page
                mainPageBinding.mpvFragContent.removeAllViews()
                mainPageBinding.mpvFragContent.addView(mapTableItem[EnumTableItemType.Dictionary])
                LogController.printLog("MainPageV2 setCurrentPage replace")
            }
        }

        // Stored after the new holder is shown. A choice outside 0..2 is stored too, and
        // currentPage then maps it to null.
        lastTableItemChoice = choice

        // 改變顯示網頁宣告
        showWebTitle(true)
    }

    /**
     * clickTableItem
     */
    private var clickTableItem = View.OnClickListener { view ->
        if (mainPageBinding.mpvWebTitle.visibility == View.VISIBLE) {
            // Tab clicks are ignored while the web title bar is visible. showWebTitle(true) sets
            // it invisible again.
            return@OnClickListener
        }
        // The cast requires the tab row to be a LinearLayout. The clicked child's index is used as
        // the tab index.
        val rootView = view.parent as LinearLayout
        val indexChosen: Int = rootView.indexOfChild(view)
        when (indexChosen) {
            0 -> {
                // 改變 icon
                fragPageTitle?.changeIcon(PageTitle.EnumTitleIcon.Origin)
            }
            1 -> {
                // check 選擇是否為 Dictionary Download State
                if (mActivity == null || !mActivity!!.checkCanOpenWebView()) {
                    // The web browser tab is blocked while the activity reports that a web view
                    // cannot be opened. The dialog appears only when the activity exists, and the
                    // click then ends without switching tabs.
                    if (mActivity != null) {
                        MaterialAlertDialogBuilder(mActivity!!, R.style.WoodpeckerMaterialAlertDialog)
                            .setTitle(mActivity?.getString(R.string.dictionary_download_downloading))
                            .setMessage(mActivity?.getString(R.string.dictionary_download_wait))
                            .setPositiveButton(R.string.global_ok) { _: DialogInterface?, _: Int -> }
                            .show()
                    }
                    return@OnClickListener
                }

                // 改變 icon
                fragPageTitle?.changeIcon(PageTitle.EnumTitleIcon.Plus)
                // These calls reach the web container only if the web browser page already exists.
                // On the first click that page is created afterwards by setCurrentPage, so they
                // are skipped.
                pageWebBrowser?.fragWebContainer?.showTitle(false)
                pageWebBrowser?.fragWebContainer?.openFaviconIfNoPage()

                // 統計 開啟 Browser first time
                FirebaseAnalyticsController.browserOpen(mActivity)
                // The first-open step events depend on the flag computed once in onCreate.
                if (checkIfFirstTimeOpen()) FirebaseAnalyticsController.firstOpenAppStepOpenBrowser(mActivity)
            }
            2 -> {
                // 改變 icon
                fragPageTitle?.changeIcon(PageTitle.EnumTitleIcon.Arrow)
                // 更新顯示畫面
                pageDictionary?.dictionaryHistory?.fragPageHistoryWordList?.updateData()
                // As with the web tab, the history refresh is skipped on the first click, because
                // the dictionary page is only created by setCurrentPage below.
                pageDictionary?.dictionaryHistory?.fragPageHistoryWordList?.hideNowMoreOptionVisibility()

                // 統計 開啟 Dictionary first time
                FirebaseAnalyticsController.dictionaryOpen(mActivity)
                if (checkIfFirstTimeOpen()) FirebaseAnalyticsController.firstOpenAppStepOpenDictionary(mActivity)
            }
        }
        // The icon and analytics updates above run before the switch; changeSearch is called on
        // the title after the page has been swapped.
        setCurrentPage(indexChosen)
        fragPageTitle?.changeSearch()
    }

    /**
     * updateProgressData
     */
    private fun updateProgressData(
        szReferenceName: String,
        nowState: Int,
        nDownloadByteSoFar: Int,
        nDownloadByteTotal: Int
    ) {
        val dictStatusInfoAll = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll
        // Progress for a dictionary with no status entry is dropped.
        if (null == dictStatusInfoAll?.getTargetDictStatusInfoData(szReferenceName)) return
        // nowState is used as an ordinal of EnumDownloadDictionaryState, so it must lie within 0
        // until values().size; otherwise the array access throws.
        val enumDownloadDictionaryState = DictStatusInfoController.EnumDownloadDictionaryState.values()[nowState]
        // 如果現在是 extract finish
        if (enumDownloadDictionaryState === DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH) {
            // dictionary tar 的 database 是 download finish 狀態
            val dContent = mActivity!!.packetController!!.packetDictionary!!.getTarBilingualDictionary(
                szReferenceName
            )
            // At EXTRACT_FINISH no progress bar is updated. A saved pop message is shown only when
            // the bilingual tar dictionary for this name can be loaded.
            if (null != dContent) sendPopMsgFromSaved()
        } else {
            LogController.printLog("update now")
            // Every other state goes to the subtitle controller's progress bar.
            subtitleController?.upgradeProgressBar(szReferenceName, nowState, nDownloadByteSoFar, nDownloadByteTotal)
        }
    }

    /**
     * 如果原本有 select text 會在瞬間出現 PopContent
     */
    private fun sendPopMsgFromSaved() {
        subtitleController?.showSavedPopMsg()
    }

    /**
     * showWebTitle
     */
    fun showWebTitle(isShowTitle: Boolean) {
        println("WebContainer showWebTitle isShowTitle = $isShowTitle")
        val constraintLayout = mainPageBinding.root
        val constraintSet = ConstraintSet()
        // Starts from the layout's current constraints, so only the content area's top anchor
        // changes.
        constraintSet.clone(constraintLayout)
        if (isShowTitle) {
            // When the title is shown, the content sits under mpvCollapse. Otherwise it sits under
            // mpvTitle and mpvWebTitle is made visible.
            constraintSet.connect(
                mainPageBinding.mpvFragContent.id,
                ConstraintSet.TOP,
                mainPageBinding.mpvCollapse.id,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(
                mainPageBinding.mpvFragContent.id,
                ConstraintSet.TOP,
                mainPageBinding.mpvTitle.id,
                ConstraintSet.BOTTOM
            )
        }
        constraintSet.applyTo(constraintLayout)
        val change = ChangeBounds()
        change.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            // The web container's title follows mpvWebTitle: shown when isShowTitle is false and
            // hidden when it is true. It changes only after the bounds animation ends, and only if
            // the web browser page exists.
            override fun onTransitionEnd(transition: Transition) {
                if (pageWebBrowser != null && pageWebBrowser!!.fragWebContainer != null) {
                    pageWebBrowser!!.fragWebContainer!!.showTitle(!isShowTitle)
                }
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        mainPageBinding.mpvWebTitle.visibility = if (isShowTitle) View.INVISIBLE else View.VISIBLE
        // Animates the layout into the already applied constraints using the ChangeBounds
        // transition built above.
        TransitionManager.go(Scene(constraintLayout), change)
    }

    /**
     * enable link
     */
    private var isEnableLink = true
    fun updateAnchorLink() {
        // The icon set is the opposite-named drawable of the current state, so while links are
        // enabled the link_disable image is shown.
        if (isEnableLink) {
            mainPageBinding.includesWctv.wctvTitleEnableLink.setImageResource(R.drawable.web_container_link_disable)
        } else {
            mainPageBinding.includesWctv.wctvTitleEnableLink.setImageResource(R.drawable.web_container_link_enable)
        }
        // This does nothing for the web container until the web browser page exists.
        pageWebBrowser?.fragWebContainer?.setEnableLink(isEnableLink)
    }

    /**
     * removeSpanColor
     */
    fun removeSpanColor() {
        subtitleController?.removeBackgroundColorSpan()
    }

    /**
     * hidePopMsgRemoveHighlight
     */
    fun hidePopMsgRemoveHighlight() {
        // Hides the pop message and clears the subtitle highlight, whereas removeSpanColor clears
        // only the highlight.
        fragPopContentController?.actionYoutubeHidePopMsg()
        subtitleController?.removeBackgroundColorSpan()
    }

    /**
     * setTitleWeb
     */
    fun setTitleWeb(url: String) {
        mainPageBinding.includesWctv.wctvTitle.text = url
    }

    /**
     * updateProgress
     */
    fun updateProgress(
        szReferenceName: String, nNowState: Int,
        nDownloadByteSoFar: Int, nDownloadByteTotal: Int
    ) {
        // One progress event is passed on in this order: the settings and search-dictionary
        // progress bars in the pop content, then this page's dictionary-state handling, then the
        // videos home if that page exists.
        fragPopContentController?.actionUpdateSettingsProgressBar(szReferenceName, nNowState, nDownloadByteSoFar, nDownloadByteTotal)
        fragPopContentController?.actionUpdateSearchDictionaryProgressBar(szReferenceName, nNowState, nDownloadByteSoFar, nDownloadByteTotal)
        updateProgressData(szReferenceName, nNowState, nDownloadByteSoFar, nDownloadByteTotal)
        pageVideo?.videosHome?.updateProgress(szReferenceName, nNowState, nDownloadByteSoFar, nDownloadByteTotal)
    }

    /**
     * askContentCode
     *
     * @param enumContentCodeType
     * @param contentCode
     */
    fun askContentCode(enumContentCodeType: PageWebBrowser.EnumContentCodeType, contentCode: String) {
        // Each call creates its own single-thread executor. The network call runs on it, and the
        // result goes to the main looper through mHandler, where views may be touched.
        val mExecutor = Executors.newSingleThreadExecutor()
        val mHandler = Handler(Looper.getMainLooper())
        mExecutor.execute {
            val serverPath = "https://api.app.example"
            // The code is URL-encoded so any reserved characters stay inside one path segment.
            val szChosenWebSiteAddress = "$serverPath/v4/contentPartner/findByCode/${Uri.encode(contentCode)}"
            LogController.printLog("szChosenWebSiteAddress = $szChosenWebSiteAddress")
            val client = OkHttpClient().newBuilder()
            // toHttpUrlOrNull()!! throws if the address does not parse. The request is built with
            // the custom headers from AndroidMethods.
            val request = AndroidMethods.getRequestWithCustomHeader(
                mActivity!!.applicationContext,
                szChosenWebSiteAddress.toHttpUrlOrNull()!!.newBuilder().build().toString(),
                true
            ).build()
            val httpClient = client.build()
            // Stays empty if the request throws an IOException. The AddContentCode branch treats
            // an empty result the same as a not-found response.
            var receivedJson = ""
            try {
                val response = httpClient.newCall(request).execute()
                // body!! throws on a null body, and only IOException is caught.
                receivedJson = response.body!!.string()
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val finalReceivedJson: String = receivedJson
            // Everything below runs on the main thread. The page is fetched again through
            // WWatchFragmentController.getMainPage(mActivity) rather than through this instance.
            mHandler.post {
                when (enumContentCodeType) {
                    // UpdateNews and UpdateLearning pass the raw response, which may be empty, to
                    // the web browser page, then refresh the matching bookmarks in the pop
                    // content.
                    PageWebBrowser.EnumContentCodeType.UpdateNews -> {
                        WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.updatePacketWebDataNews(finalReceivedJson)
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateBookmarkNews()
                    }
                    PageWebBrowser.EnumContentCodeType.UpdateLearning -> {
                        WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.updatePacketWebDataLearning(finalReceivedJson)
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateBookmarkLearning()
                    }
                    // A response that is empty, or exactly the JSON string "Content partner not
                    // found" with its quotes, sets the promotion status to false and adds nothing.
                    // Any other response sets it to true. The analytics event at the end is sent
                    // for every result.
                    PageWebBrowser.EnumContentCodeType.AddContentCode -> {
                        // 增加會使用到的 WebSiteIcon & WebSite
                        val szWebDataList = LocalUserInfo.getSharedPreferencesList(
                            mActivity,
                            LocalUserInfo.EnumSaveName.IsExportableWebSite
                        )
                        // The stored exportable web site list is loaded first so the response can
                        // be added to it and the list saved again.
                        val packetWebDataList = PacketWebDataList(szWebDataList)

                        // 如果沒有任何的網址跟icon (contentPartner not found), 則不動作.
                        if ("\"Content partner not found\"" == finalReceivedJson || finalReceivedJson.isEmpty()) {
                            // 更新畫面狀態
                            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateSettingsPromotionStatus(
                                false
                            )
                        } else {
                            // 更新畫面狀態
                            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateSettingsPromotionStatus(
                                true
                            )

                            // 更新資料
                            if (packetWebDataList.addAndCheckData(finalReceivedJson)) {
                                // 儲存
                                LocalUserInfo.setSharedPreferencesList(
                                    mActivity,
                                    LocalUserInfo.EnumSaveName.IsExportableWebSite, packetWebDataList.getListWebData()
                                )
                                // The list is saved only when addAndCheckData returns true, and
                                // then the last controller icon is passed to the favicon chooser.
                                // On an empty list last() throws NoSuchElementException, which is
                                // caught and skips both UI updates.
                                try {
                                    val controllerIcon =
                                        packetWebDataList.getListControllerIcon(false).last()
                                    WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.fragChooseWebSiteFromFavicon?.addContentCode(
                                        controllerIcon
                                    )
                                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateBookmarkWebSite()
                                } catch (ignored: NoSuchElementException) {
                                }
                            }

                            // 跳出 dialog
                            if (mActivity != null) {
                                // The success dialog appears for any response that is not empty
                                // and not the not-found text, even when addAndCheckData returned
                                // false. Both buttons run the same actionRemoveAddContentCode
                                // call.
                                MaterialAlertDialogBuilder(mActivity!!, R.style.WoodpeckerMaterialAlertDialog)
                                    .setTitle(R.string.global_success)
                                    .setMessage(R.string.settings_content_code_success_message)
                                    .setPositiveButton(R.string.global_ok) { _: DialogInterface?, _: Int ->
                                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionRemoveAddContentCode()
                                    }
                                    .setNegativeButton(R.string.global_cancel) { _: DialogInterface?, _: Int ->
                                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionRemoveAddContentCode()
                                    }
                                    .show()
                            }
                        }

                        // 統計
                        FirebaseAnalyticsController.addContentCode(activity, contentCode)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Set in onCreate, and public so other code can overwrite it; checkIfFirstTimeOpen just
     * returns it.
     */
    var firstTimeOpenApp = false
    fun checkIfFirstTimeOpen(): Boolean {
        return firstTimeOpenApp
    }

    /**
     * Always false.
     */
    val enableUsingFlashCard: Boolean
        get() = false

    // 初始化是否設定完成
    fun checkIsTableItemChoiceSet(): Boolean {
        // True once setCurrentPage has shown any tab.
        return -1 != lastTableItemChoice
    }

    enum class EnumTableItemType {
        Video, WebBrowser, Dictionary
    }

    companion object {
        const val TagMainPage = "TagMainPage"

        // tag
        private const val MAIN_PAGE_PAGE_TITLE = "TagPageTitle" // 當前PageTitle的tag name, 透過此tag可以在Fragment中找到儲存的變數.
        /**
         * Each tag is used both when a child fragment is attached and when the getters look it up,
         * so both sides must use the same constant.
         */
        private const val MAIN_PAGE_PAGE_VIDEOS = "TagPageVideos" // 當前PageVideos的tag name, 透過此tag可以在Fragment中找到儲存的變數.
        private const val MAIN_PAGE_PAGE_WEB_BROWSER = "TagPageWebBrowser" // 當前PageWebBrowser的tag name, 透過此tag可以在Fragment中找到儲存的變數.
        private const val MAIN_PAGE_PAGE_DICTIONARY = "TagPageDictionary" // 當前PageDictionary的tag name, 透過此tag可以在Fragment中找到儲存的變數.
        private const val MAIN_PAGE_POP_CONTENT_CONTROLLER = "TagPopContentController" // 當前PopContentController的tag name, 透過此tag可以在Fragment中找到儲存的變數
    }
}
