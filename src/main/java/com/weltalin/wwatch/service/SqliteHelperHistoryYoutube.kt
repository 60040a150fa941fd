/*
 * Opens the SQLite database hi_youtube.db through the org.sqlite SQLiteOpenHelper at schema
 * version 6. It creates the table history_youtube, with one row per video id holding a JSON text,
 * an integer datetime and two REAL time columns.
 */
package com.weltalin.wwatch.service

import android.content.Context
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperHistoryYoutube(context: Context)
  : SQLiteOpenHelper(context, context.getDatabasePath(DATABASE_NAME).path, null, 6) {

  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL(CREATE_TABLE)
  }

  /**
   * Adds the playtime and totaltime columns only when the target version is 6; an upgrade to any
   * other version changes nothing.
   */
  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    if (newVersion == 6) {
      db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $PLAYTIME_COLUMN REAL DEFAULT 0")
      db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $TOTAL_TIME_COLUMN REAL DEFAULT 0")
    }
  }
  companion object {
    private const val DB_VERSION = 6
    const val DATABASE_NAME = "hi_youtube.db"

    // history
    const val TABLE_NAME = "history_youtube"
    const val YOUTUBE_ID = "youtube_id"
    const val CONTENT_JSON = "content_json"
    const val DATETIME_COLUMN = "datetime"
    const val PLAYTIME_COLUMN = "playtime"
    const val TOTAL_TIME_COLUMN = "totaltime"

    private const val CREATE_TABLE = (
      "CREATE TABLE IF NOT EXISTS $TABLE_NAME( " +
        "$YOUTUBE_ID TEXT NOT NULL UNIQUE, " +
        "$CONTENT_JSON TEXT NOT NULL," +
        "$DATETIME_COLUMN INTEGER NOT NULL," +
        "$PLAYTIME_COLUMN REAL DEFAULT 0,"+
        "$TOTAL_TIME_COLUMN REAL DEFAULT 0"+
        ");"
      )
  }
}
