package com.weltalin.wwatch.service

import android.database.Cursor
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.globalClass.WordRange
import com.weltalin.wwatch.globalClass.WordWithWordRange
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.ControllerCompoundNouns.CompoundNouns
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Looks words up in the dictionary files that DictStatusInfoController marks extracted (one SQLite
 * file per dictionary, at PacketDictionaryData.getRealFilePath). Files are opened read-only and
 * kept open until close().
 *
 * Schema of a dictionary file (build/make_dictionaries.py writes it):
 * - metaTable(ID, TableName, Type, Name, Col, CopyRight, SeperatorSymbol, Exportable, TableOrder,
 *   TableIsFTS): one row per content table. Type is "Translation", "Pronunciation" or
 *   "Inflection"; Name is the name shown on the result card; Col lists, comma separated, the
 *   languages of TWR1..TWR4 (Translation) or the phonetic systems of SPron1..SPron4
 *   (Pronunciation).
 * - metaLangSourceCol(Lang, Col): the headword column for a language, e.g. zh_TW -> Source and
 *   zh_CN -> Source_1. A language not listed uses Source.
 * - Translation tables: ID, Source, Source_1, Attribution, STones, TRStr, TPron1-4, TWR1-4. TWR
 *   texts are ";"-separated with the "@@" (part of speech) and "~~" (note) markers that
 *   DictionaryTextService reads. A TWR1 of the form "=>word" marks a cross-reference entry, not an
 *   origin entry (checkIsOrigin).
 * - Pronunciation tables: ID, Source, Source_1, SPron1-4, Attr1-4.
 * - Inflection tables: ID, Source (the inflected form), Source_1, Root, Kind.
 *
 * For a pair (learning L, known K) a lookup reads the bilingual dictionaries L->K (required),
 * L->L, K->L and K->K when they are installed, and the monolingual dictionary of L for
 * inflections and of L and K for pronunciations.
 */
class DictSqliteController(activity: MainActivity) {

    /** Which subtitle line a tap came from; only Portrait opens the pop-up at once. */
    enum class EnumDatabaseType {
        Known,
        Learning,
        Portrait
    }

    /** MatchContinua: text without spaces between words (Chinese); MatchNonContinua: the rest. */
    enum class EnumSearchType {
        MatchContinua,
        MatchNonContinua
    }

    /** Which form of a tapped word gave the result. */
    enum class EnumSourceSearchType {
        SourceWord,
        SeparatorWord,
        NoDefinition
    }

    /** One row of an Inflection table: source is the inflected form, root its dictionary form. */
    class InflectionData(val source: String, val root: String, val kind: String)

    /** One pronunciation in one phonetic system, with its attribution. */
    class IPAData(val m_S_Pron: String, val m_Attr: String)

    /** One row of a Translation table. */
    class TransData {
        var id: Long = 0
        var source: String = ""
        var sourceOther: String = ""
        var tableName: String = ""
        var name: String = ""
        var attribution: String = ""
        var sTones: String = ""
        var trStr: String = ""
        val listTWR = ArrayList<String>()
        var listTWRLanguage: List<String> = emptyList()

        /** The first translation column; checkIsOrigin is judged on it. */
        val sourceTWR1: String
            get() = listTWR.getOrNull(0) ?: ""

        /**
         * The translation into the known language: the TWR column whose language (metaTable.Col)
         * equals it, else one of the same Chinese family, else the first non-empty one.
         */
        fun getReflectTrans(reflectKnownLang: String, reflectLearningLang: String): String {
            for (i in listTWRLanguage.indices) {
                // The exact language is tried first, skipping empty translations.
                if (listTWRLanguage[i] == reflectKnownLang && (listTWR.getOrNull(i) ?: "").isNotEmpty()) {
                    return listTWR[i]
                }
            }
            val knownFamily = LanguageCode.getLangCodeWithCheckChinese(reflectKnownLang)
            for (i in listTWRLanguage.indices) {
                if (LanguageCode.getLangCodeWithCheckChinese(listTWRLanguage[i]) == knownFamily
                    && (listTWR.getOrNull(i) ?: "").isNotEmpty()
                ) {
                    return listTWR[i]
                }
            }
            // With no language match, the first non-empty translation is used, and "" when all are
            // empty.
            return listTWR.firstOrNull { it.isNotEmpty() } ?: ""
        }
    }

    /** The rows one content table gave for one lookup. */
    class TransDataFromTable(val tableName: String = "", val name: String = "") {
        val transDataFromTable = ArrayList<TransData>()
    }

    /** The result of the last lookup. source is the looked-up text ("" for an empty search). */
    class DatabaseGetData(val source: String) {
        /** The results from one dictionary, split by how the rows were found. */
        class TranslationData {
            /** Closed or hyphenated compounds made from the word and its neighbours. */
            val transDataFromTableListCombination = ArrayList<TransDataFromTable>()
            /** Entries for the dictionary forms (roots) of the word. */
            val transDataFromTableRoot = ArrayList<TransDataFromTable>()
            /** Entries for the word itself and for phrases around it. */
            val transDataFromTableOrigin = ArrayList<TransDataFromTable>()

            fun checkIsNoData(): Boolean {
                return allTransData().none()
            }

            fun checkIsDataOnlyFromWikipediaOrEmpty(): Boolean {
                // With no data at all this is true too, as all() on an empty sequence is true.
                return allTransData().all { checkNameIsWikipedia(it.name) }
            }

            private fun allTransData(): Sequence<TransData> {
                return sequenceOf(transDataFromTableListCombination, transDataFromTableRoot, transDataFromTableOrigin)
                    .flatMap { it.asSequence() }
                    .flatMap { it.transDataFromTable.asSequence() }
            }
        }

