/*
 * Collects candidate ways of splitting one compound word into segments and narrows them down to
 * the preferred splits. Callers open a candidate with addArray, which registers a new list in
 * listListCompoundNouns and returns it, then fill that list through addWord or newCompoundNoun.
 * removeWordNoNeed must run only after all candidates are in, because it filters and reorders that
 * shared list in place. Each segment is a CompoundNouns holding its text, a WordType and its
 * categories, with helpers that strip or add the hyphen or e marker.
 */
package com.weltalin.wwatch.service

import com.weltalin.wwatch.globalSettings.DictionaryCheck
import java.util.regex.Pattern

class ControllerCompoundNouns {
    companion object {
        const val MINIMUM_NUMBER_OF_SELECT_WORD: Int = 2
    }

    /**
     * Endings that checkIsIgnoreWord matches case-insensitively, so "ER" matches "er".
     */
    private var listIgnoreWord = ArrayList<String>().apply {
        add("e")
        add("es")
        add("en")
        add("er")
        add("s")
        add("n")
    }

    /**
     * Appends one segment to whichever list is passed in, and an empty textInput adds nothing.
     * Categories are copied only when listCategory is non-null.
     */
    fun addWord(
        list: ArrayList<CompoundNouns>,
        textInput: String,
        type: CompoundNouns.WordType?,
        listCategory: List<String>? = null
    ) {
        if (textInput.isEmpty()) {
            return
        }
        list.add(CompoundNouns().apply {
            this.textInput = textInput
            this.textType = type
            this.setCategory(listCategory)
        })
    }

    fun checkIsIgnoreWord(checkIgnore: String): Boolean {
        for (item in listIgnoreWord) {
            if (checkIgnore.equals(item, true)) {
                return true
            }
        }
        return false
    }

    fun addArray(): ArrayList<CompoundNouns> {
        return addArray(ArrayList())
    }

    /**
     * Copies listNeedAdd into a fresh list, so later additions to the returned list leave the
     * caller's list alone, though the segment objects are shared. The copy is registered as a new
     * candidate and returned, and the no-argument overload starts an empty candidate.
     */
    fun addArray(listNeedAdd: ArrayList<CompoundNouns>): ArrayList<CompoundNouns> {
        val list = ArrayList<CompoundNouns>()
        list.addAll(listNeedAdd)
        listListCompoundNouns.add(list)
        return list
    }

    /**
     * Infers the type from hyphens but keeps them in textInput: "-heit" is WordSuffix, "haus-" is
     * WordPrefix and "haus" is Word. A lone "-" is a suffix because the first test wins, and an
     * empty string throws because first() needs a character.
     */
    fun newCompoundNoun(textInput: String): CompoundNouns {
        val newItem = CompoundNouns()
        newItem.textInput = textInput
        newItem.textType = when {
            '-' == textInput.first() -> {
                CompoundNouns.WordType.WordSuffix
            }

            '-' == textInput.last() -> {
                CompoundNouns.WordType.WordPrefix
            }

            else -> {
                CompoundNouns.WordType.Word
            }
        }
        return newItem
    }

