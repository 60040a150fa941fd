package com.weltalin.wwatch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): runs MainActivity in Robolectric, its host here, with the stub server
 * up, and prints what the screen shows. Not a test; surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        startInFreshProcess()
        // Starts without settling, so the loading page can be read before its timed step moves on.
        val app = AppDriver(settleAtStart = false)
        // Lays the first screen out (runs what is due now, not the loading page's timed step).
        shadowOf(Looper.getMainLooper()).idle()
        val loading = WWatchFragmentController.getOpenAppLoading(app.activity)?.view
        show("loading page", loading?.let { texts(app, it) }.orEmpty().ifEmpty { listOf("(the logo, no text)") })
        app.settle()
        val mainPage = WWatchFragmentController.getMainPage(app.activity)
        val overlays = mainPage?.fragPopContentController?.view
        // The pop-up overlay's subtree is skipped, so pop-up pages don't mix into the main page's
        // texts.
        show("main page", mainPage?.view?.let { texts(app, it, overlays) }.orEmpty())
        // On a first start (no languages chosen yet, as in every fresh run) the language choice
        // opens over the main page.
        WWatchFragmentController.getFirstChooseLang(app.activity)?.view?.let {
            show("language choice (first start)", texts(app, it))
        }
        println("=== end of screen ===")
    }

    private fun show(title: String, texts: List<String>) {
        println("=== WWatch: $title ===")
        texts.forEach { println(it) }
    }

    /** The texts under root that a person can see, top to bottom and left to right, leaving out the subtree skip. */
    private fun texts(app: AppDriver, root: View, skip: View? = null): List<String> =
        textViews(app, root, skip).map { it to IntArray(2).also(it::getLocationOnScreen) }
            .sortedWith(compareBy({ it.second[1] }, { it.second[0] }))
            .map { it.first.text.toString().trim() }.filter { it.isNotEmpty() }

    private fun textViews(app: AppDriver, root: View, skip: View?): List<TextView> = when {
        // A skipped or hidden subtree contributes nothing, even where a child reports itself
        // visible.
        root === skip || !root.isShown -> emptyList()
        root is TextView -> listOf(root).filter { app.canSee(it) }
        root is ViewGroup -> (0 until root.childCount).flatMap { textViews(app, root.getChildAt(it), skip) }
        else -> emptyList()
    }
}
