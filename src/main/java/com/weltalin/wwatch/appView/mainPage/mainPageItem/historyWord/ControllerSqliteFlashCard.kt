/*
 * Gives the flash card screens one entry point over three SQLite helpers: folders, sets inside
 * folders, and card items inside sets. Most methods pass straight through to a single helper. The
 * default and download folder getters create their folder on first use and return its id on later
 * calls. Set creation refuses a folder id of -1. Deletes run bottom-up, removing items before
 * their sets and sets before their folder, so children are found while their parents still exist.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.content.Context

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardFolder
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardItemAll
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemData
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.LogController

class ControllerSqliteFlashCard(activity: MainActivity) {


    private val sqliteFlashCardFolder: SqliteFlashCardFolder
    private val sqliteFlashCardSet: SqliteFlashCardSet
    private val sqliteFlashCardItemAll: SqliteFlashCardItemAll

    /**
     * Each helper is built once from the activity and kept for the controller's lifetime, so every
     * method below works through these same three instances.
     */
    init {
        sqliteFlashCardFolder = SqliteFlashCardFolder(activity)
        sqliteFlashCardSet = SqliteFlashCardSet(activity)
        sqliteFlashCardItemAll = SqliteFlashCardItemAll(activity)
    }

    /** create if not have */
    fun createDefaultIfNotHaving(context: Context?) {
        // A folder is created only when checkIfHavingDefaultFolder reports none, so repeated calls
        // do not add further default folders.
        if (sqliteFlashCardFolder.checkIfHavingDefaultFolder()) {
            LogController.printLog("ControllerSqliteFlashCard createDefaultIfNotHaving no")
            //don't create default folder
        } else {
            LogController.printLog("ControllerSqliteFlashCard createDefaultIfNotHaving yes")
            //add the default folder
            val myCardsString = context?.getString(R.string.flash_set_my_cards)?: ""
            sqliteFlashCardFolder.createFlashCardFolder(
                myCardsString,
                SqliteFlashCardFolder.FolderType.FolderTypeDefault,
                SqliteFlashCardFolder.FolderCategory.FolderCategoryNone,
                ""
            )
        }
    }

    /** get default folder id */
    fun getDefaultFolderId(context: Context?): Long {
        // This uses the same check as createDefaultIfNotHaving but returns an id. That is the
        // stored default folder's id when one exists; otherwise it is the value
        // createFlashCardFolder returns for the folder it just made.
        return if (sqliteFlashCardFolder.checkIfHavingDefaultFolder()) {
            LogController.printLog("ControllerSqliteFlashCard getDefaultFolderId no")
            //don't create default folder
            //return old default id
            sqliteFlashCardFolder.getFolderIdByType(SqliteFlashCardFolder.FolderType.FolderTypeDefault)
        } else {
            //add the default folder
            val myCardsString = context?.getString(R.string.flash_set_my_cards)?: ""
            LogController.printLog("ControllerSqliteFlashCard getDefaultFolderId yes")
            val newDefaultFolderID = sqliteFlashCardFolder.createFlashCardFolder(
                myCardsString,
                SqliteFlashCardFolder.FolderType.FolderTypeDefault,
                SqliteFlashCardFolder.FolderCategory.FolderCategoryNone,
                ""
            )
            return newDefaultFolderID
        }
    }

    /** get download folder id */
    fun getDownloadFolderId(folderName: String): Long {
        // Download folders are looked up by both type and name. A name not yet present gets a new
        // download folder, and later calls with that name go through getFolderId instead of
        // creating another.
        return if (sqliteFlashCardFolder.checkIfHavingDownloadFolder(folderName)) {
            LogController.printLog("ControllerSqliteFlashCard getDownloadFolderId no")
            //don't create download folder
            //return old download folder id
            sqliteFlashCardFolder.getFolderId(
                SqliteFlashCardFolder.FolderType.FolderTypeDownload,
            folderName)
        } else {
            //add the download folder
            LogController.printLog("ControllerSqliteFlashCard getDownloadFolderId yes")
            val newDefaultFolderID = sqliteFlashCardFolder.createFlashCardFolder(
                folderName,
                SqliteFlashCardFolder.FolderType.FolderTypeDownload,
                SqliteFlashCardFolder.FolderCategory.FolderCategoryNone,
                ""
            )
            return newDefaultFolderID
        }
    }


    fun createFlashCardFolder(
        name: String,
        folderType: SqliteFlashCardFolder.FolderType,
        folderCategory: SqliteFlashCardFolder.FolderCategory,
        description: String
    ): Long {
        return sqliteFlashCardFolder.createFlashCardFolder(
            name,
            folderType,
            folderCategory,
            description
        )
    }

    fun updateFlashCardFolder(
        rowId: Long,
        name: String,
        folderType: SqliteFlashCardFolder.FolderType,
        folderCategory: SqliteFlashCardFolder.FolderCategory,
        description: String
    ) {
        sqliteFlashCardFolder.updateFlashCardFolder(
            rowId,
            name,
            folderType,
            folderCategory,
            description
        )
    }

    /**
     * This is a getter, so each read runs the folder helper's query again rather than returning a
     * cached list.
     */
    val flashCardFolderList: ArrayList<SqliteFlashCardFolder.FlashCardFolderData> get() {
        return sqliteFlashCardFolder.getFlashCardFolderList()
    }


    fun getFlashCardFolder(folderID: Long): SqliteFlashCardFolder.FlashCardFolderData? {
        return sqliteFlashCardFolder.getFlashCardFolder(folderID)
    }


    /** get folder name by id */
    fun getFolderName(folderID: Long): String? {
        return sqliteFlashCardFolder.getFolderName(folderID)
    }

    /** get folder id by folder type and folder name */
    fun getFolderId(folderType: SqliteFlashCardFolder.FolderType, folderName: String): Long {
        return sqliteFlashCardFolder.getFolderId(folderType, folderName)
    }

    fun getFolderIdByType(folderType: SqliteFlashCardFolder.FolderType): Long {
        return sqliteFlashCardFolder.getFolderIdByType(folderType)
    }

    fun createFlashCardSet(setName: String, setType: Int, folderID: Long): Long {
        // -1 is treated as "no folder". Nothing is written to the set table and -1 is returned, so
        // callers can test a single result for both failure cases.
        return if (-1L != folderID) {
            sqliteFlashCardSet.createFlashCardSet(setName, setType, folderID)
        } else {
            -1L
        }
    }

    fun getSetNum(folderID: Long): Int {
        return sqliteFlashCardSet.getFolderSetNum(folderID)
    }

    /** get set name */
    fun getSetName(setID: Long): String? {
        return sqliteFlashCardSet.getSetName(setID)
    }

    /** get set type */
    fun getSetType(setID: Long):Int {
        return sqliteFlashCardSet.getSetType(setID)
    }

    fun getFlashCardSetList(folderID: Long): ArrayList<SqliteFlashCardSet.FlashCardSetData> {
        return sqliteFlashCardSet.getFlashCardSetList(folderID)
    }

    /**  change set folder id by chosen
     * searched data and folder id
     *
     * */
    fun changeSetFolderID(
        listFlashCardSetData: ArrayList<SqliteFlashCardSet.FlashCardSetData>?,
        folderID: Long
    ) {
        // A null list is a no-op; otherwise the whole list is handed to the set helper with the
        // target folder id.
        listFlashCardSetData ?: return
        sqliteFlashCardSet.changeSetFolderID(listFlashCardSetData, folderID)
    }

    fun createFlashCardItem(setId: Long, sqliteHistoryWord: SqliteHistoryWord.HistoryWordSqliteDBData) {
        // The three createFlashCardItem overloads add a card to setId from a history word, a
        // PacketFlashCardSet card entry or a PacketFlashCardSet video entry. The item helper maps
        // each source type to its row.
        sqliteFlashCardItemAll.insert(setId, sqliteHistoryWord)
    }


    fun createFlashCardItem(setId: Long, itemsCards: PacketFlashCardSet.ItemsCards) {
        sqliteFlashCardItemAll.insert(setId, itemsCards)
    }


    fun createFlashCardItem(setId: Long, itemsVideo: PacketFlashCardSet.ItemsVideo) {
        sqliteFlashCardItemAll.insert(setId, itemsVideo)
    }

    /** get card flash list item list */
    fun getFlashCardItemList(setID: Long): ArrayList<FlashCardItemData> {
        return sqliteFlashCardItemAll.getSqliteFlashCardItemList(setID)
    }

    /** delete flash card item all by id
     * */
    fun deleteFlashCardItem(itemId: Long): Boolean {
       // Returns the item helper's boolean result for the delete unchanged.
       return sqliteFlashCardItemAll.deleteFlashCardItem(itemId)
    }

    /** get set card num all*/
    fun getCardNumAll(setID: Long):Int {
        return sqliteFlashCardItemAll.getSetCardNum(setID)
    }

    /** delete folder together with its sets and their items */
    fun deleteFlashCardFolder(folderID: Long) {
        // The set list is read first because the set ids are needed to find their items. If the
        // sets were deleted before this loop, their items could no longer be reached from here.
        val mSetList = getFlashCardSetList(folderID)
        for (singleSet in mSetList) {
            sqliteFlashCardItemAll.deleteFlashCardItemBySetID(singleSet.rowId)
        }
        // Sets go next and the folder last, so no step removes a parent while this method still
        // needs its children.
        sqliteFlashCardSet.deleteFlashCardSetByFolderID(folderID)
        sqliteFlashCardFolder.deleteFolder(folderID)
    }

    /** delete set together with its items */
    fun deleteFlashCardSet(setID: Long) {
        // Items are removed before their set for the same reason as in deleteFlashCardFolder.
        sqliteFlashCardItemAll.deleteFlashCardItemBySetID(setID)
        sqliteFlashCardSet.deleteFlashCardSet(setID)
    }

}
