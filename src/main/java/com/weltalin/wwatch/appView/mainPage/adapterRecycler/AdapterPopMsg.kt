/*
 * Binds dictionary lookup results (TargetData items) into pop-up message rows that show the
 * looked-up source text, an alternate form, pronunciation, IPA and source-name links, the
 * translation, a history-add control and a dictionary-download panel. GenericAdapter supplies
 * items through getItem and calls setViewHolder and then onBindData. ItemViewHolder wires its
 * fixed click handlers once per holder, while onBindData sets row state on every bind, mostly
 * keyed on isNotDownloading. Clicks reach the main page through
 * WWatchFragmentController.getMainPage, whose subtitleController and fragPopContentController run
 * lookups, open browsers, save history or open full dictionary views. Three constructor settings
 * shape every row, and clickability can be switched later through setClickable.
 */
package com.weltalin.wwatch.appView.mainPage.adapterRecycler

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim
import com.weltalin.wwatch.databinding.MainPagePopMsgViewBinding
import com.weltalin.wwatch.databinding.WoodpeckerAlertDialogCheckboxAddHistoryBinding
import com.weltalin.wwatch.globalClass.PronunciationData
import com.weltalin.wwatch.globalSettings.DictionaryCheck
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * enumPopMsgType chooses between the full and the three-line translation layout, isClickablePopMsg
 * turns translation taps on or off in OnTouchWord, and enumSpeakerPosition sets the history
 * button's right margin and whether that button is shown at all.
 */
