/*
 * Plays one YouTube video inside a pop-up page with its own overlay of controls: play/pause, a
 * seek bar, back five seconds, repeat sentence, slow speed, share, more, a flash-card link and the
 * channel thumbnail. newInstance packs the video JSON and a start second into the arguments.
 * onCreate parses the JSON and picks the start position, taking it from the SQLite watch history
 * when the start second is -1. onCreateView builds the player view and initializes it on a posted
 * runnable. Player callbacks land in youtubePlayerListener, which turns position and duration into
 * messages so changeYoutubeState updates the overlay on the main thread, while countTimeTimer
 * ticks once a second between onResume and onPause. exitWatchYoutube saves the position back to
 * history, reports the counted play time and may start an in-app review request.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar

import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManagerFactory
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.VYoutubeYTParams
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeBinding
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeViewBinding
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

import java.lang.ref.WeakReference

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteCantOpenDatabaseException

/**
 * Fragment that owns one player view and rebuilds the overlay around it. It reaches sibling pages
 * (main watch page, portrait and landscape subtitle pages, first-time message page) only through
 * WWatchFragmentController lookups, and most of those results are used through safe calls, so an
 * absent page mostly just skips that step.
 */
class MainPageWatchYoutube : VFragment
{
    // No-argument constructor; the payload arrives through newInstance and the arguments bundle,
    // because the platform can re-create a fragment without parameters.
    constructor()

    // binding
    private lateinit var mainPageWatchYoutubeBinding : MainPageWatchYoutubeBinding
    // Replaced on every setNowView call, so a view taken from an earlier binding is detached after
    // a rotation; the back5Sec, back1Seg, speed75, more and share getters read through this field
    // each time and so return views of the current layout.
    lateinit var mainPageWatchYoutubeViewBinding : MainPageWatchYoutubeViewBinding

    // youtube
    private var youtubePlayerView : VYoutubePlayerView? = null
    // Created in onCreate after resetData. Player callbacks and setNowView use it with !!, so they
    // must not run before onCreate.
    private var handlerYoutubeState : HandlerYoutubeState? = null
    // Flips to true on the first UN_STARTED state: that first one shows the blocker over the
    // player, and any later one hides it.
    private var checkIfAlreadyStart = false
    // Mirrors the player's last reported state: true only after PLAYING, false after UN_STARTED,
    // BUFFERING, PAUSED and ENDED. Buttons and the timer decide from this field, not from the last
    // play or pause request, which takes effect only when the callback arrives.
    private var isPlaying = false
    // True from onViewCreated or onResume until onPause. While it is false, the duration message
    // pauses the player, and the timer pauses it if it still reports playing.
    private var isAvailable = false
    // Playback position in seconds, fed by CURRENT_MILLISECONDS messages. Before playback it holds
    // the start position chosen in resetData, which onCreateView passes to the player as
    // startTime.
    private var nowSecond = 0.0
    // Video length in seconds from onDuration; it becomes the seek bar maximum and is written to
    // history on exit.
    private var totalSecond = 0.0
    // Title reported by the player; while it is empty, setText falls back to the packet's
    // localized title.
    private var title : String = ""
    private var isSpeedDown = false
    private var isRepeatSentence = false
    // Set by the first duration message; until then setNowTimeAndSeekBar only disables the seek
    // bar instead of writing time and progress.
    private var isDataGetFinished = false
    // Main-looper handler that drives countTimeTimer; onPause clears all its callbacks and
    // onResume posts the timer again.
    private val handlerTimer = Handler(Looper.getMainLooper())
    // Set from outside through askVideoShare and cleared in setVideoShareFinish, so the
    // share-finished notice goes out only once per request.
    private var isVideoShare = false
    // Whole seconds counted by countTimeTimer while playing with the main watch page shown;
    // reported to analytics on exit and compared with FIRST_USE_COUNT_SHOW_SHARE_TIME.
    private var playSeconds = 0

    // packet
    private lateinit var json : String
    // Parsed from the JSON in resetData. Most view code reads it with !!, so a parsable payload is
    // a precondition for showing the page.
    private var packetVideoData : PacketChooseChannelVideo.AssetsVideo? = null
    // Raw JSON kept next to the parsed packet because the history table is given it on every
    // insert and update.
    private var jsonObj : String? = null

    // Start second from the arguments, where -1 means resume from the saved history position.
    // Delegates.notNull throws if the field is read before it is assigned.
    private var askSecond : Int by Delegates.notNull()
    // Whether onReady starts playback; the flash-card button clears it so a later onReady does not
    // call play.
    private var isAutoPlay = true

    // language
    private var knownLang : String? = null
    private var learningLang : String? = null

    // database
    private var sqliteHistoryYoutube : SqliteHistoryYoutube? = null
    // History row from the last getVideoPlayedSecond read; null when no row was returned or no
    // read succeeded.
    private var dbData : SqliteHistoryYoutube.HistoryYoutubeSqliteDBData? = null

    // Set when a seek-bar drag begins during playback so onStopTrackingTouch plays again; also
    // exposed through isNeedPlay().
    private var isNeedPlay = false
    // Set by onPause when it pauses a playing video; onResume then plays again and clears it.
    private var isPlayedPause = false
    // Set by the share action; onResume then calls playVideo and clears it together with
    // isPlayedPause.
    private var isSharePause = false
    // Records whether the more action interrupted playback, so goPlayIfNeedPlay resumes only in
    // that case and then clears it.
    private var isMorePause = false

    // Main-looper handler that funnels player and overlay messages into changeYoutubeState, so all
    // view updates from those messages happen on the main thread.
    private class HandlerYoutubeState(mainPageWatchYoutube : MainPageWatchYoutube) : Handler(Looper.getMainLooper())
    {
        /**
         * Holds the fragment only weakly, so queued messages do not keep it reachable; once it has
         * been collected, handleMessage gets null and drops the message.
         */
        private var weakMainPageWatchYoutube : WeakReference<MainPageWatchYoutube> = WeakReference(mainPageWatchYoutube)

