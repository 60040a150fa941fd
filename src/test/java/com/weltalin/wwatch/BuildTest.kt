/*
 * Checks under Robolectric that a login layout inflates through its generated binding, with its
 * label text and an enabled email field, and pins the URL and character rules of CommonMethods
 * with fixed inputs.
 */
package com.weltalin.wwatch

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.weltalin.wwatch.databinding.LoginPageLoginV2Binding
import com.weltalin.wwatch.service.CommonMethods
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun screenLayoutInflatesThroughItsBinding() {
        // The application is wrapped in AppTheme so the theme attributes the layout refers to
        // resolve while it inflates.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = LoginPageLoginV2Binding.inflate(LayoutInflater.from(context))
        assertEquals(context.getString(R.string.lt_lpl_login), binding.lplLogin.text.toString())
        assertTrue(binding.lplEmailInput.isEnabled)
    }

    @Test
    fun urlRulesOfCommonMethods() {
        assertEquals("dQw4w9WgXcQ", CommonMethods.getVideoIdFromYoutube("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=5"))
        assertEquals("dQw4w9WgXcQ", CommonMethods.getVideoIdFromYoutube("youtu.be/dQw4w9WgXcQ"))
        // An id after v= that is shorter than a full id gives the empty string, not the short
        // text.
        assertEquals("", CommonMethods.getVideoIdFromYoutube("https://www.youtube.com/watch?v=short"))
        assertEquals("https://news.example", CommonMethods.getUrlRoot("https://news.example/a/b?c=1"))
        assertEquals("news.example/a", CommonMethods.getUrlWithoutHttp("http://news.example/a"))
        // A full-width ideographic full stop counts as an escape, and a run of digits does not.
        assertTrue(CommonMethods.isEscape("。"))
        assertFalse(CommonMethods.isEscape("12"))
    }
}
