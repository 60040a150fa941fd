/*
 * Opens a named SQLite file under the app's database directory and keeps the history_word table:
 * one row per looked-up word with its text, pronunciation, translation and context fields, plus
 * two case-insensitive indexes. onCreate writes the current version-11 layout directly. onUpgrade
 * applies cumulative steps keyed by the old version number. Each step runs only when the file is
 * older than that step, and all steps run in ascending order.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite

import android.content.Context

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperHistoryWord(context: Context, databaseName: String): SQLiteOpenHelper(context, context.getDatabasePath(databaseName).path, null, DB_VERSION) {
    companion object {
        const val ROW_ID = "rowid"
        const val TABLE_NAME = "history_word"
        const val YOUTUBE_ID = "youtube_id"
        const val CONTENT_JSON = "content_json"
        const val DATETIME_COLUMN = "datetime"
        const val SOURCE = "Source"
        const val SOURCE_OTHER = "Source_other"
        const val S_TONES = "S_tones"
        const val IPA = "IPA"
        const val IPA_ATTR = "IPAAttr"
        const val NAME = "Name"
        const val TRANS = "Trans"
        const val TRANS_ATTR = "TransAttr"
        const val CONTEXT = "Context"
        const val CONTEXT_POS = "ContextPos"
        const val LANG = "Lang"
        const val LANG_KNOWN = "LangKnown"
        const val PRONUNCIATION = "Pronunciation"
        const val VIDEO_TIME = "VideoTime"

        /**
         * The columns have no primary key, so ROW_ID refers to SQLite's implicit rowid.
         */
        private const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS history_word ( " +
                    "$YOUTUBE_ID  TEXT NOT NULL, " +
                    "$CONTENT_JSON TEXT NOT NULL, " +
                    "$DATETIME_COLUMN INTEGER NOT NULL, " +
                    "$SOURCE TEXT NOT NULL," +
                    "$SOURCE_OTHER TEXT NOT NULL," +
                    "$S_TONES TEXT NOT NULL," +
                    "$IPA TEXT NOT NULL," +
                    "$IPA_ATTR TEXT NOT NULL," +
                    "$NAME TEXT NOT NULL," +
                    "$TRANS TEXT NOT NULL," +
                    "$TRANS_ATTR TEXT NOT NULL," +
                    "$CONTEXT TEXT NOT NULL," +
                    "$CONTEXT_POS INTEGER NOT NULL," +
                    "$LANG TEXT NOT NULL, " +
                    "$LANG_KNOWN TEXT NOT NULL," +
                    "$PRONUNCIATION TEXT DEFAULT ''," +
                    "$VIDEO_TIME REAL DEFAULT 0" +
                    ");"

        private const val TABLE_INDEX1 =
            "CREATE INDEX history_wordIndex1 " +
                    "ON history_word ($SOURCE COLLATE NOCASE ASC);"

        private const val TABLE_INDEX2 =
            "CREATE INDEX history_wordIndex2 " +
                    "ON history_word ($SOURCE_OTHER COLLATE NOCASE ASC);"

        /**
         * Only versions 7, 8 and 11 have upgrade steps. A file at version 8, 9 or 10 therefore
         * only gains VideoTime.
         */
        private const val DB_VERSION = 11
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
        db.execSQL(TABLE_INDEX1)
        db.execSQL(TABLE_INDEX2)
    }

    /**
     * The checks are separate ifs, not else-ifs, so an old file passes through every later step.
     * For example, a version-6 file gets LangKnown, then Pronunciation, then VideoTime.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // SQLite only adds a NOT NULL column when it has a non-null default, so existing rows get
        // an empty LangKnown.
        if (oldVersion < 7) {
            // 版本 7 新增 LangKnown 列并重建索引
            db.execSQL("alter table $TABLE_NAME add column $LANG_KNOWN TEXT NOT NULL DEFAULT ''")
            // Index 1 is dropped and rebuilt, but index 2 is only created. A file older than 7 is
            // therefore expected to have the first index and not the second. If either expectation
            // fails, execSQL throws and the upgrade stops.
            db.execSQL("DROP INDEX history_wordIndex1")
            db.execSQL("CREATE INDEX history_wordIndex1 ON $TABLE_NAME ($SOURCE COLLATE NOCASE ASC);")
            db.execSQL("CREATE INDEX history_wordIndex2 ON $TABLE_NAME ($SOURCE_OTHER COLLATE NOCASE ASC);")
        }
        // Existing rows read an empty Pronunciation.
        if (oldVersion < 8) {
            // 版本 8 新增 Pronunciation 列
            db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $PRONUNCIATION TEXT DEFAULT ''")
        }

        // Existing rows read VideoTime as 0.
        if (oldVersion < 11) {
            // 版本 11 新增 VideoTime 列
            db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $VIDEO_TIME REAL DEFAULT 0")
        }
    }
}
