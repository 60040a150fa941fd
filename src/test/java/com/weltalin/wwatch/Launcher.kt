package com.weltalin.wwatch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltalin.wwatch.service.WWatchFragmentController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): runs MainActivity in Robolectric, its host here, with the stub server
 * up, and prints what the screen shows. Not a test; surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        startInFreshProcess()
        val app = AppDriver(settleAtStart = false)
        val loading = WWatchFragmentController.getOpenAppLoading(app.activity)?.view
        show("loading page", loading?.let { texts(it) }.orEmpty().ifEmpty { listOf("(the logo, no text)") })
        app.settle()
        val mainPage = WWatchFragmentController.getMainPage(app.activity)
        val overlays = mainPage?.fragPopContentController?.view
        show("main page", mainPage?.view?.let { texts(it, overlays) }.orEmpty())
        // On a first start (no languages chosen yet, as in every fresh run) the language choice
        // opens over the main page.
        WWatchFragmentController.getFirstChooseLang(app.activity)?.view?.let {
            show("language choice (first start)", texts(it))
        }
        println("=== end of screen ===")
    }

    private fun show(title: String, texts: List<String>) {
        println("=== WWatch: $title ===")
        texts.forEach { println(it) }
    }

    /** The visible texts under root, in screen order, leaving out the subtree skip. */
    private fun texts(root: View, skip: View? = null): List<String> = when {
        root === skip || !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString().trim()).filter { it.isNotEmpty() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), skip) }
        else -> emptyList()
    }
}
