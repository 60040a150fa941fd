/*
 * Runs a learner of Chinese through MainActivity by way of AppDriver. Each test starts fresh, goes
 * through the first-start language choice and waits until the Chinese dictionaries are extracted
 * before acting. Results are read only from the top pop-up page, found through
 * WWatchFragmentController, so pages left open beneath it are not counted. The subtitle test feeds
 * a timed-text track and a player state through the web views' JavaScript bridges by reflection,
 * then taps a character as a finger would.
 */
package com.weltalin.wwatch

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.VYoutubePlayerDownloadSubtitle
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.VYoutubePlayerView
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A learner of Chinese (Traditional) who knows English, from a first start that chooses
 * that pair: the Chinese-English dictionary, its Pinyin and Zhuyin, and a tap on a Chinese word in
 * a subtitle line. A learner of Chinese (Simplified) sees the videos' titles.
 */
@RunWith(RobolectricTestRunner::class)
class ChineseLearnerJobsTest {
    /**
     * Clears the process-wide caches before each test, so no state carries over from the test
     * before.
     */
    @Before
    fun freshProcess() = startInFreshProcess()

    /** The first start as a person does it: Chinese (Traditional, or the one named), then English, then start. */
    private fun startLearningChinese(chinese: String = "Chinese (Traditional)"): AppDriver {
        val app = AppDriver()
        app.clickText(app.activity.getString(R.string.account_start_with_choosing_a_language_pair))
        app.clickText(chinese)
        app.clickText("English")
        app.click(app.view(R.id.fcl_bt_choose))
        val names = listOf(R.string.title_zh2en, R.string.title_zh_lang).map { app.activity.getString(it) }
        repeat(25) {
            val all = DictStatusInfoController.getInstance(app.activity).dictStatusInfoAll
            if (names.all { all?.getTargetDictStatusInfoData(it)?.checkIsExtract() == true }) {
                app.click(app.view(R.id.mpi_bottom_skip))
                return app
            }
            app.settle(5)
        }
        throw AssertionError("dictionaries not installed: $names")
    }

    /**
     * The double-bang casts require that the main page and its pop-up controller exist, so this is
     * only usable after the first start has finished.
     */
    private fun topPage(app: AppDriver) = WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!.getTopChild()

    /**
     * Walks up the parent chain; the chain ends at a parent that is not a View, and then the
     * answer is false.
     */
    private fun isInside(view: View, root: View): Boolean = view === root || (view.parent as? View)?.let { isInside(it, root) } ?: false

    /**
     * With NO_ID any text view matches; otherwise only the given id matches, and only views that
     * can be seen inside the top page are kept.
     */
    private fun topTexts(app: AppDriver, id: Int = View.NO_ID) = topPage(app)!!.requireView().let { top ->
        app.viewsOf(TextView::class.java).filter { (id == View.NO_ID || it.id == id) && app.canSee(it) && isInside(it, top) }
            .map { it.text.toString().trim() }.filter { it.isNotEmpty() }
    }

    @Test
    fun typedChineseWordShowsItsEnglishEntryWithPinyinThenZhuyin() {
        val app = startLearningChinese()
        app.clickText(app.activity.getString(R.string.menu_dictionary_upper))
        app.searchDictionary("學習")
        val cards = topTexts(app)
        assertTrue(cards.toString(), cards.contains("Basic Chinese-English") && cards.any { it.contains("to study") })
        // Each result card carries its own pronunciation line, so distinct reduces matching cards
        // to the single expected Pinyin.
        assertEquals(listOf("xuéxí"), topTexts(app, R.id.mppmv_pop_msg_ipa).distinct())

        app.click(app.view<View>(R.id.mpt_settings))
        app.click(app.view<View>(R.id.mpsl_language_settings_main))
        app.click(app.view<View>(R.id.mpsls_choose_pronunciation_zh_tw))
        app.clickText("Zhuyin fuhao")
        assertEquals("Zhuyin fuhao", app.view<TextView>(R.id.mpsls_choose_pronunciation_zh_tw_text).text.toString())
        // Close Settings; a new search shows Zhuyin.
        app.click(app.viewsOf(View::class.java).first { (it.id == R.id.mps_exit || it.id == R.id.mps_back) && app.canSee(it) })

        app.searchDictionary("老師")
        assertEquals(listOf("ㄌㄠˇ ㄕ"), topTexts(app, R.id.mppmv_pop_msg_ipa).distinct())
    }

    @Test
    fun tapAChineseWordInASubtitleShowsItsEntry() {
        val app = startLearningChinese()
        app.clickText("Ordering Tea 點茶")
        app.agreeToPrivacyNotice()
        // The subtitle page's part: asked for the tracks, it answers the Chinese (Traditional) one.
        val subtitlePage = app.viewsOf(VYoutubePlayerDownloadSubtitle::class.java).single()
        // Fetches the object the subtitle web view registered under that name, so its handlers can
        // be called as the page's script would.
        val bridge = shadowOf(subtitlePage).getJavascriptInterface("QualsonInterface")
        // Picks the first declared method with that name and makes it accessible, so non-public
        // handlers can be called with string arguments.
        fun call(name: String, vararg args: String) =
            bridge.javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(bridge, *args)
        call("onStartLoadSubtitle")
        app.settle(2)
        // The timed-text document goes in as the third argument, after the start call, in the same
        // order the page makes its calls.
        call("saveSubtitle", "zh-TW", "zh_TW", TIMED_TEXT, "P-tKsf2rcDk", "zh-TW")
        app.settle(2)
        val player = app.viewsOf(VYoutubePlayerView::class.java).single()
        (shadowOf(player as WebView).getJavascriptInterface(VYoutubePlayerView.JS_INTERFACE_NAME) as VYoutubePlayerView.JavaScriptBridge)
            .onStateChange("1")
        app.settle(2)

        val lines = app.view<RecyclerView>(R.id.mpwysp_list_subtitles)
        // Position 0 must already be laid out, because findViewHolderForAdapterPosition returns
        // null for rows that are not bound.
        val line = lines.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.mpsv_subtitle)!!
        assertEquals("大家早安", line.text.toString())
        // A finger down and up on the first character, 大: the word it begins, 大家, is found.
        val x = line.layout.getPrimaryHorizontal(1) / 4 + line.totalPaddingLeft
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events share the down time and carry an event time 50 ms later, and they go
            // straight to the line rather than through the window root.
            line.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, x, line.height / 2f, 0))
        app.settle()
        val entry = app.viewsOf(TextView::class.java).filter { app.canSee(it) }.map { it.text.toString() }
        assertTrue(entry.toString(), entry.contains("大家") && entry.any { it.contains("everyone") })
    }

    @Test
    fun videosHomeShowsTheTitlesToALearnerOfSimplifiedChinese() {
        // The same first start, but choosing Simplified, which changes the script of the learnt
        // half of each title.
        val app = startLearningChinese("Chinese (Simplified)")
        // The Education row: each title in the known language, then in the one learnt.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Ordering Tea 点茶", "Asking for Directions 问路")))
    }

    companion object {
        /**
         * Holds two subtitle lines; the test only reads the first row, which must show the first
         * line's text.
         */
        private const val TIMED_TEXT = """<?xml version="1.0" encoding="utf-8" ?><timedtext format="3"><body>
            <p t="0" d="2000">大家早安</p><p t="3000" d="2500">我喜歡喝茶</p></body></timedtext>"""
    }
}
