/*
 * Builds a translation record from a JSON string as soon as it is constructed, filling nested
 * Result, Data, Pronounces and MetaTable objects and Base64-decoding the attribution, tone and tWR
 * fields. transferFormat then turns each Result into one SubtitleController TargetData, choosing
 * the translation and IPA variant from toLang and the main page's language option. When a
 * JSONException stops parsing, the object keeps whatever it had already filled in.
 */
package com.weltalin.wwatch.packets

import android.util.Base64
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.WWatchFragmentController
import java.lang.reflect.InvocationTargetException
import org.json.JSONException
import org.json.JSONObject

/**
 * The json text must hold a top-level result array plus word, fromLang and toLang strings; every
 * key read below is required, because the getString, getInt and getJSONArray lookups throw when a
 * key is absent.
 */
class PacketAskTranslation(json: String) {

    class Result {
        var data: ArrayList<Data> = ArrayList()
        var metaTable: ArrayList<MetaTable> = ArrayList()
        var tableOrder: Int = 0

        class Data {
            var id: Int = 0
            var source: String = ""
            var source1: String = ""
            var attribution: String = ""
            var sTones: String = ""
            var tRStr: String = ""
            var tPron1: String = ""
            var tPron2: String = ""
            var tPron3: String = ""
            var tPron4: String = ""
            var tTones: String = ""
            var tWR1: String = ""
            var tWR2: String = ""
            var tWR3: String = ""
            var tWR4: String = ""
            var topics: String = ""
            var pronounces: ArrayList<Pronounces> = ArrayList()

            class Pronounces {
                var id: Int = 0
                var source: String = ""
                var source1: String = ""
                // Holds eight entries, sPron1 to sPron4 kept as received and attr1 to attr4 after
                // Base64 decoding; transferFormat picks one pair by language position.
                var ipa: MutableMap<String, String> = mutableMapOf()
            }
        }

        class MetaTable {
            var id: Int = 0
            var tableName: String = ""
            var type: String = ""
            var name: String = ""
            var col: String = ""
            var copyRight: String = ""
            var seperatorSymbol: String = ""
            var exportable: Int = 0
            var tableOrder: Int = 0
            var tableIsFTS: Int = 0
        }
    }

    var word: String = ""
    var result: ArrayList<Result> = ArrayList()
    var fromLang: String = ""
    var toLang: String = ""

    /**
     * An empty input returns an empty string without calling Base64.decode. Otherwise the decoded
     * bytes become a String in the platform default charset. Input that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException, which neither catch in init handles.
     */
    private fun decodeFromBase64(encryptData: String): String =
        if (encryptData.isEmpty()) ""
        else String(Base64.decode(encryptData, android.util.Base64.DEFAULT))

