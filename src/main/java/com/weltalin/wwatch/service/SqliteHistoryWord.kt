/*
 * Keeps a history of looked-up words per video in the SQLite table history_word, reached through
 * the helper's writable database. open() must run before any read or write, because every access
 * goes through database!!. The putData overloads accept a TargetData, a list of them, a dictionary
 * controller's lookup tables or a translation packet. Each flattens its input into strings and
 * hands them to updateOrInsert, which either refreshes the datetime of a row with the same key or
 * inserts a new row. Reads turn each cursor row into HistoryWordSqliteDBData through getRecord,
 * and transferFormat can turn that back into a TargetData.
 */
package com.weltalin.wwatch.service

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.packets.PacketAskTranslation
import java.util.ConcurrentModificationException
import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Two putData overloads cast context to MainActivity, so those calls need an activity context.
 */
class SqliteHistoryWord(var context: Context) {
    private val dbHelper: SqliteHelperHistoryWord
    /**
     * Null until open() assigns the helper's writable database.
     */
    private var database: SQLiteDatabase? = null

    /**
     * One history_word row as built by getRecord; the first seventeen parameters mirror rowid and
     * the table columns, while getRecord leaves isChecked, isRemoveView and isShowOther at their
     * default false.
     */
    class HistoryWordSqliteDBData(var rowId: Long, var youtubeID: String, var contentJson: String, var currentTimeMills: Long, var source: String,
                                  var sourceOther: String, var sTones: String, var ipa: String, var ipaAttr: String, var name: String,
                                  var trans: String, var transAttr: String, var context: String, var contextPos: Int, var lang: String,
                                  var langKnown: String, var pronunciation: String,
                                  var isChecked: Boolean = false, var isRemoveView: Boolean = false, var isShowOther: Boolean = false) {
        /**
         * True when both source columns hold equal strings, for example "x" and "x".
         */
        fun checkIsSourceOtherAndSourceSame(): Boolean {
            return source == sourceOther
        }

        /**
         * Copies only word-level fields into a new TargetData; rowId, youtubeID, contentJson, the
         * timestamp, context and contextPos are not carried over, and both sources pass through
         * getSourceWithNoUseCompoundNouns rather than being copied as stored.
         */
        fun transferFormat(): SubtitleController.SqlDataContent.TargetData {
            val d = SubtitleController.SqlDataContent.TargetData()

            d.source = d.getSourceWithNoUseCompoundNouns(source)
            d.sourceOther = d.getSourceWithNoUseCompoundNouns(sourceOther)
            d.name = name
            d.sTones = sTones

            // The !! requires a fresh TargetData to already hold ipa and trans objects, otherwise
            // NullPointerException is thrown.
            d.ipa!!.attribution = ipaAttr
            d.ipa!!.content = ipa

            d.trans!!.attribution = transAttr
            d.trans!!.content = trans

            d.reflectLearningLang = lang
            d.reflectKnownLang = langKnown

            d.pronunciation = pronunciation

            return d
        }
    }

    init {
        dbHelper = SqliteHelperHistoryWord(context)
    }

    /**
     * Returns every row, latest datetime first; since update rewrites datetime with the current
     * time, a word looked up again moves to the front.
     */
    fun getAll(): ArrayList<HistoryWordSqliteDBData> {
        val lData = ArrayList<HistoryWordSqliteDBData>()
        // The single projection string "rowid, *" yields SELECT rowid, *, exposing a rowid column
        // that getRecord reads alongside all table columns.
        val cursor: Cursor = database!!.query("history_word",
                arrayOf("rowid, *"),
                null, null, null, null,
                "datetime DESC",
                null)
        while (cursor.moveToNext()) {
            lData.add(getRecord(cursor))
        }
        cursor.close()
        return lData
    }

