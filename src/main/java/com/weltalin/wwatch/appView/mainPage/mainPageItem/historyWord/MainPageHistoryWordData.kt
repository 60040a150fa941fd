/*
 * Shows one saved history word in a fragment: its name, its source text with tones, an optional
 * second source, the IPA, the coloured translation and its context. onCreateView inflates the
 * binding, wires the click listeners and hides the speaker. onViewCreated then pulls the current
 * record from the main page's dictionary history and passes it to setData. setData stores the
 * record in a field that the listeners read later, fills every view and installs a touch handler
 * on the definition that asks the subtitle controller for a translation popup.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord.HistoryWordSqliteDBData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.PopContentController
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageHistoryWordDataBinding
import com.weltalin.wwatch.globalClass.PronunciationData
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageHistoryWordData : VFragment() {
    /**
     * Assigned in onCreateView; setData and the listeners read it, so calling setData before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mainPageHistoryWordDataBinding : MainPageHistoryWordDataBinding
    /**
     * Holds the last non-null record given to setData and stays null until then; every click
     * listener returns early while it is null.
     */
    private var historyWordSqliteDBData: HistoryWordSqliteDBData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageHistoryWordDataBinding = MainPageHistoryWordDataBinding.inflate(layoutInflater)
        // ORs the underline flag into the existing paint flags, so the name looks like a link
        // without losing its other flags.
        mainPageHistoryWordDataBinding!!.mphwdName.setPaintFlags(mainPageHistoryWordDataBinding!!.mphwdName.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        mainPageHistoryWordDataBinding!!.mphwdName.setOnClickListener(clickName)
        mainPageHistoryWordDataBinding!!.mphwdSourceMain.setOnClickListener(clickSource)
        // The speaker stays hidden until setData receives a record, so a fragment with no word
        // shows no speaker.
        mainPageHistoryWordDataBinding!!.mphwdPopMsgSourceSpeaker.visibility = View.GONE
        mainPageHistoryWordDataBinding!!.mphwdIpa.setOnClickListener(clickIPA)

        // Refills the new views when this instance already holds a record from an earlier setData;
        // on a first creation the field is null and setData returns at once.
        setData(historyWordSqliteDBData)

        return mainPageHistoryWordDataBinding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This local shadows the field; if the main page, its dictionary page or its history is
        // null, it stays null and setData leaves the current display untouched.
        var historyWordSqliteDBData: HistoryWordSqliteDBData? = null
        val mainPage: MainPage? = WWatchFragmentController.getMainPage(mActivity)
        val pageDictionary = if (mainPage != null) mainPage!!.pageDictionary else null
        val dictionary = if (pageDictionary != null) pageDictionary!!.dictionaryHistory else null
        if (dictionary != null) historyWordSqliteDBData = dictionary!!.data

        setData(historyWordSqliteDBData)
    }

    fun setData(historyWordSqliteDBData: HistoryWordSqliteDBData?) {
        // A null record changes neither the field nor any view.
        if (historyWordSqliteDBData == null) return

        this.historyWordSqliteDBData = historyWordSqliteDBData

        mainPageHistoryWordDataBinding!!.mphwdName.text = this.historyWordSqliteDBData!!.name

        mainPageHistoryWordDataBinding!!.mphwdSource.setText(
            DictionaryTextService.getSourceColorBuilder(
                mActivity as Context,
                this.historyWordSqliteDBData!!.source,
                this.historyWordSqliteDBData!!.sTones,
                false
            ), TextView.BufferType.SPANNABLE
        )

        // The second source appears only when it is non-empty and checkIsSourceOtherAndSourceSame
        // returns false; the final true argument is what separates this call from the main-source
        // call above.
        if (!this.historyWordSqliteDBData!!.sourceOther.isEmpty() && !this.historyWordSqliteDBData!!.checkIsSourceOtherAndSourceSame()) {
            mainPageHistoryWordDataBinding!!.mphwdSourceOther.setVisibility(View.VISIBLE)
            mainPageHistoryWordDataBinding!!.mphwdSourceOther.setText(
                DictionaryTextService.getSourceColorBuilder(
                    mActivity as Context,
                    this.historyWordSqliteDBData!!.sourceOther,
                    this.historyWordSqliteDBData!!.sTones,
                    true
                ), TextView.BufferType.SPANNABLE
            )
        } else {
            // Clearing the text and hiding the view keeps the second source of an earlier record
            // from staying on screen.
            mainPageHistoryWordDataBinding!!.mphwdSourceOther.setText("")
            mainPageHistoryWordDataBinding!!.mphwdSourceOther.setVisibility(View.GONE)
        }

        // Reveals the speaker that onCreateView hid, now that a record exists for it to pronounce.
        if (View.GONE == mainPageHistoryWordDataBinding!!.mphwdPopMsgSourceSpeaker.getVisibility()) {
            mainPageHistoryWordDataBinding!!.mphwdPopMsgSourceSpeaker.setVisibility(View.VISIBLE)
        }

        if (this.historyWordSqliteDBData!!.ipa.length > 0) {
            mainPageHistoryWordDataBinding!!.mphwdIpa.setText(this.historyWordSqliteDBData!!.ipa)
        } else {
            // Clears the IPA so that a record without one does not keep the previous word's IPA.
            mainPageHistoryWordDataBinding!!.mphwdIpa.setText("")
        }

        mainPageHistoryWordDataBinding!!.mphwdDefinition.setText(
            DictionaryTextService.getTransColorBuilder(
                mActivity as Context,
                this.historyWordSqliteDBData!!.name,
                this.historyWordSqliteDBData!!.trans,
                ";"
            ), TextView.BufferType.SPANNABLE
        )
        // Each call to setData replaces this listener. Only ACTION_DOWN is handled and consumed by
        // returning true; every other action returns false and falls through to normal handling.
        mainPageHistoryWordDataBinding!!.mphwdDefinition.setOnTouchListener(View.OnTouchListener setOnTouchListener@{ view, event ->
            LogController.printLog("real touch")
            LogController.printLog("event.getAction() = " + event.getAction())
            LogController.printLog("MotionEvent.ACTION_DOWN = 0")
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                val mainPageTemp =
                    mainPageHistoryWordDataBinding!!.mphwdDefinition.getContext() as MainActivity
                val textViewTemp = view as TextView

                // The main page is resolved again on every touch rather than captured, so the
                // lookup reflects the activity's current fragments.
                val mainPage: MainPage? = WWatchFragmentController.getMainPage(mainPageTemp)
                var subtitleController: SubtitleController? = null
                if (mainPage != null) subtitleController = mainPage!!.subtitleController

                // the user's learning and known language codes
                val languageCodeLearning = LocalUserInfo.getSharedPreferences(
                    mainPageTemp as Context, LocalUserInfo.EnumSaveName.LangLearningLanguage)
                val languageCodeKnwon =  LocalUserInfo.getSharedPreferences(
                    mainPageTemp as Context, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                // The trailing !! requires a packet for the user's learning language; without one
                // the touch throws.
                val packetLanguageData = mainPageTemp.packetController!!.packetLanguage
                    .getTargetPacketLanguageDataByMainLanguageCode(languageCodeLearning)!!
                // The touched TextView and the touch x and y, cut to ints, go to askTranslation
                // together with this record's video time. With no subtitle controller nothing is
                // asked, but the event is still consumed.
                if (subtitleController != null) subtitleController.askTranslation(
                    packetLanguageData,
                    DictSqliteController.EnumDatabaseType.Portrait, textViewTemp, 0, event.x.toInt(), event.y.toInt(),
                    false,languageCodeKnwon, languageCodeLearning, "", "",
                    AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg, "dictionary", "",
                    this.historyWordSqliteDBData!!.videoTime)

                // The listener consumes the down event, so it reports the click itself.
                view.performClick()
                true
            } else {
                false
            }
        })


        // Reads the parameter, which at this point is the same object as the field; a null context
        // is shown as an empty string.
        mainPageHistoryWordDataBinding!!.mphwdContext.text =
            if (historyWordSqliteDBData?.context != null) historyWordSqliteDBData?.context else ""
    }

    /**
     * Opens the record's transAttr in the pop-content browser. It returns quietly when there is no
     * record, transAttr is empty, or the main page or its pop-content controller is missing.
     */
    private val clickName: View.OnClickListener = View.OnClickListener { view: View? ->
        if (historyWordSqliteDBData == null) return@OnClickListener
        if (historyWordSqliteDBData!!.transAttr.isEmpty()) return@OnClickListener

        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if (mainPage == null) return@OnClickListener
        val popContentController: PopContentController? = mainPage.fragPopContentController
        if (popContentController == null) return@OnClickListener

        popContentController.openWebBrowser(historyWordSqliteDBData!!.transAttr)
    }

    /**
     * Same guard chain as clickName, but it opens ipaAttr.
     */
    private val clickIPA: View.OnClickListener = View.OnClickListener { view: View? ->
        if (historyWordSqliteDBData == null) return@OnClickListener
        if (historyWordSqliteDBData!!.ipaAttr.isEmpty()) return@OnClickListener

        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if (mainPage == null) return@OnClickListener
        val popContentController: PopContentController? = mainPage.fragPopContentController
        if (popContentController == null) return@OnClickListener

        popContentController.openWebBrowser(historyWordSqliteDBData!!.ipaAttr)
    }

    private val clickSource: View.OnClickListener = View.OnClickListener { view: View? ->
        if (view == null) return@OnClickListener

        // The mute check runs first; when showSoundUIIfMute returns true the click ends there, and
        // nothing is spoken even when a record exists.
        if (AndroidMethods.showSoundUIIfMute(mActivity as Context)) return@OnClickListener

        if (historyWordSqliteDBData == null) return@OnClickListener

        // Builds the pronunciation from the record's lang, pronunciation and source, then speaks
        // only its language and needPronunciation through the speaker view in the layout.
        val pronunciationData = PronunciationData(
            historyWordSqliteDBData!!.lang, historyWordSqliteDBData!!.pronunciation,
            historyWordSqliteDBData!!.source)

        val textToSpeech = mainPageHistoryWordDataBinding!!.mphwdPopMsgSourceSpeaker
        textToSpeech.speak(
            pronunciationData.language,
            pronunciationData.needPronunciation
        )
    }

    companion object {
        /**
         * Public tag string for this fragment type.
         */
        const val TagMainPageHistoryWordData: String = "TagMainPageHistoryWordData"
        private const val BUNDLE_WORD_DATA = "bundle_history_word_data"
    }
}