        override fun handleMessage(msg: Message)
        {
            val mainPageWatchYoutube = weakMainPageWatchYoutube.get()
            mainPageWatchYoutube?.changeYoutubeState(this, msg)
        }
    }

    // Message codes for HandlerYoutubeState, bundle keys and timing constants, all read only
    // inside this class except the public tag.
    companion object
    {
        const val TagMainPageWatchYoutube = "TagMainPageWatchYoutube"
        // for changing play button view
        private const val PLAY_BUTTON_PLAY = 1
        private const val PLAY_BUTTON_PAUSE = 2
        private const val BUTTON_SHOW = 0
        // for save data
        private const val BundleJson = "BundleJson"
        private const val BundleAskedSecond = "BundleAskedSecond"
        // message
        private const val COUNT_TIME = 1000
        // Despite the name, this message carries the player position in seconds as a boxed Double
        // in Message.obj.
        private const val CURRENT_MILLISECONDS = 3
        private const val SET_TOTAL_SEC = 4
        private const val ASK_FIRST_SHOW_MSG = 5
        // Counted playback seconds after which a pending share prompt is marked finished without a
        // share.
        private const val FIRST_USE_COUNT_SHOW_SHARE_TIME = 30

        // ********** for fragment ********* //
        fun newInstance(
            json : String,
            askedSecond : Int
        ) : MainPageWatchYoutube
        {
            // The JSON is the serialized video packet that resetData parses; an askedSecond of -1
            // resumes from history, any other value starts at that second.
            val frag = MainPageWatchYoutube()

            val bundle = Bundle(2) // size of parameters
            bundle.putString(BundleJson, json)
            bundle.putInt(BundleAskedSecond, askedSecond)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Both arguments must be read before resetData runs, because it parses the JSON and
        // chooses the start position from askSecond.
        arguments?.getString(BundleJson)?.let {
            json = it
        }

        arguments?.getInt(BundleAskedSecond)?.let {
            askSecond = it
        }

        knownLang = LocalUserInfo.getSharedPreferences (mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        learningLang = LocalUserInfo.getSharedPreferences (mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

        // The history helper has to exist before resetData, since its insertDatabase and
        // getVideoPlayedSecond calls return early or fall back to 0.0 without it.
        sqliteHistoryYoutube = SqliteHistoryYoutube(mActivity!!)

        resetData(json, askSecond)

        // Created after resetData; the first messages are sent from setNowView, which runs later
        // in onCreateView.
        handlerYoutubeState = HandlerYoutubeState (this)

        // Black status bar while watching; exitWatchYoutube sets it back to colorMainPageTitleBG.
        mActivity?.window?.statusBarColor = AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorBlack)
        mActivity?.setOpenWebView()
    }

    override fun onCreateView (
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View
    {
        mainPageWatchYoutubeBinding = MainPageWatchYoutubeBinding.inflate(layoutInflater)

        // A new player view is made for each created view and sized to fill its parent; setNowView
        // then moves it into the overlay's player layout.
        youtubePlayerView = VYoutubePlayerView(mActivity!!)
        val p = FrameLayout.LayoutParams (
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        youtubePlayerView!!.layoutParams = p

        // Initialization is posted on the player view, so it runs after setNowView below has
        // attached it, and it uses nowSecond as it stands then; for example a history position of
        // 83.6 gives startTime 83.
        youtubePlayerView!!.post {
            val params = VYoutubeYTParams ()

            params.startTime = nowSecond.toInt()

            youtubePlayerView!!.initialize(packetVideoData!!.id, params, youtubePlayerListener)
        }

        setNowView()

        return mainPageWatchYoutubeBinding.root
    }

    // Shows or hides the layer over the player. The change runs through runOnUiThread because this
    // method is called from player state callbacks as well as from setNowView.
    private fun showYoutubeViewBlocker (isShow : Boolean ) {

        val visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        LogController.printLog("MainPageWatchYoutube showYoutubeViewBlocker visibility = $visibility")

        mActivity?.runOnUiThread { mainPageWatchYoutubeViewBinding.ybPlayerBlocker.visibility = visibility }
    }

    // Posts to the title view a string of the title followed by the packet date, with only the
    // date tail shrunk to 0.7 and tinted gray. If getDate() gives 10 characters and the whole text
    // is 30, both spans cover positions 20 to 30.
    fun setText()
    {
        mainPageWatchYoutubeViewBinding.mpwyvTitleText.post {
            // The player-reported title wins; otherwise the localized packet title is used, and if
            // that is absent the text starts with a space before the date.
            val text = if (title != "") {
                "$title ${packetVideoData!!.getDate()}"
            } else {
                "${packetVideoData?.getLocalizedDataTitleCombine(context) ?: ""} ${packetVideoData!!.getDate()}"
            }
            mainPageWatchYoutubeViewBinding.mpwyvTitleText.text = SpannableString(text).apply {
                setSpan(RelativeSizeSpan(0.7f), text.length - packetVideoData!!.getDate().length, text.length, 0)
                setSpan(ForegroundColorSpan(
                    AndroidMethods.getColor(
                        mActivity?.applicationContext,
                        R.color.colorWGrayLanguageChoose
                    )
                ), text.length - packetVideoData!!.getDate().length, text.length, 0)
            }
        }
    }

    // Accessors for overlay controls, read through the current binding so callers always get the
    // live view.
    val back5Sec: View get() {
        return mainPageWatchYoutubeViewBinding.mpwyvBack5sec
    }

    val back1Seg: View get() {
        return mainPageWatchYoutubeViewBinding.mpwyvRepeatSentence
    }

    val speed75: View get() {
        return mainPageWatchYoutubeViewBinding.mpwyvSpeedDown
    }

    val more: View get() {
        return mainPageWatchYoutubeViewBinding.mpwyvMore
    }

    val share: View get() {
        return mainPageWatchYoutubeViewBinding.mpwyvShare
    }

    // Loads the first channel's thumbnail into the title image. An empty channel list throws
    // IndexOutOfBoundsException, which hides the image, and the title text is set in either case.
    private fun askTitle()
    {
        if (packetVideoData==null) return

        try {
            mainPageWatchYoutubeViewBinding.mpwyvTitleImg.visibility = View.VISIBLE
            Glide.with(this)
                .load(packetVideoData!!.getAssetsChannel()!![0].getThumbnail())
                .into(mainPageWatchYoutubeViewBinding.mpwyvTitleImg)
        }
        catch (e : java.lang.IndexOutOfBoundsException) {
            mainPageWatchYoutubeViewBinding.mpwyvTitleImg.visibility = View.GONE
        }

        setText()
    }

    // for rotation
    override fun onConfigurationChanged(newConfig : Configuration)
    {
        // Rebuilds the overlay for the new orientation while keeping the same player view, so
        // playback continues across the rotation.
        super.onConfigurationChanged(newConfig)
        setNowView()
    }

    // Inflates a fresh overlay, moves the player into it and restores every control from fields:
    // listeners, toggle colors, seek bar, play icon, flash-card button and title. Called from
    // onCreateView and on every configuration change.
    private fun setNowView()
    {
        mainPageWatchYoutubeBinding.mpwyContentMain.removeAllViews()
        mainPageWatchYoutubeViewBinding = MainPageWatchYoutubeViewBinding.inflate(layoutInflater)
        mainPageWatchYoutubeBinding.mpwyContentMain.addView(mainPageWatchYoutubeViewBinding.root)

        // Clicking the thumbnail closes this page with removeTopChild, then opens the first
        // channel's video page when the channel list is non-empty, titled in the current language
        // or with an empty title.
        mainPageWatchYoutubeViewBinding.mpwyvTitleImg.setOnClickListener {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()

            packetVideoData!!.getAssetsChannel()?.let { assetsChannel ->
                if (assetsChannel.isNotEmpty()) {
                    val channel = packetVideoData!!.getAssetsChannel()!![0]
                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openChannelVideoPage (
                        channel.getLocalizedData(SystemMethods.nowLanguage)?.title ?: "",
                        channel.id,
                        "",
                        "",
                        "",
                        channel.assetType,
                        "",
                        "",
                        false,
                        false
                    )
                }
            }
        }

        // move the player into the newly inflated layout
        (youtubePlayerView?.parent as FrameLayout?)?.removeView(youtubePlayerView)
        // The player is detached from the old overlay first, because a view can have only one
        // parent.
        mainPageWatchYoutubeViewBinding.ybPlayerLayout.addView(youtubePlayerView)

        // Every rebuild starts with the blocker hidden; a later first UN_STARTED can still show
        // it.
        showYoutubeViewBlocker(false)
        LogController.printLog("MainPageWatchYoutube onCreateView hide")

        mainPageWatchYoutubeViewBinding.mpwyvBack5sec.setOnClickListener (back5SecListener)
        mainPageWatchYoutubeViewBinding.mpwyvRepeatSentence.setOnClickListener (repeatSentenceListener )

        // A fresh layout carries default colors, so the repeat and speed toggles are repainted
        // from isRepeatSentence and isSpeedDown.
        changeRepeatSentenceView()

        mainPageWatchYoutubeViewBinding.mpwyvSpeedDown.setOnClickListener (listenerSpeedDown)
        changeSpeedDown()

        mainPageWatchYoutubeViewBinding.mpwyvMore.setOnClickListener (moreListener)
        mainPageWatchYoutubeViewBinding.mpwyvShare.setOnClickListener (shareListener)

        mainPageWatchYoutubeViewBinding.mpwyvPlayPause.setOnClickListener (playPauseListener)

        // Tints the seek bar thumb with colorAppItems using SRC_ATOP blending.
        mainPageWatchYoutubeViewBinding.mpwyvSeekBar.thumb.colorFilter = BlendModeColorFilter (
            AndroidMethods.getColor(mActivity!!, R.color.colorAppItems),
            BlendMode.SRC_ATOP)

        mainPageWatchYoutubeViewBinding.mpwyvSeekBar.setOnSeekBarChangeListener (listenerSeekBar)
        // Brings time text and seek bar in line with saved fields; before the first duration
        // message this only disables the seek bar.
        setNowTimeAndSeekBar()

        mainPageWatchYoutubeViewBinding.mpwyvBackChoice.setOnClickListener (backwardListener)

        // Re-sync the play icon through the handler and toggle the timeline without animation,
        // since nothing has changed state and only the new layout needs matching.
        if (isPlaying)
        {
            handlerYoutubeState!!.sendEmptyMessage(PLAY_BUTTON_PLAY)
            hideIcon(false)
        }
        else
        {
            handlerYoutubeState!!.sendEmptyMessage(PLAY_BUTTON_PAUSE)
            showIcon(false)
        }

        val mainPage = WWatchFragmentController.getMainPage(mActivity)

        // The flash-card button shows only when the main page exists with flash cards enabled and
        // the packet has word card set ids; otherwise it is removed from layout.
        if (
            mainPage == null ||
            !mainPage.enableUsingFlashCard ||
            packetVideoData == null ||
            !packetVideoData!!.checkIsWordCardSetIdsNotEmpty()
        ) {
            mainPageWatchYoutubeViewBinding.mpwyvFlashcardToReview.visibility = View.GONE
        } else {
            mainPageWatchYoutubeViewBinding.mpwyvFlashcardToReview.setOnClickListener {
                isAutoPlay = false
                if (isPlaying) pauseVideo()
                // Uses the first word card set id, or -1L when there is none; autoplay is switched
                // off and playback paused before the flash card opens.
                val id = packetVideoData?.getFirstIdFromWordCardSetIds()?.toLong() ?: -1L
                LogController.printLog ("MainPageWatchYoutube setNowView id = $id")
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openFlashCard(2, id)
            }
        }

        // Called last, after the new binding and its listeners are in place, because it writes
        // into the new title views.
        askTitle()
    }

    // Marks the page available and, if the main watch page asked to start at a subtitle position
    // while repeat is off, turns repeat on through the same listener a tap would use.
    override fun onViewCreated(
        view : View,
        savedInstanceState : Bundle?
    ) {
        setNowAvailable(true)

        if (!isRepeatSentence) {
            val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

            if (mainPageWatchYoutubeMain != null) {
                if (mainPageWatchYoutubeMain.isAskedStartSubtitlePos) {
                    repeatSentenceListener.onClick(mainPageWatchYoutubeViewBinding.mpwyvRepeatSentence)
                }
            }
        }
    }

    // Pauses the web player and its timers unless destroyed, marks the page unavailable, remembers
    // a pause of running playback and stops the one-second timer.
    override fun onPause()
    {
        super.onPause()
        LogController.printLog("MainPageWatchYoutube = onPause")

        youtubePlayerView?.let {
            if (!it.isDestroyed) {
                youtubePlayerView?.onPause()
                youtubePlayerView?.pauseTimers()
            }
        }

        isAvailable = false

        // isPlaying flips to false only when the PAUSED callback arrives, so isPlayedPause is what
        // tells onResume to play again.
        if (isPlaying)
        {
            pauseVideo()
            isPlayedPause = true
        }

        handlerTimer.removeCallbacksAndMessages(null)
    }

    // Reverses onPause: player and timers resume, availability returns, playback restarts after a
    // lifecycle or share pause, and the timer chain starts again.
    override fun onResume()
    {
        super.onResume()
        LogController.printLog("MainPageWatchYoutube = onResume")

        youtubePlayerView?.let {
            if (!it.isDestroyed) {
                youtubePlayerView?.onResume()
                youtubePlayerView?.resumeTimers()
            }
        }

        isAvailable = true

        if (isPlayedPause || isSharePause)
        {
            isPlayedPause = false
            isSharePause = false
            playVideo()
        }

        // onPause removes every callback, so each resume starts a single timer chain whose first
        // tick comes after 1000 ms.
        handlerTimer.postDelayed(countTimeTimer, 1000)
    }

    // Formats the current and total times into R.string.youtube_time and writes the text only when
    // it differs, avoiding a redundant relayout each tick.
    private fun setNowTime()
    {
        val text = mActivity!!.applicationContext.getString (
            R.string.youtube_time,
            getTime(nowSecond.toInt()),
            getTime(totalSecond.toInt()))
        if (text != mainPageWatchYoutubeViewBinding.mpwyvNowTime.text.toString())
        {
            mainPageWatchYoutubeViewBinding.mpwyvNowTime.text = text
        }
    }

    // basic time
    private fun getTime(nNowMilSeconds: Int): String {
        // Takes whole seconds, as both callers pass seconds. For 3725 this gives hour 1, minute 2,
        // second 5 and the text "1:02:05"; for 125 it gives "2:05", because minutes are padded
        // only when an hour part is present.
        val second = nNowMilSeconds % 60
        val minute = nNowMilSeconds / 60 % 60
        val hour = nNowMilSeconds / 60 / 60

        val hourText = if (hour > 0) {
            "$hour:"
        } else {
            ""
        }

        val minuteText = if (hourText.isEmpty()) {
            String.format("%d", minute)
        } else {
            String.format("%02d", minute)
        }

        val secondText = String.format("%02d", second)

        return "$hourText$minuteText:$secondText"
    }

    // Copies totalSecond and nowSecond into the seek bar, truncated to whole seconds, and writes
    // only values that changed; a total of 245.7 gives max 245. Code-set progress reaches the
    // listener with fromUser false, so it causes no seek.
    private fun setNowTimeAndSeekBar()
    {
        if (isDataGetFinished)
        {
            setNowTime()
            if (totalSecond.toInt() != mainPageWatchYoutubeViewBinding.mpwyvSeekBar.max)
            {
                mainPageWatchYoutubeViewBinding.mpwyvSeekBar.max = totalSecond.toInt()
            }
            if (nowSecond.toInt() != mainPageWatchYoutubeViewBinding.mpwyvSeekBar.progress)
            {
                mainPageWatchYoutubeViewBinding.mpwyvSeekBar.progress = nowSecond.toInt()
            }
        }
        else
        {
            // Stays disabled until a PLAY_BUTTON_PAUSE message enables the seek bar again.
            mainPageWatchYoutubeViewBinding.mpwyvSeekBar.isEnabled = false
        }
    }

    // Active repeat is tinted red; inactive repeat is tinted dark in portrait and untinted in
    // landscape, and any other orientation leaves the current filter in place.
    private fun changeRepeatSentenceView()
    {
        if (isRepeatSentence)
            mainPageWatchYoutubeViewBinding.mpwyvRepeatSentenceImg.setColorFilter(
                AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorRed), PorterDuff.Mode.SRC_ATOP
            )
        else
        {
            when (resources.configuration.orientation)
            {
                Configuration.ORIENTATION_PORTRAIT ->
                {
                    mainPageWatchYoutubeViewBinding.mpwyvRepeatSentenceImg.setColorFilter(
                        AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorWBlack), PorterDuff.Mode.SRC_ATOP
                    )
                }
                Configuration.ORIENTATION_LANDSCAPE ->
                {
                    mainPageWatchYoutubeViewBinding.mpwyvRepeatSentenceImg.clearColorFilter()
                }
            }
        }
    }

    // Same scheme for the speed label: red when slowed, otherwise dark in portrait, white in
    // landscape and dark for any other orientation.
    private fun changeSpeedDown()
    {
        val color = if (isSpeedDown) AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorRed)
        else
        {
            when (resources.configuration.orientation)
            {
                Configuration.ORIENTATION_PORTRAIT -> AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorWBlack)
                Configuration.ORIENTATION_LANDSCAPE -> AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorWhite)
                else -> AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorWBlack)
            }
        }

        mainPageWatchYoutubeViewBinding.mpwyvSpeedDownText.setTextColor(color)
    }

    private var listenerSeekBar : SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener
    {
        override fun onProgressChanged(
            seekBar : SeekBar,
            i : Int,
            b : Boolean
        )
        {
            // Only user drags seek the player; progress set by setNowTimeAndSeekBar arrives with b
            // false and is ignored here.
            if (!b) return
            setSeekToSecond(i.toDouble())
        }
        // Pauses during a drag and sets isNeedPlay so playback returns when the finger lifts; a
        // drag started while paused leaves it paused.
        override fun onStartTrackingTouch(p0 : SeekBar)
        {
            if (isPlaying)
            {
                pauseVideo()
                isNeedPlay = true
            }
            resetPopMsg()
        }
        override fun onStopTrackingTouch(p0 : SeekBar)
        {
            if (isNeedPlay)
            {
                playVideo()
                isNeedPlay = false
            }
        }
    }

    private fun setSeekToSecond (dSecond : Double )
    {
        LogController.printLog("MainPageWatchYoutube setSeekToSecond($dSecond)")
        youtubePlayerView!!.seekToSecond(dSecond)
    }

    // Receives the player's events. State changes update isPlaying, the blocker and icons
    // directly, while position and duration go through handlerYoutubeState so the overlay changes
    // on the main thread.
    private val youtubePlayerListener = object : VYoutubePlayerView.YouTubeListener
    {
        override fun onReady()
        {
            LogController.printLog("youtube player onReady")

            // Lets the main watch page jump to a requested subtitle position before autoplay
            // starts.
            WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.gotoTargetSubtitlePosIfNeed()

            if (isAutoPlay) youtubePlayerView?.play()
        }

        override fun onStateChange (state: VYoutubePlayerView.STATE) {

            when (state) {
                VYoutubePlayerView.STATE.UN_STARTED -> {
                    LogController.printLog("MainPageWatchYoutube youtubePlayerListener onStateChange UNSTARTED")

                    // The first UN_STARTED covers the player with the blocker; any later one
                    // uncovers it, as PLAYING does.
                    if (checkIfAlreadyStart) {
                        showYoutubeViewBlocker(false)
                    } else {
                        showYoutubeViewBlocker(true)
                        checkIfAlreadyStart = !checkIfAlreadyStart
                    }

                    isPlaying = false
                }
                VYoutubePlayerView.STATE.PLAYING -> {
                    LogController.printLog("MainPageWatchYoutube youtubePlayerListener onStateChange PLAYING")

                    showYoutubeViewBlocker(false)

                    isPlaying = true
                    handlerYoutubeState!!.sendEmptyMessage(PLAY_BUTTON_PLAY)
                    hideIcon(visibility = true)
                    resetPopMsg()
                }
                VYoutubePlayerView.STATE.BUFFERING -> {
                    LogController.printLog("MainPageWatchYoutube youtubePlayerListener onStateChange BUFFERING")
                    isPlaying = false
                }
                VYoutubePlayerView.STATE.PAUSED -> {
                    LogController.printLog("MainPageWatchYoutube youtubePlayerListener onStateChange PAUSED")
                    isPlaying = false
                    handlerYoutubeState!!.sendEmptyMessage(PLAY_BUTTON_PAUSE)
                    showIcon(visibility = true)
                }
                // isPlaying is set false first, so gotoTargetSecond(0.0) takes its playVideo
                // branch; the pauseVideo right after it leaves the video rewound to zero and
                // paused, with the portrait subtitle position reset.
                VYoutubePlayerView.STATE.ENDED -> {
                    LogController.printLog("MainPageWatchYoutube youtubePlayerListener onStateChange ENDED")
                    isPlaying = false
                    handlerYoutubeState!!.sendEmptyMessage(PLAY_BUTTON_PAUSE)
                    (WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity))?.resetSubtitlePos()
                    gotoTargetSecond(0.0)
                    pauseVideo()
                }
                else -> {}
            }
        }

        override fun onSetTitleText (arg : String) {
            LogController.printLog("youtube player onSetTitleText $arg")
            title = arg
            setText()
        }

        override fun onPlaybackQualityChange (arg : String) {
            LogController.printLog("youtube player onPlaybackQualityChange $arg")
        }

        override fun onPlaybackRateChange (arg: String) {
            LogController.printLog("youtube player onPlaybackRateChange $arg")
        }

        override fun onError (arg : String) {
            LogController.printLog("youtube player onError $arg")
        }

        override fun onApiChange (arg : String) {
            LogController.printLog("youtube player onApiChange $arg")
        }

        // Position goes as a boxed Double in Message.obj; the CURRENT_MILLISECONDS branch casts it
        // back and stores it in nowSecond.
        override fun onCurrentSecond (second : Double) {
            val m = Message()
            m.what = CURRENT_MILLISECONDS
            m.obj = second
            LogController.printLog("youtube player onCurrentSecond $second")
            handlerYoutubeState!!.sendMessage(m)
        }

        // totalSecond is assigned here, and the handler message then finishes the seek bar setup
        // and the first-time message check.
        override fun onDuration (duration : Double) {
            totalSecond = duration
            handlerYoutubeState!!.sendEmptyMessage(SET_TOTAL_SEC)
        }

        override fun logs (log : String) {}
        override fun onPlay() {}
        override fun onPause() {}
    }

    // Handles every message code. Play and pause codes swap the icon for the current orientation,
    // position messages move the subtitles or apply a repeat jump, and the duration message sets
    // up the seek bar and then polls for the first-time message.
    fun changeYoutubeState (handler : Handler, msg : Message)
    {
        when (msg.what)
        {
            PLAY_BUTTON_PAUSE ->
            {

                when(mActivity!!.applicationContext?.resources?.configuration?.orientation) {

                    Configuration.ORIENTATION_PORTRAIT -> {
                        mainPageWatchYoutubeViewBinding.mpwyvPlayPauseImg.setImageResource(R.drawable.smartphone_ui_icons_play_portrait)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        mainPageWatchYoutubeViewBinding.mpwyvPlayPauseImg.setImageResource(R.drawable.watch_video_play_button)
                    }
                }

                // This is what enables the seek bar after setNowTimeAndSeekBar disabled it.
                mainPageWatchYoutubeViewBinding.mpwyvSeekBar.isEnabled = true
            }
            PLAY_BUTTON_PLAY ->
            {

                when(mActivity!!.applicationContext?.resources?.configuration?.orientation) {

                    Configuration.ORIENTATION_PORTRAIT -> {
                        mainPageWatchYoutubeViewBinding.mpwyvPlayPauseImg.setImageResource(R.drawable.smartphone_ui_icons_pause)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        mainPageWatchYoutubeViewBinding.mpwyvPlayPauseImg.setImageResource(R.drawable.watch_video_pause_button)
                    }
                }

                resetPopMsg()
            }
            CURRENT_MILLISECONDS ->
            {
                nowSecond = msg.obj as Double

                // A repeat target is read only in repeat mode, from the portrait or landscape
                // subtitle page; 0.0, also used when that page is missing, means no jump.
                val repeatSubtitleSecond = if (isRepeatSentence) {
                    when (mActivity!!.applicationContext?.resources?.configuration?.orientation)
                    {
                        Configuration.ORIENTATION_PORTRAIT -> WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity)?.repeatSubtitleSecond ?: 0.0
                        Configuration.ORIENTATION_LANDSCAPE -> WWatchFragmentController.getMainPageWatchYoutubeSubtitle(mActivity)?.getRepeatSubtitleSecond() ?: 0.0
                        else -> 0.0
                    }
                } else {
                    0.0
                }

                // Without a jump the subtitle highlight, time text and seek bar follow the new
                // position, and the main page's autoClick is given it; with a jump no overlay
                // update happens on this tick.
                if (0.0 == repeatSubtitleSecond) {
                    when (mActivity!!.applicationContext!!.resources.configuration.orientation)
                    {
                        Configuration.ORIENTATION_PORTRAIT -> WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity)?.setNowSubtitlePos(false)
                        Configuration.ORIENTATION_LANDSCAPE -> WWatchFragmentController.getMainPageWatchYoutubeSubtitle(mActivity)?.setNowSubtitlePos()
                    }
                    setNowTimeAndSeekBar()
                    WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.autoClick(nowSecond)
                } else {
                    // repeatSubtitleSecond is divided by 1000 before seeking, so it is treated as
                    // milliseconds while seekToSecond here receives the same seconds unit that
                    // setSeekToSecond passes; for example 12500.0 becomes a seek to 12.5.
                    youtubePlayerView!!.seekToSecond(repeatSubtitleSecond / 1000)
                }
            }
            // Marks data ready, fills the time and seek bar, pauses the player if the page is no
            // longer visible, then starts the first-time message check.
            SET_TOTAL_SEC ->
            {
                isDataGetFinished = true
                setNowTimeAndSeekBar()

                if (!isAvailable) {
                    youtubePlayerView!!.pause()
                }

                handler.sendEmptyMessage(ASK_FIRST_SHOW_MSG)
            }
            // While available, retries every 1000 ms until the main watch page exists and is
            // shown, then moves the first-time message page to its share state if watching
            // finished, else to its watch state. An unavailable page stops the check without
            // retrying.
            ASK_FIRST_SHOW_MSG ->
            {
                if (isAvailable) LogController.printLog("yes available now")
                else LogController.printLog("not available now")

                if (isAvailable)
                {
                    val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
                    if (mainPageWatchYoutubeMain == null || mainPageWatchYoutubeMain.isHidden)
                    {
                        handler.sendEmptyMessageDelayed(ASK_FIRST_SHOW_MSG, 1000)
                        return
                    }

                    WWatchFragmentController.getMainPageFirstTimeShowMsg(mActivity)?.let { mainPageFirstTimeShowMsg ->
                        if (mainPageFirstTimeShowMsg.isWatchVideoFinish()) {
                            mainPageFirstTimeShowMsg.setStateVideoShare()
                        } else {
                            mainPageFirstTimeShowMsg.setStateWatchVideo()
                        }
                    }
                }
            }
        }
    }

    // Steps back five seconds, clamped at zero: 65.4 becomes 60.4 and 3.2 becomes 0.0. Repeat mode
    // is cancelled first so the jump is not pulled back, and playback starts if it was stopped.
    private val back5SecListener = View.OnClickListener {
        nowSecond -= 5
        if (nowSecond < 0) nowSecond = 0.0

        removeRepeatSentence()

        setSeekToSecond(nowSecond)

        if (!isPlaying) playVideo()

        resetPopMsg()
    }
    // Only flips the flag and its color; the CURRENT_MILLISECONDS branch reads the flag on each
    // position update.
    private val repeatSentenceListener = View.OnClickListener {

        isRepeatSentence = !isRepeatSentence

        changeRepeatSentenceView()

        resetPopMsg()
    }

    // Slow mode plays at 0.7 speed and turning it off returns to 1.0; the label color follows the
    // flag.
    private val listenerSpeedDown = View.OnClickListener {

        isSpeedDown = !isSpeedDown

        changeSpeedDown()

        if (isSpeedDown)
        {
            setSpeed(0.7)
        }
        else
        {
            setSpeed(1.0)
        }

        resetPopMsg()
    }
    // Closing the page is ignored while it is unavailable, from onPause until onResume.
    private val backwardListener = View.OnClickListener backwardListener@ {

        if (!isAvailable) return@backwardListener

        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
    }
    // The playing state is captured before pausing, because isPlaying only changes when the PAUSED
    // callback arrives, and goPlayIfNeedPlay later resumes from that saved state.
    private val moreListener = View.OnClickListener {

        val wasPlaying = isPlaying
        if (isPlaying) pauseVideo()

        WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.clickMore()

        isMorePause = wasPlaying

        resetPopMsg()
    }
    // Pauses, shares a link path made of the video id, "Video" and the current whole second, marks
    // any pending share prompt as finished by sharing, and sets isSharePause so onResume plays
    // again.
    private val shareListener = View.OnClickListener {
        if (isPlaying) pauseVideo()

        // Falls back to the app's woodpecker_learning string when the packet gives no title.
        var title = packetVideoData?.getLocalizedDataTitleCombine(context) ?: ""

        if (title.isEmpty()) title = getString(R.string.woodpecker_learning)

        mActivity!!.sendShare(title, "${packetVideoData!!.id}/Video/${nowSecond.toInt()}")

        setVideoShareFinish(isExitVideoShare = true)

        isSharePause = true

        resetPopMsg()
    }

    private fun setSpeed (speed : Double)
    {
        LogController.printLog("MainPageWatchYoutube setSpeed($speed)")
        youtubePlayerView!!.setSpeed(speed)
    }

    // Toggles from the last reported state, so a second tap before the player reports its new
    // state repeats the same request.
    private val playPauseListener = View.OnClickListener {

        LogController.printLog("MainPageWatchYoutube playPauseListener $isPlaying")

        if (isPlaying) pauseVideo()
        else playVideo()

        resetPopMsg()
    }

    // Hides the timeline, fading it out over 300 ms when asked; INVISIBLE keeps its layout space.
    // It returns early if the timeline is already not visible.
    private fun hideIcon(visibility : Boolean)
    {
        if (mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility != View.VISIBLE) return

        mActivity?.runOnUiThread {

            LogController.printLog("MainPageWatchYoutube hideIcon")

            if (visibility)
            {
                val animation = AlphaAnimation (1f, 0f)
                animation.duration = 300
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart (p0 : Animation?) {}
                    override fun onAnimationEnd (p0 : Animation?) {
                        mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility = View.INVISIBLE
                    }
                    override fun onAnimationRepeat (p0 : Animation?) {}
                })
                mainPageWatchYoutubeViewBinding.mpwyvTimeLine.startAnimation(animation)
            }
            else
            {
                mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility = View.INVISIBLE
            }
        }
    }

    // Reverse of hideIcon: fades the timeline in over 300 ms, setting VISIBLE only at the end, and
    // returns early if it is already visible.
    private fun showIcon(visibility : Boolean)
    {
        if (mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility == View.VISIBLE) return

        mActivity?.runOnUiThread {

            LogController.printLog("MainPageWatchYoutube showIcon")

            if (visibility)
            {
                val animation = AlphaAnimation (0f, 1f)

                animation.duration = 300
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart (p0 : Animation?) {}
                    override fun onAnimationEnd (p0 : Animation?) {
                        mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility = View.VISIBLE
                    }
                    override fun onAnimationRepeat (p0 : Animation?) {}
                })

                mainPageWatchYoutubeViewBinding.mpwyvTimeLine.startAnimation(animation)
            }
            else
            {
                mainPageWatchYoutubeViewBinding.mpwyvTimeLine.visibility = View.VISIBLE
            }
        }
    }

    fun setIconByOrientation()  {}

    // Leaves the watch page in order: pause, reset pop menus, save the position to history,
    // restore the status bar, stop the timer, report play time, restore orientation and count the
    // open for the review prompt.
    fun exitWatchYoutube()
    {
        pauseVideo()

        destroyYoutubeView()

        resetPopMsg()

        // Saving nowSecond and totalSecond lets a later open with askedSecond -1 resume at this
        // point.
        updateDatabase()

        mActivity?.window?.statusBarColor = AndroidMethods.getColor(mActivity?.applicationContext, R.color.colorMainPageTitleBG)

        handlerTimer.removeCallbacks(countTimeTimer)

        if (packetVideoData != null) FirebaseAnalyticsController.closeVideo (
            mActivity,
            packetVideoData!!.id,
            playSeconds
        )

        AndroidMethods.setOrientation(mActivity)

        WWatchFragmentController.getMainPage(mActivity)?.userBehaviorDataController?.addOpenVideoTimes()

        // A review is requested only when both review checks pass, and the last-shown time is
        // recorded before the request so a failed request is not retried at once.
        if (WWatchFragmentController.getMainPage(mActivity)?.userBehaviorDataController?.checkOpenReview() == true) {

            LogController.printLog("MainPageWatchYoutube exitWatchYoutube checkLastShowReviewTime")

            if (WWatchFragmentController.getMainPage(mActivity)?.userBehaviorDataController?.checkLastShowReviewTime() == true) {

                LogController.printLog("MainPageWatchYoutube exitWatchYoutube setLastShowReviewTime")

                WWatchFragmentController.getMainPage(mActivity)?.userBehaviorDataController?.setLastShowReviewTime()

                // Google Play In-App Review: request the review info, then launch the flow with it
                // when the request succeeds.
                val manager = ReviewManagerFactory.create(mActivity!!)
                val request = manager.requestReviewFlow()

                request.addOnCompleteListener { task1 ->
                    if (task1.isSuccessful) {
                        // We can get the ReviewInfo object
                        val reviewInfo = task1.result
                        val flow = manager.launchReviewFlow(mActivity!!, reviewInfo)
                        flow.addOnCompleteListener {
                            // the result of the review flow is not used
                        }
                    } else {
                        task1.exception
                    }
                }
            }
        }
    }

    // Only asks the player to pause; isPlaying and the icon change when the PAUSED callback comes
    // back.
    fun pauseVideo()
    {
        LogController.printLog("MainPageWatchYoutube pauseVideo()")
        youtubePlayerView?.pause()
    }

    // Asks the player to play and tells the main watch page that playback restarted.
    private fun playVideo()
    {
        LogController.printLog("MainPageWatchYoutube playVideo()")
        youtubePlayerView?.play()

        WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.resetRestartFromPause()
    }

    fun getNowSecond () : Double {
        return nowSecond
    }

    fun isAvailable () : Boolean {
        return isAvailable
    }

    fun isNeedPlay () : Boolean {
        return isNeedPlay
    }

    fun isPlaying () : Boolean {
        return isPlaying
    }

    // ********************************* for reset popup menu ********************************* //
    private fun resetPopMsg()
    {
        // Forwards to the main watch page so its pop-up menus reset on any control interaction.
        WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)?.resetPopMsg()

        LogController.printLog("resetPopMsg = true")
    }

    // *************** restart ************** //
    fun goPlayIfNeedPlay()
    {
        // Resumes only when the more action interrupted playback, and always clears the mark
        // afterward.
        if (isMorePause)
        {
            if (!isPlaying) playVideo()
        }

        isMorePause = false
    }

    // Let other pages trigger the same behavior as tapping the overlay buttons.
    fun clickMore()
    {
        moreListener.onClick(mainPageWatchYoutubeViewBinding.mpwyvMore)
    }
    fun clickShare()
    {
        shareListener.onClick(mainPageWatchYoutubeViewBinding.mpwyvShare)
    }
    fun askVideoPlay()
    {
        playVideo()
    }

    // Clears the repeat and slow flags, parses the packet, makes sure a history row exists and
    // chooses the start second, so askSecond -1 becomes the saved playTime, or 0.0 without a row.
    private fun resetData (
        szJsonObj : String,
        second : Int
    ) {
        isRepeatSentence = false
        isSpeedDown = false

        jsonObj = szJsonObj

        // get packetVideoData
        try {
            // A JSONException leaves packetVideoData as it was, null on the first call, and only
            // prints the stack trace.
            jsonObj?.let {
                val jsonParentObject = JSONObject(it)
                packetVideoData = PacketChooseChannelVideo.AssetsVideo(jsonParentObject)
            }
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }

        // The row is inserted before the position lookup below.
        insertDatabase()

        nowSecond = if (-1 == second) {
            getVideoPlayedSecond(packetVideoData!!.id)
        } else {
            second.toDouble()
        }
    }

    // Adds the video to history when both the helper and a correctly formatted packet exist; a
    // missing native library or an unopenable database is swallowed and no row is written.
    private fun insertDatabase()
    {
        if (sqliteHistoryYoutube==null) return

        packetVideoData?.let { packetVideoData ->

            if (packetVideoData.checkIfNotCorrectFormat()) return@let

            try {
                sqliteHistoryYoutube!!.open()
                sqliteHistoryYoutube!!.insertIfNotExists(this.packetVideoData!!, jsonObj!!)
                sqliteHistoryYoutube!!.close()
            }
            catch (u : UnsatisfiedLinkError) {}
            catch (s : SQLiteCantOpenDatabaseException) {}
        }
    }

    // Writes position and duration for this video; skipped for a missing helper or a badly
    // formatted packet, with the same errors swallowed.
    private fun updateDatabase()
    {
        if (sqliteHistoryYoutube==null) return
        packetVideoData?.let {

            if (it.checkIfNotCorrectFormat()) return@let

            try {
                sqliteHistoryYoutube!!.open()
                sqliteHistoryYoutube!!.update(
                    packetVideoData!!,
                    jsonObj!!,
                    nowSecond,
                    totalSecond
                )
                sqliteHistoryYoutube!!.close()
            }
            catch (u : UnsatisfiedLinkError) {}
            catch (s : SQLiteCantOpenDatabaseException) {}
        }
    }

    // Reads the stored playTime for the id, giving 0.0 when no row has been loaded; a failed read
    // leaves any earlier dbData in place.
    private fun getVideoPlayedSecond (youtubeId : String) : Double {

        if (sqliteHistoryYoutube!=null && packetVideoData!=null) {

            try {
                sqliteHistoryYoutube?.open()
                dbData = sqliteHistoryYoutube!!.get(youtubeId)
                sqliteHistoryYoutube?.close()
            }
            catch (u : UnsatisfiedLinkError) {}
            catch (s : SQLiteCantOpenDatabaseException) {}
        }

        val it = dbData
        return if (it==null) 0.0
        else it.playTime
    }

    // Seeks to the given second after cancelling repeat; starts playback if stopped, otherwise
    // re-syncs the portrait subtitle highlight right away.
    fun gotoTargetSecond (nowTime : Double)
    {
        removeRepeatSentence()

        setSeekToSecond(nowTime)

        if (!isPlaying) playVideo()
        else {
            WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity)?.setNowSubtitlePos(false)
        }
    }

    // Cancels repeat mode and repaints its icon only when it was on.
    private fun removeRepeatSentence()
    {
        if (isRepeatSentence)
        {
            isRepeatSentence = false
            changeRepeatSentenceView()
        }
    }

    private fun destroyYoutubeView()
    {
    }

    fun askVideoShare()
    {
        isVideoShare = true
    }

    // Called by onViewCreated and from outside; onPause and onResume set the field directly.
    fun setNowAvailable(bIsAvailable : Boolean)
    {
        isAvailable = bIsAvailable
    }

    // Runs once a second. It reschedules itself first so the early returns below never stop the
    // chain, then counts only while playing with the main watch page shown; a tick that finds the
    // page unavailable requests a pause but still counts.
    private val countTimeTimer : Runnable = object : Runnable
    {
        override fun run()
        {
            handlerTimer.postDelayed(this, COUNT_TIME.toLong())
            if (!isPlaying) return
            if (!isAvailable()) {
                LogController.printLog("wrong state")
                pauseVideo()
            }

            val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

            if (mainPageWatchYoutubeMain == null || mainPageWatchYoutubeMain.isHidden) return

            // Guards against the counter wrapping negative after Int overflow.
            playSeconds++
            if (playSeconds < 0) playSeconds = 0

            // After 30 counted seconds with a share request pending, the request is closed as not
            // shared.
            if (isVideoShare) {
                if (playSeconds >= FIRST_USE_COUNT_SHOW_SHARE_TIME) {
                    setVideoShareFinish(false)
                }
            }
        }
    }

    // Closes a pending share request once; true means it ended through the share button, false
    // through the play-time limit.
    private fun setVideoShareFinish(isExitVideoShare : Boolean)
    {
        if (isVideoShare) {
            isVideoShare = false
            WWatchFragmentController.getMainPageFirstTimeShowMsg(mActivity)?.finishVideoShare(isExitVideoShare)
        }
    }
}
