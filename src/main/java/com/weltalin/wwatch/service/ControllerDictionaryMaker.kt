/*
 * Builds a dictionary database from a downloaded SQLite file in the cache directory. It lists the
 * source's tables, recreates the target file at the dictionary's real path, and copies each table
 * row by row. Tables other than the three metadata names get a leading ID column holding the row's
 * zero-based position. Their string columns outside ID, Source and Source_1 are stored as
 * encrypted blobs keyed per row. The row cursor must sit on its first row before sqlCreateTable
 * runs, since column types are read from that row.
 */
package com.weltalin.wwatch.service

import android.database.Cursor
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.globalSettings.DictionariesDecryptKey
import com.weltalin.wwatch.packets.PacketDictionary
import java.io.File
import java.io.IOException
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteException

object ControllerDictionaryMaker {
    /**
     * Name of the extra row-number column added to encrypted tables. checkNeedEncryptColumn also
     * keeps a column of this name in plain text.
     */
    private const val columnNameID = "ID"

    /**
     * IllegalStateException and SQLiteException are swallowed below; other IOExceptions, such as
     * one from creating the target file, reach the caller.
     */
    @Throws(IOException::class)
    fun makeDictionary(activity: MainActivity, packetDictionary: PacketDictionary.PacketDictionaryData)
    {
        val targetFile: File?
        val cacheDir = CommonMethods.getCacheDirectory(activity)
        try
        {
            LogController.printLog("ControllerDictionaryMaker makeDictionary")
            //建立原始字典檔的資料庫
            LogController.printLog("ControllerDictionaryMaker makeDictionary get table name")
            val originalDatabase = SQLiteDatabase.openDatabase("$cacheDir${File.separator}${packetDictionary.fileNameSqlite}", null, SQLiteDatabase.OPEN_READWRITE)

            //取得表格名稱
            val arrTableName = ArrayList<String>()
            // sqlite_master lists every table in the source, including android_metadata when
            // present, and the names are copied in that order.
            val cursor = originalDatabase.query("sqlite_master",
                arrayOf("name"), "type=?", arrayOf("table"), null, null, null)
            if (cursor.count == 0)
            {
                LogController.printLog("ControllerDictionaryMaker makeDictionary no data")
            }
            else
            {
                cursor.moveToFirst()
                do {
                    arrTableName.add(cursor.getString(0))
                }
                while (cursor.moveToNext())
                LogController.printLog("ControllerDictionaryMaker makeDictionary $arrTableName")
            }
            cursor.close()
            LogController.printLog("ControllerDictionaryMaker makeDictionary get table name finish")

            //建立檔案
            val folder = File(SystemMethods.getSaveFolderDictionary(activity))
            if (!folder.exists()) folder.mkdir()
            targetFile = File(packetDictionary.getRealFilePath(activity))
            // Deleting first makes the new database start empty, so CREATE TABLE IF NOT EXISTS
            // creates a fresh table and no old rows remain.
            if (targetFile.exists()) targetFile.delete()
            targetFile.createNewFile()
            LogController.printLog("ControllerDictionaryMaker makeDictionary create file $targetFile finish")

            //建立資料庫
            val targetDb = SQLiteDatabase.openDatabase(targetFile.toString(), null, SQLiteDatabase.OPEN_READWRITE)
            // Turning off synchronous writes lets SQLite skip waiting for disk flushes, which
            // speeds the bulk insert at the cost of durability if power is lost mid-copy.
            targetDb.execSQL("PRAGMA synchronous = OFF")

            //依照表格名稱取出資料
            for (tableName in arrTableName) {
                LogController.printLog("ControllerDictionaryMaker makeDictionary select table $tableName")
                val tableData = originalDatabase.query(tableName, null, null, null, null, null, null)
                // Positioning on the first row is required: sqlCreateTable reads column types from
                // this row, and the do-while below reads values before advancing.
                tableData.moveToFirst()
                if (tableData.count == 0) {
                    LogController.printLog("ControllerDictionaryMaker makeDictionary in table no data")
                } else {
                    val allTableTime = TimeElapsedController("ControllerDictionaryMaker makeDictionary create table $tableName")

                    LogController.printLog("ControllerDictionaryMaker makeDictionary in table $arrTableName")

                    //建立資料表
                    val sqlCreateTable = sqlCreateTable(tableName, tableData)
                    LogController.printLog("ControllerDictionaryMaker makeDictionary sqlCreateTable = $sqlCreateTable")
                    targetDb.execSQL(sqlCreateTable)

                    //將資料寫入資料表
                    targetDb.beginTransaction()
                    // All rows of one table go into a single transaction. If any insert or index
                    // creation throws, the catch leaves it unmarked and endTransaction rolls back
                    // that table's rows, while the created table itself stays.
                    try {
                        //寫入資料
                        val sqlPrepareInsert = sqlPrepareInsert(tableName, tableData)
                        LogController.printLog("ControllerDictionaryMaker makeDictionary sqlPrepareInsert = $sqlPrepareInsert")
                        val prepareInsert = targetDb.compileStatement(sqlPrepareInsert)
                        // rowId restarts at zero for each table and counts rows in cursor order;
                        // it fills the ID column and is part of the encryption key input.
                        var rowId = 0
                        do {
                            var prepareIndex = 1
                            // For encrypted tables placeholder 1 is the ID, so source column n
                            // binds at n + 2; otherwise it binds at n + 1. Example: columns Source
                            // and Meaning bind at 2 and 3.
                            if (checkNeedEncryptTable(tableName)) {
                                prepareInsert.bindString(prepareIndex, rowId.toString())
                                prepareIndex++
                            }
                            for (colIndex in 0 until tableData.columnCount) {
                                when (tableData.getType(colIndex)) {
                                    Cursor.FIELD_TYPE_NULL -> {
                                        prepareInsert.bindNull(prepareIndex)
                                    }
                                    Cursor.FIELD_TYPE_INTEGER -> {
                                        prepareInsert.bindLong(prepareIndex, tableData.getLong(colIndex))
                                    }
                                    Cursor.FIELD_TYPE_FLOAT -> {
                                        prepareInsert.bindDouble(prepareIndex, tableData.getDouble(colIndex))
                                    }
                                    Cursor.FIELD_TYPE_STRING -> {
                                        val string = tableData.getString(colIndex)
                                        // empty strings stay unbound (NULL)
                                        if (string.isNotEmpty()) {
                                            if (checkNeedEncryptTable(tableName)) {
                                                // Only string values outside ID, Source and Source_1
                                                // are encrypted, so those lookup columns remain
                                                // plain searchable text.
                                                if (checkNeedEncryptColumn(tableData.getColumnName(colIndex))) {
                                                    val encryption = VAES256Cipher
                                                    val secret = "PLACEHOLDER_KEY_".toByteArray()
                                                    // The key material depends on both the dictionary's
                                                    // key identifier and the row number, so equal
                                                    // strings in different rows get different key input.
                                                    val keyRaw = DictionariesDecryptKey.getTargetKey(packetDictionary.keyArrayIdentifier, rowId.toString()).toByteArray()
                                                    val message = string.toByteArray()
                                                    val byteArray = encryption.encrypt(secret, keyRaw, message)
                                                    prepareInsert.bindBlob(prepareIndex, byteArray)
                                                } else {
                                                    prepareInsert.bindString(prepareIndex, string)
                                                }
                                            } else {
                                                // Strings of the three metadata tables are stored as
                                                // raw byte blobs rather than as text.
                                                prepareInsert.bindBlob(prepareIndex, string.toByteArray())
                                            }
                                        }
                                    }
                                    Cursor.FIELD_TYPE_BLOB -> {
                                        prepareInsert.bindBlob(prepareIndex, tableData.getBlob(colIndex))
                                    }
                                }
                                // Incremented for every column, including NULL and unbound empty
                                // strings, so placeholders stay aligned with the column list.
                                prepareIndex++
                            }
                            prepareInsert.executeInsert()
                            // Clearing resets every placeholder to NULL, so an empty string in the
                            // next row does not inherit this row's value.
                            prepareInsert.clearBindings()
                            rowId++
                        } while (tableData.moveToNext())
                        if (checkNeedEncryptTable(tableName)) {
                            // Case-insensitive ascending indexes on Source and Source_1 serve
                            // lookups on the plaintext columns. A table lacking either column
                            // makes this throw, which rolls that table back.
                            targetDb.execSQL("CREATE INDEX " + tableName + "_1" + " ON " + tableName + " (" + "Source" + " COLLATE NOCASE ASC);")
                            targetDb.execSQL("CREATE INDEX " + tableName + "_2" + " ON " + tableName + " (" + "Source_1" + " COLLATE NOCASE ASC);")
                        }
                        targetDb.setTransactionSuccessful()
                    } catch (e: Exception) {
                    } finally {
                        targetDb.endTransaction()
                    }
                    allTableTime.printLog()
                }
                // Closed for empty tables too, since this call sits outside the count check.
                tableData.close()
                LogController.printLog("ControllerDictionaryMaker makeDictionary insert into table $tableName finish")
            }

            //關閉資料庫
            targetDb.close()
            originalDatabase.close()

            LogController.printLog("ControllerDictionaryMaker makeDictionary finish $targetFile")

        }
        catch (e: IllegalStateException)
        {
        }
        catch (e: SQLiteException)
        {
        }
    }

