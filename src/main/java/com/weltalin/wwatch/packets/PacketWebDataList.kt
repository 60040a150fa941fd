/*
 * Keeps an ordered list of web entries, each built from a JSON string, and treats that raw string
 * as the entry's identity when adding, updating and removing. PacketWebData parses the string and
 * falls back to storing the whole input as homepage when parsing fails. The list methods use
 * selfJson for matching, and updateAndCheckData uses id as well. The two icon builders read
 * bookmark lines in which "==...==" marker lines split the bookmarks into language sections, and
 * they return one ControllerIcon per web entry.
 */
package com.weltalin.wwatch.packets

import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.AndroidMethods
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

class PacketWebDataList {
    /**
     * Entries stay in insertion order, and no two entries added through addAndCheckData share the
     * exact same JSON text.
     */
    val listWeb = arrayListOf<PacketWebData>()

    /**
     * 資料內容由json String呈現
     */
    constructor(parseStr: String) {
        addAndCheckData(parseStr)
    }

    constructor(listParseStr: ArrayList<String>) {
        for (szWeb in listParseStr) {
            addAndCheckData(szWeb)
        }
    }

    class PacketWebData {
        var id = -1
            private set
        /**
         * -1 means the entry was never parsed or its parse failed.
         */
        fun isHavingId() = id != -1
        var iconResourcePath = ""
            private set
        /**
         * 取得時將網址字串補上http
         */
        var homepage = ""
            get() = AndroidMethods.getLinkWithHttp(field)
        var name = ""
        /**
         * The original input string, kept even when parsing fails. init does not clear it.
         */
        var selfJson = ""
        val domains = arrayListOf<String>()
        val bookmarks = arrayListOf<String>()
        private var isDeletable = false

        constructor()
        constructor(szWeb: String) {
            updateData(szWeb)
        }

        /**
         * 將所有資料初始化
         */
        private fun init() {
            id = -1
            iconResourcePath = ""
            homepage = ""
            name = ""
            domains.clear()
            bookmarks.clear()
            isDeletable = false
        }

        /**
         * Resets first, so a reused entry keeps nothing from earlier data. On any parse error
         * everything is reset again and the raw input becomes homepage. For example, the input
         * "example.com" gives id -1, an empty name and homepage "example.com".
         */
        fun updateData(szWeb: String) {
            init()
            selfJson = szWeb
            try {
                val receivedJson = JSONObject(szWeb)
                id = receivedJson.getInt("id")
                iconResourcePath = receivedJson.getString("iconResourcePath")
                homepage = receivedJson.getString("homepage")
                name = receivedJson.getString("name")
                val mJsonArray = receivedJson.getJSONArray("domains")
                for (i in 0 until mJsonArray.length()) {
                    val singleDomain = mJsonArray.getString(i)
                    domains.add(singleDomain)
                }
                // bookmarks is optional. A missing domains array, by contrast, throws and triggers
                // the fallback.
                val bookmarksJsonArray = receivedJson.optJSONArray("bookmarks")
                if (bookmarksJsonArray != null) {
                    for (i in 0 until bookmarksJsonArray.length()) {
                        val singleBookmark = bookmarksJsonArray.getString(i)
                        bookmarks.add(singleBookmark)
                    }
                }
                // Read last. A missing key here discards all fields parsed above through the catch
                // block.
                isDeletable = receivedJson.getBoolean("isDeletable")
            } catch (e: JSONException) {
                init()
                homepage = szWeb
            }
        }
    }

    /**
     * Returns each entry's raw JSON in list order, so the result can be fed back to the list
     * constructor.
     */
    fun getListWebData(): ArrayList<String> {
        val returnList = arrayListOf<String>()
        for (webData in listWeb) {
            returnList.add(webData.selfJson)
        }
        return returnList
    }

    /**
     * 將進來的json String作檢查是否已存在, 若沒有才加入資料.
     * @return true 表示之前並未存有相同網站資訊, 已成功加入.
     * false 表示已存有相同網站資訊, 並未加入.
     */
    fun addAndCheckData(json: String): Boolean {
        //檢查是否已存在
        for (mWebData in listWeb) {
            // Exact string comparison: the same data with different key order or spacing counts as
            // a new entry.
            if (mWebData.selfJson == json) {
                return false
            }
        }
        //資訊為最新, 存入資料
        listWeb.add(PacketWebData(json))
        return true
    }

