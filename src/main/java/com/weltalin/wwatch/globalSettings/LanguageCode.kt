package com.weltalin.wwatch.globalSettings

import com.weltalin.wwatch.service.CommonMethods

/**
 * Language code helpers. Codes use the app's underscore form: "en", "zh_TW", "zh_CN", "de" ...;
 * "zh" stands for Chinese without a script.
 */
object LanguageCode {
    private const val CHINESE = "zh"
    private const val ENGLISH = "en"
    private const val CHINESE_TRADITIONAL = "zh_TW"

    /** True for "zh" and every "zh_" code, such as "zh_TW" and "zh_CN". */
    fun checkIsChinese(languageCode: String): Boolean {
        // Only the underscore form counts: "zh_TW" matches, but "zh-TW" and "zho" do not.
        return languageCode == CHINESE || languageCode.startsWith(CHINESE + "_")
    }

    /** Both Chinese codes become "zh", so "zh_TW" and "zh_CN" compare equal; others are kept. */
    fun getLangCodeWithCheckChinese(languageCode: String): String {
        return if (checkIsChinese(languageCode)) CHINESE else languageCode
    }

    /**
     * The known language a word is looked up with. A Chinese word needs Chinese as the learning
     * side, so the pair is swapped when only the known language is Chinese, and falls back to
     * "en" with "zh_TW" when neither is. A non-Chinese word while learning Chinese swaps the pair
     * as well. This is the same swap SubtitleController makes for a tapped word.
     */
    fun getReflectKnown(knownLanguage: String, learningLanguage: String, word: String): String {
        return getReflectPair(knownLanguage, learningLanguage, word).first
    }

    /** The learning language of the same pair as getReflectKnown. */
    fun getReflectLearning(knownLanguage: String, learningLanguage: String, word: String): String {
        return getReflectPair(knownLanguage, learningLanguage, word).second
    }

    /** Returns (known, learning). A word counts as Chinese when CommonMethods.isChinese says so. */
    private fun getReflectPair(knownLanguage: String, learningLanguage: String, word: String): Pair<String, String> {
        // Known "de", learning "fr" and a Chinese word give ("en", "zh_TW"). Known "zh_CN",
        // learning "en" and a Chinese word give ("en", "zh_CN"). Known "en", learning "zh_TW" and
        // a non-Chinese word give ("zh_TW", "en").
        return if (CommonMethods.isChinese(word)) {
            if (checkIsChinese(learningLanguage)) {
                Pair(knownLanguage, learningLanguage)
            } else if (checkIsChinese(knownLanguage)) {
                Pair(learningLanguage, knownLanguage)
            } else {
                // The fallback ignores both inputs, and its Chinese side is always "zh_TW".
                Pair(ENGLISH, CHINESE_TRADITIONAL)
            }
        } else {
            if (checkIsChinese(learningLanguage)) {
                Pair(learningLanguage, knownLanguage)
            } else {
                Pair(knownLanguage, learningLanguage)
            }
        }
    }
}