        /** learning -> known */
        val translationData = TranslationData()
        /** learning -> learning */
        val translationDataLearning = TranslationData()
        /** known -> learning */
        val translationDataReverse = TranslationData()
        /** known -> known */
        val translationDataKnown = TranslationData()
        /** Dictionary form -> the rows that make the looked-up word a form of it. */
        val inflection = HashMap<String, ArrayList<InflectionData>>()
        /** Inflected form (as stored) -> the rows naming its dictionary forms. */
        val inflectionReverse = HashMap<String, ArrayList<InflectionData>>()
        /** Language family -> lower-case headword -> pronunciation rows. */
        internal val mapPronunciation = HashMap<String, HashMap<String, ArrayList<PronunciationRow>>>()

        fun checkIsNoData(): Boolean {
            return translationData.checkIsNoData() && translationDataLearning.checkIsNoData()
                && translationDataReverse.checkIsNoData() && translationDataKnown.checkIsNoData()
        }

        /**
         * The pronunciations of a headword in the given language, one IPAData per phonetic system
         * (SPron1..SPron4, indexed by ChooseLangOptionController's getTarPos); null when the
         * monolingual dictionary has none. An exact-case row wins over a case-insensitive one; a
         * non-empty trStr picks the row whose Source_1 equals it.
         */
        fun getIpaData(source: String, lang: String, trStr: String): ArrayList<IPAData>? {
            val rows = mapPronunciation[LanguageCode.getLangCodeWithCheckChinese(lang)]
                ?.get(source.lowercase(Locale.ROOT))
            if (rows.isNullOrEmpty()) {
                return null
            }
            // A row whose Source_1 equals trStr wins, then an exact-case headword, then the first
            // row.
            val row = (if (trStr.isNotEmpty()) rows.firstOrNull { it.source1 == trStr } else null)
                ?: rows.firstOrNull { it.source == source }
                ?: rows[0]
            return ArrayList(row.listIpa)
        }
    }

    internal class PronunciationRow(val source: String, val source1: String, val listIpa: List<IPAData>)

    private class MetaTableData(
        val tableName: String,
        val type: String,
        val name: String,
        val listColLanguage: List<String>
    )

    private class OpenDictionary(
        val referenceName: String,
        val file: File,
        val length: Long,
        val lastModified: Long,
        val database: SQLiteDatabase,
        val listMetaTable: List<MetaTableData>,
        val mapLangSourceCol: Map<String, String>
    ) {
        fun tables(type: String): List<MetaTableData> = listMetaTable.filter { it.type == type }

        /** The headword column for text in this language; Source when the file names none. */
        fun getSourceColumn(lang: String): String {
            // The exact code wins, then the first entry of the same Chinese family in file order.
            mapLangSourceCol[lang]?.let { return it }
            val family = LanguageCode.getLangCodeWithCheckChinese(lang)
            for ((key, value) in mapLangSourceCol) {
                if (LanguageCode.getLangCodeWithCheckChinese(key) == family) {
                    return value
                }
            }
            return COLUMN_SOURCE
        }

        fun checkIsStillSameFile(): Boolean {
            // A file replaced under the same path is detected by its size or modification time.
            return file.isFile && file.length() == length && file.lastModified() == lastModified
        }
    }

    /** What to look for in the Translation tables of one dictionary. */
    private class SearchCandidates(
        val listOrigin: List<String>,
        val prefix: String?,
        val listCombination: List<String>,
        val listRoot: List<String>
    )

    private val weakActivity = WeakReference(activity)
    private val mapOpenDictionary = HashMap<String, OpenDictionary>()

    /** The result of the last setDatabaseGetData; null when the pair's dictionary is not installed. */
    var databaseGetData: DatabaseGetData? = null
        private set

    /** Chinese is written without spaces between words; every other language with them. */
    fun getSearchTypeTrans(tarPacketLanguageData: PacketLanguage.PacketLanguageData?): EnumSearchType {
        // A null language is treated as written with spaces.
        return if (tarPacketLanguageData != null && checkIsContinuaLanguage(tarPacketLanguageData.languageCode)) {
            EnumSearchType.MatchContinua
        } else {
            EnumSearchType.MatchNonContinua
        }
    }

    /** True when the dictionary is extracted (or extracted and waiting for an update) and its file is there. */
    fun checkIsDictionaryAvailable(packetDictionaryData: PacketDictionary.PacketDictionaryData?): Boolean {
        val activity = weakActivity.get() ?: return false
        if (packetDictionaryData == null) {
            return false
        }
        val statusData = DictStatusInfoController.getInstance(activity).dictStatusInfoAll
            ?.getTargetDictStatusInfoData(packetDictionaryData.referenceName) ?: return false
        // NEED_UPDATE counts as available, since the extracted file is still there to read.
        if (!statusData.checkIsExtract()
            && DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE != statusData.nowState
        ) {
            return false
        }
        return File(packetDictionaryData.getRealFilePath(activity)).isFile
    }

    /** True when the learning -> known dictionary of the pair can be read. */
    @Synchronized
    fun checkDatabaseHaving(reflectKnownLang: String, reflectLearningLang: String): Boolean {
        return openDictionary(getBilingualDictionary(reflectLearningLang, reflectKnownLang)) != null
    }

    /**
     * Looks up typed text. A trailing "%" makes it a prefix search ("run%" finds "run" and
     * "running"). Returns false, with databaseGetData null, when the pair's dictionary is not
     * installed; otherwise true, with databaseGetData holding the (possibly empty) result.
     */
    @Synchronized
    fun setDatabaseGetData(reflectKnownLang: String, reflectLearningLang: String, source: String): Boolean {
        // Every trailing "%" is removed, so "run%%" searches the prefix "run".
        val isPrefix = source.endsWith("%")
        val word = CommonMethods.replaceTextForDictionary(source.trimEnd('%').trim())
        databaseGetData = lookUp(reflectKnownLang, reflectLearningLang, word, isPrefix, null, 0, 0, DEFAULT_LIMIT)
        return databaseGetData != null
    }

