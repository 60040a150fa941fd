/*
 * Opens the web site icon database with the SQLite Android bindings' SQLiteOpenHelper, at the
 * app's standard database path. On first creation it makes one table keyed by wsi_key text. The
 * title and url columns default to empty text, and time is stamped by SQLite at insert. At version
 * 1, onUpgrade does nothing.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.sqlite

import android.content.Context

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperWebSiteIcon(context: Context) : SQLiteOpenHelper(context,
    context.getDatabasePath(DATABASE_NAME).path, null, DB_VERSION) {
    companion object {
        const val DATABASE_NAME = "web_site_save_data.db"
        const val TABLE_NAME = "web_site_icon"
        const val WEB_SITE_ICON_KEY = "wsi_key" //主鍵
        const val WEB_SITE_ICON_TITLE = "wsi_title" // 這邊是名稱
        const val WEB_SITE_ICON_URL = "wsi_url" // 網址
        const val WEB_SITE_ICON_TIME = "wsi_time" // 時間
        private const val DB_VERSION = 1
        /**
         * IF NOT EXISTS keeps onCreate harmless when the table is already present.
         */
        private const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE_NAME ( $WEB_SITE_ICON_KEY TEXT PRIMARY KEY, $WEB_SITE_ICON_TITLE TEXT DEFAULT '', $WEB_SITE_ICON_URL TEXT DEFAULT '', $WEB_SITE_ICON_TIME DATETIME DEFAULT CURRENT_TIMESTAMP);"
    }
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
