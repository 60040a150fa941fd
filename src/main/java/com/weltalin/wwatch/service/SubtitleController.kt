/*
 * Turns a tap on a subtitle TextView into a bilingual dictionary popup. askTranslation maps the
 * touch to a character offset, widens it to a word, fixes the language pair in tempSaveData and
 * attaches a ClickableWordSpan. sendPopMsg and accessClickWord then look the word, or a separator
 * sub-word, up through DictSqliteController, highlight it with two shared background spans, place
 * the popup from touchRawX/touchRawY and open it. setListData fills listData from up to four
 * translation directions; each goes through getTranslationByOrder, which runs language-specific
 * filter passes in getTranslationByList and drops duplicates. SavedClickedSubtitleDataManager
 * remembers highlighted views so their spans can be cleared later.
 */
package com.weltalin.wwatch.service

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.widget.TextView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations.MainPagePopMsg
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.ControllerCompoundNouns.CompoundNouns
import com.weltalin.wwatch.service.DictSqliteController.DatabaseGetData.TranslationData
import com.weltalin.wwatch.service.DictSqliteController.InflectionData
import com.weltalin.wwatch.service.DictSqliteController.TransData
import com.weltalin.wwatch.service.DictSqliteController.TransDataFromTable
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern
import org.sqlite.database.sqlite.SQLiteCantOpenDatabaseException

/**
 * The activity supplies context, the permission check, packet and dictionary controllers and
 * fragment lookups. Each instance creates its own DictSqliteController and SqliteHistoryWord when
 * it is built, and only destroy closes them. Most members expect to run on the UI thread, because
 * they read and change TextView layouts and spans.
 */
class SubtitleController(private val activity: MainActivity) {
    /**
     * Holds the context of the latest askTranslation: the language pair (already adjusted for
     * Chinese and possibly swapped from what the caller passed), the video id, the JSON payload,
     * the subtitle text, its position and the playback time. accessClickWord reads these values
     * later instead of taking them from ClickWordData. So askTranslation must have run for the
     * same click before the lookup starts, or the popup is built with the previous click's
     * languages.
     */
    class TempSaveData {
        var reflectKnownLang: String = ""
        var reflectLearningLang: String = ""
        var videoId: String = ""
        var clickFrom: String = ""
        var jsonObj: String = ""
        var content: String = ""
        var contentPos: Int = 0
        var videoTime: Double = 0.0

        /**
         * Parameter order is known language first, then learning language. askTranslation gets a
         * swapped pair by passing its two language arguments in reverse order, not by calling a
         * separate method.
         */
        fun setData(
            reflectKnownLang: String,
            reflectLearningLang: String,
            videoId: String,
            clickFrom: String,
            jsonObj: String,
            content: String,
            contentPos: Int,
            videoTime: Double
        ) {
            this.reflectKnownLang = reflectKnownLang
            this.reflectLearningLang = reflectLearningLang
            this.videoId = videoId
            this.clickFrom = clickFrom
            this.jsonObj = jsonObj
            this.content = content
            this.contentPos = contentPos
            this.videoTime = videoTime
        }
    }

    /**
     * Click kept for showSavedPopMsg to replay. accessClickWord sets it back to null after every
     * lookup it handles, so a replay after that closes the popup instead of reopening it.
     */
    internal var savedClickWordData: ClickWordData? = null
    /**
     * Screen position for the popup. Only the two setPopCoordinate overloads write it: x is the
     * horizontal middle of the word range and y is the top of its line on screen minus the status
     * bar height.
     */
    private var touchRawX = 0
    private var touchRawY = 0
    /**
     * Touch point in the TextView's text-layout space: padding removed, clamped to the content
     * area, scroll added. setTouchXY writes it; getOffset and the private setPopCoordinate read it
     * to find the touched line.
     */
    private var touchX = 0
    private var touchY = 0
    /**
     * Set back to true at the end of every lookup that accessClickWord handles; nothing in this
     * class sets it to false.
     */
    internal var canClick = true
    private val tempSaveData = TempSaveData()
    /**
     * Holds the built result entries. Its transData list becomes listData at the end of
     * setListData.
     */
    private val sqlDataContent = SqlDataContent()
    /**
     * Entries shown in the popup. After setListData it is the same ArrayList object as
     * sqlDataContent.transData, so the next setListData, which clears that list, also empties any
     * reference to it still held elsewhere. removeCategoryNotContain changes it in place.
     */
    var listData = ArrayList<SqlDataContent.TargetData>()
    /**
     * One shared span object per colour. removeSpan works on the exact object, so the cleanup
     * methods can strip these from any remembered TextView without storing per-view spans. The
     * Source span marks the clicked word in solid blue; the Possible span below marks the wider
     * candidate range in translucent blue.
     */
    private val backgroundColorSpanSource = BackgroundColorSpan(AndroidMethods.getColor(activity, R.color.colorWBlue))
    private val backgroundColorSpanPossible = BackgroundColorSpan(AndroidMethods.getColor(activity, R.color.colorWBlueAlpha))
    /**
     * Remembers every TextView that askTranslation touched, so that background spans can be
     * removed from all of them later.
     */
    private val savedClickedSubtitleDataManager = SavedClickedSubtitleDataManager()
    private val clickDataHandler = ClickDataHandler(this)
    /**
     * Clicks passed to sendPopMsg. accessClickWord only handles a click equal to the newest entry,
     * and clears the whole list once it is done.
     */
    private val savedClickWordList = ArrayList<ClickWordData>()
    /**
     * Declared nullable but never set to null in this class; accessClickWord, setListData,
     * getTargetTransData and destroy dereference it with !! and would throw if it were null.
     */
    internal var dictSqliteController: DictSqliteController? = DictSqliteController(activity)
    val sqliteHistoryWord: SqliteHistoryWord? = SqliteHistoryWord(activity)

