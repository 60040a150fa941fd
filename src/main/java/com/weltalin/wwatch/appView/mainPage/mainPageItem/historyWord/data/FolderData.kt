/*
 * Holds one folder's name, category and set number, and setNum has no default.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.data

data class FolderData(
    val name: String = "",
    val categoryID: Int = 0,
    val setNum: Int
)
