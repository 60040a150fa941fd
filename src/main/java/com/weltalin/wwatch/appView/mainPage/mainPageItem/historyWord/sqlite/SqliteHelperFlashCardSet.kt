/*
 * Opens a named SQLite file under the app's database directory and keeps the flash_card_set table,
 * indexed by folder_id. A new file gets the whole version-2 table from onCreate. An older file
 * gets only the missing set_type column from onUpgrade.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.Context

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperFlashCardSet (context:Context, databaseName:String)
    :SQLiteOpenHelper(context, context.getDatabasePath(databaseName).path, null,  DB_VERSION)
{
    companion object {
        const val FLASH_CARD_SET_ROW_ID = "rowid"
        const val TABLE_NAME = "flash_card_set"
        const val FLASH_CARD_SET_NAME = "set_name"
        const val FLASH_CARD_FOLDER_ID = "folder_id"
        const val FLASH_CARD_SET_TYPE = "set_type"
        const val FLASH_CARD_SET_CREATE_TIME = "set_create_date"

        /**
         * Rows carry no explicit key, so FLASH_CARD_SET_ROW_ID names SQLite's implicit rowid.
         */
        private const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS flash_card_set ( " +
                    "$FLASH_CARD_SET_NAME TEXT NOT NULL," +
                    " $FLASH_CARD_SET_TYPE INTEGER DEFAULT 0," +
                    " $FLASH_CARD_FOLDER_ID INTEGER DEFAULT 0," +
                    " $FLASH_CARD_SET_CREATE_TIME INTEGER NOT NULL);"

        private const val TABLE_INDEX1 =
            "CREATE INDEX flash_card_setIndex1 " +
                    "ON flash_card_set ($FLASH_CARD_FOLDER_ID);"

        private const val DB_VERSION = 2
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
        db.execSQL(TABLE_INDEX1)
    }

    /**
     * The steps must match what CREATE_TABLE already contains, or a fresh file and an upgraded
     * file would differ.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version-1 file gains set_type, and its existing rows read 0 through the DEFAULT.
        if (oldVersion < 2) {
            // 版本 2 新增 set_type 列
            db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $FLASH_CARD_SET_TYPE INTEGER DEFAULT 0")
        }
    }
}