    /**
     * Entry point for a tap on a subtitle line. nX and nY are touch coordinates relative to the
     * TextView. The view must already be laid out, and its text must be a Spannable, because of
     * the layout lookups and the cast below. The method leaves the ClickableSpan in place and, for
     * the Portrait database type, clicks it at once. tempSaveData is written before the span
     * exists, so a later tap on that span uses this call's language pair.
     */
    fun askTranslation(
        tarPacketLanguageData: PacketLanguage.PacketLanguageData,
        tarDatabaseType: DictSqliteController.EnumDatabaseType,
        tarTextView: TextView,
        nSubtitlePos: Int,
        nX: Int,
        nY: Int,
        bIsNotRemoveNowSpanColor: Boolean,
        reflectKnownLang: String,
        reflectLearningLang: String,
        videoId: String,
        jsonObj: String,
        enumPopMsgShowType: AdapterPopMsg.EnumPopMsgShowType,
        clickFrom: String,
        content: String,
        videoTime: Double
    ) {
        // A stored user setting turns off the whole bilingual lookup; in that case the text view
        // is neither registered nor given a span.
        if (LocalUserInfo.getSharedPreferencesBoolean(
                activity.applicationContext,
                LocalUserInfo.EnumSaveName.BilingualDictionaryDisable
            )
        ) {
            return
        }
        // When the permission helper returns true, the lookup is abandoned; nothing is highlighted
        // or remembered.
        if (activity.askPermissionIfNotHave()) {
            return
        }
        // The view is registered before any span changes so the later cleanup passes can find it.
        // A view that is already in the list keeps its first isSave flag.
        savedClickedSubtitleDataManager.addData(tarTextView, bIsNotRemoveNowSpanColor)
        // setTouchXY must run before getOffset, because getOffset reads the touchX and touchY
        // fields that it writes.
        setTouchXY(tarTextView, nX, nY)
        LogController.printLog("nX = $nX")
        LogController.printLog("nY = $nY")
        val offset = getOffset(tarTextView)
        LogController.printLog("SubtitleController askTranslation offset 1 = $offset")
        val tmp = tarTextView.text.toString()
        var start = offset
        var end = start + 1
        val needWord: String
        // getOffsetForHorizontal can return the text length when the touch is past the last
        // character of a line. substring(length, length + 1) then throws
        // StringIndexOutOfBoundsException, and the tap is ignored.
        needWord = try {
            tmp.substring(start, end)
        } catch (e: StringIndexOutOfBoundsException) {
            return
        }
        // Tapping a character that CommonMethods.isEscape flags ends the lookup before any span or
        // language data is set.
        if (CommonMethods.isEscape(needWord)) {
            return
        }
        // For a non-Chinese character the range grows left and right over neighbours until a
        // character that isEscape or isChinese flags. A Chinese character stays a single
        // character, offset to offset+1. Example: offset 7 inside a run of unflagged characters at
        // indices 6 to 10 gives start 6 and end 11.
        if (!CommonMethods.isChinese(needWord)) {
            start = offset
            var tmpIndex = start - 1
            // Walks left from offset-1. start takes each accepted index, so it ends on the
            // leftmost character of the run, or 0 at the start of the text.
            while (-1 < tmpIndex) {
                val tmpWord = tmp.substring(tmpIndex, tmpIndex + 1)
                if (CommonMethods.isEscape(tmpWord)) {
                    break
                }
                if (CommonMethods.isChinese(tmpWord)) {
                    break
                }
                start = tmpIndex
                --tmpIndex
            }
            val length = tmp.length
            // Walks right. end is exclusive and stops at the first flagged character or at the
            // text length.
            while (end < length) {
                val tmpWord = tmp.substring(end, end + 1)
                if (CommonMethods.isEscape(tmpWord)) {
                    break
                }
                if (CommonMethods.isChinese(tmpWord)) {
                    break
                }
                end = end + 1
            }
        }
        // Chooses the stored pair by the script of the tapped character. For a Chinese character
        // the stored learning language must be Chinese: keep the pair if learning is Chinese, swap
        // it if only known is Chinese, otherwise fall back to known "en" and learning "zh_TW". For
        // any other character, a Chinese learning language is swapped into the known slot.
        if (CommonMethods.isChinese(needWord)) {
            if (LanguageCode.checkIsChinese(reflectLearningLang)) {
                tempSaveData.setData(
                    reflectKnownLang,
                    reflectLearningLang,
                    videoId,
                    clickFrom,
                    jsonObj,
                    content,
                    nSubtitlePos,
                    videoTime
                )
            } else if (!LanguageCode.checkIsChinese(reflectLearningLang)
                && LanguageCode.checkIsChinese(reflectKnownLang)
            ) {
                tempSaveData.setData(
                    reflectLearningLang,
                    reflectKnownLang,
                    videoId,
                    clickFrom,
                    jsonObj,
                    content,
                    nSubtitlePos,
                    videoTime
                )
            } else {
                // Neither language is Chinese but a Chinese character was tapped, so a fixed
                // English/Traditional Chinese pair is stored for this lookup.
                tempSaveData.setData(
                    "en",
                    "zh_TW",
                    videoId,
                    clickFrom,
                    jsonObj,
                    content,
                    nSubtitlePos,
                    videoTime
                )
            }
        } else {
            // The tapped word is not Chinese. If the learning language is Chinese, the pair is
            // swapped so the Chinese side becomes the known language and the word is looked up
            // from the other side.
            if (LanguageCode.checkIsChinese(reflectLearningLang)) {
                tempSaveData.setData(
                    reflectLearningLang,
                    reflectKnownLang,
                    videoId,
                    clickFrom,
                    jsonObj,
                    content,
                    nSubtitlePos,
                    videoTime
                )
            } else {
                tempSaveData.setData(
                    reflectKnownLang,
                    reflectLearningLang,
                    videoId,
                    clickFrom,
                    jsonObj,
                    content,
                    nSubtitlePos,
                    videoTime
                )
            }
        }
        val needWord2 = tmp.substring(start, end)
        // After the expansion above, start never exceeds offset and end is at least offset+1, so
        // this is true on every path that reaches it.
        val isHighLight = start <= offset && offset <= end
        LogController.printLog("SubtitleController askTranslation offset 2 = $offset")
        val clickableSpanSub = getClickableSpanSub(
            tarTextView, needWord2, tmp,
            start, end, offset, nSubtitlePos, enumPopMsgShowType, clickFrom, videoTime, isHighLight
        )
        LogController.printLog(
            "SubtitleController askTranslation" +
                    " needWord = $needWord2, start = $start, end = $end, offset = $offset, nSubtitlePos = $nSubtitlePos"
        )
        // The cast throws ClassCastException if the TextView holds plain, non-spannable text.
        // Callers must set spannable text on the view.
        val spannable = tarTextView.text as Spannable
        // Every existing ClickableSpan on the whole text is removed first, so each subtitle view
        // carries only one clickable word at a time. The loop runs from last to first over an
        // array copy, so the removals do not disturb it.
        val clickableSpans = spannable.getSpans(0, spannable.length, ClickableSpan::class.java)
        for (i in clickableSpans.indices.reversed()) {
            spannable.removeSpan(clickableSpans[i])
        }
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        spannable.setSpan(clickableSpanSub, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the Portrait database type opens the lookup at once by calling the span's onClick.
        // For every other type the span waits for the user to tap it.
        if (isHighLight) {
            when (tarDatabaseType) {
                DictSqliteController.EnumDatabaseType.Portrait -> {
                    clickableSpanSub.onClick(tarTextView)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Converts view-local touch coordinates to layout coordinates. Example: x=305,
     * totalPaddingLeft=10, width=300, totalPaddingRight=10 gives 295 after removing the padding;
     * 295 is at least 290, so it is clamped to 289, and then scrollX is added.
     */
    private fun setTouchXY(tarTextView: TextView, x: Int, y: Int) {
        touchX = x
        touchY = y
        touchX -= tarTextView.totalPaddingLeft
        touchY -= tarTextView.totalPaddingTop
        if (touchX < 0) {
            touchX = 0
        } else if (touchX >= tarTextView.width - tarTextView.totalPaddingRight) {
            touchX = tarTextView.width - tarTextView.totalPaddingRight - 1
        }
        if (touchY < 0) {
            touchY = 0
        } else if (touchY >= tarTextView.height - tarTextView.totalPaddingBottom) {
            touchY = tarTextView.height - tarTextView.totalPaddingBottom - 1
        }
        // Scroll is added after clamping, so the clamp bounds the visible area and the result
        // points into the scrolled text.
        touchX += tarTextView.scrollX
        touchY += tarTextView.scrollY
        LogController.printLog("touchX = $touchX")
        LogController.printLog("touchY = $touchY")
    }

    /**
     * Needs tarTextView.layout to be non-null, which holds only after the view has been laid out.
     * getOffsetForHorizontal returns the offset closest to touchX on that line, possibly the
     * line's end offset.
     */
    private fun getOffset(tarTextView: TextView): Int {
        val line = tarTextView.layout.getLineForVertical(touchY)
        return tarTextView.layout.getOffsetForHorizontal(line, touchX.toFloat())
    }

    /**
     * Computes the popup anchor for a clicked word inside a wider candidate range [nStart, nEnd].
     * It narrows the range to the part on the touched line: start moves to the first offset in
     * [nStart, click start) on that line, and end moves to the highest offset from nEnd down to
     * click end+1 on that line. Otherwise the click's own bounds are used. A missing layout leaves
     * the previous coordinates.
     */
    private fun setPopCoordinate(tarClickWordData: ClickWordData, nStart: Int, nEnd: Int) {
        val layout = tarClickWordData.textViewSubtitle.layout ?: return
        val lineOfText = layout.getLineForVertical(touchY)
        val yCoordinate = layout.getLineTop(lineOfText)
        var start = tarClickWordData.start
        val min = tarClickWordData.start
        // Scans forward, so start becomes the leftmost candidate offset on the touched line. If no
        // offset before the click start is on that line, start stays at the click start.
        for (i in nStart until min) {
            if (layout.getLineForOffset(i) == lineOfText) {
                start = i
                break
            }
        }
        var end = tarClickWordData.end
        val max = tarClickWordData.end + 1
        // Runs only when the candidate range reaches past the clicked word's end+1. It scans
        // downward from nEnd and stops at max, so end becomes the rightmost candidate offset on
        // the touched line.
        if (max <= nEnd) {
            var i = nEnd
            while (true) {
                if (layout.getLineForOffset(i) == lineOfText) {
                    end = i
                    break
                }
                if (i == max) {
                    break
                }
                i--
            }
        }
        val coordinates = IntArray(2)
        tarClickWordData.textViewSubtitle.getLocationOnScreen(coordinates)
        // The x anchor is the middle of the range. Example: start=4 and end=9 gives an odd sum of
        // 13 and center 6, so x is the average of the positions of offsets 6 and 7. For start=4
        // and end=8, x is the position of offset 6 alone.
        val isOddCenter = (start + end) % 2 == 1
        val center = (start + end) / 2
        val xCoordinate1 = layout.getPrimaryHorizontal(center).toInt()
        val xCoordinate2: Int
        if (isOddCenter) {
            val xCoordinate3 = layout.getPrimaryHorizontal(center + 1).toInt()
            xCoordinate2 = coordinates[0] + tarClickWordData.textViewSubtitle.paddingLeft + (xCoordinate1 + xCoordinate3) / 2
        } else {
            xCoordinate2 = coordinates[0] + tarClickWordData.textViewSubtitle.paddingLeft + xCoordinate1
        }

        touchRawX = xCoordinate2
        // The line top is converted to window coordinates by adding the view's screen y and top
        // padding and subtracting the status bar height, because the popup is placed below the
        // status bar.
        touchRawY = coordinates[1] + yCoordinate + tarClickWordData.textViewSubtitle.paddingTop - SystemMethods.getStatusBarHeight(
            activity
        )
    }

    /**
     * Public variant used when no touch is involved. The line comes from the middle offset of
     * [start, end] instead of from touchY, and the x anchor uses the same odd/even averaging as
     * the private overload. A missing layout leaves touchRawX and touchRawY unchanged.
     */
    fun setPopCoordinate(textView: TextView, start: Int, end: Int) {
        LogController.printLog("SubtitleController setPopCoordinate")
        val layout = textView.layout ?: return
        // For end >= start >= 0 this equals center below. For example, start=3 and end=6 give 3+1
        // and 9/2, both 4.
        val offsetWord = start + (end - start) / 2
        val lineOfText = layout.getLineForOffset(offsetWord)
        val xCoordinate1 = layout.getPrimaryHorizontal(offsetWord).toInt()
        val coordinates = IntArray(2)
        textView.getLocationOnScreen(coordinates)
        val isOddCenter = (start + end) % 2 == 1
        val center = (start + end) / 2
        val xCoordinate2: Int
        xCoordinate2 = if (isOddCenter) {
            val xCoordinate3 = layout.getPrimaryHorizontal(center + 1).toInt()
            coordinates[0] + textView.paddingLeft + (xCoordinate1 + xCoordinate3) / 2
        } else {
            coordinates[0] + textView.paddingLeft + xCoordinate1
        }
        touchRawX = xCoordinate2
        val yCoordinate1 = layout.getLineTop(lineOfText)
        touchRawY = coordinates[1] + yCoordinate1 + textView.paddingTop - SystemMethods.getStatusBarHeight(
            activity
        )
        LogController.printLog(
            "SubtitleController setPopCoordinate" +
                    " start = " + start +
                    ", end = " + end +
                    ", offsetWord = " + offsetWord +
                    ", lineOfText =" + lineOfText +
                    ", xCoordinate = " + xCoordinate1 +
                    ", yCoordinate = " + yCoordinate1 +
                    ", coordinates[0] = " + coordinates[0] +
                    ", coordinates[1] = " + coordinates[1] +
                    ", touchRawX = " + touchRawX +
                    ", touchRawY = " + touchRawY
        )
    }

    fun removeCategoryNotContain(listCategory: List<String>) {
        if (listCategory.isEmpty()) {
            return
        }
        // Iterates from the end so that removeAt does not shift the indices that are still to be
        // visited.
        for (i in listData.indices.reversed()) {
            val data = listData[i]
            var canRemove = true
            for (category in listCategory) {
                // a missing translation text counts as containing the category
                if (-1 != data.trans.content?.indexOf("@@$category")) {
                    canRemove = false
                    break
                }
            }
            if (canRemove) {
                listData.removeAt(i)
            }
        }
    }

    /**
     * The click is queued before processing, so accessClickWord finds it as the newest entry and
     * goes ahead.
     */
    internal fun sendPopMsg(tarClickWordData: ClickWordData) {
        savedClickWordList.add(tarClickWordData)
        accessClickWord(tarClickWordData)
    }

    /**
     * Runs the dictionary lookup for one click and opens the popup. It first tries the whole
     * clicked text. If that fails, it tries the separator sub-word from getSeparatorWord. If both
     * fail, showNoDictionary shows the placeholder entries. Afterwards it always clears the queue,
     * sets canClick to true, trims remembered views and forgets savedClickWordData.
     */
    private fun accessClickWord(clickWordData: ClickWordData) {
        LogController.printLog("reflectKnownLang = " + tempSaveData.reflectKnownLang + ", reflectLearningLang = " + tempSaveData.reflectLearningLang)
        LogController.printLog(
            "SubtitleController accessClickWord" +
                    " clickWordData.start = " + clickWordData.start +
                    ", clickWordData.end = " + clickWordData.end +
                    ", clickWordData.index = " + clickWordData.index
        )
        if (savedClickWordList.isNotEmpty()) {
            val lastClickWordData = savedClickWordList[savedClickWordList.size - 1]
            // Only the newest queued click is handled. Through sendPopMsg the newest entry is the
            // argument itself, so the check passes. A click that arrives through the handler is
            // dropped unless it equals the newest one, field by field.
            if (lastClickWordData.checkIsTheSame(clickWordData)) {
                // Both !! dereferences throw if the activity has no packet language data or no
                // DictSqliteController. Those exceptions are not caught by the
                // IndexOutOfBoundsException handler below.
                val tarPacketLanguageData = packetController.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(
                    tempSaveData.reflectLearningLang
                )
                val enumSearchType = dictSqliteController!!.getSearchTypeTrans(tarPacketLanguageData)
                try {
                    val source: String
                    val start: Int
                    val end: Int
                    val enumSourceSearchType: DictSqliteController.EnumSourceSearchType
                    // A true return means DictSqliteController loaded data for the whole clicked
                    // word. setListData later reads that loaded data through databaseGetData.
                    if (dictSqliteController!!.setDatabaseGetData(
                            tempSaveData.reflectKnownLang, tempSaveData.reflectLearningLang, clickWordData.source,
                            clickWordData.subtitle, clickWordData.start, clickWordData.end, clickWordData.index, 50
                        )
                    ) {
                        source = clickWordData.source
                        start = clickWordData.start
                        end = clickWordData.end
                        enumSourceSearchType = DictSqliteController.EnumSourceSearchType.SourceWord
                    } else {
                        // getSeparatorWord returns offsets relative to the clicked word. They are
                        // shifted into subtitle offsets below: a click starting at 10 with a
                        // separator word at 2..5 searches subtitle range 12..15.
                        val separatorWord = dictSqliteController!!.getSeparatorWord(
                            clickWordData.source, clickWordData.start, clickWordData.end, clickWordData.index
                        )
                        if (separatorWord.isEmpty()) {
                            source = clickWordData.source
                            start = clickWordData.start
                            end = clickWordData.end
                            enumSourceSearchType = DictSqliteController.EnumSourceSearchType.NoDefinition
                        } else {
                            source = separatorWord.word
                            start = clickWordData.start + separatorWord.start
                            end = clickWordData.start + separatorWord.end
                            enumSourceSearchType = if (dictSqliteController!!.setDatabaseGetData(
                                    tempSaveData.reflectKnownLang, tempSaveData.reflectLearningLang, source, clickWordData.subtitle,
                                    start, end, clickWordData.index, 50
                                )
                            ) {
                                DictSqliteController.EnumSourceSearchType.SeparatorWord
                            } else {
                                DictSqliteController.EnumSourceSearchType.NoDefinition
                            }
                        }
                    }
                    // Reference name of the bilingual dictionary for the pair, sent to analytics;
                    // an empty string when no packet, dictionary or name is found.
                    val reflectRefName = activity.packetController?.packetDictionary?.getTarBilingualDictionary(
                        tempSaveData.reflectLearningLang, tempSaveData.reflectKnownLang
                    )?.referenceName ?: ""
                    when (enumSourceSearchType) {
                        DictSqliteController.EnumSourceSearchType.SourceWord, DictSqliteController.EnumSourceSearchType.SeparatorWord -> {
                            setListData(
                                source, tempSaveData.reflectKnownLang, tempSaveData.reflectLearningLang, tempSaveData.clickFrom,
                                tempSaveData.videoId, tempSaveData.jsonObj, tempSaveData.content, tempSaveData.contentPos, tempSaveData.videoTime
                            )
                            // The candidate range comes from the search type, the subtitle and the
                            // freshly built listData, so setListData must run first. The range
                            // also drives the popup anchor and the translucent span.
                            val wordRange = dictSqliteController!!.getPossibleRange(
                                enumSearchType, clickWordData.subtitle, source, listData, start, end, clickWordData.index
                            )
                            setPopCoordinate(clickWordData, wordRange.start, wordRange.end)
                            LogController.printLog("m_tvTarSubtitle = " + clickWordData.textViewSubtitle.text)
                            val spannable = clickWordData.textViewSubtitle.text as Spannable
                            // The translucent span covers the whole candidate range. The solid
                            // span covers only the part of [start, end) inside that range:
                            // candidate 8..20 with word 10..15 gives a solid span at 10..15, and
                            // candidate 12..20 with word 10..15 gives 12..15.
                            spannable.setSpan(backgroundColorSpanPossible, wordRange.start, wordRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.setSpan(
                                backgroundColorSpanSource,
                                if (wordRange.start > start) wordRange.start else start,
                                if (wordRange.end < end) wordRange.end else end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val lTimeStart = System.currentTimeMillis()
                            showPopMsg(clickWordData.posSubtitle, clickWordData.enumPopMsgShowType)
                            // The analytics result is "no_results" only when the list holds just
                            // the no-definition placeholder that setListData adds for an empty
                            // result; otherwise it is "founded".
                            if (1 == listData.size && activity.getString(R.string.dictionary_no_definition_title) == listData[0].sourceString) {
                                FirebaseAnalyticsController.dictionaryLookup(activity, source, reflectRefName, clickWordData.clickFrom, "no_results")
                            } else {
                                FirebaseAnalyticsController.dictionaryLookup(activity, source, reflectRefName, clickWordData.clickFrom, "founded")
                            }
                            val lPass = System.currentTimeMillis() - lTimeStart
                            LogController.printLog("lPass = $lPass, sec = " + lPass / 1000.0f)
                        }
                        // The no-definition outcome from either attempt shows the placeholder
                        // popup through showNoDictionary.
                        DictSqliteController.EnumSourceSearchType.NoDefinition -> showNoDictionary(clickWordData, enumSearchType)
                        else -> {}
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // An IndexOutOfBoundsException anywhere in the lookup, for example an IPA list
                    // shorter than the selected position in getTargetTransData, resets the
                    // portrait popup. The cleanup below still runs.
                    val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(activity)
                    mainPageWatchYoutubeMain?.resetPopMsg()
                }
                // Cleanup order: the queue is emptied, clicks are accepted again, and older
                // highlighted views lose their spans on the UI thread. The newest view and the
                // newest saved view keep theirs.
                savedClickWordList.clear()
                canClick = true
                savedClickedSubtitleDataManager.removeSubtitleExceptFirstNotRemoveAndFirstOne()
                savedClickWordData = null
            }
        }
    }

    /**
     * Throws if the activity has no packet controller; every caller here expects one to exist.
     */
    private val packetController: MainActivity.PacketController
        get() = activity.packetController!!

    /**
     * Shown when neither the word nor a separator word had data. The translucent span is removed
     * and the solid span marks the clicked range. setListData then fills listData with the
     * not-installed, no-dictionary or no-definition placeholder, and the popup is placed using the
     * overload of getPossibleRange that takes no listData.
     */
    private fun showNoDictionary(clickWordData: ClickWordData, enumSearchType: DictSqliteController.EnumSearchType) {
        val spannable = clickWordData.textViewSubtitle.text as Spannable
        spannable.removeSpan(backgroundColorSpanPossible)
        spannable.setSpan(backgroundColorSpanSource, clickWordData.start, clickWordData.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setListData(
            clickWordData.source, tempSaveData.reflectKnownLang, tempSaveData.reflectLearningLang, tempSaveData.clickFrom,
            tempSaveData.videoId, tempSaveData.jsonObj, tempSaveData.content, tempSaveData.contentPos, tempSaveData.videoTime
        )
        val wordRange = dictSqliteController!!.getPossibleRange(
            enumSearchType, clickWordData.subtitle, clickWordData.source, clickWordData.start, clickWordData.end, clickWordData.index
        )
        setPopCoordinate(clickWordData, wordRange.start, wordRange.end)
        showPopMsg(clickWordData.posSubtitle, clickWordData.enumPopMsgShowType)
    }

    /**
     * Passes a shallow copy of listData. The popup keeps its own list, so the next setListData,
     * which clears the shared list, does not empty a popup that is still showing; the entry
     * objects themselves are still shared.
     */
    private fun showPopMsg(posSubtitle: Int, enumPopMsgShowType: AdapterPopMsg.EnumPopMsgShowType) {
        val tempListData = ArrayList<SqlDataContent.TargetData>()
        tempListData.addAll(listData)
        when (enumPopMsgShowType) {
            AdapterPopMsg.EnumPopMsgShowType.YoutubeViewPortrait -> {
                val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(activity)
                mainPageWatchYoutubeMain?.showPopMsg(tempListData, posSubtitle)
            }
            AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg -> {
                // The newest remembered TextView gives the line height for placing the popup; it
                // is 0 when no view has been remembered.
                val tarTextView = savedClickedSubtitleDataManager.lastTextView
                val lineHeight = tarTextView?.lineHeight ?: 0
                val mainPage = WWatchFragmentController.getMainPage(activity)
                mainPage?.fragPopContentController?.openPopMsg(
                    tempListData, lineHeight, touchRawX, touchRawY
                )
            }
            else -> {
            }
        }
    }

    /**
     * Unlike the private overload, this one passes listData itself, so the popup shares the list
     * that the next setListData clears.
     */
    fun showPopMsg(lineHeight: Int) {
        val mainPage = WWatchFragmentController.getMainPage(activity)
        mainPage?.fragPopContentController?.openPopMsg(
            listData, lineHeight, touchRawX, touchRawY
        )
    }

    /**
     * With no saved click, this closes the top pop-content child only when it is a MainPagePopMsg.
     * With a saved click, it queues and processes it again, which relies on tempSaveData still
     * holding that click's languages.
     */
    fun showSavedPopMsg() {
        if (savedClickWordData == null) {
            val mainPage = WWatchFragmentController.getMainPage(activity)
            val fraggment = mainPage?.fragPopContentController?.getTopChild()
            if (fraggment is MainPagePopMsg) {
                WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.removeTopChild()
            }
        } else {
            sendPopMsg(savedClickWordData!!)
        }
    }

    /**
     * Wraps the arguments in a ClickableWordSpan that holds this controller. askTranslation passes
     * the touch offset as index, and autoClick passes the match start.
     */
    private fun getClickableSpanSub(
        tarTextView: TextView,
        szTarSource: String,
        szSubtitle: String,
        start: Int,
        end: Int,
        index: Int,
        nPos: Int,
        enumPopMsgShowType: AdapterPopMsg.EnumPopMsgShowType,
        clickFrom: String,
        videoTime: Double,
        bIsHighlight: Boolean
    ): ClickableSpan {
        return ClickableWordSpan(
            tarTextView, szTarSource, szSubtitle, start, end, index, nPos, enumPopMsgShowType, clickFrom,
            videoTime, bIsHighlight, this
        )
    }

    /**
     * Closes both databases. The !! dereferences throw if either field were null; both are
     * assigned non-null when the controller is built.
     */
    fun destroy() {
        dictSqliteController!!.close()
        sqliteHistoryWord!!.close()
    }

    /**
     * Posts the cleanup to the main looper. The manager method then goes through runOnUiThread, so
     * the span removal runs on the UI thread whichever thread calls this.
     */
    fun removeBackgroundColorSpan() {
        Handler(Looper.getMainLooper()).post {
            savedClickedSubtitleDataManager.removeSubtitleSpanExceptFirstNotRemove()
        }
    }

    /**
     * Searches the subtitle for the first "are" in any letter case, standing as a whole word
     * between spaces or the text's ends. When found, it attaches a highlighted span with source
     * "are" and click source "video", clicks it at once and returns true; otherwise it changes
     * nothing and returns false. The loop body runs at most once because of the break.
     */
    fun autoClick(tarTextView: TextView, nNowPos: Int, enumPopMsgShowType: AdapterPopMsg.EnumPopMsgShowType, videoTime: Double): Boolean {
        LogController.printLog("yes get textview")
        val textTmp = tarTextView.text.toString()
        val pattern = Pattern.compile("(^| )([Aa][Rr][Ee])( |$)")
        val matcher = pattern.matcher(textTmp)
        System.out.println("en equal")
        val isNoGood = matcher.find()
        while (isNoGood) {
            val spannable = tarTextView.text as Spannable
            val index = matcher.start()
            val indexLast = matcher.end()
            // The span runs from the match start to one before the match end. In "we are here" the
            // match " are " spans 2..7, so the span covers indices 2..6, the text " are".
            val tmpEnd = indexLast - 1
            val needWord = tarTextView.text.toString().substring(index, tmpEnd)
            System.out.println("Found are at index " + index + " - " + tmpEnd)
            System.out.println("Found are at word is $needWord")
            val clickableSpanSub =
                getClickableSpanSub(
                    tarTextView, "are", tarTextView.text.toString(),
                    index, tmpEnd, index, nNowPos, enumPopMsgShowType, "video", videoTime, true
                )
            spannable.setSpan(clickableSpanSub, index, tmpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            clickableSpanSub.onClick(tarTextView)
            break
        }
        return isNoGood
    }

    /**
     * Stores the click that showSavedPopMsg replays later.
     */
    fun setSavedClickWordData(clickWordData: ClickWordData) {
        savedClickWordData = clickWordData
    }

    /**
     * Rebuilds sqlDataContent.transData, and through it listData, for one lookup. With no
     * bilingual dictionary for the pair it returns with both lists empty. Without loaded database
     * data it adds one placeholder entry. Otherwise it merges the forward, reverse, learning-only
     * and known-only translation lists, may put German compound splits first, and falls back to a
     * no-definition entry when nothing is found.
     */
    fun setListData(
        source: String,
        reflectKnownLang: String,
        reflectLearningLang: String,
        clickFrom: String,
        youtubeID: String,
        jsonObj: String,
        content: String,
        contentPos: Int,
        videoTime: Double
    ) {
        // Both are cleared because listData may still be a separate list left from before the
        // first full run. After that, listData and transData are the same list.
        sqlDataContent.clear()
        listData.clear()
        val packetDictionary = packetController.packetDictionary
        val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(reflectLearningLang, reflectKnownLang)
            ?: return
        // databaseGetData is null when no lookup data has been loaded. The single placeholder
        // entry built here depends on the download state of the pair's dictionary.
        if (dictSqliteController?.databaseGetData == null) {
            val targetData = SqlDataContent.TargetData()
            val tarDictStatusInfo: DictStatusInfoController.DictStatusInfoData?
            val tarDictStatusInfoAll = DictStatusInfoController.getInstance(activity).dictStatusInfoAll
            tarDictStatusInfo = tarDictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionary.referenceName)
            targetData.reflectKnownLang = reflectKnownLang
            targetData.reflectLearningLang = reflectLearningLang
            targetData.youtubeID = youtubeID
            targetData.jsonObj = jsonObj
            targetData.content = content
            targetData.contentPos = contentPos
            targetData.videoTime = videoTime
            // Not-installed and downloading dictionaries show the same title and message and
            // differ only in the analytics result. nowDownload 0 and totalDownload 1 make
            // isNotDownloading false, and upgradeProgressBar later finds this entry by its
            // dictReferenceName.
            if (tarDictStatusInfo != null && DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL == tarDictStatusInfo.nowState) {
                targetData.source = targetData.getSourceWithNoUseCompoundNouns(
                    activity.getString(R.string.dictionary_not_installed_title)
                )
                targetData.trans.content =
                    activity.getString(R.string.dictionary_not_installed_message)
                targetData.dictReferenceName = tarDictStatusInfo.referenceName
                targetData.nowDownload = 0
                targetData.totalDownload = 1
                FirebaseAnalyticsController.dictionaryLookup(
                    activity, source, tarBilingualDictionary.referenceName, clickFrom, "no_dictionary"
                )
            } else if (tarDictStatusInfo != null && DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING == tarDictStatusInfo.nowState) {
                targetData.source = targetData.getSourceWithNoUseCompoundNouns(
                    activity.getString(R.string.dictionary_not_installed_title)
                )
                targetData.trans.content =
                    activity.getString(R.string.dictionary_not_installed_message)
                targetData.dictReferenceName = tarDictStatusInfo.referenceName
                targetData.nowDownload = 0
                targetData.totalDownload = 1
                FirebaseAnalyticsController.dictionaryLookup(
                    activity, source, tarBilingualDictionary.referenceName, clickFrom, "downloading"
                )
            } else {
                // The message is assembled as the "no dictionary available from" text, the
                // learning language's local name (left out when the code is empty or unknown), the
                // "to" text, the known language's name, and the store hint.
                targetData.source = targetData.getSourceWithNoUseCompoundNouns(
                    activity.getString(R.string.no_dictionary_available)
                )
                var content = activity.getString(R.string.no_dictionary_available_from_)
                val packetLanguage = packetController.packetLanguage!!
                val tarLearningLang = if (reflectLearningLang.isNotEmpty()) packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(
                    reflectLearningLang
                ) else null
                content += if (tarLearningLang != null) " " + tarLearningLang.getTargetLocalName(
                    SystemMethods.getNowLanguage()
                ) else ""
                content += (" " + activity.getString(R.string._to_))
                val tarReflectKnownLang = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(
                    reflectKnownLang
                )
                content += if (tarReflectKnownLang != null) " " + tarReflectKnownLang.getTargetLocalName(
                    SystemMethods.getNowLanguage()
                ) else " $reflectLearningLang"
                content += (activity.getString(
                    R.string._please_go_to_the_dictionary_store_to_see_if_a_dictionary_is_available_for_this_language_pair
                ))
                targetData.trans.content = content
                FirebaseAnalyticsController.dictionaryLookup(
                    activity, source, tarBilingualDictionary.referenceName, clickFrom, "no_dictionary"
                )
            }
            sqlDataContent.transData.add(targetData)
        } else {
            // Codes pass through LanguageCode.getLangCodeWithCheckChinese before comparing, and
            // when the two codes are equal only the forward list below is filled.
            val reflectKnownLangCode = LanguageCode.getLangCodeWithCheckChinese(reflectKnownLang)
            val reflectLearningLangCode = LanguageCode.getLangCodeWithCheckChinese(reflectLearningLang)
            val languageOption = WWatchFragmentController.getMainPage(activity)
                ?.chooseLangOptionController?.getLanguageOptionByMainCode(reflectLearningLang)
            // The forward list uses the known and learning languages in that order. The other
            // three lists below pass learning/learning, learning/known and known/known into
            // getTranslationByOrder's (known, learning) parameters; the last two use the known
            // language's option for picking pronunciations.
            val transDataList: ArrayList<SqlDataContent.TargetData> = getTranslationByOrder(
                dictSqliteController?.databaseGetData!!.translationData, source, reflectKnownLang, reflectLearningLang, languageOption,
                youtubeID, jsonObj, content, contentPos, videoTime
            )
            val transDataListLearning: ArrayList<SqlDataContent.TargetData> = if (reflectKnownLangCode == reflectLearningLangCode) {
                ArrayList()
            } else {
                getTranslationByOrder(
                    dictSqliteController?.databaseGetData!!.translationDataLearning, source, reflectLearningLang, reflectLearningLang, languageOption,
                    youtubeID, jsonObj, content, contentPos, videoTime
                )
            }
            val languageOptionReverse = WWatchFragmentController.getMainPage(activity)
                ?.chooseLangOptionController?.getLanguageOptionByMainCode(reflectKnownLang)
            val transDataListReverse: ArrayList<SqlDataContent.TargetData> = if (reflectKnownLangCode == reflectLearningLangCode) {
                ArrayList()
            } else {
                getTranslationByOrder(
                    dictSqliteController?.databaseGetData!!.translationDataReverse, source, reflectLearningLang, reflectKnownLang,
                    languageOptionReverse, youtubeID, jsonObj, content, contentPos, videoTime
                )
            }
            val transDataListKnown: ArrayList<SqlDataContent.TargetData> = if (reflectKnownLangCode == reflectLearningLangCode) {
                ArrayList()
            } else {
                getTranslationByOrder(
                    dictSqliteController?.databaseGetData!!.translationDataKnown, source, reflectKnownLang, reflectKnownLang,
                    languageOptionReverse, youtubeID, jsonObj, content, contentPos, videoTime
                )
            }
            // Compound nouns are only considered for German/German, German/English and
            // English/German pairs, by exact code match.
            val reflectLearningLang_tmp = "de"
            val reflectKnownLang_tmp = "de"
            val checkGermanToGerman = reflectLearningLang_tmp == reflectLearningLang && reflectKnownLang_tmp == reflectKnownLang
            val checkGermanToEnglish = "de" == reflectLearningLang && "en" == reflectKnownLang
            val checkEnglishToGerman = "en" == reflectLearningLang && "de" == reflectKnownLang
            // German/German always qualifies. German learning with English known qualifies when
            // the forward or learning-side lists have results, or when the reverse and known-side
            // lists are both empty; English learning with German known mirrors this. Example:
            // de/en with only reverse results gives false.
            val needGetCompoundNouns = (
                checkGermanToGerman
                    ||
                    (checkGermanToEnglish && (transDataList.isNotEmpty() || transDataListLearning.isNotEmpty() || !(transDataListReverse.isNotEmpty() || transDataListKnown.isNotEmpty())))
                    ||
                    (checkEnglishToGerman &&
                        (
                            transDataListReverse.isNotEmpty() ||
                                transDataListKnown.isNotEmpty() ||
                                !(transDataList.isNotEmpty() || transDataListLearning.isNotEmpty())
                        )
                    )
                )
            // Order of the two main lists: when the forward data holds only Wikipedia entries or
            // nothing and the reverse data does too, compound splits (if any) come first, then
            // forward, then reverse. When only the forward data is Wikipedia-only or empty,
            // reverse results go first. Otherwise forward goes first.
            if (dictSqliteController?.databaseGetData!!.translationData.checkIsDataOnlyFromWikipediaOrEmpty()) {
                if (dictSqliteController?.databaseGetData!!.translationDataReverse.checkIsDataOnlyFromWikipediaOrEmpty()) {
                    if (needGetCompoundNouns) {
                        // Words from 9 up to 100 characters are split; on Android 10, API level Q,
                        // the upper limit is 70.
                        val checkTooLongMax =
                            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) 100 else 70
                        val tarBilingualDictionary1 = packetDictionary.getTarBilingualDictionary(reflectLearningLang_tmp, reflectKnownLang_tmp)
                        var compoundNouns: ControllerCompoundNouns? = null
                        // words outside the length range are only split when the de-de dictionary is not available
                        if (9 <= source.length && source.length <= checkTooLongMax
                            || dictSqliteController?.checkIsDictionaryAvailable(tarBilingualDictionary1) == false
                        ) {
                            // The compound split runs synchronously on the calling thread; the
                            // loading background is shown before it and hidden after it returns.
                            WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.showLoadingBackground()
                            // getCompoundNouns is called with the German code in the second
                            // position: for German learning the pair is passed as is, and for
                            // English learning with German known it is swapped.
                            if (reflectLearningLang_tmp == reflectLearningLang) {
                                compoundNouns = dictSqliteController?.getCompoundNouns(
                                    reflectKnownLang, reflectLearningLang, source
                                )
                            } else if (checkEnglishToGerman) {
                                compoundNouns = dictSqliteController?.getCompoundNouns(
                                    reflectLearningLang, reflectKnownLang, source
                                )
                            }
                            WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.hideLoadingBackground()
                        }
                        // Each split becomes its own entry with a fixed English prompt text,
                        // placed ahead of all dictionary translations.
                        if (compoundNouns != null && compoundNouns.isNotEmpty()) {
                            for (listNouns in compoundNouns.listListCompoundNouns) {
                                val targetData = SqlDataContent.TargetData()
                                targetData.source = listNouns
                                targetData.trans.content = "Compound word - touch a component for its definition"
                                sqlDataContent.transData.add(targetData)
                            }
                        }
                    }
                    sqlDataContent.transData.addAll(transDataList)
                    sqlDataContent.transData.addAll(transDataListReverse)
                } else {
                    sqlDataContent.transData.addAll(transDataListReverse)
                    sqlDataContent.transData.addAll(transDataList)
                }
            } else {
                sqlDataContent.transData.addAll(transDataList)
                sqlDataContent.transData.addAll(transDataListReverse)
            }
            // The learning-only and known-only lists always come after the two main lists,
            // whatever order those took.
            sqlDataContent.transData.addAll(transDataListLearning)
            sqlDataContent.transData.addAll(transDataListKnown)
            // With no results from any direction, a single no-definition placeholder is shown.
            // accessClickWord recognises it by its source text when reporting to analytics.
            if (sqlDataContent.transData.isEmpty()) {
                val targetData = SqlDataContent.TargetData()
                targetData.source = targetData.getSourceWithNoUseCompoundNouns(
                    activity.getString(R.string.dictionary_no_definition_title)
                )
                targetData.trans.content = activity.getString(R.string.dictionary_no_definition_message)
                sqlDataContent.transData.add(targetData)
            } else {
                // Results for a Chinese learning language are reordered by SourceLengthComparator,
                // which drops the earlier pass-based order.
                if (LanguageCode.checkIsChinese(reflectLearningLang)) {
                    if (sqlDataContent.transData.size > 1) {
                        sqlDataContent.transData.sortWith(SourceLengthComparator())
                    }
                }
            }
        }
        // allData returns transData itself, so from here on listData and sqlDataContent.transData
        // are the same list.
        listData = sqlDataContent.allData
    }

    /**
     * One filter pass: for each table group, keeps the TransData entries that pass all six checks
     * in order (sentence/word shape, case, source-is-inflection, inflection of the looked-up word,
     * origin, Wikipedia). Groups left empty are dropped. The case and inflection checks read
     * dictSqliteController.databaseGetData and throw if it is null.
     */
    private fun getTranslationByList(
        dictSqliteController: DictSqliteController?,
        listTransDataAll: ArrayList<TransDataFromTable>,
        checkSententWord: CheckSententWord,
        enumCheckCase: EnumCheckCase,
        enumCheckSourceAlsoInflection: EnumCheckSourceAlsoInflection,
        enumCheckInflectionType: EnumCheckInflectionType,
        enumOrderOrigin: EnumOrderOrigin,
        enumCheckWikipedia: EnumCheckWikipedia
    ): ArrayList<TransDataFromTable> {
        // A missing controller yields an empty pass, so getTranslationByOrder produces no entries
        // rather than failing.
        if (dictSqliteController == null) {
            return ArrayList()
        }
        val listTransDataAllAccess = ArrayList<TransDataFromTable>()
        for (transDataFromTableTmp in listTransDataAll) {
            val transDataFromTableTmpAccess = TransDataFromTable()
            for (transDataTmp in transDataFromTableTmp.transDataFromTable) {
                var tmpListInflection: ArrayList<InflectionData>?
                when (checkSententWord) {
                    CheckSententWord.NO_CHECK -> {
                    }
                    CheckSententWord.ENGLISH_SENTENCE -> {
                        if (!transDataTmp.source.contains(" ")) {
                            continue
                        }
                    }
                    CheckSententWord.ENGLISH_WORD -> {
                        if (transDataTmp.source.contains(" ")) {
                            continue
                        }
                    }
                    CheckSententWord.CHINESE_SENTENCE -> {
                        if (transDataTmp.source.length > 1) {
                            continue
                        }
                    }
                    CheckSententWord.CHINESE_WORD -> {
                        if (transDataTmp.source.length == 1) {
                            continue
                        }
                    }
                }
                val checkCaseValid: Boolean
                // Checks compare the looked-up word with the entry's source. CHECK_IS_UPPERCASE
                // passes "USA" looked up against entry "usa", because "usa" uppercased equals
                // "USA". CHECK_IS_FIRST_UPPER_CASE needs both words to start with a capital
                // followed only by non-capitals; CHECK_ALL_LOWERCASE looks only at the entry.
                when (enumCheckCase) {
                    EnumCheckCase.NO_NEED -> {
                        checkCaseValid = true
                    }
                    EnumCheckCase.CHECK_IS_UPPERCASE -> {
                        checkCaseValid = dictSqliteController.databaseGetData!!.source ==
                            transDataTmp.source.uppercase(Locale.getDefault())
                    }
                    EnumCheckCase.CHECK_IS_NOT_UPPERCASE -> {
                        checkCaseValid = dictSqliteController.databaseGetData!!.source !=
                            transDataTmp.source.uppercase(Locale.getDefault())
                    }
                    EnumCheckCase.CHECK_IS_SAME_CASE -> {
                        checkCaseValid = dictSqliteController.databaseGetData!!.source == transDataTmp.source
                    }
                    EnumCheckCase.CHECK_IS_DIFFERENT_CASE -> {
                        checkCaseValid = dictSqliteController.databaseGetData!!.source != transDataTmp.source
                    }
                    EnumCheckCase.CHECK_IS_FIRST_UPPER_CASE -> {
                        checkCaseValid = checkIsFirstUpperCaseOtherLowerCase(
                            dictSqliteController.databaseGetData!!.source
                        )
                            && checkIsFirstUpperCaseOtherLowerCase(
                            transDataTmp.source
                        )
                    }
                    EnumCheckCase.CHECK_ALL_LOWERCASE -> {
                        checkCaseValid = checkIsAllLowerCase(
                            transDataTmp.source
                        )
                    }
                }
                if (!checkCaseValid) {
                    continue
                }
                // inflectionReverse is keyed by source text. An entry counts as an inflection when
                // its source is a key there; without database data the lookup gives null and
                // counts as not an inflection.
                when (enumCheckSourceAlsoInflection) {
                    EnumCheckSourceAlsoInflection.NO_NEED -> {
                    }
                    EnumCheckSourceAlsoInflection.SOURCE_IS_ALSO_INFLECTION -> {
                        tmpListInflection = dictSqliteController.databaseGetData?.inflectionReverse
                            ?.get(transDataTmp.source)
                        if (null == tmpListInflection) {
                            continue
                        }
                    }
                    EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION -> {
                        tmpListInflection = dictSqliteController.databaseGetData?.inflectionReverse
                            ?.get(transDataTmp.source)
                        if (null != tmpListInflection) {
                            continue
                        }
                    }
                }
                // This test depends only on the looked-up word and its inflection map, not on the
                // entry, so for one lookup it keeps either all entries of the pass or none.
                when (enumCheckInflectionType) {
                    EnumCheckInflectionType.NONE -> {
                    }
                    EnumCheckInflectionType.INFLECTION_SAME_SOURCE -> if (!checkInflection(
                            dictSqliteController.databaseGetData!!.source, dictSqliteController.databaseGetData!!
                                .inflection
                        )
                    ) {
                        continue
                    }
                    EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE -> if (checkInflection(
                            dictSqliteController.databaseGetData!!.source, dictSqliteController.databaseGetData!!
                                .inflection
                        )
                    ) {
                        continue
                    }
                }
                when (enumOrderOrigin) {
                    EnumOrderOrigin.NO_NEED -> {
                    }
                    EnumOrderOrigin.IS_ORIGIN -> if (!dictSqliteController.checkIsOrigin(
                            transDataTmp.sourceTWR1
                        )
                    ) {
                        continue
                    }
                    EnumOrderOrigin.NOT_ORIGIN -> if (dictSqliteController.checkIsOrigin(
                            transDataTmp.sourceTWR1
                        )
                    ) {
                        continue
                    }
                }
                when (enumCheckWikipedia) {
                    EnumCheckWikipedia.NO_NEED -> {
                    }
                    EnumCheckWikipedia.CHECK_IS_WIKIPEDIA -> if (!dictSqliteController.checkIsNameWikipedia(
                            transDataTmp.name
                        )
                    ) {
                        continue
                    }
                    EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA -> if (dictSqliteController.checkIsNameWikipedia(
                            transDataTmp.name
                        )
                    ) {
                        continue
                    }
                }
                transDataFromTableTmpAccess.transDataFromTable.add(transDataTmp)
            }
            LogController.printLog("SubtitleController getTranslationByList test start")
            // Only groups with at least one surviving entry are returned, so callers never see
            // empty groups.
            if (transDataFromTableTmpAccess.transDataFromTable.isNotEmpty()) {
                for (transDataTmp in transDataFromTableTmpAccess.transDataFromTable) {
                    LogController.printLog("SubtitleController getTranslationByList test.name = " + transDataTmp.name)
                    LogController.printLog("SubtitleController getTranslationByList test.source = " + transDataTmp.source)
                }
                listTransDataAllAccess.add(transDataFromTableTmpAccess)
            }
        }
        return listTransDataAllAccess
    }

    /**
     * "Berlin" and "B" pass; "BErlin" and the empty string fail. The rest of the word is checked
     * with checkIsAllLowerCase, so digits and punctuation after the first letter are allowed.
     */
    private fun checkIsFirstUpperCaseOtherLowerCase(check: String): Boolean {
        return (check.isNotEmpty()) && (check[0].isUpperCase())
            && (check.length <= 1 || checkIsAllLowerCase(check.substring(1, check.length)))
    }

    /**
     * True when no character is uppercase, so the empty string and "abc1" pass.
     */
    private fun checkIsAllLowerCase(check: String): Boolean {
        val length = check.length
        var i = 0
        while (i < length) {
            if (check[i].isUpperCase()) {
                return false
            }
            i++
        }
        return true
    }

    /**
     * True when any inflection key contains the word as a substring: key "running" contains "run".
     * An empty word matches any key.
     */
    private fun checkInflection(
        inflectionSource: String,
        mapListInflection: HashMap<String, ArrayList<InflectionData>>
    ): Boolean {
        for ((inflectionName, inflectionDataList) in mapListInflection) {
            if (inflectionName.contains(inflectionSource)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the display list for one translation direction. It picks an ordered list of filter
     * passes by the exact learning code, runs each pass on the fitting table, then flattens the
     * results in pass order while dropping duplicates. Earlier passes therefore win, and the order
     * lists below set the display priority.
     */
    private fun getTranslationByOrder(
        translationData: TranslationData,
        source: String,
        reflectKnownLang: String,
        reflectLearningLang: String,
        tarLanguageOption: ChooseLangOptionController.LanguageOption?,
        youtubeID: String,
        jsonObj: String,
        content: String,
        contentPos: Int,
        videoTime: Double
    ): ArrayList<SqlDataContent.TargetData> {
        // The controller is read once, so every pass in this call sees the same instance.
        val dictSqliteControllerMap = dictSqliteController

        val listDatabaseOrderMap: ArrayList<EnumTranslationOrder>
        val tS = "zh_TW"
        val zS = "zh_CN"
        val deS = "de"
        val frS = "fr"
        // Matching is by exact code string. "zh_TW" and "zh_CN" get the Chinese passes, "fr" and
        // "de" get their own lists, and every other code, including other Chinese codes, uses the
        // general list.
        listDatabaseOrderMap = when (reflectLearningLang) {
            // Chinese passes only use the origin table: results from shorter sources come first,
            // and within each shape non-Wikipedia entries come before Wikipedia ones.
            tS, zS -> {
                arrayListOf(
                    EnumTranslationOrder.SOURCE_CHINESE_SENTENCE_NOT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_CHINESE_SENTENCE_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_CHINESE_WORD_NOT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_CHINESE_WORD_WIKIPEDIA
                )
            }
            frS -> {
                arrayListOf(
                    //Combination
                    EnumTranslationOrder.LIST_COMBINATION_WORD,
                    //Source
                    EnumTranslationOrder.SOURCE_SENTENCE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_SENTENCE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_WITHOUT_WIKIPEDIA,
                    //Root
                    EnumTranslationOrder.ROOT_SAME_CASE_NO_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_SAME_CASE_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_DIFFERENT_CASE_NO_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_DIFFERENT_CASE_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_ONLY_WIKIPEDIA
                )
            }
            // German puts sentence entries and entries whose source is itself an inflection ahead
            // of plain source and root matches, and leaves every Wikipedia-only and non-origin
            // pass to the end.
            deS -> {
                arrayListOf(
                    //Combination
                    EnumTranslationOrder.LIST_COMBINATION_WORD,
                    //Sentence
                    EnumTranslationOrder.ROOT_SENTENCE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_SENTENCE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_SENTENCE_ONLY_WIKIPEDIA,
                    //SOURCE is Inflection
                    EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_SAME_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_SAME_CASE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_SAME_SOURCE_WITHOUT_WIKIPEDIA,
                    //Source
                    EnumTranslationOrder.SOURCE_WORD_SAME_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_SAME_CASE_ONLY_WIKIPEDIA,
                    //Root
                    EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_SAME_SOURCE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_DIFFERENT_SOURCE_WITHOUT_WIKIPEDIA,
                    //Source
                    EnumTranslationOrder.SOURCE_WORD_DIFFERENT_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_DIFFERENT_CASE_ONLY_WIKIPEDIA,
                    //SOURCE is Inflection
                    EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_DIFFERENT_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_DIFFERENT_SOURCE_WITHOUT_WIKIPEDIA,

                    EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_SAME_SOURCE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_SAME_SOURCE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_DIFFERENT_SOURCE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_DIFFERENT_SOURCE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_SENTENCE_ONLY_WIKIPEDIA,

                    EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_DIFFERENT_CASE_ONLY_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_IS_NOT_ORIGIN,
                    EnumTranslationOrder.ROOT_WORD_IS_NOT_ORIGIN
                )
            }
            else -> {
                // Passes are tried in this order for any other learning language. Same-case source
                // words come before first-capital and all-lowercase ones, followed by root
                // matches, with differently cased source words last.
                arrayListOf(
                    //Combination
                    EnumTranslationOrder.LIST_COMBINATION_WORD,
                    //Sentence
                    EnumTranslationOrder.SOURCE_SENTENCE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_SENTENCE_ONLY_WIKIPEDIA,
                    //SOURCE is Inflection
                    EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_SAME_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_SAME_CASE_ONLY_WIKIPEDIA,

                    //Source
                    EnumTranslationOrder.SOURCE_WORD_SAME_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_FIRST_UPPERCASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_ALL_LOWERCASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_DIFFERENT_CASE_ONLY_WIKIPEDIA,
                    //Root
                    EnumTranslationOrder.ROOT_SAME_CASE_NO_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_SAME_CASE_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_DIFFERENT_CASE_NO_WIKIPEDIA,
                    EnumTranslationOrder.ROOT_DIFFERENT_CASE_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_DIFFERENT_CASE_WITHOUT_WIKIPEDIA,
                    EnumTranslationOrder.SOURCE_WORD_SAME_CASE_ONLY_WIKIPEDIA
                )
            }
        }
        val listListTransDataFromTable = ArrayList<ArrayList<TransDataFromTable>>()
        for (enumTransOrderMapTmp in listDatabaseOrderMap) {
            val listTransDataFromTable: ArrayList<TransDataFromTable>
            when (enumTransOrderMapTmp) {
                // Combination entries come from their own table and only keep single-word sources;
                // no other filter applies.
                EnumTranslationOrder.LIST_COMBINATION_WORD -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableListCombination,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.NO_NEED
                    )
                }
                EnumTranslationOrder.ROOT_SENTENCE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_SENTENCE,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_SENTENCE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_SENTENCE,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_SENTENCE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_SENTENCE,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                // This pass and SOURCE_WORD_WITHOUT_WIKIPEDIA further reorder each name group with
                // changeTransDataFromTableOrder, so an exact spelling of the looked-up word comes
                // first.
                EnumTranslationOrder.ROOT_WORD_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = changeTransDataFromTableOrder(
                        source, getTranslationByList(
                            dictSqliteControllerMap, translationData.transDataFromTableRoot,
                            CheckSententWord.ENGLISH_WORD,
                            EnumCheckCase.CHECK_IS_NOT_UPPERCASE,
                            EnumCheckSourceAlsoInflection.NO_NEED,
                            EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                            EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                        )
                    )
                }
                EnumTranslationOrder.ROOT_UPPERCASE -> //not use
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_UPPERCASE,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.NO_NEED
                    )
                EnumTranslationOrder.ROOT_SAME_CASE_NO_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.NO_CHECK,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.INFLECTION_SAME_SOURCE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_SAME_CASE_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.NO_CHECK,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.INFLECTION_SAME_SOURCE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_DIFFERENT_CASE_NO_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.NO_CHECK,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_DIFFERENT_CASE_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.NO_CHECK,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_UPPERCASE -> //not use
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_UPPERCASE,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                EnumTranslationOrder.SOURCE_WORD_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = changeTransDataFromTableOrder(
                        source, getTranslationByList(
                            dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                            CheckSententWord.ENGLISH_WORD,
                            EnumCheckCase.CHECK_IS_NOT_UPPERCASE,
                            EnumCheckSourceAlsoInflection.NO_NEED,
                            EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                            EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                        )
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_SAME_CASE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_ALSO_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_SAME_CASE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_ALSO_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_DIFFERENT_CASE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_ALSO_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_IS_INFLECTION_DIFFERENT_CASE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_ALSO_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_SAME_CASE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_SAME_CASE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_ALL_LOWERCASE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_ALL_LOWERCASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_FIRST_UPPERCASE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_FIRST_UPPER_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_DIFFERENT_CASE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_DIFFERENT_CASE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_SAME_SOURCE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_SAME_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_DIFFERENT_SOURCE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_SAME_SOURCE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_SAME_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_DIFFERENT_SOURCE_WITHOUT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_SAME_SOURCE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_SAME_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_SAME_INFLECTION_DIFFERENT_SOURCE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_SAME_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_SAME_SOURCE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_SAME_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_CASE_DIFFERENT_INFLECTION_DIFFERENT_SOURCE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_DIFFERENT_CASE,
                        EnumCheckSourceAlsoInflection.SOURCE_IS_NOT_INFLECTION,
                        EnumCheckInflectionType.INFLECTION_DIFFERENT_SOURCE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_IS_NOT_ORIGIN -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NOT_ORIGIN,
                        EnumCheckWikipedia.NO_NEED
                    )
                }
                EnumTranslationOrder.ROOT_WORD_IS_NOT_ORIGIN -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NOT_ORIGIN,
                        EnumCheckWikipedia.NO_NEED
                    )
                }
                EnumTranslationOrder.ROOT_SENTENCE_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.NO_NEED,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.ROOT_WORD_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableRoot,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_NOT_UPPERCASE,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_WORD_ONLY_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.ENGLISH_WORD,
                        EnumCheckCase.CHECK_IS_NOT_UPPERCASE,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_CHINESE_SENTENCE_NOT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.CHINESE_SENTENCE,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_CHINESE_SENTENCE_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.CHINESE_SENTENCE,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_CHINESE_WORD_NOT_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.CHINESE_WORD,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_NOT_WIKIPEDIA
                    )
                }
                EnumTranslationOrder.SOURCE_CHINESE_WORD_WIKIPEDIA -> {
                    listTransDataFromTable = getTranslationByList(
                        dictSqliteControllerMap, translationData.transDataFromTableOrigin,
                        CheckSententWord.CHINESE_WORD,
                        EnumCheckCase.NO_NEED,
                        EnumCheckSourceAlsoInflection.NO_NEED,
                        EnumCheckInflectionType.NONE, EnumOrderOrigin.IS_ORIGIN,
                        EnumCheckWikipedia.CHECK_IS_WIKIPEDIA
                    )
                }
            }
            listListTransDataFromTable.add(listTransDataFromTable)
        }

        //get list
        val tmpList = ArrayList<SqlDataContent.TargetData>()
        // Each TransData becomes a TargetData and is added only when no earlier entry has the same
        // joined source, translation text and name. Entries from later passes that repeat earlier
        // ones are dropped.
        for (i in listListTransDataFromTable.indices) {
            if (listListTransDataFromTable[i].isNotEmpty()) {
                LogController.printLog("SubtitleController getTranslationByOrder posAllTransData = $i, size = ${listListTransDataFromTable[i].size}")
            }
            for (transDataFromTable in listListTransDataFromTable[i]) {
                for (transDataTmp in transDataFromTable.transDataFromTable) {
                    val targetData = getTargetTransData(
                        reflectKnownLang, reflectLearningLang, transDataTmp, tarLanguageOption,
                        youtubeID, jsonObj, content, contentPos, videoTime
                    )
                    var canAdd = true
                    for (o1 in tmpList) {
                        if (o1.checkIfTheSame(targetData)) {
                            canAdd = false
                            break
                        }
                    }
                    if (canAdd) {
                        tmpList.add(targetData)
                    }
                }
            }
        }
        return tmpList
    }

    /**
     * Splits each table into runs of consecutive entries with the same name and reorders each run:
     * exact source matches first, then entries without capitals, then case-insensitive matches,
     * then the rest in original order. The first three passes scan backwards, so their picks come
     * out reversed.
     */
    private fun changeTransDataFromTableOrder(
        source: String,
        listTransDataFromTable: ArrayList<TransDataFromTable>
    ): ArrayList<TransDataFromTable> {
        val listTransDataFromTableTmp = ArrayList<TransDataFromTable>()
        for (transDataFromTable in listTransDataFromTable) {
            // Only adjacent entries are grouped; two runs with the same name separated by another
            // name stay separate groups.
            var listgroupKey: ArrayList<ArrayList<TransData>> = ArrayList()
            for (word in transDataFromTable.transDataFromTable) {
                if (listgroupKey.isEmpty()) {
                    var nwGrup = ArrayList<TransData>()
                    nwGrup.add(word)
                    listgroupKey.add(nwGrup)
                } else {
                    val lastGrup = listgroupKey.last()
                    var lastWord = lastGrup.last()
                    if (lastWord.name == word.name) {
                        lastGrup.add(word)
                    } else {
                        var nwGrup = ArrayList<TransData>()
                        nwGrup.add(word)
                        listgroupKey.add(nwGrup)
                    }
                }
            }
            for (listgroupKeyGrup in listgroupKey) {
                val transDataFromTableOrderTmp = TransDataFromTable()
                run {
                    // Example with source "apple" and run [Apple, apple, APPLE, apples]. The exact
                    // pass takes apple, the no-capitals pass takes apples, and the ignore-case
                    // pass takes APPLE and then Apple. The result is [apple, apples, APPLE,
                    // Apple].
                    var i = listgroupKeyGrup.size - 1
                    while (-1 < i) {
                        val wordTmp = listgroupKeyGrup[i]
                        if (source == wordTmp.source) {
                            transDataFromTableOrderTmp.transDataFromTable.add(
                                listgroupKeyGrup.removeAt(i)
                            )
                        }
                        --i
                    }
                }
                run {
                    var i = listgroupKeyGrup.size - 1
                    while (-1 < i) {
                        val wordTmp = listgroupKeyGrup[i]
                        val wordSource = wordTmp.source
                        val wordLength = wordSource.length
                        var hasUpperCase = false
                        var j = 0
                        while (j < wordLength) {
                            if (wordSource[j].isUpperCase()) {
                                hasUpperCase = true
                                break
                            }
                            ++j
                        }
                        if (!hasUpperCase) {
                            transDataFromTableOrderTmp.transDataFromTable.add(
                                listgroupKeyGrup.removeAt(i)
                            )
                        }
                        --i
                    }
                }
                run {
                    var i = listgroupKeyGrup.size - 1
                    while (-1 < i) {
                        val wordTmp = listgroupKeyGrup[i]
                        if (source.equals(wordTmp.source, ignoreCase = true)) {
                            transDataFromTableOrderTmp.transDataFromTable.add(
                                listgroupKeyGrup.removeAt(i)
                            )
                        }
                        --i
                    }
                }
                transDataFromTableOrderTmp.transDataFromTable.addAll(listgroupKeyGrup)
                listTransDataFromTableTmp.add(transDataFromTableOrderTmp)
            }
        }
        return listTransDataFromTableTmp
    }

    /**
     * Maps lookup data to a status: null gives NoDictionary, an empty source gives NotInput, data
     * without results gives NoResult, and anything else gives GotTranslation.
     */
    fun getDictionaryStatus(
        tarDatabaseGetData: DictSqliteController.DatabaseGetData?
    ): EnumSubtitleControllerStatus {
        return if (tarDatabaseGetData == null) {
            EnumSubtitleControllerStatus.NoDictionary
        } else {
            if (tarDatabaseGetData.source == "") {
                EnumSubtitleControllerStatus.NotInput
            } else {
                if (tarDatabaseGetData.checkIsNoData()) {
                    EnumSubtitleControllerStatus.NoResult
                } else {
                    EnumSubtitleControllerStatus.GotTranslation
                }
            }
        }
    }

    /**
     * Copies one dictionary entry and the click context into a display entry. The translation text
     * depends on the language pair through getReflectTrans. IPA data is looked up by the joined
     * source and pronunciation string; databaseGetData must be non-null here.
     */
    private fun getTargetTransData(
        reflectKnownLang: String,
        reflectLearningLang: String,
        tarData: TransData,
        tarLanguageOption: ChooseLangOptionController.LanguageOption?,
        youtubeID: String,
        jsonObj: String,
        content: String,
        contentPos: Int,
        videoTime: Double
    ): SqlDataContent.TargetData {
        val targetData = SqlDataContent.TargetData()
        targetData.source = targetData.getSourceWithNoUseCompoundNouns(tarData.source)
        targetData.sourceOther = targetData.getSourceWithNoUseCompoundNouns(tarData.sourceOther)
        targetData.sTones = tarData.sTones
        targetData.name = tarData.name
        targetData.pronunciation = tarData.trStr
        targetData.reflectKnownLang = reflectKnownLang
        targetData.reflectLearningLang = reflectLearningLang
        targetData.trans.content = tarData.getReflectTrans(reflectKnownLang, reflectLearningLang)
        targetData.trans.attribution = tarData.attribution
        targetData.youtubeID = youtubeID
        targetData.jsonObj = jsonObj
        targetData.content = content
        targetData.contentPos = contentPos
        targetData.videoTime = videoTime
        val ipaDataTmp = dictSqliteController?.databaseGetData!!.getIpaData(targetData.sourceString, reflectLearningLang, tarData.trStr)
        // The language option selects which IPA variant is shown, defaulting to index 0. If the
        // list is shorter than that index the access throws IndexOutOfBoundsException, which
        // accessClickWord catches.
        val ipaTmpPos = if (tarLanguageOption != null) tarLanguageOption.getTarPos() else 0
        if (!ipaDataTmp.isNullOrEmpty() && ipaDataTmp[ipaTmpPos].m_S_Pron.length > 0) {
            targetData.ipa.content = ipaDataTmp[ipaTmpPos].m_S_Pron
            targetData.ipa.attribution = ipaDataTmp[ipaTmpPos].m_Attr
        }
        return targetData
    }

    /**
     * Pushes download progress into the placeholder entries for the given dictionary and asks both
     * popups to redraw.
     */
    fun upgradeProgressBar(
        szReferenceName: String,
        nNowState: Int,
        nDownloadByteSoFar: Int,
        nDownloadByteTotal: Int
    ) {
        if (!sqlDataContent.transData.isEmpty()) {
            for (targetData in sqlDataContent.transData) {
                if (szReferenceName == targetData.dictReferenceName) {
                    LogController.printLog("szReferenceName = $szReferenceName")
                    LogController.printLog("nDownloadByteSoFar = $nDownloadByteSoFar")
                    LogController.printLog("nDownloadByteTotal = $nDownloadByteTotal")
                    targetData.nowState = nNowState
                    targetData.nowDownload = nDownloadByteSoFar
                    targetData.totalDownload = nDownloadByteTotal
                    var fragPopContentController = WWatchFragmentController.getMainPage(activity)
                        ?.fragPopContentController
                    fragPopContentController?.actionUpdatePopBoxProgressBar()
                    val mainPageTranslationPortrait = WWatchFragmentController.getMainPageTranslationPortrait(
                        activity
                    )
                    mainPageTranslationPortrait?.refreshPopMsg()
                } else {
                    // The loop stops at the first entry with a different reference name, so only a
                    // leading run of matching entries is updated. The single placeholder entry
                    // from setListData always sits first.
                    break
                }
            }
        }
    }

    /**
     * Opens the history database for each write and closes it again. A missing native library or a
     * database that cannot be opened is swallowed and reported as false.
     */
    fun updateOrInsertData(targetData: SqlDataContent.TargetData): Boolean {
        var ret = false
        try {
            sqliteHistoryWord?.open()
            ret = sqliteHistoryWord?.putData(targetData) ?: false
            sqliteHistoryWord?.close()
        } catch (e: UnsatisfiedLinkError) {
        } catch (e: SQLiteCantOpenDatabaseException) {
        }
        return ret
    }

    /**
     * Sentence/word shape filter for getTranslationByList. What each value keeps is defined by
     * that method, not by the names.
     */
    enum class CheckSententWord {
        NO_CHECK,
        ENGLISH_SENTENCE,
        ENGLISH_WORD,
        CHINESE_SENTENCE,
        CHINESE_WORD
    }

    /**
     * Case filter for getTranslationByList. The same-case and different-case values compare the
     * entry with the looked-up word exactly.
     */
    enum class EnumCheckCase {
        NO_NEED,
        CHECK_IS_UPPERCASE,
        CHECK_IS_NOT_UPPERCASE,
        CHECK_IS_SAME_CASE,
        CHECK_IS_DIFFERENT_CASE,
        CHECK_IS_FIRST_UPPER_CASE,
        CHECK_ALL_LOWERCASE
    }

    /**
     * Selects whether an entry's source must be, or must not be, a key of inflectionReverse.
     */
    enum class EnumCheckSourceAlsoInflection {
        NO_NEED,
        SOURCE_IS_ALSO_INFLECTION,
        SOURCE_IS_NOT_INFLECTION
    }

    /**
     * Selects whether the looked-up word must, or must not, appear inside an inflection key; see
     * checkInflection.
     */
    enum class EnumCheckInflectionType {
        NONE,
        INFLECTION_SAME_SOURCE,
        INFLECTION_DIFFERENT_SOURCE
    }

    /**
     * Selects entries whose sourceTWR1 passes, or fails, DictSqliteController.checkIsOrigin.
     */
    enum class EnumOrderOrigin {
        NO_NEED,
        IS_ORIGIN,
        NOT_ORIGIN
    }

    /**
     * Selects entries whose name passes, or fails, DictSqliteController.checkIsNameWikipedia.
     */
    enum class EnumCheckWikipedia {
        NO_NEED,
        CHECK_IS_WIKIPEDIA,
        CHECK_IS_NOT_WIKIPEDIA
    }

    /**
     * Each value names one filter pass in getTranslationByOrder. ROOT_ passes read the root table
     * and SOURCE_ passes the origin table, except LIST_COMBINATION_WORD, which reads the
     * combination table.
     */
    enum class EnumTranslationOrder {
        LIST_COMBINATION_WORD,
        ROOT_SENTENCE_WITHOUT_WIKIPEDIA,
        SOURCE_SENTENCE_WITHOUT_WIKIPEDIA,
        SOURCE_SENTENCE_ONLY_WIKIPEDIA,
        ROOT_WORD_WITHOUT_WIKIPEDIA,
        ROOT_UPPERCASE,
        ROOT_SAME_CASE_NO_WIKIPEDIA,
        ROOT_SAME_CASE_WIKIPEDIA,
        ROOT_DIFFERENT_CASE_NO_WIKIPEDIA,
        ROOT_DIFFERENT_CASE_WIKIPEDIA,
        SOURCE_UPPERCASE,
        SOURCE_WORD_WITHOUT_WIKIPEDIA,

        SOURCE_WORD_IS_INFLECTION_SAME_CASE_WITHOUT_WIKIPEDIA,
        SOURCE_WORD_IS_INFLECTION_SAME_CASE_ONLY_WIKIPEDIA,
        SOURCE_WORD_IS_INFLECTION_DIFFERENT_CASE_WITHOUT_WIKIPEDIA,
        SOURCE_WORD_IS_INFLECTION_DIFFERENT_CASE_ONLY_WIKIPEDIA,

        SOURCE_WORD_SAME_CASE_WITHOUT_WIKIPEDIA,
        SOURCE_WORD_SAME_CASE_ONLY_WIKIPEDIA,
        SOURCE_WORD_DIFFERENT_CASE_WITHOUT_WIKIPEDIA,
        SOURCE_WORD_FIRST_UPPERCASE_WITHOUT_WIKIPEDIA,
        SOURCE_WORD_ALL_LOWERCASE_WITHOUT_WIKIPEDIA,
        SOURCE_WORD_DIFFERENT_CASE_ONLY_WIKIPEDIA,

        ROOT_WORD_CASE_SAME_INFLECTION_SAME_SOURCE_WITHOUT_WIKIPEDIA,
        ROOT_WORD_CASE_SAME_INFLECTION_DIFFERENT_SOURCE_WITHOUT_WIKIPEDIA,
        ROOT_WORD_CASE_DIFFERENT_INFLECTION_SAME_SOURCE_WITHOUT_WIKIPEDIA,
        ROOT_WORD_CASE_DIFFERENT_INFLECTION_DIFFERENT_SOURCE_WITHOUT_WIKIPEDIA,

        ROOT_WORD_CASE_SAME_INFLECTION_SAME_SOURCE_ONLY_WIKIPEDIA,
        ROOT_WORD_CASE_SAME_INFLECTION_DIFFERENT_SOURCE_ONLY_WIKIPEDIA,
        ROOT_WORD_CASE_DIFFERENT_INFLECTION_SAME_SOURCE_ONLY_WIKIPEDIA,
        ROOT_WORD_CASE_DIFFERENT_INFLECTION_DIFFERENT_SOURCE_ONLY_WIKIPEDIA,

        SOURCE_WORD_IS_NOT_ORIGIN,
        ROOT_WORD_IS_NOT_ORIGIN,
        ROOT_SENTENCE_ONLY_WIKIPEDIA,
        ROOT_WORD_ONLY_WIKIPEDIA,
        SOURCE_WORD_ONLY_WIKIPEDIA,
        SOURCE_CHINESE_SENTENCE_NOT_WIKIPEDIA,
        SOURCE_CHINESE_SENTENCE_WIKIPEDIA,
        SOURCE_CHINESE_WORD_NOT_WIKIPEDIA,
        SOURCE_CHINESE_WORD_WIKIPEDIA
    }

    /**
     * Result of getDictionaryStatus, checked in the order listed.
     */
    enum class EnumSubtitleControllerStatus {
        NoDictionary,
        NotInput,
        NoResult,
        GotTranslation
    }

    /**
     * Container of the display entries. Only transData is ever filled; clear empties all three
     * lists.
     */
    class SqlDataContent {
        var transData = ArrayList<TargetData>()
        private val possibleData: ArrayList<TargetData> = ArrayList()
        private val exampleData: ArrayList<TargetData> = ArrayList()
        fun clear() {
            transData.clear()
            possibleData.clear()
            exampleData.clear()
        }

        /**
         * Returns the transData list itself, not a copy.
         */
        val allData: ArrayList<TargetData>
            get() = transData

        /**
         * One popup row: the source split into CompoundNouns parts, translation and IPA with
         * attribution, dictionary download progress, and the click context used for history
         * entries.
         */
        class TargetData {
            var source = ArrayList<CompoundNouns>()
            var sourceOther = ArrayList<CompoundNouns>()
            var name = ""
            var sTones = ""
            var pronunciation = ""
            var trans = DataWithAttribution()
            var ipa = DataWithAttribution()
            var nowState = 0
            /**
             * -1 in both download fields means no download is tracked; placeholder entries set 0
             * of 1 so progress updates can show.
             */
            var nowDownload = -1
            var totalDownload = -1
            var dictReferenceName = ""
            var reflectKnownLang = ""
            var reflectLearningLang = ""
            var youtubeID = ""
            var jsonObj = ""
            var content = ""
            var contentPos = 0
            var videoTime = 0.0

            constructor()

            /**
             * Joins the textInput of every part with no separator, so the parts of a split
             * compound read as one word.
             */
            val sourceString: String
                get() = source.joinToString(separator = "", transform = { nouns ->
                    nouns.textInput
                })
            val sourceOtherString: String
                get() = sourceOther.joinToString(separator = "", transform = { nouns ->
                    nouns.textInput
                })

            /**
             * Wraps plain text as one SeparateWord part, so ordinary entries and placeholders use
             * the same list form as compound splits.
             */
            fun getSourceWithNoUseCompoundNouns(textSearch: String): ArrayList<CompoundNouns> {
                val tmpList = ArrayList<CompoundNouns>()
                val tmp = CompoundNouns()
                tmp.textInput = textSearch
                tmp.textType = CompoundNouns.WordType.SeparateWord
                tmpList.add(tmp)
                return tmpList
            }

            /**
             * Equality used to remove duplicates: joined source, translation text and name must
             * all match; pronunciation, IPA and click context are ignored.
             */
            fun checkIfTheSame(checkTargetData: TargetData): Boolean {
                return (sourceString == checkTargetData.sourceString
                    && trans.content == checkTargetData.trans.content
                    && name == checkTargetData.name)
            }

            val isNotDownloading: Boolean
                get() = nowDownload == -1 && totalDownload == -1

            init {
                contentPos = 0
                videoTime = 0.0
            }
        }

        /**
         * Both fields accept null; getReflectTrans and the attribution fields may supply null
         * values.
         */
        class DataWithAttribution {
            var content: String? = ""
            var attribution: String? = ""
        }
    }

    /**
     * Keeps the TextViews that received highlight spans, in the order they were first added, each
     * with the isSave flag from askTranslation's bIsNotRemoveNowSpanColor.
     */
    private inner class SavedClickedSubtitleDataManager {
        private inner class SavedSubtitleData(val subtitleData: TextView, val isSave: Boolean)

        private val listSavedSubtitleData = ArrayList<SavedSubtitleData>()
        /**
         * Views are compared by identity. A view that is already present keeps its position and
         * its first flag, so it is never moved to the end.
         */
        fun addData(tvSubtitleData: TextView, bIsSave: Boolean) {
            val size = listSavedSubtitleData.size
            for (i in 0 until size) {
                if (listSavedSubtitleData[i].subtitleData === tvSubtitleData) {
                    return
                }
            }
            listSavedSubtitleData.add(SavedSubtitleData(tvSubtitleData, bIsSave))
        }

        /**
         * Removes both background spans and the entry from every remembered view except the newest
         * one flagged isSave. Example: [A save, B, C save] keeps only C; A loses its spans because
         * a newer saved view exists.
         */
        fun removeSubtitleSpanExceptFirstNotRemove() {
            activity.runOnUiThread {
                LogController.printLog("removeSubtitleSpanExceptFirstNotRemove = true")
                LogController.printLog("listSavedSubtitleData.size() = " + listSavedSubtitleData.size)
                var count = true
                var i = listSavedSubtitleData.size - 1
                while (i >= 0) {
                    var canDel = true
                    if (listSavedSubtitleData[i].isSave) {
                        canDel = if (count) {
                            count = false
                            LogController.printLog("yes1 Save = " + listSavedSubtitleData[i].subtitleData.text)
                            false
                        } else {
                            LogController.printLog("not Save = " + listSavedSubtitleData[i].subtitleData.text)
                            true
                        }
                    } else {
                        LogController.printLog("not2 Save = " + listSavedSubtitleData[i].subtitleData.text)
                    }
                    if (canDel) {
                        // A view whose text is no longer Spannable throws on the cast; it is
                        // skipped and stays in the list.
                        try {
                            val spannable = listSavedSubtitleData[i].subtitleData.text as Spannable
                            spannable.removeSpan(backgroundColorSpanSource)
                            spannable.removeSpan(backgroundColorSpanPossible)
                            listSavedSubtitleData.removeAt(i)
                        } catch (e: ClassCastException) {
                        }
                    }
                    i--
                }
            }
        }

        /**
         * Like removeSubtitleSpanExceptFirstNotRemove, but the newest entry is also kept whatever
         * its flag. Example: [A save, B, C] keeps A, as the newest saved entry, and C, as the last
         * one, and removes B. Unlike the other cleanup, a cast failure here is not caught.
         */
        internal fun removeSubtitleExceptFirstNotRemoveAndFirstOne() {
            activity.runOnUiThread {
                LogController.printLog("removeSubtitleExceptFirstNotRemoveAndFirstOne = true")
                LogController.printLog("listSavedSubtitleData.size() = " + listSavedSubtitleData.size)
                var count = true
                var i = listSavedSubtitleData.size - 1
                while (i >= 0) {
                    var canDel = true
                    if (listSavedSubtitleData[i].isSave) {
                        canDel = if (count) {
                            count = false
                            LogController.printLog("yes1 Save = " + listSavedSubtitleData[i].subtitleData.text)
                            false
                        } else {
                            LogController.printLog("not Save = " + listSavedSubtitleData[i].subtitleData.text)
                            true
                        }
                    } else {
                        LogController.printLog("not2 Save = " + listSavedSubtitleData[i].subtitleData.text)
                    }
                    // The last entry is never removed in this loop, so it stays at the end and
                    // later, lower indices are never taken for it.
                    val canDel1 = listSavedSubtitleData.size - 1 != i
                    if (canDel && canDel1) {
                        LogController.printLog("listSavedSubtitleData removed yes")
                        val spannable = listSavedSubtitleData[i].subtitleData.text as Spannable
                        spannable.removeSpan(backgroundColorSpanSource)
                        spannable.removeSpan(backgroundColorSpanPossible)
                        listSavedSubtitleData.removeAt(i)
                    } else {
                        LogController.printLog("listSavedSubtitleData removed not")
                    }
                    i--
                }
            }
        }

        /**
         * Newest remembered view, or null when the list is empty.
         */
        val lastTextView: TextView?
            get() {
                var clickedSubtitleData: TextView? = null
                if (listSavedSubtitleData.isNotEmpty()) {
                    clickedSubtitleData = listSavedSubtitleData[listSavedSubtitleData.size - 1].subtitleData
                }
                return clickedSubtitleData
            }

    }

    /**
     * Runs on the main looper and holds the controller weakly, so queued messages do not keep it
     * reachable. A message with what 0 and a ClickWordData object runs accessClickWord; any other
     * what is ignored.
     */
    private class ClickDataHandler(subtitleController: SubtitleController) : Handler(Looper.getMainLooper()) {
        private var weakSubtitleController: WeakReference<SubtitleController>? = null

        init {
            weakSubtitleController = WeakReference(subtitleController)
        }

        override fun handleMessage(msg: Message) {
            if (null == weakSubtitleController) {
                return
            }
            // The controller may have been collected between posting and handling; the message is
            // then dropped.
            val subtitleController = weakSubtitleController?.get()
            if (null == subtitleController) {
                return
            }
            when (msg.what) {
                0 -> {
                    val tarClickWordData = msg.obj as ClickWordData
                    subtitleController.accessClickWord(tarClickWordData)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Snapshot of one clicked word: the view, the clicked text, the full subtitle, the [start,
     * end) range, the touch offset given as index, the subtitle position, the popup type, the
     * click source, the playback time and the highlight flag.
     */
    class ClickWordData(
        internal val textViewSubtitle: TextView,
        internal val source: String,
        internal val subtitle: String,
        internal val start: Int,
        internal val end: Int,
        internal val index: Int,
        internal val posSubtitle: Int,
        internal val enumPopMsgShowType: AdapterPopMsg.EnumPopMsgShowType,
        internal val clickFrom: String,
        internal val videoTime: Double,
        private val isHighLight: Boolean
    ) {

        /**
         * Compares every field except enumPopMsgShowType, and the TextView by identity.
         * accessClickWord uses it to match a click against the newest queued one.
         */
        fun checkIsTheSame(checkClickWordData: ClickWordData): Boolean {
            if (checkClickWordData.source != source) {
                return false
            }
            if (checkClickWordData.subtitle != subtitle) {
                return false
            }
            if (checkClickWordData.start != start) {
                return false
            }
            if (checkClickWordData.end != end) {
                return false
            }
            if (checkClickWordData.index != index) {
                return false
            }
            if (checkClickWordData.textViewSubtitle !== textViewSubtitle) {
                return false
            }
            if (checkClickWordData.posSubtitle != posSubtitle) {
                return false
            }
            if (checkClickWordData.clickFrom != clickFrom) {
                return false
            }
            if (checkClickWordData.videoTime != videoTime) {
                return false
            }
            return checkClickWordData.isHighLight == isHighLight
        }

    }
}