    /**
     * Looks up a word tapped in a text: source is subtitle[start, end), index the tapped offset.
     * Phrases and compounds around the word in the text are looked up too. limit caps the rows
     * read per table and query. Returns true only when something was found; databaseGetData is
     * null when the pair's dictionary is not installed, else the (possibly empty) result.
     */
    @Synchronized
    fun setDatabaseGetData(
        reflectKnownLang: String,
        reflectLearningLang: String,
        source: String,
        subtitle: String,
        start: Int,
        end: Int,
        index: Int,
        limit: Int
    ): Boolean {
        val word = CommonMethods.replaceTextForDictionary(source.trim())
        val context = CommonMethods.replaceTextForDictionary(subtitle)
        val result = lookUp(reflectKnownLang, reflectLearningLang, word, false, context, start, end, limit)
        databaseGetData = result
        // Unlike the typed-text lookup, this returns false for an empty result as well.
        return result != null && !result.checkIsNoData()
    }

    /**
     * The part of a hyphenated or apostrophised word under the tap, with its range relative to
     * the word: tapping "known" in "well-known" gives ("known", 5, 10). Empty when the word has no
     * separator or the tap is on none of its parts.
     */
    fun getSeparatorWord(source: String, start: Int, end: Int, index: Int): WordWithWordRange {
        if (source.isEmpty() || source.none { checkIsSeparatorChar(it) }) {
            return WordWithWordRange()
        }
        // The tap is clamped into the word; in "well-known", a tap at offset 5 gives ("known", 5,
        // 10), and a tap on "-" gives ("well", 0, 4).
        var tap = (index - start).coerceIn(0, source.length - 1)
        if (checkIsSeparatorChar(source[tap])) {
            // On the separator itself: the part before it, else the part after it.
            tap = if (tap > 0 && !checkIsSeparatorChar(source[tap - 1])) {
                tap - 1
            } else if (tap + 1 < source.length && !checkIsSeparatorChar(source[tap + 1])) {
                tap + 1
            } else {
                return WordWithWordRange()
            }
        }
        var partStart = tap
        while (partStart > 0 && !checkIsSeparatorChar(source[partStart - 1])) {
            partStart--
        }
        var partEnd = tap + 1
        while (partEnd < source.length && !checkIsSeparatorChar(source[partEnd])) {
            partEnd++
        }
        if (partStart == 0 && partEnd == source.length) {
            return WordWithWordRange()
        }
        return WordWithWordRange(source.substring(partStart, partEnd), partStart, partEnd)
    }

    /**
     * The range of the text the result covers: the longest entry of listData found in subtitle
     * that contains [start, end), else [start, end). Spaces and hyphens between words count as
     * the same, so "well-known" covers "well known" and the other way round; case is ignored.
     */
    fun getPossibleRange(
        enumSearchType: EnumSearchType,
        subtitle: String,
        source: String,
        listData: ArrayList<SubtitleController.SqlDataContent.TargetData>,
        start: Int,
        end: Int,
        index: Int
    ): WordRange {
        val range = getPossibleRange(enumSearchType, subtitle, source, start, end, index)
        val text = CommonMethods.replaceTextForDictionary(subtitle)
        for (targetData in listData) {
            val entry = targetData.sourceString.trim()
            // Only entries longer than the current range are tried, and entries still downloading
            // are skipped.
            if (entry.length <= range.length() || !targetData.isNotDownloading) {
                continue
            }
            val matcher = getEntryPattern(enumSearchType, entry).matcher(text)
            // Only matches starting at or before range.start can cover it; with range.start 30 and
            // the entry "well known" (10), the search starts at 6.
            var from = maxOf(0, range.start - entry.length * 2 - 4)
            // find(from) starts again one past each match, so overlapping matches are tried too.
            while (from <= range.start && matcher.find(from)) {
                if (matcher.start() > range.start) {
                    break
                }
                // The first match that covers the word and is longer than the range replaces it; a
                // later entry must be longer still.
                if (matcher.end() >= range.end && matcher.end() - matcher.start() > range.length()) {
                    range.start = matcher.start()
                    range.end = matcher.end()
                    break
                }
                from = matcher.start() + 1
            }
        }
        return range
    }

    /** The range of the word itself, kept inside the text. */
    fun getPossibleRange(
        enumSearchType: EnumSearchType,
        subtitle: String,
        source: String,
        start: Int,
        end: Int,
        index: Int
    ): WordRange {
        // With start -3, end 100 and a 20-character text this gives [0, 20); an end before start
        // gives an empty range at start.
        val rangeStart = start.coerceIn(0, subtitle.length)
        val rangeEnd = end.coerceIn(rangeStart, subtitle.length)
        return WordRange(rangeStart, rangeEnd)
    }

