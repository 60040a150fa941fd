/*
 * Parses a flash-card set, delivered as a JSON string, into a tree of plain objects whose
 * properties are mostly read-only from outside. A caller constructs PacketFlashCardSet and then
 * calls init. init reads the top-level keys and passes each nested JSON object or array to the
 * constructor of the matching nested class (Video, Category, ItemsVideo or ItemsCards), and each
 * of those builds its own children. The type_name value decides whether the items array is read as
 * video lines or as cards. Every parser catches JSONException and only prints it, so a missing or
 * mistyped key leaves that property and all later ones unset instead of raising an error.
 */
package com.weltalin.wwatch.packets

import kotlin.properties.Delegates
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PacketFlashCardSet {

    /**
     * Properties backed by Delegates.notNull throw IllegalStateException if read before init
     * assigns them, and lateinit ones throw UninitializedPropertyAccessException; either happens
     * when init stops early on a JSONException.
     */
    var id by Delegates.notNull<Int>()
        private set
    lateinit var title: String
        private set
    var type_id by Delegates.notNull<Int>()
        private set
    lateinit var type_name: String
        private set
    /**
     * Set only when type_name equals TypeNameVideo; for card sets it stays null.
     */
    var video: Video? = null
    lateinit var category: Category
    /**
     * Only one of these two lists is filled, chosen by type_name. Both are val, so init clears and
     * refills them in place.
     */
    val itemsVideo = ArrayList<ItemsVideo>()
    val itemsCards = ArrayList<ItemsCards>()
    lateinit var language: String
        private set
    lateinit var assistive_language: String
        private set
    lateinit var publish_date: String
        private set
    /**
     * Holds the raw input of the last init call. It is assigned before parsing, so it is kept even
     * when parsing fails.
     */
    var jsonString: String = ""

    /**
     * Must be called after construction and before any lateinit or notNull property is read. Keys
     * are read in the order shown, and the first JSONException skips the rest. For example, a
     * missing "category" key leaves category, both item lists and publish_date untouched, while
     * id, title, the type fields and both languages are already set.
     */
    fun init(jsonString: String) {
        try {
            this.jsonString = jsonString
            val json = JSONObject(jsonString)
            id = json.getInt("id")
            title = json.getString("title")
            type_id = json.getInt("type_id")
            type_name = json.getString("type_name")

            // The "video" object is required only for video sets. For them, a missing key aborts
            // init here, before language is read.
            if (TypeNameVideo == type_name) {
                val jsonObject = json.getJSONObject("video")
                video = Video(jsonObject)
            }

            language = json.getString("language")
            assistive_language = json.getString("assistive_language")
            // category is required for every type. Category catches its own errors, so this field
            // is assigned even when the category's inner keys are incomplete.
            val jsonObject = json.getJSONObject("category")
            category = Category(jsonObject)

            // The items array is required for every type, including one that matches neither
            // constant; in that case it is read but neither list changes.
            val jsonArray = json.getJSONArray("items")
            val itemsVideo = itemsVideo
            val itemsCards = itemsCards
            // Clearing first keeps a second init call from appending to the previous items. Video
            // items are arrays, e.g. ["01:05","Hello","..."], while card items are objects. An
            // element of the wrong shape makes getJSONArray or getJSONObject throw, which ends
            // init with the list partly filled.
            if (type_name == TypeNameVideo) {
                itemsVideo.clear()
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    val jsonArray1 = jsonArray.getJSONArray(i)
                    // ItemsVideo catches its own errors, so a malformed line is still added, with
                    // default field values.
                    itemsVideo.add(ItemsVideo(jsonArray1))
                    i++
                }
            } else if (type_name == TypeNameCards) {
                itemsCards.clear()
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    val jsonObject1 = jsonArray.getJSONObject(i)
                    // ItemsCards also swallows errors in its own keys, so an incomplete card is
                    // still appended, and reading its unset properties throws later.
                    itemsCards.add(ItemsCards(jsonObject1))
                    i++
                }
            }
            // Read last, so any failure above leaves publish_date unset.
            publish_date = json.getString("publish_date")
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * The type_name values that init recognises; the comparison is exact and case-sensitive.
     */
    companion object {
        const val TypeNameVideo = "video"

        const val TypeNameCards = "cards"
    }

    /**
     * One card of a cards set. Fields are filled in constructor order, and a JSONException stops
     * at the failing key.
     */
    class ItemsCards  {
        var id by Delegates.notNull<Int>()
            private set
        lateinit var title: String
            private set
        lateinit var title2: String
            private set
        var is_two_lines: Int by Delegates.notNull()
            private set
        lateinit var template_type: String
            private set
        lateinit var audio_aws_url: String
            private set
        lateinit var background_image_url: String
            private set
        /**
         * Filled in JSON order; getDescriptionTitle searches it in that order.
         */
        val descriptions = ArrayList<Descriptions>()
        lateinit var publish_date: String
            private set
        lateinit var sample: String
            private set
        lateinit var explanation: String
            private set
        lateinit var json: String
            private set

        constructor(jsonObject: JSONObject) {
            try {
                // json keeps jsonObject.toString(), which is the card object re-serialized without
                // indentation.
                json = jsonObject.toString()
                id = jsonObject.getInt("id")
                title = jsonObject.getString("title")
                // Only title2 tolerates a JSON null, which becomes ""; the other card keys are
                // read with no such check.
                title2 = if (jsonObject.isNull("title2")) "" else jsonObject.getString("title2")
                template_type = jsonObject.getString("template_type")
                is_two_lines = jsonObject.getInt("is_two_lines")
                audio_aws_url = jsonObject.getString("audio_aws_url")
                background_image_url = jsonObject.getString("background_image_url")
                publish_date = jsonObject.getString("publish_date")
                val jsonArray = jsonObject.getJSONArray("descriptions")
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    val jsonObject1 = jsonArray.getJSONObject(i)
                    descriptions.add(Descriptions(jsonObject1))
                    i++
                }
                // sample and explanation are read after descriptions, so a descriptions element
                // that is not an object leaves both of them unset.
                sample = jsonObject.getString("sample")
                explanation = jsonObject.getString("explanation")
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }

        /**
         * Strips the fixed API host prefix from background_image_url, turning an absolute address
         * under that host into a relative path such as img/a.png. replace removes every
         * occurrence, and an address under any other host comes back unchanged.
         */
        val backgroundImageUrl: String
            get() = background_image_url.replace("https://api.flashcards.example/", "")

        /**
         * Linear search over descriptions in list order. Returns the title of the first entry
         * whose language_code equals knownLanguage exactly, or "" when nothing matches or the list
         * is empty.
         */
        fun getDescriptionTitle(knownLanguage: String): String {
            if (descriptions.size > 0) {
                for (props in descriptions) {
                    if (knownLanguage == props.language_code) {
                        return props.title
                    }
                }
            }
            return ""
        }

        /**
         * Per-language text for a card. id, is_two_lines and language_code are required. The other
         * strings fall back to "" when the key is missing or JSON null, because isNull is true in
         * both cases.
         */
        class Descriptions(jsonObject: JSONObject) {
            var id by Delegates.notNull<Int>()
                private set
            lateinit var title: String
                private set
            lateinit var title2: String
                private set
            var is_two_lines by Delegates.notNull<Int>()
                private set
            lateinit var language_code: String
                private set
            lateinit var aws_image_url: String
                private set
            lateinit var sample: String
                private set
            lateinit var explanation: String
                private set

            init {
                try {
                    id = jsonObject.getInt("id")
                    title = if (jsonObject.isNull("title")) "" else jsonObject.getString("title")
                    title2 = if (jsonObject.isNull("title2")) "" else jsonObject.getString("title2")
                    is_two_lines = jsonObject.getInt("is_two_lines")
                    language_code = jsonObject.getString("language_code")
                    val s = "aws_image_url"
                    aws_image_url = if (jsonObject.isNull(s)) {
                        ""
                    } else {
                        jsonObject.getString(s)
                    }
                    sample = if (jsonObject.isNull("sample")) "" else jsonObject.getString("sample")
                    explanation =
                        if (jsonObject.isNull("explanation")) "" else jsonObject.getString("explanation")
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * One timed line of a video set, read from a positional JSON array of strings rather than from
     * an object.
     */
    class ItemsVideo {

        var time: String = ""
        var title: String = ""
        var translation: String = ""
        lateinit var json: String
            private set

        /**
         * Copies the array into sl, then assigns time, title and translation from positions 0, 1
         * and 2. A short array stops at the first missing index: ["01:05","Hi"] sets time and
         * title and leaves translation as "". Extra elements are ignored.
         */
        constructor(jsonArray: JSONArray) {
            val sl = ArrayList<String>()
            try {
                json = jsonArray.toString()
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    sl.add(jsonArray.getString(i))
                    i++
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            // Kept in a separate try so that, after a JSONException while copying, the elements
            // copied so far are still assigned.
            try {
                time = sl[0]
                title = sl[1]
                translation = sl[2]
            } catch (ex: IndexOutOfBoundsException) {
                ex.printStackTrace()
            }
        }

        // "mm:ss" encoded as minutes * 100 + seconds
        val id: Long
            get() {
                // Uses the first digits:digits match anywhere in time. "01:05" gives 1 * 100 + 5 =
                // 105, and "1:02:03" gives 102. When time has no such match, such as the default
                // "", the !! throws NullPointerException on every read.
                val match = "(?<minute>\\d+):(?<second>\\d+)".toRegex().find(time)!!
                var result: Long = 0
                result += match.groups["minute"]?.value?.toLong() ?: 0
                result *= 100
                result += match.groups["second"]?.value?.toLong() ?: 0 // 秒の値
                return result
            }
    }

    /**
     * Metadata for the video behind a video set, built from the "video" object. Scalars are read
     * first, then the media, channels, localizedData, subtitles and wordCardSetIds arrays in that
     * order. A JSONException stops at the failing key and leaves the later lists empty.
     */
    class Video {

        lateinit var id: String
            private set
        lateinit var assetType: String
            private set
        lateinit var assistiveLanguage: String
            private set
        lateinit var language: String
            private set
        lateinit var category: String
            private set
        lateinit var childCategory: String
            private set
        lateinit var thumbnailUrl: String
            private set
        lateinit var datePublished: String
            private set
        lateinit var asrLanguageCode: String
            private set
        var difficulty by Delegates.notNull<Int>()
            private set
        var viewCount by Delegates.notNull<Int>()
            private set
        var duration by Delegates.notNull<Int>()
            private set
        val media = ArrayList<Media>()
        val channels = ArrayList<Channels>()
        val localizedData = ArrayList<LocalizedData>()
        val subtitles = ArrayList<Subtitles>()
        val wordCardSetIds = ArrayList<Int>()

        constructor(jsonObject: JSONObject) {
            try {
                id = jsonObject.getString("id")
                assetType = jsonObject.getString("assetType")
                assistiveLanguage = jsonObject.getString("assistiveLanguage")
                language = jsonObject.getString("language")
                category = jsonObject.getString("category")
                childCategory = jsonObject.getString("childCategory")
                difficulty = jsonObject.getInt("difficulty")
                thumbnailUrl = jsonObject.getString("thumbnailUrl")
                datePublished = jsonObject.getString("datePublished")
                viewCount = jsonObject.getInt("viewCount")
                duration = jsonObject.getInt("duration")
                asrLanguageCode = jsonObject.getString("asrLanguageCode")
                val jsonArray = jsonObject.getJSONArray("media")
                var i = 0
                // len is reused for every array below, while each loop has its own index variable.
                var len = jsonArray.length()
                while (i < len) {
                    val jsonObject1 = jsonArray.getJSONObject(i)
                    media.add(Media(jsonObject1))
                    i++
                }

                val jsonArray1 = jsonObject.getJSONArray("channels")
                var j = 0
                len = jsonArray1.length()
                while (j < len) {
                    val jsonObject1 = jsonArray1.getJSONObject(j)
                    channels.add(Channels(jsonObject1))
                    j++
                }

                var k = 0
                val jsonArray2 = jsonObject.getJSONArray("localizedData")
                len = jsonArray2.length()
                while (k < len) {
                    val jsonObject1 = jsonArray2.getJSONObject(k)
                    localizedData.add(LocalizedData(jsonObject1))
                    k++
                }

                var l = 0
                val jsonArray3 = jsonObject.getJSONArray("subtitles")
                len = jsonArray3.length()
                while (l < len) {
                    val jsonObject1 = jsonArray3.getJSONObject(l)
                    subtitles.add(Subtitles(jsonObject1))
                    l++
                }

                var m = 0
                val jsonArray4 = jsonObject.getJSONArray("wordCardSetIds")
                len = jsonArray4.length()
                while (m < len) {
                    // getInt accepts numbers and numeric strings; any other element ends parsing
                    // with the list partly filled.
                    wordCardSetIds.add(jsonArray4.getInt(m))
                    m++
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }

        /**
         * A channel listed in the video. Inside this class the names Media and LocalizedData
         * resolve to its own nested classes, not to the Video-level classes with the same fields.
         */
        class Channels {

            lateinit var id: String
                private set
            lateinit var assetType: String
                private set
            lateinit var assistiveLanguage: String
                private set
            lateinit var language: String
                private set
            lateinit var category: String
                private set
            lateinit var childCategory: String
                private set
            var isPublic by Delegates.notNull<Boolean>()
                private set
            lateinit var datePublished: String
                private set
            lateinit var regionCode: String
                private set
            var videoCount by Delegates.notNull<Int>()
                private set
            val media = ArrayList<Media>()
            val localizedData = ArrayList<LocalizedData>()

            constructor(jsonObject: JSONObject) {
                try {
                    id = jsonObject.getString("id")
                    assetType = jsonObject.getString("assetType")
                    assistiveLanguage = jsonObject.getString("assistiveLanguage")
                    language = jsonObject.getString("language")
                    category = jsonObject.getString("category")
                    childCategory = jsonObject.getString("childCategory")

                    var i = 0
                    var len = 0

                    // media is read before isPublic, datePublished, regionCode and videoCount, so
                    // a media element that is not an object leaves those four unset.
                    var jsonArray = jsonObject.getJSONArray("media")
                    len = jsonArray.length()
                    while (i < len) {
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        media.add(Media(jsonObject1))
                        i++
                    }

                    isPublic = jsonObject.getBoolean("isPublic")
                    datePublished = jsonObject.getString("datePublished")
                    regionCode = jsonObject.getString("regionCode")
                    videoCount = jsonObject.getInt("videoCount")

                    var j = 0
                    jsonArray = jsonObject.getJSONArray("localizedData")
                    len = jsonArray.length()
                    while (j < len) {
                        val jsonObject1 = jsonArray.getJSONObject(j)
                        localizedData.add(LocalizedData(jsonObject1))
                        j++
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }

            /**
             * Media entry of a channel; it has the same three required string keys as Video.Media.
             */
            class Media {

                lateinit var type: String
                    private set
                lateinit var id: String
                    private set
                lateinit var resourcePath: String
                    private set

                constructor(jsonObject: JSONObject) {
                    try {
                        type = jsonObject.getString("type")
                        id = jsonObject.getString("id")
                        resourcePath = jsonObject.getString("resourcePath")
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                }
            }

            /**
             * Localized text of a channel; it has the same shape as Video.LocalizedData, and every
             * key, including value_id, is read without a null check.
             */
            class LocalizedData {
                lateinit var language: String
                    private set
                lateinit var title: String
                    private set
                lateinit var description: String
                    private set
                var value_id: Int by Delegates.notNull()
                    private set
                lateinit var asset_id: String
                    private set

                constructor(jsonObject: JSONObject) {
                    try {
                        language = jsonObject.getString("language")
                        title = jsonObject.getString("title")
                        description = jsonObject.getString("description")
                        value_id = jsonObject.getInt("value_id")
                        asset_id = jsonObject.getString("asset_id")
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        /**
         * Localized title and description of the video. All five keys are read without null
         * checks, and value_id must be readable as an int.
         */
        class LocalizedData {
            lateinit var language: String
                private set
            lateinit var title: String
                private set
            lateinit var description: String
                private set
            var value_id: Int by Delegates.notNull()
                private set
            lateinit var asset_id: String
                private set

            constructor(jsonObject: JSONObject) {
                try {
                    language = jsonObject.getString("language")
                    title = jsonObject.getString("title")
                    description = jsonObject.getString("description")
                    value_id = jsonObject.getInt("value_id")
                    asset_id = jsonObject.getString("asset_id")
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
        }
        /**
         * Media entry of the video. type, id and resourcePath are read in that order, so a missing
         * key leaves it and the keys after it unset.
         */
        class Media {

            lateinit var type: String
                private set
            lateinit var id: String
                private set
            lateinit var resourcePath: String
                private set

            constructor(jsonObject: JSONObject) {
                try {
                    type = jsonObject.getString("type")
                    id = jsonObject.getString("id")
                    resourcePath = jsonObject.getString("resourcePath")
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
        }
        /**
         * Subtitle track of the video. All four keys are read without null checks, so a missing
         * one leaves it and every later field unset.
         */
        class Subtitles {
            lateinit var language: String
                private set
            lateinit var name: String
                private set
            lateinit var languageCode: String
                private set
            lateinit var resourcePath: String
                private set

            constructor(jsonObject: JSONObject) {
                try {
                    language = jsonObject.getString("language")
                    name = jsonObject.getString("name")
                    languageCode = jsonObject.getString("languageCode")
                    resourcePath = jsonObject.getString("resourcePath")
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
        }
    }


    /**
     * Category of the set, read from the top-level "category" object in init.
     */
    class Category {
        var id by Delegates.notNull<Int>()
            private set
        lateinit var title: String
            private set
        var key_name: String = ""
            private set
        lateinit var imageUrl: String
            private set

        constructor(jsonObject: JSONObject) {
            try {
                id = jsonObject.getInt("id")
                title = jsonObject.getString("title")
                // key_name is optional: a missing or JSON null value keeps the "" default.
                // imageUrl, read after it, has no such fallback.
                if (!jsonObject.isNull("key_name")) key_name = jsonObject.getString("key_name")
                imageUrl = jsonObject.getString("imageUrl")
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

}