    /**
     *  建立資料表
     *      原始資料庫的表格名稱
     *      cursor
     */
    private fun sqlCreateTable(tName: String, cursor: Cursor): String
    {
        // Example: table Words with first-row values Source "a" and Freq 3 yields CREATE TABLE IF
        // NOT EXISTS Words (ID TEXT COLLATE NOCASE, Source TEXT COLLATE NOCASE, Freq INTEGER);
        var strSql = "CREATE TABLE IF NOT EXISTS $tName ("
        if (checkNeedEncryptTable(tName)) strSql += "$columnNameID TEXT COLLATE NOCASE, "
        for (index in 0 until cursor.columnCount)
        {
            val columnName = cursor.getColumnName(index)
            var type: String
            // The codes 0 to 4 are the Cursor FIELD_TYPE constants. A NULL in the first row makes
            // the whole column declared NULL.
            when (cursor.getType(index)) {
                0 -> type = "NULL"
                1 -> type = "INTEGER"
                2 -> type = "REAL"
                3 -> type = "TEXT COLLATE NOCASE"
                4 -> type = "BLOB"
                else -> type = "NULL"
            }
            val columnDone = "$columnName $type"
            // The last column gets no trailing comma.
            strSql += if (cursor.columnCount - 1 == index) columnDone else "$columnDone, "
        }
        strSql += ")"
        return "$strSql;"
    }

