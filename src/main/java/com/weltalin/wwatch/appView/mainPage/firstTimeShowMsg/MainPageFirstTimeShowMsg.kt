/*
 * Runs a one-time guided tour of pop-up hints over the main page. Progress is kept in shared
 * preferences as a semicolon-joined list of four string slots, so each hint shows only until its
 * slot moves on. onCreate loads or resets the slots. setStateFirstIn, setStateWatchVideo and
 * setStateVideoShare each read one slot and pick a state for setNowState, which builds a bubble
 * anchored to a video-page control and swaps it into the layout's container. Button listeners
 * advance the tour slot and re-enter setStateWatchVideo, chaining the video hints until Exit hides
 * the layer and restores the orientation setNowState locked.
 */
package com.weltalin.wwatch.appView.mainPage.firstTimeShowMsg

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.VPopMsgFitTextView
import com.weltalin.wwatch.databinding.MainPageFirstTimeShowMsgBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * Fragment hosting the hint layer; every method dereferences mActivity with !!, so none may run
 * while it is null.
 */
class MainPageFirstTimeShowMsg : VFragment()
{
    /**
     * Bound in onCreateView; setNowState builds into it, so setNowState must not run before the
     * view exists or the lateinit access throws.
     */
    private lateinit var mainPageFirstTimeShowMsgBinding: MainPageFirstTimeShowMsgBinding

    /**
     * One value per hint bubble; setNowState maps each to text, buttons, anchor and direction,
     * while Exit clears the bubble instead of building one.
     */
    enum class EnumMainPageFirstTimeShowMsgState
    {
        ChannelListStartByPickingVideo,
        ShareChannel,
        WatchVideoSeeIntro,
        WatchVideoRepeatsCurrent,
        WatchVideoGoBackFiveSeconds,
        WatchVideo075Speed,
        WatchVideoChooseSubtitleLanguages,
        WatchVideoAutoClickWord,
        ShareVideo,
        Exit, /// hide layout
    }

    private var savedMsgState: EnumMainPageFirstTimeShowMsgState? = null
    /**
     * Activity requestedOrientation captured when a bubble appears, so Exit can restore it; -1
     * means nothing is saved, and Exit resets it to -1 after restoring.
     */
    private var savedOrientation = -1

    /**
     * Slots used here: index 0 the first-visit hint, 2 the video tour step, 3 the share prompt.
     * Null until onCreate runs, and every reader dereferences it with !!.
     */
    private var listSavedState: Array<String>? = null

    /// the total number = 4, it should match MainPageFirstTimeShowMsg.TotalStateNum
    private val systemVersion = "0.0.0"
    /**
     * Slot 2 moves from 0 up to 6 through clickWatchYoutubeNext, finishAutoClick and
     * clickCancelVideoSteps; slot 0 moves from 0 to 1 and slot 3 from 0 to stateFinish, and both
     * are only ever compared against stateDefault.
     */
    private val stateDefault = "0"
    private val stateWatchVideo1Seg = "1"
    private val stateWatchVideo5Sec = "2"
    private val stateWatchVideo075Speed = "3"
    private val stateWatchVideoSubtitle = "4"
    private val stateWatchVideoAutoClick = "5"
    private val stateWatchVideoEnd = "6"
    private val stateFinish = "1"

    companion object
    {
        const val TagMainPageFirstTimeShowMsg = "TagMainPageFirstTimeShowMsg"
        // Upper bound in pixels on the bubble width; narrower screens use the screen width less
        // 50dp instead.
        private const val MaxMsgWidth = 700
        // Exact slot count expected in storage; a stored string that splits into any other count
        // is discarded and reset in onCreate.
        private const val TotalStateNum = 4
    }

