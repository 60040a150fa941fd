/*
 * Runnable that loads the URL into the web view when run, and does nothing if the view is null.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.webkit.WebView

internal class LoadUrlRunnable(private val webView: WebView?, private val url: String) : Runnable {
    override fun run() {
        webView?.loadUrl(url)
    }
}
