package com.weltalin.wwatch.packets

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.globalSettings.LanguageCode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's languages, read from assets/json/languages.json: each language's code, its name in
 * every app language, its phonetic systems (names from PacketPhoneticSystem, in the order of the
 * stored pronunciation choice) and, for a language that can be learnt, the languages a learner
 * may know, in the order they are offered. The language itself comes last in that list when it
 * has a monolingual dictionary.
 */
class PacketLanguage(activity: MainActivity) {
    /**
     * Every language in the file, learnable or not; lookups by code search this list.
     */
    private val listLanguage = ArrayList<PacketLanguageData>()

    /** The learnable languages, in file order. */
    val listLearning = ArrayList<PacketLanguageData>()

    init {
        init(activity)
    }

    private fun init(activity: MainActivity) {
        // Both lists are cleared first, so running init again gives each file entry once, not
        // twice.
        listLanguage.clear()
        listLearning.clear()
        // An IOException from a missing asset is not caught here and reaches the caller of the
        // constructor.
        val selfJson = activity.assets.open("json/languages.json").bufferedReader().use {
            it.readText()
        }
        // A parse error keeps the languages read before it.
        try {
            val ja = JSONArray(selfJson)
            for (i in 0 until ja.length()) {
                // PacketLanguageData catches its own JSONException, so an entry with a bad field
                // is still added with the fields read before it.
                val data = PacketLanguageData(ja.getJSONObject(i))
                listLanguage.add(data)
                // A language counts as learnable exactly when its knownLanguages list is
                // non-empty.
                if (data.knownLanguages.isNotEmpty()) {
                    listLearning.add(data)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Exact match on the code, e.g. "zh_TW"; null when the code is unknown. */
    fun getTargetPacketLanguageDataByMainLanguageCode(languageCode: String): PacketLanguageData? {
        for (data in listLanguage) {
            if (data.languageCode == languageCode) {
                return data
            }
        }
        return null
    }

    /**
     * Like getTargetPacketLanguageDataByMainLanguageCode, but a Chinese code that has no entry of
     * its own, such as "zh", gives the first Chinese language.
     */
    fun getTargetPacketLanguageDataByMainLanguageCodeWithZH(languageCode: String): PacketLanguageData? {
        // The exact code is tried first, so "zh_TW" gets its own entry before any entry of the
        // same Chinese family.
        getTargetPacketLanguageDataByMainLanguageCode(languageCode)?.let {
            return it
        }
        val languageCodeWithCheckChinese = LanguageCode.getLangCodeWithCheckChinese(languageCode)
        for (data in listLanguage) {
            // Both sides are reduced to their Chinese family, and the first match in file order
            // wins.
            if (LanguageCode.getLangCodeWithCheckChinese(data.languageCode) == languageCodeWithCheckChinese) {
                return data
            }
        }
        return null
    }

    /**
     * The languages a learner of the given language may know, in their offered order. Each entry
     * is a copy, so a caller may rename it (setTargetLocalName) without changing the language's
     * own names.
     */
    fun getListKnownByLearning(learningLanguageData: PacketLanguageData): ArrayList<PacketLanguageData> {
        val result = ArrayList<PacketLanguageData>()
        for (languageCode in learningLanguageData.knownLanguages) {
            // A known-language code with no entry of its own is skipped, so the result may be
            // shorter than knownLanguages.
            val data = getTargetPacketLanguageDataByMainLanguageCode(languageCode) ?: continue
            result.add(PacketLanguageData(data))
        }
        return result
    }

    class PacketLanguageData {
        /**
         * Stays "" when the entry has no "languageCode".
         */
        var languageCode: String = ""
            private set
        /** Phonetic system names; the stored pronunciation choice is an index into this list. */
        val phoneticSystems = ArrayList<String>()
        internal val knownLanguages = ArrayList<String>()
        /** App language code to the name of this language in it. */
        private val mapLocalName = LinkedHashMap<String, String>()

        /**
         * A JSONException stops parsing at that field; the fields read before it are kept.
         */
        constructor(json: JSONObject) {
            try {
                languageCode = json.getString("languageCode")
                val jaLocalizedData = json.getJSONArray("localizedData")
                for (i in 0 until jaLocalizedData.length()) {
                    val joLocalizedData = jaLocalizedData.getJSONObject(i)
                    // When a "language" appears twice, the later title replaces the earlier one.
                    mapLocalName[joLocalizedData.getString("language")] = joLocalizedData.getString("title")
                }
                // A missing "phoneticSystems" or "knownLanguages" gives an empty list, not an
                // error.
                val jaPhoneticSystems = json.optJSONArray("phoneticSystems")
                if (jaPhoneticSystems != null) {
                    for (i in 0 until jaPhoneticSystems.length()) {
                        phoneticSystems.add(jaPhoneticSystems.getString(i))
                    }
                }
                val jaKnownLanguages = json.optJSONArray("knownLanguages")
                if (jaKnownLanguages != null) {
                    for (i in 0 until jaKnownLanguages.length()) {
                        knownLanguages.add(jaKnownLanguages.getString(i))
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * The lists and the map are copied into new ones, so the copy and the original can be
         * changed separately.
         */
        constructor(other: PacketLanguageData) {
            languageCode = other.languageCode
            phoneticSystems.addAll(other.phoneticSystems)
            knownLanguages.addAll(other.knownLanguages)
            mapLocalName.putAll(other.mapLocalName)
        }

        /**
         * The name in the given app language, else the English name, else the language code. A
         * Chinese app language with no name of its own uses the other Chinese one.
         */
        fun getTargetLocalName(language: String): String {
            mapLocalName[language]?.let {
                return it
            }
            if (LanguageCode.checkIsChinese(language)) {
                // mapLocalName keeps file order, so the first Chinese name in the file wins.
                for ((key, value) in mapLocalName) {
                    if (LanguageCode.checkIsChinese(key)) {
                        return value
                    }
                }
            }
            // With neither the asked name nor an English one, the code itself is shown, e.g.
            // "zh_TW".
            return mapLocalName["en"] ?: languageCode
        }

        fun setTargetLocalName(language: String, localName: String) {
            mapLocalName[language] = localName
        }
    }
}
