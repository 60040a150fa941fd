/*
 * Mutable title and url pair; the defaults allow building it without arguments.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

class SavedWebPageData(var title: String = "", var url: String = "")
