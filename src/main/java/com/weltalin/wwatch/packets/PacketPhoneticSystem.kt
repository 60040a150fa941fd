/*
 * Builds a lookup of phonetic systems from a built-in JSON array and answers lookups against it.
 * Constructing the object runs init(), which parses each array element into a
 * PacketPhoneticSystemData and appends it to listPhoneticSystem. getTarPhoneticSystemData finds an
 * entry by name. The entry's getTitle then picks a display title for a language code, falling back
 * to English and then to the raw name. Parse errors are caught, so a malformed entry yields a
 * partly filled object instead of an exception.
 */
package com.weltalin.wwatch.packets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PacketPhoneticSystem constructor(){
    companion object{
        /**
         * Each element holds a phoneticSystem name, a localizedData array of
         * language/title/value_id objects and a dictionaryColumnIndex; value_id is not read
         * anywhere in this class.
         */
        private const val DefaultPacketPhonetic = "[{\"phoneticSystem\":\"IPA-UK\",\"localizedData\":[{\"language\":\"de\",\"title\":\"IPA-UK\",\"value_id\":1},{\"language\":\"en\",\"title\":\"IPA-UK\",\"value_id\":1},{\"language\":\"es\",\"title\":\"IPA-UK\",\"value_id\":1},{\"language\":\"fr\",\"title\":\"IPA-UK\",\"value_id\":1},{\"language\":\"ja\",\"title\":\"IPA-UK\",\"value_id\":1},{\"language\":\"vi\",\"title\":\"Phiên âm Quốc tế Anh Anh\",\"value_id\":1},{\"language\":\"zh_CN\",\"title\":\"国际音标 (英国)\",\"value_id\":1},{\"language\":\"zh_TW\",\"title\":\"國際音標 (英國)\",\"value_id\":1}],\"dictionaryColumnIndex\":3},{\"phoneticSystem\":\"IPA-US\",\"localizedData\":[{\"language\":\"de\",\"title\":\"IPA-US\",\"value_id\":2},{\"language\":\"en\",\"title\":\"IPA-US\",\"value_id\":2},{\"language\":\"es\",\"title\":\"IPA-US\",\"value_id\":2},{\"language\":\"fr\",\"title\":\"IPA-US\",\"value_id\":2},{\"language\":\"ja\",\"title\":\"IPA-US\",\"value_id\":2},{\"language\":\"vi\",\"title\":\"Phiên âm Quốc tế Anh Mỹ\",\"value_id\":2},{\"language\":\"zh_CN\",\"title\":\"国际音标 (美国)\",\"value_id\":2},{\"language\":\"zh_TW\",\"title\":\"國際音標 (美國)\",\"value_id\":2}],\"dictionaryColumnIndex\":4},{\"phoneticSystem\":\"IPA-US (KK)\",\"localizedData\":[{\"language\":\"de\",\"title\":\"IPA-US (KK)\",\"value_id\":3},{\"language\":\"en\",\"title\":\"IPA-US (KK)\",\"value_id\":3},{\"language\":\"es\",\"title\":\"IPA-US (KK)\",\"value_id\":3},{\"language\":\"fr\",\"title\":\"IPA-US (KK)\",\"value_id\":3},{\"language\":\"ja\",\"title\":\"IPA-US (KK)\",\"value_id\":3},{\"language\":\"vi\",\"title\":\"Phiên âm Quốc tế Anh Mỹ (KK)\",\"value_id\":3},{\"language\":\"zh_CN\",\"title\":\"KK音标\",\"value_id\":3},{\"language\":\"zh_TW\",\"title\":\"KK音標\",\"value_id\":3}],\"dictionaryColumnIndex\":5},{\"phoneticSystem\":\"Pinyin\",\"localizedData\":[{\"language\":\"de\",\"title\":\"Hanyu pinyin\",\"value_id\":4},{\"language\":\"en\",\"title\":\"Hanyu pinyin\",\"value_id\":4},{\"language\":\"es\",\"title\":\"Hanyu pinyin\",\"value_id\":4},{\"language\":\"fr\",\"title\":\"En Hanyu pinyin\",\"value_id\":4},{\"language\":\"ja\",\"title\":\"中国語ピンイン\",\"value_id\":4},{\"language\":\"vi\",\"title\":\"Phiên âm Bính âm\",\"value_id\":4},{\"language\":\"zh_CN\",\"title\":\"汉语拼音\",\"value_id\":4},{\"language\":\"zh_TW\",\"title\":\"漢語拼音\",\"value_id\":4}],\"dictionaryColumnIndex\":3},{\"phoneticSystem\":\"Zhuyin\",\"localizedData\":[{\"language\":\"de\",\"title\":\"Zhuyin fuhao\",\"value_id\":5},{\"language\":\"en\",\"title\":\"Zhuyin fuhao\",\"value_id\":5},{\"language\":\"es\",\"title\":\"Zhuyin fuhao\",\"value_id\":5},{\"language\":\"fr\",\"title\":\"Zhuyin fuhao\",\"value_id\":5},{\"language\":\"ja\",\"title\":\"注音符号\",\"value_id\":5},{\"language\":\"vi\",\"title\":\"Phiên âm Chú âm\",\"value_id\":5},{\"language\":\"zh_CN\",\"title\":\"注音符号\",\"value_id\":5},{\"language\":\"zh_TW\",\"title\":\"注音符號\",\"value_id\":5}],\"dictionaryColumnIndex\":4}]"
    }
    /**
     * Property initializers and init blocks run in declaration order, so this list must stay above
     * the init block; declared below it, init() would add to a field not yet assigned.
     */
    private val listPhoneticSystem: ArrayList<PacketPhoneticSystemData> = ArrayList()

    init  {
        listPhoneticSystem.clear()

        // init() itself does not clear the list, so any later call appends a second copy of each
        // entry; only this constructor path starts from empty.
        init()
    }


    private lateinit var selfJson : String

    fun init(){
        /*  phoneticSystem
            {"phoneticSystem":"Zhuyin","localizedData":[{"language":"zh_CN","title":"注音符号"}]}
         */

        selfJson = DefaultPacketPhonetic

        // A failure here, such as an element that is not an object, ends the loop without any
        // output; entries added before the failing index stay in the list.
        try {
            val ja = JSONArray(selfJson)

            val count = ja.length()
            for (i in 0 until count) {
                val jo = ja.getJSONObject(i)
                val data = PacketPhoneticSystemData(jo)
                listPhoneticSystem.add(data)
            }

        } catch (e: JSONException) {

        }

    }


    /**
     * Because this is an inner class, each entry keeps a reference to its enclosing
     * PacketPhoneticSystem.
     */
    inner class PacketPhoneticSystemData constructor(json : JSONObject){
        var phoneticSystem: String? = null
        private var listLocalizedData: ArrayList<LocalizedData>? = null
        private var dictionaryColumnIndex : Int = 0

        init {
            try {
                phoneticSystem = json.getString("phoneticSystem")
                // The list is created only after phoneticSystem was read. If that key is missing,
                // the list stays null and getTitle's !! throws NullPointerException.
                listLocalizedData = ArrayList()

                val jaLocalizedData = json.getJSONArray("localizedData")
                val countLocalizedData = jaLocalizedData.length()
                for (j in 0 until countLocalizedData) {
                    val joLocalizedData = jaLocalizedData.getJSONObject(j)
                    val data = LocalizedData(joLocalizedData)
                    listLocalizedData!!.add(data)
                }

                // Read last, so a failure inside localizedData leaves this at 0 while keeping the
                // localized entries parsed before the failure.
                dictionaryColumnIndex            = json.getInt("dictionaryColumnIndex")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        fun getTitle(szLocalLanguage : String) : String?{
            // Language codes must match exactly: "zh_CN" finds the Pinyin entry's Chinese title,
            // while "zh-CN" does not match and falls through to the English title "Hanyu pinyin".
            for (data in listLocalizedData!!) if (data.language == szLocalLanguage) return data.title
            for (data in listLocalizedData!!) if (data.language == "en") return data.title
            return phoneticSystem
        }

        /**
         * If title is missing from an element, language is still set, so getTitle returns "" for
         * that language instead of falling back to English.
         */
        private inner class LocalizedData constructor(json : JSONObject){
            var language : String = ""
            var title : String = ""

            init {
                try {
                    language = json.getString("language")
                    title = json.getString("title")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Linear scan returning the first entry whose name equals the argument exactly, including
     * spaces and parentheses as in "IPA-US (KK)"; returns null when nothing matches.
     */
    fun getTarPhoneticSystemData(szPhonegticSystem : String) : PacketPhoneticSystemData?{
        for (data in listPhoneticSystem) if (data.phoneticSystem == szPhonegticSystem) return data
        return null
    }
}
