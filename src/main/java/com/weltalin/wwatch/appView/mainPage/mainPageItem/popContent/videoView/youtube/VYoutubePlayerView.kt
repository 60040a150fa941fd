/*
 * Hosts a YouTube IFrame player page in a WebView and connects it both ways to a YouTubeListener.
 * initialize must run first: it sets up the WebView, registers JavaScriptBridge and loads the HTML
 * that getVideoHTML builds by filling the template's placeholders with the video id and player
 * parameters. Commands from the app become script calls through sendToPage, and page events come
 * back through the bridge. Both paths go through runOnMain, so WebView calls and listener calls
 * happen on the main thread. After destroy, commands are dropped and the listener is cleared, so
 * bridge events that are still queued reach no one.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VYoutubeYTParams
import com.weltalin.wwatch.service.LogController
import org.json.JSONObject

/**
 * Plays one video in the page R.raw.html_youtube_player (YouTube IFrame API). The page reports
 * to the app through the interface registered as JS_INTERFACE_NAME; the app controls the page
 * by calling the page's functions (playVideo, pauseVideo, seekTo, setPlaybackRate).
 */
class VYoutubePlayerView : WebView
{
    interface YouTubeListener {
        fun onReady()
        fun onStateChange(state: STATE)
        fun onSetTitleText(arg: String)
        fun onPlaybackQualityChange(arg: String)
        fun onPlaybackRateChange(arg: String)
        fun onError(arg: String)
        fun onApiChange(arg: String)
        fun onCurrentSecond(second: Double)
        fun onDuration(duration: Double)
        fun logs(log: String)
        fun onPlay()
        fun onPause()
    }

    enum class STATE {
        UN_STARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    // Set by initialize and cleared by destroy; each bridge callback reads it when it runs on the
    // main thread, not when it is queued.
    private var youTubeListener: YouTubeListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    // Set only by destroy; sendToPage checks it so no script is sent to a destroyed WebView.
    var isDestroyed = false
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    fun initialize(videoId: String, params: VYoutubeYTParams, youTubeListener: YouTubeListener)
    {
        LogController.printLog("VYoutubePlayerView initialize video id = $videoId")
        this.youTubeListener = youTubeListener

        setBackgroundColor(Color.BLACK)
        webViewClient = WebViewClient()
        webChromeClient = WebChromeClient()

        settings.javaScriptEnabled = true
        // Without this, a playVideo sent by script from play would wait for a user gesture before
        // media starts.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // Registered before the page is loaded, so the page's script finds the interface from its
        // first run.
        addJavascriptInterface(JavaScriptBridge(), JS_INTERFACE_NAME)
        runOnMain {
            // The page gets BASE_URL as its origin rather than a blank one.
            loadDataWithBaseURL(BASE_URL, getVideoHTML(videoId, params), "text/html", "utf-8", null)
        }
    }

    fun play() = sendToPage("playVideo();")

    fun pause() = sendToPage("pauseVideo();")

    /** The callers pass seconds (see MainPageWatchYoutube.setSeekToSecond). */
    fun seekToSecond(second: Double) = sendToPage("seekTo($second);")

    fun setSpeed(speed: Double) = sendToPage("setPlaybackRate($speed);")

    override fun destroy()
    {
        isDestroyed = true
        youTubeListener = null
        super.destroy()
    }

    private fun sendToPage(script: String)
    {
        if (isDestroyed) return
        runOnMain { evaluateJavascript(script, null) }
    }

    private fun runOnMain(action: () -> Unit)
    {
        // On the main thread the action runs at once, in order with the caller; from any other
        // thread it is posted to the main queue, in call order.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    private fun getVideoHTML(videoId: String, params: VYoutubeYTParams): String
    {
        return try {
            // The template is read fresh on each initialize; use closes the reader even when
            // reading fails.
            val template = resources.openRawResource(R.raw.html_youtube_player)
                .bufferedReader(Charsets.UTF_8).use { it.readText() }
            // Plain text substitution. The video id and caption language go in as JSON-quoted
            // strings, escaped and wrapped in quotes. The other values go in as their toString
            // text.
            template
                .replace("[VIDEO_ID]", JSONObject.quote(videoId))
                .replace("[REL]", params.rel.toString())
                .replace("[CONTROLS]", params.controls.toString())
                .replace("[SHOWINFO]", params.showinfo.toString())
                .replace("[START]", params.startTime.toString())
                .replace("[ENABLEJSAPI]", params.enablejsapi.toString())
                .replace("[DISABLEKB]", params.disablekb.toString())
                .replace("[CC_LANG_PREF]", JSONObject.quote(params.cc_lang_pref))
                .replace("[IV_LOAD_POLICY]", params.iv_load_policy.toString())
        } catch (e: Exception) {
            // Any failure to read or fill the template gives an empty page instead of an exception
            // out of initialize.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Called by the page script; every call reaches the listener on the main thread.
     */
    inner class JavaScriptBridge
    {
        private fun toListener(action: (YouTubeListener) -> Unit)
        {
            runOnMain { youTubeListener?.let(action) }
        }

        @JavascriptInterface
        fun onReady() = toListener { it.onReady() }

        /** state: the IFrame API's number (-1, 0, 1, 2, 3, 5). */
        @JavascriptInterface
        fun onStateChange(state: String)
        {
            // The value is parsed as a double first, so "1" and "1.0" both give PLAYING. Text that
            // is not a number, or a code such as 4, gives NONE.
            val s = when (state.trim().toDoubleOrNull()?.toInt()) {
                -1 -> STATE.UN_STARTED
                0 -> STATE.ENDED
                1 -> STATE.PLAYING
                2 -> STATE.PAUSED
                3 -> STATE.BUFFERING
                5 -> STATE.CUED
                else -> STATE.NONE
            }
            // onPlay or onPause follows onStateChange in the same main-thread call, and only for
            // PLAYING and PAUSED.
            toListener {
                it.onStateChange(s)
                if (s == STATE.PLAYING) it.onPlay()
                else if (s == STATE.PAUSED) it.onPause()
            }
        }

        @JavascriptInterface
        fun onSetTitleText(title: String) = toListener { it.onSetTitleText(title) }

        @JavascriptInterface
        fun onPlaybackQualityChange(quality: String) = toListener { it.onPlaybackQualityChange(quality) }

        @JavascriptInterface
        fun onPlaybackRateChange(rate: String) = toListener { it.onPlaybackRateChange(rate) }

        @JavascriptInterface
        fun onError(error: String) = toListener { it.onError(error) }

        @JavascriptInterface
        fun onApiChange(arg: String) = toListener { it.onApiChange(arg) }

        /** second: the position in seconds, as the page's number text. */
        @JavascriptInterface
        fun onCurrentSecond(second: String)
        {
            // Text that is not a number is dropped without a callback.
            val value = second.trim().toDoubleOrNull() ?: return
            toListener { it.onCurrentSecond(value) }
        }

        /** duration: the length in seconds, as the page's number text. */
        @JavascriptInterface
        fun onDuration(duration: String)
        {
            val value = duration.trim().toDoubleOrNull() ?: return
            toListener { it.onDuration(value) }
        }

        @JavascriptInterface
        fun logs(log: String) = toListener { it.logs(log) }
    }

    companion object {
        /**
         * The page script must call the bridge under this exact name.
         */
        const val JS_INTERFACE_NAME = "QualsonInterface"
        private const val BASE_URL = "https://www.youtube.com"
    }
}
