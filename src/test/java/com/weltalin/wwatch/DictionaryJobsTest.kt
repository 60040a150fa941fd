package com.weltalin.wwatch

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.media.AudioManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.weltalin.wwatch.globalClass.WordWithWordRange
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.time.Duration
import java.util.Locale

/** The dictionary jobs, each from a fresh start of MainActivity (learning English, knowing Chinese (Traditional)). */
@RunWith(RobolectricTestRunner::class)
class DictionaryJobsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() = startInFreshProcess()

    private fun text(id: Int) = context.getString(id)

    private fun status(app: AppDriver, nameId: Int) =
        DictStatusInfoController.getInstance(app.activity).dictStatusInfoAll!!.getTargetDictStatusInfoData(text(nameId))!!

    private fun file(app: AppDriver, nameId: Int) =
        File(app.activity.packetController!!.packetDictionary.getTarDictionaryByReferenceName(text(nameId))!!.getRealFilePath(app.activity))

    /** The device is online: its active network offers internet. */
    private fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun openDictionaryList(app: AppDriver) {
        app.click(app.view<View>(R.id.mpt_settings))
        app.click(app.view<View>(R.id.mpsl_dictionary_store_main))
    }

    private fun row(app: AppDriver, nameId: Int): View = app.viewsOf(View::class.java)
        .first { it.id == R.id.bt_main_page_settings_dictionary_data_view_status_main && it.tag == text(nameId) && app.canSee(it) }

    private fun rowLabel(app: AppDriver, nameId: Int) =
        row(app, nameId).findViewById<TextView>(R.id.bt_main_page_settings_dictionary_data_view_status_progress_text)!!.text.toString()

    private fun installedOnDictionaryTab(): AppDriver {
        val app = AppDriver()
        app.installDictionaries()
        app.clickText("DICTIONARY")
        return app
    }

    private fun controller(app: AppDriver): DictSqliteController =
        WWatchFragmentController.getMainPage(app.activity)!!.subtitleController!!.let { subtitles ->
            subtitles.javaClass.getDeclaredField("dictSqliteController").apply { isAccessible = true }.get(subtitles) as DictSqliteController
        }

    @Test
    fun installRemoveAndUpdateFromTheSettingsDictionaryList() {
        online()
        val app = AppDriver()
        app.installDictionaries()
        // The first start brought the English-English dictionary through the asset path.
        assertTrue(status(app, R.string.title_en2en).checkIsExtract() && file(app, R.string.title_en2en).isFile)

        openDictionaryList(app)
        assertEquals(text(R.string.global_delete), rowLabel(app, R.string.title_en2zh))
        app.click(row(app, R.string.title_en2zh))
        assertFalse(file(app, R.string.title_en2zh).exists())
        assertEquals(text(R.string.download_download) + " (1MB)", rowLabel(app, R.string.title_en2zh))

        // Install: the module goes through the Play Feature Delivery stand-in; its first update
        // already shows the row as downloading (Cancel).
        row(app, R.string.title_en2zh).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(text(R.string.global_cancel), rowLabel(app, R.string.title_en2zh))
        app.settle()
        assertEquals(text(R.string.global_delete), rowLabel(app, R.string.title_en2zh))
        assertTrue(status(app, R.string.title_en2zh).checkIsExtract() && file(app, R.string.title_en2zh).isFile)

        // Update: a dictionary extracted at an older version than the catalogue's.
        status(app, R.string.title_en2zh).setDownloadFinishData(file(app, R.string.title_en2zh).path, "0")
        freshProcess()
        val next = AppDriver()
        openDictionaryList(next)
        assertEquals(text(R.string.global_update), rowLabel(next, R.string.title_en2zh))
        next.click(row(next, R.string.title_en2zh))
        assertEquals(text(R.string.global_delete), rowLabel(next, R.string.title_en2zh))
        assertEquals("1", status(next, R.string.title_en2zh).version)
    }

    private fun topPage(app: AppDriver) = WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!.getTopChild()

    private fun topTexts(app: AppDriver) = topPage(app)!!.requireView().let { top ->
        app.viewsOf(TextView::class.java).filter { app.canSee(it) && isInside(it, top) }.map { it.text.toString().trim() }.filter { it.isNotEmpty() }
    }

    private fun isInside(view: View, root: View): Boolean = view === root || (view.parent as? View)?.let { isInside(it, root) } ?: false

    @Test
    fun lookUpATypedWordOnTheDictionaryTab() {
        val app = installedOnDictionaryTab()
        app.searchDictionary("house")
        val cards = topTexts(app)
        assertTrue(cards.toString(), cards.containsAll(listOf("Basic English-Chinese", "Basic English-English")))
        assertTrue(cards.toString(), cards.any { it.contains("1. 房子;住宅") } && cards.any { it.contains("A building in which people live.") })
        app.searchDictionary("zzzq")
        assertTrue(topTexts(app).toString() + topPage(app), topTexts(app).contains(text(R.string.lt_mpsd_no_result)))
        // An empty search opens a page with neither result cards nor the no-result note: only Back.
        app.searchDictionary("")
        assertEquals(listOf(text(R.string.lt_mpsd_back)), topTexts(app))
    }

    private fun speakerOf(app: AppDriver): View = app.viewsOf(View::class.java).first { it.id == R.id.mppmv_pop_msg_source_speaker && app.canSee(it) }

    /** The device's speech engine finishes starting for the speaker's TextToSpeech. */
    private fun engineReady(speaker: View): TextToSpeech {
        val textSpeaker = speaker.javaClass.getDeclaredField("textSpeaker").apply { isAccessible = true }.get(speaker)!!
        val tts = textSpeaker.javaClass.getDeclaredField("tts").apply { isAccessible = true }.get(textSpeaker) as TextToSpeech
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return tts
    }

    /** The IPA on the top page's result cards (earlier search pages stay open beneath it). */
    private fun ipaShown(app: AppDriver) = topPage(app)!!.requireView().let { top ->
        app.viewsOf(TextView::class.java).filter { it.id == R.id.mppmv_pop_msg_ipa && app.canSee(it) && isInside(it, top) }.map { it.text.toString() }.distinct()
    }

    @Test
    fun hearThePronunciationAndChooseThePhoneticSystem() {
        // The device: speech engine with English voices, sound not muted.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        context.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val app = installedOnDictionaryTab()
        app.searchDictionary("house")
        // Knowing Chinese (Traditional), English pronunciations default to KK.
        assertEquals(listOf("[haʊs]"), ipaShown(app))
        val tts = engineReady(speakerOf(app))
        app.click(speakerOf(app))
        assertEquals("house", shadowOf(tts).lastSpokenText)
        assertEquals(Locale.US, shadowOf(tts).currentLanguage)
        // Closing the page lets go of its speaker's engine.
        app.clickText(text(R.string.lt_mpsd_back))
        assertTrue(shadowOf(tts).isShutdown)

        app.click(app.view<View>(R.id.mpt_settings))
        app.click(app.view<View>(R.id.mpsl_language_settings_main))
        app.click(app.view<View>(R.id.mpsls_choose_pronunciation_english))
        app.click(app.viewsOf(TextView::class.java).first { it.id == R.id.mpcpv_pronunciation && it.text.toString() == "IPA-UK" && app.canSee(it) })
        assertEquals("IPA-UK", app.view<TextView>(R.id.mpsls_choose_pronunciation_english_text).text.toString())

        // Close Settings; a new search shows the British IPA (US would be /ɡoʊ/, KK [go]).
        app.click(app.viewsOf(View::class.java).first { (it.id == R.id.mps_exit || it.id == R.id.mps_back) && app.canSee(it) })
        app.searchDictionary("go")
        assertEquals(listOf("/ɡəʊ/"), ipaShown(app))
    }

    private fun sources(list: List<DictSqliteController.TransDataFromTable>) = list.flatMap { it.transDataFromTable.map { row -> row.source } }

    @Test
    fun theRangeATapSelectsAndHowAWordIsFound() {
        val app = AppDriver()
        app.installDictionaries()
        val dict = controller(app)
        // A tap in a hyphenated word selects the part under it; on the hyphen, the part before.
        fun part(r: WordWithWordRange) = listOf(r.word, r.start, r.end)
        assertEquals(listOf("known", 5, 10), part(dict.getSeparatorWord("well-known", 10, 20, 16)))
        assertEquals(listOf("well", 0, 4), part(dict.getSeparatorWord("well-known", 10, 20, 14)))
        assertTrue(dict.getSeparatorWord("house", 10, 15, 12).isEmpty())
        // A tapped word finds the compound it makes with its neighbour, and its dictionary form.
        val text = "It is well known here"
        val start = text.indexOf("known")
        assertTrue(dict.setDatabaseGetData("zh_TW", "en", "known", text, start, start + 5, start + 1, 50))
        val found = dict.databaseGetData!!.translationData
        assertEquals(listOf("well-known"), sources(found.transDataFromTableListCombination))
        assertEquals(listOf("know"), sources(found.transDataFromTableRoot))
        // Typed text: an inflected form gives its root's entry; a trailing % is a prefix search.
        dict.setDatabaseGetData("zh_TW", "en", "went")
        assertEquals(listOf("go"), sources(dict.databaseGetData!!.translationData.transDataFromTableRoot))
        dict.setDatabaseGetData("zh_TW", "en", "run%")
        assertEquals(listOf("run", "runner", "running"), sources(dict.databaseGetData!!.translationData.transDataFromTableOrigin))
    }
}
