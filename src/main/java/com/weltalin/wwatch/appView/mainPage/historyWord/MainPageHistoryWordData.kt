/*
 * Shows one saved history word: its name, tone-colored source and optional second source, a
 * pronunciation speaker, IPA, colored definition and the context text. onCreateView inflates the
 * layout and wires the listeners. setData stores the record and fills every view, so it needs the
 * views from onCreateView to exist. The click handlers read the stored record: name and IPA taps
 * pass an attribute string to the main page's goOpenSimpleProvider. A source tap plays the
 * pronunciation, and touching the definition asks the subtitle controller to translate the word
 * under the finger.
 */
package com.weltalin.wwatch.appView.mainPage.historyWord

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.drawable.ScalingUtils
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.globalClass.PronunciationData
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SqliteHistoryWord
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageHistoryWordData : VFragment() {
    /**
     * The record on display; it stays null until setData runs, and every click handler returns
     * early while it is null.
     */
    private var historyWordSqliteDBData: SqliteHistoryWord.HistoryWordSqliteDBData? = null

    private var name: TextView? = null
    private var sourceMain: ConstraintLayout? = null
    private var source: TextView? = null
    private var sourceOther: TextView? = null
    private var speaker: ImageViewWithSpeakerAnim? = null
    private var ipa: TextView? = null
    private var definition: TextView? = null
    private var textContext: TextView? = null

    /**
     * The tap is ignored when no record is set or transAttr is empty; if no main page is found,
     * the safe call does nothing.
     */
    private val clickName = View.OnClickListener {
        if (historyWordSqliteDBData == null) return@OnClickListener
        if (historyWordSqliteDBData!!.transAttr.isEmpty()) return@OnClickListener
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.goOpenSimpleProvider(historyWordSqliteDBData!!.transAttr)
    }

    private val clickIPA = View.OnClickListener {
        if (historyWordSqliteDBData == null) return@OnClickListener
        if (historyWordSqliteDBData!!.ipaAttr.isEmpty()) return@OnClickListener
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.goOpenSimpleProvider(historyWordSqliteDBData!!.ipaAttr)
    }

    /**
     * v is sourceMain; its tag is only set by setData, so taps before any data arrives return
     * early, as do taps when showSoundUIIfMute returns true.
     */
    private val clickSource = View.OnClickListener { v: View? ->
        if (v == null || v.tag == null) return@OnClickListener
        if (AndroidMethods.showSoundUIIfMute(selfView!!.context)) return@OnClickListener

        // The tag of sourceMain holds the language set in setData
        val language = v.tag.toString()
        // findViewById searches v and its descendants, so the speaker plays only if the layout
        // places it inside sourceMain; otherwise the tap does nothing.
        val mphwd_pop_msg_source_speaker =
            v.findViewById<ImageViewWithSpeakerAnim>(R.id.mphwd_pop_msg_source_speaker)
        if (mphwd_pop_msg_source_speaker != null) {
            // Pairs the tag language with the record's pronunciation and source; speak then
            // receives the language and needPronunciation that this object exposes.
            val pronunciationData =
                PronunciationData(
                    language,
                    historyWordSqliteDBData!!.pronunciation,
                    historyWordSqliteDBData!!.source
                )
            mphwd_pop_msg_source_speaker.speak(
                pronunciationData.language,
                pronunciationData.needPronunciation
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        selfView =
            inflater.inflate(R.layout.main_page_history_word_data, container, false)

        name = selfView!!.findViewById(R.id.mphwd_name)
        // OR-ing keeps the existing paint flags and adds only the underline that marks the name as
        // tappable.
        name!!.paintFlags = name!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        name!!.setOnClickListener(clickName)

        sourceMain = selfView!!.findViewById(R.id.mphwd_source_main)
        sourceMain!!.setOnClickListener(clickSource)

        source = selfView!!.findViewById(R.id.mphwd_source)
        sourceOther = selfView!!.findViewById(R.id.mphwd_source_other)

        speaker = selfView!!.findViewById(R.id.mphwd_pop_msg_source_speaker)
        speaker!!.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        ControllerImage.setImage(speaker!!, R.drawable.translations_speaker)
        ControllerImage.changeColor(
            speaker,
            AndroidMethods.getColor(selfView!!.context, R.color.colorWBlack)
        )
        // Hidden until setData shows it, so an empty page offers no play button.
        speaker!!.visibility = View.GONE

        ipa = selfView!!.findViewById(R.id.mphwd_ipa)
        ipa!!.setOnClickListener(clickIPA)
        definition = selfView!!.findViewById(R.id.mphwd_definition)

        textContext = selfView!!.findViewById(R.id.mphwd_context)

        // When the view is rebuilt after setData already ran, the held record is bound again to
        // the newly inflated views.
        if (historyWordSqliteDBData != null) setData(historyWordSqliteDBData!!)
        return selfView
    }

    fun setData(tarData: SqliteHistoryWord.HistoryWordSqliteDBData) {
        historyWordSqliteDBData = tarData
        name!!.text = historyWordSqliteDBData!!.name
        // clickSource reads this tag back as the pronunciation language.
        sourceMain!!.tag = historyWordSqliteDBData!!.lang
        // The same tone array colors both source lines; the final flag is false here and true for
        // the second source.
        val sColorBuilderSource = DictionaryTextService.getSourceColorBuilder(selfView!!.context, historyWordSqliteDBData!!.source, historyWordSqliteDBData!!.sTones, false)
        source!!.setText(sColorBuilderSource, TextView.BufferType.SPANNABLE)
        // The second source appears only when it is non-empty and checkIsSourceOtherAndSourceSame
        // reports it differs from the main source; otherwise it is cleared and GONE, so it takes
        // no layout space.
        if (historyWordSqliteDBData!!.sourceOther.isNotEmpty() && !historyWordSqliteDBData!!.checkIsSourceOtherAndSourceSame()) {
            sourceOther!!.visibility = View.VISIBLE
            val sColorBuilderSourceOther = DictionaryTextService.getSourceColorBuilder(selfView!!.context, historyWordSqliteDBData!!.sourceOther, historyWordSqliteDBData!!.sTones, true)
            sourceOther!!.setText(sColorBuilderSourceOther, TextView.BufferType.SPANNABLE)
        } else {
            sourceOther!!.text = ""
            sourceOther!!.visibility = View.GONE
        }
        // Once a record is bound, the speaker that onCreateView hid becomes visible.
        if (speaker != null){
            if (speaker!!.visibility == View.GONE){
                speaker!!.visibility = View.VISIBLE
            }
        }
        historyWordSqliteDBData!!.ipa
        // An empty IPA leaves the line blank instead of keeping text from a previous record.
        if (historyWordSqliteDBData!!.ipa.isNotEmpty()) {
            ipa!!.text = historyWordSqliteDBData!!.ipa
        } else {
            ipa!!.text = ""
        }
        // The translation string is colored with the word's name and ";" as the separator between
        // entries.
        val stringBuilder = DictionaryTextService.getTransColorBuilder(selfView!!.context, historyWordSqliteDBData!!.name, historyWordSqliteDBData!!.trans, ";")
        definition!!.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        // Touching the definition asks for a translation of the word at the touch point
        definition!!.setOnTouchListener(object : View.OnTouchListener {
            // Only ACTION_DOWN is consumed by returning true; every other action returns false,
            // leaving it to the TextView's default handling.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                LogController.printLog("real touch")
                LogController.printLog("event.getAction() = " + event.action)
                LogController.printLog("MotionEvent.ACTION_DOWN = " + MotionEvent.ACTION_DOWN)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The view's context is cast to MainActivity to reach its packetController and
                    // shared preferences.
                    val mActivity = definition!!.context as MainActivity
                    val tvContent = v as TextView

                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    val subtitleController = mainPage?.subtitleController

                    // Both language codes come from saved user preferences; the learning language
                    // also selects the packet language data passed to the translation request.
                    val knownLanguage = LocalUserInfo.getSharedPreferences(
                        mActivity,
                        LocalUserInfo.EnumSaveName.LangKnownLanguage
                    )
                    val learningLanguage = LocalUserInfo.getSharedPreferences(
                        mActivity,
                        LocalUserInfo.EnumSaveName.LangLearningLanguage
                    )
                    val packetController = mActivity.packetController
                    val packetLanguage = packetController!!.packetLanguage
                    val targetPacketLanguageDataByMainLanguageCode =
                        packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(
                            learningLanguage
                        )!!

                    // Passing the TextView with the touch x and y lets the controller locate the
                    // touched word; the request uses the Portrait database type and shows its
                    // result as a main-page pop message.
                    subtitleController?.askTranslation(
                        targetPacketLanguageDataByMainLanguageCode,
                        DictSqliteController.EnumDatabaseType.Portrait,
                        tvContent,
                        0,
                        event.x.toInt(),
                        event.y.toInt(),
                        false,
                        knownLanguage,
                        learningLanguage,
                        "",
                        "",
                        AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg
                    )
                    return true
                } else {
                    return false
                }
            }
        })

        // The context is set as plain text, unlike the spannable source and definition lines.
        textContext!!.text = historyWordSqliteDBData!!.context
    }

    companion object {
        const val TagMainPageHistoryWordData = "TagMainPageHistoryWordData"

        private const val BUNDLE_WORD_DATA = "bundle_history_word_data"
    }
}