    /**
     * Source is compared with LIKE, so % and _ in the argument act as wildcards and ASCII letters
     * match regardless of case under SQLite's default, while Lang and LangKnown must match
     * exactly; no order is requested.
     */
    fun getItems(source: String, learning: String, known: String): ArrayList<HistoryWordSqliteDBData> {
        val lData = ArrayList<HistoryWordSqliteDBData>()

        val cursor: Cursor = database!!.query("history_word",
                arrayOf("rowid, *"),
                "Source like ? and Lang = ? and LangKnown = ?",
                arrayOf(source, learning, known), null, null, null, null)

        while (cursor.moveToNext()) {
            lData.add(getRecord(cursor))
        }
        cursor.close()
        return lData
    }

    /**
     * Returns the first row with a LIKE match on Source and an exact Trans, or null when none
     * matches; further matches are ignored.
     */
    fun getItem(source: String, trans: String): HistoryWordSqliteDBData? {
        var data: HistoryWordSqliteDBData? = null
        val cursor = database!!.query("history_word",
                arrayOf("rowid, *"),
                "Source like ? and Trans = ?",
                arrayOf(source, trans), null, null, null, null)

        if (cursor.moveToNext()) {
            data = getRecord(cursor)
        }
        cursor.close()
        return data
    }


    /**
     * Call before any other method that touches database, since all of them dereference it with
     * !!.
     */
    @Throws(SQLException::class)
    fun open() {
        database = dbHelper.writableDatabase
    }

    fun close() {
        dbHelper.close()
    }

    /**
     * Calls the single-item overload per entry and discards each result, so failures go
     * unreported; an empty list writes nothing.
     */
    fun putData(youtubeID: String, szContentJson: String, szContext: String, nSubtitlePos: Int, listData: ArrayList<SubtitleController.SqlDataContent.TargetData>) {
        for (data in listData) {

            putData(youtubeID, szContentJson, szContext, nSubtitlePos, data)
        }
    }

    /**
     * True only when updateOrInsert refreshed or inserted a row; false for an empty source, a
     * failed write or a ConcurrentModificationException while reading targetData.
     */
    fun putData(youtubeID: String, szContentJson: String, szContext: String, nSubtitlePos: Int, targetData: SubtitleController.SqlDataContent.TargetData): Boolean {
        // Each double quote in the context becomes two single quotes, so say "hi" is stored as say
        // ''hi''.
        val escape = Regex(RegexEscape).replace(szContext, "''")
        var bResult = false
        try {
            // Null fields fall back to empty strings so every column gets a value; sourceString
            // and sourceOtherString are passed as returned, without a fallback.
            val szKnownLang = targetData.reflectKnownLang?:""
            val szLearningLang = targetData.reflectLearningLang?:""
            val szIPA = targetData.ipa?.content?:""
            val szIPAAttr = targetData.ipa?.attribution?:""
            val szSetSource = targetData.sourceString
            val szSetOtherSource = targetData.sourceOtherString
            val szSTones = targetData.sTones?:""
            val szName = targetData.name?:""
            val szTrans = targetData.trans?.content?:""
            val szTransOfAttribution = targetData.trans?.attribution?:""
            val szPronunciation = targetData.pronunciation?:""
            bResult = updateOrInsert(youtubeID, szContentJson, escape, nSubtitlePos, szKnownLang, szLearningLang, szIPA, szIPAAttr, szSetSource, szSetOtherSource, szSTones, szName, szTrans, szTransOfAttribution, szPronunciation)
        } catch (cme: ConcurrentModificationException) {
        }
        return bResult
    }

