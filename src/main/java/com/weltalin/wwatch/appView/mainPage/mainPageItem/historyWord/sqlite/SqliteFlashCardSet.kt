/*
 * Keeps flash card sets in the table flash_card_set of flash_card_set.db, each with a name, type,
 * folder id and creation time, and each identified by its SQLite rowid. As in the item store,
 * every public method opens the writable database and closes the helper in finally around a single
 * statement. Queries by folder return FlashCardSetData objects built in getFlashCardSet.
 * Single-value lookups by rowid fall back to a default when no row matches.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import java.util.ArrayList

import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class SqliteFlashCardSet (var context: Context){
    private var dbHelperFlashCardSet = SqliteHelperFlashCardSet(context, "flash_card_set.db")
    /**
     * Assigned by open() at the start of each method and used only until the matching close().
     */
    private lateinit var databaseFlashCardSet : SQLiteDatabase


    @Throws(SQLException::class)
    fun open() {
        databaseFlashCardSet = dbHelperFlashCardSet.writableDatabase
    }

    fun close() {
        dbHelperFlashCardSet.close()
    }
    //回傳這筆新增的資料在db中的ID
    fun createFlashCardSet(setName :String,setType : Int,folderID : Long): Long {
        val content = ContentValues()
        content.put("set_name", setName)
        content.put("set_type", setType)
        content.put("folder_id", folderID)
        content.put("set_create_date", System.currentTimeMillis())
        try {
            open() //打開db
            return databaseFlashCardSet.insert("flash_card_set", null, content)
        }
        catch (e : IllegalStateException){
            e.printStackTrace()
        }
        finally {
            close()
        }
        // Reached only after the caught IllegalStateException; an insert failure already returns
        // -1 from inside the try.
        return -1
    }
    /**
     * setID is bound exactly as given, so text that matches no rowid updates nothing and yields
     * false.
     */
    fun changeFlashCardSetName(setName : String, setID :String): Boolean {
        val content = ContentValues()
        content.put("set_name", setName)
        try {
            open() //打開db
            val updateNum = databaseFlashCardSet.update("flash_card_set", content,
                "rowid= ?" , arrayOf(setID))
            return (updateNum > 0) //資料庫回傳數字判斷有沒有更新資料
        }
        finally {
            close()
        }
    }
    /**
     * Deletes one set by rowid; rows in the separate item database are not touched here.
     */
    fun deleteFlashCardSet(setID :Long): Boolean {
        try {
            open() //打開db
            val deleteRow = databaseFlashCardSet.delete("flash_card_set" ,
                "rowid= ?", arrayOf(setID.toString()))
            return deleteRow > 0
        }
        finally {
            close()
        }
    }

    /**
     * Removes every set in the folder at once; returns false when the folder held none.
     */
    fun deleteFlashCardSetByFolderID(folderID :Long): Boolean {
        try {
            open() //打開db
            val deleteRow = databaseFlashCardSet.delete("flash_card_set" ,
                "folder_id= ?", arrayOf(folderID.toString()))
            return deleteRow > 0
        }
        finally {
            close()
        }
    }
    //抓所有卡包 指定資料夾
    fun getFlashCardSetList(folderID :Long):ArrayList<FlashCardSetData>{
        val allSets = ArrayList<FlashCardSetData>()
        val selectColumns = arrayOf("rowid, *")
        val whereConditions = "folder_id = ?"
        val whereArgs = arrayOf(folderID.toString())
        val groupBy: String? = null
        val having: String? = null
        // Newest sets first, by creation time.
        val orderBy = "set_create_date DESC"
        val limit: String? = null

        try {
            open() //打開db
            val cursor = databaseFlashCardSet.query("flash_card_set",
                selectColumns, whereConditions, whereArgs, groupBy, having,
                orderBy, limit)
            cursor.apply { //丟入所有卡包資料
                while (moveToNext()) {
                    val row = getFlashCardSet(this)
                    allSets.add(row)
                }
            }
            cursor.close()
        }
        finally {
            close()
        }
        return allSets
    }
    fun changeSetFolderID(listFlashCardSetData: ArrayList<FlashCardSetData>, folderID :Long):Boolean{
        // an empty where clause would update every set
        if (listFlashCardSetData.isEmpty())
            return false
        val content = ContentValues()
        content.put("folder_id", folderID)
        // Builds one OR clause with a placeholder per set. For sets with rowids 3 and 7, the where
        // text is "rowid= ? OR rowid= ?" with args ["3", "7"].
        var updateRowString = ""
        var updateRowData = arrayOf<String>()
        for (setData in listFlashCardSetData) {
            if(updateRowString.isNotEmpty())
                updateRowString += " OR "
            updateRowString += "rowid= ?"
            updateRowData += setData.rowId.toString()
        }
        try {
            open() //打開db
            val updateNum = databaseFlashCardSet.update("flash_card_set", content,
                updateRowString, updateRowData)
            return (updateNum > 0) //資料庫回傳數字判斷有沒有更新資料
        }
        finally {
            close()
        }
    }
    fun getFolderSetNum(folderID :Long):Int
    {
        // COUNT(*) returns a single row even for an empty folder, giving 0.
        val sql = "SELECT COUNT(*) FROM flash_card_set where folder_id  = ?;"
        var mCursor: Cursor? = null
        try {
            open() //打開db
            mCursor = databaseFlashCardSet.rawQuery(sql, arrayOf(folderID.toString()))
            if (mCursor.moveToNext()) {
                return mCursor.getInt(0)
            }
        } finally {
            mCursor?.close()
            close()
        }
        return 0
    }
    fun getSetName(setID : Long): String {
        // Stays empty when no set has this rowid.
        var setName = ""
        var mCursor: Cursor? = null
        try {
            open()
            mCursor = databaseFlashCardSet.rawQuery("SELECT set_name FROM flash_card_set where rowid  = ?;", arrayOf(setID.toString()))
            if(mCursor.moveToNext()) {
                setName = mCursor.getString(0)
            }
        } finally {
            mCursor?.close()
            close()
        }
        return setName
    }
    fun getSetType(setID : Long): Int {
        // -1 marks a rowid with no set; otherwise the lookup returns the stored type.
        var setType = -1
        var mCursor: Cursor? = null
        try {
            open()
            mCursor = databaseFlashCardSet.rawQuery("SELECT set_type FROM flash_card_set where rowid  = ?;", arrayOf(setID.toString()))
            if(mCursor.moveToNext()) {
                setType = mCursor.getInt(0)
            }
        } finally {
            mCursor?.close()
            close()
        }
        return setType
    }
    /**
     * Maps one cursor row into a FlashCardSetData; the row must include rowid, which
     * getFlashCardSetList selects. The display fields keep their defaults.
     */
    private fun getFlashCardSet(cursor : Cursor) : FlashCardSetData {

        val rowID = cursor.getLong(cursor.getColumnIndex("rowid"))
        val name = cursor.getString(cursor.getColumnIndex("set_name"))
        val type = cursor.getInt(cursor.getColumnIndex("set_type"))
        val folderID = cursor.getLong(cursor.getColumnIndex("folder_id"))
        val createTime = cursor.getLong(cursor.getColumnIndex("set_create_date"))


        return FlashCardSetData(rowID,name,type,folderID,createTime)
    }
    /**
     * Plain holder for one set row; its constructor fields mirror the stored columns.
     */
    class FlashCardSetData(
        var rowId :Long,
        var name :String,
        var type :Int,
        var folderID :Long,
        var createTime :Long){
        /**
         * cardNum, isChecked and isShowCheckBox are never read from or written to the database
         * here, so they start at 0 and false for each loaded set.
         */
        var cardNum = 0
        var isChecked = false
        var isShowCheckBox = false

    }


}
