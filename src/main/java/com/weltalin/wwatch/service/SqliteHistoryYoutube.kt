/*
 * Keeps a history of watched videos in the SQLite table history_youtube, one row per youtube_id.
 * Each row holds the video's JSON, a millisecond timestamp, the play position and the total
 * length. open() must run before any other call, because every query goes through the database
 * field. List reads return the newest rows first, based on datetime. All reads build records
 * through getRecord.
 */
package com.weltalin.wwatch.service

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class SqliteHistoryYoutube(context: Context) {
    /**
     * Null until open(); every query method uses !!, so calling one first throws a
     * NullPointerException.
     */
    private var database: SQLiteDatabase? = null

    private val dbHelper: SqliteHelperHistoryYoutube

    init {
        dbHelper = SqliteHelperHistoryYoutube(context)
    }

    inner class HistoryYoutubeSqliteDBData(val contentJson: String, val playTime:Double, val totalTime: Double)

    fun getAll(): ArrayList<HistoryYoutubeSqliteDBData> {
        val list = ArrayList<HistoryYoutubeSqliteDBData>()

        val cursor: Cursor = database!!.query("history_youtube"
            , null, null, null,
            null, null, "datetime DESC", null
        )

        while (cursor.moveToNext()) {
            list.add(getRecord(cursor))
        }

        cursor.close()
        return list
    }

    @Throws(SQLException::class)
    fun open() {
        database = dbHelper.writableDatabase
    }

    fun close() {
        dbHelper.close()
    }

    /**
     * A COUNT query runs first; a row already stored under item.id makes this return false without
     * writing.
     */
    fun insertIfNotExists(item: PacketChooseChannelVideo.AssetsVideo, szContentJson: String): Boolean {
        val target = getTargetCount(item)
        if (target > 0)
            return false
        return insert(item, szContentJson)
    }

    private fun insert(item: PacketChooseChannelVideo.AssetsVideo, szContentJson: String): Boolean {
        val values = ContentValues()
        values.put("youtube_id", item.id)
        values.put("datetime", System.currentTimeMillis()) // 현재 시간
        values.put("content_json", szContentJson)


        // insert returns the new row id, or -1 on failure, so any positive id means success.
        return database!!.insert("history_youtube", null, values) > 0
    }

    /**
     * Changes only an existing row for item.id and returns false if there is none, so it never
     * creates a row. The new datetime moves the video to the top of the newest-first lists.
     */
    fun update(
        item: PacketChooseChannelVideo.AssetsVideo,
        szContentJson: String,
        nowSec: Double,
        allSec: Double
    ): Boolean {
        val values = ContentValues()
        values.put("datetime", System.currentTimeMillis()) // 현재 시간
        values.put("content_json", szContentJson)
        values.put("playtime", nowSec)
        values.put("totaltime", allSec)
        val whereClause = "youtube_id=?"
        return database!!.update("history_youtube", values, whereClause, arrayOf(item.id)) > 0
    }

    fun delete(szYoutubeID: String): Boolean {
        val whereClause = "youtube_id=?"
        return database!!.delete("history_youtube", whereClause, arrayOf(szYoutubeID)) > 0
    }

    fun getSelectLimitDescByTime(nLimit:Int, nOffset: Int) : ArrayList<HistoryYoutubeSqliteDBData> {
        val list = ArrayList<HistoryYoutubeSqliteDBData>()

        val cursor: Cursor = database!!.query("history_youtube"
            , null, null, null,
            null, null, "datetime DESC", "${nOffset}, ${nLimit}"
        )

        while (cursor.moveToNext()) {
            list.add(getRecord(cursor))
        }

        cursor.close()
        return list
    }

    /**
     * Counts by loading every row through getRecord and returning how many were read.
     */
    fun getCount() : Int {
        val list = ArrayList<HistoryYoutubeSqliteDBData>()

        val cursor: Cursor = database!!.query("history_youtube"
                , null, null, null,
                null, null, null, null)

        while (cursor.moveToNext()) {
            list.add(getRecord(cursor))
        }

        cursor.close()
        return list.size
    }

    /**
     * Returns null when no row has this id; if several do, the first row the cursor yields is
     * returned.
     */
    fun get(szYoutubeID: String): HistoryYoutubeSqliteDBData? {
        val selection = "youtube_id=?"
        val cursor = database!!.query(
            "history_youtube", null, selection, arrayOf(szYoutubeID), null, null, null, null
        )
        var result: HistoryYoutubeSqliteDBData? = null
        if (cursor.moveToFirst()) {
            result = getRecord(cursor)
        }
        cursor.close()
        return result
    }

    /**
     * Reads by column position, so the table must hold content JSON at index 1, play time at 3 and
     * total time at 4.
     */
    private fun getRecord(cursor: Cursor): HistoryYoutubeSqliteDBData {
        val result = HistoryYoutubeSqliteDBData(
            cursor.getString(1),
            cursor.getDouble(3),
            cursor.getDouble(4)
        )
        return result
    }

    private fun getTargetCount(source: PacketChooseChannelVideo.AssetsVideo): Int {
        var cursor: Cursor? = null
        val result: Int
        try {
            cursor = database!!.rawQuery(
                "SELECT COUNT(*) FROM history_youtube where youtube_id = ?;", arrayOf(
                    source.id
                )
            )

            // COUNT(*) always yields one row; the 0 fallback covers an empty cursor.
            result = if (cursor.moveToNext()) cursor.getInt(0) else 0
        } finally {
            cursor?.close()
        }
        return result
    }
}