    /**
     * Splits a (German) compound into words of the learning -> known and learning -> learning
     * dictionaries: whole entries, entries without their final "e", prefixes ("un-") and suffixes
     * ("-heit"), with linking elements ("s", "en" ...) between them. The splits are then filtered
     * by ControllerCompoundNouns.removeWordNoNeed. Null when no dictionary can be read.
     */
    @Synchronized
    fun getCompoundNouns(reflectKnownLang: String, reflectLearningLang: String, source: String): ControllerCompoundNouns? {
        val word = source.trim()
        val minimum = ControllerCompoundNouns.MINIMUM_NUMBER_OF_SELECT_WORD
        val listDictionary = listOfNotNull(
            openDictionary(getBilingualDictionary(reflectLearningLang, reflectKnownLang)),
            openDictionary(getBilingualDictionary(reflectLearningLang, reflectLearningLang))
        ).distinctBy { it.file.path }
        if (listDictionary.isEmpty()) {
            return null
        }
        val controller = ControllerCompoundNouns()
        // A split needs at least two pieces of at least minimum characters each, so shorter words
        // cannot be split.
        if (word.length < minimum * 2) {
            return controller
        }
        val length = word.length
        val setCandidate = LinkedHashSet<String>()
        for (i in 0 until length) {
            for (j in i + minimum..length) {
                // The whole word is left out here and in walk, so a result always has at least two
                // pieces.
                if (i == 0 && j == length) {
                    continue
                }
                val piece = word.substring(i, j)
                // SQLite's NOCASE only folds ASCII letters, so the original, lower-case and
                // title-case forms are all sent to cover letters such as "Ü" and "ü".
                for (variant in getCaseVariants(piece)) {
                    setCandidate.add(variant)
                    setCandidate.add(variant + "e")
                    if (j < length) setCandidate.add("$variant-")
                    if (i > 0) setCandidate.add("-$variant")
                }
            }
        }
        // lower-case headword -> (headword as stored, its categories)
        val mapHeadword = HashMap<String, Pair<String, List<String>>>()
        for (dictionary in listDictionary) {
            val column = dictionary.getSourceColumn(reflectLearningLang)
            for (table in dictionary.tables(TYPE_TRANSLATION)) {
                // The candidates are sent in chunks so that no statement goes over SQLite's limit
                // on bound parameters.
                for (chunk in setCandidate.toList().chunked(MAX_PARAMETERS)) {
                    val sql = "SELECT ${quote(column)}, TWR1 FROM ${quote(table.tableName)} WHERE ${quote(column)} COLLATE NOCASE IN (${placeholders(chunk.size)})"
                    query(dictionary, sql, chunk) { cursor ->
                        val headword = getText(cursor, 0)
                        val key = headword.lowercase(Locale.ROOT)
                        // The first casing stored for a headword wins, taking the learning ->
                        // known dictionary before the learning -> learning one.
                        if (headword.isNotEmpty() && !mapHeadword.containsKey(key)) {
                            val categories = CompoundNouns().apply { setCategory(getText(cursor, 1)) }.listCategory
                            mapHeadword[key] = Pair(headword, ArrayList(categories))
                        }
                    }
                }
            }
        }
        if (mapHeadword.isEmpty()) {
            return controller
        }
        var steps = 0
        val current = ArrayList<CompoundNouns>()
        fun addPiece(text: String, type: CompoundNouns.WordType, categories: List<String>?) {
            controller.addWord(current, text, type, categories)
        }
        fun walk(position: Int) {
            // Both bounds stop the search: MAX_COMPOUND_SPLITS splits found, or MAX_COMPOUND_STEPS
            // calls made, so a long word with many matches ends early.
            if (controller.listListCompoundNouns.size >= MAX_COMPOUND_SPLITS || ++steps > MAX_COMPOUND_STEPS) {
                return
            }
            if (position == length) {
                if (current.size > 1) {
                    controller.addArray(current)
                }
                return
            }
            // Longer pieces are tried first, so splits into fewer and longer words are found
            // before the split limit is reached.
            for (j in length downTo position + 1) {
                if (position == 0 && j == length) {
                    continue
                }
                val piece = word.substring(position, j)
                val key = piece.lowercase(Locale.ROOT)
                // a linking element between two words
                if (j < length && current.isNotEmpty() && current.last().checkTypeWord() && controller.checkIsIgnoreWord(piece)) {
                    addPiece(piece, CompoundNouns.WordType.SeparateWord, null)
                    walk(j)
                    // Each branch removes its piece after the recursion, so current always holds
                    // the path from the start of the word.
                    current.removeAt(current.size - 1)
                }
                if (piece.length < minimum) {
                    continue
                }
                mapHeadword[key]?.let { (headword, categories) ->
                    addPiece(headword, CompoundNouns.WordType.Word, categories)
                    walk(j)
                    current.removeAt(current.size - 1)
                }
                mapHeadword[key + "e"]?.let { (headword, categories) ->
                    addPiece(headword.substring(0, headword.length - 1), CompoundNouns.WordType.WordWithoutE, categories)
                    walk(j)
                    current.removeAt(current.size - 1)
                }
                if (j < length) {
                    mapHeadword["$key-"]?.let { (headword, categories) ->
                        addPiece(headword.substring(0, headword.length - 1), CompoundNouns.WordType.WordPrefix, categories)
                        walk(j)
                        current.removeAt(current.size - 1)
                    }
                }
                if (position > 0) {
                    mapHeadword["-$key"]?.let { (headword, categories) ->
                        addPiece(headword.substring(1), CompoundNouns.WordType.WordSuffix, categories)
                        walk(j)
                        current.removeAt(current.size - 1)
                    }
                }
            }
        }
        walk(0)
        controller.removeWordNoNeed(word)
        return controller
    }

    /** An entry is an origin entry unless its first translation only points to another headword. */
    fun checkIsOrigin(sourceTWR1: String): Boolean {
        // Leading spaces are ignored, so "  =>run" counts as a cross-reference too.
        return !sourceTWR1.trimStart().startsWith(CROSS_REFERENCE_MARK)
    }

    fun checkIsNameWikipedia(name: String): Boolean {
        return checkNameIsWikipedia(name)
    }

    /** Closes every open dictionary file; the next lookup opens them again. */
    @Synchronized
    fun close() {
        for (dictionary in mapOpenDictionary.values) {
            closeQuietly(dictionary)
        }
        mapOpenDictionary.clear()
    }

    // ---- lookup ----

