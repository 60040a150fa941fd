/*
 * Hosts a stack of pop-up pages layered over the main page; each page is a child fragment inside
 * its own ResizeWithBlurRelativeLayout, appended to the mppccContent container. The open methods
 * build a page and hand it to addFragmentToView, which debounces taps, adds the layer last so it
 * draws on top, and animates it in. removeTopChild pops the last layer when its page allows going
 * back. The action methods walk the layers and forward updates to every page of one type, finding
 * each page by its layer's content id. onViewCreated also consumes the first pending to-do item
 * from the activity, and onCreateView must run before any method that touches the binding.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.AddOnsChoice
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.ExportHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.UnlimitedFlashcardSets
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.WebTranslation
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.channelVideoList.ShowChannelVideoList
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage.FirstChooseLang
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.FlashCardAddFromWoodpecker
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.FlashCardDownload
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.FlashCardMain
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.introduction.Introduction
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login.LoginPageMain
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.privacyStatement.PrivacyStatement
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings.MainPageSettings
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings.MainPageSettingsList
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.testingZone.TestMain
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations.MainPagePopMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutubeMain
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.YoutubePrivacyPolicy
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.PageBookmark
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.PageWebHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.SimpleWebBrowser
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.WebBrowserMenu
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.WebViewList
import com.weltalin.wwatch.customViews.ResizeWithBlurRelativeLayout
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.DictionaryUpdateDoNotShowAgainBinding
import com.weltalin.wwatch.databinding.MainPagePopContentControllerBinding
import com.weltalin.wwatch.datas.to_do.DataToDoChangeLanguage
import com.weltalin.wwatch.datas.to_do.DataToDoSharedUrl
import com.weltalin.wwatch.datas.to_do.DataToDoShortCut
import com.weltalin.wwatch.datas.to_do.DataToDoShowCustomYoutubeList
import com.weltalin.wwatch.datas.to_do.DataToDoShowVideo
import com.weltalin.wwatch.datas.to_do.DataToDoShowYoutubeList
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.globalSettings.GlobalSettings
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Pages in this controller's own layers are looked up through customChildFragmentManager by the id
 * of each layer's content container, never by tag.
 */
class PopContentController : VFragment() {

    companion object {
        const val TagPopContentController = "TagPopContentController"
        /**
         * Debounce window in milliseconds for addFragmentToView. With lastClickTime at 10000, a
         * checked open at 10400 is dropped because 10000 + 500 > 10400. One at 10500 goes through,
         * because 10500 is not greater than 10500.
         */
        const val AVOID_CLICK_TIME: Int = 500
    }

    /**
     * Assigned in onCreateView. Until then any access throws UninitializedPropertyAccessException,
     * which removeTopChild and several action methods catch; they then return false or do nothing.
     */
    private lateinit var mainPagePopContentControllerBinding: MainPagePopContentControllerBinding
    /**
     * Input for the MainPagePopMsg page. openPopMsg overwrites all four fields on every call,
     * before it adds or refreshes that page.
     */
    var mainPagePopMsgViewModel = MainPagePopMsgViewModel()
    /**
     * Input for the dictionary detail pages. Each openShowDictionaryData overload sets only its
     * own field, so the other two keep whatever an earlier call stored.
     */
    var showDictionaryDataViewModel = ShowDictionaryDataViewModel()
    /**
     * Wall-clock milliseconds of the last page accepted by addFragmentToView, set even for pages
     * opened without the time check. Because it starts at 0, the first page always passes, since
     * the current time is far beyond 500.
     */
    var lastClickTime = 0L

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and no parent; the root is handed back
        // below as this fragment's view.
        mainPagePopContentControllerBinding = MainPagePopContentControllerBinding.inflate(layoutInflater)

        // The loading overlay fragment is attached once here. After that, showLoadingBackground
        // and hideLoadingBackground only change its visibility.
        replaceChildFragment(mainPagePopContentControllerBinding.mppcLoadingBackground.id, LoadingBackground(), "TagLoadingBackground")
        mainPagePopContentControllerBinding.mppcLoadingBackground.visibility = View.GONE

        // The snackbar anchor starts hidden. showSnakeBar reads a VISIBLE anchor as a snackbar
        // already on screen, so the anchor must begin GONE for the first snackbar to appear.
        mainPagePopContentControllerBinding.mppccSneakBar.visibility = View.GONE

