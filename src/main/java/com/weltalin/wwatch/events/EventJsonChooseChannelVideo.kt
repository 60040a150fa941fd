/*
 * Builds the server request path and query for listing channels or videos. Callers set the public
 * filter fields and add IDs through addAssetIds, then read requestWithSearchString. That property
 * joins the path that requestString picks from assetType with the query from searchString. The
 * path ends in "search" only when checkIsSearch finds a filter. requestStringTitle is a separate
 * request used only for the CustomVideoV type. checkIsTheSame compares two instances field by
 * field, so a caller can tell whether a request repeats an earlier one.
 */
package com.weltalin.wwatch.events

import com.weltalin.wwatch.globalSettings.LanguageCode
import java.io.File

class EventJsonChooseChannelVideo(var assetType: String,
                                  var language: String,
                                  var learningLanguage: String,
                                  val isTcShowSc: Boolean) {
    /**
     * Filter fields default to empty, and an empty value means unset, which leaves its parameter
     * out of the query.
     */
    var languageCode = ""
    var category = ""
    var childCategory = ""
    private var assetId = ""
    private val assetIds = ArrayList<String>()
    var owningAssetId = ""
    var q = ""
    var orderCriteria = ""
    private var sortDirection = ""
    var resultsPerPage = ""
    var regionCode = ""

    /**
     * Maps assetType to a path, and "Media" or an unknown type gives an empty prefix. With
     * File.separator as "/", a Channel with owningAssetId "abc" and category "Music" yields
     * "/channels/abc/search".
     */
    private val requestString: String
        get() {
            var szRequest = ""
            when (assetType) {
                "Channel" -> {
                    szRequest = File.separator + "channels"
                    if (owningAssetId.isNotEmpty()) {
                        szRequest += File.separator + owningAssetId
                    }
                }
                "Video" -> szRequest = File.separator + "videos"
                "MusicVideo" -> szRequest = File.separator + "videos" + File.separator + "musicVideos"
                "CustomizedPlaylist" -> {
                    szRequest = File.separator + "channels"
                    if (owningAssetId.isNotEmpty()) {
                        szRequest += File.separator + owningAssetId
                    }
                }
                "Media" -> {
                }


                "TeacherChannel" -> {
                    // Appends to the empty start, giving "/channels/<owningAssetId>" or
                    // "/channels/teachers".
                    szRequest += if (owningAssetId.isNotEmpty()) File.separator + "channels" + File.separator + owningAssetId
                    else File.separator + "channels" + File.separator + "teachers"
                }
                "CustomVideoV" -> szRequest = File.separator + "channels" + File.separator + owningAssetId
            }

            // The trailing separator is always added, so a Video request with no filters is
            // "/videos/".
            szRequest += File.separator
            if (checkIsSearch()) {
                szRequest += "search"
            }
            return szRequest
        }

    /**
     * Returns an empty string for every asset type other than CustomVideoV. For learningLanguage
     * "zh_TW" without isTcShowSc it adds subtitleLangs=zh_TW, and the language value comes from
     * LanguageCode.
     */
    val requestStringTitle: String
        get() {
            if ("CustomVideoV" == assetType) {
                val szChannelIds = owningAssetId
                val szLanguage = LanguageCode.getLangCodeWithCheckChinese(learningLanguage)
                val szIsTranslation = if ("zh_TW" == learningLanguage && !isTcShowSc) "&subtitleLangs=$learningLanguage" else ""

                return "/channels/search?assetIds=$szChannelIds&language=$szLanguage$szIsTranslation"
            }
            return ""
        }

    fun addAssetIds(assetId: String) {
        assetIds.add(assetId)
    }

    /**
     * Returns true when any filter would appear in the query. category and childCategory count
     * only when they are set and not exactly "All".
     */
    private fun checkIsSearch(): Boolean {
        //category, region, orderCriteria, sortDirection
        when {
            category.isNotEmpty() && "All" != category -> return true
            childCategory.isNotEmpty() && "All" != childCategory -> return true
            regionCode.isNotEmpty() -> return true
            q.isNotEmpty() -> return true
            orderCriteria.isNotEmpty() -> return true
            sortDirection.isNotEmpty() -> return true
            else -> return false
        }
    }

    val requestWithSearchString: String
        get() = requestString + searchString

    val searchString: String
        get() {
            // The query starts with "?language=", so it is never empty and each later parameter is
            // joined with "&".
            var szSearchString = "?language=$learningLanguage"
            // Sorting by subtitles also sends the user's own language as assistiveLanguage.
            if (SORT_TYPE_SUBTITLE == orderCriteria) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "assistiveLanguage=" + language
            }
            if (assetIds.isNotEmpty()) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "ids="

                // IDs are joined by commas in insertion order, so ["a","b"] gives "&ids=a,b".
                val nLen = assetIds.size
                for (i in 0 until nLen) {
                    if (i > 0) szSearchString += ","
                    szSearchString += assetIds[i]
                }
            }
            if (category.isNotEmpty() && "All" != category) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                // Only category, childCategory and q go through changeUrlWordToURL.
                szSearchString += "category=" + changeUrlWordToURL(category)
            }
            // Any childCategory starting with "All-" is left out of the query.
            if (childCategory.isNotEmpty() && childCategory.indexOf("All-") != 0) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "childCategory=" + changeUrlWordToURL(childCategory)
            }
            if (regionCode.isNotEmpty()) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "regionCodes=" + regionCode
            }
            if (q.isNotEmpty()) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "q=" + changeUrlWordToURL(q)
            }
            if (orderCriteria.isNotEmpty()) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "orderCriteria=" + orderCriteria
                var sortDirectionPrefix = ""
                // Duration sorting always sends ASC. View count, date and subtitles send
                // sortDirection only when it is set, and any other criterion sends no direction.
                when (orderCriteria) {

                    SORT_TYPE_DURATION -> sortDirectionPrefix = "&sortDirection=ASC"
                    SORT_TYPE_VIEW_COUNT,
                    SORT_TYPE_DATE,
                    SORT_TYPE_SUBTITLE -> if (sortDirection.isNotEmpty()) {
                        sortDirectionPrefix = "&sortDirection=$sortDirection"
                    }
                }
                szSearchString += sortDirectionPrefix
            }

            if (resultsPerPage.isNotEmpty()) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "resultsPerPage=$resultsPerPage"
            }
            // rm_dup=1 is appended on every request.
            szSearchString += if (0 == szSearchString.length) "?" else "&"
            szSearchString += "rm_dup=1"

            if ("zh_TW" == learningLanguage && !isTcShowSc) {
                szSearchString += if (0 == szSearchString.length) "?" else "&"
                szSearchString += "subtitleLangs=$learningLanguage"
            }
            // With learningLanguage "en", q "rock & roll" and resultsPerPage "20", the result is
            // "?language=en&q=rock%20%26%20roll&resultsPerPage=20&rm_dup=1".
            return szSearchString
        }

    // Escapes '&', ' ' and '+' for use in a query value
    private fun changeUrlWordToURL(szOrigin: String): String {
        return szOrigin.replace("&", "%26").replace(" ", "%20").replace("+", "%2B")
    }

    /**
     * Values for orderCriteria that searchString's sort direction rules recognise.
     */
    companion object {
        const val SORT_TYPE_VIEW_COUNT = "viewCount"
        const val SORT_TYPE_DATE = "datePublished"
        const val SORT_TYPE_DURATION = "duration"
        const val SORT_TYPE_SUBTITLE = "subtitles"
    }

    /**
     * Returns false at the first field that differs. isTcShowSc and resultsPerPage are not
     * compared, so requests that differ only there count as the same.
     */
    fun checkIsTheSame(cmpEventJsonChooseChannelVideo: EventJsonChooseChannelVideo): Boolean {
        if (assetType != cmpEventJsonChooseChannelVideo.assetType) {
            return false
        }
        if (language != cmpEventJsonChooseChannelVideo.language) {
            return false
        }
        if (learningLanguage != cmpEventJsonChooseChannelVideo.learningLanguage) {
            return false
        }
        if (languageCode != cmpEventJsonChooseChannelVideo.languageCode) {
            return false
        }
        if (category != cmpEventJsonChooseChannelVideo.category) {
            return false
        }
        if (childCategory != cmpEventJsonChooseChannelVideo.childCategory) {
            return false
        }
        if (regionCode != cmpEventJsonChooseChannelVideo.regionCode) {
            return false
        }

        if (assetId != cmpEventJsonChooseChannelVideo.assetId) {
            return false
        }
        // assetIds match when the sizes are equal and each ID here occurs somewhere in the other
        // list, so order does not matter.
        if (assetIds.size != cmpEventJsonChooseChannelVideo.assetIds.size) {
            return false
        }
        for (szChannelId in assetIds) {
            var checkChannelId = false
            for (cmpSzChannelId in cmpEventJsonChooseChannelVideo.assetIds) {
                if (szChannelId == cmpSzChannelId) {
                    checkChannelId = true
                }
            }
            if (!checkChannelId) {
                return false
            }
        }

        if (owningAssetId != cmpEventJsonChooseChannelVideo.owningAssetId) {
            return false
        }
        if (q != cmpEventJsonChooseChannelVideo.q) {
            return false
        }
        if (orderCriteria != cmpEventJsonChooseChannelVideo.orderCriteria) {
            return false
        }
        if (sortDirection != cmpEventJsonChooseChannelVideo.sortDirection) {
            return false
        }
        return true
    }

}
