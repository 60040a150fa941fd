/*
 * Runs the whole app under Robolectric to check the word history on the Dictionary tab. Words are
 * looked up in the title search and added through the result card, and the tests then read the
 * history list, open rows, delete entries and export them. Helpers work out view centres and send
 * MotionEvent sequences, so taps and swipes reach the list or the activity as touch input would.
 * Process-wide state is cleared before each test: the store's bought set, LocalUserInfo's settings
 * cache and FileProvider's root cache. The bought set is cleared again after each test. The
 * paid-export test marks its product before the app starts.
 */
package com.weltalin.wwatch

import android.content.ClipboardManager
import android.media.AudioManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageDictionary
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.ShowDictionaryData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.SimpleWebBrowser
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim
import com.weltalin.wwatch.service.ControllerInAppPurchase
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.TextSpeaker
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The word history on the Dictionary tab: list, details, delete, and the paid export. A
 * phone of today's size, so that several history rows fit under the title and tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WordHistoryJobsTest {
    /**
     * Clears private static maps by reflection. If a field is renamed, getDeclaredField throws
     * NoSuchFieldException, and every test then fails in setup. get(null) works only because both
     * fields are static.
     */
    @Before
    fun clean() {
        // With nothing marked bought, every test starts from an unpaid store.
        BillingClient.StoreStandIn.reset()
        // LocalUserInfo keeps a process-wide cache of the stored settings; each test starts afresh.
        LocalUserInfo::class.java.getDeclaredField("cacheData").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // FileProvider keeps each authority's roots for the process; each test has its own folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Clearing again after each test stops a product marked here from carrying over to later test
     * classes in the same process.
     */
    @After
    fun resetStore() = BillingClient.StoreStandIn.reset()

    /** A first start with the English-Chinese dictionaries, and the words looked up and added. */
    private fun startWithWords(vararg words: String): AppDriver {
        val app = AppDriver()
        app.installDictionaries()
        // Presses back at most three times, each time only while a pop-up child is on top, and
        // settles after each step. The loop clears whatever the first start has opened over the
        // main page.
        repeat(3) {
            if (popController(app).getTopChild() != null) app.activity.onBackPressed()
            app.settle(5)
        }
        // The tab is found by its label text, not by id.
        app.clickText("DICTIONARY")
        // Words are added in the order given, so the last one is the newest.
        words.forEach { addFromPopUp(app, it) }
        return app
    }

    /**
     * The `!!` throws if the main page or its pop-up controller does not exist yet.
     */
    private fun popController(app: AppDriver) = WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!

    /** Types the word in the title search, presses Enter, adds the first result card, and goes back. */
    private fun addFromPopUp(app: AppDriver, word: String) {
        val search = app.view<EditText>(R.id.mpt_search)
        search.setText(word)
        // Only a key-down for Enter is sent; no key-up follows.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        app.settle()
        // The add button asks for confirmation, and the next line accepts it.
        app.click(app.view(R.id.mppmv_add_history_status))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(5)
        // Leaving the details page brings back the history list for the next word.
        app.click(app.view(R.id.mpsd_back))
    }

    private fun list(app: AppDriver): RecyclerView = app.view(R.id.mphwd_history_word_list_view)

    /**
     * Looks only at the RecyclerView's attached children. A row scrolled out of view is not found,
     * and `first` throws NoSuchElementException.
     */
    private fun rowOf(app: AppDriver, word: String): View {
        val rv = list(app)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.mphwlv_source)!!.text.toString() == word }
    }

    /** The words of the history rows, top to bottom. */
    private fun words(app: AppDriver): List<String> {
        // Also covers only the attached rows, in layout order.
        val rv = list(app)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.mphwlv_source)!!.text.toString() }
    }

    /** The view's centre in the coordinates of the given view (the screen's for the decor view). */
    private fun center(view: View, of: View = view.rootView): FloatArray {
        // For a view at screen (100, 300), 200 wide and 80 high, measured in a list whose origin
        // is at (0, 250), the result is (200, 90).
        val at = IntArray(2)
        val origin = IntArray(2)
        view.getLocationOnScreen(at)
        of.getLocationOnScreen(origin)
        return floatArrayOf(at[0] - origin[0] + view.width / 2f, at[1] - origin[1] + view.height / 2f)
    }

    /** A finger's path over the history list, in the list's coordinates. */
    private fun gesture(app: AppDriver, vararg points: FloatArray) = gesture(app, list(app), *points)

    /** A finger's path; on the decor view it goes through the activity, as the system hands it on. */
    private fun gesture(app: AppDriver, target: View, vararg points: FloatArray) {
        // All events of one gesture share this down time, as in a real touch stream.
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, p ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // Event times step 100 ms apart, and the meta state is 0.
            val event = MotionEvent.obtain(down, down + i * 100L, action, p[0], p[1], 0)
            if (target == target.rootView) app.activity.dispatchTouchEvent(event) else target.dispatchTouchEvent(event)
            // Each event goes back to the pool once it has been dispatched.
            event.recycle()
        }
        // Lets posted callbacks and animations run before the caller checks the result.
        app.settle(5)
    }

    /**
     * Down and up at the view's centre, in list coordinates, so the view must lie inside the
     * history list.
     */
    private fun tap(app: AppDriver, view: View) = center(view, list(app)).let { gesture(app, it, it) }

    /** Drags the row's content from its end towards its start. */
    private fun swipe(app: AppDriver, row: View) {
        // For a row 400 wide whose content centre is at x 200, the x values are 360, 280, 200, 120
        // and 120. The last point repeats so that UP lands where the final MOVE ended, 240 to the
        // left of the start.
        val c = center(row.findViewById<View>(R.id.mphwlv_content)!!, list(app))
        val w = row.width.toFloat()
        gesture(app, floatArrayOf(c[0] + w * 0.4f, c[1]), floatArrayOf(c[0] + w * 0.2f, c[1]),
            floatArrayOf(c[0], c[1]), floatArrayOf(c[0] - w * 0.2f, c[1]), floatArrayOf(c[0] - w * 0.2f, c[1]))
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun dialogOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun dialogTexts(app: AppDriver): List<String> {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Collects the views depth-first. Each group is listed before its children.
        fun all(v: View): List<View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        // Keeps only the TextViews that the driver reports as visible.
        return all(root).filter { it is TextView && app.canSee(it) }.map { (it as TextView).text.toString() }
    }

    /**
     * listFiles gives null when the folder is missing, and orEmpty turns that into an empty list.
     */
    private fun exportFiles(app: AppDriver) = File(SystemMethods.getSaveFolderExport(app.activity)).listFiles()?.map { it.name }.orEmpty()

    /** The speech engine of a speaker view; the test plays the engine's part (ready, English voices). */
    private fun engine(speaker: View): TextToSpeech {
        // Reads the speaker view's private TextSpeaker and then its private TextToSpeech, by field
        // name.
        val textSpeaker = ImageViewWithSpeakerAnim::class.java.getDeclaredField("textSpeaker")
            .apply { isAccessible = true }.get(speaker) as TextSpeaker
        return TextSpeaker::class.java.getDeclaredField("tts").apply { isAccessible = true }.get(textSpeaker) as TextToSpeech
    }

    private fun engineReady(app: AppDriver, speaker: View) {
        (app.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        // Calls the captured init listener with SUCCESS. This works only after the speaker view
        // has created its engine.
        shadowOf(engine(speaker)).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    @Test
    fun addedWordsShowNewestFirstUnderTheirDayAndTheShortcutOpensThem() {
        // "house" is added first, so "water" is expected at the top.
        val app = startWithWords("house", "water")
        assertEquals(listOf("water", "house"), words(app))
        // The same pattern and default locale as the row label, so the two strings can match.
        val today = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(Date())
        val dates = (0 until list(app).childCount).map { list(app).getChildAt(it).findViewById<TextView>(R.id.mphwlv_date)!! }
        // Only the first row of a day shows the date.
        assertEquals(listOf(true, false), dates.map { app.canSee(it) })
        assertEquals(today, dates[0].text.toString())

        // The first activity is torn down, so the second driver can only show words that were
        // saved.
        app.controller.pause().stop().destroy()
        val shortcut = Intent(Intent.ACTION_VIEW).putExtra("Shortcut", "ShortcutWordHistory")
        val again = AppDriver(shortcut)
        assertTrue(WWatchFragmentController.getMainPage(again.activity)!!.currentPage is PageDictionary)
        assertEquals(listOf("water", "house"), words(again))
    }

    // Phone
    @Test
    fun openingAWordShowsItsDetailsPage() {
        val app = startWithWords("house")
        // The tap goes to the list as a touch, not as a performClick.
        tap(app, rowOf(app, "house"))
        assertTrue(popController(app).getTopChild() is ShowDictionaryData)
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("house"))
        // The IPA and the definition come from the dictionaries installed at start.
        assertTrue(texts.toString(), texts.any { it.contains("haʊs") })
        assertTrue(texts.toString(), texts.any { it.contains("房子") })
        val speaker = app.view<View>(R.id.mppmv_pop_msg_source_speaker)
        // The engine must report ready before the click for any text to be spoken.
        engineReady(app, speaker)
        app.click(speaker)
        assertEquals("house", shadowOf(engine(speaker)).lastSpokenText)
        app.click(app.view(R.id.mppmv_pop_msg_source_from_wiki))
        // The wiki link opens a browser child, and the address loaded in its web view is checked.
        val web = (popController(app).getTopChild() as SimpleWebBrowser).fragWebContainer!!.getNowSavedWebPageData()!!.webView!!
        assertEquals("https://dictionary.example/en2zh/house", shadowOf(web).lastLoadedUrl)
    }

    // Tablet
    @Test
    @Config(qualifiers = "w1024dp-h768dp-xlarge-land")
    fun openingAWordOnATabletShowsItInTheSidePane() {
        val app = startWithWords("house")
        tap(app, rowOf(app, "house"))
        // On this width nothing is pushed as a pop-up child. The details fill the side pane
        // instead.
        assertEquals(null, popController(app).getTopChild())
        assertEquals("house", app.view<TextView>(R.id.mphwd_source).text.toString())
        assertTrue(app.view<TextView>(R.id.mphwd_ipa).text.contains("haʊs"))
        assertTrue(app.view<TextView>(R.id.mphwd_definition).text.contains("房子"))
        val speaker = app.view<View>(R.id.mphwd_pop_msg_source_speaker)
        engineReady(app, speaker)
        // Clicking the word's main area, not the speaker icon, speaks the word.
        app.click(app.view(R.id.mphwd_source_main))
        assertEquals("house", shadowOf(engine(speaker)).lastSpokenText)
    }

    @Test
    fun wordsAreDeletedBySelectionBySelectAllAndBySwiping() {
        val app = startWithWords("house", "water", "book")
        swipe(app, rowOf(app, "book"))
        val content = rowOf(app, "book").findViewById<View>(R.id.mphwlv_content)!!
        // A negative translation means the content has slid left to reveal the delete action.
        assertTrue(content.translationX < 0)
        val outside = center(app.view(R.id.mpt_search))
        // A tap outside the list goes through the activity and closes the open swipe.
        gesture(app, app.activity.window.decorView, outside, outside)
        assertEquals(0f, content.translationX)
        swipe(app, rowOf(app, "book"))
        // The delete button is tapped by touch inside the list while the swipe is open.
        tap(app, rowOf(app, "book").findViewById<View>(R.id.mphwlv_delete)!!)
        assertEquals(listOf("water", "house"), words(app))

        // After a title click, a tap on a row marks it for the remove option, which asks for
        // confirmation first.
        app.click(app.view(R.id.mpt_title))
        tap(app, rowOf(app, "water"))
        app.click(app.view(R.id.mphwl_option_remove))
        dialogOk()
        // Lets the removal finish before the rows are read.
        app.settle(5)
        assertEquals(listOf("house"), words(app))
        app.click(app.view(R.id.mphwl_option_select_all))
        app.click(app.view(R.id.mphwl_option_remove))
        dialogOk()
        app.settle(5)
        assertEquals(emptyList<String>(), words(app))
    }

    @Test
    fun boughtExportCopiesAndSharesTheSelectedWords() {
        // Marked before the app starts, so the store reports the export product as owned from the
        // first query.
        BillingClient.StoreStandIn.markBought(ControllerInAppPurchase.WoodpeckerExportHistoryWord)
        val app = startWithWords("house")
        app.click(app.view(R.id.mpt_title))
        app.click(app.view(R.id.mphwl_option_export))
        // Exporting with no row selected shows a message and nothing else.
        assertTrue(dialogTexts(app).contains(app.activity.getString(R.string.word_history_no_entries_selected_message)))
        tap(app, rowOf(app, "house"))
        app.click(app.view(R.id.mphwl_option_export))
        app.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.wadeo_copy)!!)
        val clip = (app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val text = clip.getItemAt(0).text.toString()
        // The copied text opens with a header comment line. Each word follows in quotes with a tab
        // after it.
        assertTrue(text.startsWith("// Woodpecker Watch History "))
        assertTrue(text.contains("\"house\"\t\""))

        app.click(app.view(R.id.mphwl_option_export))
        app.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.wadeo_export)!!)
        // A single export writes one .txt file and one .csv file.
        assertEquals(setOf("txt", "csv"), exportFiles(app).map { it.substringAfterLast('.') }.toSet())
        // The started activity is a chooser that wraps the share intent.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val uris = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Both file URIs come from the app's FileProvider authority.
        assertEquals(listOf("com.weltalin.wwatch.provider", "com.weltalin.wwatch.provider"), uris.map { it.authority })
        assertEquals(listOf("txt", "csv"), uris.map { it.lastPathSegment!!.substringAfterLast('.') })
        val txt = File(SystemMethods.getSaveFolderExport(app.activity)).listFiles()!!.first { it.name.endsWith(".txt") }
        // The saved text file matches the clipboard text exactly.
        assertEquals(text, txt.readText())
    }

    // The export check: unpaid it refuses and writes nothing; a stored promotion answer unlocks it.
    @Test
    fun exportNeedsThePurchaseOrAPromotionAnswer() {
        val app = startWithWords("house")
        app.click(app.view(R.id.mpt_title))
        tap(app, rowOf(app, "house"))
        app.click(app.view(R.id.mphwl_option_export))
        // Without the purchase, export only shows a message pointing to settings.
        assertTrue(dialogTexts(app).contains(app.activity.getString(R.string.please_go_to_settings_to_enable_export_functionality)))
        // The refused export writes no file.
        assertEquals(emptyList<String>(), exportFiles(app))

        // The stored setting is a quoted string written straight into the preferences. The next
        // export succeeds with no purchase.
        LocalUserInfo.setSharedPreferences(app.activity, LocalUserInfo.EnumSaveName.IsExportableWithCode, "\"export\"")
        app.click(app.view(R.id.mphwl_option_export))
        app.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.wadeo_export)!!)
        // The unlocked export writes the same two files.
        assertEquals(2, exportFiles(app).size)
    }
}
