/*
 * Mutable saved-page record of title, url and imagePosition, all empty by default.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

open class SavedWebPageData(var title: String = "", var url: String = "", var imagePosition: String = "") {
}
