package com.weltalin.wwatch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Drives the app as a person would under Robolectric: starts the stub server, starts MainActivity,
 * lets the main looper and the app's background threads run, reads and taps what is on screen.
 */
class AppDriver(intent: Intent? = null, settleAtStart: Boolean = true) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        // Clears the process-wide caches before the activity is built, or the preferences and
        // dictionary state of an earlier test would shape this start.
        startInFreshProcess()
        // Started before setup(), so the server is already answering when the new activity's first
        // requests go out.
        StubServer.start()
        controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup() takes the activity through create, start, resume and visible before any view is
        // read.
        controller.setup()
        if (settleAtStart) settle()
    }

    /** Runs the main looper, giving background requests time to answer, until the screen is quiet. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            // Each round moves Robolectric's clock 200 ms, running timed posts, then sleeps 20 ms
            // of real time for background threads to deliver. For example, 20 rounds give 4 s of
            // looper time but only about 400 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        // The rounds can take less real time than the tap guard, so the wait comes last.
        waitOutTapGuard()
    }

    private fun views(root: View = activity.window.decorView): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    /**
     * What a person can see and tap: shown, with a width and height above 0, and some part of it
     * inside the window (not clipped away by a parent, a scrolled list or the screen's edge).
     */
    fun canSee(view: View): Boolean =
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    /** The texts a person sees, in screen order. */
    fun visibleTexts(): List<String> = views().filter { it is TextView && canSee(it) }
        .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }

    fun textView(text: String): TextView = find { it is TextView && it.text.toString() == text } as TextView?
        ?: throw AssertionError("no visible \"$text\" in ${visibleTexts()}")

    fun <T : View> view(id: Int): T = find { it.id == id } as T?
        ?: throw AssertionError("no visible view ${activity.resources.getResourceEntryName(id)}")

    /** The first view that matches and can be seen, scrolling a scroll view to it first as a finger does. */
    private fun find(match: (View) -> Boolean): View? {
        // On-screen placement is not required here, so a row scrolled out of a list can still be
        // scrolled to.
        val candidates = views().filter { match(it) && it.isShown && it.width > 0 && it.height > 0 }
        candidates.firstOrNull { canSee(it) }?.let { return it }
        for (view in candidates) {
            // immediate = true asks the parents to scroll without animation; settle(2) then lays
            // the new position out before checking again.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            settle(2)
            if (canSee(view)) return view
        }
        return null
    }

    fun clickText(text: String) = click(textView(text))

    /** Taps the middle of what is seen of the view, as a finger does: the touch goes to whatever is there. */
    fun click(view: View) {
        waitOutTapGuard()
        val seen = Rect()
        // The same test as canSee, but the visible rect is kept so the tap lands on the part that
        // shows.
        if (!view.isShown || view.width <= 0 || view.height <= 0 || !view.getGlobalVisibleRect(seen))
            throw AssertionError("can't tap ${describe(view)}: not on screen")
        // DOWN and UP carry the same time, so the pair reads as a tap, not a long press.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(time, time, it, seen.exactCenterX(), seen.exactCenterY(), 0)
            // Sent to the root, not to the view, so whatever covers that point on screen receives
            // it, as with a real finger.
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
    }

    private fun describe(view: View) =
        if (view.id != View.NO_ID) activity.resources.getResourceEntryName(view.id) else view.toString()

    /** Draws the window as a phone shows it into target/screens/<name>.png (needs @GraphicsMode(NATIVE)). */
    fun screenshot(name: String) {
        val root = activity.window.decorView
        // Needs a laid-out window: a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * PopContentController drops a page open that comes within AVOID_CLICK_TIME of the last one,
     * timed by the wall clock, not Robolectric's: a person's next tap or Enter comes later than
     * that, so settle() and click() wait it out (the rounds alone can take less real time).
     */
    private fun waitOutTapGuard() {
        val last = com.weltalin.wwatch.service.WWatchFragmentController.getMainPage(activity)
            ?.fragPopContentController?.lastClickTime ?: return
        val wait = last + com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.PopContentController.AVOID_CLICK_TIME -
            System.currentTimeMillis()
        // Sleeps one millisecond past the guard. For example, last 1000 + guard 500 − now 1300 =
        // 200, so it sleeps 201 ms.
        if (wait >= 0) Thread.sleep(wait + 1)
    }
}

