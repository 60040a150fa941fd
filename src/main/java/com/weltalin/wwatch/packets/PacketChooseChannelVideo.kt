/*
 * Parses a JSON page of channel and video assets into typed objects. It keeps them across pages so
 * a list can load more as it scrolls. setData appends the assets from one response and records the
 * paging counters. It then regroups every accumulated channel by region code, using a region list
 * chosen by the learning language. getShouldLoadMorePos and checkIfGetAllData read those counters
 * to decide when to fetch the next page. resetData must be called before starting a fresh
 * sequence. The nested Assets types turn each JSON object into fields and pick titles,
 * descriptions and dates for display.
 */
package com.weltalin.wwatch.packets

import android.content.Context
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PacketChooseChannelVideo {
    /**
     * Grows across setData calls because each response is appended; only resetData empties it.
     */
    val assets = ArrayList<Assets>()
    /**
     * Null until the first setData; afterwards it points at one of the shared companion lists
     * itself, not a copy, or at a new empty list for other languages.
     */
    var listRegionCode: ArrayList<String>? = null
        private set

    /**
     * Highest page number applied so far; starts at 0 and becomes DefaultPageNumber (-1) after
     * resetData.
     */
    private var nowPage = 0
    private var resultsPerPage = 0
    private var totalResults = 0
    /**
     * Rebuilt on every setData from all accumulated channels, so it always reflects every page
     * loaded so far.
     */
    private val mapRegionCodeChannel = HashMap<String, ArrayList<AssetsChannel>>()

    fun getShouldLoadMorePos(): Int {
        // Position halfway into the page after the current one; e.g. nowPage 2 and resultsPerPage
        // 20 give 2*20 + 20/2 = 50.
        return nowPage * resultsPerPage + resultsPerPage / 2
    }

    /**
     * Returns false only when the response has an empty assets array; in that case neither paging
     * nor the region map is touched.
     */
    fun setData(learningLanguage: String, parseStr: String): Boolean {
        try {
            LogController.printLog("parseStr = $parseStr")
            val jsonObject = JSONObject(parseStr)
            val jsonArray = jsonObject.getJSONArray("assets")
            val nToTalAmount = jsonArray.length()

            if (nToTalAmount == 0) {
                return false
            }

            for (n in 0 until nToTalAmount) {
                val tarJSONObject = jsonArray.getJSONObject(n)
                val assetType = tarJSONObject.getString("assetType")
                // Asset types other than the six listed are silently skipped, so assets.size can
                // be smaller than the server's count for the page.
                try {
                    when (assetType) {
                        "Channel", "CustomizedPlaylist", "MusicPlaylist", "TeacherChannel" -> assets.add(
                            AssetsChannel(tarJSONObject)
                        )
                        "Video", "MusicVideo" -> assets.add(
                            AssetsVideo(tarJSONObject)
                        )
                    }
                } catch (e: OutOfMemoryError) {
                    // skip assets that cannot be built
                }
            }

            val nCompletePage = jsonObject.getInt("page")
            // After resetData (nowPage == -1), only a response with page 0 may set the counters;
            // any later page always updates them. For example, after reset a reply with page 3
            // leaves nowPage at -1, while a reply with page 0 sets it to 0.
            if (DefaultPageNumber != nowPage || 0 == nCompletePage) {
                // nowPage only moves forward, so an older page arriving late does not rewind it.
                if (nowPage < nCompletePage) nowPage = nCompletePage
                resultsPerPage = jsonObject.getInt("resultsPerPage")
                totalResults = jsonObject.getInt("totalResults")
            }
        } catch (e: JSONException) {
            // A malformed response is only logged: assets parsed before the error stay in the
            // list, and the method still maps regions and returns true.
            e.printStackTrace()
        }

        // Chinese variants share one list; an unlisted learning language yields an empty list, so
        // getAssetsWithRegionCode has no valid positions.
        listRegionCode = when (learningLanguage) {
            "en" -> RegionCodeEnglish
            "es" -> RegionCodeSpanish
            "de" -> RegionCodeGerman
            "zh", "zh_CN", "zh_TW" -> RegionCodeMandarin
            else -> ArrayList()
        }

        // Clearing first prevents channels from earlier calls from being added twice, because the
        // loop walks the whole accumulated list.
        mapRegionCodeChannel.clear()
        for (assets in assets) {
            if (assets is AssetsChannel) {
                if (!(mapRegionCodeChannel.containsKey(assets.regionCode)))
                    mapRegionCodeChannel[assets.regionCode] = ArrayList()
                mapRegionCodeChannel[assets.regionCode]?.add(assets)
            }
        }
        return true
    }

    fun getAssetsWithRegionCode(position: Int): ArrayList<AssetsChannel>? {
        // position must be within listRegionCode, or get throws. Before the first setData, the ""
        // key is used and matches channels whose regionCode was missing. The result is null when
        // no channel has that region.
        val regionCode = listRegionCode?.get(position) ?: ""
        return mapRegionCodeChannel[regionCode]
    }

    /**
     * The region map and listRegionCode are not cleared here; they keep the old values until the
     * next setData rebuilds them.
     */
    fun resetData() {
        nowPage = DefaultPageNumber
        assets.clear()
        resultsPerPage = 0
        totalResults = 0
    }

    /**
     * True whenever totalResults is 0, which includes the state right after resetData.
     */
    fun checkIfGetAllData() = assets.size >= totalResults

    fun getNowPage() = nowPage

    /**
     * Base for both asset kinds; fields keep their empty defaults when the JSON lacks them.
     */
    open class Assets {
        /**
         * Raw JSON of the whole asset, kept even when parsing fails.
         */
        var selfJson = ""
        var assetType = ""
        private var assistiveLanguage = ""
        var language = ""
            private set
        var category = ""
            private set
        var childCategory = ""
            private set
        var id = ""
        private val media = ArrayList<Media>()
        var datePublished = ""
            private set
        var localizedData = ArrayList<LocalizedData>()
        private var isPublic = false

        private inner class Media {
            var type = ""
            var resourcePath = ""
        }

        constructor()
        /**
         * assetType and id are required (getString), and so are type/resourcePath in media and
         * language in localizedData. A missing one throws, is logged, and leaves every later field
         * at its default.
         */
        constructor(tarJSONObject: JSONObject) {
            selfJson = tarJSONObject.toString()
            try {
                assetType = tarJSONObject.getString("assetType")
                assistiveLanguage = tarJSONObject.optString("assistiveLanguage")
                language = tarJSONObject.optString("language")
                category = tarJSONObject.optString("category")
                childCategory = tarJSONObject.optString("childCategory")
                id = tarJSONObject.getString("id")
                isPublic = tarJSONObject.optBoolean("isPublic")

                tarJSONObject.optJSONArray("media")?.let {
                    for (a in 0 until it.length()) {
                        val itemMedia = it.getJSONObject(a)
                        val nowMedia = Media()
                        nowMedia.type = itemMedia.getString("type")
                        nowMedia.resourcePath = itemMedia.getString("resourcePath")
                        media.add(nowMedia)
                    }
                }

                datePublished = tarJSONObject.optString("datePublished")

                tarJSONObject.optJSONArray("localizedData")?.let {
                    for (a in 0 until it.length()) {
                        val itemLocalizeData = it.getJSONObject(a)
                        val localizedData = LocalizedData()
                        localizedData.language = itemLocalizeData.getString("language")
                        localizedData.title = itemLocalizeData.optString("title")
                        localizedData.description = itemLocalizeData.optString("description")
                        this.localizedData.add(localizedData)
                    }
                }
            } catch (e: JSONException) {
                LogController.printLog("json wrong = $selfJson")
                e.printStackTrace()
            }
        }

        /**
         * Returns the path of the first media entry typed "thumbnail", or "" if none.
         */
        fun getThumbnail(): String {
            for (x in media) {
                if (x.type == "thumbnail") {
                    return x.resourcePath
                }
            }
            return ""
        }

        /**
         * Unlike getThumbnail, takes the first media entry whatever its type.
         */
        fun getBanner(): String {
            return media.firstOrNull()?.resourcePath ?: ""
        }

        /**
         * Fallback order: exact language match, then "en", then the first entry; null only when
         * the list is empty.
         */
        fun getLocalizedData(languageSystem: String): LocalizedData? {

            if (localizedData.isEmpty()) {
                return null
            }

            for (data in localizedData) {
                if (languageSystem == data.language) {
                    return data
                }
            }

            for (data in localizedData) {
                if ("en" == data.language) {
                    return data
                }
            }

            return localizedData[0]
        }

        /**
         * Same as getLocalizedData but starts from the "en" step.
         */
        fun getDefaultLocalizedData(): LocalizedData? {

            if (localizedData.isEmpty()) {
                return null
            }

            for (data in localizedData) {
                if ("en" == data.language) {
                    return data
                }
            }

            return localizedData[0]
        }

        /**
         * Tries the asset's own language, then the user's known language, then "yt", and returns
         * "" when none match or context is null.
         */
        fun getLocalizedDataTitleLearning(context: Context?): String {
            if (context == null) {
                return ""
            }
            for (data in localizedData) {
                if (language == data.language) {
                    return CommonMethods.replaceSqlRejection(data.title)
                }
            }

            val languageSystem = getExpectKnownLanguage(context)
            for (data in localizedData) {
                if (languageSystem == data.language) {
                    return CommonMethods.replaceSqlRejection(data.title)
                }
            }

            for (data in localizedData) {
                if ("yt" == data.language) {
                    return CommonMethods.replaceSqlRejection(data.title)
                }
            }

            return ""
        }

        /**
         * Only the exact known-language entry is used; there is no fallback.
         */
        private fun getLocalizedDataTitleKnown(context: Context?): String {
            if (context == null) {
                return ""
            }
            val languageSystem = getExpectKnownLanguage(context)
            for (data in localizedData) {
                if (languageSystem == data.language) {
                    return CommonMethods.replaceSqlRejection(data.title)
                }
            }

            return ""
        }

        /**
         * Known title comes first: known "A" and learning "B" give "A B". When both are equal or
         * learning is empty, only known is returned, and when only known is empty, learning is
         * returned.
         */
        fun getLocalizedDataTitleCombine(context: Context?): String {
            val known = getLocalizedDataTitleKnown(context)
            val learning = getLocalizedDataTitleLearning(context)

            val combine = if (known == learning || learning.isEmpty()) {
                known
            } else {
                if (known.isEmpty()) {
                    learning
                } else {
                    "$known $learning"
                }
            }


            return combine
        }

        /**
         * Joins the descriptions of the user's known language and the asset's language with
         * spaces, known first. If that is empty, it uses "yt". It returns null for a null context,
         * no localized data, or an empty result.
         */
        fun getExpectLocalizedDataDescription(context: Context?): String? {
            if (context == null) {
                return null
            }
            if (localizedData.isEmpty()) {
                return null
            }

            val languageSystem = getExpectKnownLanguage(context)
            var combine = ""
            // The list is deduplicated so the same description is not appended twice when both
            // languages agree.
            val allowLanguage = if (languageSystem == language) {
                arrayListOf(languageSystem)
            } else {
                arrayListOf(languageSystem, language)
            }

            for (x in allowLanguage) {
                for (data in localizedData) {
                    if (x == data.language) {
                        // Every matching entry is appended, not just the first, and empty
                        // descriptions add no leading space.
                        combine += if (combine.isEmpty()) {
                            data.description
                        } else {
                            " ${data.description}"
                        }
                    }
                }
            }
            if (combine.isEmpty()) {
                // No break, so when several "yt" entries exist the last one wins.
                for (data in localizedData) {
                    if ("yt" == data.language) {
                        combine = data.description
                    }
                }
            }

            return if (combine.isEmpty()) null else CommonMethods.replaceSqlRejection(combine)
        }

        /**
         * Reads the user's saved known language and maps it onto the codes used in localizedData.
         */
        private fun getExpectKnownLanguage(context: Context): String {
            var languageSystem =
                LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangKnownLanguage)
            if (LanguageCode.checkIsChinese(languageSystem)) {
                // A Chinese variant missing from this asset's data falls back to plain "zh".
                if (!checkIfHaveLanguage(languageSystem)) {
                    languageSystem = "zh"
                }
            } else {
                // These languages are served through the "yt" entries instead of their own codes.
                when (languageSystem) {
                    "es", "fr", "vi" -> languageSystem = "yt"
                }
            }
            return languageSystem
        }

        private fun checkIfHaveLanguage(language: String): Boolean {
            for (x in localizedData) {
                if (language == x.language) {
                    return true
                }
            }
            return false
        }

        inner class LocalizedData {
            var language = ""
            var title = ""
            var description = ""
        }
    }

    /**
     * Its init runs after the Assets constructor, so assetType and the other base fields are
     * already set here.
     */
    class AssetsVideo(tarJSONObject: JSONObject) : Assets(tarJSONObject) {

        val subtitles = ArrayList<Subtitles>()
        private val wordCardSetIds = ArrayList<Int>()
        private val playlists = ArrayList<AssetsChannel>()
        var channels = ArrayList<AssetsChannel>()
        private var duration = 0

        inner class Subtitles {
            var language = ""
            var languageCode = ""
            var resourcePath = ""
        }

        init {
            // A JSON error part way through leaves the remaining lists and duration at their
            // defaults.
            try {
                tarJSONObject.optJSONArray("subtitles")?.let {
                    for (a in 0 until it.length()) {
                        val itemMedia = it.getJSONObject(a)
                        val nowSubtitles = Subtitles()
                        nowSubtitles.language = itemMedia.optString("language")
                        nowSubtitles.languageCode = itemMedia.optString("languageCode")
                        nowSubtitles.resourcePath = itemMedia.optString("resourcePath")
                        subtitles.add(nowSubtitles)
                    }
                }
                tarJSONObject.optJSONArray("wordCardSetIds")?.let {
                    for (a in 0 until it.length()) {
                        wordCardSetIds.add(it.optInt(a))
                    }
                }
                // Nested playlists and channels are parsed with the full AssetsChannel
                // constructor, including their own regionCode.
                tarJSONObject.optJSONArray("playlists")?.let {
                    for (a in 0 until it.length()) {
                        val tarJSONObject = it.getJSONObject(a)
                        playlists.add(AssetsChannel(tarJSONObject))
                    }
                }
                tarJSONObject.optJSONArray("channels")?.let {
                    for (a in 0 until it.length()) {
                        val tarJSONObject = it.getJSONObject(a)
                        val channel = AssetsChannel(tarJSONObject)
                        channels.add(channel)
                    }
                }

                duration = tarJSONObject.optInt("duration")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * A "Video" links to its channels and a "MusicVideo" to its playlists; any other type gets
         * null.
         */
        fun getAssetsChannel(): ArrayList<AssetsChannel>? {
            return when (assetType) {
                "Video" -> {
                    channels
                }
                "MusicVideo" -> {
                    playlists
                }
                else -> null
            }
        }

        /**
         * True only when every video-specific field is empty and duration is 0.
         */
        fun checkIfNotCorrectFormat(): Boolean {
            return subtitles.isEmpty()
                    && channels.isEmpty()
                    && playlists.isEmpty()
                    && wordCardSetIds.isEmpty()
                    && duration == 0
        }

        /**
         * datePublished must be empty or match the pattern with a numeric zone such as +0800;
         * otherwise parse throws here. An empty value yields "".
         */
        fun getDate(): String {

            val now = Date()
            val smd =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            var dateText = ""
            if ("" != datePublished) {
                val datePublished = smd.parse(datePublished)
                dateText = getDateText(now, datePublished)
            }
            return dateText
        }

        /*-------------------Utilities-------------------*/
        private fun getDateText(nowDate: Date, publishedDate: Date?): String {
            if (publishedDate == null) {
                return ""
            }
            var dateText: String

            //由說過的時間與現在時間相減，取得時間差
            val diffDate = nowDate.time - publishedDate.time

            //將時間差轉換為天數
            val diffDays = diffDate / (1000 * 60 * 60 * 24) //豪秒 * 秒 * 分 * 時 = 1天

            // Buckets: 0 → Today, 1 → Yesterday, 2–6 days, 7–29 weeks, 30–364 months. Anything
            // else, including negative values, falls through to years.
            if (diffDays == 0L) {
                dateText = "Today"
            }
            else if (diffDays == 1L) {
                dateText = "Yesterday"
            }
            else if (diffDays in 2L..6L) {
                dateText = diffDays.toString() + " days ago"
            }
            else if (diffDays in 7L..29L) {
                // e.g. 13 days gives 1 → "1 week ago" and 29 days gives "4 weeks ago".
                val diffWeeks = diffDays / 7
                dateText = diffWeeks.toString() + if (1L == diffWeeks)" week ago" else " weeks ago"
            }
            else if (diffDays in 30L..364L) {
                // Months are counted as 30 days, so 45 days is "1 month ago" and 364 days is "12
                // months ago".
                val diffMonths = diffDays / 30
                dateText = diffMonths.toString() + if (1L == diffMonths) " month ago" else " months ago"
            }
            else {
                // e.g. 400 days gives 1.0958, formatted "1.1"; it is below 1.1F, so the result is
                // "1.1 year ago". The format follows the default locale's decimal separator.
                val diffYears = diffDays / 365.0f
                dateText = String.format("%.1f", diffYears)
                dateText += if (1.1F > diffYears)" year ago" else " years ago"
            }
            return dateText
        }

        fun checkIsWordCardSetIdsNotEmpty(): Boolean {
            return wordCardSetIds.isNotEmpty()
        }

        /**
         * Returns -1 when there are no ids.
         */
        fun getFirstIdFromWordCardSetIds(): Int {
            return when {
                checkIsWordCardSetIdsNotEmpty() -> {
                    wordCardSetIds.first()
                }
                else -> -1
            }
        }

        /**
         * Seconds to "[h:]mm:ss"; e.g. 3725 gives "1:02:05" and 65 gives "01:05", with hours shown
         * only when nonzero.
         */
        fun getDuration(): String {

            val seconds = duration % 60
            val minutes = duration / 60 % 60
            val hours = duration / 3600
            val hoursStr = if (hours > 0) "$hours:" else ""
            val minutesStr = String.format("%02d", minutes)
            val secondsStr = String.format("%02d", seconds)
            return "$hoursStr$minutesStr:$secondsStr"
        }


    }

    class AssetsChannel(tarJSONObject: JSONObject) : Assets(tarJSONObject) {
        var regionCode = ""
        var videoCount = 0
            private set

        /**
         * regionCode is read first, so if it is missing videoCount is not read either; both keep
         * "" and 0, and the error is ignored.
         */
        init {
            try {
                regionCode = tarJSONObject.getString("regionCode")
                videoCount = tarJSONObject.getInt("videoCount")
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Region codes listed per learning language; their order defines the positions used by
     * getAssetsWithRegionCode. "US" appears under both English and Spanish.
     */
    companion object {
        private val RegionCodeEnglish = arrayListOf("US", "GB", "CA", "AU", "IN", "NZ", "IE")
        private val RegionCodeSpanish = arrayListOf("ES", "US", "MX", "AR", "CO", "PE", "CL", "NI")
        private val RegionCodeGerman = arrayListOf("DE", "AT", "CH")
        private val RegionCodeMandarin = arrayListOf("TW", "CN", "HK")

        /**
         * Marks a reset state; setData treats it specially so that only page 0 restarts paging.
         */
        private const val DefaultPageNumber = -1
    }
}
