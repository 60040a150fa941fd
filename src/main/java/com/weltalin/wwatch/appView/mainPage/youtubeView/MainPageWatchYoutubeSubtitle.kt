/*
 * A fragment that shows two subtitle lines over a YouTube player, one for the known language and
 * one for the learning language, and passes touches on them back to the main watch fragment. That
 * main fragment is fetched through WWatchFragmentController on every call and supplies the
 * language choices, one subtitle list manager per language, and the current playback second.
 * setNowSubtitlePos redraws a line only when its cue index changes; the refresh methods force a
 * redraw. subtitlePosKnown and subtitlePosLearning hold the cue index last drawn, and the redraw,
 * touch and repeat logic all read them. onCreateView must run before the other methods, because
 * they dereference the text views with !!.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageWatchYoutubeSubtitle() : VFragment() {
    /**
     * Cue index last drawn in the known line. onCreate resets it to -1, so the first update can
     * never hit the skip path.
     */
    private var subtitlePosKnown: Int = 0
    private var subtitlePosLearning: Int = 0
    private var knownLang: String = ""
    private var learningLang: String = ""

    /**
     * One listener is shared by both text views and tells them apart by reference, comparing
     * against knownText and learningText.
     */
    private val onTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            LogController.printLog("real touch")
            LogController.printLog( "event.getAction() = " + event.getAction())
            LogController.printLog( "MotionEvent.ACTION_DOWN = " + MotionEvent.ACTION_DOWN)

            // on touch down, pass the touched subtitle and its position to the main view.
            var nowDatabaseType: DictSqliteController.EnumDatabaseType? = null
            var nowDatabaseSubtitlePos: Int = 0
            // Only ACTION_DOWN is handled, and it returns true to consume the gesture. Every other
            // action returns false.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The cast holds because onCreateView attaches this listener only to the two
                    // subtitle TextViews.
                    val tarTextView = v as TextView
                    val mainPageYoutubeWatch =
                        WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
                    // A view that is neither line leaves the database type null, and the !! below
                    // would then throw.
                    if (tarTextView == knownText) {
                        nowDatabaseType = DictSqliteController.EnumDatabaseType.Known
                        nowDatabaseSubtitlePos = subtitlePosKnown
                    } else if (tarTextView == learningText) {
                        nowDatabaseType = DictSqliteController.EnumDatabaseType.Learning
                        nowDatabaseSubtitlePos = subtitlePosLearning
                    }

                    if (null != mainPageYoutubeWatch) {
                        assert(nowDatabaseType != null)
                        // The touch position is relative to the touched view and is truncated to
                        // whole pixels.
                        mainPageYoutubeWatch.sendDataToMain(
                            nowDatabaseType!!,
                            tarTextView,
                            nowDatabaseSubtitlePos,
                            event.x.toInt(),
                            event.y.toInt(),
                            false
                        )
                    }

                    return true
                }
                else -> {
                }
            }
            return false
        }
    }

    var learningText: TextView? = null
        private set
    var knownText: TextView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks that nothing has been drawn. No real cue index equals it, so the skip check in
        // setNowSubtitle fails until a cue has been stored.
        subtitlePosKnown = -1
        subtitlePosLearning = -1

        knownLang = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        learningLang = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
    }

    // basic ui:
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        selfView = inflater.inflate(R.layout.main_page_watch_youtube_subtitle, container, false)
        // The size comes back in pixels, which is why COMPLEX_UNIT_PX is used for both lines.
        val textSize_double = SystemMethods.getAutoTextSize(selfView!!.context)

        learningText = selfView!!.findViewById(R.id.mpwys_subtitle_learning)
        // Both lines start hidden and become visible only once a cue with text is drawn.
        learningText!!.visibility = INVISIBILITY_TYPE
        learningText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_double)
        learningText!!.setOnTouchListener(onTouchListener)

        knownText = selfView!!.findViewById(R.id.mpwys_subtitle_known)
        knownText!!.visibility = INVISIBILITY_TYPE
        knownText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_double)
        knownText!!.setOnTouchListener(onTouchListener)

        return selfView
    }

    // custom methods

    // set change subtitle pos.
    fun setNowSubtitlePos() {
        setNowSubtitle(knownText, false)
        setNowSubtitle(learningText, false)
    }

    /**
     * Picks the language for the given line, moves that language's manager to the current second,
     * then skips, hides or redraws the line. A null main fragment makes the call a no-op.
     */
    private fun setNowSubtitle(tarTextView: TextView?, bForceToRefresh: Boolean) {
        val mainPageYoutubeWatch =
            WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

        if (mainPageYoutubeWatch != null) {
            var nowLanguageText = ""

            when (tarTextView) {
                knownText -> nowLanguageText = mainPageYoutubeWatch.langChoiceKnown
                // When checkHavingSubtitleLandscape is false, the learning line reads the "en"
                // manager instead of the chosen learning language.
                learningText -> nowLanguageText =
                    if (mainPageYoutubeWatch.checkHavingSubtitleLandscape()) mainPageYoutubeWatch.langChoiceLearning
                    else "en"
                else -> {
                }
            }
            val nowTarSubtitleListManager =
                mainPageYoutubeWatch.getTarSubtitleListManager(nowLanguageText)
            if (null != nowTarSubtitleListManager && nowLanguageText != mainPageYoutubeWatch.noneChoice) {
                // If the YouTube fragment or its second is missing, the lookup uses 0.0.
                val nowPos: Int =
                    nowTarSubtitleListManager.setNowDataSubtitleInfoPos(WWatchFragmentController.getMainPageWatchYoutube(
                        mActivity)?. nowSecond?:0.0)

                // skip if not changing pos
                if (!bForceToRefresh && -1 != nowPos && ((tarTextView == knownText && nowPos == subtitlePosKnown) || (tarTextView == learningText && nowPos == subtitlePosLearning)))
                {
                    // Skip path: for example, nowPos 12 with subtitlePosKnown 12 and no forced
                    // refresh only makes sure the line is visible and returns, leaving the text
                    // untouched.
                    if (tarTextView!!.visibility == INVISIBILITY_TYPE) {
                        tarTextView.visibility = View.VISIBLE
                    }
                    return
                }

                // empty subtitle:
                if (0 == nowTarSubtitleListManager.subtitleListContent.length) {
                    // An empty cue hides the line but keeps the stored index unchanged.
                    if (tarTextView!!.visibility == View.VISIBLE)
                        tarTextView.visibility = INVISIBILITY_TYPE
                } else {
                    if (tarTextView!!.visibility == INVISIBILITY_TYPE)
                        tarTextView.visibility = View.VISIBLE


                    // decide send text
                    val sendText = nowTarSubtitleListManager.subtitleListContent
                    // LinkMovementMethod makes clickable spans in the spannable text react to
                    // taps.
                    tarTextView.movementMethod = LinkMovementMethod.getInstance()
                    tarTextView.setText(sendText, TextView.BufferType.SPANNABLE)
                    if (tarTextView == knownText) {
                        // The stored index comes from getNowDataSubtitleInfo. The skip check later
                        // compares it with the value returned by setNowDataSubtitleInfoPos.
                        subtitlePosKnown = nowTarSubtitleListManager.getNowDataSubtitleInfo()
                    } else if (tarTextView == learningText) {
                        subtitlePosLearning = nowTarSubtitleListManager.getNowDataSubtitleInfo()
                    }
                }
            } else {
                // A missing manager or the none choice hides the line.
                if (tarTextView!!.visibility == View.VISIBLE)
                    tarTextView.visibility = INVISIBILITY_TYPE
            }
        }
    }

    fun refreshKnownSubtitle() {
        setNowSubtitle(knownText, true)
    }

    fun refreshLearningSubtitle() {
        setNowSubtitle(learningText, true)
    }

    fun checkIsLearningTextView(textView: TextView): Boolean {
        return textView == learningText
    }

    /**
     * Returns the start time of the cue last drawn once playback has moved off it, and 0.0
     * otherwise. The known line takes priority when both lines are visible. For example, with cue
     * 5 shown and playback now in cue 6, it returns cue 5's start time; with playback still in cue
     * 5, it returns 0.0.
     */
    fun getRepeatSubtitleSecond(): Double {
        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
        if(null != mainPageWatchYoutubeMain){
            val nowLangText = if(knownText!!.visibility == View.VISIBLE) mainPageWatchYoutubeMain.langChoiceKnown
                                else if(learningText!!.visibility == View.VISIBLE) mainPageWatchYoutubeMain.langChoiceLearning
                                else ""
            val tarSubtitleListManager = mainPageWatchYoutubeMain.getTarSubtitleListManager(nowLangText)
            if(null != tarSubtitleListManager){
                // This reads the position for the current second through
                // getNowDataSubtitleInfoPos, not the set variant used when drawing.
                val nowPos = tarSubtitleListManager.getNowDataSubtitleInfoPos(
                    WWatchFragmentController.getMainPageWatchYoutube(mActivity)?. nowSecond?:0.0)

                if(knownText!!.visibility == View.VISIBLE)
                    return if(nowPos != subtitlePosKnown || nowPos < 0) tarSubtitleListManager.getTarSubtitleListStartTime(subtitlePosKnown) else 0.0
                else if(learningText!!.visibility == View.VISIBLE)
                    // For the learning line, a matching position falls through to the final 0.0.
                    if(nowPos != subtitlePosLearning || nowPos < 0) return tarSubtitleListManager.getTarSubtitleListStartTime(subtitlePosLearning)
            }
        }

        return 0.0
    }

    companion object {
        const val TagMainPageWatchYoutubeSubtitle = "TagMainPageWatchYoutubeSubtitle"
        /**
         * INVISIBLE hides a line while keeping its layout space, so the other line does not shift.
         */
        const val INVISIBILITY_TYPE = View.INVISIBLE
    }
}