    /**
     *  準備寫入資料
     */
    private fun sqlPrepareInsert(tName: String, cursor: Cursor): String
    {
        // Builds matching column and placeholder lists. For example, an encrypted table with two
        // columns gives insert into Words (ID, Source, Freq) values (?, ?, ?).
        var prefixColumn = ""
        var prefixNumber = ""
        if (checkNeedEncryptTable(tName))
        {
            prefixColumn = "$columnNameID, "
        }
        if (checkNeedEncryptTable(tName))
        {
            prefixNumber = "?, "
        }
        for (index in 0 until cursor.columnCount)
        {
            prefixColumn += cursor.getColumnName(index)
            prefixNumber += "?"
            if (cursor.columnCount - 1 != index)
            {
                prefixColumn += ", "
                prefixNumber += ", "
            }
        }

        return "insert into $tName ($prefixColumn) values ($prefixNumber)"
    }

    private fun checkNeedEncryptTable(tableName: String): Boolean
    {
        // Only these three names stay unencrypted; any other table name, including sqlite_sequence
        // if present, gets the ID column and encryption.
        return when (tableName)
        {
            "metaTable" -> false
            "metaLangSourceCol" -> false
            "android_metadata" -> false
            else -> { true }
        }
    }

    private fun checkNeedEncryptColumn(columnName: String): Boolean
    {
        return when (columnName)
        {
            "ID" -> false
            "Source" -> false
            "Source_1" -> false
            else -> { true }
        }
    }
}