    /**
     * 將進來的json String跟網頁資料比對, 若是為新資料才更新, 否則忽略
     * @return true表示資料有更新. false表示資料未更新
     */
    fun updateAndCheckData(json: String): Boolean {
        // Only an entry already in the list can change, and only the first one whose id matches. A
        // new id is not added, and false is returned.
        val needAddWebData = PacketWebData(json)
        //檢查是否為新資料
        for (mWebData in listWeb) {
            //id相同, 但json String不一樣則更新
            if ((mWebData.id == needAddWebData.id && mWebData.selfJson != needAddWebData.selfJson)) {
                mWebData.updateData(needAddWebData.selfJson)
                return true
            }
        }
        return false
    }

    /**
     * 將資料從 'List' 中移除
     * @return true表示有移除, false表示未移除
     */
    fun removeDataByJson(json: String): Boolean {
        // Scans from the end and removes only the last entry whose JSON matches.
        var i = listWeb.size - 1
        while (i >= 0) {
            if (listWeb[i].selfJson == json) {
                listWeb.removeAt(i)
                return true
            }
            i--
        }
        return false
    }

    class ControllerIcon {
        var name = ""
        var listBookmark = arrayListOf<String>()
        var listDomain = arrayListOf<String>()
    }

    /**
     * 從網頁內容得到的bookmarks中, 取出指定語言
     */
    fun getListControllerIconByLanguage(knownLanguage: String, learningLanguage: String): ArrayList<ControllerIcon> {
        val returnList = arrayListOf<ControllerIcon>()
        for (webData in listWeb) {
            val mIcon = ControllerIcon().apply { name = webData.name }
            // 由bookmark中的文字內容, 依語言分類
            val languageAndBookmarksMap = hashMapOf<String, ArrayList<String>>()
            // No map key exists until a marker appears, so bookmarks before the first marker are
            // dropped by the null-safe add.
            var lastLanguage = ""
            webData.bookmarks.forEach { bookmarkStr ->
                //找出這是指定哪個語言的bookmark格式
                val matchResult = Pattern.compile("^==.+==(.*)$").matcher(bookmarkStr)
                //若是語言代號, 則更新語言
                if (matchResult.matches()) {
                    lastLanguage = matchResult.group(1)!!
                    languageAndBookmarksMap[lastLanguage] = arrayListOf()
                } else {
                    //非語言代號, 則將bookmarkStr存入對應語言的ArrayList中
                    languageAndBookmarksMap[lastLanguage]?.add(bookmarkStr)
                }
            }
            //將對應的語言取出, 並把bookmark存入ControllerIcon
            val languageBookmarkList = languageAndBookmarksMap[LanguageCode.getLangCodeWithCheckChinese(learningLanguage)] ?: arrayListOf()
            // Sites with no bookmarks for the looked-up language are left out. listDomain is not
            // filled here.
            if (languageBookmarkList.isNotEmpty()) {
                mIcon.listBookmark.addAll(languageBookmarkList)
                returnList.add(mIcon)
            }
        }
        return returnList
    }

    /**
     * 從網頁內容得到的bookmarks中, 把有的資料都取出來.
     * isContainNoUse為false時, 省略bookmarks中有關語言等的標記, 例: == zh-tw ==
     */
    fun getListControllerIcon(isContainNoUse: Boolean = true): ArrayList<ControllerIcon> {
        val returnList = arrayListOf<ControllerIcon>()
        listWeb.forEach { mWeb ->
            val mIcon = ControllerIcon().apply { name = mWeb.name }
            mWeb.bookmarks.forEach {
                //若不包含不使用的欄位, 則將語言標記欄位去除
                if (isContainNoUse || "^==.+==$".toRegex().matches(it).not()) {
                    mIcon.listBookmark.add(it)
                }
            }
            mWeb.domains.forEach {
                //domains也可能有語言標記的寫法, 故需要另外檢查處理
                if ("^==.+==$".toRegex().matches(it).not()) {
                    mIcon.listDomain.add(it)
                }
            }
            // Every site is added, even one with no bookmarks or domains.
            returnList.add(mIcon)
        }
        return returnList
    }
}
