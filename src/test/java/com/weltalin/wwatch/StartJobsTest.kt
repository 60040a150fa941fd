/*
 * Starts MainActivity through AppDriver from a fresh process before each test and checks the first
 * screens: the first language choice and introduction, tab switching and back handling, and which
 * page opens for a share link, shared text or a shortcut. Tests after the first store a language
 * pair with languagesChosen, so the app starts past the language choice. mainPage(app).currentPage
 * gives the selected tab and topPage the top of the pop-up stack, while back settles after each
 * press so queued work runs before the next check.
 */
package com.weltalin.wwatch

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageDictionary
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageVideos
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageWebBrowser
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.channelVideoList.ShowChannelVideoList
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.introduction.Introduction
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.privacyStatement.PrivacyStatement
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutubeMain
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.YoutubePrivacyPolicy
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.PageBookmark
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.PageWebHistory
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LocalUserInfo.EnumSaveName
import com.weltalin.wwatch.service.WWatchFragmentController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The start-up jobs, each through the real screens from a fresh start of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() = startInFreshProcess()

    private fun languagesChosen() {
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.LangLearningLanguage, "en")
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.LangKnownLanguage, "zh_TW")
    }

    private fun mainPage(app: AppDriver): MainPage = WWatchFragmentController.getMainPage(app.activity)!!

    private fun topPage(app: AppDriver) = mainPage(app).fragPopContentController!!.getTopChild()

    private fun back(app: AppDriver) {
        app.activity.onBackPressed()
        app.settle()
    }

    /**
     * A VIEW intent on a share path; the segments after share/ decide what opens, as the tests
     * below show.
     */
    private fun shareLink(path: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://api.langapp.example/v4/assets/share/$path"))

    /**
     * The Shortcut extra names which page a home-screen shortcut opens.
     */
    private fun shortcut(name: String) = Intent(Intent.ACTION_VIEW).putExtra("Shortcut", name)

    /** Taps the link part of a text whose words start with linkText. */
    private fun tapLink(app: AppDriver, textView: TextView, linkText: String) {
        // The view's text must be Spanned; the first clickable span whose covered text starts with
        // linkText is clicked directly, as a tap on that link would be, and first fails the test
        // when none matches.
        val text = textView.text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).startsWith(linkText) }
        span.onClick(textView)
        app.settle()
    }

    @Test
    fun firstStartChoosesPairStartsDictionaryDownloadAndShowsIntroduction() {
        val app = AppDriver()
        app.clickText(app.activity.getString(R.string.account_start_with_choosing_a_language_pair))
        app.clickText("English")
        app.clickText("Chinese (Traditional)")
        // The start button's label is a template whose %@ is replaced by the learning language's
        // name.
        app.clickText(app.activity.getString(R.string.account_start_title).replace("%@", "English"))

        assertEquals("en", LocalUserInfo.getSharedPreferences(context, EnumSaveName.LangLearningLanguage))
        assertEquals("zh_TW", LocalUserInfo.getSharedPreferences(context, EnumSaveName.LangKnownLanguage))
        val dictionary = app.activity.packetController!!.packetDictionary.getTarBilingualDictionary("en", "zh_TW")!!
        val status = DictStatusInfoController.getInstance(app.activity).dictStatusInfoAll!!
            .getTargetDictStatusInfoData(dictionary.referenceName)!!
        // The chosen pair's dictionary must have left NEED_INSTALL, which the test takes as its
        // download having started.
        assertNotEquals(DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL, status.nowState)

        // The language choice has closed; the introduction plays its video through the player.
        assertTrue(topPage(app) is Introduction)
        // The language choice is still present but no longer shown.
        assertFalse(WWatchFragmentController.getFirstChooseLang(app.activity)!!.view!!.isShown)
        assertTrue(app.view<PlayerView>(R.id.mpi_video).player!!.isPlaying)

        app.clickText(app.activity.getString(R.string.lt_mpi_bottom_skip))
        // Skip closes the introduction, leaving no pop-up and the Videos tab's label on screen.
        assertNull(topPage(app))
        assertTrue(app.textView(app.activity.getString(R.string.menu_videos_singular_upper)).isShown)
    }

    @Test
    fun laterStartShowsVideosTabSwitchesTabsAndBackClosesOverlayThenGoesToFirstTab() {
        languagesChosen()
        val app = AppDriver()
        // A later start shows no pop-up and opens on the Videos tab.
        assertNull(topPage(app))
        assertTrue(mainPage(app).currentPage is PageVideos)

        app.clickText(app.activity.getString(R.string.web_browser_title_upper))
        assertTrue(mainPage(app).currentPage is PageWebBrowser)
        app.clickText(app.activity.getString(R.string.menu_dictionary_upper))
        assertTrue(mainPage(app).currentPage is PageDictionary)
        assertTrue(mainPage(app).pageDictionary!!.view!!.isShown)

        app.click(app.view(R.id.mpt_settings))
        val settings = WWatchFragmentController.getMainPageSettings(app.activity)!!
        assertTrue(settings.view!!.isShown)
        // The first back hides Settings and keeps the Dictionary tab; the second goes to the first
        // tab, Videos.
        back(app)
        assertFalse(settings.view!!.isShown)
        assertTrue(mainPage(app).currentPage is PageDictionary)
        back(app)
        assertTrue(mainPage(app).currentPage is PageVideos)
        assertTrue(mainPage(app).pageVideo!!.view!!.isShown)
    }

    @Test
    fun sharedLinksTextAndShortcutsOpenTheirPages() {
        languagesChosen()
        // Marks the video privacy notice as seen, so video links open the player directly; the
        // privacy gate test leaves this unset.
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.IsWatchedYoutubePrivacyPolicy, true)

        // A path of id, Video and one more segment opens the video page over the main page.
        val video = AppDriver(shareLink("PtYgjmUhBel/Video/30"))
        assertTrue(topPage(video) is MainPageWatchYoutubeMain)
        assertTrue(topPage(video)!!.view!!.isShown)

        // A path of id and Channel opens that channel's video list.
        val channel = AppDriver(shareLink("chMapleKitchen/Channel"))
        assertTrue(topPage(channel) is ShowChannelVideoList)
        assertTrue(topPage(channel)!!.view!!.isShown)

        val url = "https://www.readmore.example/world"
        // Shared plain text holding an address opens the browser tab with a shown web view that
        // loaded exactly that address.
        val text = AppDriver(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url))
        assertTrue(mainPage(text).currentPage is PageWebBrowser)
        assertTrue(text.viewsOf(WebView::class.java).any { it.isShown && shadowOf(it).lastLoadedUrl == url })

        // Each shortcut name picks a tab, and the bookmark and web history shortcuts also open
        // their page on top.
        assertTrue(mainPage(AppDriver(shortcut("ShortcutWordHistory"))).currentPage is PageDictionary)
        val bookmarks = AppDriver(shortcut("ShortcutBookmarks"))
        assertTrue(mainPage(bookmarks).currentPage is PageWebBrowser)
        assertTrue(topPage(bookmarks) is PageBookmark)
        assertTrue(topPage(AppDriver(shortcut("ShortcutWebHistory"))) is PageWebHistory)
    }

    @Test
    fun firstVideoShowsPrivacyGateWithPrivacyStatement() {
        languagesChosen()
        val app = AppDriver(shareLink("PtYgjmUhBel/Video"))
        // Without the notice seen, a video link first opens the privacy gate.
        assertTrue(topPage(app) is YoutubePrivacyPolicy)

        tapLink(app, app.view(R.id.ypp_privacy_policy_content), app.activity.getString(R.string.privacy_policy_part_6))
        assertTrue(topPage(app) is PrivacyStatement)
        assertTrue(app.view<TextView>(R.id.ps_content).text.startsWith(app.activity.getString(R.string.privacy_policy_statement_part1)))
        assertEquals(app.activity.getString(R.string.lt_ps_exit), app.view<TextView>(R.id.ps_exit_label).text.toString())
        app.click(app.view(R.id.ps_exit))
        assertTrue(topPage(app) is YoutubePrivacyPolicy)

        // Continue stores that the notice was seen and then opens the video page.
        app.click(app.view(R.id.ypp_button_continue))
        assertTrue(LocalUserInfo.getSharedPreferencesBoolean(context, EnumSaveName.IsWatchedYoutubePrivacyPolicy))
        assertTrue(topPage(app) is MainPageWatchYoutubeMain)
    }

    @Test
    fun oddStartLinksOpenNothingAndCustomListLinkOpensList() {
        languagesChosen()
        // Three path segments carry no id, and an unknown type at index 4 adds nothing: the app
        // starts on the Videos tab with no page over it.
        for (path in listOf("", "chMapleKitchen/Playlist")) {
            val app = AppDriver(shareLink(path))
            assertTrue(mainPage(app).currentPage is PageVideos)
            assertNull(topPage(app))
        }
        // An id with no type is a custom list.
        assertTrue(topPage(AppDriver(shareLink("chMapleKitchen/"))) is ShowChannelVideoList)
    }

    @Test
    fun startRefreshesStoredContentPartnersFromServer() {
        languagesChosen()
        // A stored content partner with id 101 and old name and homepage, saved before the app
        // starts.
        val old = JSONObject().put("id", 101).put("iconResourcePath", "").put("homepage", "https://old.example/")
            .put("name", "Old Name").put("domains", org.json.JSONArray()).put("isDeletable", true).toString()
        LocalUserInfo.setSharedPreferencesList(context, EnumSaveName.IsExportableWebSite, arrayListOf(old))

        AppDriver()
        val stored = LocalUserInfo.getSharedPreferencesList(context, EnumSaveName.IsExportableWebSite)
        // Start asks the server for that partner by id and replaces the stored entry's name and
        // homepage with the server's.
        assertTrue(StubServer.REQUESTS.contains("GET api.langapp.example/v4/contentPartner/101/"))
        assertEquals("Read More News", JSONObject(stored.single()).getString("name"))
        assertEquals("https://www.readmore.example/", JSONObject(stored.single()).getString("homepage"))
    }
}
