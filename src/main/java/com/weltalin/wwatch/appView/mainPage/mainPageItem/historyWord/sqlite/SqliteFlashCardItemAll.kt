/*
 * Keeps flash card items in the table flash_card_item_all of flash_card_data_all.db. Each row is
 * tied to a set by set_id and tagged by set_type as 0, 1 or 2, depending on which insert overload
 * wrote it. Every public read, write, count and delete opens the writable database itself and
 * closes the helper in finally, so callers need no open/close pairing. Reads go row by row through
 * getRecord, which turns set_type back into the matching FlashCardItemData subclass.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataDownload
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataVideo
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.LogController

import java.util.ArrayList

import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class SqliteFlashCardItemAll(var context: Context) {
    private val dbHelperFlashCardData :SqliteHelperFlashCardItemAll = SqliteHelperFlashCardItemAll(context, "flash_card_data_all.db")
    /**
     * Set only by open(), and read later within the same call; touching it before any open()
     * throws because it is lateinit.
     */
    private lateinit var databaseFlashCardData : SQLiteDatabase

    @Throws(SQLException::class)
    fun open() {
        databaseFlashCardData = dbHelperFlashCardData.writableDatabase
    }

    fun close() {
        dbHelperFlashCardData.close()
    }

    /**
     * Returns every item of one set, newest order_time first. A set with no rows gives an empty
     * list, and query errors propagate after the helper is closed.
     */
    fun getSqliteFlashCardItemList(id:Long): ArrayList<FlashCardItemData> {
        val list = ArrayList<FlashCardItemData>()
        // rowid is named explicitly because SELECT * leaves out SQLite's implicit rowid unless the
        // table aliases it, and getRecord reads that column.
        val selectColumns = arrayOf("rowid, *")
        val whereConditions = "set_id = ?"
        val whereArgs = arrayOf(id.toString())
        val groupBy: String? = null
        val having: String? = null
        val orderBy = "order_time DESC"
        val limit: String? = null
        try {
            open() //打開db
            val cursor = databaseFlashCardData.query("flash_card_item_all",
                selectColumns, whereConditions, whereArgs, groupBy, having,
                orderBy, limit)
            // The cursor is closed by use once the rows are read, before the helper close in finally.
            cursor.use {
                while (it.moveToNext()) {
                    val row = getRecord(cursor)//抓一筆資料
                    list.add(row)
                }
            }
            return list
        }
        finally {
            close()
        }
    }

    /**
     * Stores a history word as set_type 0, keeping its source texts and video time; create_time
     * and order_time come from two clock calls, so they may differ by a millisecond.
     */
    fun insert(setId:Long,sqliteHistoryWord : SqliteHistoryWord.HistoryWordSqliteDBData): Boolean {
        val content = ContentValues()
        content.put("Source", sqliteHistoryWord.source)
        content.put("Source_other", sqliteHistoryWord.sourceOther)
        content.put("set_id", setId)
        content.put("set_type", 0)
        content.put("json", sqliteHistoryWord.toJson())
        content.put("create_time", System.currentTimeMillis())
        content.put("order_time", System.currentTimeMillis())
        content.put("video_time",sqliteHistoryWord.videoTime)
        try {
            open() //打開db
            // SQLiteDatabase.insert gives the new rowid, which starts at 1, or -1 on error, so any
            // positive value means the row was written.
            return (databaseFlashCardData.insert("flash_card_item_all", null, content) > 0)
        }
        catch (e : IllegalStateException){
            e.printStackTrace()
        }
        finally {
            close()
        }
        return false
    }
    /**
     * Video item: stored as set_type 2, with its title in both source columns and video_time 0.0.
     */
    fun insert(setId:Long,itemsVideo : PacketFlashCardSet.ItemsVideo): Boolean {
        val content = ContentValues()
        content.put("Source", itemsVideo.title)
        content.put("Source_other", itemsVideo.title)
        content.put("set_id", setId)
        content.put("set_type", 2)
        content.put("json", itemsVideo.json)
        content.put("create_time", System.currentTimeMillis())
        content.put("order_time", System.currentTimeMillis())
        content.put("video_time",0.0)
        try {
            open() //打開db
            return (databaseFlashCardData.insert("flash_card_item_all", null, content) > 0)
        }
        catch (e : IllegalStateException){
            e.printStackTrace()
        }
        finally {
            close()
        }
        return false
    }
    /**
     * Card item: stored as set_type 1, with title and title2 as the two source texts and
     * video_time 0.0.
     */
    fun insert(setId:Long,itemsCards : PacketFlashCardSet.ItemsCards): Boolean {
        val content = ContentValues()
        content.put("Source", itemsCards.title)
        content.put("Source_other", itemsCards.title2)
        content.put("set_id", setId)
        content.put("set_type", 1)
        content.put("json", itemsCards.json)
        content.put("create_time", System.currentTimeMillis())
        content.put("order_time", System.currentTimeMillis())
        content.put("video_time",0.0)
        try {
            open() //打開db
            return (databaseFlashCardData.insert("flash_card_item_all", null, content) > 0)
        }
        catch (e : IllegalStateException){
            e.printStackTrace()
        }
        finally {
            close()
        }
        return false
    }
    //刪除指定資料
    //return 是否有成功刪除
    fun deleteFlashCardItem(rowId : Long): Boolean {
        LogController.printLog("SqliteHistoryWord delete where = rowid= ?")
        try {
            open() //打開db
            val deleteRow =
                databaseFlashCardData.delete("flash_card_item_all",
                    "rowid= ?",
                    arrayOf(rowId.toString()))
            return deleteRow > 0
        }
        finally {
            close()
        }
    }
    /**
     * Removes all items of one set in a single statement; returns false when the set had none.
     */
    fun deleteFlashCardItemBySetID(setID : Long): Boolean {
        LogController.printLog("SqliteHistoryWord delete where = set_id= ?")
        try {
            open() //打開db
            val deleteRow =
                databaseFlashCardData.delete("flash_card_item_all",
                    "set_id= ?",
                    arrayOf(setID.toString()))
            return deleteRow > 0
        }
        finally {
            close()
        }
    }
    /**
     * COUNT(*) always yields exactly one row, so a set with no items reads 0 from it; the trailing
     * return 0 only covers a missing row.
     */
    fun getSetCardNum(setID :Long):Int
    {
        val sql = "SELECT COUNT(*) FROM flash_card_item_all where set_id  = ?;"
        var mCursor: Cursor? = null
        try {
            open() //打開db
            mCursor = databaseFlashCardData.rawQuery(sql, arrayOf(setID.toString()))
            if (mCursor.moveToNext()) {
                return mCursor.getInt(0)
            }
        } finally {
            // The safe call matters because open() or rawQuery may throw before mCursor is
            // assigned.
            mCursor?.close()
            close()
        }
        return 0
    }
    /**
     * Reads one row by column name. For example, a row with set_type 2 becomes a
     * FlashCardItemDataVideo, 1 a FlashCardItemDataDownload and 0 a FlashCardItemDataHistory. Any
     * other value becomes the plain FlashCardItemData, and all of them get the same nine fields.
     */
    private fun getRecord(cursor: Cursor): FlashCardItemData {
        val rowID = cursor.getLong(cursor.getColumnIndex("rowid"))
        val source = cursor.getString(cursor.getColumnIndex("Source"))
        val sourceOther = cursor.getString(cursor.getColumnIndex("Source_other"))
        val setID = cursor.getLong(cursor.getColumnIndex("set_id"))
        val setType = cursor.getInt(cursor.getColumnIndex("set_type"))
        val json = cursor.getString(cursor.getColumnIndex("json"))
        val createTime = cursor.getLong(cursor.getColumnIndex("create_time"))
        val orderTime = cursor.getLong(cursor.getColumnIndex("order_time"))
        val videoTime = cursor.getDouble(cursor.getColumnIndex("video_time"))
        return when(setType){
            0-> FlashCardItemDataHistory(rowID,source,
                sourceOther,setID,setType,json,createTime,orderTime,videoTime)
            2-> FlashCardItemDataVideo(rowID,source,
                sourceOther,setID,setType,json,createTime,orderTime,videoTime)
            1-> FlashCardItemDataDownload(rowID,source,
                sourceOther,setID,setType,json,createTime,orderTime,videoTime)
            else-> FlashCardItemData(rowID,source,
                sourceOther,setID,setType,json,createTime,orderTime,videoTime)
        }
    }

    companion object {
        private const val RegexEscape = "[\"]"
    }
}
