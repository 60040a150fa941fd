package com.weltalin.wwatch

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/**
 * Drives the app as a person would under Robolectric: starts the stub server, starts MainActivity,
 * lets the main looper and the app's background threads run, reads and taps what is on screen.
 */
class AppDriver(intent: Intent? = null) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        StubServer.start()
        controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        controller.setup()
        settle()
    }

    /** Runs the main looper, giving background requests time to answer, until the screen is quiet. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun views(root: View = activity.window.decorView): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    /** The texts a person sees, in screen order. */
    fun visibleTexts(): List<String> = views().filter { it is TextView && it.isShown }
        .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }

    fun textView(text: String): TextView = views().filterIsInstance<TextView>()
        .firstOrNull { it.isShown && it.text.toString() == text }
        ?: throw AssertionError("no visible \"$text\" in ${visibleTexts()}")

    fun <T : View> view(id: Int): T = views().firstOrNull { it.id == id && it.isShown } as T?
        ?: throw AssertionError("no visible view ${activity.resources.getResourceEntryName(id)}")

    fun clickText(text: String) = click(textView(text))

    fun click(view: View) {
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: view).performClick()
        settle()
    }
}
