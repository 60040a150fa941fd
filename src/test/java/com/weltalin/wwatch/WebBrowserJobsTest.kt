/*
 * Robolectric tests for the web browser tab: its site grid, tabs, bookmarks and history, content
 * partners, word look-ups and certificate errors. Each test begins from a new process state built
 * by startWith, with a chosen language pair and bookmark list and nothing else stored. Page loads
 * are played by calling the shadow WebView's client callbacks in order: started, finished, then
 * pushed to history. Word taps are played by calling the page's JsWebViewReaderInterface, first
 * selection and then getHighLightRect with the highlight's box; the JavaScript the app sends back
 * is read from the shadow. Purchases are set through BillingClient.StoreStandIn, server calls are
 * read from StubServer.REQUESTS, and dialogs are found with ShadowDialog.
 */
package com.weltalin.wwatch

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations.MainPagePopMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.SimpleWebBrowser
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.WebContainer
import com.weltalin.wwatch.service.ControllerInAppPurchase
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.FileInputStream
import java.security.KeyStore
import java.security.cert.X509Certificate

/** The web browser tab, its tabs, bookmarks and history, content partners and word taps. */
@RunWith(RobolectricTestRunner::class)
class WebBrowserJobsTest {
    @Before
    fun clean() {
        // Cleared before each test so a purchase marked by an earlier test does not change what a
        // word tap offers.
        BillingClient.StoreStandIn.reset()
        // LocalUserInfo keeps a process-wide cache of the stored settings; each test starts afresh.
        LocalUserInfo::class.java.getDeclaredField("cacheData").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // Setting the private static instance to null makes the next use build a new
        // DictStatusInfoController.
        DictStatusInfoController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun resetStore() = BillingClient.StoreStandIn.reset()

    /**
     * A depth-first walk that lists each view before its children.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    private fun container(app: AppDriver): WebContainer =
        WWatchFragmentController.getMainPage(app.activity)!!.pageWebBrowser!!.fragWebContainer!!

    /** The page the browser tab shows now. */
    private fun page(app: AppDriver): WebView = container(app).getNowSavedWebPageData()!!.webView!!

    /**
     * A new user's start with this language pair chosen before (no first-start choice over the
     * main page): nothing else is stored, not even an earlier start's open pages.
     */
    private fun startWith(learning: String, known: String, bookmarks: ArrayList<String> = ArrayList()): AppDriver {
        startInFreshProcess()
        val context = RuntimeEnvironment.getApplication()
        // Emptied with commit, which writes at once, before AppDriver starts the activity.
        context.getSharedPreferences("ProgramVersion", Context.MODE_PRIVATE).edit().clear().commit()
        LocalUserInfo.setSharedPreferences(context, LocalUserInfo.EnumSaveName.LangLearningLanguage, learning)
        LocalUserInfo.setSharedPreferences(context, LocalUserInfo.EnumSaveName.LangKnownLanguage, known)
        // The bookmark list is written even when it is empty, replacing any list an earlier start
        // left.
        LocalUserInfo.setSharedPreferencesList(context, LocalUserInfo.EnumSaveName.WebSiteBookmark, bookmarks)
        return AppDriver()
    }

    private fun openBrowserTab(learning: String = "en", known: String = "en", bookmarks: ArrayList<String> = ArrayList()): AppDriver =
        startWith(learning, known, bookmarks).also { it.clickText(it.activity.getString(R.string.web_browser_title_upper)) }

    /** The site grid's rows: section title and its grid. */
    private fun gridSection(app: AppDriver, title: String): RecyclerView {
        val titleView = app.textView(title)
        // The grid is the first RecyclerView under the section title's parent; this depends on the
        // title and its grid sharing a parent.
        return views(titleView.parent as View).filterIsInstance<RecyclerView>().first()
    }

    /** The name a site's tile shows: its page's title (the address till the page answers). */
    private fun tileName(app: AppDriver, title: String, position: Int): String {
        val name = gridSection(app, title).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.icws_title)!!
        // Up to ten rounds of settle(5) are waited while the tile still shows an https address;
        // after that the name is returned as it is.
        repeat(10) { if (name.text.startsWith("https://")) app.settle(5) }
        assertTrue(app.canSee(name))
        return name.text.toString()
    }

