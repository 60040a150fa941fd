/*
 * Hosts a YouTube-origin page in a WebView so that the page can fetch subtitles and pass them back
 * to native code. initialize() loads a bundled HTML template under BASE_URL, with the video id and
 * background color filled in. It also registers QualsonBridge as "QualsonInterface", which
 * forwards the page's calls to the YouTubeListener. loadSubtitle() only works after initialize(),
 * because it calls a loadSubtitle function defined by that page. destroy() clears cache and
 * history and nulls a static WebView field obtained by reflection.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VYoutubeYTParams
import com.weltalin.wwatch.service.LogController
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field

class VYoutubePlayerDownloadSubtitle: WebView
{
    interface YouTubeListener {

        /**
         * Receives the five strings the page passes to QualsonInterface.saveSubtitle, unchanged
         * and in the same order.
         */
        fun onSaveSubtitle(id:String, lang:String, xml:String, videoId:String, name:String)
        fun onStartLoadSubtitle()
    }

    private var youTubeListener: YouTubeListener? = null
    private val bridge = QualsonBridge()
    private var params = VYoutubeYTParams()
    private var backgroundColor = "#000000"
    private var nowState = STATE.UN_STARTED

    enum class STATE {
        UN_STARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    constructor(context: Context):super(context)
    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet)

    // The listener is stored before the page loads, so bridge callbacks can reach it. The context
    // must be an Activity, or the casts throw ClassCastException.
    fun initialize(videoId:String, youTubeListener: YouTubeListener){
        LogController.printLog("play video id = $videoId")

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webViewClient = MyWebViewClient(context as Activity)
        webChromeClient = WebChromeClient()

        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // Lets the page start media without a user tap.
        webSettings.mediaPlaybackRequiresUserGesture = false

        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        // Every load goes to the network instead of the WebView cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.allowContentAccess=true
        webSettings.allowFileAccess = true

        this.youTubeListener = youTubeListener

        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        // A JavaScript interface is only visible to pages loaded after it is added, so this must
        // come before loadDataWithBaseURL.
        addJavascriptInterface(bridge, "QualsonInterface")
        (context as Activity).runOnUiThread {
            // Using BASE_URL as the base gives the template the youtube.com origin, which the
            // same-origin check in MyWebViewClient compares against. The history URL is empty.
            loadDataWithBaseURL(
                BASE_URL,
                getVideoHTML(videoId),
                "text/html",
                "utf-8",
                ""
            )
        }
    }

    fun loadSubtitle(language: String, languageCode: String){
        // Posting runs the call on the UI thread after pending view work. A javascript: URL
        // evaluates its code in the current page.
        post {
            Jlog("loadSubtitle : $language")
            // Escape the values so they stay inside the single-quoted JS string literals
            val safeLanguage = language.replace("\\", "\\\\").replace("'", "\\'")
            // For example, the value it's becomes it\'s, so the quote does not end the JS literal.
            val safeLanguageCode = languageCode.replace("\\", "\\\\").replace("'", "\\'")
            this.loadUrl("javascript:loadSubtitle('$safeLanguage', '$safeLanguageCode')")
        }
    }

    override fun destroy() {
        clearCache(true)
        clearHistory()
        try {
            // Release the static BrowserFrame callback reference
            sConfigCallback?.set(null, null)
        } catch (e: java.lang.Exception) {
            throw RuntimeException(e)
        }
        super.destroy()
    }


    private fun Jlog(szCommand: String){
        Log.d("DownloadSubtitle [JS]:", szCommand)
    }

    // Reads the raw template line by line and appends "\n" to each line. It then replaces the
    // exact-case tokens [VIDEO_ID] and [BG_COLOR]. Any exception yields an empty string.
    private fun getVideoHTML(videoId: String):String{
        return try {
            val inputStream: InputStream = this.resources.openRawResource(
                R.raw.html_youtube_download_subtitle)
            val inputStreamReader = InputStreamReader(inputStream, "utf-8")
            val reader = BufferedReader(inputStreamReader)
            var line: String
            var templateVariable = ""
            reader.forEachLine {
                line = it
                templateVariable += line + "\n"
            }
            inputStream.close()
            templateVariable.replace("[VIDEO_ID]", videoId, false).replace("[BG_COLOR]", backgroundColor, false)
        }
        catch (exception: Exception){
            exception.printStackTrace()
            ""
        }
    }

    // The Activity is held weakly so this client does not keep it alive.
    private inner class MyWebViewClient constructor(activity: Activity): WebViewClient(){

        private var activityRef = WeakReference(activity)

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Jlog("onPageFinished()")
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The bridge is only meant for the page served under BASE_URL
            val target = Uri.parse(url)
            val base = Uri.parse(BASE_URL)
            val sameOrigin = base.scheme.equals(target.scheme, ignoreCase = true) &&
                base.host.equals(target.host, ignoreCase = true)
            return !sameOrigin
        }
    }

    // WebView calls these methods on its own background thread, not the main thread, so listener
    // callbacks arrive there too.
    private inner class QualsonBridge{

        @JavascriptInterface
        fun onStartLoadSubtitle(){
            Jlog("onStartLoadSubtitle()")
            if (youTubeListener != null) {
                youTubeListener!!.onStartLoadSubtitle()
            }
        }

        @JavascriptInterface
        fun saveSubtitle(id:String, lang:String, xml:String, videoId: String, name: String){
            if (youTubeListener != null) {
                youTubeListener!!.onSaveSubtitle(id, lang, xml, videoId, name)
            }
        }
    }

    companion object {

        /**
         * Stays null if the reflection below fails, in which case destroy() skips the reset
         * through the safe call.
         */
        private var sConfigCallback: Field? = null

        private const val BASE_URL = "https://www.youtube.com"

        /**
         * Runs once, when the companion class is first initialized.
         */
        init {
            try {
                val browserFrame = Class.forName("android.webkit.BrowserFrame")
                sConfigCallback = browserFrame.getDeclaredField("sConfigCallback")
                sConfigCallback?.setAccessible(true)
            } catch (e: Exception) {
                // 反射也出问题的话，只能放弃了
            }

        }
    }
}
