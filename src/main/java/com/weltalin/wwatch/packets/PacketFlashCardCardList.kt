/*
 * Parses a flash-card list from a JSON string into a three-level tree: the top-level fields, one
 * Item per entry of "items", and one Description per entry of an item's "descriptions". Each
 * constructor reads its keys in order inside one try block. A missing or mistyped key stops that
 * level, the exception is only printed, and properties not yet reached stay unassigned and throw
 * when read. Optional keys are read only when present and non-null, and stay null otherwise. The
 * "category" object is parsed by PacketFlashCardCategories.PacketFlashCardCategory.
 */
package com.weltalin.wwatch.packets

import org.json.JSONException
import org.json.JSONObject
import kotlin.properties.Delegates.notNull

class PacketFlashCardCardList(jsonString: String) {

    /**
     * Parses one card; it catches its own JSONException, so a broken card is still added to the
     * outer items list and parsing of the next card goes on.
     */
    class Item(jsonObject: JSONObject) {
        class Description(jsonObject: JSONObject) {
            var id by notNull<Int>()
                private set
            lateinit var title: String
                private set
            var title2: String? = null
                private set
            lateinit var languageCode: String
                private set
            lateinit var awsImageUrl: String
                private set

            init {
                try {
                    id = jsonObject.getInt("id")
                    title = jsonObject.getString("title")
                    // isNull is true both for an absent key and for an explicit JSON null, so
                    // either case leaves title2 null without throwing.
                    if (!jsonObject.isNull("title2")) {
                        title2 = jsonObject.getString("title2")
                    }
                    languageCode = jsonObject.getString("language_code")
                    awsImageUrl = jsonObject.getString("aws_image_url")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        var id by notNull<Int>()
            private set
        lateinit var title: String
            private set
        var title2: String? = null
            private set
        /**
         * Holds the raw integer from "is_two_lines"; no conversion to a Boolean is done here.
         */
        var isTwoLines by notNull<Int>()
            private set
        var audioAwsUrl: String? = null
            private set
        lateinit var backgroundImageUrl: String
            private set
        lateinit var publishDate: String
            private set
        /**
         * Filled in JSON order; if one entry throws in getJSONObject, the entries before it remain
         * and the rest are skipped.
         */
        val descriptions = arrayListOf<Description>()

        init {
            try {
                id = jsonObject.getInt("id")
                title = jsonObject.getString("title")
                if (!jsonObject.isNull("title2")) {
                    title2 = jsonObject.getString("title2")
                }
                isTwoLines = jsonObject.getInt("is_two_lines")
                if (!jsonObject.isNull("audio_aws_url")) {
                    audioAwsUrl = jsonObject.getString("audio_aws_url")
                }
                backgroundImageUrl = jsonObject.getString("background_image_url")
                publishDate = jsonObject.getString("publish_date")

                // The local array shadows the property, which is why the loop writes through
                // this.descriptions.
                val descriptions = jsonObject.getJSONArray("descriptions")
                for (i in 0 until descriptions.length()) {
                    val jsonWordCards = descriptions.getJSONObject(i)
                    this.descriptions.add(Description(jsonWordCards))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

    }

    var id by notNull<Int>()
        private set

    val items = arrayListOf<Item>()
    var video: String? = null
    lateinit var language: String
        private set
    lateinit var category: PacketFlashCardCategories.PacketFlashCardCategory
        private set
    lateinit var publishDate: String
        private set

    init {
        try {
            val jsonObject = JSONObject(jsonString)
            id = jsonObject.getInt("id")
            if (!jsonObject.isNull("video")) {
                video = jsonObject.getString("video")
            }
            language = jsonObject.getString("language")
            // The category parses itself and swallows its own errors, so a bad category object
            // does not stop this constructor.
            category = PacketFlashCardCategories.PacketFlashCardCategory(jsonObject.getJSONObject("category"))
            val items = jsonObject.getJSONArray("items")
            for (i in 0 until items.length()) {
                val jsonWordCards = items.getJSONObject(i)
                this.items.add(Item(jsonWordCards))
            }
            // Read after the items loop, so a failure while reading "items" leaves publishDate
            // unassigned.
            publishDate = jsonObject.getString("publish_date")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
