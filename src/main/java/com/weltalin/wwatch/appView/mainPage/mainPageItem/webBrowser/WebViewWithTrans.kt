/*
 * A WebView subclass that sets itself up on construction: JavaScript, pinch zoom without on-screen
 * buttons, file and content access with cross-file access off, single-column layout, cache-first
 * loading, DOM storage and, for debuggable builds, remote debugging. A private helper swaps the
 * user agent for a desktop one and reloads.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class WebViewWithTrans : WebView {
    /**
     * Each constructor in the chain calls init(), so building with one argument applies the same
     * settings three times.
     */
    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    private fun init() {
        val wvSettings = this.settings
        wvSettings.javaScriptEnabled = true
        wvSettings.setSupportZoom(true)
        wvSettings.defaultZoom = WebSettings.ZoomDensity.FAR
        wvSettings.builtInZoomControls = true
        wvSettings.displayZoomControls = false

        wvSettings.allowFileAccess = true
        wvSettings.allowContentAccess = true
        wvSettings.allowFileAccessFromFileURLs = false
        wvSettings.allowUniversalAccessFromFileURLs = false

        wvSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Cached pages are used even when stale, and the network is used only on a cache miss.
        wvSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        wvSettings.domStorageEnabled = true
        wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        wvSettings.databaseEnabled = true
        wvSettings.setEnableSmoothTransition(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        this.isDrawingCacheEnabled = true

        // Debug模式,开启远程调试功能  chrome://inspect/#devices 页面可以调试PAD上的页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Infix and binds tighter than !=, so this tests only the debuggable bit of the app
            // flags.
            if (0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
    }


    private fun setDesktopMode(webView: WebView, enabled: Boolean) {
        var newUserAgent: String? = webView.settings.userAgentString
        if (enabled) {
            try {
                val ua = webView.settings.userAgentString
                // Takes the first parenthesised platform part, such as "(Linux; Android 10; K)" in
                // a mobile agent, so it can be replaced. With no "(" the index is -1, substring
                // throws, and the catch leaves the agent unchanged.
                val androidOSString = webView.settings.userAgentString.substring(ua.indexOf("("), ua.indexOf(")") + 1)
                newUserAgent = webView.settings.userAgentString.replace(androidOSString, "(X11; Linux x86_64)")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // A null user agent restores the WebView default.
            newUserAgent = null
        }
        webView.settings.userAgentString = newUserAgent
        webView.settings.useWideViewPort = enabled
        webView.settings.loadWithOverviewMode = enabled
        webView.reload()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
