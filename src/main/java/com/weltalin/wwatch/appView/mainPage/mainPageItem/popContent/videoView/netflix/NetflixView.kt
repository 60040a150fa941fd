/*
 * Hosts a WebView that opens one web address passed in through the fragment arguments. newInstance
 * stores the address in a Bundle under BundleUrl, and onCreate reads it back. onCreateView then
 * inflates the layout, sets up the WebView and starts loading. The fragment must therefore be
 * created through newInstance, or given equivalent arguments, before it is attached.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.netflix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment

class NetflixView : VFragment() {
    var video: WebView? = null
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was built without arguments; a missing key only leaves url
        // null.
        arguments!!.let {
            url = it.getString(BundleUrl)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.netflix_view, container, false)
        video = selfView!!.findViewById(R.id.nv_video)

        val customUserAgentString =
            "Mozilla/5.0 (X11; CrOS x86_64 12871.102.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.141 Safari/537.36"
        // Replaces the WebView's default user-agent with this fixed string before any page loads,
        // so every request sends it.
        video!!.settings.userAgentString = customUserAgentString
        video!!.webChromeClient = CustomWebChromeClient()
        video!!.webViewClient = CustomWebViewClient()
        video!!.settings.javaScriptEnabled = true
        // With no url nothing is loaded and the WebView stays blank.
        if (url != null) video!!.loadUrl(url!!)
        return selfView
    }

    private inner class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Will keep within the current web page
            return false
        }
    }

    private inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * Defers to WebChromeClient's default handling, which does not grant the request.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            super.onPermissionRequest(request)
        }
    }

    companion object {
        const val TagNetflixView = "TagNetflixView"
        const val BundleUrl = "BundleUrl"

        fun newInstance(url: String): NetflixView {
            val nv = NetflixView()
            val bundle = Bundle()
            bundle.putString(BundleUrl, url)
            nv.arguments = bundle
            return nv
        }
    }
}