    private fun lookUp(
        reflectKnownLang: String,
        reflectLearningLang: String,
        word: String,
        isPrefix: Boolean,
        context: String?,
        start: Int,
        end: Int,
        limit: Int
    ): DatabaseGetData? {
        // Without the learning -> known dictionary the lookup gives null, even when the other
        // dictionaries are installed.
        val mainDictionary = openDictionary(getBilingualDictionary(reflectLearningLang, reflectKnownLang)) ?: return null
        val result = DatabaseGetData(word)
        // An empty word gives an empty result without running any query.
        if (word.isEmpty()) {
            return result
        }
        // A limit of 0 or less means DEFAULT_LIMIT (50).
        val rowLimit = if (limit > 0) limit else DEFAULT_LIMIT
        val isContinua = checkIsContinuaLanguage(reflectLearningLang)
        val learningMonolingual = openDictionary(getMonolingualDictionary(reflectLearningLang))

        // inflections of the word, from the learning language's monolingual dictionary
        if (!isPrefix && !isContinua && learningMonolingual != null) {
            for (inflectionData in queryInflection(learningMonolingual, word, rowLimit)) {
                result.inflection.getOrPut(inflectionData.root) { ArrayList() }.add(inflectionData)
                result.inflectionReverse.getOrPut(inflectionData.source) { ArrayList() }.add(inflectionData)
            }
        }
        // A root equal to the word, ignoring case, is dropped so the word is not searched twice.
        val listRoot = result.inflection.keys.filter { !it.equals(word, ignoreCase = true) }
        val candidates = if (isPrefix) {
            SearchCandidates(emptyList(), word, emptyList(), emptyList())
        } else if (context != null && isContinua) {
            SearchCandidates(getContinuaCandidates(word, context, start, end), null, emptyList(), emptyList())
        } else if (context != null) {
            getNonContinuaCandidates(word, context, start, end, listRoot)
        } else {
            SearchCandidates(listOf(word), null, emptyList(), listRoot)
        }

        // learning -> known, learning -> learning, known -> learning, known -> known
        val listTarget = listOf(
            Pair(mainDictionary, result.translationData),
            Pair(openDictionary(getBilingualDictionary(reflectLearningLang, reflectLearningLang)), result.translationDataLearning),
            Pair(openDictionary(getBilingualDictionary(reflectKnownLang, reflectLearningLang)), result.translationDataReverse),
            Pair(openDictionary(getBilingualDictionary(reflectKnownLang, reflectKnownLang)), result.translationDataKnown)
        )
        // Two directions can use the same file; it is queried once, and both results then hold the
        // same TransDataFromTable objects.
        val mapDone = HashMap<String, DatabaseGetData.TranslationData>()
        for ((dictionary, translationData) in listTarget) {
            if (dictionary == null) {
                continue
            }
            val done = mapDone[dictionary.file.path]
            if (done != null) {
                translationData.transDataFromTableOrigin.addAll(done.transDataFromTableOrigin)
                translationData.transDataFromTableRoot.addAll(done.transDataFromTableRoot)
                translationData.transDataFromTableListCombination.addAll(done.transDataFromTableListCombination)
                continue
            }
            fillTranslationData(dictionary, reflectLearningLang, candidates, rowLimit, translationData)
            mapDone[dictionary.file.path] = translationData
        }

        // pronunciations of every headword found, per language
        val setSource = LinkedHashSet<String>()
        for (translationData in listOf(result.translationData, result.translationDataLearning, result.translationDataReverse, result.translationDataKnown)) {
            for (list in listOf(translationData.transDataFromTableOrigin, translationData.transDataFromTableRoot, translationData.transDataFromTableListCombination)) {
                for (transDataFromTable in list) {
                    for (transData in transDataFromTable.transDataFromTable) {
                        setSource.add(transData.source)
                    }
                }
            }
        }
        if (setSource.isNotEmpty()) {
            // Languages of one Chinese family share a monolingual dictionary, so it is queried
            // once; getIpaData reads it under the family key.
            for (lang in listOf(reflectLearningLang, reflectKnownLang).distinctBy { LanguageCode.getLangCodeWithCheckChinese(it) }) {
                val monolingual = openDictionary(getMonolingualDictionary(lang)) ?: continue
                result.mapPronunciation[LanguageCode.getLangCodeWithCheckChinese(lang)] =
                    queryPronunciation(monolingual, lang, setSource.toList())
            }
        }
        return result
    }

    private fun fillTranslationData(
        dictionary: OpenDictionary,
        lang: String,
        candidates: SearchCandidates,
        limit: Int,
        translationData: DatabaseGetData.TranslationData
    ) {
        val column = dictionary.getSourceColumn(lang)
        // The headword column for the other script: Source_1 when the headwords are in Source, and
        // Source otherwise.
        val columnOther = if (COLUMN_SOURCE == column) COLUMN_SOURCE_1 else COLUMN_SOURCE
        for (table in dictionary.tables(TYPE_TRANSLATION)) {
            val origin = TransDataFromTable(table.tableName, table.name)
            if (candidates.prefix != null) {
                // ESCAPE makes "%" and "_" typed in the prefix literal; shortest headwords come
                // first, so "run" comes before "running".
                val sql = "SELECT * FROM ${quote(table.tableName)} WHERE ${quote(column)} LIKE ? ESCAPE '\\'" +
                    " ORDER BY length(${quote(column)}), ${quote(column)} LIMIT ?"
                query(dictionary, sql, listOf(escapeLike(candidates.prefix) + "%", limit.toString())) { cursor ->
                    origin.transDataFromTable.add(readTransData(cursor, table, column, columnOther))
                }
            } else {
                queryIn(dictionary, table, column, columnOther, candidates.listOrigin, limit, origin)
            }
            if (origin.transDataFromTable.isNotEmpty()) {
                translationData.transDataFromTableOrigin.add(origin)
            }
            val root = TransDataFromTable(table.tableName, table.name)
            queryIn(dictionary, table, column, columnOther, candidates.listRoot, limit, root)
            if (root.transDataFromTable.isNotEmpty()) {
                translationData.transDataFromTableRoot.add(root)
            }
            val combination = TransDataFromTable(table.tableName, table.name)
            queryIn(dictionary, table, column, columnOther, candidates.listCombination, limit, combination)
            if (combination.transDataFromTable.isNotEmpty()) {
                translationData.transDataFromTableListCombination.add(combination)
            }
        }
    }

    /** Rows whose headword equals one of the values, ignoring case, in table order. */
    private fun queryIn(
        dictionary: OpenDictionary,
        table: MetaTableData,
        column: String,
        columnOther: String,
        values: List<String>,
        limit: Int,
        target: TransDataFromTable
    ) {
        // Empty and repeated candidates are dropped before the SQL is built.
        val distinct = values.filter { it.isNotEmpty() }.distinct()
        if (distinct.isEmpty()) {
            return
        }
        val seen = HashSet<Long>()
        for (chunk in distinct.chunked(MAX_PARAMETERS)) {
            // rowid is read under its own alias, and duplicates are skipped by it across chunks.
            val sql = "SELECT rowid AS $COLUMN_ROW_ID, * FROM ${quote(table.tableName)}" +
                " WHERE ${quote(column)} COLLATE NOCASE IN (${placeholders(chunk.size)}) ORDER BY rowid LIMIT ?"
            // LIMIT applies per chunk, so a table can give more than limit rows when there is more
            // than one chunk.
            query(dictionary, sql, chunk + limit.toString()) { cursor ->
                if (seen.add(cursor.getLong(cursor.getColumnIndex(COLUMN_ROW_ID)))) {
                    target.transDataFromTable.add(readTransData(cursor, table, column, columnOther))
                }
            }
        }
    }

