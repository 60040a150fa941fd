/*
 * Loads a JSON catalogue of dictionary packets from the app's assets and splits it into a
 * bilingual list and a monolingual list by each entry's type field. Lookups then search these
 * lists by module key, display title, file name or language codes. The cross-list lookups search
 * the bilingual list before the monolingual one, so the bilingual entry wins when both lists hold
 * a match. Each entry is a PacketDictionaryData built from one JSON object, holding its language
 * codes, localized titles and file naming rules. Module keys and display titles are mapped both
 * ways through the same set of string resources.
 */
package com.weltalin.wwatch.packets

import android.content.Context
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.SystemMethods
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PacketDictionary(activity: MainActivity) {
    /**
     * Raw text of the asset, kept after parsing and only writable from inside this class.
     */
    var selfJson: String = ""
        private set
    /**
     * Filled only by init. Entries whose type matches neither constant go into neither list.
     */
    val bilingualDictionary   = ArrayList<PacketDictionaryData>()
    val monolingualDictionary = ArrayList<PacketDictionaryData>()

    init {
        monolingualDictionary.clear()
        bilingualDictionary.clear()
        // init appends without clearing, so calling it again on a filled instance adds every entry
        // a second time.
        init(activity)
    }
    fun init(activity: MainActivity) {
        // The asset is read in full and the reader is closed by use. An IOException here is not
        // caught and leaves the constructor.
        selfJson = activity.assets.open("json/dictionaries_test.json").bufferedReader().use {
            it.readText()
        }
        try {
            // If the top-level array fails to parse, both lists stay empty. A failure partway
            // through keeps the entries already added. Bad fields inside one object do not reach
            // this catch, because the PacketDictionaryData constructor catches its own
            // JSONException.
            val siteArray = JSONArray(selfJson)
            for (i in 0 until  siteArray.length()) {
                val site = siteArray.getJSONObject(i)
                val data = PacketDictionaryData(site)
                if (data.type == MONOLINGUAL_NAME) {
                    monolingualDictionary.add(data)
                }
            }
            // A second pass builds fresh objects from the same array. Within each list, entries
            // keep their order in the JSON array.
            for (i in 0 until siteArray.length()) {
                val site = siteArray.getJSONObject(i)
                val data = PacketDictionaryData(site)
                if (data.type == BILINGUAL_NAME) {
                    bilingualDictionary.add(data)
                }
            }
        } catch (j: JSONException) {
            j.printStackTrace()
        }
    }

    fun getDictionaryDataByModuleName(  context: Context,moduleName: String): PacketDictionaryData? {
        // Turns a module key into its localized display title, then searches by that title. For
        // example, "en2zh" resolves to the title_en2zh string, which must equal some entry's
        // referenceName in the current locale. Unknown keys map to "" and return null without
        // searching.
        val name = when (  moduleName) {
            "zh_lang" -> context.getString(R.string.title_zh_lang)
            "en_lang" -> context.getString(R.string.title_en_lang)
            "es_lang" -> context.getString(R.string.title_es_lang)
            "fr_lang" -> context.getString(R.string.title_fr_lang)
            "vi_lang" -> context.getString(R.string.title_vi_lang)
            "de_lang" -> context.getString(R.string.title_de_lang)

            "zh2en" -> context.getString(R.string.title_zh2en)
            "en2ar" -> context.getString(R.string.title_en2ar)
            "en2zh" -> context.getString(R.string.title_en2zh)
            "en2fr" -> context.getString(R.string.title_en2fr)
            "en2de" -> context.getString(R.string.title_en2de)
            "en2ja" -> context.getString(R.string.title_en2ja)
            "en2pt" -> context.getString(R.string.title_en2pt)
            "en2ru" -> context.getString(R.string.title_en2ru)
            "en2es" -> context.getString(R.string.title_en2es)
            "en2vi" -> context.getString(R.string.title_en2vi)
            "en2en" -> context.getString(R.string.title_en2en)
            "es2en" -> context.getString(R.string.title_es2en)
            "es2es" -> context.getString(R.string.title_es2es)
            "fr2fr" -> context.getString(R.string.title_fr2fr)
            "fr2en" -> context.getString(R.string.title_fr2en)
            "vi2vi" -> context.getString(R.string.title_vi2vi)
            "vi2en" -> context.getString(R.string.title_vi2en)
            "de2en" -> context.getString(R.string.title_de2en)
            "de2de" -> context.getString(R.string.title_de2de)
            "zh2zh" -> context.getString(R.string.title_zh2zh)
            else -> ""
        }
        return if ("" == name) {
                null
        } else
                getTarDictionaryByReferenceName(  name)
    }


    /**
     * Null returns null. Otherwise the first entry whose referenceName equals the argument is
     * returned, searching the bilingual list first.
     */
    fun getTarDictionaryByReferenceName(referenceName: String?): PacketDictionaryData? {
        if (referenceName == null) {
            return null
        }
        for (data in bilingualDictionary) {
            if (data.referenceName == referenceName)
                return data
        }
        for (data in monolingualDictionary) {
            if (data.referenceName == referenceName)
                return data
        }
        return null
    }
    /**
     * Substring match: an entry is returned when the given name contains its fileName. For
     * example, a path ending in "X_c_dict_v1.gz" matches an entry whose fileName is "X_c_dict_v1".
     */
    fun getTarDictionaryByFileName(fileName: String): PacketDictionaryData? {
        for (data in bilingualDictionary) {
            if (fileName.contains(data.fileName))
                return data
        }
        for (data in monolingualDictionary) {
            if (fileName.contains(data.fileName))
                return data
        }
        return null
    }
    /**
     * A new list holding bilingual entries, then monolingual ones. The list is new, but its
     * entries are the stored objects.
     */
    fun getAllPacketDictionaries(): ArrayList<PacketDictionaryData> {
        val result = ArrayList<PacketDictionaryData>()
        result.addAll(bilingualDictionary)
        result.addAll(monolingualDictionary)
        return result
    }
    /**
     * Matches the code against each entry's fromLanguages.
     */
    fun getTarMonolingualDictionaryList(szLangCode: String): ArrayList<PacketDictionaryData> {
        val result = ArrayList<PacketDictionaryData>()
        for (data in monolingualDictionary) {
            if (data.checkMainCode(szLangCode))
                result.add(data)
        }
        return result
    }

    /**
     * Returns the first monolingual entry whose fromLanguages holds the code. Otherwise it falls
     * back to the entry titled "English Dictionary", searched in both lists, which can still be
     * null.
     */
    fun getTarMonolingualDictionary(szLearning: String): PacketDictionaryData? {
        for (data in monolingualDictionary) {
            if (data.checkMainCode(szLearning))
                return data
        }
        return getTarDictionaryByReferenceName("English Dictionary")
    }
    fun getTarMonolingualDictionaryByName(name: String): PacketDictionaryData? {
        for (data in monolingualDictionary) {
            if (data.referenceName == name) {
                return data
            }
        }
        return null
    }
    /**
     * Pairs szTo with fromLanguages and szFrom with toLanguages. This is the reverse of the
     * pairing used by the two-argument getTarBilingualDictionary below.
     */
    fun getTarBilingualDictionaryList(szFrom: String, szTo: String): ArrayList<PacketDictionaryData> {
        val result = ArrayList<PacketDictionaryData>()
        for (data in bilingualDictionary) {
            if (data.checkMainCode(szTo) && data.checkLearning(szFrom))
                result.add(data)
        }
        return result
    }
    /**
     * Returns the first bilingual entry whose fromLanguages holds szFrom and whose toLanguages
     * holds szTo.
     */
    fun getTarBilingualDictionary(szFrom: String, szTo: String): PacketDictionaryData? {
        for (data in bilingualDictionary) {
            if (data.checkMainCode(szFrom) && data.checkLearning(szTo))
                return data
        }
        return null
    }
    /**
     * Every bilingual entry whose fromLanguages holds the given code, in list order.
     */
    fun getListBilingualDictionary(from: String):ArrayList<PacketDictionaryData> {
        val result = ArrayList<PacketDictionaryData>()
        for (data in bilingualDictionary) {
            if (data.checkMainCode(from)) {
                result.add(data)
            }
        }
        return result
    }


    /**
     * Searches the bilingual list only, unlike getTarDictionaryByReferenceName.
     */
    fun getTarBilingualDictionary(szReference: String): PacketDictionaryData? {
        for (data in bilingualDictionary) {
            if (data.referenceName == szReference)
                return data
        }
        return null
    }
    /**
     * Returns the stored list itself, so changes made by the caller alter this dictionary.
     */
    fun geMonolingualDictionaryList(): ArrayList<PacketDictionaryData> {
        return monolingualDictionary
    }
    inner class PacketDictionaryData {
        var type: String = ""
        var referenceName: String = ""
        var fileName: String = ""
            private set
        var version: String = ""
            private set
        private var isFree: Boolean = false
        var resourcePath: String = ""
            private set
        private val localizedData = ArrayList<PacketDictionaryData.LocalizedDataData>()
        var fromLanguagesCodes = ArrayList<PacketDictionaryData.LanguagesData>()
        var toLanguagesCodes = ArrayList<PacketDictionaryData.LanguagesData>()
        var dependencyDictionary: String = ""
        private var isExportable: Boolean = false
        var keyArrayIdentifier = 0
        var size: Int = 0
            private set

        /**
         * Fields are read in order. When a required key is missing, getString, getBoolean or
         * getInt throws, and every later field keeps its default. For example, a missing "version"
         * leaves isFree false and the language lists empty. A missing type becomes "" through
         * optString, so the entry joins neither list.
         */
        constructor(jsonObject: JSONObject) {
            try {
                type = jsonObject.optString("type")
                referenceName = jsonObject.getString("referenceName")
                fileName = jsonObject.getString("fileName")
                version = jsonObject.getString("version")
                isFree = jsonObject.getBoolean("isFree")
                resourcePath = jsonObject.getString("resourcePath")

                val localizedDataArray = jsonObject.getJSONArray("localizedData")
                for (i in 0 until localizedDataArray.length()) {
                    localizedData.add(LocalizedDataData(localizedDataArray.getJSONObject(i)))
                }
                val lanCodeArray = jsonObject.getJSONArray("fromLanguages")
                for (i in 0 until lanCodeArray.length()) {
                    fromLanguagesCodes.add(LanguagesData(lanCodeArray.getString(i)))
                }
                val array = jsonObject.getJSONArray("toLanguages")
                for (i in 0 until array.length()) {
                    toLanguagesCodes.add(LanguagesData(array.getString(i)))
                }
                dependencyDictionary = jsonObject.optString("dependencyDictionary")

                isExportable = jsonObject.getBoolean("isExportable")
                keyArrayIdentifier = jsonObject.getInt("keyArrayIdentifier")
                size = jsonObject.optInt("size")
            } catch (e:JSONException) {
                e.printStackTrace()
            }
        }
        /**
         * Codes from fromLanguages only, in their JSON order.
         */
        val listLanguagesCode
         get() = fromLanguagesCodes.map { it.languageCode } as ArrayList<String>
        /**
         * The names ending in "Origin" use the full fileName. fileName7Z and fileNameSqlite use
         * the shortened fileNamePure instead.
         */
        val downloadFileName
            get() = "$fileName.gz"
        val fileName7ZOrigin
            get() ="$fileName.7z"
        val fileNameXzOrigin
            get() ="$fileName.xz"
        val fileNameZipOrigin
            get() ="$fileName.zip"
        val fileNameBz2Origin
            get() ="$fileName.bz2"
        val fileName7Z
            get() ="$fileNamePure.7z"
        val fileNameSqlite
            get() ="$fileNamePure.sqlite"
        /**
         * A null context gives "". Otherwise the result is the dictionary save folder joined with
         * fileName, with no extension added.
         */
        fun getRealFilePath(context: Context?): String {
            return if (context == null) ""
            else SystemMethods.getSaveFolderDictionary(context) + File.separator + fileName
        }
        fun getRealDownloadPath(context: Context): String {
            return SystemMethods.getDownloadFolder(context) + File.separator + downloadFileName
        }

        /**
         * Matches against fromLanguages, while checkLearning matches against toLanguages.
         */
        fun checkMainCode(szMainCode: String): Boolean {
            for (data in fromLanguagesCodes) {
                if (data.languageCode == szMainCode)
                    return true
            }
            return false
        }
        fun checkLearning(szLearning: String): Boolean {
            for (data in toLanguagesCodes) {
                if (data.languageCode == szLearning)
                    return true
            }
            return false
        }


        /**
         * True only for this exact referenceName.
         */
        val isPlayAssetDelivery: Boolean
            get() {
                return referenceName == "English English Dictionary"
            }
        // base name taken from the part before "_c_dict_v<digit>"
        private val fileNamePure: String
            get() {
                // fileName must contain "_c_dict_v" followed by a digit, or the !! throws. For
                // example, "enLang_c_dict_v1" contains "Lang" and gives "enLang", while
                // "abc_c_dict_v2" gives "abc_dict".
                return if (fileName.contains("Lang"))
                    Regex("(\\w+)_c_dict_v\\d").find(fileName)?.destructured?.match?.groupValues?.get(1)!!
                else
                    "${Regex("(\\w+)_c_dict_v\\d").find(fileName)!!.destructured.match.groupValues[1]}_dict"
            }


        /**
         * The inverse of getDictionaryDataByModuleName. Branches are compared in order, and the
         * first title equal to referenceName decides the key. A null context or an unmatched title
         * gives "".
         */
        fun getModuleName(context: Context?): String {
                val name: String
                if (context == null) return ""

                name = when (referenceName) {
                    context.getString(R.string.title_zh_lang)  -> "zh_lang"
                    context.getString(R.string.title_en_lang) -> "en_lang"
                    context.getString(R.string.title_es_lang) -> "es_lang"
                    context.getString(R.string.title_fr_lang) -> "fr_lang"
                    context.getString(R.string.title_vi_lang) -> "vi_lang"
                    context.getString(R.string.title_de_lang) -> "de_lang"

                    context.getString(R.string.title_zh2en) -> "zh2en"
                    context.getString(R.string.title_en2ar) -> "en2ar"
                    context.getString(R.string.title_en2zh) -> "en2zh"
                    context.getString(R.string.title_en2fr) -> "en2fr"
                    context.getString(R.string.title_en2de) -> "en2de"
                    context.getString(R.string.title_en2ja) -> "en2ja"
                    context.getString(R.string.title_en2pt) -> "en2pt"
                    context.getString(R.string.title_en2ru) -> "en2ru"
                    context.getString(R.string.title_en2es) -> "en2es"
                    context.getString(R.string.title_en2vi) -> "en2vi"
                    context.getString(R.string.title_en2en) -> "en2en"
                    context.getString(R.string.title_es2en) -> "es2en"
                    context.getString(R.string.title_es2es) -> "es2es"
                    context.getString(R.string.title_fr2fr) -> "fr2fr"
                    context.getString(R.string.title_fr2en) -> "fr2en"
                    context.getString(R.string.title_vi2vi) -> "vi2vi"
                    context.getString(R.string.title_vi2en) -> "vi2en"
                    context.getString(R.string.title_de2en) -> "de2en"
                    context.getString(R.string.title_de2de) -> "de2de"
                    context.getString(R.string.title_zh2zh) -> "zh2zh"
                    else -> ""
                }
                return name
            }

        /**
         * Wraps one code string from fromLanguages or toLanguages.
         */
        inner class LanguagesData(val languageCode: String)

        inner class LocalizedDataData {
            var language: String = ""
            var title: String = ""

            /**
             * A missing key is swallowed and leaves "". If "language" is missing, title is never
             * read.
             */
            constructor(jsonObject: JSONObject) {
                try {
                    language = jsonObject.getString("language")
                    title = jsonObject.getString("title")
                } catch (e:JSONException) {
                }
            }
        }
        /**
         * Scans every entry, so a later entry with the same language overrides an earlier one. The
         * result falls back to the English title, then to "". For example, with entries en:"X" and
         * fr:"Y", asking for "de" gives "X".
         */
        fun getLocalizedNames(szPhoneCountry: String): String {
            var title = ""
            var enTitle = ""
            for (data in localizedData) {
                if (data.language == szPhoneCountry) {
                    title = data.title
                }
                if (data.language == "en") {
                    enTitle = data.title
                }
            }
            if (title.isEmpty())
                title = enTitle
            return title
        }
    }
    companion object {
        /**
         * Compared with each entry's type field in init.
         */
        private const val BILINGUAL_NAME = "BilingualDictionary"
        private const val MONOLINGUAL_NAME = "MonolingualDictionary"
    }
}