class AdapterPopMsg(
        activity: MainActivity,
        private var enumPopMsgType: EnumPopMsgType,
        var isClickablePopMsg: Boolean,
        var enumSpeakerPosition: EnumAddHistoryPosition): GenericAdapter<SubtitleController.SqlDataContent.TargetData>(activity) {

    /**
     * Passed to askTranslation to say where the pop message is shown; this adapter only ever
     * passes MainPagePopMsg.
     */
    enum class EnumPopMsgShowType {
        YoutubeViewPortrait,
        MainPagePopMsg
    }

    /**
     * TransAll shows the whole translation and hides both "see more" and the go-translation
     * button; Trans3Lines fixes the translation to 3 lines, shows "see more" when the text needs
     * more lines, and shows the go-translation button.
     */
    enum class EnumPopMsgType {
        TransAll,
        Trans3Lines
    }

    /**
     * Close reserves an 80dp right margin, Scale 40dp, and None and Gone no margin; only Gone also
     * hides the history button.
     */
    enum class EnumAddHistoryPosition {
        Gone,
        None,
        Scale,
        Close
    }

    /**
     * One listener is shared by every row's translation view, and it reads isClickablePopMsg at
     * touch time, so setClickable takes effect without rebinding.
     */
    private var onTouchWord: OnTouchWord = OnTouchWord(activity)

    inner class OnTouchWord(private val activity: MainActivity): View.OnTouchListener {
        // Returning false in every path leaves the event to the view, so LinkMovementMethod and
        // the translation's click spans still get it; the listener only adds a lookup on
        // ACTION_UP.
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            LogController.printLog("AdapterPopMsg OnTouchWord onTouch event.getAction() = ${motionEvent.action}, rawX = ${motionEvent.rawX}, rawY = ${motionEvent.rawY}")
            if (false == isClickablePopMsg) {
                return false
            }
            // Raw screen coordinates are checked against the view's bounds, so a finger released
            // after sliding off the text starts no lookup.
            if (false == AndroidMethods.checkIfCoordinateInsideView(view, motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                return false
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val textView = view as TextView
                val mainPage = WWatchFragmentController.getMainPage(activity)
                val controllerSubtitle = mainPage?.subtitleController
                val sharedPreferencesKnown = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                val sharedPreferencesLearning = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangLearningLanguage)
                // The learning-language setting selects the packet language data that
                // askTranslation uses.
                val packetLanguageData = activity.packetController!!.packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(sharedPreferencesLearning)!!
                // These coordinates are local to the view, unlike the raw screen coordinates used
                // for the bounds check, and they go to askTranslation along with the touched text
                // view.
                val x = motionEvent.x.toInt()
                val y = motionEvent.y.toInt()
                controllerSubtitle?.askTranslation(packetLanguageData,
                    DictSqliteController.EnumDatabaseType.Learning, textView, 0, x, y, false,
                    sharedPreferencesKnown, sharedPreferencesLearning,
                    "", "", EnumPopMsgShowType.MainPagePopMsg,
                    "pop_msg", "", 0.0)
                // Calling performClick keeps the view's normal click and accessibility handling
                // when the touch is handled here.
                view.performClick()
            }
            return false
        }
    }

    /**
     * The listeners below are set once per holder and look up the current item through
     * adapterPosition at click time, so a recycled holder acts on whatever item it shows now.
     */
    inner class ItemViewHolder(val mainPagePopMsgViewBinding: MainPagePopMsgViewBinding):
        RecyclerView.ViewHolder(mainPagePopMsgViewBinding.root) {
        init {
            LogController.printLog("AdapterRecyclerPopMsg init view")
            // Adding the underline flag to the existing paint flags makes the source name look
            // like a link without dropping other text flags.
            mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.setPaintFlags(mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.setOnClickListener {
                val adapterPositionCache = adapterPosition
                // adapterPosition is NO_POSITION while the holder is being removed or the data is
                // pending a layout, and a click at that time is ignored.
                if (RecyclerView.NO_POSITION == adapterPositionCache) {
                    return@setOnClickListener
                }
                val targetData = getItem(adapterPositionCache) ?: return@setOnClickListener
                // An empty attribution means there is no page to open, so the click does nothing.
                if (0 == targetData.trans.attribution!!.length) {
                    return@setOnClickListener
                }
                var attribution = targetData.trans.attribution!!
                // For Chinese wiki attributions the "/wiki/" path segment is replaced by a script
                // variant: if either language is zh_CN, ".../wiki/X" becomes ".../zh-hans/X", and
                // otherwise, for example with zh_TW, it becomes ".../zh-hant/X".
                if (attribution.startsWith("https://zh.wiktionary.org/")) {
                    if ("zh_CN" == targetData.reflectKnownLang || "zh_CN" == targetData.reflectLearningLang) {
                        attribution = attribution.replace("/wiki/", "/zh-hans/")
                    } else {
                        attribution = attribution.replace("/wiki/", "/zh-hant/")
                    }
                }
                val mainPage = WWatchFragmentController.getMainPage(activity)
                val fragPopContentController = mainPage?.fragPopContentController
                fragPopContentController?.openWebBrowser(attribution)
            }
            // Tapping the IPA text opens the IPA's own attribution, with the same position and
            // empty-attribution checks as the source-name link.
            mainPagePopMsgViewBinding.mppmvPopMsgIpa.setOnClickListener {
                val adapterPositionCache = adapterPosition
                if (RecyclerView.NO_POSITION == adapterPositionCache) {
                    return@setOnClickListener
                }
                val targetData = getItem(adapterPositionCache) ?: return@setOnClickListener
                if (0 == targetData.ipa.attribution!!.length) {
                    return@setOnClickListener
                }
                val attribution = targetData.ipa.attribution!!
                val mainPage = WWatchFragmentController.getMainPage(activity)
                val fragPopContentController = mainPage?.fragPopContentController
                fragPopContentController?.openWebBrowser(attribution)
            }
        }
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the item view
     * itself.
     */
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mainPagePopMsgViewBinding = MainPagePopMsgViewBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ItemViewHolder(mainPagePopMsgViewBinding)
    }

    /**
     * Most text fields are written only when their current string differs from the item's, so
     * binding the same item again leaves existing spans alone; visibility and listeners are reset
     * on every bind because holders are recycled.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val targetData = getItem(position) ?: return
        val isNotDownloading = targetData.isNotDownloading
        // Only downloaded entries make a tap on the main source area play the pronunciation
        // through clickSource; otherwise any listener left over from an earlier item is removed.
        if (isNotDownloading) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceMain.setOnClickListener(clickSource)
        } else {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceMain.setOnClickListener(null)
        }
        if (itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.text.toString() != targetData.sourceString) {
            // Without tone data the source is built from its compound-noun pieces; with tones,
            // DictionaryTextService colours the whole source string instead.
            if (targetData.sTones.isEmpty()) {
                // The text is cleared first because the pieces below are added with append.
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.text = ""
                // A single piece becomes plain black text and the actions row is shown. Several
                // pieces hide the actions row, and each piece is appended followed by a space.
                // Pieces for which checkTypeWord is true become links that look up that piece
                // alone, for example the first and third of "a b c" while "b" stays black.
                when (targetData.source.size) {
                    1 -> {
                        itemViewHolder.mainPagePopMsgViewBinding.mppmvActions.visibility = View.VISIBLE
                        val compoundNoun = targetData.source[0]
                        LogController.printLog("AdapterPopMsg onBindData WordType.NotUse compoundNoun.textInput = $compoundNoun")
                        val spannableString = SpannableString(compoundNoun.textInput)
                        spannableString.setSpan(
                            ForegroundColorSpan(AndroidMethods.getColor(activity, R.color.colorBlack)),
                            0, compoundNoun.textInput.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.append(spannableString)
                    }
                    else -> {
                        itemViewHolder.mainPagePopMsgViewBinding.mppmvActions.visibility = View.GONE
                        for (compoundNoun in targetData.source) {
                            var spannableString: SpannableString
                            if (compoundNoun.checkTypeWord()) {
                                LogController.printLog("AdapterPopMsg onBindData WordType.NeedUse compoundNoun.textInput = ${compoundNoun.textInput}")
                                spannableString = SpannableString(compoundNoun.getRealSource())
                                // On click the span finds its own range in the text view and looks
                                // up the piece's real source. If data is found, it fills the
                                // subtitle list, may filter categories, anchors the pop-up at the
                                // span and shows it.
                                spannableString.setSpan(object: ClickableSpan() {
                                    override fun onClick(textView: View) {
                                        val tv = textView as TextView
                                        val spanned = tv.text as Spanned
                                        // The span's bounds are read back from the displayed text
                                        // at click time because they are the anchor for placing
                                        // the pop-up.
                                        val startSelection = spanned.getSpanStart (this)
                                        val endSelection = spanned.getSpanEnd(this)
                                        LogController.printLog("textView.text = ${spanned.subSequence(startSelection, endSelection)}")

                                        val mainPage = WWatchFragmentController.getMainPage(activity)
                                        val controllerSubtitle = mainPage?.subtitleController
                                        if (controllerSubtitle != null) {

                                            val langKnown = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                                            val langLearning = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangLearningLanguage)
                                            val textInput = compoundNoun.getRealSource()
                                            // The call returns null when dictSqliteController is
                                            // null, and the "true ==" test below treats that the
                                            // same as no data.
                                            val isHaveData = controllerSubtitle.dictSqliteController?.setDatabaseGetData(langKnown, langLearning, textInput, textInput, 0, textInput.length, 0, 50)
                                            if (true == isHaveData) {
                                                controllerSubtitle.setListData(
                                                    source = textInput,
                                                    reflectKnownLang = langKnown,
                                                    reflectLearningLang = langLearning,
                                                    clickFrom = "pop_msg",
                                                    jsonObj = "",
                                                    content = "",
                                                    youtubeID = "",
                                                    contentPos = 0,
                                                    videoTime = 0.0)
                                                // Categories are only filtered when every noun's category includes a number
                                                if (targetData.source.all { DictionaryCheck.checkIsCategoryIncludeNumber(it.listCategory) }) {
                                                    controllerSubtitle.removeCategoryNotContain(DictionaryCheck.listCheckCategory)
                                                }

                                                // The coordinate is set from the tapped span before
                                                // showPopMsg, which is given the text view's line
                                                // height.
                                                controllerSubtitle.setPopCoordinate(tv, startSelection, endSelection)
                                                controllerSubtitle.showPopMsg(tv.lineHeight)
                                            }
                                        }
                                    }

                                    // Overriding updateDrawState without calling super skips
                                    // ClickableSpan's default link styling, so these pieces get
                                    // the wiki colour and no underline.
                                    override fun updateDrawState(ds: TextPaint) {
                                        ds.color = AndroidMethods.getColor(activity, R.color.colorTranslationWiki)
                                    }
                                },0, compoundNoun.getRealSource().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } else {
                                LogController.printLog("AdapterPopMsg onBindData WordType.NotUse compoundNoun.textInput = ${compoundNoun.textInput}")
                                spannableString = SpannableString(compoundNoun.textInput)
                                spannableString.setSpan(
                                    ForegroundColorSpan(AndroidMethods.getColor(activity, R.color.colorBlack)),
                                    0, compoundNoun.textInput.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.append(spannableString)
                            // A space follows every piece, including the last, so three pieces
                            // read "a b c ".
                            val spannableStringSpace = SpannableString(" ")
                            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.append(spannableStringSpace)
                        }
                    }
                }
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpans above.
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // The tone-coloured builder uses the item's tones; its final argument is false
                // here and true for the alternate form below.
                val spannableStringBuilder = DictionaryTextService.getSourceColorBuilder(activity, targetData.sourceString, targetData.sTones, false)
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSource.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
            }
        }
        // The alternate form is shown only when it exists, differs from the main source, and the
        // entry is not marked isNotDownloading.
        if (!targetData.sourceOther.isNullOrEmpty() && targetData.sourceOtherString != targetData.sourceString && false == isNotDownloading) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceOther.visibility = View.VISIBLE
            if (itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceOther.text.toString() != targetData.sourceOtherString) {
                val spannableStringBuilder = DictionaryTextService.getSourceColorBuilder(activity, targetData.sourceOtherString, targetData.sTones, true)
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceOther.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
            }
        } else {
            // The text is cleared only when it is not already empty, so the compare-before-write
            // check further up rebuilds it when a later item needs it.
            if (0 < itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceOther.text.toString().length) {
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceOther.setText("")
            }
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceOther.visibility = View.GONE
        }

        // The right margin leaves room next to the history button based on enumSpeakerPosition; a
        // Close layout, for example, gets 80dp converted to pixels.
        val rightMargin = when (enumSpeakerPosition) {
            EnumAddHistoryPosition.Close -> {
                SystemMethods.convertDpToPixel(activity, 80f)
            }
            EnumAddHistoryPosition.Scale -> {
                SystemMethods.convertDpToPixel(activity, 40f)
            }
            EnumAddHistoryPosition.None,
            EnumAddHistoryPosition.Gone -> {
                0
            }
        }
        (itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.layoutParams as ConstraintLayout.LayoutParams?)?.setMargins(0,0, rightMargin, 0)


        if (EnumAddHistoryPosition.Gone == enumSpeakerPosition) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.visibility = View.GONE
        } else {
            // The button is visible only for downloaded entries whose source is not one of the
            // three placeholder messages: dictionary not installed, no dictionary available, or no
            // definition.
            itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.visibility = if (true == isNotDownloading && targetData.sourceString != activity.getString(R.string.dictionary_not_installed_title) && targetData.sourceString != activity.getString(R.string.no_dictionary_available) && targetData.sourceString != activity.getString(R.string.dictionary_no_definition_title)) View.VISIBLE else View.GONE
            val mainPage = WWatchFragmentController.getMainPage(activity)
            // The history database is opened just for this lookup and closed right after; entries
            // are keyed by source string and translation content, with null content treated as "".
            mainPage?.subtitleController?.sqliteHistoryWord?.open()
            val historyWord = WWatchFragmentController.getMainPage(activity)?.subtitleController?.sqliteHistoryWord?.getItem(targetData.sourceString, targetData.trans.content ?: "")
            val mainPage1 = WWatchFragmentController.getMainPage(activity)
            mainPage1?.subtitleController?.sqliteHistoryWord?.close()
            // A word not in history gets the add icon and a click handler; a word already in
            // history gets the checkbox icon, and its tag and listener are cleared so it cannot be
            // added again.
            if (null == historyWord) {
                changeAddHistoryIconNotHaving(itemViewHolder, targetData)
            } else {
                changeAddHistoryStatus(itemViewHolder, true)
                itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.tag = null
                itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.setOnClickListener(null)
            }
        }


        itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceSpeaker.visibility =
            if (true == isNotDownloading) {
                // The PronunciationData tag carries the learning language, the pronunciation and
                // the source string for clickPronunciation, and it is stored only when the
                // learning language is known.
                if (0 < targetData.reflectLearningLang.length) {
                    itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceSpeaker.tag = PronunciationData(targetData.reflectLearningLang, targetData.pronunciation, targetData.sourceString)
                }
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceSpeaker.setOnClickListener(clickPronunciation)
                View.VISIBLE
            } else {
                View.GONE
            }



        // The source name and the IPA are shown only for downloaded entries and are otherwise
        // cleared, and that in turn decides the shared container's visibility below.
        if (true == isNotDownloading) {
            if (itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.text.toString() != targetData.name) {
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.text = targetData.name
            }
        } else if (0 < itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.text.toString().length) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.text = ""
        }
        if (true == isNotDownloading) {
            if (itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgIpa.text.toString() != (targetData.ipa.content ?: "")) {
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgIpa.text = targetData.ipa.content ?: ""
            }
        } else if (0 < itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgIpa.text.toString().length) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgIpa.text = ""
        }
        // The IPA-and-name row is hidden only when both texts are empty, so either one alone keeps
        // it visible.
        if (itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgIpa.text.isNullOrEmpty() &&
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgSourceFromWiki.text.isNullOrEmpty()) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvIpaAndName.visibility = View.GONE
        } else {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvIpaAndName.visibility = View.VISIBLE
        }
        // The three placeholder messages show their translation content as plain text, without
        // colouring, the custom font or the touch listener; this branch leaves the view's
        // visibility unchanged.
        if (targetData.sourceString == activity.getString(R.string.no_dictionary_available) || targetData.sourceString == activity.getString(R.string.dictionary_no_definition_title) || targetData.sourceString == activity.getString(R.string.dictionary_not_installed_title)) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.text = targetData.trans.content
        } else if (targetData.trans.content.isNullOrEmpty()) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.visibility = View.GONE
        } else {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.visibility = View.VISIBLE
            // The translation is coloured by DictionaryTextService using the entry name and ";" as
            // the separator between meanings.
            val spannableStringBuilder = DictionaryTextService.getTransColorBuilder(activity, targetData.name, targetData.trans.content!!, ";")
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.movementMethod = LinkMovementMethod.getInstance()
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
            // When the known language is "ar" the Noto Naskh Arabic font is used; every other
            // language uses Roboto Regular.
            val typeface: Typeface? =
                if ("ar" == LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangKnownLanguage)) {
                    ResourcesCompat.getFont(activity.applicationContext, R.font.noto_naskh_arabic)
                } else {
                    ResourcesCompat.getFont(activity.applicationContext, R.font.roboto_regular)
                }
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.typeface = typeface!!
            // The word-tap lookup is attached only to real translations, not to placeholders or
            // empty content.
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.setOnTouchListener(onTouchWord)
        }
        when (enumPopMsgType) {
            EnumPopMsgType.Trans3Lines -> {
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.setLines(3)
                // Line count needs a laid-out TextView, so the check is posted. For example, text
                // needing 5 lines shows "see more", while 2 lines makes it INVISIBLE and keeps its
                // space. If there is still no layout, the visibility is left as it was.
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.post {
                    val layout = itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgTrans.layout
                    layout?.let {
                        itemViewHolder.mainPagePopMsgViewBinding.mppmvSeeMore.visibility = if (3 < layout.lineCount) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
            EnumPopMsgType.TransAll -> itemViewHolder.mainPagePopMsgViewBinding.mppmvSeeMore.visibility = View.GONE
        }


        // The download panel is hidden, emptied and made unclickable for downloaded entries and
        // for entries with neither language set, so a recycled holder loses any earlier panel.
        if (isNotDownloading || (targetData.reflectKnownLang.isEmpty() && targetData.reflectLearningLang.isEmpty()))
        {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgDictDl.visibility = View.GONE
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgDictDl.removeAllViews()
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgDictDl.setOnClickListener(null)
        } else {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgDictDl.visibility = View.VISIBLE
            // The download view is created once per holder, as the container's first child, with
            // 10dp of padding at top and bottom, and later binds reuse it.
            var downloadDictionaryView = itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgDictDl.getChildAt(0)
            if (null == downloadDictionaryView) {
                downloadDictionaryView = DownloadDictionaryViewController.getDataView(activity, activity.packetController!!.packetDictionary!!, targetData.reflectKnownLang, targetData.reflectLearningLang, clickStatus)
                val margin = SystemMethods.convertDpToPixel(activity, 10f)
                downloadDictionaryView.setPadding(0, margin, 0, margin)
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgDictDl.addView(downloadDictionaryView)
            }
            // Every bind refreshes the button and the progress from the item's dictReferenceName,
            // nowState, totalDownload and nowDownload, whether or not the view was just created.
            DownloadDictionaryViewController.updateTargetButtonView(activity,
                targetData.dictReferenceName,
                downloadDictionaryView)
            DownloadDictionaryViewController.updateNowProgress(activity,
                targetData.dictReferenceName,
                targetData.nowState,
                downloadDictionaryView,
                targetData.totalDownload,
                targetData.nowDownload)
        }

        itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgGoTranslation.visibility = when (enumPopMsgType) {
            EnumPopMsgType.Trans3Lines -> {
                // The listener keeps the position from bind time, and OnClickGoTranslation looks
                // the item up again by that position when it is clicked.
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgGoTranslation.setOnClickListener(OnClickGoTranslation(position))
                View.VISIBLE
            }
            EnumPopMsgType.TransAll -> {
                itemViewHolder.mainPagePopMsgViewBinding.mppmvPopMsgGoTranslation.setOnClickListener(null)
                View.GONE
            }
        }
    } // end onBindData

    /**
     * Delegates to the subtitle controller to clear its background colour span, and does nothing
     * when no main page is found.
     */
    fun removeSpanColor() {
        val mainPage = WWatchFragmentController.getMainPage(activity)
        mainPage?.subtitleController?.removeBackgroundColorSpan()
    }

    /**
     * Swaps the checkbox and the add icon using INVISIBLE rather than GONE, so both keep their
     * space and the row does not shift.
     */
    private fun changeAddHistoryStatus(itemViewHolder: ItemViewHolder, isHaving: Boolean) {
        if (isHaving) {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryCheckbox.visibility = View.VISIBLE
            itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryAdd.visibility = View.INVISIBLE
        } else {
            itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryCheckbox.visibility = View.INVISIBLE
            itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryAdd.visibility = View.VISIBLE
        }
    }

    /**
     * The item is stored in the button's tag so the listener adds the item this holder showed when
     * it was bound.
     */
    private fun changeAddHistoryIconNotHaving(itemViewHolder: ItemViewHolder, targetData: SubtitleController.SqlDataContent.TargetData) {
        changeAddHistoryStatus(itemViewHolder, false)
        itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.tag = targetData
        itemViewHolder.mainPagePopMsgViewBinding.mppmvAddHistoryStatus.setOnClickListener {
            val targetData1 = it.tag as SubtitleController.SqlDataContent.TargetData
            // An empty DoNotShowAddHistory setting means the user has not opted out, so a confirm
            // dialog with a "don't show again" checkbox appears. The checkbox is saved as "noShow"
            // from either button, and only the positive button adds the word.
            if (LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.DoNotShowAddHistory).isEmpty()) {
                val woodpeckerAlertDialogCheckboxLogoutBinding = WoodpeckerAlertDialogCheckboxAddHistoryBinding.inflate(LayoutInflater.from(activity))
                MaterialAlertDialogBuilder(activity, R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.word_history_title)
                    .setMessage(R.string.settings_dictionary_add_question)
                    .setView(woodpeckerAlertDialogCheckboxLogoutBinding.root)
                    .setPositiveButton(R.string.settings_dictionary_add) { dialog, which ->
                        val mainPage = WWatchFragmentController.getMainPage(activity)
                        // updateOrInsertData returns a nullable Boolean, and only true counts as
                        // success, which shows the snackbar and switches the icon to the checkbox.
                        val isAdd = mainPage?.subtitleController?.updateOrInsertData(targetData1)
                        if (true == isAdd) {
                            WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.showSnakeBar(
                                activity.getString(R.string.global_success))
                            changeAddHistoryStatus(itemViewHolder, true)
                        }
                        if (woodpeckerAlertDialogCheckboxLogoutBinding.wadcahCheckbox.isChecked) {
                            LocalUserInfo.setSharedPreferences(activity, LocalUserInfo.EnumSaveName.DoNotShowAddHistory, "noShow"
                            )
                        }
                    }
                    .setNegativeButton(R.string.global_cancel) { dialog, which ->
                        if (woodpeckerAlertDialogCheckboxLogoutBinding.wadcahCheckbox.isChecked) {
                            LocalUserInfo.setSharedPreferences(activity, LocalUserInfo.EnumSaveName.DoNotShowAddHistory, "noShow"
                            )
                        }
                    }.show()
            } else {
                val mainPage = WWatchFragmentController.getMainPage(activity)
                val isAdd = mainPage?.subtitleController?.updateOrInsertData(targetData1)
                if (true == isAdd) {
                    WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.showSnakeBar(
                        activity.getString(R.string.global_success))
                    changeAddHistoryStatus(itemViewHolder, true)
                }
            }
        }
    }

    /**
     * The new value is read by the shared OnTouchWord on the next touch, so rows already on screen
     * need no rebind.
     */
    fun setClickable(isClickablePopMsg: Boolean) {
        this.isClickablePopMsg = isClickablePopMsg
    }

    /**
     * Opens the full dictionary view for the item at the stored position; nothing happens if
     * getItem returns null there.
     */
    inner class OnClickGoTranslation(private val pos: Int): View.OnClickListener {
        override fun onClick(view: View) {
            val targetData = getItem(pos) ?: return
            val mainPage = WWatchFragmentController.getMainPage(activity)
            val fragPopContentController = mainPage?.fragPopContentController
            fragPopContentController?.openShowDictionaryData(targetData)
        }
    }

    /**
     * Expects the clicked view's tag to be the target language string. If that language's
     * dictionary still needs installing and there is no network, a no-internet dialog is shown.
     * Otherwise download access starts and the button is reset to a zero progress rate.
     */
    private val clickStatus = View.OnClickListener { view ->
        val targetLang = view.tag as String
        val packetDictionary = activity.packetController!!.packetDictionary!!
        val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(targetLang)
        val dictStatusInfo = DictStatusInfoController.getInstance(activity)
        val dictStatusInfoAll = dictStatusInfo.dictStatusInfoAll
        val targetDictStatusInfoData = dictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionary!!.referenceName)!!
        if (DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL == targetDictStatusInfoData.nowState &&
            false == SystemMethods.isNetworkConnected(activity)) {
            MaterialAlertDialogBuilder(activity, R.style.WoodpeckerMaterialAlertDialog)
                .setTitle(R.string.no_internet)
                .setMessage(R.string.no_internet_available)
                .setPositiveButton(R.string.global_ok) { _, _ -> }
                .show()
        } else {
            DownloadDictionaryViewController.accessTargetDownload(activity, tarBilingualDictionary)
            DownloadDictionaryViewController.updateTargetButtonViewAndRate(activity, tarBilingualDictionary?.referenceName?: "", view, 0f)
            LogController.printLog("clicked")
        }
    }

    /**
     * Does nothing when the view has no PronunciationData tag, and speaks only when
     * showSoundUIIfMute returns false.
     */
    private val clickPronunciation = View.OnClickListener { view: View? ->
        if (null != view && null != view.tag) {
            val pronunciationData = view.tag as PronunciationData
            if (false == AndroidMethods.showSoundUIIfMute(activity)) {
                (view as ImageViewWithSpeakerAnim).speak(pronunciationData.language, pronunciationData.needPronunciation)
            }
        }
    }

    /**
     * Tapping the source text forwards a click to the speaker view found through its parent, so it
     * behaves like pressing the speaker; nothing happens if that view is missing.
     */
    private val clickSource = View.OnClickListener { view: View? ->
        if (null == view) {
            return@OnClickListener
        }
        val imageViewWithSpeakerAnim = (view.parent as View).findViewById<ImageViewWithSpeakerAnim>(R.id.mppmv_pop_msg_source_speaker) ?: return@OnClickListener
        imageViewWithSpeakerAnim.performClick()
    }
}
