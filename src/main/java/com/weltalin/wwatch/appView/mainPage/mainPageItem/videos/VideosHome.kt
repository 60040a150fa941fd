/*
 * The fragment shows a scrolling main page. It has a channel-category area above a container that
 * holds a child channel-video chooser, and a dictionary download panel. When the view is created
 * it sizes that container, builds the child, checks the dictionary state and fetches the section
 * list on a worker thread. The fetch result comes back on the main looper, where it is kept or
 * replaced by the cached copy, and then the categories are rebuilt and the container is shown.
 * When a scroll ends, the page snaps between a top state and a channel state, and the visibility
 * of vhChannelsSearchBlock records which state it is in.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalin.wwatch.appView.mainPage.channelVideo.MainPageChooseChannelVideo
import com.weltalin.wwatch.customViews.ScrollViewDetectStartStop
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageVideosHomeBinding
import com.weltalin.wwatch.datas.to_do.DataToDoShortCut
import com.weltalin.wwatch.globalSettings.GlobalSettings
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class VideosHome : VFragment(),
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var mainPageVideosHomeBinding: MainPageVideosHomeBinding

    /**
     * Counter set back to zero on each refresh and raised by one on each dataReceived call.
     */
    private var dataReceivedProcess = 0
    /**
     * Stays null until updateVideoSearchView creates the child, so onRefresh depends on
     * updateVideo having built it first.
     */
    private var mainPageChooseChannelVideo: MainPageChooseChannelVideo? = null
    /**
     * Rebuilds the category view inside clChannelsCategories on every refresh.
     */
    private var controllerNativeDownloadView = ControllerVideoCategoryView()

    //main page
    private var needMoveDist = 0

    /**
     * The same listener serves both the title and the block, so tapping either one moves to the
     * channel state.
     */
    private val clickTitleSearch = View.OnClickListener { scrollToChannel() }

    /**
     * Called by vhScrollMain once a scroll has stopped, so snapping never fights a scroll that is
     * still moving.
     */
    private val listenerScrollStop: ScrollViewDetectStartStop.OnEndScrollListener =
        object : ScrollViewDetectStartStop.OnEndScrollListener {
            override fun onEndScroll() {
                scrollToTargetWhenScrollEnd()
            }
        }
    /**
     * Languages the child was last built with. Both start empty, so the first updateVideo builds
     * the child unless both stored languages are also empty.
     */
    private var lastKnownLanguage = ""
    private var lastLearningLanguage = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity must already be set by the time onCreate runs, or the !! throws.
        needMoveDist = SystemMethods.convertDpToPixel(mActivity!!, 200f)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //setting instances
        mainPageVideosHomeBinding = MainPageVideosHomeBinding.inflate(layoutInflater)

        //main page
        mainPageVideosHomeBinding.vhScrollMain.setOnEndScrollListener(listenerScrollStop)
        mainPageVideosHomeBinding.vhChannelsSearchTitle.setOnClickListener(
            clickTitleSearch
        )
        mainPageVideosHomeBinding.vhChannelsSearchBlock.setOnClickListener(
            clickTitleSearch
        )
        // Stays hidden until the section fetch in updatePacketSection completes and its
        // main-thread callback shows it.
        mainPageVideosHomeBinding.vhChannelsSearchContent.visibility= View.GONE

        return mainPageVideosHomeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list of all videos gets the page's height under its title.
        changeSearchViewHeight(false)
        // Builds the child first, then checks the dictionary panel, then starts the section fetch,
        // whose result appears later.
        updateVideo()
        checkDownloadViewVisibility()
        updatePacketSection()

        //check remind get do list
        val firstItem = mActivity?.toDoListController?.getFirstItem()
        // Only a to-do shortcut item named "ShortcutVideoHistory" opens the video history. The
        // list is then cleared, so this happens once.
        if (firstItem is DataToDoShortCut
            && firstItem.shortCut == "ShortcutVideoHistory"
        ) {
            WWatchFragmentController.getMainPage(mActivity)
                ?.pageVideo?.goToDoListVideoHistroy()
            mActivity?.toDoListController?.clear()
        }
    }


    private fun changeSearchViewHeight(bIsOrientation: Boolean) {
        // Waits for a layout pass so measured sizes are real. The listener removes itself at the
        // end of its first call even when that call skipped resizing, so a skipped pass means this
        // call never resizes.
        mainPageVideosHomeBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                LogController.printLog(
                    String.format(
                        "new width=%d; new height=%d",
                        mainPageVideosHomeBinding.root.width,
                        mainPageVideosHomeBinding.root.height
                    )
                )

                // The labelled run lets return@measure skip the resize while still reaching the
                // listener removal below.
                run measure@{
                    try {
                        // skip resizing while the measured size doesn't match the orientation
                        when (resources.configuration.orientation) {
                            Configuration.ORIENTATION_PORTRAIT -> {
                                // In portrait the height must be at least the width. A pass that
                                // still measures a landscape shape is stale and is skipped.
                                if (mainPageVideosHomeBinding.root.measuredHeight < mainPageVideosHomeBinding.root
                                        .measuredWidth
                                ) {
                                    return@measure
                                }
                                LogController.printLog("ORIENTATION_PORTRAIT")
                            }
                            Configuration.ORIENTATION_LANDSCAPE -> {
                                // In landscape the width must be at least the height, for the same
                                // reason.
                                if (mainPageVideosHomeBinding.root.measuredHeight > mainPageVideosHomeBinding.root
                                        .measuredWidth
                                ) {
                                    return@measure
                                }
                                LogController.printLog("ORIENTATION_LANDSCAPE")
                            }
                            else -> return@measure
                        }

                        LogController.printLog("getMeasuredHeight() = " + mainPageVideosHomeBinding.root.measuredHeight + ", getMeasuredWidth() = " + mainPageVideosHomeBinding.root.measuredWidth)

                        val layoutParams =
                            mainPageVideosHomeBinding.vhChannelsSearchContent.layoutParams
                        // For example, a root of 1920 px with a 160 px title gives 1760 px, so in
                        // the channel state the title plus the content fill the page.
                        layoutParams.height =
                            mainPageVideosHomeBinding.root.measuredHeight - mainPageVideosHomeBinding.vhChannelsSearchTitle.measuredHeight

                        //scroll again once laid out
                        mainPageVideosHomeBinding.root.post {
                            // Only an orientation-driven call scrolls again to match the current
                            // state. The call in onViewCreated passes false, so it only resizes.
                            if (bIsOrientation) {
                                mainPageVideosHomeBinding.vhChannelsSearchMain.post {
                                    if (checkVideoBlockBlock()) {
                                        scrollToTop()
                                    } else {
                                        scrollToChannel()
                                    }
                                }
                            }
                        }
                    } catch (e: IllegalStateException) {
                        // A fragment that is not attached throws IllegalStateException when
                        // resources is read. That pass is then just logged.
                        e.printStackTrace()
                    }
                }
                mainPageVideosHomeBinding.root.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun updatePacketSection() {
        val learningLanguage: String = LocalUserInfo.getSharedPreferences(
            mActivity!!,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        // With no learning language stored, nothing is requested and the search content stays
        // hidden.
        if (learningLanguage.isEmpty()) {
            return
        }

        // A new single-thread executor is created on each call. Network work runs there, and all
        // view and controller updates are posted back through the main-looper handler.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            val showTCDisableSC = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!,
                LocalUserInfo.EnumSaveName.ShowTCDisableSC)
            // Only zh_TW with ShowTCDisableSC false adds the subtitleLangs query. Every other case
            // asks for the plain sections path.
            val szChosenWebSiteAddress =
                if ("zh_TW" == learningLanguage && !showTCDisableSC) {
                    GlobalSettings.getChannelServerUrl() + "/sections?subtitleLangs=" + learningLanguage
                } else {
                    GlobalSettings.getChannelServerUrl() + "/sections"
                }
            LogController.printLog("szChosenWebSiteAddress = $szChosenWebSiteAddress")
            val client = OkHttpClient().newBuilder()
            // toHttpUrlOrNull gives null for a malformed server URL, and the !! then throws on the
            // worker thread.
            val httpUrl = szChosenWebSiteAddress.toHttpUrlOrNull()!!.newBuilder()
                .build()


            val request = AndroidMethods.getRequestWithCustomHeader(
                mActivity!!.applicationContext, httpUrl.toString(), true).build()
            val build = client.build()
            var strTemp = ""
            // On an IOException strTemp stays empty. The section count checked afterwards then
            // comes out as zero and the cache is used.
            try {
                val response = build.newCall(request).execute()
                strTemp = response.body!!.string()
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val strFinal = strTemp
            handler.post {
                mActivity?.packetController?.setPacketSection(strFinal)
                // If the response parsed into at least one section, it is saved raw as the cache.
                // Otherwise the last saved response is loaded in its place.
                if ((mActivity?.packetController?.packetSection?.sections?.size ?: 0) > 0) {
                    LocalUserInfo.setSharedPreferences(
                        mActivity!!, LocalUserInfo.EnumSaveName.SectionSaved,
                        strFinal
                    )

                } else {
                    val packetSectionsCache = LocalUserInfo.getSharedPreferences(mActivity!!,
                        LocalUserInfo.EnumSaveName.SectionSaved)
                    mActivity?.packetController?.setPacketSection(packetSectionsCache)
                }

                // The categories are rebuilt from whichever section data was set, and only then is
                // the content made visible.
                refresh()
                mainPageVideosHomeBinding.vhChannelsSearchContent.visibility= View.VISIBLE
            }
        }
    }

    private fun setChannelCategoriesView() {
        controllerNativeDownloadView.createView(
            mActivity,
            mainPageVideosHomeBinding.clChannelsCategories, this
        )
    }

    /**
     * No scrolling happens here. It only marks the top state by showing the block.
     */
    fun scrollToTop() {
        changeVideoBlockVisibility(true)
    }

    private fun scrollToChannel() {
        // Scrolls to the channel area's top and hides the block to mark the channel state.
        // INVISIBLE keeps the block's layout space, so the offsets stay the same.
        val top = mainPageVideosHomeBinding.vhChannelsSearchMain.top
        scrollToTarget(top)
        changeVideoBlockVisibility(false)
    }

    private fun scrollToTarget(y: Int) {
        mainPageVideosHomeBinding.vhScrollMain.post {
            LogController.printLog("scroll y:$y")
            // fling(0) stops any fling still running, so it cannot override the smooth scroll that
            // follows.
            mainPageVideosHomeBinding.vhScrollMain.fling(0)
            mainPageVideosHomeBinding.vhScrollMain.smoothScrollTo(0, y)
        }
    }

    private fun updateVideoSearchView() {
        val nowLanguage: String = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage: String = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        val pageTitle = WWatchFragmentController.getPageTitle(mActivity)
        val showTCDisableSC = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.ShowTCDisableSC)
        // The search text comes from the page title and falls back to an empty string when the
        // title or its text is missing.
        mainPageChooseChannelVideo = MainPageChooseChannelVideo.newInstance("Media", nowLanguage, learningLanguage,
            pageTitle?.getStringTextSearch() ?: "", "", "", "", "", "", false, showTCDisableSC)
        // Replaces any earlier child in the container, so a language change swaps the chooser
        // instead of stacking a second one.
        replaceChildFragment(mainPageVideosHomeBinding.vhChannelsSearchContent.id, mainPageChooseChannelVideo!!,
            mainPageChooseChannelVideo!!.getVideoTag())

        // With no search text, the page starts in the top state.
        if (pageTitle == null || pageTitle.getStringTextSearch().isEmpty()
        ) {
            scrollToTop()
        }
    }

    fun updateVideo() {
        if (mActivity == null) {
            return
        }
        val nowLanguage: String = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLanguage: String = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage)
        // The child is rebuilt only when either language differs from the last build.
        if (nowLanguage != lastKnownLanguage || learningLanguage != lastLearningLanguage) {
            lastKnownLanguage = nowLanguage
            lastLearningLanguage = learningLanguage
            updateVideoSearchView()
        }
    }

    override fun onRefresh() {
        LogController.printLog("VideosHome onRefresh")
        refresh()
        // Refreshes this page's categories first, then forwards the refresh to the child, which
        // must already exist.
        mainPageChooseChannelVideo!!.onRefresh()
    }

    private fun refresh() {
        dataReceivedProcess = 0

        //channel
        setChannelCategoriesView()
    }

    private fun scrollToTargetWhenScrollEnd() {
        // Top state: with the channel top at 2000, a 160 px title and a 400 px margin, the
        // threshold is 1440. A stop at scrollY 1500 then snaps to the channel area.
        if (checkVideoBlockBlock()) {
            val currentScrollPosY = mainPageVideosHomeBinding.vhScrollMain.scrollY
            if (currentScrollPosY >
                mainPageVideosHomeBinding.vhChannelsSearchMain.top -
                mainPageVideosHomeBinding.vhChannelsSearchTitle.measuredHeight - needMoveDist
            ) {
                scrollToChannel()
            }
        } else {
            val currentScrollPosY = mainPageVideosHomeBinding.vhScrollMain.scrollY
            // Channel state: stopping anywhere above the channel area's top switches back to the
            // top state. That switch only shows the block and does not scroll.
            if (currentScrollPosY < mainPageVideosHomeBinding.vhChannelsSearchMain.top
            ) {
                scrollToTop()
            }
        }
    }

    //video frame title
    private fun checkVideoBlockBlock(): Boolean {
        // A visible block means the page is in the top state.
        return mainPageVideosHomeBinding.vhChannelsSearchBlock.visibility == View.VISIBLE
    }

    private fun changeVideoBlockVisibility(block: Boolean) {
        if (block) {
            mainPageVideosHomeBinding.vhChannelsSearchBlock.visibility = View.VISIBLE
        } else {
            mainPageVideosHomeBinding.vhChannelsSearchBlock.visibility = View.INVISIBLE
        }

    }

    fun checkDownloadViewVisibility() {
        if (mActivity == null) {
            return
        }
        val nowLanguage: String = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLanguage: String = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage)
        // Requires packetController and packetDictionary to be loaded. A missing bilingual
        // dictionary passes a null reference name to the status lookup.
        val dataBilingualDictionary =
            mActivity!!.packetController!!.packetDictionary!!
                .getTarBilingualDictionary(learningLanguage, nowLanguage)

        //check downloaded dict
        val dictionaryStatus: DownloadDictionaryViewController.EnumDictionaryStatus?
        val dictStatusInfoData =
            DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll
                ?.getTargetDictStatusInfoData(dataBilingualDictionary?.referenceName)
        // DOWNLOADING and DOWNLOAD_FINISH both map to Downloading, and NEED_UPDATE and
        // EXTRACT_FINISH both map to Extracted. A null or unlisted state leaves the panel
        // unchanged.
        when (dictStatusInfoData?.nowState) {
            DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL -> {
                dictionaryStatus =
                    DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload
                changeViewVisibility(dictionaryStatus)
            }
            DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING,
            DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOAD_FINISH -> {
                dictionaryStatus =
                    DownloadDictionaryViewController.EnumDictionaryStatus.Downloading
                changeViewVisibility(dictionaryStatus)
            }
            DictStatusInfoController.EnumDownloadDictionaryState.EXTRACTING -> {
                dictionaryStatus =
                    DownloadDictionaryViewController.EnumDictionaryStatus.Extracting
                changeViewVisibility(dictionaryStatus)
            }
            DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE,
            DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH -> {
                dictionaryStatus =
                    DownloadDictionaryViewController.EnumDictionaryStatus.Extracted
                changeViewVisibility(dictionaryStatus)
            }
            else -> {
                //noting~~
            }
        }
    }

    private fun changeViewVisibility(dictionaryStatus: DownloadDictionaryViewController.EnumDictionaryStatus) {
        LogController.printLog("dictionaryStatus = $dictionaryStatus")
        // Only NeedDownload changes the panel, turning it into the install view. Every other
        // status is only logged.
        when (dictionaryStatus) {
            DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload -> {
                try {
                    // Reading the lateinit binding before onCreateView throws
                    // UninitializedPropertyAccessException. That case is swallowed, so calls made
                    // before the view exists change nothing.
                    DownloadDictionaryViewController.changeViewInstall(
                        mActivity!!,
                        mainPageVideosHomeBinding.vhDownloadMain
                    )
                } catch (e: UninitializedPropertyAccessException) {
                }
                return
            }
            else -> {}
        }
    }

    /**
     * Reworks the panel from the status of all dictionaries, then passes the byte counts to
     * vhDownloadMain. Both steps quietly do nothing before the view exists.
     */
    fun updateProgress(
        referenceName: String,
        nowState: Int,
        downloadByteSoFar: Int,
        downloadByteTotal: Int
    ) {
        changeViewVisibility(
            DownloadDictionaryViewController.checkDictionaryStatusAll(mActivity)
        )
        try {
            DownloadDictionaryViewController.updateNowProgressAll(
                mActivity, mainPageVideosHomeBinding.vhDownloadMain,
                referenceName, nowState, downloadByteSoFar, downloadByteTotal
            )
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    /**
     * Each call raises the counter that refresh sets back to zero.
     */
    fun dataReceived() {
        dataReceivedProcess++
    }


}