    private fun readTransData(cursor: Cursor, table: MetaTableData, column: String, columnOther: String): TransData {
        return TransData().apply {
            // An ID that is missing or not a number gives 0.
            id = getColumnText(cursor, COLUMN_ID).toLongOrNull() ?: 0
            source = getColumnText(cursor, column)
            sourceOther = getColumnText(cursor, columnOther)
            tableName = table.tableName
            name = table.name
            attribution = getColumnText(cursor, "Attribution")
            sTones = getColumnText(cursor, "STones")
            trStr = getColumnText(cursor, "TRStr")
            // There are always four TWR entries ("" for a missing column), so index i lines up
            // with listColLanguage[i].
            for (i in 1..4) {
                listTWR.add(getColumnText(cursor, "TWR$i"))
            }
            listTWRLanguage = table.listColLanguage
        }
    }

    private fun queryInflection(dictionary: OpenDictionary, word: String, limit: Int): List<InflectionData> {
        val result = ArrayList<InflectionData>()
        for (table in dictionary.tables(TYPE_INFLECTION)) {
            // Inflected forms are always matched in Source, not in the column for the language.
            val sql = "SELECT * FROM ${quote(table.tableName)} WHERE Source COLLATE NOCASE = ? ORDER BY rowid LIMIT ?"
            query(dictionary, sql, listOf(word, limit.toString())) { cursor ->
                val root = getColumnText(cursor, "Root")
                if (root.isNotEmpty()) {
                    result.add(InflectionData(getColumnText(cursor, COLUMN_SOURCE), root, getColumnText(cursor, "Kind")))
                }
            }
        }
        return result
    }

    private fun queryPronunciation(dictionary: OpenDictionary, lang: String, listSource: List<String>): HashMap<String, ArrayList<PronunciationRow>> {
        val result = HashMap<String, ArrayList<PronunciationRow>>()
        val column = dictionary.getSourceColumn(lang)
        val columnOther = if (COLUMN_SOURCE == column) COLUMN_SOURCE_1 else COLUMN_SOURCE
        for (table in dictionary.tables(TYPE_PRONUNCIATION)) {
            for (chunk in listSource.chunked(MAX_PARAMETERS)) {
                // This query has no LIMIT, so every matching pronunciation row is read.
                val sql = "SELECT * FROM ${quote(table.tableName)} WHERE ${quote(column)} COLLATE NOCASE IN (${placeholders(chunk.size)}) ORDER BY rowid"
                query(dictionary, sql, chunk) { cursor ->
                    val source = getColumnText(cursor, column)
                    val listIpa = (1..4).map { IPAData(getColumnText(cursor, "SPron$it"), getColumnText(cursor, "Attr$it")) }
                    // Keyed in lower case, so getIpaData can find the row whatever the case of the
                    // headword.
                    result.getOrPut(source.lowercase(Locale.ROOT)) { ArrayList() }
                        .add(PronunciationRow(source, getColumnText(cursor, columnOther), listIpa))
                }
            }
        }
        return result
    }

    // ---- candidates from the text around a tapped word ----

    /** Every run of Chinese characters in the text that contains [start, end), up to 8 long. */
    private fun getContinuaCandidates(word: String, context: String, start: Int, end: Int): List<String> {
        val result = arrayListOf(word)
        // The extra runs are only built when the word sits exactly at [start, end); otherwise the
        // word alone is searched.
        if (start < 0 || end > context.length || start >= end || context.substring(start, end) != word) {
            return result
        }
        var left = start
        // Each side grows by at most 7 Chinese characters, so no run can be longer than
        // MAX_CONTINUA_LENGTH.
        while (left > 0 && start - left < MAX_CONTINUA_LENGTH - 1 && CommonMethods.isChinese(context.substring(left - 1, left))) {
            left--
        }
        var right = end
        while (right < context.length && right - end < MAX_CONTINUA_LENGTH - 1 && CommonMethods.isChinese(context.substring(right, right + 1))) {
            right++
        }
        for (i in left..start) {
            for (j in end..right) {
                // A 1-character word with 7 Chinese characters on each side gives every run of up
                // to 8 characters that contains it.
                if (j - i in 1..MAX_CONTINUA_LENGTH) {
                    result.add(context.substring(i, j))
                }
            }
        }
        return result
    }

