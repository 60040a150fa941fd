/*
 * Holds one page of flash-card sets parsed from a JSON object with "page", "wordCardSets" and
 * "resultsPerPage". The object is built empty, and init must run before page or resultsPerPage are
 * read, or they throw. The sets list is cleared on each call, so the object can be reused for the
 * next page. Each WordCardSet reads every key as required and catches its own errors.
 */
package com.weltalin.wwatch.packets

import org.json.JSONException
import org.json.JSONObject
import kotlin.properties.Delegates.notNull

class PacketFlashCardSetList {
    /**
     * Every key here is read as required, so one missing key leaves the fields after it
     * unassigned, and reading them throws.
     */
    class WordCardSet(jsonObject: JSONObject) {
        var id by notNull<Int>()
            private set
        lateinit var title: String
            private set
        lateinit var type_name: String
            private set
        lateinit var video: String
            private set
        lateinit var language: String
            private set
        lateinit var assistive_language: String
            private set
        lateinit var category:PacketFlashCardCategories.PacketFlashCardCategory
            private set
        lateinit var publish_date: String
            private set
        var hidden_status  by notNull<Int>()
            private set
        var quantity_of_cards by notNull<Int>()
            private set

        init {
            try {
                id = jsonObject.getInt("id")
                title = jsonObject.getString("title")
                type_name = jsonObject.getString("type_name")
                video = jsonObject.getString("video")
                language = jsonObject.getString("language")
                assistive_language = jsonObject.getString("assistive_language")
                category = PacketFlashCardCategories.PacketFlashCardCategory(jsonObject.getJSONObject("category"))
                publish_date = jsonObject.getString("publish_date")
                hidden_status = jsonObject.getInt("hidden_status")
                quantity_of_cards = jsonObject.getInt("quantity_of_cards")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    var page by notNull<Int>()
        private set
    val wordCardSets = arrayListOf<WordCardSet>()
    var resultsPerPage by notNull<Int>()
        private set

    /**
     * Can be called repeatedly; each successful call replaces the previous page's sets.
     */
    fun init(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)
            page = jsonObject.getInt("page")
            // Runs after "page" is read, so a missing "page" leaves the previous sets untouched,
            // while a failure later leaves a partly filled list.
            wordCardSets.clear()
            val wordCardSets = jsonObject.getJSONArray("wordCardSets")
            for (i in 0 until wordCardSets.length()) {
                val jsonWordCardSet = wordCardSets.getJSONObject(i)
                this.wordCardSets.add(WordCardSet(jsonWordCardSet))
            }
            // Read last, so any failure in the array leaves resultsPerPage at its earlier value,
            // or unassigned on the first call.
            resultsPerPage = jsonObject.getInt("resultsPerPage")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
