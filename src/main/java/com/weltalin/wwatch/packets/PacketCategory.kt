/*
 * Builds, once per learning language, the category lists and the lookups that map a server
 * category name to its entry. The constructor normalizes the language and parses the bundled JSON
 * array entry by entry. It drops entries not offered for the language and sorts the rest into
 * lists by type and parent. Lookups compare names exactly, with case, and return the first match.
 * Each PacketCategoryData turns its own JSON object into a name, parent, type, icon file, language
 * filter and localized titles.
 */
package com.weltalin.wwatch.packets

import android.content.Context
import com.weltalin.wwatch.R
import com.weltalin.wwatch.globalSettings.GlobalSettings
import com.weltalin.wwatch.globalSettings.LanguageCode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The video categories offered to a learner of learningLanguage: topic categories ("Media") with
 * their sub-categories, and the teacher channel categories ("Teacher") under "Teachers". Each
 * entry lists the learning languages it is offered for (Chinese as "zh"); an empty list offers it
 * for all. The category names are the values the channel server filters on (category and
 * childCategory); the names shown come from each entry's localized data.
 */
class PacketCategory(learningLanguage: String) {
    /**
     * Shared by all instances, but each constructor call parses the JSON again, so every instance
     * owns its own entry objects.
     */
    companion object {
        private const val TypeMedia = "Media"
        private const val TypeTeacher = "Teacher"
        private const val CategoryTeachers = "Teachers"
        /**
         * Joined between channelServerUrl and an entry's filename, so it starts and ends with a
         * slash.
         */
        private const val FolderCategoryImage = "/images/categories/"

        /**
         * Entries are read in this order, which becomes the order of every list. A sub-category
         * names its parent in parentName with the same type, and getParentCategoryData needs that
         * parent to be offered for the same languages. Because the string is raw, each \n reaches
         * the JSON parser as an escape and becomes a line break in the title. languages holds
         * normalized codes, so a zh_TW or zh_CN entry there would never match.
         */
        private const val DefaultPacketCategory = """[
            {"category": "Music", "parentName": "", "type": "Media", "languages": [], "filename": "music.png", "localizedData": [{"language": "en", "title": "Music"}, {"language": "zh_TW", "title": "音樂"}, {"language": "zh_CN", "title": "音乐"}, {"language": "ja", "title": "音楽"}, {"language": "ko", "title": "음악"}, {"language": "de", "title": "Musik"}, {"language": "fr", "title": "Musique"}, {"language": "es", "title": "Música"}, {"language": "vi", "title": "Âm nhạc"}]},
            {"category": "Education", "parentName": "", "type": "Media", "languages": [], "filename": "education.png", "localizedData": [{"language": "en", "title": "Education"}, {"language": "zh_TW", "title": "教育"}, {"language": "zh_CN", "title": "教育"}, {"language": "ja", "title": "教育"}, {"language": "ko", "title": "교육"}, {"language": "de", "title": "Bildung"}, {"language": "fr", "title": "Éducation"}, {"language": "es", "title": "Educación"}, {"language": "vi", "title": "Giáo dục"}]},
            {"category": "Entertainment", "parentName": "", "type": "Media", "languages": [], "filename": "entertainment.png", "localizedData": [{"language": "en", "title": "Entertainment"}, {"language": "zh_TW", "title": "娛樂"}, {"language": "zh_CN", "title": "娱乐"}, {"language": "ja", "title": "エンターテイメント"}, {"language": "ko", "title": "엔터테인먼트"}, {"language": "de", "title": "Unterhaltung"}, {"language": "fr", "title": "Divertissement"}, {"language": "es", "title": "Entretenimiento"}, {"language": "vi", "title": "Giải trí"}]},
            {"category": "Variety", "parentName": "Entertainment", "type": "Media", "languages": ["vi"], "filename": "variety.png", "localizedData": [{"language": "en", "title": "Variety Shows"}, {"language": "zh_TW", "title": "綜藝節目"}, {"language": "zh_CN", "title": "综艺节目"}, {"language": "ja", "title": "バラエティ番組"}, {"language": "ko", "title": "예능"}, {"language": "de", "title": "Varietéshows"}, {"language": "fr", "title": "Variétés"}, {"language": "es", "title": "Programas de variedades"}, {"language": "vi", "title": "Chương trình tạp kỹ"}]},
            {"category": "Howto", "parentName": "", "type": "Media", "languages": [], "filename": "howto.png", "localizedData": [{"language": "en", "title": "Howto & Style"}, {"language": "zh_TW", "title": "教學與風格"}, {"language": "zh_CN", "title": "教学与风格"}, {"language": "ja", "title": "ハウツーとスタイル"}, {"language": "ko", "title": "노하우/스타일"}, {"language": "de", "title": "Praktische Tipps & Styling"}, {"language": "fr", "title": "Vie pratique et style"}, {"language": "es", "title": "Consejos y estilo"}, {"language": "vi", "title": "Hướng dẫn và phong cách"}]},
            {"category": "News, Talks & Documentaries", "parentName": "", "type": "Media", "languages": [], "filename": "news.png", "localizedData": [{"language": "en", "title": "News, Talks &\nDocumentaries"}, {"language": "zh_TW", "title": "新聞、演講\n與紀錄片"}, {"language": "zh_CN", "title": "新闻、演讲\n与纪录片"}, {"language": "ja", "title": "ニュース・トーク・\nドキュメンタリー"}, {"language": "ko", "title": "뉴스, 강연 및\n다큐멘터리"}, {"language": "de", "title": "Nachrichten, Vorträge &\nDokumentationen"}, {"language": "fr", "title": "Actualités, conférences\net documentaires"}, {"language": "es", "title": "Noticias, charlas\ny documentales"}, {"language": "vi", "title": "Tin tức, bài nói\nvà phim tài liệu"}]},
            {"category": "People & Vlogs", "parentName": "", "type": "Media", "languages": [], "filename": "people.png", "localizedData": [{"language": "en", "title": "People & Vlogs"}, {"language": "zh_TW", "title": "人物與網誌"}, {"language": "zh_CN", "title": "人物与博客"}, {"language": "ja", "title": "ブログ"}, {"language": "ko", "title": "인물/블로그"}, {"language": "de", "title": "Menschen & Blogs"}, {"language": "fr", "title": "Personnes et blogs"}, {"language": "es", "title": "Gente y blogs"}, {"language": "vi", "title": "Mọi người và blog"}]},
            {"category": "Travel", "parentName": "", "type": "Media", "languages": [], "filename": "travel.png", "localizedData": [{"language": "en", "title": "Travel & Events"}, {"language": "zh_TW", "title": "旅遊與活動"}, {"language": "zh_CN", "title": "旅游与活动"}, {"language": "ja", "title": "旅行とイベント"}, {"language": "ko", "title": "여행/이벤트"}, {"language": "de", "title": "Reisen & Events"}, {"language": "fr", "title": "Voyages et événements"}, {"language": "es", "title": "Viajes y eventos"}, {"language": "vi", "title": "Du lịch và sự kiện"}]},
            {"category": "Comedy", "parentName": "", "type": "Media", "languages": [], "filename": "comedy.png", "localizedData": [{"language": "en", "title": "Comedy"}, {"language": "zh_TW", "title": "喜劇"}, {"language": "zh_CN", "title": "喜剧"}, {"language": "ja", "title": "コメディー"}, {"language": "ko", "title": "코미디"}, {"language": "de", "title": "Comedy"}, {"language": "fr", "title": "Humour"}, {"language": "es", "title": "Comedia"}, {"language": "vi", "title": "Hài kịch"}]},
            {"category": "Film & Animation", "parentName": "", "type": "Media", "languages": [], "filename": "film.png", "localizedData": [{"language": "en", "title": "Film & Animation"}, {"language": "zh_TW", "title": "電影與動畫"}, {"language": "zh_CN", "title": "电影和动画"}, {"language": "ja", "title": "映画とアニメ"}, {"language": "ko", "title": "영화/애니메이션"}, {"language": "de", "title": "Film & Animation"}, {"language": "fr", "title": "Films et animations"}, {"language": "es", "title": "Cine y animación"}, {"language": "vi", "title": "Phim và hoạt hình"}]},
            {"category": "Science & Technology", "parentName": "", "type": "Media", "languages": [], "filename": "science.png", "localizedData": [{"language": "en", "title": "Science & Technology"}, {"language": "zh_TW", "title": "科學與技術"}, {"language": "zh_CN", "title": "科学技术"}, {"language": "ja", "title": "科学と技術"}, {"language": "ko", "title": "과학기술"}, {"language": "de", "title": "Wissenschaft & Technik"}, {"language": "fr", "title": "Science et technologie"}, {"language": "es", "title": "Ciencia y tecnología"}, {"language": "vi", "title": "Khoa học và công nghệ"}]},
            {"category": "Sports", "parentName": "", "type": "Media", "languages": [], "filename": "sports.png", "localizedData": [{"language": "en", "title": "Sports"}, {"language": "zh_TW", "title": "體育"}, {"language": "zh_CN", "title": "体育"}, {"language": "ja", "title": "スポーツ"}, {"language": "ko", "title": "스포츠"}, {"language": "de", "title": "Sport"}, {"language": "fr", "title": "Sport"}, {"language": "es", "title": "Deportes"}, {"language": "vi", "title": "Thể thao"}]},
            {"category": "Teachers", "parentName": "", "type": "Teacher", "languages": ["en", "zh"], "filename": "teachers.png", "localizedData": [{"language": "en", "title": "Teachers"}, {"language": "zh_TW", "title": "老師"}, {"language": "zh_CN", "title": "老师"}, {"language": "ja", "title": "先生"}, {"language": "ko", "title": "선생님"}, {"language": "de", "title": "Lehrer"}, {"language": "fr", "title": "Professeurs"}, {"language": "es", "title": "Profesores"}, {"language": "vi", "title": "Giáo viên"}]},
            {"category": "Pronunciation", "parentName": "Teachers", "type": "Teacher", "languages": ["en", "zh"], "filename": "pronunciation.png", "localizedData": [{"language": "en", "title": "Pronunciation"}, {"language": "zh_TW", "title": "發音"}, {"language": "zh_CN", "title": "发音"}, {"language": "ja", "title": "発音"}, {"language": "ko", "title": "발음"}, {"language": "de", "title": "Aussprache"}, {"language": "fr", "title": "Prononciation"}, {"language": "es", "title": "Pronunciación"}, {"language": "vi", "title": "Phát âm"}]},
            {"category": "Grammar", "parentName": "Teachers", "type": "Teacher", "languages": ["en", "zh"], "filename": "grammar.png", "localizedData": [{"language": "en", "title": "Grammar"}, {"language": "zh_TW", "title": "文法"}, {"language": "zh_CN", "title": "语法"}, {"language": "ja", "title": "文法"}, {"language": "ko", "title": "문법"}, {"language": "de", "title": "Grammatik"}, {"language": "fr", "title": "Grammaire"}, {"language": "es", "title": "Gramática"}, {"language": "vi", "title": "Ngữ pháp"}]},
            {"category": "Vocabulary", "parentName": "Teachers", "type": "Teacher", "languages": ["en", "zh"], "filename": "vocabulary.png", "localizedData": [{"language": "en", "title": "Vocabulary"}, {"language": "zh_TW", "title": "詞彙"}, {"language": "zh_CN", "title": "词汇"}, {"language": "ja", "title": "語彙"}, {"language": "ko", "title": "어휘"}, {"language": "de", "title": "Wortschatz"}, {"language": "fr", "title": "Vocabulaire"}, {"language": "es", "title": "Vocabulario"}, {"language": "vi", "title": "Từ vựng"}]},
            {"category": "Conversation", "parentName": "Teachers", "type": "Teacher", "languages": ["en", "zh"], "filename": "conversation.png", "localizedData": [{"language": "en", "title": "Conversation"}, {"language": "zh_TW", "title": "會話"}, {"language": "zh_CN", "title": "会话"}, {"language": "ja", "title": "会話"}, {"language": "ko", "title": "회화"}, {"language": "de", "title": "Konversation"}, {"language": "fr", "title": "Conversation"}, {"language": "es", "title": "Conversación"}, {"language": "vi", "title": "Hội thoại"}]}
        ]"""
    }

