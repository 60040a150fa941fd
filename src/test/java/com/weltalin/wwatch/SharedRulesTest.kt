/*
 * Checks rules that need no Android runtime: UserInfoChecker's email, password, birthday and age
 * checks, LanguageCode's choice of which side of a pair a looked-up word belongs to, and that
 * every pair in the bundled languages file has a bilingual dictionary whose word list is in the
 * project. Birthdays are built from today's date, so the age borders hold on any day the test
 * runs.
 */
package com.weltalin.wwatch

import com.google.gson.JsonParser
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.UserInfoChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Rules of the shared classes and data that the login, account, start and look-up jobs rest on. */
class SharedRulesTest {
    /**
     * Today moved back the given years and then forward the given days, formatted month/day/year
     * as birthdays are typed; dateYearsAgo(13, 1) is one day short of thirteen years ago.
     */
    private fun dateYearsAgo(years: Int, days: Int = 0): String {
        val day = Calendar.getInstance()
        day.add(Calendar.YEAR, -years)
        day.add(Calendar.DAY_OF_MONTH, days)
        return SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.time)
    }

    @Test
    fun userInfoChecks() {
        assertTrue(UserInfoChecker.checkIsEmailCorrect("ann.lee@mail.example"))
        assertFalse(UserInfoChecker.checkIsEmailCorrect("ann.lee@mail"))
        assertFalse(UserInfoChecker.checkIsEmailCorrect(""))
        // Five characters is too short and six is not, so the limit is six.
        assertTrue(UserInfoChecker.checkIsPasswordTooShort("12345"))
        assertFalse(UserInfoChecker.checkIsPasswordTooShort("123456"))

        assertEquals(UserInfoChecker.BIRTHDAY_TYPE_YEAR, UserInfoChecker.getInputBirthdayType("1990"))
        assertEquals(UserInfoChecker.BIRTHDAY_TYPE_DATE, UserInfoChecker.getInputBirthdayType("02/28/1990"))
        // A date in year/month/day order is neither a year nor a date.
        assertEquals("", UserInfoChecker.getInputBirthdayType("1990/02/28"))

        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // A birth year after this one is rejected.
        assertFalse(UserInfoChecker.checkIsBirthYearCorrect("${thisYear + 1}"))
        // a year alone can't show the minimum age at the border, so the date is asked for
        assertTrue(UserInfoChecker.checkIsAgeNeedBirthDate("${thisYear - 13}"))
        // Thirteen years back is at the border and needs the full date; fourteen years back
        // doesn't.
        assertFalse(UserInfoChecker.checkIsAgeNeedBirthDate("${thisYear - 14}"))

        // Exactly thirteen years ago passes and one day later fails, so the birthday itself counts
        // as reaching the age; a thirtieth of February fails as no real date.
        assertTrue(UserInfoChecker.checkIsBirthDateCorrect(dateYearsAgo(13)))
        assertFalse(UserInfoChecker.checkIsBirthDateCorrect(dateYearsAgo(13, days = 1)))
        assertFalse(UserInfoChecker.checkIsBirthDateCorrect("02/30/1990"))
    }

    @Test
    fun lookUpLanguagePairPutsTheChineseSideAsLearning() {
        // Gives the known side first and the learning side second.
        fun pair(known: String, learning: String, word: String) =
            LanguageCode.getReflectKnown(known, learning, word) to LanguageCode.getReflectLearning(known, learning, word)
        // A Latin-script word keeps the pair as given, while a Chinese-script word makes the
        // Chinese code the learning side; with no Chinese in the pair, as with de and fr, a
        // Traditional-script word still gives en known and zh_TW learning.
        assertEquals("zh_TW" to "en", pair("zh_TW", "en", "apple"))
        assertEquals("en" to "zh_TW", pair("zh_TW", "en", "蘋果"))
        assertEquals("en" to "zh_CN", pair("en", "zh_CN", "苹果"))
        assertEquals("zh_CN" to "en", pair("en", "zh_CN", "apple"))
        assertEquals("en" to "zh_TW", pair("de", "fr", "蘋果"))
        // Either Chinese variant becomes zh, and other codes pass through unchanged.
        assertEquals("zh", LanguageCode.getLangCodeWithCheckChinese("zh_CN"))
        assertEquals("de", LanguageCode.getLangCodeWithCheckChinese("de"))
    }

    @Test
    fun everyOfferedLanguagePairHasADictionaryThatTheBuildShips() {
        // Paths are relative to the working directory of the test run, the module directory, so
        // the build's own asset files are read.
        fun json(name: String) = JsonParser.parseString(File("src/main/assets/json/$name").readText()).asJsonArray.map { it.asJsonObject }
        val catalogue = json("dictionaries_test.json").filter { it["type"].asString == "BilingualDictionary" }
        fun codes(entry: com.google.gson.JsonObject, key: String) = entry[key].asJsonArray.map { it.asString }
        val pairs = json("languages.json").flatMap { learning ->
            learning["knownLanguages"].asJsonArray.map { learning["languageCode"].asString to it.asString }
        }
        // The five pairs the app depends on must be offered.
        assertTrue(pairs.containsAll(listOf("en" to "zh_TW", "en" to "zh_CN", "en" to "en", "zh_TW" to "en", "zh_CN" to "en")))
        for ((learning, known) in pairs) {
            // The first bilingual dictionary that lists the learning language in fromLanguages and
            // the known one in toLanguages; with none, the failure names the pair.
            val dictionary = catalogue.firstOrNull { learning in codes(it, "fromLanguages") && known in codes(it, "toLanguages") }
                ?: throw AssertionError("no dictionary for learning $learning knowing $known")
            // The word list name is the file name up to _c_dict_v; a file name such as
            // x_c_dict_v3.tar gives x.
            val wordList = dictionary["fileName"].asString.substringBefore("_c_dict_v")
            assertTrue(wordList, File("data/dictionaries/$wordList.tsv").isFile)
        }
    }
}