    /**
     * Returns without writing when dictSqliteController is null; otherwise each TransData in each
     * of the controller's tables becomes one updateOrInsert call sharing the same video, context
     * and position.
     */
    fun putData(youtubeID: String, szContentJson: String, szContext: String, nSubtitlePos: Int, szKnownLang: String, szLearningLang: String, dictSqliteController: DictSqliteController?) {
        dictSqliteController ?: return
        val mainPage = WWatchFragmentController.getMainPage(context as MainActivity)
        // option is null when no main page or matching language option exists, in which case
        // tarPos defaults to 0 below.
        val option = mainPage?.chooseLangOptionController?.getLanguageOptionByMainCode(szLearningLang)

        val escape = Regex(RegexEscape).replace(szContext, "''")

        val listTarTableData = ArrayList<ArrayList<DictSqliteController.TransDataFromTable>>()

        // addAll copies the outer list's elements into a local list, so the loop walks that
        // snapshot while the inner lists stay shared.
        listTarTableData.addAll(dictSqliteController.databaseGetData!!.allListTransDataFromTable)
        for (tarTableData in listTarTableData) {
            LogController.printLog("SqliteHistoryWord putData tarTableData tarTableData.size() = " + tarTableData.size)
            for (tarFirstData in tarTableData) {
                LogController.printLog("SqliteHistoryWord putData tarFirstData.gettransDataFromTable().size() = " + tarFirstData.transDataFromTable.size)
                // Walk the entries from last to first
                for (nTransDataFromTablePos in tarFirstData.transDataFromTable.size - 1 downTo 0) {
                    // Writing from last to first gives the first entry the latest or an equal
                    // datetime, which favours it in getAll's newest-first order; the cast throws
                    // ClassCastException for any element that is not a TransData.
                    val tarSourceTransData = tarFirstData.transDataFromTable[nTransDataFromTablePos] as DictSqliteController.TransData
                    LogController.printLog("SqliteHistoryWord putData tarSourceTransData.getSource() = " + tarSourceTransData.source)

                    // trStr is quote-escaped only for this IPA lookup; the unescaped trStr is what
                    // gets stored.
                    val tarIPALists = dictSqliteController.databaseGetData!!.getIpaData(tarSourceTransData.source, szLearningLang, Regex(RegexEscape).replace(tarSourceTransData.trStr, "''"))

                    val ipaData = DictSqliteController.IPAData()
                    // With a null or empty lookup, ipaData keeps IPAData's defaults for
                    // pronunciation and attribution.
                    if (tarIPALists != null && !tarIPALists.isEmpty()) {
                        // tarPos of the learning-language option picks one IPA variant; it must be
                        // a valid index, or get throws IndexOutOfBoundsException.
                        val tTarPos = option?.tarPos?:0
                        ipaData.m_Attr = tarIPALists.get(tTarPos).m_Attr
                        ipaData.m_S_Pron = tarIPALists.get(tTarPos).m_S_Pron
                    }

                    val szMainLangIPA = ipaData.m_S_Pron
                    val szMainLangPostScript = ipaData.m_Attr
                    val strSourceTransSource = tarSourceTransData.source
                    val strSourceTransSource_other = tarSourceTransData.sourceOther
                    val strSourceTransSTones = tarSourceTransData.sTones
                    val strSourceTransName = tarSourceTransData.name
                    val strSourceTransLang = tarSourceTransData.getReflectTrans(szKnownLang, szLearningLang)
                    val strSourceTransLang_otherTrans = tarSourceTransData.attribution
                    val szSubLangTransLang = tarSourceTransData.trStr
                    // The escaped reflected translation fills Trans, attribution fills TransAttr
                    // and trStr fills Pronunciation.
                    updateOrInsert(youtubeID, szContentJson, escape,
                            nSubtitlePos, szKnownLang, szLearningLang,
                            szMainLangIPA, szMainLangPostScript,
                            strSourceTransSource, strSourceTransSource_other, strSourceTransSTones,
                            strSourceTransName, Regex(RegexEscape).replace(strSourceTransLang, "''"), strSourceTransLang_otherTrans,
                            szSubLangTransLang)
                }
            }
        }
    }

