/*
 * Saved-page record that can also hold a WebViewWithTrans. webView starts null and is assigned
 * after construction.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.WebViewWithTrans

class SavedWebPageDataWithWebView(title: String = "", url: String = "", imagePosition: String = ""): SavedWebPageData(title = title, url = url, imagePosition = imagePosition) {
    var webView: WebViewWithTrans? = null
}
