/*
 * Hosts a video player fragment together with subtitle, translation and subtitle-choice child
 * fragments, and moves the player between a portrait and a landscape container as the screen
 * rotates. Video metadata arrives as a JSON string in the fragment arguments and is parsed into
 * packetVideoData. That metadata fixes the list of subtitle languages, which the language-choice
 * getters turn into orientation-specific index lists. Choosing a language downloads its timed-text
 * XML in the background and parses it into a SubtitleListManager stored per language in
 * subtitleList. Taps on subtitle words are routed to the main page's subtitle controller for
 * translation, and playback state feeds the auto-click and resume flags.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg.EnumPopMsgShowType
import com.weltalin.wwatch.appView.mainPage.translations.MainPageTranslationPortrait
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.datas.DataSubtitleInfo
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictSqliteController.EnumDatabaseType
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.UserDataToServerController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.zqc.opencc.android.lib.ChineseConverter
import com.zqc.opencc.android.lib.ConversionType
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.regex.PatternSyntaxException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * onCreate must run before any other member is used, because it creates subtitleList and
 * listSubtitleLanguage, which most methods dereference with !!.
 */
class MainPageWatchYoutubeMain : VFragment() {
    /**
     * Maps a language string, as found in the language-choice lists, to that language's parsed
     * subtitles; an entry may exist but still be empty while its download is pending.
     */
    private var subtitleList: HashMap<String, SubtitleListManager>? = null
    /**
     * Parses one language's timed-text XML into an ordered list of cues and tracks which cue
     * matches the current playback time.
     */
    class SubtitleListManager {
        private companion object {
            /**
             * Marks "no cue matches"; getNowCorrectDataSubtitlePos returns it and reset stores it.
             */
            private const val SUBTITLE_POS_DEFAULT = -1
            /**
             * Passed to checkDuration when parsing; while that check fails, the following <p>
             * elements are merged into the same cue.
             */
            private const val COMBINE_SMALLER_THAN_MILLISECOND = 500
        }
        private var subtitleData: SubtitleData = SubtitleData()
        /**
         * Holds the cue list and the cached index nPos; nPos starts at 0 and becomes -1 only after
         * reset or a failed lookup.
         */
        inner class SubtitleData {
            var nPos: Int = 0
            val listData: MutableList<DataSubtitleInfo> = ArrayList()
            fun reset() {
                nPos = SUBTITLE_POS_DEFAULT
                listData.clear()
            }
            // Returns the index of the cue whose fixed interval holds the time, as a half-open
            // range: start is inclusive, end is exclusive. The cached nPos is tried first so
            // steady playback costs one check; otherwise all cues are scanned in order and the
            // first match wins.
            fun getNowCorrectDataSubtitlePos(dNowSeconds: Double): Int {
                try {
                    // An nPos of -1 or one past a shortened list throws here; the exception is
                    // swallowed so the full scan runs instead.
                    if (dNowSeconds >= listData[nPos].fixedStartTime && dNowSeconds < listData[nPos].fixedEndTime) {
                        return nPos
                    }
                } catch (e: IndexOutOfBoundsException) {
                }

                val size = listData.size
                for (i in 0 until size) {
                    if (dNowSeconds >= listData[i].fixedStartTime && dNowSeconds < listData[i].fixedEndTime) {
                        return i
                    }
                }
                return SUBTITLE_POS_DEFAULT
            }
            // Returns null instead of throwing for any index outside the list, including -1, so
            // callers can treat "no cue" and "bad index" alike.
            fun getDataSubtitleInfo(nPos: Int): DataSubtitleInfo? {
                try {
                    return listData[nPos]
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                return null
            }
            // Text of the cue at the cached nPos, or an empty string when there is no such cue or
            // it has no content.
            val subtitleListContent: String
                get() {
                    val dataSubtitleInfo = getDataSubtitleInfo(nPos)
                    if (dataSubtitleInfo != null) {
                        val szTar = dataSubtitleInfo.content
                        if (szTar != null) {
                            return szTar
                        }
                    }
                    return ""
                }
        }
        val subtitleListContent: String
            get() {
                return subtitleData.subtitleListContent
            }
        /**
         * Appends cues parsed from the XML to the existing list; it does not clear it first, so
         * call reset beforehand to replace the contents. On a parse error the stack trace is
         * printed, cues added so far are kept, and fixTime still runs.
         */
        fun setData(xml: String) {
            try {
                try {
                    val parser = XmlPullParserFactory.newInstance().newPullParser()
                    // The bytes use the platform default charset and a null encoding lets the
                    // parser detect it from the stream.
                    parser.setInput(ByteArrayInputStream(xml.toByteArray()),null)

                    var dataSubtitleInfo: DataSubtitleInfo? = null
                    var eventType = parser.eventType
                    // parser.name is read for every event but only START_TAG and END_TAG use it.
                    while (XmlPullParser.END_DOCUMENT != eventType) {
                        val name = parser.name
                        when (eventType) {
                            // Attribute t is the cue start and d its length, both handed to
                            // DataSubtitleInfo as millisecond strings; a missing d counts as 0.
                            XmlPullParser.START_TAG -> if (name == "p") {
                                val tStartTime = parser.getAttributeValue(null, "t")
                                var tDuration: String? = parser.getAttributeValue(null, "d")
                                if (tDuration == null)
                                    tDuration = "0"

                                // Only the first <p> of a merged cue sets the start time; every
                                // <p> pushes the end time to its own t plus d.
                                if (dataSubtitleInfo == null) {
                                    dataSubtitleInfo = DataSubtitleInfo()
                                    dataSubtitleInfo.setStartTimeFromMil(tStartTime)
                                }
                                dataSubtitleInfo!!.setEndTimeFromMil(tStartTime, tDuration)
                            }
                            // Text nodes outside any open cue are ignored; newlines inside a cue
                            // become spaces, and later text pieces are joined to earlier ones with
                            // one space.
                            XmlPullParser.TEXT ->
                                if (dataSubtitleInfo != null) {
                                    var szCon = parser.text
                                    szCon = Regex("\n").replace(szCon, " ")
                                    if (szCon != "\n") {
                                        if (dataSubtitleInfo.content.isEmpty())
                                            dataSubtitleInfo.content = szCon
                                        else
                                            dataSubtitleInfo.content = dataSubtitleInfo.content + " " + szCon
                                    }
                                }
                            // A cue is committed only when checkDuration(500) passes; otherwise it
                            // stays open and absorbs the next <p>. For example, a short 200 ms cue
                            // followed by another would come out as one cue covering both texts,
                            // if checkDuration rejects the short one.
                            XmlPullParser.END_TAG -> if (name == "p" && dataSubtitleInfo != null) {
                                if (dataSubtitleInfo.checkDuration(COMBINE_SMALLER_THAN_MILLISECOND)) {
                                subtitleData.listData.add(dataSubtitleInfo)
                                dataSubtitleInfo = null
                                }
                            }
                        }
                        eventType = parser.next()
                        // Commits a cue still open when the document ends, so a short final cue is
                        // not lost.
                        if (XmlPullParser.END_DOCUMENT == eventType) {
                            if (dataSubtitleInfo != null)
                                subtitleData.listData.add(dataSubtitleInfo)
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                fixTime()
            } catch (e: PatternSyntaxException) {
                e.printStackTrace()
            }
        }

        /**
         * Lengthens or trims each cue's endTime, leaving the last cue unchanged: the new end is
         * end + 5.0 if that is still before the next start, otherwise next start − 0.1. For
         * example, end 10.0 with next start 20.0 gives 15.0, while next start 12.0 gives 11.9.
         */
        private fun fixTime() {
            var nPosNow = 0
            val size = subtitleData.listData.size
            while (nPosNow + 1 < size) {
                if (nPosNow + 1 == subtitleData.listData.size)
                    break
                val dTarEndTime = subtitleData.listData[nPosNow].endTime + 5.0
                val dTarNextTime = subtitleData.listData[nPosNow + 1].startTime
                if (dTarEndTime < dTarNextTime)
                    subtitleData.listData[nPosNow].endTime = dTarEndTime
                else
                    subtitleData.listData[nPosNow].endTime = dTarNextTime - 0.1
                nPosNow++
            }
        }

        /**
         * Returns the live backing list rather than a copy, so later setData or reset calls change
         * what the caller holds.
         */
        fun getListContent(): List<DataSubtitleInfo> {
            return subtitleData.listData
        }
        val nowDataSubtitleInfo: Int
            get() {
                return subtitleData.nPos
            }
        /**
         * Looks up the cue for the time and caches it as nPos, which nowDataSubtitleInfo and
         * subtitleListContent then read.
         */
        fun setNowDataSubtitleInfoPos(dNowSeconds: Double): Int {
            subtitleData.nPos = subtitleData.getNowCorrectDataSubtitlePos(dNowSeconds)
            return subtitleData.nPos
        }
        /**
         * Same lookup as setNowDataSubtitleInfoPos but leaves the cached nPos untouched.
         */
        fun getNowDataSubtitleInfoPos(dNowSeconds: Double): Int {
            return subtitleData.getNowCorrectDataSubtitlePos(dNowSeconds)
        }
        /**
         * Returns 0.0 when the index has no cue.
         */
        fun getTarSubtitleListStartTime(nNowPos: Int): Double {
            val dataSubtitleInfo = subtitleData.getDataSubtitleInfo(nNowPos)
            return dataSubtitleInfo?.startTime ?: 0.0
        }
        fun reset() {
            subtitleData.reset()
        }
    }
    
    /**
     * Raw video JSON from the arguments; sendDataToMain forwards it unchanged.
     */
    private var jsonObj: String? = null
    /**
     * Start position from the "tar_seconds" argument, handed to the player fragment in
     * onCreateView.
     */
    private var askedMilSeconds: Int = 0
    
    /**
     * Set by autoClickWord; autoClick acts only while it is set, and setAutoClickFinish clears it
     * once a translation is requested.
     */
    private var isNeedAutoClick = false
    /**
     * Set by stopVideo when playback was running in portrait; checkIsKeepPlay then resumes
     * playback until resetRestartFromPause clears it.
     */
    private var isRestartFromPause = false
    /**
     * Subtitle language names from the video metadata, in metadata order; every language-choice
     * list is built from it.
     */
    private var listSubtitleLanguage: ArrayList<String>? = null
    /**
     * Localized "none" label from resources; it occupies index 0 of the landscape choice list and
     * never triggers a download.
     */
    var noneChoice: String? = null
        private set

    /**
     * Code-created container holding the player fragment; it is reparented between the portrait
     * and landscape containers on rotation.
     */
    private var layoutYoutube: RelativeLayout? = null
    private var layoutPortraitMain: RelativeLayout? = null
    private var layoutPortraitYoutube: RelativeLayout? = null
    private var layoutLandscapeMain: RelativeLayout? = null
    private var layoutLandscapeYoutube: RelativeLayout? = null
    
    private var saveOrientation: Int = 0
    
    /**
     * User's saved known and learning languages, read in resetData and used to pick initial
     * indices and translation directions.
     */
    private var knownLang = ""
    private var learningLang = ""

    /**
     * Indices into the landscape choice list, where index 0 is noneChoice; any out-of-range value
     * makes the matching getter return an empty string.
     */
    var knownIconPos: Int = 0
        private set
    val langChoiceKnown: String
        get() {
            val langChoiceSplit = getLangChoiceSplit(Configuration.ORIENTATION_LANDSCAPE)
            return if (knownIconPos < langChoiceSplit.size && knownIconPos >= 0)
                langChoiceSplit[knownIconPos]
            else
                ""
        }

    var learningIconPos: Int = 0
        private set
    val langChoiceLearning: String
        get() {
            val langChoiceSplit = getLangChoiceSplit(Configuration.ORIENTATION_LANDSCAPE)
            return if (learningIconPos < langChoiceSplit.size && learningIconPos >= 0)
                langChoiceSplit[learningIconPos]
            else
                ""
        }

    /**
     * Index into the portrait choice list, which has no none entry, so the same language sits one
     * lower than in landscape.
     */
    var portraitIconPos: Int = 0
        private set
    val langChoicePortrait: String
        get() {
            val langChoiceSplit = getLangChoiceSplit(Configuration.ORIENTATION_PORTRAIT)
            return if (portraitIconPos < langChoiceSplit.size && portraitIconPos >= 0)
                langChoiceSplit[portraitIconPos]
            else
                ""
        }

    var packetVideoData: PacketChooseChannelVideo.AssetsVideo? = null
        private set
    
    private var mainPageWatchYoutube: MainPageWatchYoutube? = null
    
    /**
     * Fires when the player container enters or leaves the portrait holder; a removal moves it
     * into the landscape holder.
     */
    private var listenerYoutubeViewAddedPortrait: ViewGroup.OnHierarchyChangeListener = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            LogController.printLog("orientation = " + Configuration.ORIENTATION_PORTRAIT)
            // Once the player is attached in portrait, icons are refreshed and the portrait
            // subtitle list is positioned again.
            mainPageWatchYoutube!!.setIconByOrientation()
            mainPageWatchYoutubeSubtitlePortrait!!.setNowSubtitlePos(true)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            changeYoutubeViewParent(Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    private var listenerYoutubeViewAddedLandscape: ViewGroup.OnHierarchyChangeListener = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            LogController.printLog("orientation = " + Configuration.ORIENTATION_LANDSCAPE)
            mainPageWatchYoutube!!.setIconByOrientation()
        }

        // Leaving the landscape holder sends the player to portrait; so each removal in
        // onConfigurationChanged lands the player in the opposite holder.
        override fun onChildViewRemoved(parent: View, child: View) {
            changeYoutubeViewParent(Configuration.ORIENTATION_PORTRAIT)
        }
    }
    
    private var mainPageWatchYoutubeSubtitleLandscape: MainPageWatchYoutubeSubtitle? = null
    private var mainPageWatchYoutubeSubtitlePortrait: MainPageWatchYoutubeSubtitlePortrait? = null


    private var mainPageTranslationPortrait: MainPageTranslationPortrait? = null

    private var chooseSubtitle: MainPageWatchYoutubeChooseSubtitle? = null
    private var layoutChooseSubtitleLanguage: FrameLayout? = null

    /**
     * Builds the semicolon-joined choice list. For languages [en, zh_TW] with none label N,
     * landscape gives "N;en;zh_TW;zh_CN" and portrait gives "en;zh_TW;zh_CN".
     */
    private fun getLangChoice(orientation: Int): String {
        var szTemp = ""
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            szTemp += noneChoice + ";"
        szTemp += langChoice
        // A simplified entry is added when only a traditional track exists; its subtitles are
        // produced by converting the traditional download.
        if (checkNeedTraditionalLangUseSimplified()) {
            if (szTemp.isNotEmpty())
                szTemp += ";"
            szTemp += "zh_CN"
        }
        return szTemp
    }

    /**
     * True only when "zh_TW" is present and "zh_CN" is absent from the metadata languages.
     */
    private fun checkNeedTraditionalLangUseSimplified(): Boolean {
        return (listSubtitleLanguage!!.contains("zh_TW")
                && !listSubtitleLanguage!!.contains("zh_CN"))
    }

    private val langChoice: String
        get() = TextUtils.join(";", listSubtitleLanguage!!)

    /**
     * Trailing empty pieces are dropped, so an empty language list gives an empty portrait array,
     * and a landscape array of just the none label.
     */
    fun getLangChoiceSplit(orientation: Int): Array<String> {
        return getLangChoice(orientation).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }
    
    /**
     * Checks the portrait list, so the none label never counts as an existing language.
     */
    fun checkIsLanguageExist(language: String): Boolean {
        val langChoiceSplit = getLangChoiceSplit(Configuration.ORIENTATION_PORTRAIT)
        for (szTemp in langChoiceSplit) {
            if (szTemp == language) {
                return true
            }
        }
        return false
    }

    /**
     * Returns null for a language that has never been requested.
     */
    fun getTarSubtitleListManager(szLangIcon: String): SubtitleListManager? {
        return subtitleList!![szLangIcon]
    }

    /**
     * Returns 0 when the language is absent, which in landscape selects the none label.
     */
    private fun getLangChoiceLandscape(szCon: String): Int {
        val langChoiceSplit = getLangChoiceSplit(Configuration.ORIENTATION_LANDSCAPE)
        for (i in langChoiceSplit.indices) {
            if (langChoiceSplit[i] == szCon) {
                return i
            }
        }
        return 0
    }
    
    /**
     * Returns 0 when the language is absent, which in portrait selects the first listed language.
     */
    private fun getLangChoicePortrait(szCon: String): Int {
        val langChoiceSplit = getLangChoiceSplit(Configuration.ORIENTATION_PORTRAIT)
        for (i in langChoiceSplit.indices) {
            if (langChoiceSplit[i] == szCon) {
                return i
            }
        }
        return 0
    }
    
    /**
     * Starts a background download; mActivity must be attached, and the result comes back through
     * setSubtitleData(language, xml).
     */
    fun setSubtitle(videoId: String, language: String, languageCode: String) {
        val myTask = AsyncDownloadSubtitle(mActivity!!, language)
        myTask.execute(videoId, languageCode)
    }
    /**
     * Downloads srv3 timed-text XML for a video id and language code on a worker thread, then
     * hands the text to the fragment on the main thread.
     */
    private class AsyncDownloadSubtitle(activity: MainActivity, private val language: String) : AsyncTask<String, Void, String>() {
        /**
         * The task holds the activity only weakly, so a pending download does not keep a closed
         * activity in memory.
         */
        private val weakActivity: WeakReference<MainActivity> = WeakReference(activity)
        /**
         * Returns an empty string when there is no body or an IO or null error occurs; that empty
         * string is still delivered to onPostExecute.
         */
        override fun doInBackground(vararg params: String): String {
            try {
                val videoId = params[0]
                val languageCode = params[1]

                val client = OkHttpClient()
                val request = Request.Builder()
                        .url("https://www.youtube.com/api/timedtext?v=" + videoId +
                                "&lang=" + languageCode +
                                "&fmt=srv3")
                        .addHeader("Content-Type", "application/json")
                        .build()

                val response = client.newCall(request).execute()
                val body = response.body() ?: return ""
                val szCon = body.byteStream().bufferedReader().use{it.readText()}
                body.close()

                return szCon
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            return ""
        }

        override fun onPostExecute(result: String) {
            // If the activity has been collected or the fragment is no longer found, the
            // downloaded text is discarded.
            val activity = weakActivity.get() ?: return
            val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(activity)
            mainPageWatchYoutubeMain?.setSubtitleData(language, result)
        }
    }

    
    /**
     * Stores downloaded XML under its language, then refreshes the portrait subtitle list.
     */
    fun setSubtitleData(language: String, xml: String) {
        // For Chinese when only a traditional track exists, the XML is stored as zh_TW and an
        // OpenCC traditional-to-simplified copy as zh_CN. Both are skipped unless video data is
        // loaded, the language is not the none label, and the player fragment is found.
        if (checkNeedTraditionalLangUseSimplified() && LanguageCode.checkIsChinese(language)) {
            if (packetVideoData != null && language != noneChoice) {
                val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
                if (mainPageWatchYoutube != null) {
                    setSubtitle("zh_TW", xml)
                    val simpleXml = ChineseConverter.convert(xml, ConversionType.T2S, mActivity!!)
                    setSubtitle("zh_CN", simpleXml)
                }
            }
        } else {
            setSubtitle(language, xml)
        }
        // Runs even when nothing was stored, so the portrait list always redraws after a download
        // completes.
        mainPageWatchYoutubeSubtitlePortrait!!.refreshPortraitSubtitle()
    }

    /**
     * Creates the manager lazily, then appends parsed cues to it.
     */
    private fun setSubtitle(languageCode: String, data: String) {
        if (subtitleList!![languageCode] == null) {
            subtitleList!![languageCode] = SubtitleListManager()
        }
        subtitleList!![languageCode]!!.setData(data)
    }

    /**
     * Returns true only when a download was started; callers use false to redraw directly from
     * data already held.
     */
    fun setSubtitleData(language: String): Boolean {
        // A simplified Chinese choice is looked up through the traditional Chinese track
        var szLangTitle = language
        if (checkNeedTraditionalLangUseSimplified() && LanguageCode.checkIsChinese(language)) {
            szLangTitle = "zh_TW"
        }
        // A manager is stored before the request, so selecting the same language again while it
        // downloads returns false instead of requesting twice.
        if (subtitleList!![language] == null
                && packetVideoData != null
                && language != noneChoice) {
            val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
            if (mainPageWatchYoutube != null) {
                subtitleList!![language] = SubtitleListManager()
                mainPageWatchYoutube.setSubtitle(language, getLanguageCode(szLangTitle))
                return true
            }
        }
        return false
    }

    /**
     * Maps a language name to the code used in the download request by scanning the video's
     * subtitle entries; the first match wins.
     */
    private fun getLanguageCode(szTitle: String): String {
        if (szTitle == noneChoice) {
            return noneChoice as String
        }
        for (subtitles in packetVideoData!!.subtitles) {
            if (subtitles.language == szTitle) {
                return subtitles.languageCode
            }
        }
        // Falls back to English when no subtitle matches the title
        return "en"
    }
    
    /**
     * The language list, none label and subtitle map must exist before resetData, which fills and
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listSubtitleLanguage = ArrayList()
        noneChoice = getString(R.string.global_none)
        subtitleList = HashMap()
        // Requires arguments set by newInstance and an attached activity, because resetData reads
        // shared preferences through mActivity.
        resetData(arguments!!.getString("tar_json_obj"), arguments!!.getInt("tar_seconds"))
    }
    
    /**
     * Builds the layout and child fragments; the player container is created here but only placed
     * into a holder in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogController.printLog("onCreateView start")
        selfView = inflater.inflate(R.layout.main_page_watch_youtube_main, container, false)
        
        layoutPortraitMain = selfView!!.findViewById<View>(R.id.mpwym_view_main_portrait) as RelativeLayout
        layoutPortraitYoutube = selfView!!.findViewById<View>(R.id.mpwym_view_youtube_portrait) as RelativeLayout
        layoutPortraitYoutube!!.setOnHierarchyChangeListener(listenerYoutubeViewAddedPortrait)
        layoutLandscapeMain = selfView!!.findViewById<View>(R.id.mpwym_view_main_landscape) as RelativeLayout
        layoutLandscapeYoutube = selfView!!.findViewById<View>(R.id.mpwym_view_youtube_landscape) as RelativeLayout
        layoutLandscapeYoutube!!.setOnHierarchyChangeListener(listenerYoutubeViewAddedLandscape)
        
        // The id is assigned so replaceChildFragment can target this container, which is not in
        // the inflated layout.
        layoutYoutube = RelativeLayout(selfView!!.context)
        layoutYoutube!!.id = R.id.mpwym_youtube_view
        mainPageWatchYoutube = MainPageWatchYoutube.newInstance(jsonObj!!, askedMilSeconds)
        replaceChildFragment(R.id.mpwym_youtube_view,
                mainPageWatchYoutube!!,
                "TagMainPageWatchYoutube")

        // Adds the choice fragment and both subtitle fragments; changeViewByOrientation relies on
        // the landscape subtitle fragment existing.
        askChooseSubtitleLanguage()

        layoutChooseSubtitleLanguage = selfView!!.findViewById<View>(R.id.mpwym_layout_subtitle_choice) as FrameLayout
        // The choice panel starts hidden and is shown later through
        // showLayoutChooseSubtitleLanguage.
        hideLayoutChooseSubtitleLanguage()

        mainPageTranslationPortrait = MainPageTranslationPortrait()
        replaceChildFragment(R.id.mpwym_layout_translation_portrait,
                mainPageTranslationPortrait!!,
                "TagMainPageTranslationPortrait")
        
        LogController.printLog("onCreateView end")
        return selfView
        
    }
    
    
    /**
     * First placement of the player container uses the current orientation; then the player is
     * marked available and fullscreen is applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogController.printLog("onViewCreated start")
        changeYoutubeViewParent()
        LogController.printLog("onViewCreated end")
        setShowPerformance()
    }
    
    override fun onDestroy() {
        exit()
        super.onDestroy()
    }

    /**
     * Restores orientation (sensor on tablets, portrait otherwise), clears the portrait popup,
     * leaves fullscreen, and reports the stop.
     */
    private fun exit() {
        if (mActivity != null) {
            if (SystemMethods.isPad(selfView!!.context)) {
                mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            if (mainPageTranslationPortrait != null)
                mainPageTranslationPortrait!!.resetPopMsg()
            exitFullscreen()
        }
        // Runs even when no activity is attached, so the player's database update and stop report
        // happen on every destroy.
        mainPageWatchYoutube!!.updateDatabase()
        pauseYoutubeSendMixPanel()
    }

    /**
     * Reapplies availability, sensor rotation and fullscreen whenever the fragment is shown again.
     */
    override fun show() {
        setShowPerformance()
        super.show()
    }
    
    /**
     * Clears the popup belonging to the layout being left, then detaches the player. The hierarchy
     * listeners finish the move into the other holder.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogController.printLog("onConfigurationChanged start")
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (mainPageTranslationPortrait != null)
                    mainPageTranslationPortrait!!.resetPopMsg()
            }

            Configuration.ORIENTATION_PORTRAIT -> resetPopMsg()
        }
        removeYoutubeParentView()
        LogController.printLog("onConfigurationChanged end")
    }
    
    override fun onResume() {
        super.onResume()
        if (mActivity != null && !isHidden)
            setFullscreen()
    }
    
    override fun onPause() {
        super.onPause()
        pauseYoutubeSendMixPanel()
    }
    
    /**
     * Sensor orientation lets the device rotate freely while a video is on screen.
     */
    private fun setShowPerformance() {
        WWatchFragmentController.getMainPageWatchYoutube(mActivity)?.setNowAvailable(true)
        mActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        setFullscreen()
    }
    
    /**
     * Requires the player container to be attached; removing it triggers the current holder's
     * onChildViewRemoved.
     */
    private fun removeYoutubeParentView() {
        val parent: ViewGroup = layoutYoutube!!.parent as ViewGroup
        LogController.printLog("m_RunnableChangeOrientation parent null no")
        parent.removeView(layoutYoutube)
    }

    /**
     * If the container still has a parent, the move is posted to that parent's queue so it runs
     * after the current removal completes; otherwise it happens at once.
     */
    private fun changeYoutubeViewParent(orientation: Int = resources.configuration.orientation) {
        if (layoutYoutube!!.parent == null) {
            changeViewByOrientation(orientation)
        } else {
            (layoutYoutube!!.parent as ViewGroup).post {
                changeViewByOrientation(orientation)
            }
        }
    }

    /**
     * Shows one holder, hides the other, and attaches the player; orientations other than portrait
     * and landscape leave the layout unchanged.
     */
    private fun changeViewByOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                LogController.printLog("ORIENTATION_PORTRAIT")
                mainPageWatchYoutubeSubtitleLandscape!!.hide()
                layoutPortraitMain!!.visibility = View.VISIBLE
                layoutLandscapeMain!!.visibility = View.GONE
                layoutPortraitYoutube!!.addView(layoutYoutube)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                mainPageWatchYoutubeSubtitleLandscape!!.show()
                LogController.printLog("ORIENTATION_LANDSCAPE")
                layoutPortraitMain!!.visibility = View.GONE
                layoutLandscapeMain!!.visibility = View.VISIBLE
                layoutLandscapeYoutube!!.addView(layoutYoutube)
            }
        }
    }

    /**
     * Both toggles do nothing before onCreateView has found the panel.
     */
    fun hideLayoutChooseSubtitleLanguage() {
        if (layoutChooseSubtitleLanguage != null)
            layoutChooseSubtitleLanguage!!.visibility = View.GONE
    }

    fun showLayoutChooseSubtitleLanguage() {
        if (layoutChooseSubtitleLanguage != null)
            layoutChooseSubtitleLanguage!!.visibility = View.VISIBLE
    }

    fun hidePortraitTranslation() {
        if (mainPageTranslationPortrait != null) {
            mainPageTranslationPortrait!!.resetPopMsg()
        }
    }

    /**
     * Arms a one-time automatic word tap that autoClick performs later.
     */
    fun autoClickWord() {
        isNeedAutoClick = true
    }

    /**
     * Taps a subtitle word for the user when armed. It returns early if the player still needs to
     * play, no subtitle fragment exists, no subtitles are loaded, or no text view is found.
     */
    fun autoClick() {
        if (!isNeedAutoClick)
            return
        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
        if (mainPageWatchYoutube != null) {
            if (mainPageWatchYoutube.isNeedPlay)
                return
            val mainPageWatchYoutubeSubtitle = WWatchFragmentController.getMainPageWatchYoutubeSubtitle(mActivity)
            if (mainPageWatchYoutubeSubtitle != null) {
                if (subtitleList!!.isEmpty())
                    return
                var subtitleView: TextView? = null
                var nPosWord = 0
                val enumType: EnumPopMsgShowType

                // A hidden landscape subtitle fragment means the portrait list is in use; the row
                // for the current cue is taken from it, but only while it is tracking playback.
                if (mainPageWatchYoutubeSubtitleLandscape!!.isHidden) {
                    val mainPageWatchYoutubeSubtitlePortrait = WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity)
                    if (mainPageWatchYoutubeSubtitlePortrait != null) {
                        if (!mainPageWatchYoutubeSubtitlePortrait.isTracking)
                            return
                        val subtitleListManager = getTarSubtitleListManager(langChoicePortrait)
                        nPosWord = subtitleListManager!!.nowDataSubtitleInfo
                        val layoutSubtitleItem = mainPageWatchYoutubeSubtitlePortrait.getViewByPosition(nPosWord) as RelativeLayout?
                        subtitleView = layoutSubtitleItem?.findViewById<View>(R.id.mpsv_subtitle) as TextView?
                    }
                    enumType = EnumPopMsgShowType.YoutubeViewPortrait
                } else {
                    // In landscape, only an English line is tapped: the known line is tried first,
                    // then the learning line.
                    if (langChoiceKnown == "en") {
                        val subtitleListManager = getTarSubtitleListManager(langChoiceKnown)
                        nPosWord = subtitleListManager!!.nowDataSubtitleInfo
                        subtitleView = mainPageWatchYoutubeSubtitle.knownText
                    } else if (langChoiceLearning == "en") {
                        val subtitleListManager = getTarSubtitleListManager(langChoiceLearning)
                        nPosWord = subtitleListManager!!.nowDataSubtitleInfo
                        subtitleView = mainPageWatchYoutubeSubtitle.learningText
                    }
                    enumType = EnumPopMsgShowType.MainPagePopMsg
                }


                if (subtitleView == null)
                    return

                // The subtitle controller decides whether the tap should pause the video; without
                // a controller nothing pauses.
                val subtitleLabel = WWatchFragmentController.getMainPage(mActivity)?.getSubtitleController()
                val bIsNeedStopVideo = subtitleLabel?.autoClick(subtitleView, nPosWord, enumType) ?: false
                if (bIsNeedStopVideo)
                    pauseVideo()
            }
        }
    }
    