    /**
     * For the word [start, end) of the text: phrases of up to 6 words around it (the word
     * replaced by its roots for the root list) and compounds of up to 3 neighbouring words joined
     * by a hyphen or nothing ("well known" -> "well-known", "everyday"). Words are runs of
     * characters that CommonMethods.isEscape does not stop at, joined by spaces only.
     */
    private fun getNonContinuaCandidates(word: String, context: String, start: Int, end: Int, listRoot: List<String>): SearchCandidates {
        val listOrigin = arrayListOf(word)
        val listRootAll = ArrayList(listRoot)
        val listCombination = ArrayList<String>()
        // The word only has to match the text ignoring case, so a capitalised "Run" still gets
        // phrases.
        if (start < 0 || end > context.length || start >= end || !context.substring(start, end).equals(word, ignoreCase = true)) {
            return SearchCandidates(listOrigin, null, listCombination, listRootAll)
        }
        // the word must be a whole token, not a part of a hyphenated one
        if ((start > 0 && checkIsWordChar(context[start - 1])) || (end < context.length && checkIsWordChar(context[end]))) {
            return SearchCandidates(listOrigin, null, listCombination, listRootAll)
        }
        val listLeft = getNeighbourWords(context, start, -1)
        val listRight = getNeighbourWords(context, end, 1)
        for (i in 0..listLeft.size) {
            for (j in 0..listRight.size) {
                val count = i + j + 1
                // A count of 1 is the word itself, which is already first in the list.
                if (count < 2 || count > MAX_PHRASE_WORDS) {
                    continue
                }
                // listLeft is nearest first; for "very well known" and the word "known", the 2
                // left words reversed give "very well".
                val before = listLeft.take(i).reversed()
                val after = listRight.take(j)
                listOrigin.add((before + word + after).joinToString(" "))
                for (root in listRoot) {
                    listRootAll.add((before + root + after).joinToString(" "))
                }
                // Compounds are made from at most 3 words, and only when no neighbour already
                // holds a separator character.
                if (count <= MAX_COMBINATION_WORDS && (before + after).none { it.any { c -> checkIsSeparatorChar(c) } }) {
                    listCombination.add((before + word + after).joinToString("-"))
                    listCombination.add((before + word + after).joinToString(""))
                }
            }
        }
        return SearchCandidates(listOrigin, null, listCombination, listRootAll)
    }

    /** Up to 5 words next to position, in the given direction, separated from it by spaces only. */
    private fun getNeighbourWords(context: String, position: Int, direction: Int): List<String> {
        val result = ArrayList<String>()
        var i = position
        // At most 5 words on each side, so a phrase never has more than 6 words.
        while (result.size < MAX_PHRASE_WORDS - 1) {
            var gap = 0
            if (direction < 0) {
                while (i > 0 && checkIsSpace(context[i - 1])) { i--; gap++ }
                // Stops at the edge of the text, where no space separates the words, or before a
                // non-word character, so "word," stops at the comma.
                if (gap == 0 || i == 0 || !checkIsWordChar(context[i - 1])) break
                val wordEnd = i
                while (i > 0 && checkIsWordChar(context[i - 1])) i--
                result.add(context.substring(i, wordEnd))
            } else {
                while (i < context.length && checkIsSpace(context[i])) { i++; gap++ }
                if (gap == 0 || i >= context.length || !checkIsWordChar(context[i])) break
                val wordStart = i
                while (i < context.length && checkIsWordChar(context[i])) i++
                result.add(context.substring(wordStart, i))
            }
        }
        return result
    }

    // ---- dictionary files ----

    private fun getBilingualDictionary(from: String, to: String): PacketDictionary.PacketDictionaryData? {
        return weakActivity.get()?.packetController?.packetDictionary?.getTarBilingualDictionary(from, to)
    }

    private fun getMonolingualDictionary(lang: String): PacketDictionary.PacketDictionaryData? {
        val packetDictionary = weakActivity.get()?.packetController?.packetDictionary ?: return null
        // When no dictionary exists for the exact code, the Chinese family form of the code is
        // tried.
        return packetDictionary.getTarMonolingualDictionaryList(lang).firstOrNull()
            ?: packetDictionary.getTarMonolingualDictionaryList(LanguageCode.getLangCodeWithCheckChinese(lang)).firstOrNull()
    }

    /**
     * The open file of an available dictionary. A file that was removed or replaced since it was
     * opened is opened again; an unreadable one gives null.
     */
    private fun openDictionary(packetDictionaryData: PacketDictionary.PacketDictionaryData?): OpenDictionary? {
        val activity = weakActivity.get() ?: return null
        if (packetDictionaryData == null) {
            return null
        }
        val referenceName = packetDictionaryData.referenceName
        val opened = mapOpenDictionary[referenceName]
        // A dictionary that is no longer available is closed and dropped, so a removed file is not
        // kept open.
        if (!checkIsDictionaryAvailable(packetDictionaryData)) {
            opened?.let { closeQuietly(it) }
            mapOpenDictionary.remove(referenceName)
            return null
        }
        val file = File(packetDictionaryData.getRealFilePath(activity))
        if (opened != null) {
            // The cached file is reused only when its path, size and modification time are
            // unchanged and it is still open.
            if (opened.file.path == file.path && opened.checkIsStillSameFile() && opened.database.isOpen) {
                return opened
            }
            closeQuietly(opened)
            mapOpenDictionary.remove(referenceName)
        }
        var database: SQLiteDatabase? = null
        try {
            database = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
            val listMetaTable = readMetaTable(database)
            val mapLangSourceCol = readLangSourceCol(database)
            val dictionary = OpenDictionary(
                referenceName, file, file.length(), file.lastModified(), database, listMetaTable, mapLangSourceCol
            )
            mapOpenDictionary[referenceName] = dictionary
            return dictionary
        } catch (e: org.sqlite.database.SQLException) {
            e.printStackTrace()
        } catch (e: android.database.SQLException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // On failure the half-opened database is closed, and errors from closing it are ignored.
        try {
            database?.close()
        } catch (e: RuntimeException) {
        }
        return null
    }

    private fun readMetaTable(database: SQLiteDatabase): List<MetaTableData> {
        val result = ArrayList<MetaTableData>()
        // TableOrder then ID sets the order of the tables, and so the order of the results from
        // each dictionary.
        database.rawQuery("SELECT TableName, Type, Name, Col FROM metaTable ORDER BY TableOrder, ID", null).use { cursor ->
            while (cursor.moveToNext()) {
                val tableName = getText(cursor, 0)
                // metaTable rows naming a table that is not in the file are skipped.
                if (!checkTableExists(database, tableName)) {
                    continue
                }
                // "en, de" gives ["en", "de"]; an empty Col gives [""].
                val listColLanguage = getText(cursor, 3).split(",").map { it.trim() }
                result.add(MetaTableData(tableName, getText(cursor, 1), getText(cursor, 2), listColLanguage))
            }
        }
        return result
    }

    private fun readLangSourceCol(database: SQLiteDatabase): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (!checkTableExists(database, TABLE_LANG_SOURCE_COL)) {
            return result
        }
        database.rawQuery("SELECT Lang, Col FROM $TABLE_LANG_SOURCE_COL", null).use { cursor ->
            while (cursor.moveToNext()) {
                val column = getText(cursor, 1)
                // Only Source and Source_1 are taken, since the value is used as a column name in
                // queries.
                if (column == COLUMN_SOURCE || column == COLUMN_SOURCE_1) {
                    result[getText(cursor, 0)] = column
                }
            }
        }
        return result
    }