    /**
     * @param checkText 需要检查的整个词指
     */
    fun removeWordNoNeed(checkText: String) {
        /*
        * 先进行第一次筛选
        * 没有后续词素或者有多个后续词素
        * 先排除 i > size 和 size = 1 的情况
        * */
        for (i in listListCompoundNouns.size - 1 downTo 0) {
            // Walks backwards so removeAt doesn't shift indexes still to be visited. A candidate
            // is dropped if it has fewer than two segments, starts with a SeparateWord, or its
            // joined segments differ from checkText ignoring case; comic+art+iger survives for
            // "Comicartiger".
            if (listListCompoundNouns[i].isEmpty() || 1 == listListCompoundNouns[i].size || !listListCompoundNouns[i][0].checkTypeWord() || !checkText.equals(
                    listListCompoundNouns[i].joinToString("") { it.textInput }, true
                )
            ) {
                listListCompoundNouns.removeAt(i)
            }
        }

        /*
        * 再进行第二次筛选
        * */
        for (i in listListCompoundNouns.size - 1 downTo 0) {
            if (listListCompoundNouns[i].isEmpty() || 1 == listListCompoundNouns[i].size || !listListCompoundNouns[i][0].checkTypeWord() || !checkText.equals(
                    listListCompoundNouns[i].joinToString("") { it.textInput }, true
                )
            ) {
                listListCompoundNouns.removeAt(i)
            }
        }
        // Holds the current best candidates, all tied on the measures below, so each new candidate
        // is compared only with listSave[0].
        val listSave = ArrayList<ArrayList<CompoundNouns>>()
        /*
        * 第三次筛选
        * 直接和第一个进行比较
        * */
        for (i in 0 until listListCompoundNouns.size) {
            if (listSave.isEmpty()) {
                listSave.add(listListCompoundNouns[i])
            } else {
                val itemJudge = listListCompoundNouns[i]
                // Fewer non-separate segments wins outright: a split with 2 words replaces every
                // kept split with 3.
                val numberJudgeA = itemJudge.count { ex -> ex.checkTypeWord() }
                val itemBasic = listSave[0]
                val numberJudgeB = itemBasic.count { ex -> ex.checkTypeWord() }
                if (numberJudgeA < numberJudgeB) {
                    listSave.clear()
                    listSave.add(itemJudge)
                } else if (numberJudgeA == numberJudgeB) {
                    var numberJudgeC = 0
                    for (tagA in itemJudge.indices) {
                        if (itemJudge[tagA].checkTypeWord()) {
                            // Counts word segments ending in heit, keit or ung that are followed
                            // by a separate "s" that is not the last segment. With 4 segments,
                            // tagA = 1 passes (2 < 3) but tagA = 2 fails (3 < 3).
                            if (itemJudge[tagA].textInput.matches("^.*((heit)|(keit)|(ung))$".toRegex()) && tagA + 1 < itemJudge.size - 1 && !itemJudge[tagA + 1].checkTypeWord() && "s" == itemJudge[tagA + 1].textInput) {
                                numberJudgeC++
                            }
                        }
                    }
                    var numberJudgeD = 0
                    for (tagB in itemBasic.indices) {
                        if (itemBasic[tagB].checkTypeWord()) {
                            if (itemBasic[tagB].textInput.matches("^.*((heit)|(keit)|(ung))$".toRegex()) && tagB + 1 < itemBasic.size - 1 && !itemBasic[tagB + 1].checkTypeWord() && "s" == itemBasic[tagB + 1].textInput) {
                                numberJudgeD++
                            }
                        }
                    }

                    // More such joints wins; on a tie fewer segments wins, and equal sizes are
                    // kept side by side.
                    if (numberJudgeC > numberJudgeD) {
                        listSave.clear()
                        listSave.add(itemJudge)
                    } else if (numberJudgeC == numberJudgeD) {
                        /*
                        * 结尾合并的词汇成为两局
                        * comicartiger ->
                        * 1:comic art iger
                        * 2:comic artig er
                        * */
                        if (itemBasic.size > itemJudge.size) {
                            listSave.clear()
                            listSave.add(itemJudge)
                        } else if (itemBasic.size == itemJudge.size) {
                            listSave.add(itemJudge)
                        } else {
                            /*
                            * 第二个判断语符数目少，不动
                            * */
                        }
                    } else {
                        /*
                        * 第二个判断需要的特殊接尾词触发条件多，不动
                        * */
                    }
                } else {
                    /*
                    * 原有的符合条件的多，不动
                    * */
                }
            }
        }
        /*
        * 第四次筛选
        * 长度相同但内容不同的拆分结果中，优先保留全部为数字词的，
        * 其次保留首字母大写的
        * */
        val listSaveUnique = ArrayList<ArrayList<CompoundNouns>>()
        // Reduces candidates of equal length that differ in text, deciding at their first
        // differing index. An all-number candidate beats one that isn't; otherwise the first
        // position where only one side starts uppercase picks the uppercase one.
        loopItem@ for (item in listSave) {
            var needAdd = true
            for (itemSaved in listSaveUnique) {
                if (item.size != itemSaved.size) {
                    continue
                }
                for (index in item.indices) {
                    if (item[index].textInput == itemSaved[index].textInput) {
                        continue
                    }
                    // A candidate counts as numeric only if every segment's categories pass
                    // DictionaryCheck.checkIsCategoryIncludeNumber.
                    val isNumberItem = item.all { DictionaryCheck.checkIsCategoryIncludeNumber(it.listCategory) }
                    val isNumberSaved = itemSaved.all { DictionaryCheck.checkIsCategoryIncludeNumber(it.listCategory) }
                    if (isNumberItem == isNumberSaved) {
                        var isItemUppercase = false
                        // If no position differs in capitalisation, needAdd stays true and both
                        // candidates are kept.
                        for (pos in item.indices) {
                            val isUpperItem = CommonMethods.checkWordUppercaseFirst(item[pos].textInput)
                            val isUpperSaved = CommonMethods.checkWordUppercaseFirst(itemSaved[pos].textInput)
                            if (isUpperItem && !isUpperSaved) {
                                isItemUppercase = true
                                break
                            }
                            if (!isUpperItem && isUpperSaved) {
                                needAdd = false
                                break
                            }
                        }
                        if (isItemUppercase) {
                            // Removing from listSaveUnique while it is being iterated works only
                            // because continue@loopItem leaves that loop at once.
                            listSaveUnique.remove(itemSaved)
                            listSaveUnique.add(item)
                            continue@loopItem
                        }
                    } else if (isNumberItem) {
                        listSaveUnique.remove(itemSaved)
                        listSaveUnique.add(item)
                        continue@loopItem
                    } else {
                        // Losing here only clears needAdd. The remaining saved candidates are
                        // still checked, and a later win there adds the item anyway.
                        needAdd = false
                    }
                    // Only the first differing index is examined; candidates equal at every index
                    // never get here and are both kept.
                    break
                }
            }
            if (needAdd) {
                listSaveUnique.add(item)
            }
        }

        /*
        * 不含前缀或后缀的排在前面
        * */
        val listSavePrefixFirst = ArrayList<ArrayList<CompoundNouns>>()
        // Two passes put the candidates without any prefix or suffix segment first, while keeping
        // the order from the earlier steps within each group.
        for (item in listSaveUnique) {
            val tag = item.any { item -> item.checkTypePrefixOrPostfix() }
            if (!tag) {
                listSavePrefixFirst.add(item)
            }
        }
        for (item in listSaveUnique) {
            val tag = item.any { item -> item.checkTypePrefixOrPostfix() }
            if (tag) {
                listSavePrefixFirst.add(item)
            }
        }
        // The result replaces the shared list in place, so an empty result leaves
        // listListCompoundNouns empty.
        listListCompoundNouns.clear()
        if (listSavePrefixFirst.isNotEmpty()) {
            listListCompoundNouns.addAll(listSavePrefixFirst)
        }
    }