/** Every view of the given type on screen, shown or not, in tree order. */
fun <T : View> AppDriver.viewsOf(type: Class<T>): List<T> {
    // Unlike find, this keeps hidden and clipped views as well.
    fun all(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { all(root.getChildAt(it)) }
        else listOf(root)
    return all(activity.window.decorView).filterIsInstance(type)
}

/**
 * Installs the English-Chinese dictionary with what it brings along (the English one, through the
 * Play Feature Delivery stand-in, and English-English from the app's assets) the way a person
 * does: on a first start by choosing learning English and knowing Chinese (Traditional) in the
 * first-start flow (whose introduction is left open), otherwise from Settings, dictionary list
 * (Settings is closed again). Returns once all three are extracted and can be looked up.
 */
fun AppDriver.installDictionaries() {
    val names = listOf(R.string.title_en2zh, R.string.title_en2en, R.string.title_en_lang).map { activity.getString(it) }
    fun installed(): Boolean {
        val all = com.weltalin.wwatch.service.DictStatusInfoController.getInstance(activity).dictStatusInfoAll
        // Done only when all three are extracted; one is not enough.
        return names.all { all?.getTargetDictStatusInfoData(it)?.checkIsExtract() == true }
    }
    val start = activity.getString(R.string.account_start_with_choosing_a_language_pair)
    // The first-start flow shows this text only when no languages are chosen yet.
    if (visibleTexts().contains(start)) {
        clickText(start)
        // The first language tapped is the one learnt, the second the one known.
        clickText("English")
        clickText("Chinese (Traditional)")
        // The title holds a %@ placeholder that is filled with the learnt language.
        clickText(activity.getString(R.string.account_start_title).replace("%@", "English"))
    } else if (com.weltalin.wwatch.service.DictStatusInfoController.getInstance(activity).dictStatusInfoAll
            ?.getTargetDictStatusInfoData(names[0])?.checkIsNeedInstall() == true) {
        click(view<View>(R.id.mpt_settings))
        click(view<View>(R.id.mpsl_dictionary_store_main))
        // Rows share one id; the dictionary is told apart by the row's tag, which holds its name.
        click(viewsOf(View::class.java).first {
            it.id == R.id.bt_main_page_settings_dictionary_data_view_status_main && it.tag == names[0] && canSee(it)
        })
        settle()
        // Two Backs close the dictionary list, then Settings.
        repeat(2) { activity.onBackPressed(); settle() }
    }
    // Polls up to 25 times with settle(5) between checks before failing.
    repeat(25) {
        if (installed()) return
        settle(5)
    }
    throw AssertionError("dictionaries not installed: $names")
}

/** The first time a video opens, agrees to the player's privacy notice. */
fun AppDriver.agreeToPrivacyNotice() {
    // Does nothing when the notice is not showing, as on any later video.
    viewsOf(View::class.java).firstOrNull { it.id == R.id.ypp_button_continue && it.isShown }?.let { click(it) }
}

/**
 * Types into the title bar's search field on the Dictionary tab and presses Enter. The look-up runs
 * on its own thread (slower on a busy machine): waits until the page has shown its result, which
 * empties the page's queue of look-ups.
 */
fun AppDriver.searchDictionary(word: String) {
    val field = view<android.widget.EditText>(R.id.mpt_search)
    field.setText(word)
    // Enter goes as a key-down followed by a key-up, the pair a keyboard sends.
    field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
    field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER))
    settle()
    val page = com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.SearchFromDictionary::class.java
    repeat(50) {
        val top = com.weltalin.wwatch.service.WWatchFragmentController.getMainPage(activity)!!.fragPopContentController!!.getTopChild()
        // When the result page is not on top, there is no queue to wait for.
        if (!page.isInstance(top)) return
        // Reads the private queue by reflection; an empty list means the result has been shown.
        if ((page.getDeclaredField("listDictionaryData").apply { isAccessible = true }.get(top) as List<*>).isEmpty()) return
        settle(5)
    }
}

/**
 * Makes the next start a start in a new process: clears what the app keeps process-wide (the
 * preference cache of LocalUserInfo, the DictStatusInfoController singleton), which would otherwise
 * carry one test's state into the next. Every AppDriver calls it before it starts the app.
 */
fun startInFreshProcess() {
    (com.weltalin.wwatch.service.LocalUserInfo::class.java.getDeclaredField("cacheData")
        .apply { isAccessible = true }.get(com.weltalin.wwatch.service.LocalUserInfo) as MutableMap<*, *>).clear()
    // Nulling the field makes the next getInstance build a new controller.
    com.weltalin.wwatch.service.DictStatusInfoController::class.java.getDeclaredField("instance")
        .apply { isAccessible = true }.set(null, null)
}
