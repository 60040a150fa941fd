/*
 * ItemData entry with a title and no url; it is never deletable.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

class ItemDataWithoutUrl: ItemData {
    constructor(title: String) : super(title)
}
