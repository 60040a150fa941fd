/*
 * Runs a dictionary lookup, as an argument-free callable, for the word at nWordIndex in a web page
 * text. It first finds the word's bounds: for Chinese text one character, otherwise the run
 * between separator characters. It writes these bounds and any changed language pair into the
 * caller's Ref holders, so whoever shares those refs sees the new values. It then queries the
 * dictionary with the whole word and falls back to a smaller word from getSeparatorWord. Finally
 * it either shows the no-dictionary view, or loads the result list into webContainer, sends an
 * analytics event and asks for a popup at the selection.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import com.weltalin.wwatch.R
import com.weltalin.wwatch.globalClass.WordRange
import com.weltalin.wwatch.globalClass.WordWithWordRange
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

/**
 * Each constructor value is captured once, so the lookup can be queued and run later as a plain
 * function.
 */
class AccessFromJavascriptAction(
    private val partWord: String,
    private val text: String,
    private val nWordIndex: Int,
    private val nWordStart: Ref.IntRef,
    private val nWordEnd: Ref.IntRef,
    private val relativeLearningLanguage: Ref.ObjectRef<String>,
    private val relativeKnownLanguage: Ref.ObjectRef<String>,
    private val timeBefore: Long,
    private val subtitleController: SubtitleController,
    private val webContainer: WebContainer,
    private val javascriptSelectionData: WebContainer.JavascriptSelectionData,
    private val lStart0: Long
) :()->Unit{

    // 執行查詢字典結果
    override fun invoke() {
        lookUp()
    }

    private fun lookUp(){
        // Chinese text has no spaces between words, so it is matched as continuous characters;
        // other text is treated as words bounded by separators.
        val isChinese = CommonMethods.isChinese(partWord)
        val enumSearchType = if (isChinese) {
            DictSqliteController.EnumSearchType.MatchContinua
        } else {
            DictSqliteController.EnumSearchType.MatchNonContinua
        }

        when(enumSearchType){
            DictSqliteController.EnumSearchType.MatchNonContinua -> {
                // 以標點、數字與空白作為單字邊界
                val p1: Pattern = Pattern.compile("[\\[\\]?¿+,./()\"„“”‘!:;%？＋，、。！：「」『』；—（）…0-9○\\xA0\n\t]|[   ]")
                // The scan covers text up to and including the selected index, and each match
                // overwrites nWordStart, so it ends just after the last separator at or before the
                // index. For "hi, cat" with index 5 ('a'), the comma ends at 3 and the space at 4,
                // giving nWordStart 4. If nothing matches, the caller's value stays.
                val match1: Matcher = p1.matcher(text.substring(0, nWordIndex + 1))
                while (match1.find()) nWordStart.element =
                    match1.end()
                val p2: Pattern = Pattern.compile("[\\[\\]?¿+,./()\"„“”‘!:;%？＋，、。！：「」『』；—（）…0-9○\\xA0\n\t]|[   ]")
                // The search goes forward from just after the index, and the first separator ends
                // the word. For "hi, cat." with index 5, the '.' is at offset 1 of "t.", so
                // nWordEnd is 5 + 1 + 1 = 7 (exclusive), giving "cat". If no separator follows,
                // the caller's value stays.
                val match2: Matcher = p2.matcher(text.substring(nWordIndex + 1))
                if (match2.find()) nWordEnd.element =
                    nWordIndex + 1 + match2.start()
            }
            DictSqliteController.EnumSearchType.MatchContinua -> {
                // A Chinese selection covers a single character, e.g. index 3 gives the range 3 to
                // 4.
                nWordStart.element = nWordIndex
                nWordEnd.element = nWordStart.element + 1
            }
            else -> {}
        }

        //判斷選中的文字屬於哪種語言，然後去關聯的辭典中尋找單字
        if (isChinese) {
            // For Chinese text the learning language must be Chinese. It becomes the known
            // language if that one is Chinese, otherwise "zh_CN". Known is read on the line below
            // before it is overwritten with "en"; reversing the two assignments would lose a
            // Chinese known language.
            if (!LanguageCode.checkIsChinese(
                    relativeLearningLanguage.element
                )
            ) {
                relativeLearningLanguage.element = if (LanguageCode.checkIsChinese(
                        relativeKnownLanguage.element
                    )
                ) relativeKnownLanguage.element else "zh_CN"
                relativeKnownLanguage.element = "en"
            }
        } else {
            if (LanguageCode.checkIsChinese(
                    relativeLearningLanguage.element
                )
            ) {
                // For non-Chinese text with a Chinese learning language the pair is swapped. Known
                // must take the old learning language before learning is set to "en", or the
                // Chinese code would be lost.
                relativeKnownLanguage.element = relativeLearningLanguage.element
                relativeLearningLanguage.element = "en"
            }
        }

        // String.substring throws if the bounds are reversed or lie outside text, so the bounds
        // found above must fit the text.
        var szFixedWord = text.substring(nWordStart.element, nWordEnd.element)
        LogController.printLog(""
                + "nWordStart = " + nWordStart.element + ", nWordEnd = " + nWordEnd.element + ", nWordIndex = " + nWordIndex + ", szFixedWord = " + szFixedWord)

        val timeMid1 =  System.currentTimeMillis()

        LogController.printLog(""
                + "timeMid1 sqlite total in millisecinds = " + (timeMid1))
        // Elapsed time is measured from timeBefore, which the caller supplies.
        LogController.printLog(""
                + "timeMid1 sqlite total in millisecinds = " + (timeMid1 - timeBefore))
        LogController.printLog(""
                + "timeMid1 sqlite total in second = " + (timeMid1 - timeBefore) / 1000)

        // 查詢單字，如無，一直退回縮小範圍查詢，回傳
        val tarenumSourceSearchType: DictSqliteController.EnumSourceSearchType?
        var start : Int
        var end: Int
        // The first lookup uses the full word and its own bounds. A true result keeps those bounds
        // and marks the match as SourceWord.
        if (subtitleController.dictSqliteController!!.setDatabaseGetData(
                relativeKnownLanguage.element,
                relativeLearningLanguage.element,
                szFixedWord,
                text,
                nWordStart.element,
                nWordEnd.element,
                nWordIndex,
                50
            )
        ) {
            tarenumSourceSearchType = DictSqliteController.EnumSourceSearchType.SourceWord

            start = nWordStart.element
            end = nWordEnd.element
        } else {
            // When the full word is not found, a smaller word inside it is tried; the shown code
            // only checks whether the result is empty.
            val tarWordWithWordRange: WordWithWordRange =
                subtitleController.dictSqliteController!!.getSeparatorWord(
                    szFixedWord, nWordStart.element,
                    nWordEnd.element,
                    nWordIndex
                )
            // An empty result means nothing smaller was found, so the original bounds are kept for
            // the no-dictionary view.
            if (tarWordWithWordRange.isEmpty()) {
                // 無法找到對應單字
                tarenumSourceSearchType = DictSqliteController.EnumSourceSearchType.NoDefinition

                start = nWordStart.element
                end = nWordEnd.element
            } else {
                // 找到小單字
                szFixedWord = tarWordWithWordRange.word
                // The smaller word's range is relative to the fixed word, so it is shifted by
                // nWordStart. For example, nWordStart 10 with a range of 2 to 5 gives 12 to 15 in
                // text.
                start = nWordStart.element + tarWordWithWordRange.start
                end = nWordStart.element + tarWordWithWordRange.end
                val isFound = subtitleController.dictSqliteController!!.setDatabaseGetData(
                    relativeKnownLanguage.element,
                    relativeLearningLanguage.element,
                    szFixedWord,
                    text,
                    start,
                    end,
                    nWordIndex,
                    50
                )
                // Only a successful second lookup counts as SeparatorWord; a failure falls back to
                // NoDefinition.
                tarenumSourceSearchType = if (isFound) {
                    DictSqliteController.EnumSourceSearchType.SeparatorWord
                } else {
                    DictSqliteController.EnumSourceSearchType.NoDefinition
                }
            }
        }

        // The name is used only for analytics and becomes an empty string when any link in the
        // chain is null.
        val textBilingualDictionaryName = webContainer.mActivity?.packetController?.packetDictionary?.
            getTarBilingualDictionary(relativeLearningLanguage.element, relativeKnownLanguage.element)
            ?.referenceName ?: ""

        when (tarenumSourceSearchType) {
            DictSqliteController.EnumSourceSearchType.NoDefinition -> {
                webContainer.showNoDictionary(subtitleController, szFixedWord, relativeKnownLanguage.element, relativeLearningLanguage.element, start, javascriptSelectionData)
            }
            DictSqliteController.EnumSourceSearchType.SourceWord, DictSqliteController.EnumSourceSearchType.SeparatorWord -> run {
                val timeMid2 = System.currentTimeMillis()
                LogController.printLog(""
                        + "timeMid2 sqlite total in millisecinds = " + (timeMid2))
                LogController.printLog(""
                        + "timeMid2 sqlite total in millisecinds = " + (timeMid2 - timeBefore))
                LogController.printLog(""
                        + "timeMid2 sqlite total in second = " + (timeMid2 - timeBefore) / 1000)

                // setListData fills subtitleController.listData; the next two lines replace
                // webContainer's list with a copy of those entries rather than appending to it.
                subtitleController.setListData(szFixedWord, relativeKnownLanguage.element,
                    relativeLearningLanguage.element, "web_browser",
                    "",  "", "", 0, 0.0)
                webContainer.listData.clear()
                webContainer.listData.addAll(subtitleController.listData)

                // A result is counted as "no_results" only when the list has exactly one entry and
                // its sourceString equals the localized no-definition title. The cast throws if
                // that single entry is not TargetData.
                if (1 == webContainer.listData.size
                    && webContainer.getString(R.string.dictionary_no_definition_title) ==
                    (webContainer.listData.get(0) as SubtitleController.SqlDataContent.TargetData).sourceString) {
                    FirebaseAnalyticsController.dictionaryLookup(webContainer.mActivity, szFixedWord, textBilingualDictionaryName,
                        "web_browser", "no_results")
                } else {
                    FirebaseAnalyticsController.dictionaryLookup(webContainer.mActivity, szFixedWord, textBilingualDictionaryName,
                        "web_browser", "founded")
                }

                // 計算句子的起始位置
                val myWordRange: WordRange = subtitleController.dictSqliteController!!.getPossibleRange(
                    enumSearchType,
                    text,
                    szFixedWord,
                    webContainer.listData,
                    start,
                    end,
                    nWordIndex
                )
                // getPossibleRange returns a span within text around the word. The extracted
                // sentence is only logged here, while the popup receives the span's start and
                // length.
                val szFixedSentence: String = text.substring(myWordRange.start, myWordRange.end)
                LogController.printLog(""
                        + "text = " + text + ", tarenumSearchTypeTrans = " + enumSearchType)
                LogController.printLog(""
                        + "start = " + start + ", end = " + end + ", source = " + szFixedWord)
                LogController.printLog(""
                        + "nSentenceStart = " + myWordRange.start + ", nSentenceEnd = $" + myWordRange.end + ", szFixedSentence = " + szFixedSentence)
                // The popup is placed at the selection's reported coordinates and node, and gets
                // the range as start plus length rather than start and end.
                webContainer.askPopMsg(
                    javascriptSelectionData.x,
                    javascriptSelectionData.y,
                    myWordRange.start,
                    myWordRange.length(),
                    javascriptSelectionData.nodeIndex
                )
                val timeAfter = System.currentTimeMillis()
                LogController.printLog(""
                        + "timeAfter sqlite total in millisecinds = " + (timeAfter))
                LogController.printLog(""
                        + "timeAfter sqlite total in millisecinds = " + (timeAfter - timeBefore))
                LogController.printLog(""
                        + "timeAfter s'qlite total in second = " + (timeAfter - timeBefore) / 1000)

                val lEnd0: Long = System.currentTimeMillis()
                LogController.printLog(""
                        + "lStart0 = " + lStart0)
                LogController.printLog(""
                        + "lEnd0 = " + lEnd0)
                // lEnd0 minus lStart0 is the total time since the caller's lStart0, as opposed to
                // the timeBefore figures above.
                LogController.printLog(""
                        + "lPass0 = " + (lEnd0 - lStart0))
            }
            else -> {}
        }
    }


}
