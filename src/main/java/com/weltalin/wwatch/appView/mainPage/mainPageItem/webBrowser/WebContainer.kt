/*
 * Runs an in-app web browser fragment. It keeps a list of pages in listSavedWebPageData, gives
 * each page its own WebViewWithTrans only when that page is first shown, and tracks the visible
 * page with savedWebPageDataPos. The page list is written to shared preferences only when no
 * non-empty default URL was given; with a default URL the fragment shows a single page. A load
 * goes goLoadPage → loadPage (matching video links go to the pop-up controller instead) →
 * goLoadUrl → loadUrlByThread, which attaches the page's WebView and posts loadUrl. Word taps
 * reach JsWebViewReaderInterface on the WebView bridge thread, go as Messages through
 * HandlerJavascript to the main looper, and are handled by accessFromJavascript.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager

import com.google.gson.Gson
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemDataWithUrl
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.SavedWebPageData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.SavedWebPageDataWithWebView
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageWebContainerBinding
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerPromotionCode
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.regex.Pattern

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

class WebContainer : VFragment() {

    companion object {
        /**
         * Bundle key under which newInstance stores the default URL that onCreate reads back.
         */
        private const val BundleDefaultUrl = "BundleDefaultUrl"
        const val TagWebContainer = "TagWebContainer"

        /**
         * `what` codes for HandlerJavascript messages. 0 carries a JavascriptSelectionData from
         * selection(), and 1 carries a JavascriptHighLightData from getHighLightRect().
         */
        const val RUN_JAVASCRIPT_STATE_GET_TEXT = 0
        const val RUN_JAVASCRIPT_STATE_SET_POP_MSG_POS = 1

        /**
         * addNewPage removes index 0 once the list grows past this. With six pages, adding a
         * seventh drops the first entry and its screenshot, which leaves six.
         */
        const val MAX_SAVED_WEB_PAGE_DATA_NUM = 6

        /**
         * A non-empty defaultUrl puts the fragment in single-page mode (see checkDefaultUrl). In
         * that mode the bookmark, page-list and more icons are hidden and the page list is not
         * saved.
         */
        fun newInstance(
            defaultUrl: String
        ): WebContainer {
            val f = WebContainer()
            val bundle = Bundle(1)
            bundle.putString(WebContainer.BundleDefaultUrl, defaultUrl)
            f.arguments = bundle
            return f
        }

        const val REGEXP_GET_VIDEO_ID_FROM_URL = """(https?://)?api\.videoshare.example/v[\d]/assets/share/([\da-zA-Z_]{11})/(?:(?:Video)|(?:YoutubeVideo))(?:/([\d.]+))?"""
    }

    /**
     * Set only when the argument is present, but checkDefaultUrl reads it from onCreate onward, so
     * the fragment must be built through newInstance (an empty string is allowed).
     */
    private lateinit var defaultUrl: String

    private lateinit var mainPageWebContainerBinding: MainPageWebContainerBinding

    /**
     * One client instance is shared by every page's WebView, so its isClearHistory flag applies to
     * whichever WebView finishes loading next.
     */
    private var customWebViewClient: CustomWebViewClient? = null

    private var packetContentProvider: PacketWebDataList? = null

    private var handlerJavascript: HandlerJavascript? = null

    /**
     * Index into listSavedWebPageData of the shown page, set to -1 when the list is empty. Any
     * out-of-range value makes getNowSavedWebPageData return null, so every caller goes through
     * null-safe calls.
     */
    var savedWebPageDataPos = 0
        private set
    /**
     * Each entry holds title, URL, screenshot path and, once shown, its own WebView, so every page
     * keeps its own back/forward history.
     */
    val listSavedWebPageData = ArrayList<SavedWebPageDataWithWebView>()

    /**
     * Created once by openFavicon and reused after that; its container is shown or hidden by
     * openFavicon and closeFavicon.
     */
    var fragChooseWebSiteFromFavicon: ChooseWebSiteFromFavicon? = null
        private set

    /**
     * Sent to the page through enableAnchorLink and returned to scripts by isLinkEnable. After the
     * first finished load it also decides whether link clicks may navigate (see
     * checkIfNeedChangeUrl).
     */
    private var isEnableLink = false

    /**
     * Set to true by the first onPageFinished and never set back to false in this class. From then
     * on, link navigation is blocked unless isEnableLink is true.
     */
    private var isLoadFirstTime = false


    /**
     * Lookup results copied from the SubtitleController in showNoDictionary, then handed to
     * openPopMsg when the highlight rectangle arrives.
     */
    internal val listData = ArrayList<SubtitleController.SqlDataContent.TargetData>()

    val webViewMain: ConstraintLayout
        get() = mainPageWebContainerBinding.mpwcWebViewMain

    val iconMenu: AppCompatImageView
        get() = mainPageWebContainerBinding.mpwcChoiceMore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        arguments?.let {
            it.getString(WebContainer.BundleDefaultUrl)?.let {itStr ->
                defaultUrl = itStr
            }
        }

        packetContentProvider = PacketWebDataList(LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.IsExportableWebSite))

        // In single-page mode the position is always 0. Otherwise the saved position is restored,
        // and it can be out of range if the stored list is shorter; the null-safe lookups then
        // treat it as no current page.
        savedWebPageDataPos = if (checkDefaultUrl()) {
            0
        }
        else {
            LocalUserInfo.getSharedPreferencesInt(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteListWebPageDataWebBrowserPosition)
        }
        if (checkDefaultUrl()) {
            // The title is the raw default URL, and the URL is the same value run through
            // getLinkWithHttp.
            listSavedWebPageData.add(SavedWebPageDataWithWebView(defaultUrl, AndroidMethods.getLinkWithHttp(defaultUrl)))
        }
        else {

            // Each stored string is the JSON of a SavedWebPageData. No WebView is restored;
            // putWebViewToLayout creates one when the page is first loaded.
            val list = LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteListWebPageDataWebBrowser)
            val gson = Gson()
            for (i in list) {
                val savedWebPageData = gson.fromJson(i, SavedWebPageData::class.java)
                listSavedWebPageData.add(
                    SavedWebPageDataWithWebView(
                        savedWebPageData.title,
                        savedWebPageData.url,
                        savedWebPageData.imagePosition
                    )
                )
            }
        }

        // Both objects must exist before any WebView is created, because putWebViewToLayout
        // attaches customWebViewClient and JsWebViewReaderInterface posts to handlerJavascript.
        customWebViewClient = CustomWebViewClient()
        handlerJavascript = HandlerJavascript(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with the fragment's own layoutInflater and not attached to the container; the
        // root is returned for the fragment manager to attach.
        mainPageWebContainerBinding = MainPageWebContainerBinding.inflate(layoutInflater)

        mainPageWebContainerBinding.mpwcChoiceGoBack.setOnClickListener {
            goBack()
        }
        // No WebView exists yet, so checkCanGoBack and checkCanGoForward return false and both
        // icons start at alpha 0.5.
        updateIconGoBack()

        mainPageWebContainerBinding.mpwcChoiceGoForward.setOnClickListener {
            goForward()
        }
        updateIconGoForward()

        if (checkDefaultUrl()) {
            mainPageWebContainerBinding.mpwcChoiceAddBookmark.visibility = AppCompatImageView.GONE
        }
        else {
            mainPageWebContainerBinding.mpwcChoiceAddBookmark.setOnClickListener {
                saveBookmarks()
            }
        }



        if (checkDefaultUrl()) {
            mainPageWebContainerBinding.mpwcChoiceShowWebViewList.visibility = AppCompatImageView.GONE
        }
        else {
            mainPageWebContainerBinding.mpwcChoiceShowWebViewList.setOnClickListener {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openWebViewList()
            }
            // Shows the page count; addNewPage and removePage call this again whenever the list
            // size changes.
            updateIconPageList()
        }

        if (checkDefaultUrl()) {
            mainPageWebContainerBinding.mpwcChoiceMore.visibility = AppCompatImageView.GONE
        }
        else {
            mainPageWebContainerBinding.mpwcChoiceMore.setOnClickListener {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openWebBrowserMore()
            }
        }


        // Always hidden at first; onViewCreated opens it only when there are no pages.
        mainPageWebContainerBinding.mpwcChooseFavicon.visibility = LinearLayout.GONE

        return mainPageWebContainerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A URL handed over from the hosting page is used once. It becomes a new page if none
        // exist, otherwise it replaces the current page's title and URL.
        val goToUrl = WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.initialUrl
        if (!goToUrl.isNullOrEmpty()) {
            // Cleared at once so that recreating the view does not apply the same URL again.
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.clearInitialUrl()

            if (listSavedWebPageData.isEmpty()) {
                listSavedWebPageData.add(SavedWebPageDataWithWebView(goToUrl, goToUrl))
                saveSavedWebPageDataPos(0)
            }
            else {
                // If savedWebPageDataPos is out of range both lookups return null and nothing is
                // overwritten, but saveWebPageData still runs.
                getNowSavedWebPageData()?.title = goToUrl
                getNowSavedWebPageData()?.url = goToUrl
            }
            saveWebPageData()
        }
        // With no pages the position is stored as -1 and the site chooser is shown instead of a
        // WebView.
        if (listSavedWebPageData.isEmpty()) {
            saveSavedWebPageDataPos(-1)
            openFavicon()
        }
        else {
            val title = getNowSavedWebPageData()?.title?:""
            val url = getNowSavedWebPageData()?.url
            if (!url.isNullOrEmpty()) {
                // Goes through goLoadPage rather than goLoadUrl, so video links are diverted and
                // the URL gets a scheme through getLinkWithHttp.
                goLoadPage(title, url)
            }
        }
        if (!checkDefaultUrl()) {
            WWatchFragmentController.getMainPage(mActivity)?.updateAnchorLink()
        }
    }

    //goback in fragment
    override fun checkIfCanGoBack(): Boolean {
        // Consumes the back press only when the current WebView has history; otherwise returns
        // false so the caller handles it.
        return if (checkCanGoBack()) {
            goBack()
            true
        } else {
            false
        }
    }

    /**
     * Posting runs the script on the WebView's UI queue. The current page is looked up again when
     * the runnable runs, so if savedWebPageDataPos changes in between, the script runs in the
     * newly current page.
     */
    private fun webViewLoadJS(js: String) {
        getNowSavedWebPageData()?.webView?.post {
            getNowSavedWebPageData()?.webView?.evaluateJavascript(js, null)
        }
    }

    /**
     * A null URL is ignored. Otherwise the WebView is hidden until onPageStarted shows it again,
     * the search text is updated and the site chooser is closed.
     */
    private fun goLoadUrl(url: String?) {

        if (url == null) {
            return
        }

        Log.d("webdebug", "PageWebBrowser  load url = $url")

        getNowSavedWebPageData()?.webView?.visibility = WebView.INVISIBLE

        // The search field is updated only while the web browser is the current page of the main
        // page.
        if (WWatchFragmentController.getMainPage(mActivity)?.currentPage == WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser) {
            WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.setSearchText(url)
        }


        loadUrlByThread(url)

        closeFavicon()

    }

    /**
     * Moves the current page's entry to the front of the stored list. Exact duplicate JSON strings
     * are removed first, so saving A over [B, A] gives [A, B]. Entries with the same URL but a
     * different title are different strings and are both kept. Returns false when there is no URL.
     */
    private fun saveData(name: LocalUserInfo.EnumSaveName): Boolean {

        val url = getNowSavedWebPageData()?.url ?: return false
        if (url.isNullOrEmpty()) {
            return false
        }
        val title = getNowSavedWebPageData()?.title?:""


        val itemData = ItemDataWithUrl(title, url, true)
        val gson = Gson()
        val saveString = gson.toJson(itemData)

        val list = LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, name)
        // Walks downward so that removeAt does not shift entries that have not been checked yet.
        for (i in list.size - 1 downTo 0) {
            if (list[i] == saveString) {
                list.removeAt(i)
            }
        }
        list.add(0, saveString)
        LocalUserInfo.setSharedPreferencesList(mActivity!!.applicationContext, name, list)

        return true
    }

    /**
     * Unlike saveWebPageData, this writes the position to preferences even in single-page mode.
     */
    private fun saveSavedWebPageDataPos(pos: Int) {
        savedWebPageDataPos = pos

        LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteListWebPageDataWebBrowserPosition, savedWebPageDataPos)
    }

    /**
     * Rewrites the whole stored list from listSavedWebPageData. A null URL or screenshot path is
     * saved as "". Does nothing in single-page mode.
     */
    private fun saveWebPageData() {
        if (checkDefaultUrl()) {
            return
        }

        val gson = Gson()

        val listSave = ArrayList<String>()
        for (i in listSavedWebPageData) {
            listSave.add(gson.toJson(SavedWebPageData(i.title, i.url?: "", i.imagePosition?: "")))
        }

        LocalUserInfo.setSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteListWebPageDataWebBrowser, listSave)

    }

    /**
     * Returns null when savedWebPageDataPos is -1 or past the end of the list.
     */
    fun getNowSavedWebPageData(): SavedWebPageDataWithWebView? {
        return try {
            getTargetWebView(savedWebPageDataPos)
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Works on the UI queue through post rather than on a separate thread. It needs a current
     * page: when getNowSavedWebPageData is null, no WebView is created and the `!!` throws.
     */
    private fun loadUrlByThread(url: String) {
        putWebViewToLayout()
        getNowSavedWebPageData()?.webView!!.post {
            // The map from getContentSecurityPolicy is sent as extra HTTP request headers with
            // this load.
            val headers = AndroidMethods.getContentSecurityPolicy()

            // Third-party cookies are enabled per WebView, so this is applied to the current
            // page's WebView before every load.
            CookieManager.getInstance().setAcceptThirdPartyCookies(getNowSavedWebPageData()?.webView, true)

            getNowSavedWebPageData()?.webView?.loadUrl(url, headers)
        }


    }


    /**
     * Creates the current page's WebView on first use, then makes sure it is the only child of
     * mpwcWebViewLayout. The WebViews of other pages are detached but stay in their entries, so
     * their history survives page switches.
     */
    private fun putWebViewToLayout() {

        if (getNowSavedWebPageData()?.webView == null) {
            getNowSavedWebPageData()?.webView = WebViewWithTrans(mActivity!!)
            customWebViewClient?.let {
                getNowSavedWebPageData()?.webView!!.webViewClient = it
            }
            getNowSavedWebPageData()?.webView!!.webChromeClient = CustomWebChromeViewClient()

            // Scripts in the page reach this object as the global JsWebViewReaderInterface.
            getNowSavedWebPageData()?.webView!!.addJavascriptInterface(JsWebViewReaderInterface(), "JsWebViewReaderInterface")

            // hide the page title while scrolling down and show it again while scrolling up
            getNowSavedWebPageData()?.webView!!.setOnTouchListener(object : View.OnTouchListener {
                // The anchor follows the finger, and the title toggles only after a 100 px move
                // against that direction. Example: title shown, down at y=500, move to 520 (anchor
                // 520), then to 415. Since 415 < 420 the title hides with anchor 415; a later move
                // to 516 > 515 shows it again.
                var offsetStartY = 0f
                val OFFSET_RANGE = 100f

                var isHideTitle = false

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {


                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            offsetStartY = event.y
                            LogController.printLog("WebContainer offsetStartY set $offsetStartY")
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // While the title is hidden, the anchor follows upward finger moves
                            // (smaller y), so showing needs 100 px of downward drag from the
                            // highest point reached.
                            if (isHideTitle) {
                                if (event.y < offsetStartY) {
                                    offsetStartY = event.y
                                    LogController.printLog("WebContainer putWebViewToLayout isHideTitle = $isHideTitle, offsetStartY set $offsetStartY")
                                }
                                else if (event.y > offsetStartY + OFFSET_RANGE){
                                    offsetStartY = event.y
                                    isHideTitle = false
                                    LogController.printLog("WebContainer putWebViewToLayout show icon, offsetStartY set $offsetStartY")
                                    WWatchFragmentController.getMainPage(mActivity)?.showWebTitle(true)
                                }
                            }
                            else {
                                if (event.y > offsetStartY) {
                                    offsetStartY = event.y
                                    LogController.printLog("WebContainer putWebViewToLayout isHideTitle = $isHideTitle, offsetStartY set $offsetStartY")
                                }
                                else if (event.y < offsetStartY - OFFSET_RANGE){
                                    offsetStartY = event.y
                                    isHideTitle = true
                                    LogController.printLog("WebContainer putWebViewToLayout hide icon, offsetStartY set $offsetStartY")
                                    WWatchFragmentController.getMainPage(mActivity)?.showWebTitle(false)
                                }
                            }

                            LogController.printLog("motionEvent.y = ${event?.y}")
                        }

                        MotionEvent.ACTION_UP -> {
                            // Reports the click for accessibility, because a touch listener is set
                            // on the view.
                            v?.performClick()
                        }
                    }
                    // Returns false so the WebView still gets every event and keeps scrolling and
                    // handling taps.
                    return false
                }
            })

        }

        // After a page switch the old page's WebView is removed so that the new one can be added
        // as the only child.
        if (mainPageWebContainerBinding.mpwcWebViewLayout.childCount > 0) {
            val target = mainPageWebContainerBinding.mpwcWebViewLayout.getChildAt(0)
            if (target != getNowSavedWebPageData()?.webView) {
                mainPageWebContainerBinding.mpwcWebViewLayout.removeAllViews()
            }
        }
        if (mainPageWebContainerBinding.mpwcWebViewLayout.childCount == 0) {
            mainPageWebContainerBinding.mpwcWebViewLayout.addView(getNowSavedWebPageData()?.webView)
        }
    }

    private fun checkCanGoBack(): Boolean {
        getNowSavedWebPageData()?.webView?.let {
            return it.canGoBack()
        }
        return false
    }

    /**
     * Both icons are refreshed here. onPageStarted and shouldInterceptRequest refresh them again
     * while the navigation runs.
     */
    private fun goBack() {
        getNowSavedWebPageData()?.webView?.goBack()
        updateIconGoBack()
        updateIconGoForward()
    }

    private fun checkCanGoForward(): Boolean {
        getNowSavedWebPageData()?.webView?.let {
            return it.canGoForward()
        }
        return false
    }

    private fun goForward() {
        getNowSavedWebPageData()?.webView?.goForward()
        updateIconGoBack()
        updateIconGoForward()
    }

    /**
     * Posted because callers include shouldInterceptRequest, which WebView calls off the UI
     * thread. Alpha 1 means usable and 0.5 means no history in that direction.
     */
    private fun updateIconGoBack() {
        mainPageWebContainerBinding.mpwcChoiceGoBack.post {
            if (checkCanGoBack()) {
                mainPageWebContainerBinding.mpwcChoiceGoBack.animate()?.alpha(1f)
            }
            else {
                mainPageWebContainerBinding.mpwcChoiceGoBack.animate()?.alpha(0.5f)
            }
        }
    }

    private fun updateIconGoForward() {
        mainPageWebContainerBinding.mpwcChoiceGoForward.post {
            if (checkCanGoForward()) {
                mainPageWebContainerBinding.mpwcChoiceGoForward.animate()?.alpha(1f)
            }
            else {
                mainPageWebContainerBinding.mpwcChoiceGoForward.animate()?.alpha(0.5f)
            }
        }
    }

    private fun updateIconPageList() {
        mainPageWebContainerBinding.mpwcChoiceShowWebViewListText.text = listSavedWebPageData.size.toString()
    }


    /**
     * The clear-history flag is set before the load starts, so the following onPageFinished clears
     * that WebView's history and Back cannot return to what the WebView showed before. The stored
     * URL gets a scheme through getLinkWithHttp.
     */
    fun gotoPage(pos: Int, isClearHistory: Boolean) {
        customWebViewClient?.isClearHistory = isClearHistory

        saveSavedWebPageDataPos(pos)

        goLoadUrl(AndroidMethods.getLinkWithHttp(getNowSavedWebPageData()?.url))

    }

    /**
     * isClearHistory is reset so that an ordinary load keeps history. If loadPage diverts the URL
     * as a video link, nothing else happens.
     */
    fun goLoadPage(title: String, url: String) {
        customWebViewClient?.isClearHistory = false


        if (loadPage(url)) {

            var finalUrl = url

            // For this one site path, "/trad" is appended when the learning language is zh_TW, or
            // when learning en with zh_TW as the known language.
            if (url == "bbc.com/zhongwen") {
                val sharedPreferences = LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.LangLearningLanguage)
                val sharedPreferencesKnown = LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                if ("zh_TW" == sharedPreferences) {
                    finalUrl = "$finalUrl/trad"
                }
                else if ("en" == sharedPreferences && "zh_TW" == sharedPreferencesKnown) {
                    finalUrl = "$finalUrl/trad"
                }
            }


            val url2Load = AndroidMethods.getLinkWithHttp(finalUrl)
            LogController.printLog("youtubeID not found")

            // The let block returns Unit, which is not null, so addNewPage runs only when there is
            // no current page. Otherwise the current entry's title and URL are replaced and
            // reloaded.
            getNowSavedWebPageData()?.let {
                it.title = title
                it.url = url2Load
                goLoadUrl(getNowSavedWebPageData()?.url)
            }?: addNewPage(title, url2Load)

        }

    }

    /**
     * Returns false after opening a matching video link elsewhere, and true when the caller should
     * load the URL normally. find() accepts a match anywhere in the string.
     */
    private fun loadPage(url: String): Boolean {

        var isPlayActivity = false
        val p = Pattern.compile(REGEXP_GET_VIDEO_ID_FROM_URL)
        val m = p.matcher(url)

        if (m.find()) {
            val youtubeID = m.group(2)!!
            val videoStartSec: String? = m.group(3)
            isPlayActivity = true
            // The suffix is parsed as a float and truncated, so "12.7" gives 12; with no suffix
            // the start is 0.
            val startPos = videoStartSec?.toFloat()?.toInt() ?: 0

            LogController.printLog("youtubeID = $youtubeID")

            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openYoutubeWithVideoID(youtubeID, startPos)
        }

        return !isPlayActivity
    }

    /**
     * Any index outside the list, including -1, gives null instead of an exception.
     */
    private fun getTargetWebView(pos: Int): SavedWebPageDataWithWebView? {
        return try {
            listSavedWebPageData[pos]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * The progress bar is visible from onPageStarted until onPageFinished, so it serves as the
     * loading flag.
     */
    private fun checkIfLoadFinish(): Boolean {
        return mainPageWebContainerBinding.mpwcProgressBar.visibility != LinearLayout.VISIBLE
    }

    private fun removeWebViewHistory() {
        getNowSavedWebPageData()?.webView?.clearHistory()
    }

    private fun checkDefaultUrl(): Boolean {
        return defaultUrl.isNotEmpty()
    }

    /**
     * The Kotlin boolean is written into the script as the literal true or false. The typeof guard
     * leaves pages that define no enableAnchorLink function unaffected.
     */
    private fun enableAnchorLink() {
        getNowSavedWebPageData()?.webView ?: return

        val js = "if(typeof enableAnchorLink !== 'undefined'){enableAnchorLink($isEnableLink)}"
        webViewLoadJS(js)
    }

    fun setEnableLink(isEnable: Boolean) {
        isEnableLink = isEnable
        enableAnchorLink()
    }

    /**
     * Clears the search text while the chooser is visible.
     */
    fun openFavicon() {
        if (fragChooseWebSiteFromFavicon == null) {
            fragChooseWebSiteFromFavicon = ChooseWebSiteFromFavicon()
            replaceChildFragment(
                mainPageWebContainerBinding.mpwcChooseFavicon.id,
                fragChooseWebSiteFromFavicon!!,
                "TagChooseWebSiteFromFavicon"
            )
        }
        mainPageWebContainerBinding.mpwcChooseFavicon.visibility = LinearLayout.VISIBLE
        WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.setSearchText("")
    }

    private fun closeFavicon() {
        mainPageWebContainerBinding.mpwcChooseFavicon.visibility = LinearLayout.GONE
    }

    fun switchFavicon() {
        if (checkFaviconOpen()) {
            closeFavicon()
        }
        else {
            openFavicon()
        }
    }

    fun checkFaviconOpen(): Boolean {
        return mainPageWebContainerBinding.mpwcChooseFavicon.visibility == LinearLayout.VISIBLE
    }

    /**
     * Records every finished load at the front of the history list, except in single-page mode.
     */
    private fun saveHistory() {
        if (!checkDefaultUrl()) {
            saveData(LocalUserInfo.EnumSaveName.WebSiteHistory)
        }
    }

    /**
     * Ignored while a page is still loading. The success snackbar appears only when saveData
     * stored something.
     */
    private fun saveBookmarks() {
        if (!checkIfLoadFinish()) {
            return
        }
        val isResult = saveData(LocalUserInfo.EnumSaveName.WebSiteBookmark)
        if (isResult) {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.showSnakeBar(getString(R.string.global_success))
        }
    }


    /**
     * Example: with six pages, adding one makes seven, the entry at 0 is deleted, and the new page
     * becomes index 5. gotoPage then loads it with history clearing turned on.
     */
    fun addNewPage(title: String, url: String) {
        listSavedWebPageData.add(
            SavedWebPageDataWithWebView(
                title,
                url
            )
        )
        if (MAX_SAVED_WEB_PAGE_DATA_NUM < listSavedWebPageData.size) {
            deletePageWithImage(0)
        }
        saveWebPageData()
        //move to new webPage
        gotoPage(listSavedWebPageData.size - 1, true)
        updateIconPageList()
    }

    /**
     * Indexes at or past the end are ignored. Removing before the current page shifts the position
     * down by one without reloading, e.g. current 3 → 2. Removing the current page loads whatever
     * now sits at that index; if none does, it loads the last page, or shows the chooser when the
     * list is empty. Removing after the current page only updates the count.
     */
    fun removePage(pos: Int) {
        if (pos >= listSavedWebPageData.size) {
            return
        }
        deletePageWithImage(pos)

        if (pos <= savedWebPageDataPos) {
            if (pos < savedWebPageDataPos) {
                saveSavedWebPageDataPos(savedWebPageDataPos - 1)
            }
            else {
                //go to next if we can
                if (savedWebPageDataPos < listSavedWebPageData.size) {
                    gotoPage(savedWebPageDataPos, true)
                }
                else {
                    if (listSavedWebPageData.isEmpty()) {
                        saveSavedWebPageDataPos(-1)
                        openFavicon()
                    }
                    else {
                        gotoPage(listSavedWebPageData.size - 1, true)
                    }
                }
            }
        }

        updateIconPageList()
    }

    /**
     * Deletes the page's screenshot file if it exists, then removes the entry and saves the list.
     */
    private fun deletePageWithImage(posRemove: Int) {
        listSavedWebPageData[posRemove].imagePosition?.let {
            imageName ->
            File(imageName).let {
                file ->
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        listSavedWebPageData.removeAt(posRemove)
        saveWebPageData()
    }

    /**
     * Calls the page script's highlight(x, y, first, length, nodeIndex). The rectangle comes back
     * through getHighLightRect as a message with code 1.
     */
    internal fun askPopMsg(x: Float, y: Float, first: Int, length: Int, nodeIndex: Int) {
        webViewLoadJS("highlight($x, $y, $first, $length, $nodeIndex)")
    }

    internal fun showNoDictionary(
        subtitleController: SubtitleController,
        szFixedWord: String,
        relativeKnownLanguage: String,
        relativeLearningLanguage: String,
        nWordStart: Int,
        javascriptSelectionData: JavascriptSelectionData
    ) {
        // The extra literal arguments are passed through unchanged. listData receives a copy of
        // the controller's results so that later changes to the controller's list do not change
        // what the pop-up shows.
        subtitleController.setListData(szFixedWord, relativeKnownLanguage, relativeLearningLanguage, "web_browser", "", "", "", 0, 0.0)
        listData.clear()
        listData.addAll(subtitleController.listData)
        webViewLoadJS("highlight(${javascriptSelectionData.x}, ${javascriptSelectionData.y}, ${nWordStart}, ${szFixedWord.length}, ${javascriptSelectionData.nodeIndex})")
    }


    /**
     * Runs on the main looper through HandlerJavascript. Messages are dropped when the current
     * page has no WebView.
     */
    fun accessFromJavascript(msg: Message) {
        getNowSavedWebPageData()?.webView ?: return

        when(msg.what) {
            RUN_JAVASCRIPT_STATE_GET_TEXT -> {

                // Outside single-page mode, a tap on a URL that checkIfNowUrlCanTranslate rejects
                // only shows a snackbar with a buy action.
                if (!checkDefaultUrl()) {
                    //check is bought
                    val szUrl = getNowSavedWebPageData()?.webView?.url!!
                    if (!checkIfNowUrlCanTranslate(szUrl)) {
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.showSnakeBar(
                            getString(R.string.web_browser_not_purchased_title),
                            getString(R.string.addons_button_buy), clickBuyWebTranslation, AndroidMethods.getColor(mActivity!!, R.color.colorWBlue))
                        return
                    }
                }



                val time1 = System.currentTimeMillis()
                val javascriptSelectionData = msg.obj as JavascriptSelectionData
                LogController.printLog("javascriptSelectionData.index = ${javascriptSelectionData.index}, javascriptSelectionData.m_text = ${javascriptSelectionData.m_text}, javascriptSelectionData.nodeIndex = ${javascriptSelectionData.nodeIndex}")

                val index = javascriptSelectionData.index
                val m_text = javascriptSelectionData.m_text


                val timeBefore1 = System.currentTimeMillis()
                LogController.printLog("timeBefore sqlite total in millisecinds = $timeBefore1")

                var szLangKnownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                var szLangLearningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

                LogController.printLog("szLangKnownLanguage = $szLangKnownLanguage")
                LogController.printLog("szLangLearningLanguage = $szLangLearningLanguage")

                LogController.printLog("m_WebReader.getWidth() = ${getNowSavedWebPageData()?.webView!!.width}")
                LogController.printLog("m_WebReader.getHeight() = ${getNowSavedWebPageData()?.webView!!.height}")
                var nNewNewWordStartPos = 0
                var nNewNewWordEndPos = m_text.length
                // Takes the single character at the tapped index, e.g. "hello world" with index 6
                // gives "w"; index must lie inside m_text. A character that CommonMethods.isEscape
                // accepts ends handling without a lookup.
                val strEscape = m_text.substring(index, index + 1)

                if (CommonMethods.isEscape(strEscape)) return
                // The lookup runs on a new thread with the current values wrapped in Ref holders;
                // nothing happens if the main page has no subtitleController.
                WWatchFragmentController.getMainPage(mActivity)?.subtitleController?.let {
                    subtitleController ->
                    thread {
                        AccessFromJavascriptAction(strEscape, m_text, index, Ref.IntRef().apply { element = nNewNewWordStartPos }, Ref.IntRef().apply { element = nNewNewWordEndPos }, Ref.ObjectRef<String>().apply { element = szLangLearningLanguage }, Ref.ObjectRef<String>().apply { element = szLangKnownLanguage }, timeBefore1, subtitleController, this, javascriptSelectionData, time1).invoke()
                    }
                }


            }
            // Page coordinates are multiplied by the zoom scale, the scroll offset is subtracted,
            // and the WebView's screen position is added. Example: left 100, width 40, scale 2,
            // scrollX 50 gives x = 120·2 − 50 = 190. Top 300, scrollY 400, WebView at screen y 150
            // with a 60 px status bar gives y = 600 − 400 + 150 − 60 = 290.
            RUN_JAVASCRIPT_STATE_SET_POP_MSG_POS -> {
                val time1 = System.currentTimeMillis()
                val highLightData = msg.obj as JavascriptHighLightData
                val nScaleStarForImageIndex = getNowScale()

                val webViewLocation = IntArray(2)
                getNowSavedWebPageData()?.webView?.getLocationOnScreen(webViewLocation)
                val webViewLocationSave = Point(webViewLocation[0], webViewLocation[1])

                val nStatusBarHeight = SystemMethods.getStatusBarHeight(mActivity)

                // x is the horizontal centre of the highlighted rectangle, and y is its top edge.
                val x = ((highLightData.left + highLightData.width / 2) * nScaleStarForImageIndex -
                    getNowSavedWebPageData()?.webView!!.scrollX).toInt()

                val y = (highLightData.top * nScaleStarForImageIndex -
                    getNowSavedWebPageData()?.webView!!.scrollY).toInt()
                val height = (highLightData.height * nScaleStarForImageIndex).toInt()

                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openPopMsg(listData, height
                    , webViewLocationSave.x + x, webViewLocationSave.y + y - nStatusBarHeight)

                val time2 = System.currentTimeMillis()
                LogController.printLog("lStart1 = $time1")
                LogController.printLog("lEnd1 = $time2")
                LogController.printLog("lPass1 = ${time2 - time1}")
            }
        }
    }

    fun clearHighLight() {
        getNowSavedWebPageData()?.webView ?: return

        webViewLoadJS("clearHighlights()")
    }

    /**
     * Falls back to 1 when there is no WebView, which leaves page coordinates unscaled.
     */
    private fun getNowScale(): Float {
        return (getNowSavedWebPageData()?.webView?.scale ?: return 1f)
    }


    /**
     * Checked in this order: known site domains, either purchased add-on, one fixed URL prefix,
     * and finally the stored promotion code.
     */
    private fun checkIfNowUrlCanTranslate(szUrl: String): Boolean {
        if (isUrlInDomain(szUrl)) {
            return true
        }

        if (mActivity!!.checkNowBuyStateBoughtWebTranslation()) {
            return true
        }
        if (mActivity!!.checkNowBuyStateBoughtFlashUnlimited()) {
            return true
        }
        if (szUrl.startsWith("https://docs.google.com/")) {
            return true
        }

        return ControllerPromotionCode.checkIsWebBrowser(LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.IsExportableWithCode))
    }

    // compares the domains of the url and of each entry
    private fun checkIsDomain(url: String, listCheckUrl: ArrayList<String>): Boolean {
        for (checkUrl in listCheckUrl) {
            if (checkUrl.isEmpty()) {
                continue
            }
            val domain = CommonMethods.getDomainFromUrl(url)
            val domainCheck = CommonMethods.getDomainFromUrl(checkUrl)
            if (domain.isNotEmpty() && domainCheck.isNotEmpty()) {
                if (domain == domainCheck) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The scheme is stripped first. The URL is then compared against the news and learning icon
     * domain lists and the domain lists stored in preferences.
     */
    private fun isUrlInDomain(szUrl: String): Boolean {

        val pureUrl = AndroidMethods.getUrlWithoutHttp(szUrl)
        val controllerIconNews = WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconNews()
        if (controllerIconNews != null && checkIsDomain(pureUrl, controllerIconNews.listDomain)) {
            return true
        }

        val controllerIconLearning = WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconLearning()
        if (controllerIconLearning != null && checkIsDomain(pureUrl, controllerIconLearning.listDomain)) {
            return true
        }

        // Rebuilt from preferences on each call, so a list saved after onCreate is used here.
        val listWebDataTemp = PacketWebDataList(LocalUserInfo.getSharedPreferencesList(mActivity, LocalUserInfo.EnumSaveName.IsExportableWebSite))
        for (i in listWebDataTemp.listWeb) {
            val websiteData = i
            if (checkIsDomain(pureUrl, websiteData.domains)) {
                return true
            }
        }

        LogController.printLog("change url not changed")
        LogController.printLog("url = $szUrl")
        return false

    }

    /**
     * When isShowTitle is true, the bar's top is attached to the root's bottom edge. When false,
     * its bottom is attached to the root's bottom. A call made before onCreateView leaves the
     * binding uninitialized and is ignored by the catch.
     */
    fun showTitle(isShowTitle: Boolean) {
        println("WebContainer showTitle isShowTitle = $isShowTitle")
        try {
            val set = ConstraintSet()
            set.clone(mainPageWebContainerBinding.root)
            if (isShowTitle) {
                set.clear(mainPageWebContainerBinding.mpwcChoiceMain.id, ConstraintSet.BOTTOM)
                set.connect(mainPageWebContainerBinding.mpwcChoiceMain.id, ConstraintSet.TOP, mainPageWebContainerBinding.root.id, ConstraintSet.BOTTOM)
                TransitionManager.beginDelayedTransition(mainPageWebContainerBinding.root)
            }
            else {
                set.clear(mainPageWebContainerBinding.mpwcChoiceMain.id, ConstraintSet.TOP)
                set.connect(mainPageWebContainerBinding.mpwcChoiceMain.id, ConstraintSet.BOTTOM, mainPageWebContainerBinding.root.id, ConstraintSet.BOTTOM)
                TransitionManager.beginDelayedTransition(mainPageWebContainerBinding.root)
            }
            set.applyTo(mainPageWebContainerBinding.root)
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun openFaviconIfNoPage() {
        if (listSavedWebPageData.isEmpty()) {
            openFavicon()
        }
    }

    /**
     * Action for the not-purchased snackbar, which opens the web browser add-ons page.
     */
    private val clickBuyWebTranslation = View.OnClickListener {
        run {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.openAddOnsWebBrowser()
        }
    }



    /**
     * The script passes numbers as strings, and they are parsed here; text that is not a number
     * throws NumberFormatException on the bridge thread.
     */
    private inner class JavascriptHighLightData(left: String, top: String, width: String, height: String) {
        var left = 0f
        var top = 0f
        var width = 0f
        var height = 0f

        init {
            this.left = left.toFloat()
            this.top = top.toFloat()
            this.width = width.toFloat()
            this.height = height.toFloat()
        }

    }

    /**
     * m_text is the text the script sent and index is the tapped character's position in it.
     * nodeIndex and x, y are sent back unchanged to highlight().
     */
    inner class JavascriptSelectionData(m_text: String, nodeIndex: String, index: String, x: String, y: String) {
        var m_text = ""
        var nodeIndex = 0
        var index = 0
        var x = 0f
        var y = 0f

        init {
            this.m_text = m_text
            this.nodeIndex = nodeIndex.toInt()
            this.index = index.toInt()
            this.x = x.toFloat()
            this.y = y.toFloat()
        }

    }


    inner class JsWebViewReaderInterface {
        @JavascriptInterface
        fun selection(
            text: String,
            nodeIndex: String,
            index: String,
            x: String,
            y: String
        ) {
            // Does nothing when the bilingual dictionary is turned off, or when
            // askPermissionIfNotHave reports that it asked for a permission.
            if (LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.BilingualDictionaryDisable)) return
            if (mActivity!!.askPermissionIfNotHave()) return

            LogController.printLog("JsWebViewReaderInterface")
            LogController.printLog("text = $text, nodeIndex = $nodeIndex, index = $index, x = $x, y = $y")

            val javascriptSelectionData = JavascriptSelectionData(text, nodeIndex, index, x, y)

            val message = handlerJavascript?.obtainMessage(RUN_JAVASCRIPT_STATE_GET_TEXT, javascriptSelectionData)
            handlerJavascript!!.sendMessage(message!!)
            LogController.printLog("askForWord after")
        }

        @JavascriptInterface
        fun getHighLightRect(left: String, top: String, width: String, height: String) {
            val highLightData = JavascriptHighLightData(left, top, width, height)
            val message = handlerJavascript?.obtainMessage(RUN_JAVASCRIPT_STATE_SET_POP_MSG_POS, highLightData)
            handlerJavascript!!.sendMessage(message!!)
        }

        /**
         * Lets the page script read the current link setting directly.
         */
        @JavascriptInterface
        fun isLinkEnable(): Boolean {
            return isEnableLink
        }
    }


    /**
     * Delivers on the main looper. Holding the fragment weakly means pending messages do not keep
     * it in memory; a message that arrives after the fragment is collected is dropped.
     */
    private class HandlerJavascript(context: WebContainer) : Handler(Looper.getMainLooper()) {
        private val weakWebContainer: WeakReference<WebContainer>

        init {
            weakWebContainer = WeakReference(context)
        }

        override fun handleMessage(msg: Message) {
            val webContainer = weakWebContainer.get()
            webContainer?.accessFromJavascript(msg)
        }
    }

    private inner class CustomWebChromeViewClient: WebChromeClient() {

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            LogController.printLog("CustomWebChromeViewClient onJsAlert url = $url, message = $message, result = $result")
            return super.onJsAlert(view, url, message, result)
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            super.onProgressChanged(view, progress)
            LogController.printLog("WebContainer progress = $progress")
            // Drives the progress bar. Its visibility is switched by CustomWebViewClient.
            mainPageWebContainerBinding.mpwcProgressBar.progress = progress
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            super.onPermissionRequest(request)
        }

    }

    private inner class CustomWebViewClient: WebViewClient() {

        /**
         * One-shot flag: gotoPage sets it, and onPageFinished clears the history once and resets
         * it.
         */
        var isClearHistory = false

        /**
         * Makes visible the WebView that goLoadUrl hid and shows the progress bar, which marks the
         * page as loading for checkIfLoadFinish. Then it injects the page scripts through
         * doItWhenShow.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            getNowSavedWebPageData()?.webView?.visibility = WebView.VISIBLE

            LogController.printLog("WebContainer onPageStarted")

            LogController.printLog("change html before = $url")
            LogController.printLog("change html before = ${view.url}")


            mainPageWebContainerBinding.mpwcProgressBar.visibility = LinearLayout.VISIBLE

            updateIconGoBack()
            updateIconGoForward()


            //update text
            if (!checkDefaultUrl()) {
                WWatchFragmentController.getMainPage(mActivity)?.setTitleWeb(url)
            }



            doItWhenShow()
        }

        /**
         * Rebuilds an X509Certificate from the "x509-certificate" bytes of
         * SslCertificate.saveState and checks it, as a one-certificate chain, with the platform
         * default trust manager. Any of the caught exceptions counts as a failed check.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            var isSslCertificatesTrusted = true;
            try {
                var factory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                factory.init(null as KeyStore?)
                var trustManager = factory.getTrustManagers()[0]
                 val trustManager1 = trustManager as X509TrustManager

                val bundle = SslCertificate.saveState(error?.certificate);
                val x509certificate = bundle?.getByteArray("x509-certificate");

                val cf = CertificateFactory.getInstance("X.509")
                val cert = cf.generateCertificate(ByteArrayInputStream(x509certificate)) as X509Certificate

                trustManager1.checkServerTrusted(arrayOf(cert), "ECDH_RSA");
            } catch (e : CertificateException) {
                e.printStackTrace();
                isSslCertificatesTrusted = false
            } catch (e : IndexOutOfBoundsException) {
                e.printStackTrace();
                isSslCertificatesTrusted = false
            } catch (e : NullPointerException) {
                e.printStackTrace();
                isSslCertificatesTrusted = false
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                isSslCertificatesTrusted = false
            } catch (e: KeyStoreException) {
                e.printStackTrace()
                isSslCertificatesTrusted = false
            }

            // a trusted chain does not cover a certificate issued for another host
            if (isSslCertificatesTrusted && error != null && !error.hasError(SslError.SSL_IDMISMATCH)) {
                handler?.proceed()
            }
            else {
                val mAlertBuilder = AlertDialog.Builder(mActivity!!)
                mAlertBuilder.setTitle(getString(R.string.web_browser_ssl_warnings_header))
                // The message follows primaryError; a null error or an unlisted code falls to the
                // unknown text.
                val message: String = when (error?.primaryError) {
                    SslError.SSL_DATE_INVALID -> {
                        getString(R.string.web_browser_ssl_date_invalid)
                    }
                    SslError.SSL_INVALID -> {
                        getString(R.string.web_browser_ssl_invalid)
                    }
                    SslError.SSL_EXPIRED -> {
                        getString(R.string.web_browser_ssl_expired)
                    }
                    SslError.SSL_IDMISMATCH -> {
                        getString(R.string.web_browser_ssl_mismatch)
                    }
                    SslError.SSL_NOTYETVALID -> {
                        getString(R.string.web_browser_ssl_not_yet_valid)
                    }
                    SslError.SSL_UNTRUSTED -> {
                        getString(R.string.web_browser_ssl_untrusted)
                    }
                    else -> {
                        getString(R.string.web_browser_ssl_unknown)
                    }
                }
                mAlertBuilder.setMessage(
                    message
                )
                mAlertBuilder.setPositiveButton(
                    getString(R.string.web_browser_ssl_continue)
                ) { dialog, which -> handler?.proceed() }
                // Cancels the load and also moves the current page back one step.
                mAlertBuilder.setNegativeButton(
                    getString(R.string.web_browser_ssl_go_back)) { dialog, which ->
                    handler?.cancel()
                    goBack()
                }
                mAlertBuilder.create().show()
            }


        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            LogController.printLog("WebContainer onPageCommitVisible")

        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            LogController.printLog("WebContainer onRenderProcessGone")
            return super.onRenderProcessGone(view, detail)
        }

        /**
         * Applies to whichever WebView finished, which need not be the current page. It ends the
         * first-load phase, clears history when asked, hides the progress bar, then stores the
         * page's title, URL and a screenshot taken at JPEG quality 60.
         */
        override fun onPageFinished(view: WebView, url: String) {
            LogController.printLog("WebContainer onPageFinished")

            LogController.printLog("change html after = $url")
            LogController.printLog("WebContainer onPageFinished")

            view.visibility = WebView.VISIBLE


            isLoadFirstTime = true

            if (isClearHistory) {
                removeWebViewHistory()
                isClearHistory = false
            }
            mainPageWebContainerBinding.mpwcProgressBar.visibility = LinearLayout.GONE

            if (!view.title.isNullOrEmpty() || view.url != null) {

                for (i in listSavedWebPageData.indices) {
                    if (listSavedWebPageData[i].webView == view) {
                        listSavedWebPageData[i].title = (view as WebViewWithTrans).title ?: ""
                        listSavedWebPageData[i].url = (view as WebViewWithTrans).url ?: ""
                        // Draws random file names until one differs from every entry's path. A
                        // path is assigned only once, so later loads of the same page overwrite
                        // the same file.
                        while (listSavedWebPageData[i].imagePosition.isNullOrEmpty()) {
                            var checkImageExists = false
                            val imagePositionTemp = SystemMethods.getSaveFolderWebBrowserScreenshot(mActivity!!) + File.separator + UUID.randomUUID().toString() + ".jpg"
                            for (j in listSavedWebPageData) {
                                if (imagePositionTemp == j.imagePosition) {
                                    checkImageExists = true
                                }
                            }
                            if (!checkImageExists) {
                                listSavedWebPageData[i].imagePosition = imagePositionTemp
                            }
                        }


                        val folder = File(SystemMethods.getSaveFolderWebBrowserScreenshot(mActivity!!))
                        if (!folder.exists()) {
                            LogController.printLog("WebContainer CustomWebViewClient onPageFinished create folder screenshot")
                            folder.mkdirs()
                        }


                        // If getBitmapFromView throws IllegalArgumentException, no screenshot is
                        // written, but the entry is still saved below.
                        val saveBitmap:Bitmap? = try {
                            AndroidMethods.getBitmapFromView(view)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (saveBitmap != null) {
                            try {
                                val out = FileOutputStream(listSavedWebPageData[i].imagePosition)
                                saveBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)
                                out.flush()
                                out.close()
                                LogController.printLog("WebContainer CustomWebViewClient onPageFinished create save file ${listSavedWebPageData[i].imagePosition}")
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        saveWebPageData()
                        LogController.printLog("WebContainer CustomWebViewClient onPageFinished save data $i")
                    }
                }

                // The title bar is updated only when the finished WebView belongs to the current
                // page. A position of -1 throws here and is ignored.
                try {
                    if (listSavedWebPageData[savedWebPageDataPos].webView == view) {

                        if (!checkDefaultUrl()) {
                            val url = listSavedWebPageData[savedWebPageDataPos].url
                            WWatchFragmentController.getMainPage(mActivity)?.setTitleWeb(url)
                            LogController.printLog("WebContainer CustomWebViewClient onPageFinished show url $savedWebPageDataPos")
                        }
                    }


                }
                catch (e: IndexOutOfBoundsException) {

                }

            }

            // saveData reads the current page, not the WebView that just finished.
            saveHistory()

            if (WWatchFragmentController.getMainPage(mActivity)?.currentPage == WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser && !checkFaviconOpen()) {
                WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.setSearchText(url, true)
            }


            // Run again after loading. If the page has no viewport meta, the script's catch
            // swallows the error.
            injectScriptRemoveMetaFile()


            LogController.printLog("onPageFinished")
        }

        /**
         * GetText.js is evaluated first, and enableAnchorLink runs last. The flag is passed only
         * if an enableAnchorLink function exists in the page at that point.
         */
        private fun doItWhenShow() {
            injectScriptFile()
            injectScriptRemoveMetaFile()
            injectScriptRemoveCertainElement()
            enableAnchorLink()
        }





        /**
         * Reads the whole asset file and evaluates it in the current page. An IOException is only
         * printed.
         */
        private fun injectScriptFile() {

            if (mActivity == null || mActivity!!.assets == null) {
                return
            }
            val input: InputStream
            try {
                input = mActivity!!.assets.open("js/GetText.js")

                val buffer = input.bufferedReader().use(BufferedReader::readText)

                webViewLoadJS(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        /**
         * Strips maximum-scale, minimum-scale and user-scalable=no from the viewport meta. For
         * example, "width=device-width, maximum-scale=1, user-scalable=no" becomes
         * "width=device-width", which leaves pinch zoom enabled.
         */
        private fun injectScriptRemoveMetaFile() {
            val js = """
(function() {
    console.log('CustomWebViewClient injectScriptRemoveMetaFile');
    try {
        var _content = document.querySelector('meta[name="viewport"]').getAttribute("content");
        console.log('_content = ' + _content);
        _content = _content.replace(/,? *maximum-scale=[^,]+/gi, '');
        _content = _content.replace(/,? *minimum-scale=[^,]+/gi, '');
        _content = _content.replace(/,? *user-scalable=no/gi, '');
        document.querySelector('meta[name="viewport"]').setAttribute("content", _content);
        var _contentTest = document.querySelector('meta[name="viewport"]').getAttribute("content");
        console.log('_contentTest = ' + _contentTest);
    } catch(e) {
    }
})()"""


            webViewLoadJS(js)
        }

        /**
         * Appends a style rule that hides one iframe, matched by its escaped id.
         */
        private fun injectScriptRemoveCertainElement() {
            val js = """
(function() {
    console.log('CustomWebViewClient injectScriptRemoveCertainElement');
    var style = document.createElement('style');
    style.innerHTML = `iframe#\\32 00_264_html_floating_0\\.if {display: none;}`;
    document.head.appendChild(style);
})()"""


            webViewLoadJS(js)
        }




        /**
         * Returning true stops the WebView from loading the request itself.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
            val szUrl = request.url.toString()

            return checkIfNeedChangeUrl(webView, szUrl)
        }

        private fun checkIfNeedChangeUrl(webView: WebView, szUrl: String): Boolean {
            Log.i("webdebug", "shouldOverrideUrlLoading() URL : $szUrl")
            if (szUrl.startsWith("intent://")) {

                try {
                    val intent = Intent.parseUri(szUrl, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        val browserIntentUri = intent.getStringExtra(("browser_fallback_url"))
                        if (!browserIntentUri.isNullOrEmpty()) {
                            webView.loadUrl(browserIntentUri, AndroidMethods.getContentSecurityPolicy())
                        }
                    }
                }
                catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }

            else if (loadPage(szUrl)) {
                LogController.printLog("youtubeID not found")

                return if (!isLoadFirstTime || isEnableLink) {
                    false
                } else {
                    true
                }
            }

            return true
        }


        /**
         * WebView calls this off the UI thread for every resource, which is why the icon updates
         * post their work. The request itself goes through super unchanged.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

            updateIconGoBack()
            updateIconGoForward()

            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Only logs; a failed HTTP response does not change the page list or UI.
         */
        override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            LogController.printLog("request = $request")
            LogController.printLog("errorResponse = $errorResponse")
        }

        override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            LogController.printLog("onScaleChanged -> oldScale = $oldScale, newScale = $newScale")
        }

    }

}
