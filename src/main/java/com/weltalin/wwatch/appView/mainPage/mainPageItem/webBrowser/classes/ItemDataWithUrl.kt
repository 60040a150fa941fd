/*
 * ItemData entry that carries a url. The one-argument constructor reuses the title as the url and
 * is not deletable.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

class ItemDataWithUrl : ItemData {
    val url: String
    constructor(title: String) : super(title) {
        this.url = title
    }
    constructor(title: String, url: String, isDeleteAble: Boolean) :  super(title, isDeleteAble) {
        this.url = url
    }
}