    private fun setFullscreen() {
        AndroidMethods.hideSystemUI(mActivity!!)
    }
    
    private fun exitFullscreen() {
        AndroidMethods.showSystemUI(mActivity!!)
        val homePage = WWatchFragmentController.getHomePage(mActivity)
        if (homePage != null) {
            homePage.changeSearchViewHeight(false)
            homePage.scrollToTargetWhenExitYoutube()
        }
    }

    /**
     * Switches the portrait language; without a new download, the list redraws from data already
     * held.
     */
    fun setLangPortrait(nLangPortrait: Int) {
        portraitIconPos = nLangPortrait
        if (!setSubtitleData(langChoicePortrait)) {
            mainPageWatchYoutubeSubtitlePortrait!!.refreshPortraitSubtitle()
        }
    }
    fun setLangKnown(nLangKnown: Int) {
        knownIconPos = nLangKnown
        if (!setSubtitleData(langChoiceKnown)) {
            val mainPageWatchYoutubeSubtitle = WWatchFragmentController.getMainPageWatchYoutubeSubtitle(mActivity)
            if (mainPageWatchYoutubeSubtitle != null)
                mainPageWatchYoutubeSubtitle.refreshKnownSubtitle()
        }
    }
    fun setLangLearning(nLangLearning: Int) {
        learningIconPos = nLangLearning
        if (!setSubtitleData(langChoiceLearning)) {
            val mainPageWatchYoutubeSubtitle = WWatchFragmentController.getMainPageWatchYoutubeSubtitle(mActivity)
            if (mainPageWatchYoutubeSubtitle != null)
                mainPageWatchYoutubeSubtitle.refreshLearningSubtitle()
        }
    }
    
