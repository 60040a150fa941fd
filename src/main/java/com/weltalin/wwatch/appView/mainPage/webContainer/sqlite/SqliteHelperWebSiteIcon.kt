/*
 * Creates and opens the web site icon database through the SQLite Android bindings, keeping the
 * file at the app's database path under DATABASE_NAME. onCreate builds a single table keyed by a
 * text key, holding a title, a url and a creation time that SQLite fills in on insert.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.sqlite

import android.content.Context

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperWebSiteIcon(context: Context) :
    SQLiteOpenHelper(context, context.getDatabasePath(DATABASE_NAME).path, null, DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * Empty, so raising DB_VERSION leaves the existing table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val WEB_SITE_ICON_KEY = "wsi_key"
        const val WEB_SITE_ICON_TITLE = "wsi_title"
        const val WEB_SITE_ICON_URL = "wsi_url"
        const val WEB_SITE_ICON_TIME = "wsi_time"
        const val TABLE_NAME = "web_site_icon"
        const val DATABASE_NAME = "web_site_save_data.db"
        private const val DB_VERSION = 1

        private const val CREATE_TABLE = ("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                WEB_SITE_ICON_KEY + " TEXT PRIMARY KEY, " +
                WEB_SITE_ICON_TITLE + " TEXT DEFAULT '', " +
                WEB_SITE_ICON_URL + " TEXT DEFAULT ''" +
                ", " +
                WEB_SITE_ICON_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP" +
                ");")
    }
}
