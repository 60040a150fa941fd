/*
 * Adds a url; when built from a title alone, the url equals the title and deletion is off.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

class ItemDataWithUrl : ItemData {
    val url: String

    constructor(title: String): super(title) {
        this.url = title
    }

    constructor(title: String, url: String, isDeleteAble: Boolean): super(title, isDeleteAble) {
        this.url = url
    }
}