    /**
     * Creates the choice fragment only on first use, then animates it in.
     */
    fun clickMore() {
        if (chooseSubtitle == null) {
            chooseSubtitle = MainPageWatchYoutubeChooseSubtitle.newInstance()
            replaceChildFragment(R.id.mpwym_layout_subtitle_choice,
                    chooseSubtitle!!,
                    "TagMainPageWatchYoutubeChooseSubtitle")
        }
        chooseSubtitle!!.showAni()
    }
    
    fun checkHavingSubtitleLandscape(): Boolean {
        return chooseSubtitle != null && chooseSubtitle!!.checkHavingSubtitleLandscape()
    }
    
    /**
     * Sends a tapped word's context to the main page's subtitle controller for translation, using
     * the language data for the requesting subtitle type.
     */
    fun sendDataToMain(tarDatabaseType: EnumDatabaseType, tarTextView: TextView, nSubtitlePos: Int, nX: Int, nY: Int, bIsNotRemoveNowSpanColor: Boolean) {
        val packetLanguageData =
                when(tarDatabaseType) {
                    EnumDatabaseType.Portrait -> mActivity!!.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(langChoicePortrait)
                    EnumDatabaseType.Known -> mActivity!!.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(langChoiceKnown)
                    EnumDatabaseType.Learning -> mActivity!!.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(langChoiceLearning)
                }

        // No translation is requested when the language packet has no data for the chosen
        // language.
        if (packetLanguageData != null) {
            val szTarLang =
                    when (mActivity!!.resources.configuration.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> langChoicePortrait
                        Configuration.ORIENTATION_LANDSCAPE -> {
                            val mainPageWatchYoutubeSubtitle = WWatchFragmentController.getMainPageWatchYoutubeSubtitle(mActivity)
                            if (mainPageWatchYoutubeSubtitle != null) {
                                if (mainPageWatchYoutubeSubtitle.checkIsLearningTextView(tarTextView))
                                    langChoiceLearning
                                else
                                    langChoiceKnown
                            } else
                                langChoiceLearning
                        }
                        else -> langChoiceLearning
                    }


            // Portrait popups show in the player view; every other orientation uses the main-page
            // popup.
            val enumType =
                    when (mActivity!!.resources.configuration.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> EnumPopMsgShowType.YoutubeViewPortrait
                        Configuration.ORIENTATION_LANDSCAPE -> EnumPopMsgShowType.MainPagePopMsg
                        else -> EnumPopMsgShowType.MainPagePopMsg
                    }

            // The tapped language becomes the learning side. For example, with known zh_TW and
            // learning en, tapping zh_TW text sends known en and learning zh_TW.
            val szKnowLang = if (szTarLang == learningLang) knownLang else learningLang
            val szLearningLang = if (szTarLang == learningLang) learningLang else knownLang

            val subtitleController = WWatchFragmentController
                    .getMainPage(mActivity)
                    ?.getSubtitleController()

            subtitleController?.askTranslation(packetLanguageData, tarDatabaseType, tarTextView, nSubtitlePos, nX, nY, bIsNotRemoveNowSpanColor, szKnowLang, szLearningLang, packetVideoData!!.id, jsonObj!!, enumType)

            // A translation request completes any armed auto-click.
            setAutoClickFinish(true)
        }
    }