    /**
     * True once slot 2 holds the end code, set either by finishAutoClick or by cancelling the tour
     * in clickCancelVideoSteps.
     */
    fun isWatchVideoFinish(): Boolean { return listSavedState!![2] == stateWatchVideoEnd }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Compares the version tag stored beside the progress with systemVersion; when they differ
        // the stored progress is ignored and reset below, so changing systemVersion restarts every
        // hint.
        val isNewSystemVersion = systemVersion != LocalUserInfo.getSharedPreferences(mActivity!!.application,
                                                                                     LocalUserInfo.EnumSaveName.FirstTimeShowMsgStateVersion)
        if (!isNewSystemVersion)
        {
            val szSavedState = LocalUserInfo.getSharedPreferences(mActivity!!.application,
                                                                  LocalUserInfo.EnumSaveName.FirstTimeShowMsgState)
            // Splits on ';' and drops the trailing empty piece left by saveSavedState's final
            // separator, e.g. "1;0;6;0;" gives five pieces, then four after the drop.
            val listStoredString = szSavedState.split(';').dropLastWhile { it.isEmpty() }.toTypedArray()
            // Only an exact slot count is accepted; anything else falls through to the reset path.
            if (listStoredString.size == TotalStateNum)
            {
                listSavedState = listStoredString
                return
            }
        }

        // Reset path: record the current version, fill every slot with stateDefault and persist,
        // so storage reads "0;0;0;0;".
        LocalUserInfo.setSharedPreferences(mActivity!!.application,
                                           LocalUserInfo.EnumSaveName.FirstTimeShowMsgStateVersion,
                                           systemVersion)
        listSavedState = Array(TotalStateNum) { stateDefault }
        for (i in listSavedState!!.indices) { listSavedState!![i] = stateDefault }
        saveSavedState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflated without attaching to container; the returned root is what the fragment shows.
        mainPageFirstTimeShowMsgBinding = MainPageFirstTimeShowMsgBinding.inflate(layoutInflater)

        // The layer starts hidden and appears only when setNowState builds a message.
        hide()

