/*
 * Flash card entry built from a stored history word. At construction the json text goes to
 * SqliteHistoryWord.newHistoryWordSqliteDBDataData, and the result is kept in sqliteHistoryWord.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data

import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord

class FlashCardItemDataHistory ( rowId: Long, source: String, sourceOther: String, setId: Long, setType: Int, json: String, createTime: Long, orderTime: Long, videoTime: Double):
    FlashCardItemData(
        rowId,
        source,
        sourceOther,
        setId,
        setType,
        json,
        createTime,
        orderTime,
        videoTime
    ){

    /**
     * Declared nullable, so code reading it must handle null.
     */
    var sqliteHistoryWord : SqliteHistoryWord.HistoryWordSqliteDBData? = null

    init {
        sqliteHistoryWord = SqliteHistoryWord.newHistoryWordSqliteDBDataData(json)
    }


}