    private fun checkTableExists(database: SQLiteDatabase, tableName: String): Boolean {
        if (tableName.isEmpty()) {
            return false
        }
        database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(tableName)).use { cursor ->
            return cursor.moveToFirst()
        }
    }

    /** Runs one query; a failing file is closed and dropped, so the next lookup opens it again. */
    private fun query(dictionary: OpenDictionary, sql: String, args: List<String>, onRow: (Cursor) -> Unit) {
        try {
            dictionary.database.rawQuery(sql, args.toTypedArray()).use { cursor ->
                while (cursor.moveToNext()) {
                    onRow(cursor)
                }
            }
        } catch (e: org.sqlite.database.SQLException) {
            e.printStackTrace()
            // Later queries in the same lookup then fail on the closed database and end here too,
            // each giving no rows.
            dropDictionary(dictionary)
        } catch (e: android.database.SQLException) {
            e.printStackTrace()
            dropDictionary(dictionary)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            dropDictionary(dictionary)
        }
    }

    private fun dropDictionary(dictionary: OpenDictionary) {
        // The identity check keeps a newer file opened under the same name in the map.
        if (mapOpenDictionary[dictionary.referenceName] === dictionary) {
            mapOpenDictionary.remove(dictionary.referenceName)
        }
        closeQuietly(dictionary)
    }

    private fun closeQuietly(dictionary: OpenDictionary) {
        try {
            dictionary.database.close()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun getColumnText(cursor: Cursor, columnName: String): String {
        val index = cursor.getColumnIndex(columnName)
        return if (index < 0) "" else getText(cursor, index)
    }

    /** Text of a cell; NULL gives "", and a BLOB is read as UTF-8. */
    private fun getText(cursor: Cursor, index: Int): String {
        return when (cursor.getType(index)) {
            Cursor.FIELD_TYPE_NULL -> ""
            // A BLOB is decoded as UTF-8 so that it still gives text.
            Cursor.FIELD_TYPE_BLOB -> String(cursor.getBlob(index), Charsets.UTF_8)
            else -> cursor.getString(index) ?: ""
        }
    }

    private fun checkIsWordChar(c: Char): Boolean {
        // Chinese characters count as non-word here, so a neighbour word never runs into Chinese
        // text.
        return !CommonMethods.isEscape(c.toString()) && !CommonMethods.isChinese(c.toString())
    }

    private fun checkIsSpace(c: Char): Boolean {
        // The no-break space and the ideographic space count as spaces too.
        return c == ' ' || c == '\u00A0' || c == '\u3000'
    }

    private fun checkIsSeparatorChar(c: Char): Boolean {
        return SEPARATOR_CHARS.indexOf(c) >= 0
    }

    private fun getCaseVariants(text: String): Set<String> {
        return linkedSetOf(
            text,
            text.lowercase(Locale.ROOT),
            text.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
        )
    }

    /** A pattern for an entry in a text; spaces and hyphens between its words match either. */
    private fun getEntryPattern(enumSearchType: EnumSearchType, entry: String): Pattern {
        // Parts are split on whitespace and hyphens; "well-known" becomes well, [\s-]*, known, so
        // "well known", "well-known" and "wellknown" all match.
        val parts = entry.split(Regex("[\\s\\-\u2010\u2011]+")).filter { it.isNotEmpty() }
        val body = parts.joinToString("[\\s\\-\u2010\u2011]*") { Pattern.quote(it) }
        val regex = if (EnumSearchType.MatchNonContinua == enumSearchType) {
            "(?<![\\p{L}\\p{N}])$body(?![\\p{L}\\p{N}])"
        } else {
            body
        }
        // UNICODE_CASE makes the case-insensitive match cover non-ASCII letters such as "Ü" and
        // "ü".
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    }

    companion object {
        private const val TYPE_TRANSLATION = "Translation"
        private const val TYPE_PRONUNCIATION = "Pronunciation"
        private const val TYPE_INFLECTION = "Inflection"
        private const val TABLE_LANG_SOURCE_COL = "metaLangSourceCol"
        private const val COLUMN_ID = "ID"
        private const val COLUMN_ROW_ID = "RowIdKey"
        private const val COLUMN_SOURCE = "Source"
        private const val COLUMN_SOURCE_1 = "Source_1"
        private const val CROSS_REFERENCE_MARK = "=>"
        private const val DEFAULT_LIMIT = 50
        private const val MAX_PARAMETERS = 400
        private const val MAX_PHRASE_WORDS = 6
        private const val MAX_COMBINATION_WORDS = 3
        private const val MAX_CONTINUA_LENGTH = 8
        private const val MAX_COMPOUND_SPLITS = 64
        private const val MAX_COMPOUND_STEPS = 20000
        private const val SEPARATOR_CHARS = "-\u2010\u2011'\u2019_/\u00B7"

        private fun checkNameIsWikipedia(name: String): Boolean {
            return name.contains("Wikipedia")
        }

        private fun checkIsContinuaLanguage(languageCode: String): Boolean {
            return LanguageCode.checkIsChinese(languageCode)
        }

        /** Identifiers come from the file's own metaTable; they are quoted, never user text. */
        private fun quote(identifier: String): String {
            // Double quotes inside are doubled: a"b becomes "a""b".
            return "\"" + identifier.replace("\"", "\"\"") + "\""
        }

        private fun placeholders(count: Int): String {
            return List(count) { "?" }.joinToString(", ")
        }

        private fun escapeLike(text: String): String {
            // The backslash is escaped first; otherwise the escapes added for % and _ would be
            // doubled. "50%_" becomes "50\%\_".
            return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        }
    }
}