        return mainPageFirstTimeShowMsgBinding.root
    }

    /**
     * Writes every slot followed by ';', e.g. ["1","0","2","0"] is stored as "1;0;2;0;", the form
     * onCreate parses back.
     */
    private fun saveSavedState()
    {
        val sb = StringBuilder()
        for (i in listSavedState!!.indices) { sb.append(listSavedState!![i]).append(';') }
        LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext,
                                           LocalUserInfo.EnumSaveName.FirstTimeShowMsgState, sb.toString())
    }

    /**
     * Shows the bubble for nowState, or hides the layer for Exit. Each branch assigns all nine
     * locals, with -1 as a string id meaning no message or no button. Anchored states read the
     * on-screen position of a video-page control and use its horizontal centre, at its bottom edge
     * with ATop in portrait or its top edge with ABottom in landscape. Without a video page they
     * fall back to (0,0) with ANo.
     */
    fun setNowState(nowState: EnumMainPageFirstTimeShowMsgState)
    {
        val eDirection: VPopMsgFitTextView.EnumDirection
        val clickMsg: View.OnClickListener?
        val nMessage: Int
        val nMsgMaxLine: Int
        val nMsgPosX: Int
        val nMsgPosY: Int
        val nPositive: Int
        val nNegative: Int
        val clickNegative: View.OnClickListener?

        savedMsgState = nowState
        when (nowState)
        {
            EnumMainPageFirstTimeShowMsgState.ChannelListStartByPickingVideo ->
            {
                // Screen centre as the anchor, e.g. a 1080x1920 screen gives (540, 960).
                nMsgPosX = SystemMethods.getMonitorWidth(mActivity!!) / 2
                nMsgPosY = SystemMethods.getMonitorHeight(mActivity!!) / 2
                eDirection = VPopMsgFitTextView.EnumDirection.ANo
                clickMsg = clickPickAVideo
                nMessage = R.string.watch_introduction_pick_a_video
                nMsgMaxLine = 2
                nPositive = R.string.global_ok
                nNegative = -1
                clickNegative = null
            }
            EnumMainPageFirstTimeShowMsgState.ShareChannel          ->
            {
                // Anchored at the origin; OK exits via clickShareChannel, and the negative button
                // falls back to clickCancel because clickNegative is null.
                eDirection = VPopMsgFitTextView.EnumDirection.ATop
                clickMsg = clickShareChannel
                nMessage = R.string.watch_introduction_do_you_want_to_share_this_channel
                nMsgMaxLine = 3
                nPositive = R.string.global_ok
                nNegative = R.string.no_need_thanks
                clickNegative = null
                nMsgPosY = 0
                nMsgPosX = 0
            }
            EnumMainPageFirstTimeShowMsgState.WatchVideoSeeIntro    ->
            {
                nMsgPosX = SystemMethods.getMonitorWidth(mActivity!!) / 2
                nMsgPosY = SystemMethods.getMonitorHeight(mActivity!!) / 2
                eDirection = VPopMsgFitTextView.EnumDirection.ANo
                // OK advances slot 2 through clickWatchYoutubeNext; Cancel ends the whole video
                // tour.
                clickMsg = clickWatchYoutubeNext
                nMessage = R.string.video_player_introduction_welcome
                nMsgMaxLine = 3
                nPositive = R.string.global_ok
                nNegative = R.string.global_cancel
                clickNegative = clickCancelVideoSteps
            }
            EnumMainPageFirstTimeShowMsgState.WatchVideoRepeatsCurrent ->
            {
                // The video page may be absent, in which case the else branch uses a (0,0) anchor
                // with ANo.
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                if (mainPageWatchYoutube != null)
                {
                    val targetPos = intArrayOf(0, 0)
                    // Writes the screen coordinates of back1Seg's top-left corner into targetPos.
                    mainPageWatchYoutube.back1Seg.getLocationOnScreen(targetPos)
                    val nViewPosX = targetPos[0]
                    val nViewPosY = targetPos[1]
                    when (mActivity!!.resources.configuration.orientation)
                    {
                        Configuration.ORIENTATION_LANDSCAPE ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ABottom
                            /// fill a message at the middle of the button
                            nMsgPosX = nViewPosX + mainPageWatchYoutube.back1Seg.width / 2
                            // Landscape anchors at the button's top edge, e.g. a 120px-wide button
                            // at (300, 900) gives (360, 900).
                            nMsgPosY = nViewPosY
                        }
                        Configuration.ORIENTATION_PORTRAIT  ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ATop
                            /// fill a message at the middle of the button
                            nMsgPosX = nViewPosX + mainPageWatchYoutube.back1Seg.width / 2
                            // Portrait anchors at the bottom edge instead, e.g. a 120x80 button at
                            // (300, 900) gives (360, 980).
                            nMsgPosY = nViewPosY + mainPageWatchYoutube.back1Seg.height
                        }
                        else                                ->
                        {
                            // Undefined orientation: the bubble gets no direction and sits at the
                            // origin.
                            eDirection = VPopMsgFitTextView.EnumDirection.ANo
                            nMsgPosX = 0
                            nMsgPosY = 0
                        }
                    }
                    LogController.printLog("WatchVideoRepeatsCurrent x = $nViewPosX, y = $nViewPosY, nMsgPosX = $nMsgPosX, nMsgPosY = $nMsgPosY")
                }
                else
                {
                    eDirection = VPopMsgFitTextView.EnumDirection.ANo
                    nMsgPosX = 0
                    nMsgPosY = 0
                }
                clickMsg = clickWatchYoutubeNext
                nMessage = R.string.video_player_introduction_repeat_one_sentence
                nMsgMaxLine = 2
                nPositive = R.string.global_next
                nNegative = R.string.global_cancel
                clickNegative = clickCancelVideoSteps
            }
            EnumMainPageFirstTimeShowMsgState.WatchVideoGoBackFiveSeconds ->
            {
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                if (mainPageWatchYoutube != null)
                {
                    val targetPos = intArrayOf(0, 0)
                    // Same placement rules as the back1Seg hint, measured on back5Sec.
                    mainPageWatchYoutube.back5Sec.getLocationOnScreen(targetPos)
                    val nViewPosX = targetPos[0]
                    val nViewPosY = targetPos[1]
                    when (mActivity!!.resources.configuration.orientation)
                    {
                        Configuration.ORIENTATION_LANDSCAPE ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ABottom
                            /// fill a message at the middle of the button
                            nMsgPosX = nViewPosX + mainPageWatchYoutube.back5Sec.width / 2
                            nMsgPosY = nViewPosY
                        }
                        Configuration.ORIENTATION_PORTRAIT  ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ATop
                            /// fill a message at the middle of the button
                            nMsgPosX = nViewPosX + mainPageWatchYoutube.back5Sec.width / 2
                            nMsgPosY = nViewPosY + mainPageWatchYoutube.back5Sec.height
                        }
                        else                                ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ANo
                            nMsgPosX = 0
                            nMsgPosY = 0
                        }
                    }

                    LogController.printLog("WatchVideoGoBackFiveSeconds x = $nViewPosX, y = $nViewPosY, nMsgPosX = $nMsgPosX, nMsgPosY = $nMsgPosY")
                }
                else
                {
                    eDirection = VPopMsgFitTextView.EnumDirection.ANo
                    nMsgPosX = 0
                    nMsgPosY = 0
                }
                clickMsg = clickWatchYoutubeNext
                nMessage = R.string.video_player_introduction_five_seconds_back
                nMsgMaxLine = 2
                nPositive = R.string.global_next
                nNegative = R.string.global_cancel
                clickNegative = clickCancelVideoSteps
            }
            EnumMainPageFirstTimeShowMsgState.WatchVideo075Speed       ->
            {
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                if (mainPageWatchYoutube != null)
                {
                    val targetPos = intArrayOf(0, 0)
                    // Same placement rules as the back1Seg hint, measured on speed75.
                    mainPageWatchYoutube.speed75.getLocationOnScreen(targetPos)
                    val nViewPosX = targetPos[0]
                    val nViewPosY = targetPos[1]
                    when (mActivity!!.resources.configuration.orientation)
                    {
                        Configuration.ORIENTATION_LANDSCAPE ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ABottom
                            /// fill a message at the middle of the button
                            nMsgPosX = nViewPosX + mainPageWatchYoutube.speed75.width / 2
                            nMsgPosY = nViewPosY
                        }
                        Configuration.ORIENTATION_PORTRAIT  ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ATop
                            /// fill a message at the middle of the button
                            nMsgPosX = nViewPosX + mainPageWatchYoutube.speed75.width / 2
                            nMsgPosY = nViewPosY + mainPageWatchYoutube.speed75.height
                        }
                        else                                ->
                        {
                            eDirection = VPopMsgFitTextView.EnumDirection.ANo
                            nMsgPosX = 0
                            nMsgPosY = 0
                        }
                    }

                    LogController.printLog("WatchVideo75Speed x = $nViewPosX, y = $nViewPosY, nMsgPosX = $nMsgPosX, nMsgPosY = $nMsgPosY")
                }
                else
                {
                    eDirection = VPopMsgFitTextView.EnumDirection.ANo
                    nMsgPosX = 0
                    nMsgPosY = 0
                }
                clickMsg = clickWatchYoutubeNext
                nMessage = R.string.video_player_introduction_playback_speed
                nMsgMaxLine = 2
                nPositive = R.string.global_next
                nNegative = R.string.global_cancel
                clickNegative = clickCancelVideoSteps
            }
            EnumMainPageFirstTimeShowMsgState.WatchVideoChooseSubtitleLanguages ->
            {
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                if (mainPageWatchYoutube != null)
                {
                    val targetPos = intArrayOf(0, 0)
                    // The more control gets the bottom-centre anchor with ATop in every
                    // orientation, not only in portrait.
                    mainPageWatchYoutube.more.getLocationOnScreen(targetPos)
                    val nViewPosX = targetPos[0]
                    val nViewPosY = targetPos[1]
                    /// fill a message at the middle of the button
                    nMsgPosX = nViewPosX + mainPageWatchYoutube.more.width / 2
                    nMsgPosY = nViewPosY + mainPageWatchYoutube.more.height
                }
                else
                {
                    nMsgPosX = 0
                    nMsgPosY = 0
                }
                eDirection = VPopMsgFitTextView.EnumDirection.ATop
                // From this step the listener sets slot 2 to stateWatchVideoAutoClick, opens the
                // more control, exits, and then re-enters setStateWatchVideo, which calls
                // askAutoClick.
                clickMsg = clickWatchYoutubeNext
                nMessage = R.string.video_player_introduction_choose_subtitle_language
                nMsgMaxLine = 2
                nPositive = R.string.global_next
                nNegative = R.string.global_cancel
                clickNegative = clickCancelVideoSteps
            }
            EnumMainPageFirstTimeShowMsgState.WatchVideoAutoClickWord  ->
            {
                nMsgPosX = SystemMethods.getMonitorWidth(mActivity!!) / 2
                nMsgPosY = SystemMethods.getMonitorHeight(mActivity!!) / 2
                eDirection = VPopMsgFitTextView.EnumDirection.ANo
                // Reached from finishAutoClick(false), after slot 2 already holds the end code;
                // the listener's when then matches nothing, and setStateWatchVideo maps the end
                // code to Exit.
                clickMsg = clickWatchYoutubeNext
                nMessage = R.string.video_player_introduction_tap_on_words_to_see_translations
                nMsgMaxLine = 3
                nPositive = R.string.global_ok
                nNegative = -1
                clickNegative = null
            }
            EnumMainPageFirstTimeShowMsgState.ShareVideo               ->
            {
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                if (mainPageWatchYoutube != null)
                {
                    // Playback is paused before the hint points at the share control.
                    mainPageWatchYoutube.pauseVideo()
                    val targetPos = intArrayOf(0, 0)
                    mainPageWatchYoutube.share.getLocationOnScreen(targetPos)
                    val nViewPosX = targetPos[0]
                    val nViewPosY = targetPos[1]
                    /// fill a message at the middle of the button
                    nMsgPosX = nViewPosX + mainPageWatchYoutube.share.width / 2
                    nMsgPosY = nViewPosY + mainPageWatchYoutube.share.height
                }
                else
                {
                    nMsgPosX = 0
                    nMsgPosY = 0
                }
                eDirection = VPopMsgFitTextView.EnumDirection.ATop
                // OK opens sharing and exits; the negative button, with no listener of its own,
                // gets clickCancel.
                clickMsg = clickShareVideo
                nMessage = R.string.video_player_introduction_share_video
                nMsgMaxLine = 2
                nPositive = R.string.global_ok
                nNegative = R.string.no_need_thanks
                clickNegative = null
            }
            EnumMainPageFirstTimeShowMsgState.Exit                     ->
            {
                // Hides first, then restores orientation: a saved portrait request is restored as
                // portrait, while landscape or sensor both become SENSOR; any other saved value,
                // including -1, leaves requestedOrientation untouched.
                hide()
                when (savedOrientation)
                {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT  -> mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR    -> mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
                // Cleared so the next bubble captures the orientation afresh.
                savedOrientation = -1

                /// hide item
                eDirection = VPopMsgFitTextView.EnumDirection.ANo
                clickMsg = null
                // A -1 message id makes the build block below skip entirely.
                nMessage = -1
                nMsgMaxLine = 2
                nPositive = -1
                nNegative = -1
                clickNegative = null
                nMsgPosX = 0
                nMsgPosY = 0
            }
        }

        // Builds only when there is a message; only Exit sets -1.
        if (nMessage != -1)
        {
            // Captures the current request unless it is already LOCKED by an earlier bubble, so a
            // chain of hints keeps the first value for Exit to restore.
            if (mActivity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LOCKED) { savedOrientation = mActivity!!.requestedOrientation }
            // Only a sensor-driven orientation is locked while a hint is up; fixed requests are
            // left as they are.
            if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            {
                mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }

            show()
            // One bubble at a time: the previous one is removed before the new one is added.
            mainPageFirstTimeShowMsgBinding.mpftsmPopMsg.removeAllViews()
            val nMonitorWidth = SystemMethods.getMonitorWidth(mActivity!!)
            // Width is min(MaxMsgWidth, screen width - 50dp), e.g. a 1080px screen at 3x density
            // gives 1080 - 150 = 930, capped to 700, while a 720px screen at 2x gives 620.
            val nMessageWidth = if (nMonitorWidth - SystemMethods.convertDpToPixel(mActivity!!, 50f) >= MaxMsgWidth)
            {
                MaxMsgWidth
            }
            else
            {
                nMonitorWidth - SystemMethods.convertDpToPixel(mActivity!!, 50f)
            }
            val popMsgFitTextView = VPopMsgFitTextView(mActivity!!)
            val popContentView = LinearLayout(mActivity!!)
            popContentView.orientation = LinearLayout.VERTICAL
            popContentView.gravity = Gravity.CENTER_HORIZONTAL
            val layoutParamsForPopContent = LinearLayout.LayoutParams(nMessageWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            popContentView.layoutParams = layoutParamsForPopContent
            val contentTextMessage = TextView(mActivity!!)
            TextViewCompat.setAutoSizeTextTypeWithDefaults(contentTextMessage, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            contentTextMessage.maxLines = nMsgMaxLine
            contentTextMessage.setTextColor(AndroidMethods.getColor(mActivity!!, R.color.colorBlack))
            contentTextMessage.textSize = 18f
            contentTextMessage.gravity = Gravity.CENTER
            contentTextMessage.text = getString(nMessage)
            val nEdge = SystemMethods.convertDpToPixel(mActivity!!, 10f)
            contentTextMessage.setPadding(nEdge, nEdge, nEdge, nEdge)
            popContentView.addView(contentTextMessage)
            // Every state that reaches this block has set a positive label, so the button row is
            // built for each of them.
            if (nPositive != -1)
            {
                val nMargin = SystemMethods.convertDpToPixel(mActivity!!, 10f)
                val layoutButton = LinearLayout(mActivity!!)
                layoutButton.orientation = LinearLayout.HORIZONTAL
                layoutButton.gravity = Gravity.CENTER
                val popButtonPositive = TextView(mActivity!!)
                popButtonPositive.text = getString(nPositive)
                popButtonPositive.setTextColor(AndroidMethods.getColor(mActivity!!, R.color.colorWhite))
                popButtonPositive.textSize = 14f
                popButtonPositive.setBackgroundResource(R.drawable.main_page_first_time_show_msg_button)
                popButtonPositive.gravity = Gravity.CENTER
                val nButtonHeight = SystemMethods.convertDpToPixel(mActivity!!, 40f)
                // Each button takes half the bubble width less two side margins, e.g. at 3x
                // density 700/2 - 2*30 = 290 px, so two buttons with margins fill the 700 px row.
                val nButtonWidth = nMessageWidth / 2 - nMargin * 2
                val layoutParamsForButton = LinearLayout.LayoutParams(nButtonWidth, nButtonHeight)
                layoutParamsForButton.setMargins(nMargin, nMargin, nMargin, nMargin)
                popButtonPositive.layoutParams = layoutParamsForButton
                layoutButton.addView(popButtonPositive)
                if (clickMsg != null) popButtonPositive.setOnClickListener(clickMsg)
                if (nNegative != -1)
                {
                    val popButtonNegative = TextView(mActivity!!)
                    popButtonNegative.text = getString(nNegative)
                    popButtonNegative.setTextColor(AndroidMethods.getColor(mActivity!!, R.color.colorWhite))
                    popButtonNegative.textSize = 14f
                    popButtonNegative.setBackgroundResource(R.drawable.main_page_first_time_show_msg_button)
                    popButtonNegative.gravity = Gravity.CENTER
                    val layoutParamsForButtonNegative = LinearLayout.LayoutParams(nButtonWidth, nButtonHeight)
                    layoutParamsForButtonNegative.setMargins(nMargin, nMargin, nMargin, nMargin)
                    popButtonNegative.layoutParams = layoutParamsForButtonNegative
                    layoutButton.addView(popButtonNegative)
                    // A negative button with no listener of its own just exits through clickCancel
                    // and leaves the slots unchanged, whereas clickCancelVideoSteps also marks the
                    // tour finished.
                    if (clickNegative != null) popButtonNegative.setOnClickListener(clickNegative)
                    else popButtonNegative.setOnClickListener(clickCancel)
                }
                // If the state gave no positive listener, the positive button falls back to
                // clickCancel, which exits.
                if (clickMsg == null) popButtonPositive.setOnClickListener(clickCancel)

                popContentView.addView(layoutButton)
            }

            // The bubble is given its direction and anchor, then the content view, then added to
            // the now-empty container.
            popMsgFitTextView.setDirection(eDirection)
            popMsgFitTextView.setCoordinate(nMsgPosX, nMsgPosY)
            popMsgFitTextView.init(popContentView)

            mainPageFirstTimeShowMsgBinding.mpftsmPopMsg.addView(popMsgFitTextView)
        }
    }

    /**
     * Shows the pick-a-video hint only while slot 0 is stateDefault, and moves the slot on right
     * after the bubble is built, so later calls go straight to Exit.
     */
    fun setStateFirstIn()
    {
        if (listSavedState!![0] == stateDefault)
        {
            setNowState(EnumMainPageFirstTimeShowMsgState.ChannelListStartByPickingVideo)
            listSavedState!![0] = stateWatchVideo1Seg
            saveSavedState()
        }
        else { setNowState(EnumMainPageFirstTimeShowMsgState.Exit) }
    }

    /**
     * Dispatches on slot 2 to the hint for the current tour step. The auto-click step hands
     * control to the video page through askAutoClick, and a value outside the listed codes does
     * nothing.
     */
    fun setStateWatchVideo()
    {
        when (listSavedState!![2])
        {
            stateDefault       -> setNowState(EnumMainPageFirstTimeShowMsgState.WatchVideoSeeIntro)
            stateWatchVideo1Seg    -> setNowState(EnumMainPageFirstTimeShowMsgState.WatchVideoRepeatsCurrent)
            stateWatchVideo5Sec    -> setNowState(EnumMainPageFirstTimeShowMsgState.WatchVideoGoBackFiveSeconds)
            stateWatchVideo075Speed -> setNowState(EnumMainPageFirstTimeShowMsgState.WatchVideo075Speed)
            stateWatchVideoSubtitle -> setNowState(EnumMainPageFirstTimeShowMsgState.WatchVideoChooseSubtitleLanguages)
            stateWatchVideoAutoClick -> askAutoClick()
            stateWatchVideoEnd -> setNowState(EnumMainPageFirstTimeShowMsgState.Exit)
        }
    }

    fun setStateVideoShare()
    {
        // The share prompt waits until the video tour is finished or cancelled; slot 3 then
        // decides between asking once and exiting.
        if (!isWatchVideoFinish()) { return }
        if (listSavedState!![3] == stateDefault) { askVideoShare() }
        else { setNowState(EnumMainPageFirstTimeShowMsgState.Exit) }
    }

    private fun askAutoClick()
    {
        // If the video page main is absent nothing happens, and slot 2 stays at
        // stateWatchVideoAutoClick, so the next setStateWatchVideo call tries again.
        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
        mainPageWatchYoutubeMain?.autoClickWord()
    }

    /**
     * Marks the tour finished and persists before showing anything; bIsExit false then shows the
     * tap-on-words hint, true just exits.
     */
    fun finishAutoClick(bIsExit: Boolean)
    {
        listSavedState!![2] = stateWatchVideoEnd
        saveSavedState()

        if (bIsExit) setNowState(EnumMainPageFirstTimeShowMsgState.Exit)
        else setNowState(EnumMainPageFirstTimeShowMsgState.WatchVideoAutoClickWord)
    }

    private fun askVideoShare()
    {
        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
        mainPageWatchYoutube?.askVideoShare()
    }

    /**
     * Marks the share prompt done before showing anything, so it is asked once; bIsExit false then
     * shows the share hint over the video page.
     */
    fun finishVideoShare(bIsExit: Boolean)
    {
        // stateFinish only needs to differ from stateDefault, the one value setStateVideoShare
        // checks.
        listSavedState!![3] = stateFinish
        saveSavedState()

        if (bIsExit) setNowState(EnumMainPageFirstTimeShowMsgState.Exit)
        else setNowState(EnumMainPageFirstTimeShowMsgState.ShareVideo)
    }

    /**
     * Dismisses the hint without touching any slot; slot 0 was already advanced in
     * setStateFirstIn.
     */
    private val clickPickAVideo = View.OnClickListener { setNowState(EnumMainPageFirstTimeShowMsgState.Exit) }

    private val clickShareChannel = View.OnClickListener { setNowState(EnumMainPageFirstTimeShowMsgState.Exit) }

    /**
     * Advances slot 2 one step, saves, then re-dispatches through setStateWatchVideo so the next
     * hint replaces this one; e.g. stateWatchVideo5Sec becomes stateWatchVideo075Speed and the
     * speed hint appears. Values past the subtitle step are left as they are.
     */
    private val clickWatchYoutubeNext = View.OnClickListener {
        when (listSavedState!![2])
        {
            stateDefault       ->
            {
                listSavedState!![2] = stateWatchVideo1Seg
                saveSavedState()
            }
            stateWatchVideo1Seg    ->
            {
                listSavedState!![2] = stateWatchVideo5Sec
                saveSavedState()
            }
            stateWatchVideo5Sec    ->
            {
                listSavedState!![2] = stateWatchVideo075Speed
                saveSavedState()
            }
            stateWatchVideo075Speed ->
            {
                listSavedState!![2] = stateWatchVideoSubtitle
                saveSavedState()
            }
            stateWatchVideoSubtitle ->
            {
                listSavedState!![2] = stateWatchVideoAutoClick
                saveSavedState()
                // Last listed step: opens the more control and clears the hint before the dispatch
                // below hands over to askAutoClick.
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                mainPageWatchYoutube?.clickMore()
                setNowState(EnumMainPageFirstTimeShowMsgState.Exit)
            }
        }
        // Runs in every case, including no match, where the end code leads to Exit.
        setStateWatchVideo()
    }

    private val clickShareVideo = View.OnClickListener {
        // Opens sharing on the video page if it is present, then hides the hint.
        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
        mainPageWatchYoutube?.clickShare()
        setNowState(EnumMainPageFirstTimeShowMsgState.Exit)
    }

    private val clickCancel = View.OnClickListener { setNowState(EnumMainPageFirstTimeShowMsgState.Exit) }

    /**
     * Cancelling any video hint ends the whole tour: slot 2 jumps to the end code, which also lets
     * setStateVideoShare proceed.
     */
    private val clickCancelVideoSteps = View.OnClickListener {
        listSavedState!![2] = stateWatchVideoEnd
        saveSavedState()
        setNowState(EnumMainPageFirstTimeShowMsgState.Exit)
    }
}
