/*
 * Robolectric tests that drive the app's Videos tab through AppDriver and check browsing, paging,
 * search and sorting, the YouTube player, subtitles, the video history and sharing. The player
 * page's script is played from the test side: the test calls the methods of the JavaScript bridge
 * registered on VYoutubePlayerView (onReady, onStateChange, onDuration, onCurrentSecond). It then
 * reads what the app sent back from the shadow WebView's last evaluated JavaScript. Subtitles
 * reach the app through the JavaScript interface of VYoutubePlayerDownloadSubtitle, which is
 * called by reflection with the JSON3 and TIMED_TEXT tracks. Each test begins with start(), which
 * must run before AppDriver is built so the language pair is already stored.
 */
package com.weltalin.wwatch

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.VYoutubePlayerDownloadSubtitle
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.VYoutubePlayerView
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Videos tab, the player with its subtitles, the video history and sharing. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {

    @Test
    fun browseHomeSectionsOpenAVideoAndASectionList() {
        val app = start()
        openVideo(app, "Pancakes")
        // openedVideoId reads the id out of the HTML the player WebView was loaded with, not from
        // any list row.
        assertEquals("PtYgjmUhBel", openedVideoId(app))

        app.click(app.view(R.id.mpwyv_back_choice))
        // The cooking row's full list: 32 a page, so all 20 at once (the server's own page is 16).
        app.clickText("教學與風格")
        // 20 rows are all there after one load; with 16 a page there would be a second load.
        assertEquals(20, shownList(app).size)
    }

    @Test
    fun topicsChannelsAndTeachersShowTheirVideosPaged() {
        val app = start()
        app.clickText("TOPICS")
        app.click(rowWithText(app, app.view(R.id.mpvsc_categories), "Howto & Style"))
        // The first page of a topic holds 16 videos, and each of them belongs to the tapped
        // category.
        assertEquals(16, shownList(app).size)
        assertTrue(shownList(app).all { it.category == "Howto" })

        app.click(app.view(R.id.mppccl_back))
        app.clickText("CHANNELS")
        app.click(rowWithText(app, tabList(app), "Maple Street Kitchen"))
        val list = app.top().requireView().findViewById<RecyclerView>(R.id.mpccv_channel_list)!!
        // The channel shows its first page of 16; scrolling to the last row (position 15) loads
        // the rest, and 16 + 4 = 20.
        assertEquals(16, list.adapter!!.itemCount)
        list.scrollToPosition(15)
        app.settle()
        assertEquals(20, list.adapter!!.itemCount)

        app.click(app.view(R.id.mppccl_back))
        app.clickText("TEACHERS")
        app.click(rowWithText(app, tabList(app), "Owen's Grammar Corner"))
        // The teacher's list holds 3 videos, which is fewer than one page, so no further load
        // follows.
        assertEquals(3, shownList(app).size)
    }

    @Test
    fun searchVideosFromTheTitleBarAndSortThem() {
        val app = start()
        search(app, "song")
        // Only titles in the learning language count here: each of the 4 hits ends with " Song" in
        // that language.
        assertEquals(4, shownList(app).size)
        assertTrue(shownList(app).all { it.getLocalizedDataTitleLearning(app.activity).endsWith(" Song") })
        // Date is the order the page shows chosen: the newest come first.
        val dates = shownList(app).map { it.datePublished }
        assertEquals(dates.sortedDescending(), dates)

        app.click(app.view(R.id.scv_sort_duration))
        // Sorting by duration orders the videos from shortest to longest, the reverse of the date
        // order above.
        val durations = shownList(app).map { it.getDuration() }
        assertEquals(durations.sorted(), durations)
    }

    @Test
    fun watchControlsReachThePageAndShowItsState() {
        val app = start()
        openVideo(app, "Pancakes")
        val page = playerPage(app)
        // onReady plays the page reporting that it has loaded, and the app answers by asking it to
        // play.
        page.onReady()
        app.settle(2)
        assertEquals("playVideo();", lastScript(app))
        // State "1" is taken as playing, which is why the pause icon is shown below; the duration
        // and position arrive as strings, the way the page's script passes them.
        page.onStateChange("1")
        page.onDuration("97")
        page.onCurrentSecond("12.5")
        app.settle(2)
        assertEquals(R.drawable.smartphone_ui_icons_pause, playPauseIcon(app))
        // 97 seconds is shown as 1:37, and 12.5 seconds is cut to 0:12.
        assertEquals(app.activity.getString(R.string.youtube_time, "0:12", "1:37"),
            app.view<TextView>(R.id.mpwyv_now_time).text.toString())

        app.click(app.view(R.id.mpwyv_back5sec))
        // Going back five seconds from 12.5 gives seekTo(7.5).
        assertEquals("seekTo(7.5);", lastScript(app))
        app.click(app.view(R.id.mpwyv_speed_down))
        // One step down from the starting rate sends 0.7 to the page.
        assertEquals("setPlaybackRate(0.7);", lastScript(app))
        app.click(app.view(R.id.mpwyv_play_pause))
        assertEquals("pauseVideo();", lastScript(app))
        // State "2" is taken as paused and turns the icon back to play.
        page.onStateChange("2")
        app.settle(2)
        assertEquals(R.drawable.smartphone_ui_icons_play_portrait, playPauseIcon(app))
        // The more menu opened and closed on the paused video leaves it paused.
        app.click(app.view(R.id.mpwyv_more))
        app.click(app.view(R.id.lang_choice_backward))
        assertEquals("pauseVideo();", lastScript(app))
    }

    @Test
    fun subtitlesFollowThePositionInTheChosenLanguages() {
        val app = start()
        openVideo(app, "Pancakes")
        loadSubtitles(app)
        // 3.5 s falls in the row at index 1, which the JSON3 track places at 3000 ms for 2500 ms;
        // the row at index 0 ends at 2000 ms.
        playerPage(app).onCurrentSecond("3.5")
        app.settle(2)
        val lines = app.view<RecyclerView>(R.id.mpwysp_list_subtitles)
        assertEquals("Good morning everyone", shownRow(app, lines, 1).findViewById<TextView>(R.id.mpsv_subtitle)!!.text.toString())
        // lastSubtitlePos keeps the index of the row that matched the position, which is 1 here.
        assertEquals(1, WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(app.activity)!!.lastSubtitlePos)

        // Repeat the line: once the position leaves line 2, the page is sent back to its start.
        app.click(app.view(R.id.mpwyv_repeat_sentence))
        // Row 1 ends at 3000 + 2500 = 5500 ms; 6.0 s is past its end, so the page is sent back to
        // 3.0 s, the row's start.
        playerPage(app).onCurrentSecond("6.0")
        app.settle(2)
        assertEquals("seekTo(3.0);", lastScript(app))

        // The portrait list: choose the other language's track.
        app.click(app.view(R.id.mpwyv_more))
        // The app's list of this video's tracks offers en and zh_TW; row 1 is zh_TW, and
        // afterwards row 1 of the lines shows the XML's second <p>.
        app.click(shownRow(app, app.view(R.id.mpwycs_subtitles_portrait), 1))
        assertEquals("大家早安", shownRow(app, lines, 1).findViewById<TextView>(R.id.mpsv_subtitle)!!.text.toString())
        // A line made of <s> word segments keeps all its words.
        assertEquals("我們 開始吧", shownRow(app, lines, 2).findViewById<TextView>(R.id.mpsv_subtitle)!!.text.toString())
    }

    @Test
    fun landscapeShowsTheChosenLearningAndKnownSubtitles() {
        val app = start()
        openVideo(app, "Pancakes")
        loadSubtitles(app)
        // The "+land" qualifier followed by a configuration change brings up the landscape layout,
        // with its two subtitle lines in place of the list.
        RuntimeEnvironment.setQualifiers("+land")
        app.controller.configurationChange()
        app.settle()
        playerPage(app).onCurrentSecond("3.5")
        app.settle(2)
        assertEquals("Good morning everyone", app.view<TextView>(R.id.mpwys_subtitle_learning).text.toString())
        assertEquals("大家早安", app.view<TextView>(R.id.mpwys_subtitle_known).text.toString())

        // Choices (None, en, zh_TW): learning becomes zh_TW, known becomes none.
        app.click(app.view(R.id.mpwyv_more))
        app.click(shownRow(app, app.view(R.id.mpwycs_subtitles_landscape_main), 2))
        app.click(shownRow(app, app.view(R.id.mpwycs_subtitles_landscape_sub), 0))
        assertEquals("大家早安", app.view<TextView>(R.id.mpwys_subtitle_learning).text.toString())
        // The known line is looked up among all TextViews rather than through app.view, and
        // isShown is checked to see whether it is on screen.
        assertFalse(app.viewsOf(TextView::class.java).single { it.id == R.id.mpwys_subtitle_known }.isShown)
    }

    @Test
    fun tapAWordInASubtitlePausesTheVideoAndShowsItsEntry() {
        // A first start choosing learning English and knowing Chinese (Traditional) installs the
        // dictionaries; the pages it leaves open are closed.
        val app = AppDriver()
        app.installDictionaries()
        repeat(3) {
            // Back is pressed only while a pop-up page is on top, so extra rounds do nothing once
            // every page is closed.
            if (WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!.getTopChild() != null) app.activity.onBackPressed()
            app.settle(5)
        }
        openVideo(app, "Pancakes")
        loadSubtitles(app)
        playerPage(app).onStateChange("1")
        app.settle(2)
        val line = shownRow(app, app.view(R.id.mpwysp_list_subtitles), 1).findViewById<TextView>(R.id.mpsv_subtitle)!!
        assertEquals("Good morning everyone", line.text.toString())
        assertTrue(app.canSee(line))
        // Before the tap the last script must not already be a pause; otherwise the check after
        // the tap would prove nothing.
        org.junit.Assert.assertNotEquals("pauseVideo();", shadowOf(player(app) as WebView).lastEvaluatedJavascript)
        // A finger down and up on the first word, without moving.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // x = 8 px lands on the first word, and the up follows the down 50 ms later at the
            // same point, so the line sees a tap and not a drag.
            line.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, action, 8f, line.height / 2f, 0))
        app.settle()
        assertEquals("pauseVideo();", lastScript(app))
        // The translation list is scrolled to row 0 first; then every visible text in its view
        // tree is collected, and the list of texts is printed if the check fails.
        val entry = app.view<RecyclerView>(R.id.mptp_trans).let { shownRow(app, it, 0); descendants(it) }
            .filterIsInstance<TextView>().filter { app.canSee(it) }.map { it.text.toString() }
        assertTrue(entry.toString(), entry.contains("good") && entry.any { it.contains("好的") })

        // On this first look-up the panel's bar takes taps: Resize grows the panel, Close closes it
        // and the video plays on.
        val panel = app.view<View>(R.id.mptp_trans_content)
        // The height before Resize is the baseline that the expanded panel must exceed.
        val collapsed = panel.height
        app.click(app.view(R.id.mptp_expand_button))
        assertTrue("${panel.height} > $collapsed", panel.height > collapsed)
        app.click(app.view(R.id.mptp_close_button))
        assertFalse(app.canSee(panel))
        assertEquals("playVideo();", lastScript(app))
    }

    @Test
    fun videoHistoryRecordsResumesAndDeletes() {
        val app = start()
        openVideo(app, "Pancakes")
        // Reporting the position at 42 s is what the history entry later resumes from.
        playerPage(app).onCurrentSecond("42")
        app.settle(2)
        app.click(app.view(R.id.mpwyv_back_choice))
        app.clickText("HISTORY")
        val history = shownList(app)
        // The history tab holds one row, the opened video, identified by its id.
        assertEquals(listOf("PtYgjmUhBel"), history.map { it.id })

        val list = app.view<RecyclerView>(R.id.mphy_scroll_main)
        app.click(shownRow(app, list, 0))
        // Tapping the history row reopens the player at the stored 42.0 s.
        assertEquals(42.0, WWatchFragmentController.getMainPageWatchYoutube(app.activity)!!.getNowSecond(), 0.0)
        app.click(app.view(R.id.mpwyv_back_choice))

        // The swipe removes the row both from the list and from the SqliteHistoryYoutube table, so
        // both counts fall to 0.
        swipe(app, list, 0)
        app.settle()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, historyCount(app))

        // Twelve videos, ten a page: scrolling to the end brings every row, also after a row is
        // deleted and when the tab is opened again after the end was reached.
        val db = SqliteHistoryYoutube(app.activity)
        db.open()
        for (i in 1..12) {
            // Each new row is a copy of the first history entry's JSON with only the id changed,
            // so all 12 rows hold the same data apart from their ids.
            val json = history[0].selfJson.replace("PtYgjmUhBel", "video$i")
            db.insertIfNotExists(PacketChooseChannelVideo.AssetsVideo(org.json.JSONObject(json)), json)
            Thread.sleep(2)
        }
        db.close()
        // First pass: 12 rows, one is swiped away, and 11 are left. Second pass: the tab is
        // reopened with nothing deleted, and the table still holds 11.
        for (deleteFirst in listOf(true, false)) {
            app.clickText("TOPICS")
            app.clickText("HISTORY")
            if (deleteFirst) swipe(app, list, 0)
            // Each scroll to the current last row can load the next page of ten; three rounds
            // bring 10 and then the last 1.
            repeat(3) { shownRow(app, list, list.adapter!!.itemCount - 1) }
            assertEquals(11, list.adapter!!.itemCount)
        }
    }

    @Test
    fun shareAVideoAndAChannelList() {
        val app = start()
        openVideo(app, "Pancakes")
        playerPage(app).onCurrentSecond("83.2")
        app.settle(2)
        app.click(app.view(R.id.mpwyv_share))
        // The shared link ends with the whole seconds of the position: 83.2 becomes 83.
        assertEquals("https://api.langapp.example/v4/assets/share/PtYgjmUhBel/Video/83", sharedText(app))

        app.click(app.view(R.id.mpwyv_back_choice))
        app.clickText("CHANNELS")
        app.click(rowWithText(app, tabList(app), "Maple Street Kitchen"))
        app.click(app.view(R.id.mppccl_share_icon))
        // A channel link carries the channel id and no time.
        assertEquals("https://api.langapp.example/v4/assets/share/chMapleKitchen/Channel", sharedText(app))
    }

    @Test
    fun videoByLinkUnknownToTheServerStillReachesTheHistory() {
        val app = start()
        // Entering a youtu.be address in the search box opens the player with the id taken from
        // the address path.
        search(app, "https://youtu.be/zzzzzzzzzz1")
        app.agreeToPrivacyNotice()
        assertEquals("zzzzzzzzzz1", openedVideoId(app))
        app.click(app.view(R.id.mpwyv_back_choice))
        // The video still gets a history row, though no list on the page showed it.
        assertEquals(1, historyCount(app))
    }

    // ---------------------------------------------------------------- helpers

    private fun start(): AppDriver {
        val context = RuntimeEnvironment.getApplication()
        // LocalUserInfo's process-wide cache skips writing a value it already holds from an earlier
        // test; writing "" first makes this test's fresh preferences file hold the pair too.
        for ((name, language) in listOf(LocalUserInfo.EnumSaveName.LangKnownLanguage to "zh_TW",
                LocalUserInfo.EnumSaveName.LangLearningLanguage to "en")) {
            LocalUserInfo.setSharedPreferences(context, name, "")
            LocalUserInfo.setSharedPreferences(context, name, language)
        }
        return AppDriver()
    }

    /** Taps a video by its title; the first time, agrees to the player's privacy notice. */
    private fun openVideo(app: AppDriver, title: String) {
        app.clickText(title)
        app.agreeToPrivacyNotice()
    }

    /**
     * Throws when no pop-up page is open, because both the top child and its view are asserted
     * non-null.
     */
    private fun AppDriver.top(): Fragment =
        WWatchFragmentController.getMainPage(activity)!!.fragPopContentController!!.getTopChild()!!

    /** The assets of the list on the top page (or of the shown Videos tab when no page is open). */
    private fun shownList(app: AppDriver): List<PacketChooseChannelVideo.AssetsVideo> {
        // With no pop-up page the top child is null, so the Videos tab's own history list is read
        // instead.
        val top = WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!.getTopChild()
        val list = top?.requireView()?.findViewById<RecyclerView>(R.id.mpccv_channel_list)
            ?: app.view(R.id.mphy_scroll_main)
        val adapter = list.adapter as com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterChannelVideoList
        // Each item is cast to AssetsVideo, so an adapter holding any other kind of row makes this
        // throw.
        return (0 until adapter.itemCount).map { adapter.getItem(it) as PacketChooseChannelVideo.AssetsVideo }
    }

    private fun search(app: AppDriver, text: String) {
        val box = app.view<EditText>(R.id.mpt_search)
        box.setText(text)
        // Only a key-down Enter is sent; it is enough to submit the search.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        app.settle()
    }

    /**
     * single() fails when there is no player view, and also when there is more than one.
     */
    private fun player(app: AppDriver): VYoutubePlayerView = app.viewsOf(VYoutubePlayerView::class.java).single()

    /**
     * The object registered on the WebView under JS_INTERFACE_NAME; calling its methods plays the
     * part of the player page's script.
     */
    private fun playerPage(app: AppDriver): VYoutubePlayerView.JavaScriptBridge =
        shadowOf(player(app) as WebView).getJavascriptInterface(VYoutubePlayerView.JS_INTERFACE_NAME)
            as VYoutubePlayerView.JavaScriptBridge

    /** The video id the player page was loaded with. */
    private fun openedVideoId(app: AppDriver): String {
        val data = shadowOf(player(app) as WebView).lastLoadDataWithBaseURL.data
        // The id is the text between the quotes after videoId = in the loaded HTML; when that
        // pattern is missing, the whole HTML is returned so the failed assertion shows it.
        return Regex("videoId = \"([^\"]+)\"").find(data)?.groupValues?.get(1) ?: data
    }

    private fun playPauseIcon(app: AppDriver): Int =
        shadowOf(app.view<android.widget.ImageView>(R.id.mpwyv_play_pause_img).drawable).createdFromResId

    private fun lastScript(app: AppDriver): String = shadowOf(player(app) as WebView).lastEvaluatedJavascript

    /**
     * Reflection is used here because the bridge's methods are looked up by name: the first
     * declared method with that name is made accessible and invoked with the string arguments.
     */
    private fun subtitlePageCall(view: WebView, name: String, vararg args: String) {
        val bridge = shadowOf(view).getJavascriptInterface("QualsonInterface")
        val method = bridge.javaClass.declaredMethods.first { it.name == name }
        method.isAccessible = true
        method.invoke(bridge, *args)
    }

    /** Plays the subtitle page: it starts loading, is asked for tracks, answers json3 (en) and XML (zh_TW). */
    private fun loadSubtitles(app: AppDriver) {
        val subtitlePage = app.viewsOf(VYoutubePlayerDownloadSubtitle::class.java).single()
        subtitlePageCall(subtitlePage, "onStartLoadSubtitle")
        app.settle(2)
        // After onStartLoadSubtitle the page is asked for the tracks by a javascript: URL that
        // calls loadSubtitle.
        assertTrue(shadowOf(subtitlePage).lastLoadedUrl.startsWith("javascript:loadSubtitle("))
        // The en track arrives as JSON3 and the zh_TW track as the timed-text XML, both for the
        // same video id.
        subtitlePageCall(subtitlePage, "saveSubtitle", "en", "en", JSON3, "PtYgjmUhBel", "en")
        subtitlePageCall(subtitlePage, "saveSubtitle", "zh-TW", "zh_TW", TIMED_TEXT, "PtYgjmUhBel", "zh-TW")
        app.settle(2)
    }

    /** The list of the shown Videos tab. */
    private fun tabList(app: AppDriver): RecyclerView =
        WWatchFragmentController.getMainPage(app.activity)!!.pageVideo!!.currentPage!!.requireView()
            .findViewById(R.id.mpccv_channel_list)!!

    /** The row at position as a finger reaches it: the list is scrolled to it first. */
    private fun shownRow(app: AppDriver, list: RecyclerView, position: Int): View {
        // The list is scrolled and settled first, because findViewHolderForAdapterPosition returns
        // null for a row that isn't laid out, and the !! would throw.
        list.scrollToPosition(position)
        app.settle(2)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowWithText(app: AppDriver, list: RecyclerView, text: String): View {
        // The list is scrolled to the top first; only the children attached at that moment are
        // searched, so a row further down is not found.
        shownRow(app, list, 0)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { child ->
            descendants(child).any { it is TextView && it.text.toString() == text }
        }
    }

    /**
     * A depth-first walk that lists each view before its children.
     */
    private fun descendants(view: View): List<View> = if (view is android.view.ViewGroup)
        listOf(view) + (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else listOf(view)

    private fun swipe(app: AppDriver, list: RecyclerView, position: Int) {
        // The swipe is not played as a gesture: the list's single ItemTouchHelper is found among
        // its item decorations, and its private mCallback gets onSwiped(LEFT) directly for the
        // row's view holder.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val field = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        (field.get(helper) as ItemTouchHelper.Callback)
            .onSwiped(list.getChildViewHolder(shownRow(app, list, position)), ItemTouchHelper.LEFT)
    }

    private fun historyCount(app: AppDriver): Int {
        val db = SqliteHistoryYoutube(app.activity)
        db.open()
        // The count is read before the database is closed.
        return db.getCount().also { db.close() }
    }

    private fun sharedText(app: AppDriver): String {
        // The app starts a chooser; the send intent inside its EXTRA_INTENT carries the shared
        // text.
        val chooser = shadowOf(app.activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    companion object {
        /**
         * Only the events with segs become rows: row 0 is "Hello there" (0–2000 ms) and row 1 is
         * "Good morning everyone" (3000–5500 ms), with each line built by joining its segs.
         */
        private const val JSON3 = """{"wireMagic":"pb3","events":[
            {"tStartMs":0,"dDurationMs":5500,"id":1,"wpWinPosId":1,"wsWinStyleId":1},
            {"tStartMs":0,"dDurationMs":2000,"segs":[{"utf8":"Hello"},{"utf8":" there"}]},
            {"tStartMs":3000,"dDurationMs":2500,"segs":[{"utf8":"Good"},{"utf8":" morning"},{"utf8":" everyone"}]}]}"""
        /**
         * Three lines in zh_TW, matching the en timings; the third is split into two <s> segments,
         * which the list shows joined by a space as "我們 開始吧".
         */
        private const val TIMED_TEXT = """<?xml version="1.0" encoding="utf-8" ?><timedtext format="3"><body>
            <p t="0" d="2000">你好</p><p t="3000" d="2500">大家早安</p>
            <p t="6000" d="2500"><s>我們</s><s t="600">開始吧</s></p></body></timedtext>"""
    }
}
