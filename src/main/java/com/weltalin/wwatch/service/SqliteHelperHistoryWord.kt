/*
 * Opens the local history_word database, creating its one table and two case-insensitive lookup
 * indexes on first use. It also migrates older schemas step by step. The companion object holds
 * the column names, so queries elsewhere can use the same names as the schema.
 */
package com.weltalin.wwatch.service

import android.content.Context
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class SqliteHelperHistoryWord(context: Context) :
    SQLiteOpenHelper(context, context.getDatabasePath(DATABASE_NAME).path, null, DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
        // The table must exist before the indexes that reference it are created.
        db.execSQL(CREATE_TABLE_INDEX)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // These steps add up: a database at version 6 runs this block and then the version-8
        // block.
        if (oldVersion < 7) {
            // The DEFAULT lets a NOT NULL column be added to a table that already has rows, and
            // those rows get an empty string.
            db.execSQL("alter table $TABLE_NAME add column $LANG_KNOWN TEXT NOT NULL DEFAULT ''")
            // The index is dropped and rebuilt under the same name that CREATE_TABLE_INDEX
            // produces, history_wordIndex1.
            db.execSQL("DROP INDEX history_wordIndex1")
            db.execSQL(
                "CREATE INDEX history_wordIndex1 ON history_word (Source COLLATE NOCASE ASC);"
                        + "CREATE INDEX history_wordIndex2 ON history_word (Source_other COLLATE NOCASE ASC);"
            )
        }
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $PRONUNCIATION TEXT DEFAULT ''")
        }
    }

    companion object {
        const val TABLE_NAME: String = "history_word"
        const val DATABASE_NAME: String = "hi_word.db"
        const val YOUTUBE_ID: String = "youtube_id"
        const val CONTENT_JSON: String = "content_json"
        const val DATETIME_COLUMN: String = "datetime"
        /**
         * This is SQLite's implicit row id, and the table declares no column of this name.
         */
        const val ROW_ID: String = "rowid"
        const val SOURCE: String = "Source"
        const val SOURCE_OTHER: String = "Source_other"
        const val S_TONES: String = "S_tones"
        const val IPA: String = "IPA"
        const val IPA_ATTR: String = "IPAAttr"
        const val NAME: String = "Name"
        const val TRANS: String = "Trans"
        const val TRANS_ATTR: String = "TransAttr"
        const val CONTEXT: String = "Context"
        const val CONTEXT_POS: String = "ContextPos"
        const val LANG: String = "Lang"
        const val LANG_KNOWN: String = "LangKnown"
        const val PRONUNCIATION: String = "Pronunciation"


        /**
         * Raising this value runs onUpgrade on existing files, so each raise needs a matching
         * oldVersion block.
         */
        private const val DB_VERSION = 8

        /**
         * The table already includes LangKnown and Pronunciation, so new databases need none of
         * the ALTER steps in onUpgrade.
         */
        private const val CREATE_TABLE: String =
            ("CREATE TABLE IF NOT EXISTS $TABLE_NAME ("
                    + " $YOUTUBE_ID  TEXT NOT NULL,"
                    + " $CONTENT_JSON TEXT NOT NULL,"
                    + " $DATETIME_COLUMN INTEGER NOT NULL,"
                    + " $SOURCE TEXT NOT NULL,"
                    + "$SOURCE_OTHER TEXT NOT NULL,"
                    + "$S_TONES TEXT NOT NULL,"
                    + "$IPA TEXT NOT NULL,"
                    + "$IPA_ATTR TEXT NOT NULL,"
                    + "$NAME TEXT NOT NULL,"
                    + "$TRANS TEXT NOT NULL,"
                    + "$TRANS_ATTR TEXT NOT NULL,"
                    + "$CONTEXT TEXT NOT NULL,"
                    + "$CONTEXT_POS INTEGER NOT NULL,"
                    + "$LANG TEXT NOT NULL, "
                    + "$LANG_KNOWN TEXT NOT NULL,"
                    + "$PRONUNCIATION TEXT DEFAULT ''"
                    + ");"
                    )

        /**
         * NOCASE collation lets case-insensitive comparisons on Source and Source_other use these
         * indexes.
         */
        private const val CREATE_TABLE_INDEX: String =
            ("CREATE INDEX ${TABLE_NAME}Index1 "
                    + "ON $TABLE_NAME ($SOURCE COLLATE NOCASE ASC);"
                    + "CREATE INDEX ${TABLE_NAME}Index2 "
                    + "ON $TABLE_NAME ($SOURCE_OTHER COLLATE NOCASE ASC);")
    }
}