    private fun clickGridItem(app: AppDriver, title: String, position: Int) {
        val grid = gridSection(app, title)
        // Throws when that tile is not laid out, because its view holder is null.
        app.click(grid.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Plays the page loading: it joins the history, starts and finishes. */
    private fun pageLoads(app: AppDriver, web: WebView = page(app)) {
        val url = shadowOf(web).lastLoadedUrl
        // Started comes first and finished second; the URL joins the shadow's history only after
        // the page has finished.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        // (The shadow's clearHistory drops every entry, a WebView's keeps the current one.)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        shadowOf(web).pushEntryToHistory(url)
        app.settle(5)
    }

    private fun typeInTitleBar(app: AppDriver, text: String) {
        val search = app.view<EditText>(R.id.mpt_search)
        search.setText(text)
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        app.settle()
    }

    private fun openMenu(app: AppDriver, entry: String) {
        // Opens the more menu and then taps the entry with that text.
        app.click(app.view<View>(R.id.mpwc_choice_more))
        app.clickText(entry)
    }

    private fun openTabList(app: AppDriver) {
        app.click(app.view<View>(R.id.mpwc_choice_show_web_view_list))
    }

    /**
     * Null when no dialog was shown or when the latest one has been dismissed.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun dialogTexts(app: AppDriver): List<String> = latestDialog()?.let { d ->
        views(d.window!!.decorView).filter { it is TextView && app.canSee(it) }.map { (it as TextView).text.toString() }
    } ?: emptyList()

    private fun clickDialogButton(which: Int, app: AppDriver) {
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        app.settle()
    }

    /** A left swipe across a list row, as a finger makes it. */
    private fun swipeLeft(app: AppDriver, row: View) {
        val list = row.parent as RecyclerView
        // The finger runs along the row's middle and starts 10 px inside the right edge.
        val y = row.top + row.height / 2f
        val start = list.width - 10f
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) {
            val event = MotionEvent.obtain(time, at, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, start, time)
        // Ten moves, each a further eighth of the width to the left, 10 ms apart; with a width of
        // 800 the finger goes from 790 to 790 − 1000 = −210, past the left edge.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, start - i * list.width / 8f, time + i * 10)
        send(MotionEvent.ACTION_UP, start - 10 * list.width / 8f, time + 110)
        app.settle()
    }

    /** The rows' texts, without the word on a row's close button. */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount)
        .flatMap { views(list.getChildAt(it)) }.filterIsInstance<TextView>().filter { it.id != R.id.wbli_close_label }
        .map { it.text.toString() }

    /**
     * REQUESTS is read while holding StubServer's class lock, and filter returns a new list of the
     * matching entries.
     */
    private fun requests(prefix: String) = synchronized(StubServer::class.java) {
        StubServer.REQUESTS.filter { it.startsWith(prefix) }
    }

    @Test
    fun browserTabShowsSitesLoadsAddressesAndMovesThroughHistory() {
        // A pair the app offers shows both sections, news and learning, with its
        // partners' sites, and a tap on a site loads it. Each tile shows its page's title.
        for ((pair, sections) in listOf(
            ("en" to "zh_TW") to listOf(Triple("Bilingual News Taiwan", "https://tw.bilingualnews.example/world", "World 國際 - 雙語新聞"),
                Triple("English Corner Taiwan", "https://tw.englishcorner.example/stories", "Stories 故事 - 英語角")),
            ("zh_TW" to "en") to listOf(Triple("World News", "https://news.example/zh/world", "国际 - 今日世界"),
                Triple("Chinese Reading", "https://chinesereading.example/stories", "故事 Stories - 中文閱讀")))) {
            val start = openBrowserTab(pair.first, pair.second)
            assertTrue(start.visibleTexts().containsAll(sections.map { it.first }))
            for ((title, url, name) in sections) {
                assertEquals(name, tileName(start, title, 0))
                clickGridItem(start, title, 0)
                assertEquals(url, shadowOf(page(start)).lastLoadedUrl)
                pageLoads(start)
                openTabList(start)
                // After each site a new tab is opened, so the next section is tapped from the grid
                // again.
                start.click(start.view<View>(R.id.wbwl_choice_add_web_view))
            }
        }

        val app = openBrowserTab()
        // Even the en/en pair, which is not one of the partner pairs above, shows the Easy Reading
        // section.
        assertTrue(app.visibleTexts().contains("Easy Reading"))
        clickGridItem(app, "Easy Reading", 0)
        val web = page(app)
        assertEquals("https://learn.example/stories", shadowOf(web).lastLoadedUrl)
        pageLoads(app)

        typeInTitleBar(app, "news.example/en/world")
        assertEquals("http://news.example/en/world", shadowOf(web).lastLoadedUrl)
        pageLoads(app)
        typeInTitleBar(app, "tomato")
        // Text that is not an address becomes a Google search, with the words as q.
        assertEquals("https://www.google.com.tw/search?q=tomato", shadowOf(web).lastLoadedUrl)
        pageLoads(app)

        // Back and forward move through the history pushed by pageLoads.
        app.click(app.view<View>(R.id.mpwc_choice_go_back))
        assertEquals("http://news.example/en/world", web.url)
        app.click(app.view<View>(R.id.mpwc_choice_go_forward))
        assertEquals("https://www.google.com.tw/search?q=tomato", web.url)

        // Scrolling the page down shows the web title with the link switch.
        val time = SystemClock.uptimeMillis()
        // The finger moves up from y = 300 to y = 100, so the page scrolls down.
        web.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, 300f, 0))
        web.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 50f, 100f, 0))
        app.settle()
        app.click(app.view<View>(R.id.wctv_title_enable_link))
        // The link switch sends enableAnchorLink(false) to the page, guarded so that it does
        // nothing when the page lacks the function.
        assertEquals("if(typeof enableAnchorLink !== 'undefined'){enableAnchorLink(false)}", shadowOf(web).lastEvaluatedJavascript)
    }

    /** Taps the newest visible view with this text (pop-ups lie over the main page). */
    private fun clickLast(app: AppDriver, text: String) =
        app.click(views(app.activity.window.decorView).filterIsInstance<TextView>()
            .last { app.canSee(it) && it.text.toString() == text })

    /**
     * The reader interface registered on that WebView; its methods play the page's own script
     * reporting a tap.
     */
    private fun reader(web: WebView) =
        shadowOf(web).getJavascriptInterface("JsWebViewReaderInterface") as WebContainer.JsWebViewReaderInterface

    @Test
    fun tabsOpenSwitchCloseAndTheOldestGoesPastTheLimit() {
        val app = openBrowserTab()
        clickGridItem(app, "Easy Reading", 0)
        pageLoads(app)
        openTabList(app)
        app.click(app.view<View>(R.id.wbwl_choice_add_web_view))
        clickGridItem(app, "Easy Reading", 1)
        pageLoads(app)
        // The tab count on the toolbar shows 2 after the second tab.
        assertEquals("2", app.view<TextView>(R.id.mpwc_choice_show_web_view_list_text).text.toString())

        openTabList(app)
        val list = app.view<RecyclerView>(R.id.wbwl_list_web_view)
        // The tab list shows its rows in the order the tabs were opened.
        assertEquals(listOf("https://learn.example/stories", "https://learn.example/lessons"), rowTexts(list))
        app.click(list.getChildAt(0).findViewById<View>(R.id.wbwl_content_block)!!)
        assertEquals("https://learn.example/stories", shadowOf(page(app)).lastLoadedUrl)

        openTabList(app)
        // Closing the first row leaves only the lessons tab.
        app.click(app.view<RecyclerView>(R.id.wbwl_list_web_view).getChildAt(0).findViewById<View>(R.id.wbli_close)!!)
        assertEquals(listOf("https://learn.example/lessons"), rowTexts(app.view(R.id.wbwl_list_web_view)))
        app.click(app.view<View>(R.id.wbwl_choice_cancel))

        // The address typed in the title bar opens in the tab on screen.
        typeInTitleBar(app, "news.example/first")
        pageLoads(app)
        // The loop opens six more tabs, alternating tiles 1 and 0 (i % 2 gives 1, 0, 1, 0, 1, 0).
        // With the lessons tab that makes seven, but only six are kept, and the tab that held
        // news.example/first is the one that goes.
        for (i in 1..6) {
            openTabList(app)
            app.click(app.view<View>(R.id.wbwl_choice_add_web_view))
            clickGridItem(app, "Easy Reading", i % 2)
            pageLoads(app)
        }
        assertEquals("6", app.view<TextView>(R.id.mpwc_choice_show_web_view_list_text).text.toString())
        openTabList(app)
        assertEquals(6, app.view<RecyclerView>(R.id.wbwl_list_web_view).adapter!!.itemCount)
        assertFalse(container(app).listSavedWebPageData.any { it.url == "http://news.example/first" })
    }

    @Test
    fun bookmarksAndHistoryOpenDeleteAndCopyTheAddress() {
        val app = openBrowserTab()
        clickGridItem(app, "Easy Reading", 0)
        pageLoads(app)
        // After the bookmark is added, "Success" is shown.
        app.view<View>(R.id.mpwc_choice_add_bookmark).performClick()
        app.settle(5)
        assertTrue(app.visibleTexts().contains("Success"))
        typeInTitleBar(app, "news.example/en/world")
        pageLoads(app)
        app.click(app.view<View>(R.id.mpwc_choice_add_bookmark))

        openMenu(app, app.activity.getString(R.string.web_browser_bookmarks_title_upper))
        val personal = views(app.view(R.id.wbmb_layout_bookmark_personal)).filterIsInstance<RecyclerView>().first()
        // Bookmarks are listed newest first.
        assertEquals(listOf("http://news.example/en/world", "https://learn.example/stories"), rowTexts(personal))
        // The swipe removes the news bookmark from the list and from the stored list, leaving one
        // entry.
        swipeLeft(app, personal.getChildAt(0))
        assertEquals(listOf("https://learn.example/stories"), rowTexts(personal))
        assertEquals(1, LocalUserInfo.getSharedPreferencesList(app.activity, LocalUserInfo.EnumSaveName.WebSiteBookmark).size)
        app.click(personal.getChildAt(0))
        assertEquals("https://learn.example/stories", shadowOf(page(app)).lastLoadedUrl)
        pageLoads(app)

        openMenu(app, app.activity.getString(R.string.web_browser_history_short_title_upper))
        val history = app.view<RecyclerView>(R.id.wbmwh_container_history)
        // History is listed newest first: stories was loaded last, at the reopening of the
        // bookmark.
        assertEquals(listOf("https://learn.example/stories", "http://news.example/en/world"), rowTexts(history))
        clickLast(app, "http://news.example/en/world")
        assertEquals("http://news.example/en/world", shadowOf(page(app)).lastLoadedUrl)
        pageLoads(app)
        openMenu(app, app.activity.getString(R.string.web_browser_history_short_title_upper))
        // Swiping the top row away leaves only the stories entry.
        swipeLeft(app, app.view<RecyclerView>(R.id.wbmwh_container_history).getChildAt(0))
        assertEquals(listOf("https://learn.example/stories"), rowTexts(app.view(R.id.wbmwh_container_history)))
        app.click(app.view<View>(R.id.wbmwh_choice_clear))
        // Clearing the history asks for confirmation first; the positive button empties the list.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, app)
        assertEquals(emptyList<String>(), rowTexts(app.view(R.id.wbmwh_container_history)))
        app.click(app.view<View>(R.id.wbmwh_choice_done))

        openMenu(app, app.activity.getString(R.string.copy_page_url))
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the current page's address on the clipboard.
        assertEquals("http://news.example/en/world", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // On the next start the site grid shows the bookmarks: one whose page can't be had keeps
        // its address as its name.
        app.click(app.view<View>(R.id.mpwc_choice_add_bookmark))
        // A new start is built with the bookmark list stored by this run.
        val again = openBrowserTab(bookmarks = LocalUserInfo.getSharedPreferencesList(app.activity, LocalUserInfo.EnumSaveName.WebSiteBookmark))
        // Real time passes between settles, up to about half a second in all, before the tiles are
        // read.
        repeat(10) { Thread.sleep(50); again.settle(1) }
        val bookmarks = again.activity.getString(R.string.web_browser_user_bookmarks)
        // The news bookmark is one of the two tiles; the test does not fix which one.
        assertTrue((0..1).map { tileName(again, bookmarks, it) }.contains("http://news.example/en/world"))
    }

    // The purchase check
    @Test
    fun wordTapOnAnUncoveredSiteUnpaidOffersTheAddOnAndLooksNothingUp() {
        val app = openBrowserTab()
        typeInTitleBar(app, "plain.example/page")
        pageLoads(app)
        val web = page(app)
        // With no purchase, the tap on a site outside the partners' domains is not looked up.
        reader(web).selection("Hello world", "0", "1", "10.5", "20")
        app.settle(5)
        // The add-on notice is shown, and no highlight call reaches the page.
        assertTrue(app.visibleTexts().contains("Web translation is an add-on. Buy it to look up words on this website."))
        assertFalse(shadowOf(web).lastEvaluatedJavascript.startsWith("highlight("))
        app.clickText(app.activity.getString(R.string.addons_button_buy))
        // Buy opens the WebTranslation page on top.
        assertTrue(topPage(app) is com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.WebTranslation)
    }

    // The look-up
    @Test
    fun wordTapWithWebTranslationBoughtHighlightsTheWordAndShowsItsEntry() {
        // The purchase is marked before AppDriver is built, so the app already sees it at start.
        BillingClient.StoreStandIn.markBought(ControllerInAppPurchase.WoodpeckerWebTranslation)
        val app = AppDriver()
        app.installDictionaries()
        app.clickText(app.activity.getString(R.string.web_browser_title_upper))
        typeInTitleBar(app, "plain.example/page")
        pageLoads(app)
        val web = page(app)
        reader(web).selection("My house is small.", "2", "4", "30.0", "40.0")
        app.settle()
        val js = shadowOf(web).lastEvaluatedJavascript
        // The highlight call carries the tap's x and y (30.0, 40.0) as its first two arguments.
        assertTrue(js, js.startsWith("highlight(30.0, 40.0, ") && js.endsWith(", 2)"))
        // The box of the highlight is answered next, and only then does the look-up pop-up open.
        reader(web).getHighLightRect("28", "36", "40", "16")
        app.settle()
        assertTrue(topPage(app) is MainPagePopMsg)
        assertTrue(app.visibleTexts().any { it.contains("房子") })
        // job 6: the entry's source link opens the pop-up browser
        app.click(app.view(R.id.mppmv_pop_msg_source_from_wiki))
        val source = (topPage(app) as SimpleWebBrowser).fragWebContainer!!.getNowSavedWebPageData()!!.webView!!
        // The entry's source link loads the dictionary page for the word looked up, house.
        assertEquals("https://dictionary.example/en2zh/house", shadowOf(source).lastLoadedUrl)
    }

    // The rule under job 4: a partner's domain needs no purchase; the tapped word is highlighted and
    // the highlight's box places the look-up pop-up.
    @Test
    fun wordTapOnAPartnersSiteIsLookedUpWithoutBuying() {
        val app = openBrowserTab()
        clickGridItem(app, "Easy Reading", 0)
        pageLoads(app)
        val web = page(app)
        reader(web).selection("The fox runs.", "4", "5", "30.0", "40.0")
        app.settle()
        val js = shadowOf(web).lastEvaluatedJavascript
        // The highlight call is asked for on a partner's page even though nothing was bought.
        assertTrue(js, js.startsWith("highlight(30.0, 40.0, 4, 3, 4)"))
        reader(web).getHighLightRect("28", "36", "24", "16")
        app.settle()
        assertTrue(topPage(app) is MainPagePopMsg)
    }

    @Test
    fun contentPartnerAddedByCodeShowsItsSitesAndBookmarksAndCanBeRemoved() {
        val app = startWith("en", "zh_TW")
        app.click(app.view<View>(R.id.mpt_settings))
        app.clickText(app.activity.getString(R.string.settings_add_content_code))
        app.view<EditText>(R.id.mpsapc_input_choice).setText("NOSUCH")
        app.settle()
        // An unknown code shows "Invalid", and no confirmation dialog is checked for.
        assertTrue(app.visibleTexts().contains("Invalid"))
        app.view<EditText>(R.id.mpsapc_input_choice).setText("RDMORE")
        app.settle()
        assertTrue(dialogTexts(app).contains("Your content code has been added."))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, app)
        // The accepted code is looked up on the server exactly once.
        assertEquals(1, requests("GET api.app.example/v4/contentPartner/findByCode/RDMORE").size)
        app.click(app.view<View>(R.id.mps_exit))

        app.clickText(app.activity.getString(R.string.web_browser_title_upper))
        assertTrue(app.visibleTexts().contains("Read More News"))
        clickGridItem(app, "Read More News", 1)
        assertEquals("https://www.readmore.example/science", shadowOf(page(app)).lastLoadedUrl)
        pageLoads(app)
        openMenu(app, app.activity.getString(R.string.web_browser_bookmarks_title_upper))
        // The partner and its site addresses appear among the bookmarks.
        assertTrue(app.visibleTexts().containsAll(listOf("Read More News", "https://www.readmore.example/world")))
        // The close button is found under the parent of the partner's title.
        app.click(views(app.textView("Read More News").parent as View).first { it.id == R.id.wbbv_close })
        assertFalse(app.visibleTexts().contains("Read More News"))
        // Removing the partner also empties the stored IsExportableWebSite list.
        assertTrue(LocalUserInfo.getSharedPreferencesList(app.activity, LocalUserInfo.EnumSaveName.IsExportableWebSite).isEmpty())
    }

    private fun topPage(app: AppDriver) =
        WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!.getTopChild()

    // Under job 6: in the pop-up browser a tapped word is looked up, and closing the look-up
    // pop-up clears the highlight on that browser's page.
    @Test
    fun popUpBrowserLooksUpAWordAndClosingThePopUpClearsItsHighlight() {
        val app = startWith("en", "zh_TW")
        app.click(app.view<View>(R.id.mpt_settings))
        app.clickText(app.activity.getString(R.string.lt_mpsl_terms_and_privacy_policy))
        val web = (topPage(app) as SimpleWebBrowser).fragWebContainer!!.getNowSavedWebPageData()!!.webView!!
        // The policy link opens a SimpleWebBrowser pop-up page, and its own WebView is the one
        // tested.
        assertEquals("https://www.app-vendor.example/legal", shadowOf(web).lastLoadedUrl)
        pageLoads(app, web)
        reader(web).selection("The fox runs.", "4", "5", "30.0", "40.0")
        app.settle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("highlight(30.0, 40.0, "))
        reader(web).getHighLightRect("28", "36", "24", "16")
        app.settle()
        assertTrue(topPage(app) is MainPagePopMsg)
        // Tapping the pop-up's layout closes it, and clearHighlights() is sent to the pop-up
        // browser's page, not to the main tab.
        app.click(app.view<View>(R.id.mppm_layout_pop_msg))
        assertEquals("clearHighlights()", shadowOf(web).lastEvaluatedJavascript)
    }

    /** Stands in for the WebView's handler of a certificate error and records the answer. */
    private class AnswerHandler : SslErrorHandler() {
        var answer = ""
        override fun proceed() { answer = "proceed" }
        override fun cancel() { answer = "cancel" }
    }

    /** The stub server's certificate, which the test JVM trusts. */
    private fun serverCertificate(): X509Certificate = KeyStore.getInstance("JKS").run {
        // The keystore file is read from target/server, and the certificate stored under the alias
        // "server" is taken from it.
        FileInputStream("target/server/keystore.jks").use { load(it, "changeit".toCharArray()) }
        getCertificate("server") as X509Certificate
    }

    private fun certificateError(app: AppDriver, error: Int): AnswerHandler {
        val web = page(app)
        val handler = AnswerHandler()
        // The error is built around the server's certificate and the current page address, then
        // handed to the page's client with a handler that records the answer.
        shadowOf(web).webViewClient.onReceivedSslError(web, handler,
            SslError(error, SslCertificate(serverCertificate()), web.url))
        app.settle()
        return handler
    }

    // Certificate errors
    @Test
    fun certificateErrorAsksAndContinueOrGoBackDoWhatTheySay() {
        val app = openBrowserTab()
        clickGridItem(app, "Easy Reading", 0)
        pageLoads(app)
        typeInTitleBar(app, "other.example/page")
        pageLoads(app)
        val continued = certificateError(app, SslError.SSL_IDMISMATCH)
        // A host mismatch shows the security warning with the text for that case.
        assertTrue(dialogTexts(app).containsAll(listOf("Security Warning", "The certificate hostname does not match.")))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, app)
        // Continue calls proceed on the handler.
        assertEquals("proceed", continued.answer)

        val wentBack = certificateError(app, SslError.SSL_IDMISMATCH)
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE, app)
        // Go back calls cancel, and the page returns to the address loaded before, stories.
        assertEquals("cancel", wentBack.answer)
        assertEquals("https://learn.example/stories", page(app).url)
    }

    // The rule under job 6: a chain the device trusts, for the right host, goes on without asking.
    @Test
    fun trustedCertificateForTheRightHostGoesOnWithoutAsking() {
        val app = openBrowserTab()
        typeInTitleBar(app, "api.app.example")
        pageLoads(app)
        // The dialog record is reset so that a null from latestDialog means no dialog was shown
        // after this point.
        ShadowDialog.reset()
        // Although the error code is SSL_UNTRUSTED, the chain checks out for api.app.example, so
        // the handler proceeds and no dialog appears.
        val handler = certificateError(app, SslError.SSL_UNTRUSTED)
        assertEquals("proceed", handler.answer)
        assertEquals(null, latestDialog())
    }
}
