/*
 * List item model with a title and a deletable flag; the title-only constructor makes the item not
 * deletable.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

open class ItemData {
    val title: String
    val isDeleteAble: Boolean

    constructor(title: String) {
        this.title = title
        this.isDeleteAble = false
    }

    constructor(title: String, isDeleteAble: Boolean) {
        this.title = title
        this.isDeleteAble = isDeleteAble
    }
}
