/*
 * Stores and reads saved site rows, one per key, in the table defined by SqliteHelperWebSiteIcon.
 * open() must run before any other call, since every query goes through the database field it
 * sets. putData checks for the key and then updates or inserts, getAll returns rows newest first,
 * and each read goes through getRecord.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.weltalin.wwatch.service.LogController

import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class SqliteWebSiteIcon(var context: Context) {
    private val dbHelper: SqliteHelperWebSiteIcon
    /**
     * Null until open(); each query unwraps it with !!, so calling before open() throws.
     */
    private var database: SQLiteDatabase? = null

    class WebSiteIconSqliteDBData {
        var key: String
        var title: String
        var url: String
        var time: Long

        constructor(key: String, title: String, url: String, time: Long) {
            this.key = key
            this.title = title
            this.url = url
            this.time = time
        }
    }

    init {
        dbHelper = SqliteHelperWebSiteIcon(this.context)
    }

    fun getAll(): ArrayList<WebSiteIconSqliteDBData> {
        // All columns, no filter, ordered by time descending so the latest insert comes first; an
        // empty table yields an empty list.
        val cursor = database!!.query(
            SqliteHelperWebSiteIcon.TABLE_NAME,
            null,
            null,
            null,
            null,
            null,
            SqliteHelperWebSiteIcon.WEB_SITE_ICON_TIME + " DESC",
            null
        )
        val result = ArrayList<WebSiteIconSqliteDBData>()
        while (cursor.moveToNext()) {
            result.add(getRecord(cursor))
        }
        cursor.close()
        return result
    }

    fun getItem(key: String): WebSiteIconSqliteDBData? {
        var returnItem: WebSiteIconSqliteDBData? = null
        // key is the primary key, so the loop matches at most one row; null means no row.
        val cursor = database!!.query(
            SqliteHelperWebSiteIcon.TABLE_NAME,
            arrayOf("*"),
            SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + " = ?",
            arrayOf(key),
            null,
            null,
            null,
            null
        )
        while (cursor.moveToNext()) {
            returnItem = getRecord(cursor)
        }
        cursor.close()
        return returnItem
    }

    @Throws(SQLException::class)
    fun open() {
        // Opening for writing also runs onCreate the first time the file is created.
        database = dbHelper.writableDatabase
    }

    fun close() {
        // Closes the helper's database; this field is not cleared, so open() must run again before
        // further queries.
        dbHelper.close()
    }

    fun putData(key: String, title: String, url: String) {
        // The success flag from the update or insert is not passed on.
        updateOrInsert(key, title, url)
    }

    private fun updateOrInsert(key: String, title: String, url: String): Boolean {
        // A key already stored takes the update path and keeps its original time; a new key is
        // inserted and gets the current time by default.
        return if (isExists(key)) {
            update(key, title, url)
        } else {
            insert(key, title, url)
        }
    }

    private fun insert(key: String, title: String, url: String): Boolean {
        val values = ContentValues()
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY, key)
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_TITLE, title)
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_URL, url)
        // insert returns the new row id or -1 on failure, so any positive id counts as success.
        return database!!.insert(SqliteHelperWebSiteIcon.TABLE_NAME, null, values) > 0
    }

    fun update(key: String, title: String, url: String): Boolean {
        // Only title and url change; key and time stay as stored. The result is true only when at
        // least one row matched the key.
        val values = ContentValues()
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_TITLE, title)
        values.put(SqliteHelperWebSiteIcon.WEB_SITE_ICON_URL, url)
        val where = SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + "= ?"
        val whereArgs = arrayOf(key)
        return database!!.update(SqliteHelperWebSiteIcon.TABLE_NAME, values, where, whereArgs) > 0
    }

    fun delete(key: String): Boolean {
        val where = SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + "= ?"
        val whereArgs = arrayOf(key)
        LogController.printLog("SqliteWebSiteIcon delete where = $where")
        // True when a row with that key was removed; false when none matched.
        return database!!.delete(SqliteHelperWebSiteIcon.TABLE_NAME, where, whereArgs) > 0
    }

    private fun getRecord(cursor: Cursor): WebSiteIconSqliteDBData {
        // Looks up each column by name, so the column order in the table does not matter.
        return WebSiteIconSqliteDBData(
            cursor.getString(
                cursor.getColumnIndex(
                    SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY
                )
            ),
            cursor.getString(
                cursor.getColumnIndex(
                    SqliteHelperWebSiteIcon.WEB_SITE_ICON_TITLE
                )
            ),
            cursor.getString(
                cursor.getColumnIndex(
                    SqliteHelperWebSiteIcon.WEB_SITE_ICON_URL
                )
            ),
            cursor.getLong(
                cursor.getColumnIndex(
                    SqliteHelperWebSiteIcon.WEB_SITE_ICON_TIME
                )
            )
        )
    }

    private fun isExists(key: String): Boolean {
        var cursor: Cursor? = null
        try {
            val selectString =
                "SELECT " + SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + " FROM " +
                        SqliteHelperWebSiteIcon.TABLE_NAME + " where " + SqliteHelperWebSiteIcon.WEB_SITE_ICON_KEY + " = ? "

            cursor = database!!.rawQuery(selectString, arrayOf(key))
            if (cursor.moveToNext()) {
                return true
            }
        } finally {
            cursor?.close()
        }
        return false
    }
}
