/*
 * Swaps the four static Typeface defaults for the bundled Roboto Regular font using reflection.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.weltalin.wwatch.R

object FontsOverride {
    fun setDefaultFont(context: Context) {
        // If the font resource can't be loaded, this returns before any field is changed.
        val buildInFont = ResourcesCompat.getFont(context, R.font.roboto_regular) ?: return
        replaceFont("MONOSPACE", buildInFont)
        replaceFont("DEFAULT", buildInFont)
        replaceFont("SERIF", buildInFont)
        replaceFont("SANS_SERIF", buildInFont)
    }

    /**
     * A static field takes a null receiver. A missing name or denied access is printed and
     * skipped, so the remaining names are still tried.
     */
    private fun replaceFont(staticTypefaceFieldName: String, newTypeface: Typeface) {
        try {
            val staticField = Typeface::class.java.getDeclaredField(staticTypefaceFieldName)
            staticField.isAccessible = true
            staticField.set(null, newTypeface)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
