/*
 * Turns dictionary data into display text. Source text is colored character by character from a
 * space-separated list of tone codes. Translation data is split by a separator and grouped by
 * TranslationController into Content groups. Each group is then rendered either as a plain string
 * joined by dashes or as styled spannable text. Entries prefixed "@@" are part-of-speech headers
 * that restart numbering, "~~" entries are unnumbered notes, and every other entry is a numbered
 * translation.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.weltalin.wwatch.R

object DictionaryTextService {
    /**
     * Tone token i colors character i, so output stops at the shorter of the two. For example,
     * source "abc" with tones "1 2" yields only a colored "a" and "b". With empty tones the source
     * is appended unchanged. When bIsSourceOther is set the result is wrapped in square brackets.
     */
    fun getSourceColorBuilder(context: Context, szSource: String, szTones: String, bIsSourceOther: Boolean): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            if (bIsSourceOther) {
                append(SpannableString("["))
            }

            if (szTones.isEmpty()) {
                append(szSource)
            } else {
                // Only trailing empty tokens are dropped. An empty token from a double space still
                // pairs with a character.
                val cutTemp = szTones.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                var i = 0
                while (i < cutTemp.size && i < szSource.length) {
                    SpannableString(szSource.substring(i, i + 1)).apply {
                        // When no color is returned for a tone, the character is still appended,
                        // just without a color span.
                        CommonMethods.getColorOfText(context, cutTemp[i])?.apply {
                            setSpan(ForegroundColorSpan(this), 0, length, 0)
                        }
                        append(this)
                    }
                    ++i
                }
            }

            if (bIsSourceOther) {
                append(SpannableString("]"))
            }
        }
    }

    fun getTrans(data: String, separator: String): String {
        val allTrans = TranslationController(data, separator)

        return StringBuilder().apply {
            for (i in allTrans.listContent.indices) {
                val content = allTrans.listContent[i]
                content.apply {
                    val needNumber = allTrans.checkIfNeedCountNumber(this)
                    var count = 0
                    for (j in listTranslation.indices) {
                        val trans = listTranslation[j]
                        if (trans is POS) {
                            append(CommonMethods.replaceStringInAndroid(trans.translation))
                            // A part-of-speech header restarts the numbering of the translations
                            // that follow it.
                            count = 0
                        } else if (trans is NoCountTranslation) {
                            append(CommonMethods.replaceStringInAndroid(trans.translation))
                        }

                        if (trans is CountTranslation) {
                            if (needNumber) append(++count).append(". ")
                            append(CommonMethods.replaceStringInAndroid(trans.translation))
                        }

                        // " - " joins items within a group, and the check at the end also joins
                        // groups, so no dash trails the result.
                        if (j < listTranslation.size - 1) append(" - ")
                    }
                    if (i < allTrans.listContent.size - 1) append(" - ")
                }
            }
        }.toString()
    }

    /**
     * Styled counterpart of getTrans. Headers are small, italic and in the POS color. Notes are
     * small, italic and indented 20dp. Numbering here ignores checkIfNeedCountNumber, so even a
     * lone translation gets "1.", unless name is empty or contains "Wikipedia".
     */
    fun getTransColorBuilder(context: Context, name: String, data: String, separator: String): SpannableStringBuilder {
        val allTrans = TranslationController(data, separator)

        return SpannableStringBuilder().apply {
            for (i in allTrans.listContent.indices) {
                val content = allTrans.listContent[i]
                content.apply {
                    var count = 0
                    for (j in listTranslation.indices) {
                        val trans = listTranslation[j]

                        if (trans is POS) {
                            SpannableString(trans.translation).apply {
                                setSpan(RelativeSizeSpan(0.8f), 0, this@apply.length, 0)
                                setSpan(ForegroundColorSpan(AndroidMethods.getColor(context, R.color.colorTranslationPOS)), 0, this@apply.length, 0)
                                setSpan(StyleSpan(Typeface.ITALIC), 0, this@apply.length, 0)
                                append(this)
                            }
                            count = 0
                        } else if (trans is NoCountTranslation) {
                            SpannableString(trans.translation).apply {
                                setSpan(RelativeSizeSpan(0.8f), 0, this@apply.length, 0)
                                setSpan(LeadingMarginSpan.Standard(SystemMethods.convertDpToPixel(context, 20f)), 0, this@apply.length, 0)
                                setSpan(StyleSpan(Typeface.ITALIC), 0, this@apply.length, 0)
                                append(this)
                            }
                        } else if (trans is CountTranslation) {
                            append(if (name.contains("Wikipedia") || name.isEmpty()) trans.translation else "${++count}. ${trans.translation}")
                        }

                        // No gap follows the last item of a group; the gap between groups is added
                        // after the inner loop.
                        if (j == listTranslation.size - 1) {
                            continue
                        }

                        // The 0.4 relative size shrinks the blank lines into a narrow gap between
                        // items.
                        SpannableString("\n\n").apply {
                            setSpan(RelativeSizeSpan(0.4f), 0, this@apply.length, 0)
                            append(this)
                        }
                    }

                    if (i != allTrans.listContent.size - 1) {
                        SpannableString("\n\n").apply {
                            setSpan(RelativeSizeSpan(0.4f), 0, this@apply.length, 0)
                            append(this)
                        }
                    }
                }
            }
        }
    }

    private class TranslationController(allContent: String, separator: String) {
        val listContent = ArrayList<Content>()

        init {
            // The separator is compiled as a regex, so any metacharacters in it keep their regex
            // meaning. Trailing empty entries are dropped.
            val temps: Array<String> = allContent.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var posCache: Content

            var j = 0
            while (j < temps.size) {
                posCache = Content()

                // A group runs until the next entry that starts with "@@"
                do {
                    if (temps[j].indexOf("@@") == 0) {
                        // The first two characters ("@@") are removed before storing the header
                        // text.
                        posCache.listTranslation.add(POS(CommonMethods.replaceStringInAndroid(CommonMethods.replaceStringInAndroid(temps[j].substring(2, temps[j].length)))))
                    } else if (temps[j].indexOf("~~") == 0) {
                        posCache.listTranslation.add(NoCountTranslation(CommonMethods.replaceStringInAndroid(temps[j].substring(2, temps[j].length))))
                    } else {
                        posCache.listTranslation.add(CountTranslation(CommonMethods.replaceStringInAndroid(temps[j])))
                    }
                    ++j

                    // After the increment j can equal temps.size. The resulting
                    // IndexOutOfBoundsException is swallowed and the loop condition then ends the
                    // group. For example, ["@@n", "a", "@@v", "b"] produces two groups.
                    try {
                        if (temps[j].indexOf("@@") == 0) {
                            break
                        }
                    } catch (ignore: IndexOutOfBoundsException) {}

                } while (j < temps.size)

                listContent.add(posCache)
            }
        }

        /**
         * Returns true only for two or more CountTranslation items; headers and notes are not
         * counted.
         */
        fun checkIfNeedCountNumber(content: Content): Boolean {
            var count = 0
            for (i in content.listTranslation.indices) {
                if (content.listTranslation[i] is CountTranslation) ++count
            }
            return count > 1
        }

        inner class Content {
            val listTranslation: ArrayList<Translation> = ArrayList()
        }
    }

    /**
     * The subclass type alone tells both renderers how to format an entry.
     */
    private open class Translation(val translation: String)
    private class POS(translation: String) : Translation(translation)
    private class NoCountTranslation(translation: String) : Translation(translation)
    private class CountTranslation(translation: String) : Translation(translation)
}
