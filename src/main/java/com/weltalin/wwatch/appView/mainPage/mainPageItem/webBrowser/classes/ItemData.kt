/*
 * List entry with a title and a delete flag that defaults to false.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

open class ItemData @JvmOverloads constructor(val title: String, val isDeleteAble: Boolean = false)
