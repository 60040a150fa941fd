/*
 * Opens a named SQLite file under the app's database directory through org.sqlite's
 * SQLiteOpenHelper and keeps one table, flash_card_item_all, with three indexes. onCreate builds
 * the full version-2 layout at once, while onUpgrade only adds what an older file lacks, so the
 * two paths must end in the same schema. The public column constants let other code write queries
 * against the same names.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.Context

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperFlashCardItemAll(context: Context, databaseName: String) : SQLiteOpenHelper(context, context.getDatabasePath(databaseName).path, null, DB_VERSION) {
    companion object {
        const val ROW_ID = "rowid"
        const val TABLE_NAME = "flash_card_item_all"
        const val SOURCE = "Source"
        const val SOURCE_OTHER = "Source_other"
        const val SET_ID = "set_id"
        const val SET_TYPE = "set_type"
        const val JSON = "json"
        const val CREATE_TIME = "create_time"
        const val ORDER_TIME = "order_time"
        const val VIDEO_TIME = "video_time"

        /**
         * There is no declared primary key, so rows are addressed by SQLite's implicit rowid,
         * which ROW_ID names.
         */
        private const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS flash_card_item_all ( " +
                    "$SOURCE TEXT NOT NULL," +
                    "$SOURCE_OTHER TEXT NOT NULL," +
                    "$SET_ID INTEGER DEFAULT 0," +
                    "$SET_TYPE INTEGER DEFAULT 0," +
                    "$JSON  TEXT NOT NULL," +
                    "$CREATE_TIME INTEGER NOT NULL," +
                    "$ORDER_TIME INTEGER NOT NULL," +
                    "$VIDEO_TIME REAL DEFAULT 0" +
                    ");"

        /**
         * With COLLATE NOCASE, a case-insensitive lookup on Source can use this index.
         */
        private const val TABLE_INDEX1 =
            "CREATE INDEX flash_card_item_allIndex1 " +
                    "ON flash_card_item_all ($SOURCE COLLATE NOCASE ASC);"

        private const val TABLE_INDEX2 =
            "CREATE INDEX flash_card_item_allIndex2 " +
                    "ON flash_card_item_all ($SOURCE_OTHER COLLATE NOCASE ASC);"

        private const val TABLE_INDEX3 =
            "CREATE INDEX flash_card_item_allIndex3 " +
                    "ON flash_card_item_all ($SET_ID);"

        /**
         * Raising this number makes opening an existing file call onUpgrade. A new column then
         * needs both a CREATE_TABLE change and a matching onUpgrade step.
         */
        private const val DB_VERSION = 2
    }

    /**
     * Runs only for a file with no schema yet, which goes straight to version 2 and skips
     * onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
        db.execSQL(TABLE_INDEX1)
        db.execSQL(TABLE_INDEX2)
        db.execSQL(TABLE_INDEX3)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // For example, a version-1 file gives oldVersion 1, which is less than 2. So video_time is
        // added, and every existing row reads 0 there.
        if (oldVersion < 2) {
            // 版本 2 新增 video_time 列
            db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $VIDEO_TIME REAL DEFAULT 0")
        }
    }
}
