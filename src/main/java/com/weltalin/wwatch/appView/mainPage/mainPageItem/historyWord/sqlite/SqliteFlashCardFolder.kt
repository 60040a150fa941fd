/*
 * Keeps flash-card folders as rows of the table flash_card_folder in the database file
 * flash_card_folder.db, reached through SqliteHelperFlashCardFolder. Each public method calls open
 * to get the writable database, runs one insert, update, delete or query, and calls close in a
 * finally block, so callers never open or close it themselves. Query results are turned into
 * FlashCardFolderData by the private cursor reader. Folder type and category are stored as enum
 * ordinals and turned back into constants with fromInt.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import java.util.ArrayList
import java.util.NoSuchElementException

import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class SqliteFlashCardFolder(context: Context) {
    private val dbHelperFlashCardFolder: SqliteHelperFlashCardFolder
    /**
     * Null until open runs; every method calls open first and then uses this handle with !!.
     */
    private var databaseFlashCardFolder: SQLiteDatabase? = null
    var context: Context

    @Throws(SQLException::class)
    fun open() {
        // Reassigned on every call, so each operation works on the handle the helper hands out at
        // that moment.
        databaseFlashCardFolder = dbHelperFlashCardFolder.writableDatabase
    }

    fun close() {
        // Closes the helper, not this class's field; the field keeps its old reference until the
        // next open replaces it.
        dbHelperFlashCardFolder.close()
    }

    //create a new folder, return the new folder's row id (-1 on failure)
    fun createFlashCardFolder(
        folderName: String,
        folderType: FolderType,
        folderCategory: FolderCategory,
        folderDescription: String
    ): Long {
        // The outer finally closes the helper whether the insert succeeds, returns -1 or throws.
        return try {
            open()
            val initialValues = ContentValues()
            initialValues.put("folder_name", folderName)
            // The ordinal is stored, not the name, so reordering the enum constants would change
            // what existing rows mean.
            initialValues.put("folder_type", folderType.ordinal)
            initialValues.put(
                "folder_category",
                folderCategory.ordinal
            )
            initialValues.put(
                "folder_description",
                folderDescription
            )
            // Epoch milliseconds; getFlashCardFolderList sorts on this column, newest first within
            // each type.
            initialValues.put(
                "folder_create_date",
                System.currentTimeMillis()
            )
            // insert returns the new rowid, or -1 when the row cannot be written; the catch also
            // maps an IllegalStateException to -1.
            try {
                databaseFlashCardFolder!!.insert(
                    "flash_card_folder",
                    null,
                    initialValues
                )
            } catch (exception: IllegalStateException) {
                exception.printStackTrace()
                -1
            }
        } finally {
            close()
        }
    }

    fun updateFlashCardFolder(
        rowId: Long,
        folderName: String,
        folderType: FolderType,
        folderCategory: FolderCategory,
        folderDescription: String
    ): Boolean {
        // folder_create_date is not in the values, so an update keeps the original creation time.
        return try {
            open()
            val initialValues = ContentValues()
            initialValues.put("folder_name", folderName)
            initialValues.put("folder_type", folderType.ordinal)
            initialValues.put(
                "folder_category",
                folderCategory.ordinal
            )
            initialValues.put(
                "folder_description",
                folderDescription
            )
            // The count of changed rows is compared with 0, so an unknown rowid gives false rather
            // than an error.
            databaseFlashCardFolder!!.update(
                "flash_card_folder",
                initialValues,
                "rowid= ?",
                arrayOf(rowId.toString())
            ) > 0
        } finally {
            close()
        }
    }

    /**
     * Changes only folder_name and leaves type, category and description as they are.
     */
    fun changeFlashCardFolderName(folderName: String, folderID: Long): Boolean {
        return try {
            open()
            val initialValues = ContentValues()
            initialValues.put("folder_name", folderName)
            databaseFlashCardFolder!!.update(
                "flash_card_folder",
                initialValues,
                "rowid= ?",
                arrayOf(folderID.toString())
            ) > 0
        } finally {
            close()
        }
    }

    /**
     * Returns false when no row has this rowid.
     */
    fun deleteFolder(folderID: Long): Boolean {
        return try {
            open()
            databaseFlashCardFolder!!.delete(
                "flash_card_folder",
                "rowid= ?",
                arrayOf(folderID.toString())
            ) > 0
        } finally {
            close()
        }
    }

    /**
     * FolderTypeDefault has ordinal 1, so the query filters on the string "1". A count of 0, or a
     * cursor with no row, gives false.
     */
    fun checkIfHavingDefaultFolder(): Boolean {
        try {
            open()
            var cursor: Cursor? = null
            return try {
                cursor = databaseFlashCardFolder!!.rawQuery(
                    "SELECT COUNT(*) FROM flash_card_folder where folder_type = ?;", arrayOf(
                        FolderType.FolderTypeDefault.ordinal
                            .toString()
                    )
                )
                val count = if (cursor.moveToNext()) cursor.getInt(0) else 0
                count >= 1
            } finally {
                // The cursor is closed in the inner finally, before the outer finally closes the
                // helper.
                cursor?.close()
            }
        } finally {
            close()
        }
    }

    /**
     * True only when a folder matches both the download type and this exact name.
     */
    fun checkIfHavingDownloadFolder(folderName: String): Boolean {
        try {
            open()
            var cursor: Cursor? = null
            return try {
                cursor = databaseFlashCardFolder!!.rawQuery(
                    "SELECT COUNT(*) FROM flash_card_folder where folder_type = ? and folder_name = ?;", arrayOf(
                        FolderType.FolderTypeDownload.ordinal
                            .toString(), folderName
                    )
                )
                val count = if (cursor.moveToNext()) cursor.getInt(0) else 0
                count >= 1
            } finally {
                cursor?.close()
            }
        } finally {
            close()
        }
    }

    /**
     * The query has no ORDER BY. When several folders share the type, the rowid returned is not
     * fixed by this query, and -1 means none matched.
     */
    fun getFolderIdByType(folderType: FolderType): Long {
        try {
            open()
            var cursor: Cursor? = null
            return try {
                cursor = databaseFlashCardFolder!!.rawQuery(
                    "SELECT rowid FROM flash_card_folder where folder_type = ?;",
                    arrayOf(
                        java.lang.String.valueOf(
                            folderType.ordinal
                        )
                    )
                )
                if (cursor.moveToNext()) cursor.getLong(0) else -1
            } finally {
                cursor?.close()
            }
        } finally {
            close()
        }
    }

    /**
     * Like getFolderIdByType, with the name added to the filter; returns -1 when no row matches
     * both values.
     */
    fun getFolderId(folderType: FolderType, folderName: String): Long {
        try {
            open()
            var cursor: Cursor? = null
            return try {
                cursor = databaseFlashCardFolder!!.rawQuery(
                    "SELECT rowid FROM flash_card_folder where folder_type = ? and folder_name = ?;",
                    arrayOf(folderType.ordinal.toString(), folderName)
                )
                if (cursor.moveToNext()) cursor.getLong(0) else -1
            } finally {
                cursor?.close()
            }
        } finally {
            close()
        }
    }

    /**
     * Returns every folder: type ordinal ascending (Create, then Default, then Download), newest
     * first within each type.
     */
    fun getFlashCardFolderList(): ArrayList<FlashCardFolderData> {
        try {
            open()
            val flashCardFolderList = ArrayList<FlashCardFolderData>()
            // rowid is selected explicitly because * leaves it out, and the row reader looks the
            // column up by the name "rowid".
            val cursor = databaseFlashCardFolder!!.query(
                "flash_card_folder",
                arrayOf("rowid, *"),
                null,
                null,
                null,
                null,
                "folder_type ASC, folder_create_date DESC",
                null
            )
            while (cursor.moveToNext()) {
                flashCardFolderList.add(getFlashCardFolder(cursor))
            }
            cursor.close()
            return flashCardFolderList
        } finally {
            close()
        }
    }

    fun getFlashCardFolder(folderID: Long): FlashCardFolderData? {
        try {
            open()
            // Returns the one row for this rowid, or null when none exists; cursor.use closes the
            // cursor on both paths.
            val cursor = databaseFlashCardFolder!!.query(
                "flash_card_folder",
                arrayOf("rowid, *"),
                "rowid = ?",
                arrayOf(folderID.toString()),
                null,
                null,
                "folder_type ASC, folder_create_date DESC",
                null
            )
            return cursor.use {
                if (cursor.moveToNext()) {
                    getFlashCardFolder(cursor)
                } else null
            }
        } finally {
            close()
        }
    }

    /**
     * Returns an empty string when the rowid does not exist.
     */
    fun getFolderName(folderID: Long): String {
        // Declared outside the try so that the finally can close the cursor before closing the
        // helper.
        var cursor: Cursor? = null
        try {
            open()
            cursor = databaseFlashCardFolder!!.rawQuery(
                "SELECT folder_name FROM flash_card_folder where rowid  = ?;",
                arrayOf(folderID.toString())
            )
            return if (cursor!!.moveToNext()) {
                cursor.getString(0)
            } else ""
        } finally {
            cursor?.close()
            close()
        }
    }

    /**
     * Reads the cursor's current row by column name, so the table's column order does not matter.
     * The caller must already have moved the cursor onto a row.
     */
    private fun getFlashCardFolder(cursor: Cursor): FlashCardFolderData {
        val folderIdIndex = cursor
            .getColumnIndex("rowid")
        val folderId = cursor.getLong(folderIdIndex)
        val folderNameIndex = cursor
            .getColumnIndex("folder_name")
        val folderName = cursor.getString(folderNameIndex)
        val folderTypeIndex = cursor.getColumnIndex(
            "folder_type"
        )
        // An ordinal that matches no constant makes fromInt throw NoSuchElementException, so one
        // bad row stops the whole list load.
        val folderType = FolderType.fromInt(cursor.getInt(folderTypeIndex))
        val folderCategoryIndex =
            cursor.getColumnIndex("folder_category")
        val folderCategory =
            FolderCategory.fromInt(cursor.getInt(folderCategoryIndex))
        val folderDescriptionIndex = cursor
            .getColumnIndex("folder_description")
        val folderDescription = cursor.getString(folderDescriptionIndex)
        val createTimeIndex = cursor
            .getColumnIndex("folder_create_date")
        val createTime = cursor.getLong(createTimeIndex)
        return FlashCardFolderData(
            folderId,
            folderName,
            folderType,
            folderCategory,
            folderDescription,
            createTime
        )
    }

    /**
     * Plain holder for one row. rowId is what the update, rename and delete methods take as their
     * key.
     */
    class FlashCardFolderData(
        var rowId: Long, var name: String, var type: FolderType,
        var categoryID: FolderCategory,
        var description: String, var createTime: Long
    ) {
        /**
         * Starts at 0 and is never read or written in this class.
         */
        var setNum = 0
    }

    enum class FolderType {
        /**
         * Stored ordinals are 0, 1 and 2, in the order written here.
         */
        FolderTypeCreate, FolderTypeDefault, FolderTypeDownload;

        companion object {
            // values are stored in the database by ordinal
            fun fromInt(value: Int): FolderType {
                // Linear scan over the constants. For example, 2 returns FolderTypeDownload and 5
                // reaches the throw.
                for (type in FolderType.values()) {
                    if (type.ordinal == value) {
                        return type
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }

    enum class FolderCategory {
        FolderCategoryNone, FolderCategoryTvShows, FolderCategoryMovies,
        FolderCategoryComedy, FolderCategoryTalkShows,
        /**
         * Eight categories with ordinals 0 to 7. For example, 6 maps back to
         * FolderCategoryPopularIdioms.
         */
        FolderCategoryNews, FolderCategoryPopularIdioms, FolderCategoryDifficultWords;

        companion object {
            // values are stored in the database by ordinal
            fun fromInt(value: Int): FolderCategory {
                // Same scan as FolderType.fromInt; any value outside 0 to 7 throws.
                for (category in FolderCategory.values()) {
                    if (category.ordinal == value) {
                        return category
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }

    /**
     * Runs when the object is built. The helper is created with the stored context and a fixed
     * file name, so every instance uses the same database file.
     */
    init {
        this.context = context
        dbHelperFlashCardFolder = SqliteHelperFlashCardFolder(this.context, "flash_card_folder.db")
    }
}
