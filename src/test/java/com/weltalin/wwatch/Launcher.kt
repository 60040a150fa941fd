package com.weltalin.wwatch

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
        val app = AppDriver()
        println("=== WWatch screen ===")
        app.visibleTexts().forEach { println(it) }
        println("=== end of screen ===")
    }
}
