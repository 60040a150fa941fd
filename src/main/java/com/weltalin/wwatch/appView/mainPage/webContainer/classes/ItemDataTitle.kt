/*
 * Title-only ItemData variant that is always not deletable through its single constructor.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

class ItemDataTitle(title: String): ItemData(title)