    /**
     * Notifies the first-time message fragment only once per armed auto-click.
     */
    private fun setAutoClickFinish(bIsExit: Boolean) {
        if (isNeedAutoClick) {
            isNeedAutoClick = false
            WWatchFragmentController.getMainPageFirstTimeShowMsg(mActivity)?.finishAutoClick(bIsExit)
        }
    }
    
    /**
     * In portrait, stops the list following playback and remembers if the video was playing, so
     * checkIsKeepPlay can resume it.
     */
    fun stopVideo() {
        if (mActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val mainPageWatchYoutubeSubtitlePortrait = WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity)
            if (mainPageWatchYoutubeSubtitlePortrait != null)
                mainPageWatchYoutubeSubtitlePortrait.isTracking = false
            if (mainPageWatchYoutube!!.isPlaying)
                isRestartFromPause = true
        }
        pauseVideo()
        saveOrientation = resources.configuration.orientation
    }
    
    /**
     * Only portrait shows the popup here and scrolls the list to the tapped cue; false tells the
     * caller it did not show a popup.
     */
    fun showPopMsg(listData: ArrayList<SubtitleController.SqlDataContent.TargetData>, touchRawX: Int, touchRawY: Int, lastSaveTextView: TextView?, posSubtitle: Int, isShowAlpha: Boolean): Boolean {
        var bIsTargetPos = false
        if (mActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mainPageTranslationPortrait!!.show()
            mainPageTranslationPortrait!!.showPopMsg(listData)
            val mainPageWatchYoutubeSubtitlePortrait = WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(mActivity)
            if (mainPageWatchYoutubeSubtitlePortrait != null)
                mainPageWatchYoutubeSubtitlePortrait.goSubtitlePosByClick(posSubtitle)
            bIsTargetPos = true
        }
        return bIsTargetPos
    }
    fun resetPopMsg() {
        resetPosMsgAndTextHighLight()
    }
    
