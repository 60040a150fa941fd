/*
 * Opening helper for a database holding the flash_card_folder table. It resolves the given name to
 * the app's database path, creates the table when the database is first created at version 1, and
 * exposes the column names as public constants.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.Context

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperFlashCardFolder (context: Context, databaseName: String) :
    SQLiteOpenHelper(context,
        context.getDatabasePath(databaseName).path,
        null,
        DB_VERSION)  {
    override fun onCreate(db: SQLiteDatabase) {

        db.execSQL(CREATE_TABLE)

    }

    /**
     * Empty, so raising DB_VERSION would leave an existing table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }


    companion object {
        const val TABLE_NAME = "flash_card_folder"
        /**
         * The table declares no key column, so rows are addressed through SQLite's implicit rowid.
         */
        const val FLASH_CARD_FOLDER_ROW_ID = "rowid"
        const val FLASH_CARD_FOLDER_NAME = "folder_name"
        const val FLASH_CARD_FOLDER_TYPE = "folder_type"
        const val FLASH_CARD_FOLDER_CATEGORY = "folder_category"
        const val FLASH_CARD_FOLDER_DESCRIPTION = "folder_description"
        const val FLASH_CARD_FOLDER_CREATE_TIME = "folder_create_date"

        private const val DB_VERSION = 1

        private const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE_NAME ( " +
            "$FLASH_CARD_FOLDER_NAME  TEXT NOT NULL, $FLASH_CARD_FOLDER_TYPE INTEGER NOT NULL," +
            "$FLASH_CARD_FOLDER_CATEGORY INTEGER NOT NULL,$FLASH_CARD_FOLDER_DESCRIPTION TEXT NOT NULL, " +
            "$FLASH_CARD_FOLDER_CREATE_TIME INTEGER NOT NULL);"


    }
}
