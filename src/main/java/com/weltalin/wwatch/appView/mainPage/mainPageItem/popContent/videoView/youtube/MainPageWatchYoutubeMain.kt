/*
 * Hosts a YouTube watch screen. Playback goes through a MainPageWatchYoutube child fragment, and
 * subtitles show as two rows in landscape or as one scrolling list in portrait. onCreate parses
 * the video JSON from the arguments into the list of subtitle languages and restores the known,
 * learning and portrait language indices from saved preferences. onCreateView starts a
 * VYoutubePlayerDownloadSubtitle whose listener downloads each needed language and feeds the text
 * through setSubtitleData into one SubtitleListManager per language. On rotation, hierarchy-change
 * listeners move the one shared player FrameLayout to the other orientation's container.
 * Translation and auto-click requests go to the main page's SubtitleController, with the language
 * pair ordered by which line was tapped.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations.MainPageTranslationPortrait
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeMainBinding
import com.weltalin.wwatch.datas.DataSubtitleInfo
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.zqc.opencc.android.lib.ChineseConverter
import com.zqc.opencc.android.lib.ConversionType

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.regex.PatternSyntaxException

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Create it through newInstance. onCreate reads all three values from the arguments Bundle, and
 * the notNull fields throw if they are read while still unassigned.
 */
class MainPageWatchYoutubeMain : VFragment() {
    /**
     * Raw video JSON. resetData parses it, and it is also passed unchanged to
     * MainPageWatchYoutube.newInstance and to askTranslation.
     */
    private lateinit var jsonObj: String

    /**
     * Start offset handed to MainPageWatchYoutube.newInstance. Delegates.notNull throws if this is
     * read before onCreate assigns it.
     */
    private var askedMilSeconds by Delegates.notNull<Int>()
    /**
     * Set by autoClickWord and cleared by setAutoClickFinish once a translation request has been
     * sent. autoClick returns at once while it is false.
     */
    private var isNeedAutoClick = false
    /**
     * Index of the subtitle line to jump to once downloads finish. DefaultAskSubtitlePos (-1)
     * means no jump was asked for.
     */
    private var askedStartSubtitlePosition by Delegates.notNull<Int>()

    private var chooseSubtitle: MainPageWatchYoutubeChooseSubtitle? = null
    private var mainPageTranslationPortrait: MainPageTranslationPortrait? = null
    private var mainPageWatchYoutube: MainPageWatchYoutube? = null
    private var mainPageWatchYoutubeSubtitleLandscape: MainPageWatchYoutubeSubtitle? = null
    private var mainPageWatchYoutubeSubtitlePortrait: MainPageWatchYoutubeSubtitlePortrait? = null
    private var youtubePlayerView: VYoutubePlayerDownloadSubtitle? = null
    /**
     * The single container for the MainPageWatchYoutube child fragment. On rotation it is moved
     * between the portrait and landscape containers rather than recreated, so the player fragment
     * survives.
     */
    private var layoutYoutube: FrameLayout? = null

    private lateinit var mainPageWatchYoutubeMainBinding: MainPageWatchYoutubeMainBinding
    private var packetVideoData: PacketChooseChannelVideo.AssetsVideo? = null

    /**
     * Parsed subtitles keyed by the language code from the choice lists. A key is created empty
     * when its download starts, so a present key means the language is loaded or on its way.
     */
    private var subtitleList: HashMap<String, SubtitleListManager> = HashMap()
    /**
     * Subtitle languages the video offers, in JSON order. getLangChoice builds both choice lists
     * from this.
     */
    private var listSubtitleLanguage = ArrayList<String>()

    private var saveOrientation = 0

    /**
     * knownIconPos and learningIconPos index getLangChoiceSplit(ORIENTATION_LANDSCAPE), where
     * index 0 is the none entry. portraitIconPos indexes the portrait list, which has no none
     * entry.
     */
    var knownIconPos = 0
        private set
    var learningIconPos = 0
        private set
    var portraitIconPos = 0
        private set

    /**
     * Localized none label set in onCreate. A language equal to it is never downloaded, and
     * getLanguageCode maps it to itself.
     */
    var noneChoice: String? = null
        private set

    /**
     * Set by stopVideo when the video was playing, so checkIsKeepPlay can resume it. Only
     * resetRestartFromPause clears it.
     */
    private var isRestartFromPause = false

    /**
     * Known and learning language codes read from preferences in resetData. sendDataToMain uses
     * them to order the translation pair.
     */
    private var knownLang = ""
    private var learningLang = ""