        return mainPagePopContentControllerBinding.root
    }

    /**
     * Only the first pending to-do item is read. Each branch that acts on it clears the whole
     * to-do list, so any later items are dropped. A shortcut string that matches no case acts on
     * nothing and leaves the list as it is. The dictionary update check in the last branch runs
     * only when the first item is none of the handled types, including when there is no item or no
     * activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tmpDataToDo = mActivity?.toDoListController?.getFirstItem()
        if (tmpDataToDo is DataToDoChangeLanguage) {
            // Choice 0 is passed to the first-language page, reached through the main page's pop
            // content controller.
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openFirstChooseLanguage(0)
            mActivity?.toDoListController?.clear()
        } else if (tmpDataToDo is DataToDoShowYoutubeList) {
            // The to-do's channel id becomes owningAssetId, with asset type "Channel". Both the
            // category bar and the search bar are hidden.
            openChannelVideoPage("", tmpDataToDo.channelID, "", "",
                    "", "Channel", "", "", isShowCategory = false, isShowSearch = false)
            mActivity?.toDoListController?.clear()
        } else if (tmpDataToDo is DataToDoShowVideo) {
            // The to-do's seconds value is handed on to the player as its start position.
            openYoutubeWithVideoID(tmpDataToDo.videoID, tmpDataToDo.seconds)
            mActivity?.toDoListController?.clear()
        } else if (tmpDataToDo is DataToDoShowCustomYoutubeList) {
            // Opens the same list page as for DataToDoShowYoutubeList, but with asset type
            // "CustomVideoV".
            openChannelVideoPage("", tmpDataToDo.channelID, "", "",
                    "", "CustomVideoV", "", "", isShowCategory = false, isShowSearch = false)
            mActivity?.toDoListController?.clear()
        } else if (tmpDataToDo is DataToDoSharedUrl) {
            // If a video id can be pulled out of the shared URL, the player opens it with second
            // -1. An empty id instead switches the main page to page 1 with the URL; that is the
            // same page index the bookmark and web-history shortcuts select.
            val tmpVideoId = CommonMethods.getVideoIdFromYoutube(tmpDataToDo.sharedUrl)
            if (tmpVideoId.isEmpty()) {
                WWatchFragmentController.getMainPage(mActivity)?.setCurrentPage(1, tmpDataToDo.sharedUrl)
            } else {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openYoutubeWithVideoID(tmpVideoId, -1)
            }
            mActivity?.toDoListController?.clear()
        } else if (tmpDataToDo is DataToDoShortCut) {
            // An unknown shortcut string matches no branch of this when, so no page opens and the
            // list is not cleared.
            when (tmpDataToDo.shortCut) {
                "ShortcutWordHistory" -> {
                    // Word history is shown by selecting main page index 2 alone, with no pop-up.
                    WWatchFragmentController.getMainPage(mActivity)?.setCurrentPage(2)
                    mActivity?.toDoListController?.clear()
                }
                "ShortcutBookmarks" -> {
                    // Page 1 is selected first and the bookmarks pop-up is stacked afterwards. The
                    // web-history shortcut below follows the same order.
                    WWatchFragmentController.getMainPage(mActivity)?.setCurrentPage(1)
                    openBookmarks()
                    mActivity?.toDoListController?.clear()
                }
                "ShortcutWebHistory" -> {
                    WWatchFragmentController.getMainPage(mActivity)?.setCurrentPage(1)
                    openWebHistory()
                    mActivity?.toDoListController?.clear()
                }
            }
        } else {
            // The update prompt appears only when some dictionary needs an update and the current
            // dictionary packet JSON differs from the one saved under LastDictionaryJson. That
            // JSON is saved on Update, or on Cancel with the box ticked, and the prompt then stays
            // away until the packet JSON changes.
            if (mActivity != null) {
                if (DictStatusInfoController.getInstance(mActivity!!).checkAllDictionaryIfNeedUpdate()) {
                    val tmpJson = mActivity?.packetController?.packetDictionary?.selfJson
                    if (tmpJson != null
                            && tmpJson != LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LastDictionaryJson)
                    ) {
                        // A local copy gives the dialog builder a non-null context.
                        val tmpAcitivty = mActivity
                        if (tmpAcitivty != null) {
                            val dictionaryUpdateDoNotShowAgainBinding = DictionaryUpdateDoNotShowAgainBinding.inflate(layoutInflater)
                            // Tapping the text toggles the checkbox, so the whole line acts as the
                            // box's label.
                            dictionaryUpdateDoNotShowAgainBinding.dudnsaText.setOnClickListener {
                                dictionaryUpdateDoNotShowAgainBinding.dudnsaCheckbox.isChecked = !dictionaryUpdateDoNotShowAgainBinding.dudnsaCheckbox.isChecked
                            }
                            MaterialAlertDialogBuilder(tmpAcitivty, R.style.WoodpeckerMaterialAlertDialog)
                                    .setTitle(R.string.dictionary_update_title)
                                    .setMessage(R.string.dictionary_update_message)
                                    .setView(dictionaryUpdateDoNotShowAgainBinding.root)
                                    .setPositiveButton(R.string.global_update) { _, _ ->
                                        LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LastDictionaryJson, tmpJson)
                                        // The JSON is saved before the update starts, so the saved
                                        // and current JSON now match and the prompt does not
                                        // return for this packet.
                                        mActivity!!.updateDictionaries()
                                    }
                                    .setNegativeButton(R.string.global_cancel) { _, _ ->
                                        if (dictionaryUpdateDoNotShowAgainBinding.dudnsaCheckbox.isChecked) {
                                            // Cancel with the box unticked saves nothing. The
                                            // prompt then shows again on the next onViewCreated
                                            // while the JSON still differs.
                                            LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LastDictionaryJson, tmpJson)
                                        }
                                    }
                                    .show()
                        }
                    }
                }
            }
        }

        // Runs after every branch above. A null main page also makes the comparison true, but the
        // safe call then turns setCurrentPage into a no-op. Otherwise page 0 is chosen whenever
        // checkIsTableItemChoiceSet returns false, even after a branch above picked page 1 or 2.
        if (true != WWatchFragmentController.getMainPage(mActivity)?.checkIsTableItemChoiceSet()) {
            WWatchFragmentController.getMainPage(mActivity)?.setCurrentPage(0)
        }
    }


    /**
     * Parses the server reply for the learning language and opens the player on the first asset
     * only, passing that asset's own JSON; any further assets are ignored. An empty asset list
     * does nothing at all: no message, no player and no to-do clearing.
     */
    private fun requestVideo(learnLanguage: String, result: String, second: Int, startSubtitlePos: Int = -1) {
        val tmpPacket = PacketChooseChannelVideo()
        tmpPacket.setData(learnLanguage, result)
        if (tmpPacket.assets.isNotEmpty()) {
            val tmpAssetsVideo = tmpPacket.assets[0] as PacketChooseChannelVideo.AssetsVideo?
            if (tmpAssetsVideo != null) {
                openYoutube(tmpAssetsVideo.selfJson, second, startSubtitlePos)
                // The to-do list is cleared only once a video has actually been handed to the
                // player.
                mActivity!!.toDoListController?.clear()
            }
        }
    }


    /**
     * ShowChannelVideoList.newInstance takes assetTypesData as its second argument, not sixth as
     * here. A new parameter must therefore be added to both lists in matching places.
     * resultsPerPage defaults to an empty string.
     */
    fun openChannelVideoPage(title: String, owningAssetId: String, mainCategory: String, childCategory: String,
                             regionCode: String, assetTypesData: String, orderCriteria: String, q: String,
                             isShowCategory: Boolean, isShowSearch: Boolean, resultsPerPage: String = "") {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                ShowChannelVideoList.newInstance(title, assetTypesData, owningAssetId, mainCategory, childCategory,
                        regionCode, orderCriteria, q, isShowCategory, isShowSearch, resultsPerPage),
                "TagShowChannelVideoList", true)
    }

    /**
     * A null event is ignored. The event's category maps to mainCategory and its assetType to
     * assetTypesData. On this path the category and search bars are always hidden.
     */
    fun openChannelVideoPage(title: String, eventJsonChooseChannelVideo: EventJsonChooseChannelVideo?) {
        if (eventJsonChooseChannelVideo == null)
            return
        openChannelVideoPage(title = title, owningAssetId = eventJsonChooseChannelVideo.owningAssetId, mainCategory = eventJsonChooseChannelVideo.category,
                childCategory = eventJsonChooseChannelVideo.childCategory, regionCode = eventJsonChooseChannelVideo.regionCode,
                assetTypesData = eventJsonChooseChannelVideo.assetType, orderCriteria = eventJsonChooseChannelVideo.orderCriteria,
                q = eventJsonChooseChannelVideo.q, isShowCategory = false, isShowSearch = false,
                resultsPerPage = eventJsonChooseChannelVideo.resultsPerPage)
    }


    /**
     * Returns true if any layer holds a player, not only the top one. Each child is cast to
     * ResizeWithBlurRelativeLayout, which relies on addFragmentToView adding only such layers to
     * mppccContent.
     */
    fun checkYoutubeOpen(): Boolean {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            // A layer's page is found by its content container id, the id handed to
            // replaceChildFragment when the layer was built.
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageWatchYoutubeMain) {
                return true
            }
        }
        return false
    }

    /**
     * The player opens only when checkCanOpenWebView returns true. Any other result shows a dialog
     * with the dictionary downloading and wait texts instead, and the player is not queued to open
     * later.
     */
    fun openYoutube(jsonVideo: String, second: Int = -1, startSubtitlePos: Int = -1) {
        if (mActivity != null && true == mActivity!!.checkCanOpenWebView()) {
            addFragmentToView(EnumAnimationType.TranslationDownTop, EnumLayoutType.Normal,
                    MainPageWatchYoutubeMain.newInstance(jsonVideo, second, startSubtitlePos),
                    "TagMainPageWatchYoutubeMain", true)
        } else {
            if (mActivity != null) {
                // The OK button only closes the dialog.
                val tmpDialogBuilder = MaterialAlertDialogBuilder(mActivity!!, R.style.WoodpeckerMaterialAlertDialog)
                tmpDialogBuilder.setTitle(mActivity?.getString(R.string.dictionary_download_downloading))
                        .setMessage(mActivity?.getString(R.string.dictionary_download_wait))
                        .setPositiveButton(R.string.global_ok) { _, _ -> }
                        .show()
            }
        }
    }

    /**
     * Uses the same gate and dialog as openYoutube. It builds a one-video query from the saved
     * known and learning languages and the ShowTCDisableSC flag. The query is fetched from the
     * channel server on a worker thread, and the reply goes to requestVideo on the main thread.
     */
    fun openYoutubeWithVideoID(videoID: String, second: Int, startSubtitlePos: Int = -1) {
        if (mActivity != null && true == mActivity!!.checkCanOpenWebView()) {
            val tmpCommonHeader = LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.LangKnownLanguage)
            val tmpLearningHeader = LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.LangLearningLanguage)
            val tmpShowTCDisableSC = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!, LocalUserInfo.EnumSaveName.ShowTCDisableSC)
            val tmpPacketChooseChannelVideo = EventJsonChooseChannelVideo("Video", tmpCommonHeader, tmpLearningHeader, tmpShowTCDisableSC)
            tmpPacketChooseChannelVideo.addAssetIds(videoID)
            // Holds only the path and query. The channel server base URL is put in front on the
            // worker thread.
            val szChosenWebSiteAddress = tmpPacketChooseChannelVideo.requestWithSearchString

            // Network calls cannot run on the Android main thread, so each call creates a new
            // single-thread executor for the request. A handler on the main looper brings the
            // reply back for the fragment work.
            val service: ExecutorService = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())

            service.execute {
                val tmpBuilder = OkHttpClient().newBuilder()
                // Stays empty if the call throws IOException. The empty string still goes to
                // requestVideo, which opens the player only if the packet parses an asset from it.
                var szResponse = ""
                val szFullUrl = GlobalSettings.channelServerUrl + szChosenWebSiteAddress
                LogController.printLog("szChosenWebSiteAddress = $szFullUrl")

                // The full URL is parsed by OkHttp's HttpUrl and turned back into a string, giving
                // its encoded, normalized form before the custom headers are added.
                val tmpRequest = AndroidMethods.getRequestWithCustomHeader(mActivity!!.applicationContext, szFullUrl.toHttpUrlOrNull()!!.newBuilder().build().toString(), true)
                        .build()
                val tmpClient = tmpBuilder.build()
                try {
                    // execute blocks this worker thread until the reply arrives. A null body
                    // becomes an empty string, and the response is closed once its body has been
                    // read.
                    val tmpResponse = tmpClient.newCall(tmpRequest).execute()
                    szResponse = tmpResponse.body?.string() ?: ""
                    tmpResponse.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                // Posted to the main looper because requestVideo adds a fragment and clears the
                // to-do list.
                handler.post {
                    // The server reply for an unknown video is an empty asset list with
                    // totalResults 0. In that case a one-asset reply is built by hand from
                    // videoID and a subtitle in the learning language, with resultsPerPage 16, so
                    // the player still opens and the video is kept in the history.
                    if (szResponse.contains(Regex("""\{"page":0,"assets":\[\],"resultsPerPage":[\d]+,"totalResults":0\}"""))) {
                        // The learning language header fills the subtitle language. With
                        // underscores turned into hyphens it also fills languageCode, so a header
                        // "zh_TW" gives "zh-TW".
                        requestVideo(tmpLearningHeader, """{"page":0,"assets":[{"id"=""" + "\"" + videoID + "\"" + ""","assetType":"Video","subtitles":[{"language":"$tmpLearningHeader","languageCode":"${tmpLearningHeader.replace('_', '-')}"}]}],"resultsPerPage":16,"totalResults":0}""", second, startSubtitlePos)
                    } else {
                        requestVideo(tmpLearningHeader, szResponse, second, startSubtitlePos)
                    }
                }
            }
        } else {
            if (mActivity != null) {
                val tmpDialogBuilder = MaterialAlertDialogBuilder(mActivity!!, R.style.WoodpeckerMaterialAlertDialog)
                tmpDialogBuilder.setTitle(mActivity?.getString(R.string.dictionary_download_downloading))
                        .setMessage(mActivity?.getString(R.string.dictionary_download_wait))
                        .setPositiveButton(R.string.global_ok) { _, _ -> }
                        .show()
            }
        }
    }


    /**
     * Walks from the top down so that removing a layer does not shift the indices still to be
     * visited. Every player layer is removed, not only the top one, and only its view is taken
     * out; unlike removeTopChild, removeVideo is not called first.
     */
    fun actionRemoveYoutubeView() {
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)
            if (tmpFragment is MainPageWatchYoutubeMain) {
                mainPagePopContentControllerBinding.mppccContent.removeView(tmpClass)
            }
        }
    }


    /**
     * Slides up from the bottom edge as a full, unblurred layer.
     */
    fun openWebViewList() {
        //显示当前的网页列表
        addFragmentToView(EnumAnimationType.TranslationDownTop, EnumLayoutType.Normal,
                WebViewList(), "TagWebViewList", true)
    }

    fun openWebBrowserMore() {
        //显示更多菜单
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                WebBrowserMenu(), "TagWebBrowserMore", true)
    }

    fun openBookmarks() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                PageBookmark(), "TagPageBookmark", true)
    }

    /**
     * Uses the same tag, "TagPageBookmark", as openBookmarks. This class finds its layers by
     * container id, not by tag.
     */
    fun openWebHistory() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                PageWebHistory(), "TagPageBookmark", true)
    }

    /**
     * Each overload ignores null, stores its argument in showDictionaryDataViewModel and slides a
     * page in from the right. The field is set before addFragmentToView runs, so even when the 500
     * ms check drops the page, the view model already holds the new value.
     */
    fun openShowDictionaryData(targetData: SubtitleController.SqlDataContent.TargetData?) {
        if (targetData == null)
            return
        showDictionaryDataViewModel.targetData = targetData
        addFragmentToView(EnumAnimationType.TranslationRightLeft, EnumLayoutType.Normal,
                ShowDictionaryData(), "TagShowDictionaryData", true)
    }

    /**
     * Card items open ShowDictionaryDataDownload rather than ShowDictionaryData.
     */
    fun openShowDictionaryData(itemsCards: PacketFlashCardSet.ItemsCards?) {
        if (itemsCards == null)
            return
        showDictionaryDataViewModel.itemsCards = itemsCards
        addFragmentToView(EnumAnimationType.TranslationRightLeft, EnumLayoutType.Normal,
                ShowDictionaryDataDownload(), "TagShowDictionaryDataDownload", true)
    }

    /**
     * Video items open ShowDictionaryDataVideo.
     */
    fun openShowDictionaryData(itemsVideo: PacketFlashCardSet.ItemsVideo?) {
        if (itemsVideo == null)
            return
        showDictionaryDataViewModel.itemsVideo = itemsVideo
        addFragmentToView(EnumAnimationType.TranslationRightLeft, EnumLayoutType.Normal,
                ShowDictionaryDataVideo(), "TagShowDictionaryDataVideo", true)
    }


    /**
     * The search page grows from scale 0 to full size.
     */
    fun openSearchDictionary() {
        addFragmentToView(EnumAnimationType.Scale, EnumLayoutType.Normal,
                SearchFromDictionary(), "TagSearchFromDictionary", true)
    }


    /**
     * Settings open as a blurred, auto-sized layer, with action forwarded to
     * MainPageSettings.newInstance.
     */
    fun openSettings(action: String) {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                MainPageSettings.newInstance(action), "TagMainPageSettings", true)
    }

    fun openIntroduction(isShowAll: Boolean) {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                Introduction(), "TagIntroduction", true)
    }

    /**
     * choice is forwarded to FirstChooseLang.newInstance; onViewCreated passes 0.
     */
    fun openFirstChooseLanguage(choice: Int) {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                FirstChooseLang.newInstance(choice), "TagFirstChooseLang", true)
    }

    fun openLoginPage() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                LoginPageMain(), "TagLoginPageMain", true)
    }

    /**
     * A null or empty URL is ignored before the web view gate, which then works as in openYoutube.
     */
    fun openWebBrowser(url: String?) {
        if (url.isNullOrEmpty())
            return
        if (mActivity != null && true == mActivity!!.checkCanOpenWebView()) {
            addFragmentToView(EnumAnimationType.TranslationDownTop, EnumLayoutType.Normal,
                    SimpleWebBrowser.newInstance(url), "TagSimpleWebBrowser", true)
        } else {
            if (mActivity != null) {
                val tmpDialogBuilder = MaterialAlertDialogBuilder(mActivity!!, R.style.WoodpeckerMaterialAlertDialog)
                tmpDialogBuilder.setTitle(mActivity?.getString(R.string.dictionary_download_downloading))
                        .setMessage(mActivity?.getString(R.string.dictionary_download_wait))
                        .setPositiveButton(R.string.global_ok) { _, _ -> }
                        .show()
            }
        }
    }

    /**
     * Fills the view model first. If the top layer is already a MainPagePopMsg, that page is
     * reused through showPopMsg; a pop message lower in the stack does not count, and a new one is
     * added without animation. Reuse bypasses addFragmentToView, and with it the 500 ms check.
     */
    fun openPopMsg(listData: ArrayList<SubtitleController.SqlDataContent.TargetData>, textHeight: Int, touchRawX: Int, touchRawY: Int) {
        mainPagePopMsgViewModel.listData = listData
        mainPagePopMsgViewModel.textHeight = textHeight
        mainPagePopMsgViewModel.touchRawX = touchRawX
        mainPagePopMsgViewModel.touchRawY = touchRawY
        val tmpTopFragment = getTopChild()
        if (tmpTopFragment is MainPagePopMsg) {
            tmpTopFragment.showPopMsg()
        } else {
            addFragmentToView(EnumAnimationType.None, EnumLayoutType.Normal,
                    MainPagePopMsg(), "TagMainPagePopMsg", true)
        }
    }


    fun openAddOnsExportHistory() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                ExportHistory(), "TagExportHistory", true)
    }

    fun openAddOnsWebBrowser() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                WebTranslation(), "TagWebTranslation", true)
    }

    /**
     * The choice page opens only when the main page reports enableUsingFlashCard as false. A value
     * of true, or no main page at all, opens the unlimited flashcard sets page.
     */
    fun openAddonsChoiceDependsOnFlashCard() {
        if (WWatchFragmentController.getMainPage(mActivity)?.enableUsingFlashCard == false) {
            openAddonsChoice()
        } else {
            openAddOnsUnlimitedFlashcardSets()
        }
    }

    fun openAddOnsUnlimitedFlashcardSets() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                UnlimitedFlashcardSets(), "TagUnlimitedFlashcardSets", true)
    }

    private fun openAddonsChoice() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                AddOnsChoice(), "TagAddOnsChoice", true)
    }

    /**
     * Opened without the 500 ms check, so it appears even right after another page. It still
     * resets lastClickTime, so a checked open within the next 500 ms is dropped.
     */
    fun openYoutubePrivacyPolicy() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                YoutubePrivacyPolicy(), "TagYoutubePrivacyPolicy", false)
    }

    /**
     * Also skips the time check, as openYoutubePrivacyPolicy does.
     */
    fun openPrivacyStatement() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.BlurWithAutoSize,
                PrivacyStatement(), "TagPrivacyStatement", false)
    }

    /**
     * type and id are passed to FlashCardMain.newInstance unchanged.
     */
    fun openFlashCard(type: Int, id: Long) {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                FlashCardMain.newInstance(type, id), "TagFlashCardMain", true)
    }

    fun openFlashCardAddFromWoodpecker() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                FlashCardAddFromWoodpecker(), "TagFlashCardAddFromWoodpecker", true)
    }

    fun openFlashCardDownload(title: String, downloadID: Int) {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                FlashCardDownload.newInstance(title, downloadID), "TagFlashCardDownload", true)
    }

    fun openTestMain() {
        addFragmentToView(EnumAnimationType.Alpha, EnumLayoutType.Normal,
                TestMain(), "TagTestMain", true)
    }

    /**
     * Normal builds the layer with false as the second constructor argument, BlurWithAutoSize with
     * true.
     */
    private enum class EnumLayoutType {
        Normal, BlurWithAutoSize
    }

    /**
     * Every type except None first puts the hidden layer in a start state (offset, transparent or
     * at zero scale) and then animates it back to rest.
     */
    private enum class EnumAnimationType {
        None, Alpha, TranslationDownTop, TranslationRightLeft, Scale
    }

    /**
     * Every open method above adds its page through this method, except openPopMsg when it reuses
     * the top page. The time check runs first, then the activity check, and lastClickTime is set
     * only once both pass. The new layer is added last to mppccContent, so it draws above the
     * others and becomes what getTopChild and removeTopChild see.
     */
    private fun addFragmentToView(
            enumAnimationType: EnumAnimationType, enumLayoutType: EnumLayoutType, fragment: VFragment, tag: String, isNeedTimeCheck: Boolean
    ) {
        if (isNeedTimeCheck && lastClickTime + AVOID_CLICK_TIME > System.currentTimeMillis()) {
            LogController.printLog("PopContentController addFragmentToView no")
            return
        }
        // Without an activity the layer cannot be built, and lastClickTime stays unchanged.
        if (mActivity == null)
            return
        LogController.printLog("PopContentController addFragmentToView yes")
        lastClickTime = System.currentTimeMillis()
        val tmpLayout: ResizeWithBlurRelativeLayout = when (enumLayoutType) {
            EnumLayoutType.Normal -> {
                ResizeWithBlurRelativeLayout(mActivity!!, false)
            }
            EnumLayoutType.BlurWithAutoSize -> {
                ResizeWithBlurRelativeLayout(mActivity!!, true)
            }
        }

        // Kept invisible until the posted animation sets its start state, so it never shows a
        // frame at its final position.
        tmpLayout.visibility = View.INVISIBLE
        // The page goes into the layer's content container before the layer joins the view tree.
        // Later lookups find the page by that container id.
        replaceChildFragment(tmpLayout.content.id, fragment, tag)
        mainPagePopContentControllerBinding.mppccContent.addView(tmpLayout)

        // Posted so that the animation starts after the layer has been added. The sliding and
        // scaling cases post once more, so the layer has been measured and its width or height is
        // known.
        mainPagePopContentControllerBinding.mppccContent.post {
            when (enumAnimationType) {
                EnumAnimationType.None -> {
                    tmpLayout.visibility = View.VISIBLE
                }
                EnumAnimationType.Alpha -> {
                    tmpLayout.alpha = 0f
                    tmpLayout.visibility = View.VISIBLE
                    // setListener(null) clears any listener left on the view's reusable
                    // ViewPropertyAnimator by an earlier animation.
                    tmpLayout.animate().alpha(1f).setListener(null)
                }
                EnumAnimationType.TranslationDownTop -> {
                    tmpLayout.post {
                        // Starts exactly one own height below its rest position. With a height of
                        // 1200 px it begins at translationY 1200 and moves up to 0.
                        tmpLayout.translationY = tmpLayout.height.toFloat()
                        tmpLayout.visibility = View.VISIBLE
                        tmpLayout.animate().translationY(0f).setListener(null)
                    }
                }
                EnumAnimationType.TranslationRightLeft -> {
                    tmpLayout.post {
                        // A layer 1080 px wide starts 1080 px to the right and slides left to 0.
                        tmpLayout.translationX = tmpLayout.width.toFloat()

                        tmpLayout.visibility = View.VISIBLE
                        tmpLayout.animate().translationX(0f).setListener(null)
                    }
                }
                EnumAnimationType.Scale -> {
                    tmpLayout.post {
                        tmpLayout.scaleX = 0f
                        tmpLayout.scaleY = 0f

                        tmpLayout.visibility = View.VISIBLE
                        tmpLayout.animate().scaleX(1f).scaleY(1f).setListener(null)
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard, then pops the top layer if its page allows going back. Returns true only
     * when a layer was removed. An empty stack, a page that refuses, or no page found returns
     * false, unless isIgnoreCheckGoBack forces the removal. Called before onCreateView, it returns
     * false through the caught exception.
     */
    fun removeTopChild(isIgnoreCheckGoBack: Boolean = false): Boolean {
        try {
            SystemMethods.hideKeyboard(mainPagePopContentControllerBinding.root)
            if (mainPagePopContentControllerBinding.mppccContent.childCount == 0) {
                return false
            }
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent
                    .getChildAt(mainPagePopContentControllerBinding.mppccContent.childCount - 1) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id) as VFragment?

            if (isIgnoreCheckGoBack || (tmpFragment != null && true == tmpFragment.checkIfCanGoBack())) {
                // Cleanup hooks run before the view is removed: the player drops its video, and
                // settings may refresh the home page.
                if (tmpFragment is MainPageWatchYoutubeMain) {
                    tmpFragment.removeVideo()
                } else if (tmpFragment is MainPageSettings) {
                    tmpFragment.updateHomePageIfNeed()
                }
                mainPagePopContentControllerBinding.mppccContent.removeView(tmpClass)
                return true
            }
        } catch (ex: UninitializedPropertyAccessException) {
            return false
        } catch (ex: NullPointerException) {
            return false
        }
        return false
    }


    /**
     * Does nothing while the anchor is VISIBLE, which means another snackbar from this method is
     * up, or when desc is null or empty. An action is added only when both actionDesc and listener
     * are given. Its text color is color if set, otherwise colorInvisible when an activity exists,
     * otherwise the default.
     */
    fun showSnakeBar(desc: String?, actionDesc: String = "", listener: View.OnClickListener? = null, color: Int? = null) {
        if (mainPagePopContentControllerBinding.mppccSneakBar.visibility == View.VISIBLE)
            return

        if (desc.isNullOrEmpty())
            return
        val snackBar: Snackbar = Snackbar.make(mainPagePopContentControllerBinding.mppccSneakBar, desc, Snackbar.LENGTH_LONG)
        if (actionDesc.isNotEmpty() && listener != null) {
            if (color == null) {
                if (mActivity == null) {
                    snackBar.setAction(actionDesc, listener)
                } else {
                    snackBar.setAction(actionDesc, listener).setActionTextColor(AndroidMethods.getColor(mActivity!!, R.color.colorInvisible))
                }
            } else {
                snackBar.setAction(actionDesc, listener).setActionTextColor(color)
            }
        }

        // These callbacks keep the anchor's visibility in step with the snackbar, which is what
        // the busy check above reads.
        snackBar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar) {
                super.onShown(sb)
                mainPagePopContentControllerBinding.mppccSneakBar.visibility = View.VISIBLE
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                mainPagePopContentControllerBinding.mppccSneakBar.visibility = View.GONE
            }
        })

        snackBar.show()
    }

    /**
     * Also uses LENGTH_LONG and adds no callback. This snackbar therefore never sets the anchor
     * VISIBLE, and neither method's busy check sees it.
     */
    fun showSnakeBarShort(desc: String?) {
        if (mainPagePopContentControllerBinding.mppccSneakBar.visibility == View.VISIBLE)
            return

        if (desc.isNullOrEmpty())
            return
        val snakeBar: Snackbar = Snackbar.make(mainPagePopContentControllerBinding.mppccSneakBar, desc, Snackbar.LENGTH_LONG)
        snakeBar.show()
    }

    /**
     * Returns true if any layer holds a settings page, not only the top one.
     */
    fun checkSettingsOpen(): Boolean {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                return true
            }
        }
        return false
    }

    /**
     * Visits every layer and calls the method on each MainPageSettings found, as the other
     * settings actions below do; with no settings page open it does nothing.
     */
    fun actionUpdateChosenLanguage() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.updateChosenLanguage()
            }
        }
    }

    fun actionUpdateSeeAlso() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.updateSeeAlso()
            }
        }
    }

    fun actionUpdateLoginText() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.updateLoginText()
            }
        }
    }

    fun actionClickAddContentCode() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.clickAddContentCode()
            }
        }
    }

    fun actionRemoveAddContentCode() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.removeAddContentCode()
            }
        }
    }

    /**
     * Forwards download progress to every settings page. An uninitialized binding only prints a
     * stack trace.
     */
    fun actionUpdateSettingsProgressBar(referenceName: String, nowState: Int, downloadByteSoFar: Int, downloadByteTotal: Int) {
        try {
            for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
                val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
                val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

                if (tmpFragment is MainPageSettings) {
                    tmpFragment.updateProgressData(referenceName, nowState, downloadByteSoFar, downloadByteTotal)
                }
            }
        } catch (ex: UninitializedPropertyAccessException) {
            ex.printStackTrace()
        }
    }

    fun actionChangeTitleSettings() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.changeTitleSettings()
            }
        }
    }

    fun actionClickLogout() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                // Calls clickLogout with false on each settings page.
                tmpFragment.clickLogout(false)
            }
        }
    }

    fun actionRemoveAccountSettingsPage() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.removeAccountSettingsPage()
            }
        }
    }

    /**
     * Walks from the top down, unlike most settings actions; the order matters only when more than
     * one settings page is stacked.
     */
    fun actionUpdateSettingsPromotionStatus(success: Boolean) {
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.updatePromotionStatus(success)
            }
        }
    }

    /**
     * Also walks from the top down.
     */
    fun actionUpdateSettingsUpdateTcShowScVideoVisibility() {
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is MainPageSettings) {
                tmpFragment.updateTcShowScVideoVisibility()
            }
        }
    }


    /**
     * Uses the same pattern for every SearchFromDictionary page.
     */
    fun actionUpdateSearchDictionaryDefinitions() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is SearchFromDictionary) {
                tmpFragment.changeDefinitions()
            }
        }
    }

    /**
     * Before onCreateView, the caught exception is dropped silently.
     */
    fun actionUpdateSearchDictionaryProgressBar(referenceName: String, nowState: Int, downloadByteSoFar: Int, downloadByteTotal: Int) {
        try {
            for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
                val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
                val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

                if (tmpFragment is SearchFromDictionary) {
                    tmpFragment.updateProgress(referenceName, nowState, downloadByteSoFar, downloadByteTotal)
                }
            }
        } catch (ex: UninitializedPropertyAccessException) {
        }
    }

    fun actionCheckDownloadViewVisibility() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is SearchFromDictionary) {
                tmpFragment.checkDownloadViewVisibility()
            }
        }
    }

    /**
     * Only the topmost pop-up browser's WebContainer is cleared. It returns true if one was found.
     */
    fun actionWebBrowserClearHighLight(): Boolean {
        // Walking from the top down, it stops at the first browser, so lower browsers keep their
        // highlight. It returns true even when that browser's fragWebContainer is null.
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is SimpleWebBrowser) {
                tmpFragment.fragWebContainer?.clearHighLight()
                return true
            }
        }
        return false
    }

    /**
     * Hides only the topmost MainPagePopMsg and returns true. It returns false when none is
     * stacked or the binding is not set yet.
     */
    fun actionYoutubeHidePopMsg(): Boolean {
        try {
            for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
                val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
                val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

                if (tmpFragment is MainPagePopMsg) {
                    tmpFragment.hidePopMsg()
                    return true
                }
            }
        }catch (ex: UninitializedPropertyAccessException){
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Each ExportHistory layer is updated, and the settings list row is also updated with status
     * alone, whether or not such a layer was found.
     */
    fun actionUpdateAddOnsExportHistory(status: String, isBought: Boolean) {
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is ExportHistory) {
                tmpFragment.changeBuyButtonType(status, isBought)
            }
        }
        getSettingsList()?.updateAddOnsExportHistory(status)
    }


    /**
     * Works as for export history, with WebTranslation layers and the web browser row.
     */
    fun actionUpdateAddOnsWebBrowser(status: String, isBought: Boolean) {
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment is WebTranslation) {
                tmpFragment.changeBuyButtonType(status, isBought)
            }
        }
        getSettingsList()?.updateAddOnsWebBrowser(status)
    }

    /** The list page of the open settings page, which shows each add-on's status too. */
    private fun getSettingsList() = WWatchFragmentController.getMainPageSettings(mActivity)?.customChildFragmentManager
            ?.findFragmentByTag(MainPageSettingsList.TagMainPageSettingsList) as? MainPageSettingsList

    /**
     * Unlike the two add-on actions above, this one does not update the settings list.
     */
    fun actionUpdateAddOnsUnlimitedFlashcards(title: String, isBought: Boolean) {
        for (i in mainPagePopContentControllerBinding.mppccContent.childCount - 1 downTo 0) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            when (tmpFragment) {
                is UnlimitedFlashcardSets -> tmpFragment.changeBuyButtonType(title, isBought)
            }
        }
    }

    /**
     * Refreshes every stacked pop message, not only the top one.
     */
    fun actionUpdatePopBoxProgressBar() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            when (tmpFragment) {
                is MainPagePopMsg -> tmpFragment.refreshPopMsg()
            }
        }
    }

    /**
     * A null page passes the if, but the safe cast then gives null, so only PageBookmark layers
     * get the call. An uninitialized binding is ignored silently.
     */
    fun actionUpdateBookmarkNews() {
        try {
            for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
                val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
                val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

                if (tmpFragment == null || tmpFragment is PageBookmark) {
                    (tmpFragment as? PageBookmark)?.updateBookmarkNews()
                }
            }
        } catch (ex: UninitializedPropertyAccessException) {
        }
    }

    /**
     * Uses the same filter as actionUpdateBookmarkNews; here the caught exception prints a stack
     * trace.
     */
    fun actionUpdateBookmarkLearning() {
        try {
            for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
                val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
                val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

                if (tmpFragment == null || tmpFragment is PageBookmark) {
                    (tmpFragment as? PageBookmark)?.updateBookmarkLearning()
                }
            }
        } catch (ex: UninitializedPropertyAccessException) {
            ex.printStackTrace()
        }
    }

    /**
     * Has no try block, so calling it before onCreateView throws.
     */
    fun actionUpdateBookmarkWebSite() {
        for (i in 0 until mainPagePopContentControllerBinding.mppccContent.childCount) {
            val tmpClass: ResizeWithBlurRelativeLayout = mainPagePopContentControllerBinding.mppccContent.getChildAt(i) as ResizeWithBlurRelativeLayout
            val tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)

            if (tmpFragment == null || tmpFragment is PageBookmark) {
                (tmpFragment as? PageBookmark)?.updateBookmarkWebSite()
            }
        }
    }


    /**
     * Returns the page in the last, topmost layer, or null when the stack is empty or no page sits
     * in that layer's container.
     */
    fun getTopChild(): Fragment? {
        if (mainPagePopContentControllerBinding.mppccContent.childCount == 0) {
            return null
        } else {
            val tmpFragment: Fragment?
            val tmpClass: ResizeWithBlurRelativeLayout
            try {
                tmpClass = mainPagePopContentControllerBinding.mppccContent
                        .getChildAt(mainPagePopContentControllerBinding.mppccContent.childCount - 1) as ResizeWithBlurRelativeLayout
            } catch (ex: TypeCastException) {
                return null
            } catch (ex: NullPointerException) {
                return null
            }
            tmpFragment = customChildFragmentManager?.findFragmentById(tmpClass.content.id)
            return tmpFragment
        }
    }

    fun showLoadingBackground() {
        // runOnUiThread lets background work call this method. With no activity, nothing happens.
        mActivity?.runOnUiThread {
            mainPagePopContentControllerBinding.mppcLoadingBackground.visibility = View.VISIBLE
        }
    }

    fun hideLoadingBackground() {
        mActivity?.runOnUiThread {
            mainPagePopContentControllerBinding.mppcLoadingBackground.visibility = View.GONE
        }
    }

    /**
     * A plain holder with no superclass that lives as long as this controller, so its values stay
     * set after the pop message closes.
     */
    class MainPagePopMsgViewModel {
        var listData: ArrayList<SubtitleController.SqlDataContent.TargetData>? = null
        var textHeight: Int = 0
        var touchRawX: Int = 0
        var touchRawY: Int = 0
    }

    /**
     * A plain holder; each openShowDictionaryData overload fills exactly one of its fields for the
     * page it opens.
     */
    class ShowDictionaryDataViewModel {
        var targetData: SubtitleController.SqlDataContent.TargetData? = null
        var itemsCards: PacketFlashCardSet.ItemsCards? = null
        var itemsVideo: PacketFlashCardSet.ItemsVideo? = null
    }
}