    /** Topic categories and their sub-categories, in file order. */
    val listCategoryAll = ArrayList<PacketCategoryData>()
    /** Top-level topic categories, for channel lists. */
    val listCategoryChannel = ArrayList<PacketCategoryData>()
    /** Teacher channel categories, without the "Teachers" entry itself; empty for languages without teachers. */
    val listCategoryChannelTeacher = ArrayList<PacketCategoryData>()
    /** Every entry offered for the language, "Teachers" included. */
    private val listCategoryDefault = ArrayList<PacketCategoryData>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the lists it fills. Placed above them, it would add to lists not yet created.
     */
    init {
        init(learningLanguage)
    }

    /**
     * Example: for zh_TW the code becomes zh, so the four teacher sub-categories pass the filter.
     * For de, those and Variety are dropped, leaving 11 topic categories in both listCategoryAll
     * and listCategoryChannel, and nothing in listCategoryChannelTeacher.
     */
    private fun init(learningLanguage: String) {
        // Normalized so that zh_TW and zh_CN both match the zh in a languages list.
        val languageCode = LanguageCode.getLangCodeWithCheckChinese(learningLanguage)
        // A parse error keeps the entries read before it.
        try {
            val ja = JSONArray(DefaultPacketCategory)
            for (i in 0 until ja.length()) {
                // PacketCategoryData catches its own JSON errors, so the catch below sees only
                // failures of the array parse or of getJSONObject.
                val data = PacketCategoryData(ja.getJSONObject(i))
                // Entries not offered for this language reach none of the lists, so every lookup
                // below treats them as absent.
                if (!data.checkLanguage(languageCode)) {
                    continue
                }
                listCategoryDefault.add(data)
                // Types other than Media and Teacher land only in listCategoryDefault.
                when (data.type) {
                    TypeMedia -> {
                        listCategoryAll.add(data)
                        // For vi, Variety joins listCategoryAll but not listCategoryChannel, since
                        // its parent is Entertainment.
                        if (data.parentName.isEmpty()) {
                            listCategoryChannel.add(data)
                        }
                    }
                    TypeTeacher -> {
                        // The Teachers entry itself has no parent and stays out; its four
                        // sub-categories go in.
                        if (data.parentName.isNotEmpty()) {
                            listCategoryChannelTeacher.add(data)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** A topic category or sub-category by name; null when it is not offered. */
    fun getPacketCategoryData(category: String): PacketCategoryData? {
        // Searches Media entries only, so a teacher name such as Grammar gives null.
        return listCategoryAll.firstOrNull { it.category == category }
    }

    /** A topic category or sub-category, as a channel category. */
    fun getPacketCategoryDataMedia(category: String): PacketCategoryData? {
        // Matches both type and name, so a name used by a teacher entry is never returned here.
        return listCategoryDefault.firstOrNull { it.type == TypeMedia && it.category == category }
    }

    /** A teacher channel category, "Teachers" included. */
    fun getPacketCategoryDataTeacher(category: String): PacketCategoryData? {
        // Unlike listCategoryChannelTeacher, listCategoryDefault still holds the Teachers entry,
        // so that name is found here. For a language without teachers, every call returns null.
        return listCategoryDefault.firstOrNull { it.type == TypeTeacher && it.category == category }
    }

    /** Any offered entry by name, whatever its kind, e.g. for a section titled by category. */
    fun getPacketCategoryDataDefault(category: String): PacketCategoryData? {
        // Returns the first match in file order if a name occurs under two types.
        return listCategoryDefault.firstOrNull { it.category == category }
    }

    /** The top-level entry of a category: the category itself, or its parent for a sub-category. */
    fun getParentCategoryData(category: String): PacketCategoryData? {
        // Null when the name is not offered for the language, for example Variety for de.
        val data = getPacketCategoryDataDefault(category) ?: return null
        // Walks one level only: Pronunciation gives the Teachers entry, Variety (for vi) gives
        // Entertainment, and Music gives itself. The parent is looked up again, so the result is
        // null when the parent is not offered.
        return if (data.parentName.isEmpty()) data else getPacketCategoryDataDefault(data.parentName)
    }

    /**
     * Built from one object of the array; the properties have private setters, so only this
     * constructor fills them.
     */
    class PacketCategoryData(json: JSONObject) {
        var category: String = ""
            private set
        /** The parent category's name; "" for a top-level one. */
        var parentName: String = ""
            private set
        var type: String = ""
            private set
        private var filename: String = ""
        private val listLanguage = ArrayList<String>()
        /**
         * Keyed by language code. Insertion order matters, because getLocalizedName takes the
         * first Chinese key it meets.
         */
        private val mapLocalizedName = LinkedHashMap<String, String>()

        init {
            try {
                // getString throws when a key is missing, and reading stops there. Fields already
                // read keep their values and the rest keep their defaults, so an entry that lacks
                // languages ends up offered for every language.
                category = json.getString("category")
                // optString gives an empty string for a missing key, so an entry without
                // parentName counts as top-level.
                parentName = json.optString("parentName")
                type = json.getString("type")
                filename = json.optString("filename")
                val jaLanguages = json.getJSONArray("languages")
                for (i in 0 until jaLanguages.length()) {
                    listLanguage.add(jaLanguages.getString(i))
                }
                val jaLocalizedData = json.getJSONArray("localizedData")
                for (i in 0 until jaLocalizedData.length()) {
                    val joLocalizedData = jaLocalizedData.getJSONObject(i)
                    // A repeated language key keeps its later title.
                    mapLocalizedName[joLocalizedData.getString("language")] = joLocalizedData.getString("title")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /** The icon, served by the channel server. */
        val tarFilenameWithURL: String
            get() = GlobalSettings.channelServerUrl + FolderCategoryImage + filename

        /**
         * languageCode must already be normalized: the JSON lists zh, so a raw zh_TW here would
         * fail for teacher entries.
         */
        internal fun checkLanguage(languageCode: String): Boolean {
            return listLanguage.isEmpty() || listLanguage.contains(languageCode)
        }

        /**
         * The name in the given language, else in the other Chinese one for a Chinese code, else
         * in English, else the category itself. Names may hold line breaks.
         */
        fun getLocalizedName(language: String): String {
            // An exact key wins first: ja on the Music entry gives its ja title.
            mapLocalizedName[language]?.let {
                return it
            }
            // Example: zh has no key of its own, so the loop returns the first Chinese key in file
            // order, which is the zh_TW title.
            if (LanguageCode.checkIsChinese(language)) {
                for ((key, value) in mapLocalizedName) {
                    if (LanguageCode.checkIsChinese(key)) {
                        return value
                    }
                }
            }
            // A code with no title, such as it, gets the English title; an entry without
            // localizedData falls back to its category name.
            return mapLocalizedName["en"] ?: category
        }

        /** A teacher category reads through the topics_teachers template ("Teacher %@"). */
        fun getLocalizedNameWithTeacher(context: Context, language: String): String {
            val name = getLocalizedName(language)
            // Only sub-categories of Teachers get the template; the Teachers entry itself has no
            // parent and keeps its plain name.
            return if (type == TypeTeacher && parentName == CategoryTeachers) {
                // The template comes from the app's resources in the context's locale, while name
                // follows language. For example, Grammar with de puts Grammatik into it.
                context.getString(R.string.topics_teachers).replace("%@", name)
            } else {
                name
            }
        }
    }
}
