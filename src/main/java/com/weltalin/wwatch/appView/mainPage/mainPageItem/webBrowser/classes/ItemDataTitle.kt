/*
 * ItemData entry holding only a title; it is never deletable.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

class ItemDataTitle : ItemData {
    constructor(title: String) : super(title)
}