    init {
        try {
            val jsonRoot = JSONObject(json)
            val resultForBase64 = jsonRoot.getJSONArray("result")
            // jsonTemp is reused at every nesting level, so each Data entry's own fields must all
            // be read before the pronounces loop reassigns it.
            var jsonTemp: JSONObject
            for (resultID in 0 until resultForBase64.length()) {
                val jsonResult = resultForBase64.getJSONObject(resultID)

                val oneResult = Result()
                val oneResultData = jsonResult.getJSONArray("data")
                for (oneResultDataID in 0 until oneResultData.length()) {
                    jsonTemp = oneResultData.getJSONObject(oneResultDataID)

                    val oneData = Result.Data()
                    oneData.id = jsonTemp.getInt("id")
                    oneData.source = jsonTemp.getString("source")
                    oneData.source1 = jsonTemp.getString("source1")
                    oneData.attribution = decodeFromBase64(jsonTemp.getString("attribution"))
                    oneData.sTones = decodeFromBase64(jsonTemp.getString("sTones"))
                    oneData.tRStr = jsonTemp.getString("tRStr")
                    oneData.tPron1 = jsonTemp.getString("tPron1")
                    oneData.tPron2 = jsonTemp.getString("tPron2")
                    oneData.tPron3 = jsonTemp.getString("tPron3")
                    oneData.tPron4 = jsonTemp.getString("tPron4")
                    oneData.tTones = jsonTemp.getString("tTones")
                    oneData.tWR1 = decodeFromBase64(jsonTemp.getString("tWR1"))
                    oneData.tWR2 = decodeFromBase64(jsonTemp.getString("tWR2"))
                    oneData.tWR3 = decodeFromBase64(jsonTemp.getString("tWR3"))
                    oneData.tWR4 = decodeFromBase64(jsonTemp.getString("tWR4"))

                    // This comes after every scalar Data field because the loop below points
                    // jsonTemp at each pronounce object.
                    val oneDataPronounces = jsonTemp.getJSONArray("pronounces")
                    for (oneDataPronouncesID in 0 until oneDataPronounces.length()) {
                        jsonTemp = oneDataPronounces.getJSONObject(oneDataPronouncesID)
                        val oneDataPronounce = Result.Data.Pronounces()
                        oneDataPronounce.id = jsonTemp.getInt("id")
                        oneDataPronounce.source = jsonTemp.getString("source")
                        oneDataPronounce.source1 = jsonTemp.getString("source1")

                        // Reads indices 1 through 4, so each Pronounces gets exactly eight ipa
                        // entries; a missing sPronN or attrN key throws JSONException.
                        for (i in 1..4) {
                            oneDataPronounce.ipa["sPron$i"] = jsonTemp.getString("sPron$i")
                            oneDataPronounce.ipa["attr$i"] =
                                decodeFromBase64(jsonTemp.getString("attr$i"))
                        }
                        oneData.pronounces.add(oneDataPronounce)
                    }
                    oneResult.data.add(oneData)
                }

                val oneResultMetaTable = jsonResult.getJSONArray("metaTable")
                for (metaTableID in 0 until oneResultMetaTable.length()) {
                    jsonTemp = oneResultMetaTable.getJSONObject(metaTableID)

                    val oneMetaTable = Result.MetaTable()
                    oneMetaTable.id = jsonTemp.getInt("id")
                    oneMetaTable.tableName = jsonTemp.getString("tableName")
                    oneMetaTable.type = jsonTemp.getString("type")
                    oneMetaTable.name = jsonTemp.getString("name")
                    oneMetaTable.col = jsonTemp.getString("col")
                    oneMetaTable.copyRight = jsonTemp.getString("copyRight")
                    oneMetaTable.seperatorSymbol = jsonTemp.getString("seperatorSymbol")
                    oneMetaTable.exportable = jsonTemp.getInt("exportable")
                    oneMetaTable.tableOrder = jsonTemp.getInt("tableOrder")
                    oneMetaTable.tableIsFTS = jsonTemp.getInt("tableIsFTS")
                    oneResult.metaTable.add(oneMetaTable)
                }
                oneResult.tableOrder = jsonResult.getInt("tableOrder")
                // A Result is added only once its data, metaTable and tableOrder have all parsed,
                // so an error partway through leaves out that whole Result, not a half-filled one.
                result.add(oneResult)
            }
            // These are read after the result array. If parsing fails earlier, word, fromLang and
            // toLang stay empty strings, while result keeps the entries finished so far.
            word = jsonRoot.getString("word")
            fromLang = jsonRoot.getString("fromLang")
            toLang = jsonRoot.getString("toLang")
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Gives one TargetData per Result, in order. When a Result has several data, pronounces or
     * metaTable entries, each pass overwrites the same fields, so the last entry of each list
     * wins. A Result with no data gives a TargetData left at its defaults.
     */
    fun transferFormat(activity: MainActivity): ArrayList<SubtitleController.SqlDataContent.TargetData> {

        val mainPage = WWatchFragmentController.getMainPage(activity)
        // This is null when the main page or its language controller is missing, or when no option
        // matches fromLang; langPosition then stays 0.
        val fromLangOption =
            mainPage?.chooseLangOptionController?.getLanguageOptionByMainCode(fromLang)
        val targetDatas = arrayListOf<SubtitleController.SqlDataContent.TargetData>()
        for (oneResult in this.result) {
            val oneTarget = SubtitleController.SqlDataContent.TargetData()
            for (oneData in oneResult.data) {
                oneTarget.source = oneTarget.getSourceWithNoUseCompoundNouns(oneData.source)
                oneTarget.sourceOther = oneTarget.getSourceWithNoUseCompoundNouns(oneData.source1)
                oneTarget.sTones = oneData.sTones
                oneTarget.trans.attribution = oneData.attribution
                // Only the exact code zh_CN selects tWR2; any other toLang, the empty string
                // included, uses tWR1.
                oneTarget.trans.content =
                    if (toLang == "zh_CN") {
                        oneData.tWR2
                    } else {
                        oneData.tWR1
                    }
                var langPosition = 0
                if (fromLangOption != null) {
                    langPosition = fromLangOption.getRealTarPos()
                }
                // IPA keys are numbered from 1
                for (pronounce in oneData.pronounces) {
                    // For example, getRealTarPos returning 2 selects attr3 and sPron3. A position
                    // that gives a key outside 1 to 4 finds nothing in the map and assigns null.
                    oneTarget.ipa.attribution = pronounce.ipa["attr${langPosition + 1}"]
                    oneTarget.ipa.content = pronounce.ipa["sPron${langPosition + 1}"]
                }

                oneTarget.reflectLearningLang = fromLang
                oneTarget.reflectKnownLang = toLang
            }

            for (oneTable in oneResult.metaTable) {
                // Only the last table's name remains on the TargetData; with an empty metaTable,
                // name keeps its default.
                oneTarget.name = oneTable.name
            }
            targetDatas.add(oneTarget)
        }
        return targetDatas
    }
}
