/*
 * Stores and reads a per-word study history in a SQLite table named history_word in the file
 * hi_word.db, reached through the helper created at construction. A caller must call open() first,
 * which fills the shared database field; every query, insert, update and delete then goes through
 * that field and throws on the !! if open() was skipped. putData copies a subtitle TargetData into
 * separate values and hands them to updateOrInsert, which either refreshes the timestamp of a
 * matching row or inserts a new one. Rows come back as HistoryWordSqliteDBData through getRecord,
 * and that class converts to a TargetData or to a JSON-like string whose key names the companion
 * reads back.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController

import java.util.ConcurrentModificationException

import org.json.JSONObject
import org.sqlite.database.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Holds one helper per instance; the context is kept as a public var and is only passed on to the
 * helper here.
 */
class SqliteHistoryWord(var context: Context) {
    /**
     * Created once in init and never replaced; close() goes through it.
     */
    private var dbHelper: SqliteHelperHistoryWord? = null

    /**
     * Stays null until open() runs; every query dereferences it with !!.
     */
    private var database: SQLiteDatabase? = null

    init {
        dbHelper = SqliteHelperHistoryWord(context, "hi_word.db")
    }

    /**
     * Reads every row, newest first by the millisecond datetime column, so a word saved again
     * through update() moves to the front. The projection "rowid, *" is one string placed in the
     * SELECT list, giving the implicit rowid plus all columns, which getRecord needs. An empty
     * table gives an empty list.
     */
    val all: ArrayList<HistoryWordSqliteDBData>
        get() {
            val list = ArrayList<HistoryWordSqliteDBData>()
            val cursor = database!!.query("history_word", arrayOf<String>("rowid, *"), null, null, null, null, "datetime DESC", null)

            while (cursor.moveToNext()) {
                val item = getRecord(cursor)
                list.add(item)
            }
            cursor.close()

            return list
        }


    /**
     * 원문, 학습 언어, 모국어에 맞는 히스토리 단어 목록을 불러온다.
     */
    fun getItems(source:String,learning:String,known:String): ArrayList<HistoryWordSqliteDBData?> {
        // Source is matched with LIKE, so % and _ in the caller's text act as wildcards and ASCII
        // letters match regardless of case, while both language columns must match exactly. No
        // ORDER BY is given, so row order is whatever SQLite returns.
        val list = ArrayList<HistoryWordSqliteDBData?>()
        val cursor = database!!.query("history_word", arrayOf<String>("rowid, *"), "Source like ? and Lang = ? and LangKnown = ?", arrayOf(source,learning,known), null, null, null, null)
        while (cursor.moveToNext()) {
            val item = getRecord(cursor)
            list.add(item)
        }
        cursor.close()

        return list
    }

    /**
     * Returns only the first row where Source matches by LIKE and Trans matches exactly, or null
     * when none does; the cursor is closed on both paths.
     */
    fun getItem(source: String,  trans: String ): HistoryWordSqliteDBData? {
        val cursor = database!!.query("history_word", arrayOf<String>("rowid, *"), "Source like ? and Trans = ?", arrayOf(source,trans), null, null, null, null)
        if (cursor.moveToNext()) {
            val item = getRecord(cursor)
            cursor.close()
            return item
        }
        cursor.close()
        return null
    }



    /**
     * Must run before any other method that touches the database.
     */
    @Throws(SQLException::class)
    fun open() {
        database = dbHelper!!.writableDatabase
    }

    /**
     * Closes through the helper; call open() again before any further reads or writes.
     */
    fun close() {
        dbHelper!!.close()
    }