    /**
     * Resumes playback only when stopVideo paused a playing portrait video and no reset has
     * happened since.
     */
    fun checkIsKeepPlay() {
        if (isRestartFromPause) {
            mainPageWatchYoutube!!.askVideoPlay()
        }
    }
    
    fun resetRestartFromPause() {
        isRestartFromPause = false
    }

    private fun resetPosMsgAndTextHighLight() {
        LogController.printLog("reset popmsg")
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if (mainPage != null) {
            mainPage.hidePopMsgRemoveHighlight()
        }
    }

    /**
     * Pauses through the fragment controller, so it does nothing when the player fragment is not
     * found.
     */
    private fun pauseVideo() {
        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
        if (mainPageWatchYoutube != null) {
            mainPageWatchYoutube.pauseVideo()
        }
    }

    /**
     * Loads video metadata and the user's languages, then sets the three language indices.
     */
    private fun resetData(szJsonObj: String?, nSeconds: Int) {
        jsonObj = szJsonObj
        askedMilSeconds = nSeconds
        // The list is cleared first, and stays empty if the JSON fails to parse.
        listSubtitleLanguage!!.clear()
        try {
            // On a JSON error packetVideoData keeps its previous value, which is null on first
            // use.
            val jsonObject = JSONObject(jsonObj!!)
            packetVideoData = PacketChooseChannelVideo.AssetsVideo(jsonObject)
            for (i in packetVideoData!!.subtitles.indices) {
                listSubtitleLanguage!!.add(packetVideoData!!.subtitles[i].language)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        knownLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        learningLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        // Known and learning indices use the landscape list and portrait uses the learning
        // language, so missing languages fall back to index 0 in each list.
        knownIconPos = getLangChoiceLandscape(knownLang)
        learningIconPos = getLangChoiceLandscape(learningLang)
        portraitIconPos = getLangChoicePortrait(learningLang)
    }

    /**
     * Creates and attaches the choice fragment and the landscape and portrait subtitle fragments.
     */
    private fun askChooseSubtitleLanguage() {
        chooseSubtitle = MainPageWatchYoutubeChooseSubtitle.newInstance()
        replaceChildFragment(R.id.mpwym_layout_subtitle_choice,
                chooseSubtitle!!,
                "TagMainPageWatchYoutubeChooseSubtitle")

        mainPageWatchYoutubeSubtitleLandscape = MainPageWatchYoutubeSubtitle()
        replaceChildFragment(R.id.mpwym_view_subtitle_landscape,
                mainPageWatchYoutubeSubtitleLandscape!!,
                "TagMainPageWatchYoutubeSubtitle")


        mainPageWatchYoutubeSubtitlePortrait = MainPageWatchYoutubeSubtitlePortrait()
        replaceChildFragment(R.id.mpwym_view_subtitle_portrait,
                mainPageWatchYoutubeSubtitlePortrait!!,
                "TagMainPageWatchYoutubeSubtitlePortrait")
    }
    
    /**
     * Pauses playback and marks the player unavailable; setShowPerformance later marks it
     * available again.
     */
    fun tellYoutubeNotAvailableNow() {
        pauseVideo()
        WWatchFragmentController.getMainPageWatchYoutube(mActivity)?.setNowAvailable(false)
    }

    /**
     * Reports a stop with video id, first channel id or an empty string, localized title, and
     * current and total seconds truncated to Int. It is skipped when the title is missing or the
     * player fragment is not found.
     */
    private fun pauseYoutubeSendMixPanel() {
        val szTitle = packetVideoData!!.localizedData?.title
        if (szTitle != null) {
            val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(mActivity)
            if (mainPageWatchYoutube != null) {
                var szChannelName = ""
                if (!packetVideoData!!.assetsChannel!!.isEmpty()) {
                    szChannelName = packetVideoData!!.assetsChannel!![0].id
                }
                UserDataToServerController
                        .getInstance(selfView!!.context)
                        .goVideoStop(
                                packetVideoData!!.id,
                                szChannelName,
                                szTitle,
                                mainPageWatchYoutube.nowSecond.toInt(),
                                mainPageWatchYoutube.totalSecond.toInt()
                        )
            }
        }
    }

    fun checkPortraitTranslationVisible(): Boolean {
        return mainPageTranslationPortrait != null && mainPageTranslationPortrait!!.checkIfVisible()
    }

    companion object {
        const val TagMainPageWatchYoutubeMain = "TagMainPageWatchYoutubeMain"
        private val POP_MSG_ARROW_LENGTH = 30


        /**
         * Stores the JSON and start seconds under the keys onCreate reads back.
         */
        fun newInstance(szJsonObj: String, nSeconds: Int): MainPageWatchYoutubeMain {
            val fragment = MainPageWatchYoutubeMain()
            val b = Bundle()
            b.putString("tar_json_obj", szJsonObj)
            b.putInt("tar_seconds", nSeconds)
            fragment.arguments = b
            return fragment
        }
    }

}
