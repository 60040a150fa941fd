/*
 * Shows the current subtitle line in two TextViews, one for the known language and one for the
 * learning language. The lines come from subtitle list managers reached through
 * WWatchFragmentController and are matched to the video's playback second. Each call to
 * setNowSubtitlePos updates both views, and subtitlePosKnown and subtitlePosLearning cache the
 * line each view last showed so that an unchanged line is not rewritten. A touch pauses the video,
 * and a tap sends the tapped line's position, start time and touch point on through
 * sendDataToMain. The binding exists only after onCreateView, so any earlier call throws
 * UninitializedPropertyAccessException, and only setNowSubtitlePos catches it.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeSubtitleBinding
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

import kotlin.UninitializedPropertyAccessException
import kotlin.math.abs

class MainPageWatchYoutubeSubtitle : VFragment() {

    private lateinit var mainPageWatchYoutubeSubtitleBinding: MainPageWatchYoutubeSubtitleBinding
    private var learningText:TextView? = null
    private var knownText:TextView? = null
    /**
     * Index of the line last written into each view; -1, set in onCreate, means nothing has been
     * shown yet, so the first valid index always differs and gets written.
     */
    private var subtitlePosKnown:Int = 0
    private var subtitlePosLearning:Int = 0
    private var knownLang:String = ""
    private var learningLang:String = ""

    fun getLearningText():TextView{
        return mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning
    }
    fun getKnownText():TextView{
        return mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown
    }

    fun getRepeatSubtitleSecond():Double{
        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?:return 0.0
        val tarLangCodeName:String = if(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown.visibility == View.VISIBLE)
            mainPageWatchYoutubeMain.getLangChoiceKnown()
        else if(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning.visibility == View.VISIBLE)
            mainPageWatchYoutubeMain.getLangChoiceLearning()
        else
            ""
        val tarSubtitleListManager = mainPageWatchYoutubeMain.getTarSubtitleListManager(tarLangCodeName)
            ?:return 0.0

        var nowStartTime:Double = 0.0
        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)

        val nowSubtitlePos = tarSubtitleListManager.getNowDataSubtitleInfoPos(mainPageWatchYoutube?.getNowSecond()?:0.0)

        if(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown.visibility == View.VISIBLE){
            if(nowSubtitlePos != subtitlePosKnown || nowSubtitlePos < 0)
                nowStartTime = tarSubtitleListManager.getTarSubtitleListStartTime(subtitlePosKnown)
        }else if(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning.visibility == View.VISIBLE){
            if(nowSubtitlePos != subtitlePosLearning || nowSubtitlePos < 0)
                nowStartTime = tarSubtitleListManager.getTarSubtitleListStartTime(subtitlePosLearning)
        }
        return nowStartTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subtitlePosKnown = -1
        subtitlePosLearning = - 1
        // mActivity!! throws NullPointerException if the fragment has no activity at this point.
        knownLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        learningLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container; the inflater and
        // container parameters are not used.
        mainPageWatchYoutubeSubtitleBinding = MainPageWatchYoutubeSubtitleBinding.inflate(layoutInflater)
        // LinkMovementMethod lets clickable spans in the text react; text is set as SPANNABLE in
        // setNowSubtitle.
        mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning.movementMethod = LinkMovementMethod.getInstance()
        // Both views start hidden, and setNowSubtitle makes them visible once a line exists.
        mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning.visibility = INVISIBILITY_TYPE
        // One listener object serves both views, so they share its saved touch coordinates.
        mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning.setOnTouchListener(touchSubtitle)

        mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown.movementMethod = LinkMovementMethod.getInstance()
        mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown.visibility = INVISIBILITY_TYPE
        mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown.setOnTouchListener(touchSubtitle)
        return mainPageWatchYoutubeSubtitleBinding.root
    }

    /**
     * Not forced, so a view whose line index has not changed keeps its text.
     */
    fun setNowSubtitlePos(){
        try{
            setNowSubtitle(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown, false)
            setNowSubtitle(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning, false)
        }catch (exception:UninitializedPropertyAccessException){
            exception.printStackTrace()
        }
    }

    /**
     * Resolves the view's language, finds its manager and moves it to the current second. It then
     * either keeps the cached line, hides the view, or writes new text and updates the cache.
     */
    private fun setNowSubtitle(tarTextView: TextView?, bForceToRefresh: Boolean){
        //Load Data
        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?:return
        tarTextView?:return

        val tarLangCodeName:String = if(tarTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown)
            mainPageWatchYoutubeMain.getLangChoiceKnown()
        else if(tarTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning) {
            // The learning view falls back to "en" when checkHavingSubtitleLandscape returns
            // false.
            if (!mainPageWatchYoutubeMain.checkHavingSubtitleLandscape())
                "en"
            else
                mainPageWatchYoutubeMain.getLangChoiceLearning()
        } else
                ""
        val tarSubtitleListManager = mainPageWatchYoutubeMain.getTarSubtitleListManager(tarLangCodeName)

        //check choice
        if(tarSubtitleListManager == null || tarLangCodeName == mainPageWatchYoutubeMain.noneChoice){
            if(tarTextView.visibility == View.VISIBLE)
                tarTextView.visibility = INVISIBILITY_TYPE
            return
        }

        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
        // The returned index is compared with this view's cache below, and -1 never counts as a
        // match.
        val nowSubtitlePos = tarSubtitleListManager.setNowDataSubtitleInfoPos(mainPageWatchYoutube?.getNowSecond()?:0.0)

        // && binds tighter than ||, so this reads (known view and same index) or (learning view
        // and same index); a match only makes sure the view is shown.
        if(!bForceToRefresh && nowSubtitlePos != -1 && (tarTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown && nowSubtitlePos == subtitlePosKnown || tarTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning&&nowSubtitlePos == subtitlePosLearning)){
            if(tarTextView.visibility == INVISIBILITY_TYPE )
                tarTextView.visibility = View.VISIBLE
            return
        }
        //check now have subtitle
        if(tarSubtitleListManager.subtitleListContent.isEmpty()){
            if(tarTextView.visibility == View.VISIBLE)
                tarTextView.visibility = INVISIBILITY_TYPE
            return
        }else{
            if(tarTextView.visibility == INVISIBILITY_TYPE)
                tarTextView.visibility = View.VISIBLE
        }
        val setString:String = tarSubtitleListManager.subtitleListContent
        // Skips setText when the text is identical, so the view keeps its current text instead of
        // getting a new copy.
        if(setString != tarTextView.text.toString())
            tarTextView.setText(setString, TextView.BufferType.SPANNABLE)
        if(tarTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown)
            // The cache takes the manager's nowDataSubtitleInfo, not the nowSubtitlePos value
            // returned above.
            subtitlePosKnown = tarSubtitleListManager.nowDataSubtitleInfo
        else if(tarTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning)
            subtitlePosLearning = tarSubtitleListManager.nowDataSubtitleInfo
    }

    /**
     * Forced refresh rewrites the text even when the index matches the cache.
     */
    fun refreshKnownSubtitle(){
        setNowSubtitle(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown, true)
    }

    fun refreshLearningSubtitle(){
        setNowSubtitle(mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning, true)
    }

    fun checkIsLearningTextView(textView: TextView):Boolean{
        return textView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning
    }

    fun setKnownText(knownText: TextView?){
        this.knownText = knownText
    }

    fun setLearningText(learningText: TextView?){
        this.learningText = learningText
    }

    private val touchSubtitle = object :View.OnTouchListener{
        private var savedTouchX:Float = 0f
        private var savedTouchY:Float = 0f
        // The allowed drift between down and up, in the view's pixel coordinates, for a touch to
        // still count as a tap.
        private val NEED_MOVE_DIST = 10f

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when(motionEvent.actionMasked){
                // Every touch pauses the video, even one that later turns out to be a drag.
                MotionEvent.ACTION_DOWN -> {
                    savedTouchX = motionEvent.x
                    savedTouchY = motionEvent.y
                    WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.stopVideo()
                }
                MotionEvent.ACTION_UP -> {
                    // Example: down at x=100, up at x=108 is still a tap; up at x=115 returns with
                    // no lookup or send.
                    if(abs(savedTouchX - motionEvent.x) > NEED_MOVE_DIST)
                        return false
                    if(abs(savedTouchY - motionEvent.y) > NEED_MOVE_DIST)
                        return false

                    val clickTextView = view as TextView
                    val enumDatabaseType:DictSqliteController.EnumDatabaseType?
                    val subtitlePos:Int
                    // The touched view picks the database type and which cached index to report.
                    if(clickTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown){
                        enumDatabaseType = DictSqliteController.EnumDatabaseType.Known
                        subtitlePos = subtitlePosKnown
                    }else if(clickTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning){
                        enumDatabaseType = DictSqliteController.EnumDatabaseType.Learning
                        subtitlePos = subtitlePosLearning
                    }else{
                        enumDatabaseType = null
                        subtitlePos = 0
                    }

                    val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
                    // The language is picked by which view was touched, so each line's start time
                    // is looked up in its own language list.
                    val tarLang:String = if(clickTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleKnown)
                        mainPageWatchYoutubeMain?.getLangChoiceKnown()?:""
                        else if(clickTextView == mainPageWatchYoutubeSubtitleBinding.mpwysSubtitleLearning)
                            mainPageWatchYoutubeMain?.getLangChoiceLearning()?:""
                    else
                        ""
                    // The start time is looked up for the cached line of the touched view; a
                    // missing main fragment or manager gives 0.0.
                    val subtitleStartTime = mainPageWatchYoutubeMain?.getTarSubtitleListManager(tarLang)?.getTarSubtitleListFixedStartTime(subtitlePos)?:0.0

                    // Touch coordinates are cut to Int, and the final argument passed is false.
                    mainPageWatchYoutubeMain?.sendDataToMain(enumDatabaseType!!, clickTextView, subtitlePos, motionEvent.x.toInt(), motionEvent.y.toInt(), subtitleStartTime, false)
                    view.performClick()
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling,
            // including LinkMovementMethod, still runs.
            return false
        }

    }

    companion object{
        const val TagMainPageWatchYoutubeSubtitle = "TagMainPageWatchYoutubeSubtitle"
        /**
         * Every hide path uses this value, and View.INVISIBLE keeps the view's layout space;
         * changing it here changes all of them.
         */
        const val INVISIBILITY_TYPE = View.INVISIBLE
    }
}