    fun putData(targetData: SubtitleController.SqlDataContent.TargetData): Boolean {
        // Each double-quote character in the content becomes two single quotes before storage,
        // e.g. say "hi" becomes say ''hi''. Only the Context column receives this text.
        val szContent = targetData.content.replace(RegexEscape.toRegex(), "''")
        var retVal = false
        try {
            val youtubeID = targetData.youtubeID
            val szContentJson = targetData.jsonObj
            val nSubtitlePos = targetData.contentPos
            val szKnownLang = targetData.reflectKnownLang
            val szLearningLang = targetData.reflectLearningLang
            // Null IPA or translation parts are stored as empty strings, since the columns are
            // written as non-null Strings.
            val sPron = targetData.ipa.content ?: ""
            val sPronAttr = targetData.ipa.attribution ?: ""
            val sSource = targetData.sourceString
            val sSourceOther = targetData.sourceOtherString
            val sTones = targetData.sTones
            val sName = targetData.name
            val sTrans = targetData.trans.content ?: ""
            val sTransAttr = targetData.trans.attribution ?: ""
            val sPronunciation = targetData.pronunciation
            val videoTime = targetData.videoTime
            // The result is true only when a row was updated or inserted; a
            // ConcurrentModificationException thrown while reading targetData leaves it false.
            retVal = updateOrInsert(youtubeID, szContentJson, szContent, nSubtitlePos,
                    szKnownLang, szLearningLang, sPron, sPronAttr, sSource, sSourceOther, sTones, sName, sTrans,
                    sTransAttr, sPronunciation, videoTime)
        } catch (e: ConcurrentModificationException) {
        }
        return retVal
    }

    private fun updateOrInsert(youtubeID: String, szContentJson: String, szContext: String, nSubtitlePos: Int,
                               szKnownLang: String, szLearningLang: String, sPron: String, sPronAttr: String, sSource: String,
                               sSourceOther: String, sTones: String, sName: String, sTrans: String, sTransAttr: String, sPronunciation: String,
                               videoTime: Double
    ): Boolean {
        // An empty source stores nothing and reports false.
        if (sSource.isEmpty()) return false
        //현재 디비에 데이터가 존재하는지 확인한다.
        val nRowId = getRowId(youtubeID, sSource, sTrans, nSubtitlePos, szLearningLang, szKnownLang)

        //디비에 이미 데이터가 존재하는경우, 현재 데이터를 업데이트한다 날짜만!
        return if (nRowId > 0) {
            // On a match only datetime changes; content_json, IPA, Context, VideoTime and the
            // other stored fields keep the values from the first insert. A word counts as the same
            // entry only when youtube id, source, translation, subtitle position and both
            // languages all match, so saving it from another position in the same video adds a
            // second row.
            update(nRowId)
        } else  //현재 디비에 데이터가 존재하지 않는 경우, 새로운 데이터를 저장한다.
            insert(youtubeID, szContentJson, sPron, sPronAttr, sSource,
                    sSourceOther, sTones, sName, sTrans, sTransAttr, szContext, nSubtitlePos,
                    szKnownLang, szLearningLang,sPronunciation,videoTime)
    }

