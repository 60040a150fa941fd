/*
 * ItemData variant with only a title, never deletable by construction.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

class ItemDataWithoutUrl(title: String) : ItemData(title)