    /**
     * Writes one row per trData across all results in the packet, each tagged with the same video,
     * context and subtitle position.
     */
    fun putData(youtubeID: String, szContentJson: String, szContext: String, nSubtitlePos: Int, packetAskTranslation: PacketAskTranslation) {
        val escape = Regex(RegexEscape).replace(szContext, "''")
        LogController.printLog("SqliteHistoryWord putData")
        val szSetKnownLang = packetAskTranslation.fromLang
        val szSetLearningLang = packetAskTranslation.toLang

        val mainPage = WWatchFragmentController.getMainPage(context as MainActivity)
        // The option is looked up by the known language here, whereas the dictionary overload uses
        // the learning language.
        val option = mainPage?.chooseLangOptionController?.getLanguageOptionByMainCode(szSetKnownLang)
        for (tarData in packetAskTranslation.result) {
            var szName = ""
            // Only the last meta entry's name survives; an empty metaTable leaves szName empty.
            for (meta in tarData.metaTable) {
                szName = meta.name
            }
            for (trData in tarData.data) {
                val source = trData.source
                val sourceOther = trData.source1
                val sTones = trData.sTones
                // checkIfUsingTWR2 decides from the language pair whether tWR2 or tWR1 becomes the
                // stored translation.
                val szReflectTrans = if (CommonMethods.checkIfUsingTWR2(szSetLearningLang, szSetKnownLang)) trData.tWR2 else trData.tWR1
                var attribution = trData.attribution
                var szTrans = trData.tRStr
                var szIPA = ""
                var szIPAAttr = ""

                // Each pronounce overwrites the previous values, so only the last counts; with
                // none, both IPA fields stay empty.
                for (pron in trData.pronounces) {
                    val tTarPos = option?.tarPos?:0
                    // Keys are 1-based: tarPos 0 reads "sPron1" and "attr1", tarPos 2 reads
                    // "sPron3" and "attr3"; a missing key gives an empty string.
                    szIPA = pron.ipa["sPron" + (tTarPos + 1)] as String? ?: ""
                    szIPAAttr = pron.ipa["attr" + (tTarPos + 1)] as String? ?: ""
                }

                // Positionally, toLang lands in the known-language slot and fromLang in the
                // learning slot, so Lang stores fromLang and LangKnown stores toLang; the
                // reflected translation fills Trans and tRStr fills Pronunciation.
                updateOrInsert(youtubeID, szContentJson, escape,
                        nSubtitlePos, szSetLearningLang, szSetKnownLang,
                        szIPA, szIPAAttr,
                        source, sourceOther, sTones,
                        szName, szReflectTrans, attribution,
                        szTrans)

            }
        }
    }

    // Refreshes the timestamp of a matching entry, otherwise inserts a new one
    private fun updateOrInsert(szYoutubeID: String, szContentJson: String, szContext: String,
                               nSubtitlePos: Int, szKnownLang: String, szLearningLang: String,
                               szIPA: String, szIPAAttr: String,
                               szSource: String, szSource_other: String, szSTones: String,
                               szName: String, szTrans: String, szTransAttr: String,
                               szPronunciation: String): Boolean {
        // Rows without a source are never written and report false.
        if (szSource.isEmpty()) return false
        // The key compares video id, Source, Trans, ContextPos, Lang and LangKnown exactly, so the
        // same word at another subtitle position or with another translation gets its own row;
        // getRowId returns 0 for no match.
        val rowId = getRowId(szYoutubeID, szSource, szTrans, nSubtitlePos, szLearningLang, szKnownLang)
        return if (rowId > 0) {
            // A repeat changes only datetime; IPA, context, content_json and the other columns
            // keep their first values.
            update(rowId)
        } else {
            insert(szYoutubeID, szContentJson, szIPA, szIPAAttr, szSource, szSource_other, szSTones, szName, szTrans, szTransAttr, szContext, nSubtitlePos, szKnownLang, szLearningLang, szPronunciation)
        }
    }

