/*
 * Drives the Settings screen of a started app through AppDriver and checks what its switches,
 * add-on rows, promotion code dialog, computer-code row and information rows do. Before each test,
 * purchases in BillingClient.StoreStandIn are cleared and newProcess stores English to learn with
 * Traditional Chinese known. newProcess clears the DictStatusInfoController singleton and the
 * LocalUserInfo cache by reflection, so a second call inside a test acts as a restart that reads
 * stored values again. Helpers read results back: topPage gives the pop-up stack's top child,
 * dialogTexts the visible texts of the newest dialog, and requests the count of logged StubServer
 * calls. tapWord and reportHighlight call the web page's script interface by reflection.
 */
package com.weltalin.wwatch

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage.FirstChooseLang
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.privacyStatement.PrivacyStatement
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.SimpleWebBrowser
import com.weltalin.wwatch.service.ControllerInAppPurchase
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LocalUserInfo.EnumSaveName
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Settings switches, add-ons and purchases, promotion code, computer code, information pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application instead of keeping
     * one from when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The in-app price from BillingClient.StoreStandIn; add-on rows and buy buttons are expected
     * to show exactly this text while the add-on is not bought.
     */
    private val price = BillingClient.StoreStandIn.INAPP_PRICE

    @Before
    fun languagesChosen() {
        // Purchases are cleared before the pair is stored, so no add-on bought in another test is
        // seen here.
        BillingClient.StoreStandIn.reset()
        // Each test starts with English to learn and Traditional Chinese known, so the app opens
        // past the first language choice.
        newProcess("en", "zh_TW")
    }

    @After
    fun storeOwnsNothing() = BillingClient.StoreStandIn.reset()

    /** A new process of an app whose user chose the language pair earlier. */
    private fun newProcess(learning: String, known: String) {
        // Nulls the static instance field, so no dictionary state held by the earlier app survives
        // this restart.
        DictStatusInfoController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Empties LocalUserInfo's static cacheData map, so values held in memory from the earlier
        // app don't outlive the restart; the star-projected cast is enough for clear.
        LocalUserInfo::class.java.getDeclaredField("cacheData").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // The pair is written after the cache is emptied, so these are the values the next app
        // reads.
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.LangLearningLanguage, learning)
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.LangKnownLanguage, known)
    }

    private fun text(id: Int) = context.getString(id)

    /**
     * Reads the stored boolean through the class the app uses, so tests check what was saved, not
     * only what a switch shows.
     */
    private fun pref(name: EnumSaveName) = LocalUserInfo.getSharedPreferencesBoolean(context, name)

    /** Taps a row that opens a pop-up page (AppDriver waits out the pop-up controller's tap guard). */
    private fun open(app: AppDriver, id: Int) {
        app.click(app.view<View>(id))
    }

    /** Taps a label a person reads, once it says in words what the test means to tap. */
    private fun tap(app: AppDriver, label: Int, words: Int) {
        val view = app.view<TextView>(label)
        // Checking the words before the tap makes a wrong or reused id fail here, on the label,
        // instead of tapping some other row.
        assertEquals(text(words), view.text.toString())
        app.click(view)
    }

    private fun openSettings(app: AppDriver = AppDriver()): AppDriver {
        open(app, R.id.mpt_settings)
        return app
    }

    /**
     * The newest page on the main page's pop-up stack, or null when none is open; either !! fails
     * the test if the main page or its pop-up controller is missing.
     */
    private fun topPage(app: AppDriver) =
        WWatchFragmentController.getMainPage(app.activity)!!.fragPopContentController!!.getTopChild()

    private fun back(app: AppDriver) {
        app.activity.onBackPressed()
        // Settling after the back press lets queued work run before the next assertion looks at
        // the screen.
        app.settle()
    }

    /**
     * Depth-first list of root and every descendant, parent before children; a leaf gives a list
     * of one.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    /** The texts of the newest dialog, or an empty list when none is showing. */
    private fun dialogTexts(): List<String> {
        // The shadow keeps the latest dialog even after it is dismissed, so isShowing is checked
        // on the next line as well.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        if (!dialog.isShowing) return emptyList()
        // Only shown texts with an on-screen rectangle count, and blank texts are dropped, so
        // hidden labels and empty fields never appear in the list.
        return views(dialog.window!!.decorView).filter { it is TextView && it.isShown && it.getGlobalVisibleRect(Rect()) }
            .map { (it as TextView).text.toString() }.filter { it.isNotBlank() }
    }

    private fun closeDialog() {
        // Dismisses only the newest dialog and does nothing when none was created.
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    /**
     * Counts logged requests whose text starts with prefix, a method and host path such as the
     * ones used below, reading REQUESTS while holding the StubServer class monitor.
     */
    private fun requests(prefix: String) = synchronized(StubServer::class.java) {
        StubServer.REQUESTS.count { it.startsWith(prefix) }
    }

    private fun shownWebView(app: AppDriver): WebView =
        views(app.activity.window.decorView).filterIsInstance<WebView>().last { it.isShown }

    /** Plays the page script: the reader reports a tap on the first word of the page's text. */
    private fun tapWord(web: WebView) {
        // Robolectric's WebView shadow keeps each object added with addJavascriptInterface under
        // its name, here the reader interface the page script calls.
        val reader = shadowOf(web).getJavascriptInterface("JsWebViewReaderInterface")
        // The interface's type isn't named in the test, so selection is found and called by
        // reflection with five String arguments, as the page script would pass them.
        reader.javaClass.getMethod("selection", String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java).invoke(reader, "hello world", "0", "1", "10", "10")
    }

    private fun reportHighlight(web: WebView) {
        // The page's answer to the app's highlight call; its rectangle is what the app places the
        // word pop-up by in the first test.
        val reader = shadowOf(web).getJavascriptInterface("JsWebViewReaderInterface")
        reader.javaClass.getMethod("getHighLightRect", String::class.java, String::class.java, String::class.java,
            String::class.java).invoke(reader, "10", "10", "40", "12")
    }

    /** Types a promotion code into the About page's dialog and confirms it. */
    private fun enterPromotionCode(app: AppDriver, code: String) {
        tap(app, R.id.mpsaww_promotion_code_add_label, R.string.settings_about_promotion_code_title)
        // The promotion dialog is an AppCompat AlertDialog, so its text field and positive button
        // can be reached directly.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.wadet_edit_text)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Settling lets the server's reply arrive and the result dialog show before callers read
        // dialogTexts.
        app.settle()
    }

    private fun aboutPage(): AppDriver {
        val app = openSettings()
        tap(app, R.id.mpsl_about_woodpecker_watch, R.string.lt_mpsl_about_woodpecker_watch)
        return app
    }

    // The look-up switch is stored and a tapped word then opens no pop-up; the learning
    // language row opens the language choice.
    @Test
    fun switchesAreStoredAndChangeWhatTheAppDoes() {
        // The first part checks look-up while the switch is still at its default, off.
        val app = openSettings()
        tap(app, R.id.mpsl_woodpecker_learning_website, R.string.lt_mpsl_woodpecker_learning_website)
        var web = shownWebView(app)
        tapWord(web)
        // The app answers the tap by evaluating script; this settles up to ten times and stops
        // settling once any script has been evaluated, since one pass may not be enough.
        repeat(10) { if (shadowOf(web).lastEvaluatedJavascript == null) app.settle() }
        // A highlight( call means the app is marking the tapped word to look it up.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("highlight("))
        reportHighlight(web)
        app.settle()
        // With look-up on, the reported highlight opens the word pop-up, matched by class name.
        assertEquals("MainPagePopMsg", topPage(app)!!.javaClass.simpleName)
        // The first back closes the word pop-up and the second the browser, leaving Settings on
        // screen.
        back(app)
        back(app)

        assertEquals(text(R.string.lt_mpsl_bilingual_disable_desc), app.view<TextView>(R.id.mpsl_bilingual_disable_desc).text)
        val lookUpOff = app.view<CompoundButton>(R.id.mpsl_bilingual_disable_switch)
        // The look-up-off switch starts unchecked.
        assertFalse(lookUpOff.isChecked)
        lookUpOff.performClick()
        assertTrue(pref(EnumSaveName.BilingualDictionaryDisable))
        tap(app, R.id.mpsl_woodpecker_learning_website, R.string.lt_mpsl_woodpecker_learning_website)
        web = shownWebView(app)
        tapWord(web)
        app.settle()
        // orEmpty covers a web view that has evaluated no script at all; either way the last
        // script must not be a highlight call.
        assertFalse(shadowOf(web).lastEvaluatedJavascript.orEmpty().startsWith("highlight("))
        // The browser is still on top: no word pop-up was opened over it.
        assertTrue(topPage(app) is SimpleWebBrowser)
        back(app)

        tap(app, R.id.mpsl_learning_title, R.string.lt_mpsl_learning_title)
        // The learning language row opens the language choice page asking which language is being
        // learned.
        assertTrue(topPage(app) is FirstChooseLang)
        assertTrue(app.visibleTexts().contains(text(R.string.account_which_language_are_you_learning)))
    }

    // The other switches and their rules: the Traditional/Simplified switch shows only for
    // Traditional Chinese, stores the opposite of its state and reloads the home sections when the
    // settings close; "also show" shows only when the two languages differ and is stored.
    @Test
    fun chineseAndAlsoShowSwitchesFollowTheLanguages() {
        var app = openSettings()
        // While learning English, the Traditional/Simplified row is not shown.
        assertFalse(app.activity.findViewById<View>(R.id.mpsl_tc_show_sc_video_disable_main)!!.isShown)
        val alsoShow = app.view<CompoundButton>(R.id.mpsl_also_show_learning_switch)
        alsoShow.performClick()
        // The stored value must match the switch after the click, whichever state the default was.
        assertEquals(alsoShow.isChecked, pref(EnumSaveName.ShowLearning))

        // A restart with Traditional Chinese as the learning language, so the
        // Traditional/Simplified row is shown.
        newProcess("zh_TW", "en")
        app = openSettings()
        val showSc = app.view<CompoundButton>(R.id.mpsl_tc_show_sc_video_disable_switch)
        // Checked by default; unchecking stores true, the opposite of the switch.
        assertTrue(showSc.isChecked)
        showSc.performClick()
        assertTrue(pref(EnumSaveName.ShowTCDisableSC))
        // Sections requests are counted before closing, so the check below is for exactly one
        // more, caused by leaving Settings.
        val sections = requests("GET api.langapp.example/v4/watch/sections")
        tap(app, R.id.mps_exit, R.string.lt_mps_exit)
        assertEquals(sections + 1, requests("GET api.langapp.example/v4/watch/sections"))

        // Learning and known language are the same, so the also-show row is hidden.
        newProcess("en", "en")
        app = openSettings()
        assertFalse(app.activity.findViewById<View>(R.id.mpsl_also_show_learning_main)!!.isShown)
    }

    private fun checkBuyButton(app: AppDriver, id: Int, title: String) {
        // With no purchase recorded, a tap leaves the title unchanged and keeps the click
        // listener, so the add-on can still be bought.
        val buy = app.view<TextView>(id)
        assertEquals(title, buy.text.toString())
        app.click(buy)
        assertEquals(title, buy.text.toString())
        assertTrue(buy.hasOnClickListeners())
    }

    private fun status(app: AppDriver, id: Int) = app.view<TextView>(id).text.toString()

    // The add-on pages and Settings' add-on rows show the price until the store owns the
    // add-on, then "Purchased".
    @Test
    fun addOnPagesShowThePriceAndStayBuyableWithoutAPurchase() {
        val app = openSettings()
        // Before anything is bought, both add-on rows in Settings show the in-app price.
        assertEquals(price, status(app, R.id.mpsl_add_ons_export_history_status))
        assertEquals(price, status(app, R.id.mpsl_add_ons_web_browser_status))
        tap(app, R.id.mpsl_add_ons_choice_text, R.string.lt_mpsl_add_ons_choice_text)
        tap(app, R.id.aoc_content_unlock_export_history, R.string.addons_export_history_title)
        checkBuyButton(app, R.id.aoeh_buy_button, price)
        // Tapping buy alone records nothing: export history is still not owned.
        assertFalse(app.activity.checkNowBuyStateBoughtExportHistory())
        back(app)
        tap(app, R.id.aoc_content_unlock_web_browser, R.string.lt_mpsl_add_ons_web_browser)
        checkBuyButton(app, R.id.aowt_buy_button, price)
        back(app)
        tap(app, R.id.aoc_content_unlock_unlimited_flashcard_sets, R.string.lt_aoc_content_unlock_unlimited_flashcard_sets)
        // The subscription button reads as the subscribe word, a dash, the monthly price from
        // StoreStandIn, a slash and the month word.
        checkBuyButton(app, R.id.aoufs_buy_button_top, "${text(R.string.addons_button_subscribe)} - " +
            "${BillingClient.StoreStandIn.SUBS_PRICE} / ${text(R.string.addons_button_subscribe_month)}")

        // Marks only web translation as owned, then restarts so Settings reads purchases again.
        BillingClient.StoreStandIn.markBought(ControllerInAppPurchase.WoodpeckerWebTranslation)
        newProcess("en", "zh_TW")
        val bought = openSettings()
        // Only the owned add-on shows the bought text; export history keeps the price.
        assertEquals(text(R.string.addons_bought), status(bought, R.id.mpsl_add_ons_web_browser_status))
        assertEquals(price, status(bought, R.id.mpsl_add_ons_export_history_status))
        tap(bought, R.id.mpsl_add_ons_choice_text, R.string.lt_mpsl_add_ons_choice_text)
        tap(bought, R.id.aoc_content_unlock_web_browser, R.string.lt_mpsl_add_ons_web_browser)
        val buy = bought.view<TextView>(R.id.aowt_buy_button)
        assertEquals(text(R.string.addons_bought), buy.text.toString())
        // A bought add-on's button has no click listener left, so it can't be bought twice.
        assertFalse(buy.hasOnClickListeners())
    }

    @Test
    fun promotionCodeUnlocksWhatTheServerNames() {
        var app = aboutPage()
        // This code unlocks export history only; web translation stays locked.
        enterPromotionCode(app, "EXPORT2024")
        assertTrue(dialogTexts().contains(text(R.string.settings_about_promotion_code_success_message)))
        assertTrue(app.activity.checkNowBuyStateBoughtExportHistory())
        assertFalse(app.activity.checkNowBuyStateBoughtWebTranslation())

        // After a restart the second code unlocks web translation, and both add-ons then count as
        // owned.
        newProcess("en", "zh_TW")
        app = aboutPage()
        enterPromotionCode(app, "READWEB2024")
        assertTrue(dialogTexts().contains(text(R.string.settings_about_promotion_code_success_message)))
        assertTrue(app.activity.checkNowBuyStateBoughtExportHistory())
        assertTrue(app.activity.checkNowBuyStateBoughtWebTranslation())
    }

    // Codes the server turns down: one it doesn't know, an empty one, one it has seen used.
    @Test
    fun unknownEmptyAndUsedCodesShowTheWrongCodeDialog() {
        val app = aboutPage()
        // Each code is also the assertion message, so a failure names the code that wasn't turned
        // down.
        for (code in listOf("NOSUCHCODE", "", "SPRING2019")) {
            enterPromotionCode(app, code)
            assertTrue(code, dialogTexts().contains(text(R.string.settings_about_wrong_promotion_code_title)))
            // Each wrong-code dialog is closed so the next check reads only the next result.
            closeDialog()
        }
        // None of the turned-down codes unlocked export history.
        assertFalse(app.activity.checkNowBuyStateBoughtExportHistory())

        enterPromotionCode(app, "EXPORTMORE")
        assertTrue(dialogTexts().contains(text(R.string.settings_about_promotion_code_success_message)))
        closeDialog()
        // The same code entered twice is turned down the second time, yet the unlock from the
        // first entry stays.
        enterPromotionCode(app, "EXPORTMORE")
        assertTrue(dialogTexts().contains(text(R.string.settings_about_wrong_promotion_code_title)))
        assertTrue(app.activity.checkNowBuyStateBoughtExportHistory())
    }

    @Test
    fun computerCodeNeedsTheSubscription() {
        var app = openSettings()
        // The count before any tap; without the subscription the tap must not add a generate
        // request.
        val before = requests("GET api.vendor.example/v4/web/generate")
        tap(app, R.id.mpsl_woodpecker_on_desktop_content_text, R.string.settings_computer_access)
        // Without the subscription the dialog shows exactly one text, the not-subscriber message.
        assertEquals(listOf(text(R.string.settings_not_subscriber_1)), dialogTexts())
        assertEquals(before, requests("GET api.vendor.example/v4/web/generate"))
        closeDialog()

        // The unlimited flashcards item is marked owned as a subscription, not an in-app product,
        // then the app restarts.
        BillingClient.StoreStandIn.markBought(ControllerInAppPurchase.WoodpeckerUnlimitedFlashcardsSubscribe,
            BillingClient.ProductType.SUBS)
        newProcess("en", "zh_TW")
        app = openSettings()
        // Each tap fetches a new code: the message is the code, a space, then the subscriber text,
        // so the part before the first space is the code.
        val codes = (1..2).map {
            tap(app, R.id.mpsl_woodpecker_on_desktop_content_text, R.string.settings_computer_access)
            val message = dialogTexts().single()
            closeDialog()
            assertTrue(message, message.endsWith(" " + text(R.string.settings_subscriber_2)))
            message.substringBefore(" ")
        }
        // Two taps give two generate requests, counted from before the first tap of the test.
        assertEquals(before + 2, requests("GET api.vendor.example/v4/web/generate"))
        // Both codes are eight digits, and the second differs from the first.
        assertTrue(codes.all { it.matches(Regex("\\d{8}")) })
        assertNotEquals(codes[0], codes[1])
    }

    /**
     * Robolectric hands out started activities oldest first and consumes each one, so every call
     * reads the next intent in order.
     */
    private fun nextStarted(): Intent = shadowOf(context).nextStartedActivity

    private fun checkOpensPage(app: AppDriver, row: Int, words: Int, url: String) {
        tap(app, row, words)
        assertTrue(topPage(app) is SimpleWebBrowser)
        // The browser page must have loaded exactly the row's address before back closes it.
        assertEquals(url, shadowOf(shownWebView(app)).lastLoadedUrl)
        back(app)
    }

    @Test
    fun informationPagesAndIntents() {
        val app = openSettings()
        tap(app, R.id.mpsl_about_woodpecker_watch, R.string.lt_mpsl_about_woodpecker_watch)
        // The About page's version line must include the expected version text.
        assertTrue(app.view<TextView>(R.id.mpsaww_version_type).text.contains("6.12.0"))
        back(app)
        tap(app, R.id.mpsl_copyright_acknowledgements, R.string.settings_copyright_acknowledgements)
        assertEquals(text(R.string.settings_copyright_acknowledgements), app.view<TextView>(R.id.tv_settings_title).text)
        back(app)
        // The privacy row is labelled with the privacy policy's sixth part and opens the privacy
        // statement page.
        tap(app, R.id.mpsl_privacy_statement, R.string.privacy_policy_part_6)
        assertTrue(topPage(app) is PrivacyStatement)
        back(app)
        // The website, FAQ and terms rows each open the in-app browser at their own address.
        checkOpensPage(app, R.id.mpsl_woodpecker_learning_website, R.string.lt_mpsl_woodpecker_learning_website,
            "https://www.app-vendor.example")
        checkOpensPage(app, R.id.mpsl_woodpecker_faq, R.string.lt_mpsl_woodpecker_faq, text(R.string.settings_faq_url))
        checkOpensPage(app, R.id.mpsl_terms_and_privacy_policy, R.string.lt_mpsl_terms_and_privacy_policy,
            "https://www.app-vendor.example/legal")

        tap(app, R.id.mpsl_send_feedback_heading, R.string.lt_mpsl_send_feedback_heading)
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // mail details are read from there.
        val mail = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("support@app-vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(text(R.string.feedback_view_feedback_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body names the learning and known languages on lines of their own, then the stored
        // user UUID.
        assertTrue(body, body.contains("Learn Language:en\nLanguage I Know:zh_TW\n"))
        assertTrue(body, body.contains("UUID:" + LocalUserInfo.getSharedPreferences(context, EnumSaveName.UserUUID)))

        tap(app, R.id.mpsl_rate_woodpecker_heading, R.string.lt_mpsl_rate_woodpecker_heading)
        val rate = nextStarted()
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rating opens the store's details page for this package.
        assertEquals("market://details?id=com.weltalin.wwatch", rate.dataString)

        tap(app, R.id.mpsl_recommend_friend_heading, R.string.lt_mpsl_recommend_friend_heading)
        val share = nextStarted()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // Recommending shares the store page for this package as plain text.
        assertEquals("https://play.google.com/store/apps/details?id=com.weltalin.wwatch", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