    /**
     * Attached to the portrait container. Removing the player view from it re-adds the view to the
     * landscape container, and the landscape listener does the reverse, so each removal toggles
     * the layout.
     */
    private var listenerYoutubeViewAddedPortrait: ViewGroup.OnHierarchyChangeListener = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            LogController.printLog("orientation = " + ORIENTATION_PORTRAIT.toString())
            // Runs after the view lands in the portrait container, so the icons match the new
            // layout and the portrait list sets its current position again.
            mainPageWatchYoutube!!.setIconByOrientation()
            mainPageWatchYoutubeSubtitlePortrait!!.setNowSubtitlePos(true)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            changeYoutubeViewParent(ORIENTATION_LANDSCAPE)
        }
    }

    private var listenerYoutubeViewAddedLandscape: ViewGroup.OnHierarchyChangeListener = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            LogController.printLog("orientation = " + ORIENTATION_LANDSCAPE.toString())
            mainPageWatchYoutube!!.setIconByOrientation()
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            changeYoutubeViewParent(ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Bookkeeping for one download batch: the languages requested and how many have arrived.
     */
    private val youtubePlayerListener = object : VYoutubePlayerDownloadSubtitle.YouTubeListener {
        private val listSaveSubtitleLanguage = ArrayList<String>()
        private var subtitleDownloadFinished = 0

        override fun onStartLoadSubtitle() {
            LogController.printLog("youtube player onStartLoadSubtitle")
            // Builds the set to fetch from the known language, the learning language and the
            // current portrait choice. Example: known en, learning ja and portrait ja give [en,
            // ja] on the first call.
            listSaveSubtitleLanguage.add(knownLang)

            if (false == listSaveSubtitleLanguage.contains(learningLang)) {
                listSaveSubtitleLanguage.add(learningLang)
            }
            if (false == listSaveSubtitleLanguage.contains(getLangChoicePortrait())) {
                listSaveSubtitleLanguage.add(getLangChoicePortrait())
            }
            // The counter starts at zero and onSaveSubtitle increments it, so
            // checkIfDownloadFinished returns true once every listed subtitle has been saved.
            subtitleDownloadFinished = 0
            // The one-argument setSubtitleData starts a download only for a language with no entry
            // that is not the none label.
            for (lang in listSaveSubtitleLanguage) {
                setSubtitleData(lang)
            }
        }

        override fun onSaveSubtitle(id: String, lang: String, xml: String, videoId: String, name: String) {
            LogController.printLog("id = " + id + ", lang = " + lang + ", videoId = " + videoId + ", name = " + name)
            // Counted before parsing, so the gotoTargetSubtitlePosIfNeed call two lines down
            // already sees this arrival.
            subtitleDownloadFinished++
            setSubtitleData(lang, xml)
            gotoTargetSubtitlePosIfNeed()
        }

        fun checkIfDownloadFinished(): Boolean {
            return subtitleDownloadFinished == listSaveSubtitleLanguage.size
        }
    }

    /**
     * The chooser normally exists already from askChooseSubtitleLanguage. It is created here only
     * if that field is still null.
     */
    fun clickMore() {
        if (null == chooseSubtitle) {
            chooseSubtitle = MainPageWatchYoutubeChooseSubtitle()

            replaceChildFragment(R.id.mpwym_layout_subtitle_choice, chooseSubtitle!!
                    , "TagMainPageWatchYoutubeChooseSubtitle")
        }
        chooseSubtitle!!.showAni()
    }

    /**
     * Returns false while no chooser exists.
     */
    fun checkHavingSubtitleLandscape(): Boolean {
        if (null != chooseSubtitle) {
            return chooseSubtitle!!.checkHavingSubtitleLandscape()
        } else {
            return false
        }
    }

    /**
     * Returns the code at knownIconPos in the landscape list, or an empty string when the index is
     * out of range. Example: languages [en, ja] and none label N give [N, en, ja], so index 1 is
     * en and index 0 is N.
     */
    fun getLangChoiceKnown(): String {
        val langChoiceSplit = getLangChoiceSplit(ORIENTATION_LANDSCAPE)
        if (knownIconPos < langChoiceSplit.size && knownIconPos >= 0) {
            return langChoiceSplit[knownIconPos]
        } else {
            return ""
        }
    }

    fun getLangChoiceLearning(): String {
        val langChoiceSplit = getLangChoiceSplit(ORIENTATION_LANDSCAPE)
        if (learningIconPos < langChoiceSplit.size && learningIconPos >= 0) {
            return langChoiceSplit[learningIconPos]
        } else {
            return ""
        }
    }

    /**
     * Same lookup over the portrait list. That list lacks the none entry, so index 0 is the first
     * subtitle language.
     */
    fun getLangChoicePortrait(): String {
        val langChoiceSplit = getLangChoiceSplit(ORIENTATION_PORTRAIT)
        if (portraitIconPos < langChoiceSplit.size && portraitIconPos >= 0) {
            return langChoiceSplit[portraitIconPos]
        } else {
            return ""
        }
    }

    /**
     * Handles a video that has zh_TW but no zh_CN, when LanguageCode.checkIsChinese accepts the
     * code. The text is stored under zh_TW, and its OpenCC traditional-to-simplified conversion is
     * stored under zh_CN, whichever code was passed in. That branch stores nothing unless video
     * data exists, the code differs from the none label and the player fragment is found.
     */
    fun setSubtitleData(szLangCode: String, xml: String) {
        if (checkIfNeedAddSimplified() && LanguageCode.checkIsChinese(szLangCode)) {
            if (packetVideoData != null && TextUtils.equals(szLangCode, noneChoice) == false
                    && WWatchFragmentController.getMainPageWatchYoutube(mActivity) != null) {
                setSubtitle("zh_TW", xml)
                var szSub = ChineseConverter.convert(xml, ConversionType.T2S, mActivity!!)
                setSubtitle("zh_CN", szSub)
            }
        } else {
            setSubtitle(szLangCode, xml)
        }
        // The portrait list is refreshed in every case, even when nothing was stored.
        mainPageWatchYoutubeSubtitlePortrait!!.refreshPortraitSubtitle()
    }

    /**
     * Creates the manager on first use. setData appends to an existing list rather than replacing
     * it.
     */
    private fun setSubtitle(szRealLangCode: String, szSub: String) {
        if (null == subtitleList[szRealLangCode]) {
            subtitleList[szRealLangCode] = SubtitleListManager()
        }
        subtitleList[szRealLangCode]!!.setData(szSub)
    }

    /**
     * Returns true only when it starts a new download. Callers refresh at once on false, because
     * no later onSaveSubtitle will do it for them.
     */
    private fun setSubtitleData(szLangCode: String): Boolean {
        // When simplified Chinese is added by conversion, a Chinese request looks up the download
        // code of the zh_TW entry, since the video does not offer zh_CN. The placeholder entry is
        // still keyed by the code that was asked for.
        val szRealLangCode = if ((checkIfNeedAddSimplified() && LanguageCode.checkIsChinese(szLangCode)))
            "zh_TW" else szLangCode
        if (null == subtitleList[szLangCode]) {
            if (packetVideoData != null && TextUtils.equals(szLangCode, noneChoice) == false) {
                subtitleList[szLangCode] = SubtitleListManager()
                downloadSubtitle(szLangCode, getLanguageCode(szRealLangCode))
                return true
            }
        }
        return false
    }

    private fun downloadSubtitle(szLangCode: String, szLangName: String) {
        youtubePlayerView!!.loadSubtitle(szLangCode, szLangName)
    }

    /**
     * Maps a language from the video's subtitle list to its languageCode for the download call.
     * The none label maps to itself, and a language missing from the list falls back to en.
     * Example: subtitles [{language zh_TW, languageCode zh-TW}] turn zh_TW into zh-TW.
     */
    private fun getLanguageCode(szTitle: String): String {
        if (TextUtils.equals(szTitle, noneChoice)) {
            return noneChoice as String
        }
        for (subtitle in packetVideoData!!.subtitles) {
            if (TextUtils.equals(subtitle.language, szTitle)) {
                return subtitle.languageCode
            }
        }
        return "en"
    }

    /**
     * Builds the semicolon-joined choice string. The landscape list starts with the none label so
     * a row can be switched off; the portrait list does not. zh_CN is appended last when
     * simplified Chinese is added. Example: languages [en, zh_TW] with label N give
     * N;en;zh_TW;zh_CN for landscape and en;zh_TW;zh_CN for portrait.
     */
    private fun getLangChoice(orientation: Int): String {
        var szLangChoice = if (orientation == ORIENTATION_LANDSCAPE) noneChoice + ";" else ""
        szLangChoice += langChoice
        if (checkIfNeedAddSimplified()) {
            if (szLangChoice.length > 0) {
                szLangChoice += ";"
            }
            szLangChoice += "zh_CN"
        }
        return szLangChoice
    }

    /**
     * True when the video offers zh_TW but not zh_CN. In that case zh_CN becomes a choice whose
     * text comes from conversion.
     */
    private fun checkIfNeedAddSimplified(): Boolean {
        return listSubtitleLanguage.contains("zh_TW")
                && listSubtitleLanguage.contains("zh_CN") == false
    }

    private val langChoice: String
        private get() {
            return TextUtils.join(";", listSubtitleLanguage)
        }

    /**
     * dropLastWhile removes trailing empty pieces. With no languages, portrait yields an empty
     * array and landscape yields only the none label.
     */
    fun getLangChoiceSplit(orientation: Int): Array<String> {
        return getLangChoice(orientation).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * Returns the index of szCon in the landscape list, or 0 (the none entry) when it is absent.
     */
    private fun getLangChoiceLandscape(szCon: String): Int {
        val langChoiceSplit = getLangChoiceSplit(ORIENTATION_LANDSCAPE)
        for (i in langChoiceSplit.indices) {
            if (TextUtils.equals(langChoiceSplit[i], szCon)) {
                return i
            }
        }
        return 0
    }

    /**
     * Returns the index in the portrait list, or 0 (the first language) when it is absent.
     */
    private fun getLangChoicePortrait(szCon: String): Int {
        val langChoiceSplit = getLangChoiceSplit(ORIENTATION_PORTRAIT)
        for (i in langChoiceSplit.indices) {
            if (TextUtils.equals(langChoiceSplit[i], szCon)) {
                return i
            }
        }
        return 0
    }

    /**
     * Returns null for a language that was never set up.
     */
    fun getTarSubtitleListManager(szLangIcon: String): SubtitleListManager? {
        return if (null == subtitleList[szLangIcon]) {
            null
        } else subtitleList[szLangIcon]
    }

    /**
     * If setSubtitleData started a download, the refresh comes later from onSaveSubtitle through
     * the two-argument overload. Otherwise the data is already present, or cannot be loaded, so
     * the list is refreshed now.
     */
    fun setLangPortrait(nLangPortrait: Int) {
        portraitIconPos = nLangPortrait
        if (setSubtitleData(getLangChoicePortrait()) == false) {
            mainPageWatchYoutubeSubtitlePortrait!!.refreshPortraitSubtitle()
        }
    }

    /**
     * Same flow as setLangPortrait, except the refresh goes to the landscape subtitle fragment,
     * which may be absent.
     */
    fun setLangKnown(nLangKnown: Int) {
        knownIconPos = nLangKnown
        if (setSubtitleData(getLangChoiceKnown()) == false) {
            val mainPageWatchYoutubeSubtitle = WWatchFragmentController
                    .getMainPageWatchYoutubeSubtitle(mActivity)
            if (mainPageWatchYoutubeSubtitle != null) {
                mainPageWatchYoutubeSubtitle.refreshKnownSubtitle()
            }
        }
    }

    fun setLangLearning(nLangLearning: Int) {
        learningIconPos = nLangLearning
        if (setSubtitleData(getLangChoiceLearning()) == false) {
            val mainPageWatchYoutubeSubtitle = WWatchFragmentController
                    .getMainPageWatchYoutubeSubtitle(mActivity)
            if (mainPageWatchYoutubeSubtitle != null) {
                mainPageWatchYoutubeSubtitle.refreshLearningSubtitle()
            }
        }
    }

    /**
     * Portrait tracking is stopped first. The playing state is recorded before pausing, so
     * checkIsKeepPlay resumes only a video that was running.
     */
    fun stopVideo() {
        if (mActivity!!.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            val mainPageWatchYoutubeSubtitlePortrait = WWatchFragmentController
                    .getMainPageWatchYoutubeSubtitlePortrait(mActivity)
            if (mainPageWatchYoutubeSubtitlePortrait != null) {
                mainPageWatchYoutubeSubtitlePortrait.setTracking(false)
            }
        }

        val mainPageWatchYoutube = mainPageWatchYoutube!!
        if (mainPageWatchYoutube.isPlaying()) {
            isRestartFromPause = true
        }
        pauseVideo()

        saveOrientation = resources.configuration.orientation
    }

    fun autoClickWord() {
        isNeedAutoClick = true
    }

    /**
     * Order matters here. noneChoice must be set before resetData, because resetData finds icon
     * positions in the landscape list, which begins with that label.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val jsonObj = arguments!!.getString(BundleJsonObj)
            if (jsonObj != null) {
                this.jsonObj = jsonObj
            }
        }
        if (arguments != null) {
            askedMilSeconds = arguments!!.getInt(BundleAskedMilSeconds, 0)
        }
        if (arguments != null) {
            askedStartSubtitlePosition = arguments!!.getInt(BundleAskedStartSubtitlePosition
                    , DefaultAskSubtitlePos)
        }

        // Starts from fresh collections, which resetData then fills from the arguments.
        listSubtitleLanguage = ArrayList()
        noneChoice = getString(R.string.global_none)

        subtitleList = HashMap()
        resetData()
    }

    /**
     * Depends on packetVideoData, which resetData parsed in onCreate. The player FrameLayout is
     * attached only in onViewCreated, so both hierarchy listeners are in place before its first
     * addView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageWatchYoutubeMainBinding = MainPageWatchYoutubeMainBinding.inflate(layoutInflater)

        youtubePlayerView = VYoutubePlayerDownloadSubtitle(mActivity!!)
        youtubePlayerView!!.initialize(packetVideoData!!.id, youtubePlayerListener)

        mainPageWatchYoutubeMainBinding.mpwymYoutubeDownloadSubtitle.addView(youtubePlayerView)
        mainPageWatchYoutubeMainBinding.mpwymViewYoutubePortrait.setOnHierarchyChangeListener(listenerYoutubeViewAddedPortrait)
        mainPageWatchYoutubeMainBinding.mpwymViewYoutubeLandscape.setOnHierarchyChangeListener(listenerYoutubeViewAddedLandscape)

        layoutYoutube = FrameLayout(mActivity!!)
        layoutYoutube!!.id = R.id.mpwym_youtube_view

        mainPageWatchYoutube = MainPageWatchYoutube.newInstance(jsonObj, askedMilSeconds)
        replaceChildFragment(R.id.mpwym_youtube_view, mainPageWatchYoutube!!
                , "TagMainPageWatchYoutube")

        // Creates the landscape and portrait subtitle fragments that changeViewByOrientation
        // dereferences, so it has to run before onViewCreated.
        askChooseSubtitleLanguage()
        hideLayoutChooseSubtitleLanguage()

        mainPageTranslationPortrait = MainPageTranslationPortrait()
        replaceChildFragment(R.id.mpwym_layout_translation_portrait, mainPageTranslationPortrait!!
                , "TagMainPageTranslationPortrait")
        LogController.printLog("onCreateView end")
        return mainPageWatchYoutubeMainBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogController.printLog("MainPageWatchYoutubeMain onViewCreated start")
        // First placement. The view has no parent yet, so it is added at once to the current
        // orientation's container, which fires that container's onChildViewAdded.
        changeYoutubeViewParent()

        // Opens the YouTube privacy policy through the main page's pop content controller while
        // the saved flag is false.
        if (!LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.IsWatchedYoutubePrivacyPolicy)) {
            LogController.printLog("MainPageWatchYoutubeMain show youtube privacy policy yes")
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            if (mainPage != null) {
                mainPage.fragPopContentController?.openYoutubePrivacyPolicy()
            }
        } else {
            LogController.printLog("MainPageWatchYoutubeMain show youtube privacy policy no")
        }

        LogController.printLog("MainPageWatchYoutubeMain onViewCreated end")

        AndroidMethods.setOrientation(mActivity, true)

        FirebaseAnalyticsController.openVideo(mActivity, packetVideoData!!.id)

        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if (mainPage != null) {
            // The extra first-open event is sent only when the main page reports a first-time
            // open.
            if (mainPage.checkIfFirstTimeOpen() == true) {
                FirebaseAnalyticsController.firstOpenAppStepPlayVideo(mActivity, packetVideoData!!.id)
            }
        }
    }

    /**
     * Clears the pop-up of the layout being left. Entering portrait hides the main page message;
     * entering landscape hides the portrait translation. Detaching the player view then triggers
     * the move to the other container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogController.printLog("onConfigurationChanged start")
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> resetPopMsg()
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (null != mainPageTranslationPortrait) {
                    mainPageTranslationPortrait!!.resetPopMsg()
                }
            }
        }
        removeYoutubeParentView()
        LogController.printLog("onConfigurationChanged end")
    }

    /**
     * The removal fires the old container's onChildViewRemoved, which re-adds the view to the
     * other container. The cast throws if the view has no parent.
     */
    private fun removeYoutubeParentView() {
        val parent = layoutYoutube!!.parent as ViewGroup
        LogController.printLog("m_RunnableChangeOrientation parent null no")
        parent.removeView(layoutYoutube)
    }

    /**
     * A View can have only one parent, so adding it elsewhere while it still has one would fail.
     * In that case the move is posted to the current parent's message queue and runs after the
     * present call returns.
     */
    private fun changeYoutubeViewParent(orientation: Int = resources.configuration.orientation) {
        if (layoutYoutube!!.parent == null) {
            changeViewByOrientation(orientation)
        } else {
            val m_RunnableChangeOrientation = Runnable { changeViewByOrientation(orientation) }
            (layoutYoutube!!.parent as ViewGroup).post(m_RunnableChangeOrientation)
        }
    }

    /**
     * Shows one layout, hides the other, then adds the player view to that orientation's
     * container, which fires its onChildViewAdded. Orientations other than portrait and landscape
     * are ignored.
     */
    private fun changeViewByOrientation(orientation: Int) {
        when (orientation) {
            ORIENTATION_PORTRAIT -> {
                LogController.printLog("ORIENTATION_PORTRAIT")
                mainPageWatchYoutubeSubtitleLandscape!!.hide()
                mainPageWatchYoutubeMainBinding.mpwymViewMainPortrait.visibility = View.VISIBLE
                mainPageWatchYoutubeMainBinding.mpwymViewMainLandscape.visibility = View.GONE

                mainPageWatchYoutubeMainBinding.mpwymViewYoutubePortrait.addView(layoutYoutube)
            }

            ORIENTATION_LANDSCAPE -> {
                mainPageWatchYoutubeSubtitleLandscape!!.show()
                LogController.printLog("ORIENTATION_LANDSCAPE")
                mainPageWatchYoutubeMainBinding.mpwymViewMainPortrait.visibility = View.GONE
                mainPageWatchYoutubeMainBinding.mpwymViewMainLandscape.visibility = View.VISIBLE

                mainPageWatchYoutubeMainBinding.mpwymViewYoutubeLandscape.addView(layoutYoutube)
            }
        }
    }

    fun hideLayoutChooseSubtitleLanguage() {
        mainPageWatchYoutubeMainBinding.mpwymLayoutSubtitleChoice.visibility = View.GONE
    }

    fun showLayoutChooseSubtitleLanguage() {
        mainPageWatchYoutubeMainBinding.mpwymLayoutSubtitleChoice.visibility = View.VISIBLE
    }

    fun hidePortraitTranslation() {
        mainPageTranslationPortrait?.resetPopMsg()
    }

    /**
     * Acts only after autoClickWord, while isNeedPlay is false, when both fragments are found and
     * at least one subtitle entry exists.
     */
    fun autoClick(videoTime: Double) {
        if (isNeedAutoClick == false) {
            return
        }
        val mainPageWatchYoutube = WWatchFragmentController
                .getMainPageWatchYoutube(mActivity)
        if (mainPageWatchYoutube == null) {
            return
        }
        if (mainPageWatchYoutube.isNeedPlay()) {
            return
        }
        val mainPageWatchYoutubeSubtitle = WWatchFragmentController
                .getMainPageWatchYoutubeSubtitle(mActivity)
        if (mainPageWatchYoutubeSubtitle == null) {
            return
        }
        if (subtitleList.isEmpty()) {
            return
        }
        val view: TextView?
        val nTrackingSubtitlePos: Int
        var type = AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg
        // A hidden landscape fragment means the portrait layout is showing. The target is the
        // TextView of the current line in the portrait list, and that list must be tracking.
        if (mainPageWatchYoutubeSubtitleLandscape!!.isHidden) {
            val mainPageWatchYoutubeSubtitlePortrait = WWatchFragmentController
                    .getMainPageWatchYoutubeSubtitlePortrait(mActivity)
            if (mainPageWatchYoutubeSubtitlePortrait != null) {
                if (!mainPageWatchYoutubeSubtitlePortrait.isTracking) {
                    return
                }
                val tarSubtitleList = getTarSubtitleListManager(getLangChoicePortrait())
                nTrackingSubtitlePos = tarSubtitleList!!.nowDataSubtitleInfo
                val view2 = mainPageWatchYoutubeSubtitlePortrait.getViewByPosition(nTrackingSubtitlePos)
                if (view2 != null) {
                    val relativeLayout = view2 as RelativeLayout
                    view = relativeLayout.findViewById(R.id.mpsv_subtitle)
                } else {
                    view = null
                }
                type = AdapterPopMsg.EnumPopMsgShowType.YoutubeViewPortrait
            } else {
                view = null
                nTrackingSubtitlePos = 0
            }
        } else {
            // In landscape only an English row is used, checking known first and then learning.
            // With no English row nothing is clicked.
            if (getLangChoiceKnown() == "en") {
                val tarSubtitleList = getTarSubtitleListManager(getLangChoiceKnown())
                nTrackingSubtitlePos = tarSubtitleList!!.nowDataSubtitleInfo
                view = mainPageWatchYoutubeSubtitle.getKnownText()
            } else if (getLangChoiceLearning() == "en") {
                val tarSubtitleList = getTarSubtitleListManager(getLangChoiceLearning())
                nTrackingSubtitlePos = tarSubtitleList!!.nowDataSubtitleInfo
                view = mainPageWatchYoutubeSubtitle.getLearningText()
            } else {
                view = null
                nTrackingSubtitlePos = 0
            }
            type = AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg
        }
        if (view == null) {
            return
        }

        var subtitleController: SubtitleController? = null
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if (mainPage != null) {
            subtitleController = mainPage.subtitleController
        }
        if (subtitleController != null) {
            // Playback is paused when the controller reports that it clicked a word.
            if (subtitleController.autoClick(view, nTrackingSubtitlePos, type, videoTime)) {
                pauseVideo()
            }
        }
    }

    /**
     * Picks the dictionary language from the database type, and the displayed language from the
     * orientation and the tapped view. It then asks the main page's SubtitleController for a
     * translation. If the language has no packet data, it returns early without finishing
     * auto-click.
     */
    fun sendDataToMain(tarDatabaseType: DictSqliteController.EnumDatabaseType,
                       tarTextView: TextView, nSubtitlePos: Int, nX: Int,
                       nY: Int, videoTime: Double, bIsNotRemoveNowSpanColor: Boolean) {
        val packetLanguage = mActivity!!.packetController!!.packetLanguage
        var targetPacketLanguageData: PacketLanguage.PacketLanguageData
        when (tarDatabaseType) {
            DictSqliteController.EnumDatabaseType.Known -> {
                targetPacketLanguageData = packetLanguage
                        .getTargetPacketLanguageDataByMainLanguageCode(getLangChoiceKnown()) ?: return
            }
            DictSqliteController.EnumDatabaseType.Learning -> {
                targetPacketLanguageData = packetLanguage
                        .getTargetPacketLanguageDataByMainLanguageCode(getLangChoiceLearning()) ?: return
            }
            DictSqliteController.EnumDatabaseType.Portrait -> {
                targetPacketLanguageData = packetLanguage
                        .getTargetPacketLanguageDataByMainLanguageCode(getLangChoicePortrait()) ?: return
            }
        }

        val szTarLang: String
        var type = AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg
        // In landscape the tapped view decides: the learning TextView selects the learning
        // language, anything else the known one. Without the subtitle fragment the learning
        // language is used.
        when (mActivity!!.resources.configuration.orientation) {
            ORIENTATION_PORTRAIT -> {
                type = AdapterPopMsg.EnumPopMsgShowType.YoutubeViewPortrait
                szTarLang = getLangChoicePortrait()
            }
            ORIENTATION_LANDSCAPE -> {
                type = AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg
                val mainPageWatchYoutubeSubtitle = WWatchFragmentController
                        .getMainPageWatchYoutubeSubtitle(mActivity)
                if (mainPageWatchYoutubeSubtitle != null) {
                    if (mainPageWatchYoutubeSubtitle.checkIsLearningTextView(tarTextView)) {
                        szTarLang = getLangChoiceLearning()
                    } else {
                        szTarLang = getLangChoiceKnown()
                    }
                } else {
                    szTarLang = getLangChoiceLearning()
                }
            }
            else -> {
                type = AdapterPopMsg.EnumPopMsgShowType.MainPagePopMsg
                szTarLang = getLangChoiceLearning()
            }
        }
        val szTarPacketCode: String
        val szKnownLangCode: String
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        // Orders the pair. A tap on the learning preference's language keeps learning as the
        // target and known as the other side; any other language swaps them. Example: known en,
        // learning ja, and a tap on an en line gives target en and known-side ja.
        if (szTarLang == learningLang) {
            szTarPacketCode = learningLang
            szKnownLangCode = knownLang
        } else {
            szTarPacketCode = knownLang
            szKnownLangCode = learningLang
        }

        var subtitleController: SubtitleController? = null
        if (mainPage != null) {
            subtitleController = mainPage.subtitleController
        }
        subtitleController?.askTranslation(targetPacketLanguageData, tarDatabaseType, tarTextView
                , nSubtitlePos, nX, nY, bIsNotRemoveNowSpanColor, szKnownLangCode, szTarPacketCode
                , packetVideoData!!.id, jsonObj, type, "video", "", videoTime)
        // Ends any pending auto-click and tells the first-time message that it finished.
        setAutoClickFinish(true)
    }

    /**
     * Acts once per autoClickWord, since the flag is cleared before notifying.
     */
    private fun setAutoClickFinish(bIsExit: Boolean) {
        if (isNeedAutoClick) {
            isNeedAutoClick = false
            val mainPageFirstTimeShowMsg = WWatchFragmentController.getMainPageFirstTimeShowMsg(mActivity)
            mainPageFirstTimeShowMsg?.finishAutoClick(bIsExit)
        }
    }

    fun getAskedStartSubtitlePos(): Int {
        return askedStartSubtitlePosition
    }

    /**
     * Portrait only. Scrolls the portrait list to the tapped line and sizes the translation panel
     * to the list height minus that line's height; for example, 800 and 120 give 680. Returns
     * false in landscape, where nothing is shown here.
     */
    fun showPopMsg(listData: ArrayList<SubtitleController.SqlDataContent.TargetData>
                   , posSubtitle: Int): Boolean {
        if (mActivity!!.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            var subtitleHeight = 0
            var subtitleItemHeight = 0
            val mainPageWatchYoutubeSubtitlePortrait = WWatchFragmentController
                    .getMainPageWatchYoutubeSubtitlePortrait(mActivity)
            if (mainPageWatchYoutubeSubtitlePortrait != null) {
                mainPageWatchYoutubeSubtitlePortrait.goSubtitlePosByClick(posSubtitle)
            }
            if (mainPageWatchYoutubeSubtitlePortrait != null) {
                subtitleItemHeight = mainPageWatchYoutubeSubtitlePortrait.getItemHeight(posSubtitle)
            }
            if (mainPageWatchYoutubeSubtitlePortrait != null) {
                subtitleHeight = mainPageWatchYoutubeSubtitlePortrait.subtitleHeight
            }

            if (mainPageTranslationPortrait != null) {
                mainPageTranslationPortrait!!.show()
            }
            if (mainPageTranslationPortrait != null) {
                mainPageTranslationPortrait!!.setContentHeight(subtitleHeight - subtitleItemHeight)
            }
            if (mainPageTranslationPortrait != null) {
                mainPageTranslationPortrait!!.showPopMsg(listData)
            }

            return true
        } else {
            return false
        }
    }

    fun resetPopMsg() {
        LogController.printLog("reset popmsg")
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if (mainPage != null) {
            mainPage.hidePopMsgRemoveHighlight()
        }
    }

    fun checkIsKeepPlay() {
        if (isRestartFromPause) {
            mainPageWatchYoutube!!.askVideoPlay()
        }
    }

    /**
     * True while a start line is still pending. resetAskedStartSubtitlePos clears it.
     */
    val isAskedStartSubtitlePos: Boolean
        get() = DefaultAskSubtitlePos != askedStartSubtitlePosition

    fun resetAskedStartSubtitlePos() {
        askedStartSubtitlePosition = DefaultAskSubtitlePos
    }

    /**
     * Does nothing when the player fragment cannot be found.
     */
    private fun pauseVideo() {
        val mainPageWatchYoutube = WWatchFragmentController
                .getMainPageWatchYoutube(mActivity)
        if (mainPageWatchYoutube == null) {
            return
        }
        mainPageWatchYoutube.pauseVideo()
    }

    /**
     * Parses the argument JSON into packetVideoData and the language list, then restores the icon
     * positions from preferences. A JSONException is only printed, and the list keeps whatever was
     * added before it.
     */
    private fun resetData() {
        listSubtitleLanguage.clear()
        try {
            LogController.printLog("jsonObj = $jsonObj")
            val jsonObject = JSONObject(jsonObj)

            packetVideoData = PacketChooseChannelVideo.AssetsVideo(jsonObject)
            for (i in 0 until packetVideoData!!.subtitles.size) {
                val subtitle = packetVideoData!!.subtitles[i]
                // Keeps every subtitle except a zh_TW one whose languageCode is not zh-TW.
                // Example: language zh_TW with code zh-HK is dropped.
                if ("zh_TW" != subtitle.language
                    || "zh-TW" == subtitle.languageCode) {
                    listSubtitleLanguage.add(subtitle.language)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        knownLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        learningLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        // When both preferences name the same language, the known row starts on 0 (the none
        // entry), so that language is not shown twice. A language not found also lands on 0: none
        // for landscape rows and the first language for portrait.
        knownIconPos = if ((knownLang == learningLang)) 0 else getLangChoiceLandscape(knownLang)
        learningIconPos = getLangChoiceLandscape(learningLang)
        portraitIconPos = getLangChoicePortrait(learningLang)
    }

    /**
     * Uses container ids from the binding, so it must run after inflation.
     */
    private fun askChooseSubtitleLanguage() {
        chooseSubtitle = MainPageWatchYoutubeChooseSubtitle()
        replaceChildFragment(R.id.mpwym_layout_subtitle_choice, chooseSubtitle!!
                , "TagMainPageWatchYoutubeChooseSubtitle")

        mainPageWatchYoutubeSubtitleLandscape = MainPageWatchYoutubeSubtitle()
        replaceChildFragment(
            mainPageWatchYoutubeMainBinding.mpwymViewSubtitleLandscape.id
            , mainPageWatchYoutubeSubtitleLandscape!!, "TagMainPageWatchYoutubeSubtitle"
        )

        mainPageWatchYoutubeSubtitlePortrait = MainPageWatchYoutubeSubtitlePortrait()
        replaceChildFragment(
            mainPageWatchYoutubeMainBinding.mpwymViewSubtitlePortrait.id
            , mainPageWatchYoutubeSubtitlePortrait!!, "TagMainPageWatchYoutubeSubtitlePortrait"
        )
    }

    /**
     * Asks the player fragment to leave the watch screen. It does nothing before onCreateView has
     * created that fragment.
     */
    fun removeVideo() {
        if (null != mainPageWatchYoutube) {
            mainPageWatchYoutube!!.exitWatchYoutube()
        }
    }

    /**
     * Jumps playback to the start of the requested portrait line when a start position was requested
     * and downloads are complete.
     */
    fun gotoTargetSubtitlePosIfNeed() {
        // -1 is DefaultAskSubtitlePos, meaning no line was requested.
        if (-1 == askedStartSubtitlePosition) {
            return
        }

        // onSaveSubtitle calls this after each arrival, so the jump happens on the last one.
        if (youtubePlayerListener.checkIfDownloadFinished() == false) {
            return
        }

        // The index refers to the portrait language's list. An out-of-range index yields an empty
        // list, so no jump happens.
        val tarSubtitleList = getTarSubtitleListManager(getLangChoicePortrait()) ?: return
        val listContentSingle = tarSubtitleList.getListContentSingle(askedStartSubtitlePosition)
        if (listContentSingle.isEmpty()) {
            return
        }
        mainPageWatchYoutube?.gotoTargetSecond(listContentSingle[0].fixedStartTime)
    }

    fun resetRestartFromPause() {
        isRestartFromPause = false
    }

    /**
     * Holds one language's parsed lines and the index of the line shown now.
     */
    class SubtitleListManager {
        private var subtitleData = SubtitleData()

        val subtitleListContent: String
            get() = subtitleData.subtitleListContent
        val nowDataSubtitleInfo: Int
            get() = subtitleData.nPos

        /**
         * Tries the JSON "events" format first and falls back to timed XML <p> elements when JSON
         * parsing fails. Each event joins the texts of its "segs", and events without text are
         * skipped.
         */
        fun setData(subtitleXml: String) {
            try {
                val jObj = JSONObject(subtitleXml)
                val root = jObj.getJSONArray("events")
                for (i in 0 until root.length()) {
                    val tr = root.getJSONObject(i)

                    val startMilliSeconds: Double
                    val endMilliSeconds: Double
                    var szSentence = ""

                    // setEndTimeFromMil below receives both the start and this duration.
                    startMilliSeconds = tr.getDouble("tStartMs")
                    endMilliSeconds = tr.getDouble("dDurationMs")
                    val segs = tr.optJSONArray("segs") ?: continue
                    for (j in 0 until segs.length()) {
                        val segJson = segs.getJSONObject(j)
                        szSentence += segJson.getString("utf8")
                    }
                    if (szSentence.length > 0) {
                        val subtitleInfo = DataSubtitleInfo()
                        subtitleInfo.setStartTimeFromMil(startMilliSeconds)
                        subtitleInfo.setEndTimeFromMil(startMilliSeconds, endMilliSeconds)
                        subtitleInfo.content = szSentence.replace("\n", " ")

                        subtitleData.listData.add(subtitleInfo)
                    }
                }
            } catch (e: JSONException) {
                // The text is not JSON, so it is parsed as XML. Each p tag gives start t and
                // optional duration d, and a missing d counts as 0.
                try {
                    val factory = XmlPullParserFactory.newInstance()
                    val parser = factory.newPullParser()

                    parser.setInput(ByteArrayInputStream(subtitleXml.toByteArray()), null)
                    var eventType = parser.eventType
                    var subtitleInfo: DataSubtitleInfo? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        val name = parser.name
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                if (name == "p") {
                                    val szStartTime = parser.getAttributeValue(null, "t")
                                    var szDuration = parser.getAttributeValue(null, "d")
                                    if (null == szDuration) {
                                        szDuration = "0"
                                    }
                                    // A new entry starts only when none is open. A p tag that
                                    // follows an open entry extends its end time while keeping its
                                    // start.
                                    if (null == subtitleInfo) {
                                        subtitleInfo = DataSubtitleInfo()
                                        subtitleInfo.setStartTimeFromMil(szStartTime.toDouble())
                                    }
                                    subtitleInfo.setEndTimeFromMil(szStartTime.toDouble()
                                            , szDuration.toDouble())
                                }
                            }

                            XmlPullParser.TEXT -> if (null != subtitleInfo) {
                                val szSubtitle = parser.text.replace("\n".toRegex(), " ")
                                if (szSubtitle != "\n") {
                                    if (subtitleInfo.content.length == 0) {
                                        subtitleInfo.content = szSubtitle
                                    } else {
                                        subtitleInfo.content = subtitleInfo.content + " " + szSubtitle
                                    }
                                }
                            }

                            // An open entry is stored and closed only when
                            // checkDuration(COMBINE_SMALLER_THAN_MILLISECOND) returns true.
                            // Otherwise the next p tag's text is appended to it, merging the
                            // lines.
                            XmlPullParser.END_TAG -> if (name == "p" && null != subtitleInfo && subtitleInfo.checkDuration(COMBINE_SMALLER_THAN_MILLISECOND)) {
                                subtitleData.listData.add(subtitleInfo)
                                subtitleInfo = null
                            }
                        }
                        eventType = parser.next()
                        // An entry still open at the end of the document is stored, so the last
                        // line is kept.
                        if (XmlPullParser.END_DOCUMENT == eventType) {
                            if (null != subtitleInfo) {
                                subtitleData.listData.add(subtitleInfo)
                            }
                        }
                    }
                } catch (e2: NullPointerException) {
                    e2.printStackTrace()
                } catch (e2: XmlPullParserException) {
                    e2.printStackTrace()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                } catch (e2: PatternSyntaxException) {
                    e2.printStackTrace()
                }
            }

            // Runs over the whole list after each setData call.
            fixTime()
        }

        /**
         * Adjusts every end time except the last, relative to the next start. Example: end 10 and
         * next start 20; 15 is below 20, so setEndTimeFromMil(15) is called. End 10 and next start
         * 12; 15 is not below 12, so setEndTimeFromMil(11.9) is called.
         */
        private fun fixTime() {
            for (i in 0 until subtitleData.listData.size) {
                if (i + 1 == subtitleData.listData.size) {
                    break
                }
                val nextPotentialStartTime = subtitleData.listData[i].endTime + 5
                if (nextPotentialStartTime < subtitleData.listData[i + 1].startTime) {
                    subtitleData.listData[i].setEndTimeFromMil(nextPotentialStartTime)
                } else {
                    val nextShouldStartTime = subtitleData.listData[i + 1].startTime - 0.1
                    subtitleData.listData[i].setEndTimeFromMil(nextShouldStartTime)
                }
            }
        }

        fun getListContent(): ArrayList<DataSubtitleInfo> {
            return subtitleData.listData
        }

        /**
         * Returns zero or one line. An out-of-range index gives an empty list instead of throwing.
         */
        fun getListContentSingle(posSubtitlePosition: Int): ArrayList<DataSubtitleInfo> {
            val listData = ArrayList<DataSubtitleInfo>()
            try {
                listData.add(subtitleData.listData[posSubtitlePosition])
            } catch (e: IndexOutOfBoundsException) {
            }

            return listData
        }

        // 會更新當前位置
        fun setNowDataSubtitleInfoPos(dNowSeconds: Double): Int {
            subtitleData.nPos = subtitleData.getNowCorrectDataSubtitlePos(dNowSeconds)
            return subtitleData.nPos
        }

        // 不會更新當前位置
        fun getNowDataSubtitleInfoPos(dNowSeconds: Double): Int {
            return subtitleData.getNowCorrectDataSubtitlePos(dNowSeconds)
        }

        /**
         * Returns 0.0 for an index with no line, including -1.
         */
        fun getTarSubtitleListStartTime(nNowPos: Int): Double {
            val tarSubtitleInfo = subtitleData.getDataSubtitleInfo(nNowPos)

            if (tarSubtitleInfo != null) {
                return tarSubtitleInfo.startTime
            } else {
                return 0.0
            }
        }

        fun getTarSubtitleListFixedStartTime(nNowPos: Int): Double {
            val tarSubtitleInfo = subtitleData.getDataSubtitleInfo(nNowPos)

            if (tarSubtitleInfo != null) {
                return tarSubtitleInfo.fixedStartTime
            } else {
                return 0.0
            }
        }

        fun reset() {
            subtitleData.reset()
        }

        /**
         * nPos caches the index of the current line. It starts at 0, and reset sets it to -1 and
         * empties the list.
         */
        inner class SubtitleData {
            var nPos: Int
            val listData: ArrayList<DataSubtitleInfo>

            fun reset() {
                nPos = -1
                listData.clear()
            }

            fun getNowCorrectDataSubtitlePos(dNowSeconds: Double): Int {
                // 先找目前的
                try {
                    if (dNowSeconds >= this.listData[nPos].fixedStartTime &&
                            dNowSeconds < this.listData[nPos].fixedEndTime) {
                        return nPos
                    }
                } catch (e: IndexOutOfBoundsException) {}
                // 逐行找
                for (i in 0 until this.listData.size) {
                    if (dNowSeconds >= this.listData[i].fixedStartTime &&
                            dNowSeconds < this.listData[i].fixedEndTime) {

                        return i
                    }
                }
                return -1
            }

            fun getDataSubtitleInfo(nPos: Int): DataSubtitleInfo? {
                try {
                    val tarSubtitleInfo = this.listData[nPos]
                    return tarSubtitleInfo
                } catch (e: IndexOutOfBoundsException) {
                }

                return null
            }

            /**
             * Text of the current line, or an empty string when nPos has no line or its content is
             * null.
             */
            val subtitleListContent: String
                get() {
                    val tarSubtitleInfo = getDataSubtitleInfo(nPos)
                    if (tarSubtitleInfo != null && tarSubtitleInfo.content != null) {
                        return tarSubtitleInfo.content
                    } else {
                        return ""
                    }
                }

            init {
                nPos = 0
                listData = ArrayList()
            }
        }

        private companion object {
            const val COMBINE_SMALLER_THAN_MILLISECOND = 500
            const val SUBTITLE_POS_DEFAULT = -1
        }
    }

    companion object {
        const val TagMainPageWatchYoutubeMain = "TagMainPageWatchYoutubeMain"

        private const val BundleJsonObj = "BundleJsonObj"
        private const val BundleAskedMilSeconds = "BundleAskedMilSeconds"
        private const val BundleAskedStartSubtitlePosition = "BundleAskedStartSubtitlePosition"

        /**
         * Means no start line was requested.
         */
        const val DefaultAskSubtitlePos = -1

        /**
         * Stores the JSON, the start offset and the start line under the keys that onCreate reads.
         */
        fun newInstance(jsonObj: String, askedMilSeconds: Int, askedStartSubtitlePosition: Int): MainPageWatchYoutubeMain {
            val args = Bundle(3)
            args.putString(BundleJsonObj, jsonObj)
            args.putInt(BundleAskedMilSeconds, askedMilSeconds)
            args.putInt(BundleAskedStartSubtitlePosition, askedStartSubtitlePosition)

            val fragment = MainPageWatchYoutubeMain()
            fragment.arguments = args
            return fragment
        }
    }
}
