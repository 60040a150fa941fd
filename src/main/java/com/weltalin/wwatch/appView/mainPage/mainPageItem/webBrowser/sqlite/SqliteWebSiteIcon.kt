/*
 * Reads and writes the web site icon table by a text key. open() must be called first: it stores
 * the helper's writable database, and every other method dereferences that field with !!, so
 * calling them earlier throws. putData upserts by calling isExists and then either update or
 * insert. all and getItem turn cursor rows into WebSiteIconSqliteDBData through getRecord. close()
 * closes the helper's database but leaves the field set.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.weltalin.wwatch.service.LogController

import java.util.ArrayList

import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class SqliteWebSiteIcon(var context: Context) {
    private var database: SQLiteDatabase? = null
    private val dbHelper: SqliteHelperWebSiteIcon = SqliteHelperWebSiteIcon(context)

    /**
     * Returns every row, newest time first; an empty table gives an empty list. CURRENT_TIMESTAMP
     * text sorts chronologically, and update never touches time, so the order follows first
     * insertion.
     */
    val all: ArrayList<WebSiteIconSqliteDBData>
        get() {
            val mList: ArrayList<WebSiteIconSqliteDBData> = ArrayList()
            val cursor: Cursor = database!!.query(
                SqliteHelperWebSiteIcon.TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                SqliteHelperWebSiteIcon.WEB_SITE_ICON_TIME + " DESC",
                null
            )
            while (cursor.moveToNext()) {
                mList.add(getRecord(cursor))
            }
            cursor.close()
            return mList
        }

    /**
     * Returns the row with this key, or null if there is none. The key is the primary key, so at
     * most one row matches.
     */
    fun getItem(key: String): WebSiteIconSqliteDBData? {
        val selection: String? = SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + " = ?"
        val selectionArgs = arrayOf(key)
        val cursor: Cursor = database!!.query(
            SqliteHelperWebSiteIcon.TABLE_NAME,
            arrayOf("*"),
            selection,
            selectionArgs,
            null,
            null,
            null,
            null
        )
        var webSiteIconSqliteDBData: WebSiteIconSqliteDBData? = null
        while (cursor.moveToNext()) {
            webSiteIconSqliteDBData = getRecord(cursor)
        }
        cursor.close()
        return webSiteIconSqliteDBData
    }

    @Throws(SQLException::class)
    fun open() {
        // Getting the writable database runs the helper's onCreate if the database is new.
        database = dbHelper.writableDatabase
    }

    fun close() {
        dbHelper.close()
    }

    fun putData(key: String, title: String, url: String) {
        LogController.printLog("SqliteWebSiteIcon putData key = $key, title = $title, url = $url")
        updateOrInsert(key, title, url)
    }

    /**
     * Returns whichever result update or insert gave; putData discards it.
     */
    private fun updateOrInsert(key: String, title: String, url: String): Boolean {
        return if (isExists(key)) {
            update(key, title, url)
        } else insert(key, title, url)
    }


    private fun insert(key: String, title: String, url: String): Boolean {
        val values = ContentValues()
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY, key)
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_TITLE, title)
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_URL, url)
        // insert returns the new row id, or -1 on failure such as a duplicate key, so > 0 means a
        // row was added. The time column is filled by its default.
        return database!!.insert(SqliteHelperWebSiteIcon.TABLE_NAME, null, values) > 0
    }

    /**
     * Changes only title and url, leaving key and time as they are. Returns false when no row has
     * this key.
     */
    fun update(key: String, title: String, url: String): Boolean {
        val values = ContentValues()
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_TITLE, title)
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_URL, url)
        return database!!.update(
            SqliteHelperWebSiteIcon.TABLE_NAME,
            values,
            SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + "= ?",
            arrayOf(key)
        ) > 0
    }

    /**
     * Returns false when no row with this key existed.
     */
    fun delete(key: String): Boolean {
        LogController.printLog("SqliteWebSiteIcon delete where = " + SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + "= ?")
        return database!!.delete(
            SqliteHelperWebSiteIcon.TABLE_NAME,
            SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + "= ?",
            arrayOf(key)
        ) > 0
    }

    /**
     * Reads the current row by column name, and reads time with getLong.
     */
    private fun getRecord(cursor: Cursor): WebSiteIconSqliteDBData {
        val key = cursor.getString(cursor.getColumnIndex(SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY))
        val title = cursor.getString(cursor.getColumnIndex(SqliteHelperWebSiteIcon.WEB_SITE_ICON_TITLE))
        val url = cursor.getString(cursor.getColumnIndex(SqliteHelperWebSiteIcon.WEB_SITE_ICON_URL))
        val time = cursor.getLong(cursor.getColumnIndex(SqliteHelperWebSiteIcon.WEB_SITE_ICON_TIME))
        return WebSiteIconSqliteDBData(key, title, url, time)
    }

    /**
     * Returns true when the key has a row. The finally block closes the cursor even if the query
     * throws.
     */
    private fun isExists(key: String): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = database!!.rawQuery("SELECT " + SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + " FROM " + SqliteHelperWebSiteIcon.TABLE_NAME + " where " + SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + " = ? ", arrayOf(key))
            return cursor.moveToNext()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Plain holder for one row's key, title, url and time.
     */
    class WebSiteIconSqliteDBData(
        var key: String,
        var title: String,
        var url: String,
        var time: Long
    )
}
