/*
 * Parses a JSON array of flash-card categories and splits them into two groups by their optional
 * "key_name". Each category swallows its own JSONException. The outer array parse is outside any
 * try, so malformed input throws to the caller.
 */
package com.weltalin.wwatch.packets

import com.weltalin.wwatch.service.LogController
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.properties.Delegates.notNull

class PacketFlashCardCategories(jsonString: String) {

    class PacketFlashCardCategory(jsonObject: JSONObject) {
        var id by notNull<Int>()
            private set
        lateinit var title: String
            private set
        var keyName: String? = null
            private set

        init {
            try {
                id = jsonObject.getInt("id")
                title = jsonObject.getString("title")
                if (!jsonObject.isNull("key_name")) {
                    keyName = jsonObject.getString("key_name")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Prefers the title and falls back to keyName. For example, title "" with keyName "abc"
         * gives "abc", and both empty gives "".
         */
        val existsName:String get() {
            val keyName = keyName
            return if (title.isNotEmpty()){
                title
            } else if (keyName != null && keyName.isNotEmpty()){
                keyName
            } else {
                ""
            }
        }
    }

    val categories = arrayListOf<PacketFlashCardCategory>()

    /**
     * wordCards and videoCards split categories on the same test, so each category lands in
     * exactly one of them; each read builds a new filtered list.
     */
    val wordCards get() = categories.filter { it.keyName == null || it.keyName!!.isEmpty() } as ArrayList<PacketFlashCardCategory>
    val videoCards get() = categories.filter { it.keyName != null && it.keyName!!.isNotEmpty() } as ArrayList<PacketFlashCardCategory>

    init {
        LogController.printLog("PacketFlashCardCategories jsonString = $jsonString")
        // Not wrapped in try, so invalid JSON or a non-object element throws JSONException to the
        // caller.
        val jsonArray = JSONArray(jsonString)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            categories.add(PacketFlashCardCategory(jsonObject))
        }
    }
}