    fun isNotEmpty(): Boolean {
        return !listListCompoundNouns.isEmpty()
    }

    /**
     * 复合组词的总列表
     * */
    var listListCompoundNouns = ArrayList<ArrayList<CompoundNouns>>()

    /**
     * One segment of a split, holding its text, its WordType and its dictionary categories.
     */
    class CompoundNouns {
        enum class WordType {
            SeparateWord, Word, WordPrefix, WordSuffix, WordWithoutE,
        }

        var textType: WordType? = null

        var textInput: String = ""

        val listCategory = mutableListOf<String>()

        // True for every type except SeparateWord, including null, so prefixes and suffixes count
        // as words in the filters above.
        fun checkTypeWord(): Boolean {
            return textType != WordType.SeparateWord
        }

        fun checkTypePrefixOrPostfix(): Boolean {
            return textType == WordType.WordPrefix || textType == WordType.WordSuffix
        }

        fun setCategory(translation: String) {
            // Takes each text between "@@" and ";", minus any trailing " (...)" part, so "@@noun
            // (m);@@verb;" adds noun and verb.
            val matcher = Pattern.compile("@@(.*?)( \\(.*?\\))?;")
                .matcher(translation)
            while (matcher.find()) {
                listCategory.add(matcher.group(1) ?: continue)
            }
        }

        // Null leaves the categories untouched, and entries are appended rather than replaced.
        fun setCategory(listCategory: List<String>?) {
            if (listCategory == null) {
                return
            }
            this.listCategory.addAll(listCategory)
        }

        // Drops the marker character from textInput: "haus-" as WordPrefix gives "haus" and
        // "-heit" as WordSuffix gives "heit". WordWithoutE also drops the last character, and an
        // empty textInput throws for the prefix and WithoutE types.
        fun getNeedSource(): String {
            return when (textType) {
                WordType.WordPrefix, WordType.WordWithoutE -> {
                    textInput.substring(0, textInput.length - 1)
                }

                WordType.WordSuffix -> {
                    textInput.substring(1, textInput.length)
                }

                else -> {
                    textInput
                }
            }
        }

        // Adds the marker to textInput as it is stored: "haus" as WordPrefix gives "haus-" and
        // "farb" as WordWithoutE gives "farbe".
        fun getRealSource(): String {
            return when (textType) {
                WordType.WordPrefix -> {
                    "$textInput-"
                }

                WordType.WordSuffix -> {
                    "-$textInput"
                }

                WordType.WordWithoutE -> {
                    "${textInput}e"
                }

                else -> {
                    textInput
                }
            }
        }
    }
}