    private fun insert(szYoutubeID: String, szContentJson: String, szIPA: String, szIPAAttr: String, szSource: String, szSource_other: String,
                       szSTones: String, szName: String, szTrans: String, szTransAttr: String, szContext: String,
                       nSubtitlePos: Int, szKnownLang: String, szLearningLang: String, szPronunciation: String): Boolean {

        var bResult = false

        val values = ContentValues().apply {
            put("youtube_id", szYoutubeID)
            put("content_json", szContentJson)
            // Milliseconds since the epoch, the same unit update writes, so getAll's ordering
            // compares like values.
            put("datetime", System.currentTimeMillis())
            put("IPA", szIPA)
            put("IPAAttr", szIPAAttr)
            put("Source", szSource)
            put("Source_other", szSource_other)
            put("S_tones", szSTones)
            put("Name", szName)
            put("Trans", szTrans)
            put("TransAttr", szTransAttr)
            put("Context", szContext)
            put("ContextPos", nSubtitlePos)
            put("Lang", szLearningLang)
            put("LangKnown", szKnownLang)
            put("Pronunciation", szPronunciation)
        }

        try {
            // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
            // success; an IllegalStateException is printed and also yields false.
            val newRowId = database!!.insert("history_word", null, values)
            if (newRowId > 0) bResult = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        return bResult
    }


    /**
     * Rewrites only datetime with the current time, which moves the row to the front of getAll;
     * true when a row changed.
     */
    fun update(rowId: Long): Boolean {
        val values = ContentValues()
        values.put("datetime", System.currentTimeMillis())

        return database!!.update("history_word", values,
                "rowid= ?", arrayOf(rowId.toString())) > 0
    }

    /**
     * True when a row with that rowid existed and was removed.
     */
    fun delete(rowId: Long): Boolean {
        val where = "rowid= ?"
        LogController.printLog("SqliteHistoryWord delete where = $where")
        return database!!.delete("history_word", where, arrayOf(rowId.toString())) > 0
    }

    /**
     * Reads the current cursor row by column name, so the cursor must include rowid, as the
     * "rowid, *" projection provides.
     */
    private fun getRecord(cursor: Cursor): HistoryWordSqliteDBData {
        return HistoryWordSqliteDBData(cursor.getLong(cursor.getColumnIndex("rowid")),
                cursor.getString(cursor.getColumnIndex("youtube_id")),
                cursor.getString(cursor.getColumnIndex("content_json")),
                cursor.getLong(cursor.getColumnIndex("datetime")),
                cursor.getString(cursor.getColumnIndex("Source")),
                cursor.getString(cursor.getColumnIndex("Source_other")),
                cursor.getString(cursor.getColumnIndex("S_tones")),
                cursor.getString(cursor.getColumnIndex("IPA")),
                cursor.getString(cursor.getColumnIndex("IPAAttr")),
                cursor.getString(cursor.getColumnIndex("Name")),
                cursor.getString(cursor.getColumnIndex("Trans")),
                cursor.getString(cursor.getColumnIndex("TransAttr")),
                cursor.getString(cursor.getColumnIndex("Context")),
                cursor.getInt(cursor.getColumnIndex("ContextPos")),
                cursor.getString(cursor.getColumnIndex("Lang")),
                cursor.getString(cursor.getColumnIndex("LangKnown")),
                cursor.getString(cursor.getColumnIndex("Pronunciation"))
        )
    }

    private fun getRowId(szYoutubeID: String, szSource: String, szTrans: String, nSubtitlePos: Int, szLang: String, szLangKnown: String): Long {
        var rowId: Long = 0
        var cursor: Cursor? = null
        try {
            // Uses exact = comparisons, unlike the LIKE in getItems, with the subtitle position
            // bound as a string.
            cursor = database!!.rawQuery("SELECT rowid FROM history_word " +
                    "where youtube_id = ? and " +
                    "Source = ? and " +
                    "Trans = ? and " +
                    "ContextPos = ? and " +
                    "Lang = ? and " +
                    "LangKnown = ?",
                    arrayOf(szYoutubeID, szSource, szTrans, nSubtitlePos.toString(), szLang, szLangKnown))

            // Only the first matching rowid is taken; any further matches are ignored.
            if (cursor.moveToNext())
                rowId = cursor.getLong(cursor.getColumnIndex("rowid"))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // 0 means either no match or an IllegalStateException, and updateOrInsert then inserts.
        return rowId
    }

    companion object {
        /**
         * A character class matching one double-quote character, replaced elsewhere with two
         * single quotes.
         */
        private const val RegexEscape = "[\"]"
    }
}