    /**
     * Writes the sixteen given values plus the current time in milliseconds as datetime; the
     * subtitle text goes to Context and its position to ContextPos. Success means the returned row
     * id is positive; an IllegalStateException is printed and reported as false.
     */
    private fun insert(youtubeID: String, szContentJson: String, sPron: String, sPronAttr: String, sSource: String,
                       sSourceOther: String, sTones: String, sName: String, sTrans: String, sTransAttr: String, szContext: String, nSubtitlePos: Int,
                       szKnownLang: String, szLearningLang: String,sPronunciation:String,videoTime:Double
    ): Boolean {
        val values = ContentValues()
        values.put("youtube_id", youtubeID)
        values.put("content_json", szContentJson)
        values.put("datetime", System.currentTimeMillis())
        values.put("IPA", sPron)
        values.put("IPAAttr", sPronAttr)
        values.put("Source", sSource)
        values.put("Source_other", sSourceOther)
        values.put("S_tones", sTones)
        values.put("Name", sName)
        values.put("Trans", sTrans)
        values.put("TransAttr", sTransAttr)
        values.put("Context", szContext)
        values.put("ContextPos", nSubtitlePos)
        // Lang holds the learning language and LangKnown the known one, the meaning getItems and
        // getRowId filter on; this method takes them in known-then-learning order.
        values.put("Lang", szLearningLang)
        values.put("LangKnown", szKnownLang)
        values.put("Pronunciation", sPronunciation)
        values.put("VideoTime",videoTime)
        var retVal = false
        try {
            val nRet = database!!.insert("history_word", null, values)
            retVal = nRet > 0
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return retVal
    }

    /**
     * True when at least one row had its datetime set to now; public so a caller holding a rowId
     * can refresh an entry's position in the all list.
     */
    fun update(rowId: Long): Boolean {
        //현재날자로 변경한다.
        var retVal = false
        val values = ContentValues()
        values.put("datetime", System.currentTimeMillis())

        val where = "rowid= ?"

        val rowCount = database!!.update("history_word", values, where, arrayOf<String>(rowId.toString())).toLong()
        if (rowCount > 0) {
            retVal = true
        }

        return retVal
    }

    /**
     * Removes by the implicit rowid that getRecord exposes as rowId; a rowid with no row gives
     * false.
     */
    fun delete(rowId: Long): Boolean {
        val where = "rowid= ?"
        LogController.printLog("SqliteHistoryWord delete where = $where")

        var retVal = false
        val rowCount = database!!.delete("history_word", where, arrayOf<String>(rowId.toString()))
        if (rowCount > 0) {
            retVal = true
        }

        return retVal
    }

    /**
     * 현재 Record를 가져온다.
     */
    @SuppressLint("Range")
    private fun getRecord(cursor: Cursor): HistoryWordSqliteDBData {
        // getColumnIndex returns -1 for a missing column, which the suppressed Range lint check
        // would flag; every name read here must exist in the result, and rowid is present only
        // because callers select "rowid, *".
        val rowID = cursor.getLong(cursor.getColumnIndex("rowid"))
        val youtubeID = cursor.getString(cursor.getColumnIndex("youtube_id"))
        val szContentJson = cursor.getString(cursor.getColumnIndex("content_json"))
        val currentTimeMillis = cursor.getLong(cursor.getColumnIndex("datetime"))
        val sSource = cursor.getString(cursor.getColumnIndex("Source"))
        val sSourceOther = cursor.getString(cursor.getColumnIndex("Source_other"))
        val sTones = cursor.getString(cursor.getColumnIndex("S_tones"))
        val sPron = cursor.getString(cursor.getColumnIndex("IPA"))
        val sPronAttr = cursor.getString(cursor.getColumnIndex("IPAAttr"))
        val sName = cursor.getString(cursor.getColumnIndex("Name"))
        val sTrans = cursor.getString(cursor.getColumnIndex("Trans"))
        val sTransAttr = cursor.getString(cursor.getColumnIndex("TransAttr"))
        val szContext = cursor.getString(cursor.getColumnIndex("Context"))
        val nSubtitlePos = cursor.getInt(cursor.getColumnIndex("ContextPos"))
        val szLearningLang = cursor.getString(cursor.getColumnIndex("Lang"))
        val szKnownLang = cursor.getString(cursor.getColumnIndex("LangKnown"))
        val szPronunciation = cursor.getString(cursor.getColumnIndex("Pronunciation"))
        // Read as a double to match the Double value that insert writes.
        val videoTime = cursor.getDouble(cursor.getColumnIndex("VideoTime"))
        return HistoryWordSqliteDBData(
            rowID, youtubeID, szContentJson, currentTimeMillis, sSource,
            sSourceOther, sTones, sPron, sPronAttr, sName, sTrans, sTransAttr, szContext, nSubtitlePos,
            szLearningLang, szKnownLang, szPronunciation,videoTime
        )
    }

    /**
     * Returns the rowid of the first row matching all six key columns, or 0 when none matches or
     * the query raised IllegalStateException; the position is bound as its decimal text, e.g. 12
     * becomes "12". updateOrInsert treats 0 as absent.
     */
    private fun getRowId(szYoutubeID: String, sSource: String, sTrans: String, nSubtitlePos: Int, szLearning: String, szKnownLang: String): Long {
        var cursor: Cursor? = null
        var nRowId: Long = 0
        try {
            cursor = database!!.rawQuery(
                "SELECT rowid FROM history_word where youtube_id = ? and Source = ? and Trans = ? and ContextPos = ? and Lang = ? and LangKnown = ?",
                arrayOf<String>(szYoutubeID, sSource, sTrans, Integer.toString(nSubtitlePos), szLearning, szKnownLang)
            )


            if (cursor.moveToNext()) {
                nRowId = cursor.getLong(cursor.getColumnIndex("rowid"))
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            // Closed in finally so the cursor is released even when the query throws.
            cursor?.close()
        }

        return nRowId
    }

    /**
     * Mirrors one history_word row; rowId and the three flags are constructor properties, the
     * other values are copied into plain vars in the init block. The flags default to false and
     * are neither stored in the table nor written by toJson.
     */
    class HistoryWordSqliteDBData(
        var rowId: Long, youtubeID: String,
        contentJson: String, currentTimeMills: Long,
        source: String, sourceOther: String,
        sTones: String,
        ipa: String, ipaAttr: String,
        name: String,
        trans: String, transAttr: String,
        context: String, contextPos: Int,
        lang: String, langKnown: String, pronunciation: String,videoTime:Double,
        var isChecked:Boolean = false,
        var isRemoveView:Boolean = false,
        var isShowOther:Boolean = false
    ) {
        var youtubeID: String
        var contentJson: String
        var currentTimeMills: Long
        var source: String
        var sourceOther: String
        var sTones: String
        var ipa: String
        var ipaAttr: String
        var name: String
        var trans: String
        var transAttr: String
        var context: String

        var contextPos: Int
        var lang: String
        var langKnown: String
        var pronunciation: String
        var videoTime:Double

        /**
         * Compares exact strings; two empty values also count as the same.
         */
        fun checkIsSourceOtherAndSourceSame(): Boolean {
            return source == sourceOther
        }

        /**
         * Builds a fresh TargetData from the word fields; youtubeID, contentJson, context,
         * contextPos, rowId and the flags are not carried over. Both source texts pass through the
         * target's getSourceWithNoUseCompoundNouns instead of being copied as stored.
         */
        fun transferFormat(): SubtitleController.SqlDataContent.TargetData {
            val targetData = SubtitleController.SqlDataContent.TargetData()
            targetData.source = targetData.getSourceWithNoUseCompoundNouns(source)
            targetData.sourceOther = targetData.getSourceWithNoUseCompoundNouns(sourceOther)
            targetData.name = name
            targetData.sTones = sTones
            targetData.ipa.attribution = ipaAttr
            targetData.ipa.content = ipa
            targetData.trans.attribution = transAttr
            targetData.trans.content = trans
            targetData.reflectLearningLang = lang
            targetData.reflectKnownLang = langKnown
            targetData.pronunciation = pronunciation
            targetData.videoTime = videoTime

            return targetData
        }


        /**
         * Passes every stored field, in constructor order, to convertJSON.
         */
        fun toJson(): String {
            return convertJSON(
                rowId, youtubeID, contentJson, currentTimeMills, source, sourceOther,
                sTones, ipa, ipaAttr, name, trans, transAttr, context, contextPos, lang,langKnown,pronunciation,videoTime
            )
        }

        /**
         * The vars declared above have no initializers, so each one is set here from the matching
         * constructor parameter before the object is used.
         */
        init {
            this.youtubeID = youtubeID
            this.contentJson = contentJson
            this.currentTimeMills = currentTimeMills
            this.source = source
            this.sourceOther = sourceOther
            this.sTones = sTones
            this.ipa = ipa
            this.ipaAttr = ipaAttr
            this.name = name
            this.trans = trans
            this.transAttr = transAttr
            this.context = context
            this.contextPos = contextPos
            this.lang = lang
            this.langKnown = langKnown
            this.pronunciation = pronunciation
            this.videoTime = videoTime

        }
    }

    /**
     * These key names must stay equal to the literal keys convertJSON writes, since
     * newHistoryWordSqliteDBDataData reads by these constants.
     */
    companion object {
        const val YOUTUBE_ID: String = "youtubeID"
        const val CONTENT_JSON: String = "contentJson"
        const val CURRENT_TIME_MILLS: String = "currentTimeMills"

        const val SOURCE: String = "source"
        const val SOURCE_OTHER: String = "sourceOther"
        const val S_TONES: String = "sTones"
        const val IPA: String = "ipa"
        const val IPA_ATTR: String = "ipaAttr"
        const val NAME: String = "name"
        const val TRANS: String = "trans"
        const val TRANS_ATTR: String = "transAttr"
        const val CONTEXT: String = "context"

        const val CONTEXT_POS: String = "contextPos"
        const val LANG: String = "lang"
        const val LANG_KNOWN: String = "langKnown"
        const val PRONUNCIATION: String = "pronunciation"
        const val VIDEO_TIME: String = "videoTime"

        const val ROW_ID: String = "rowId"
        /**
         * A character class matching one double-quote character, used by putData.
         */
        private const val RegexEscape = "[\"]"


        /**
         * Requires every key except videoTime; a missing key or wrong type makes JSONObject throw
         * JSONException. videoTime falls back to 0.0 so text without it still loads. The raw input
         * is printed to standard output first.
         */
        fun newHistoryWordSqliteDBDataData(json: String): HistoryWordSqliteDBData {
            //String -> JSONObject
            println("json = "+json)
            val curNode = JSONObject(json)
            return HistoryWordSqliteDBData(
                curNode.getLong(ROW_ID),
                curNode.getString(YOUTUBE_ID),
                curNode.getString(CONTENT_JSON),
                curNode.getLong(CURRENT_TIME_MILLS),
                curNode.getString(SOURCE),
                curNode.getString(SOURCE_OTHER),
                curNode.getString(S_TONES),
                curNode.getString(IPA),
                curNode.getString(IPA_ATTR),
                curNode.getString(NAME),
                curNode.getString(TRANS),
                curNode.getString(TRANS_ATTR),
                curNode.getString(CONTEXT),
                curNode.getInt(CONTEXT_POS),
                curNode.getString(LANG),
                curNode.getString(LANG_KNOWN),
                curNode.getString(PRONUNCIATION),
                curNode.optDouble(VIDEO_TIME,0.0),
            )
        }

        /**
         * 대충 Json 형태의 문자열로 반환하는 함수
         *
         * @return String (JSON)
         */
        private fun convertJSON(rowId: Long, youtubeID: String, contentJson: String, currentTimeMills: Long, source: String, sourceOther: String, sTones: String, ipa: String, ipaAttr: String, name: String, trans: String, transAttr: String, context: String, contextPos: Int, lang: String, langKnown: String, pronunciation: String, videoTime: Double
        ): String {
            // Builds the text with string templates instead of JSONObject: rowId,
            // currentTimeMills, contextPos and videoTime are written bare, most text fields go
            // through AndroidMethods.jsonEscape inside quotes, and each key is followed by =
            // before its value.
            return """{"rowId"=$rowId,"youtubeID"="$youtubeID","contentJson"="${AndroidMethods.jsonEscape(contentJson)}","currentTimeMills"=$currentTimeMills,"source"="${AndroidMethods.jsonEscape(source)}","sourceOther"="${AndroidMethods.jsonEscape(sourceOther)}","sTones"="${AndroidMethods.jsonEscape(sTones)}","ipa"="${AndroidMethods.jsonEscape(ipa)}","ipaAttr"="${AndroidMethods.jsonEscape(ipaAttr)}","name"="${AndroidMethods.jsonEscape(name)}","trans"="${AndroidMethods.jsonEscape(trans)}","transAttr"="${AndroidMethods.jsonEscape(transAttr)}","context"="${AndroidMethods.jsonEscape(context)}","contextPos"=$contextPos,"lang"=$lang,"langKnown"=$langKnown,"pronunciation"="${AndroidMethods.jsonEscape(pronunciation)}","videoTime"=$videoTime}"""
        }
    }
}
