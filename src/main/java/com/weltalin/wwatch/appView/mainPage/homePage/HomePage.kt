/*
 * Builds the home tab of the main page: a dictionary-definitions panel, a category carousel, two
 * horizontal channel lists, and an embedded video search page below them, all inside one scroll
 * view. Search text and language preferences are read from the main page and LocalUserInfo. Each
 * change is queued as a DictionaryData entry that a worker thread checks against the bilingual
 * dictionary packets, and the result is shown as one of several panel states on the UI thread.
 * Download buttons and updateProgress drive the download and extract states. A scroll listener
 * snaps the scroll view either to the top or to the search section, using the clickable video
 * block as a marker of which mode is active.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.crashlytics.android.Crashlytics
import com.google.android.material.tabs.TabLayout
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.appView.mainPage.channelVideo.MainPageChooseChannelVideo
import com.weltalin.wwatch.customViews.ItemOffsetDecoration
import com.weltalin.wwatch.customViews.ScrollViewDetectStartStop
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.customViews.WrapContentHeightViewPager
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import java.util.ArrayList

/**
 * Fragment that also serves as the swipe-to-refresh listener. The view fields are bound in
 * onCreateView, so calls that touch them with !! need the view to have been created first.
 */
class HomePage : VFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Grid manager for the definitions list; its span count comes from getColumnsDefinitions and
     * is updated on configuration change.
     */
    private var gridManagerDefinitions: WrapContentGridLayoutManager? = null

    /**
     * Refresh spinner; onRefresh starts the refresh and dataReceived stops it.
     */
    private var swipeMain: SwipeRefreshLayout? = null
    private var contentMain: LinearLayout? = null
    /**
     * Scroll view whose end-of-scroll callback feeds scrollToTargetWhenScrollEnd.
     */
    private var scrollMain: ScrollViewDetectStartStop? = null

    // ************************************ //
    // ********** Definition view ********* //
    // ********************************** //
    private var titleDefinitionsImg: WLImageView? = null
    /**
     * Title label of the definitions panel, filled from R.string.menu_dictionary.
     */
    private var titleDefinitionsText: TextView? = null
    /**
     * Container of the definitions panel; the rows below switch visibility inside it according to
     * EnumDictionaryStatus.
     */
    private var mainDefinitionContent: RelativeLayout? = null
    //  Definitions
    private var recyclerDefinitions: RecyclerView? = null
    /**
     * Status area shown in every state except Translation; it is clickable only in the
     * SearchDefinitions state.
     */
    private var statusTextView: RelativeLayout? = null
    /**
     * Shown while a lookup is pending, and hidden in the NoResult state.
     */
    private var definitionsSearchFor: TextView? = null
    /**
     * Shown when the lookup gives no result or the worker ends with an empty adapter.
     */
    private var definitionsNoResults: TextView? = null
    //  Check download
    private var dictionaryCheckDownloadView: LinearLayout? = null
    /**
     * Shows the combined download size computed by getDictionaryStatus, for example "55MB", or an
     * empty text when there is no forward dictionary.
     */
    private var dictionaryDownloadSize: TextView? = null
    /**
     * Starts the forward download and, where its status needs install, the reverse download.
     */
    private var dictionaryDownloadButton: TextView? = null
    //  Downloading
    private var dictionaryDownloadingView: LinearLayout? = null
    /**
     * Progress bar whose max and value are set from updateProgress.
     */
    private var dictionaryDownloadProgress: ProgressBar? = null
    /**
     * Calls the same download controller entry as the download button, then returns the panel to
     * NeedDownload.
     */
    private var dictionaryDownloadCancel: TextView? = null

    // ****************************************** //
    // ********** Category show view ********** //
    // **************************************** //
    private var mainCategoryShowView: RelativeLayout? = null
    /**
     * Icon of the category carousel title, tinted black in onCreateView.
     */
    private var categoryShowTitleImg: WLImageView? = null
    /**
     * Pager holding adapterCategoryShow.
     */
    private var categoryShowView: WrapContentHeightViewPager? = null
    /**
     * Dot indicator tied to the pager; it is hidden unless isCategoryShowAll is true.
     */
    private var categoryShowDot: TabLayout? = null

    // ********************************************* //
    // ********** Channel categories view ********* //
    // ******************************************* //
    private var mainChannelsCategories: LinearLayout? = null
    /**
     * Icon of the categories list title, set later from changeTitleCategories.
     */
    private var titleChannelsCategoriesImg: WLImageView? = null
    /**
     * Label filled by changeTitleCategories.
     */
    private var titleChannelsCategoriesText: TextView? = null
    /**
     * Host for the VideoHorizontalViewCategories child fragment.
     */
    private var channelsCategories: FrameLayout? = null

    // ******************************************* //
    // ********** Channel favorite view ********* //
    // ***************************************** //
    private var mainChannelsFavorite: LinearLayout? = null
    /**
     * Icon of the favorites list title, set from changeTitleFavorite.
     */
    private var titleChannelsFavoriteImg: WLImageView? = null
    /**
     * Label filled by changeTitleFavorite.
     */
    private var titleChannelsFavoriteText: TextView? = null
    /**
     * Host for the VideoHorizontalViewFavorities child fragment.
     */
    private var channelsFavorite: FrameLayout? = null

    // *************************************** //
    // ********** Search video view ********* //
    // ************************************* //
    var mainSearch: LinearLayout? = null
    /**
     * Clicking the search title scrolls down to the search section.
     */
    private var titleSearch: RelativeLayout? = null
    /**
     * Public so other classes can reach the icon; it is tinted black in onCreateView.
     */
    var titleSearchImg: WLImageView? = null
    /**
     * Public title text of the search section.
     */
    var titleSearchText: TextView? = null
    /**
     * Clickable overlay above the search content. When it is VISIBLE the page is in top mode; when
     * it is INVISIBLE the search section is active.
     */
    private var videoBlock: FrameLayout? = null
    /**
     * Host for the MainPageChooseChannelVideo child fragment built in updateVideoSearchView.
     */
    private var videoSearch: FrameLayout? = null

    // ********** definitions **********//
    var listDictionaryData: ArrayList<DictionaryData>? = null

    /**
     * Category carousel adapter, built in onCreate with the root language of the learning
     * language.
     */
    private var adapterCategoryShow: AdapterCategoryShow? = null
    /**
     * Created on the first setChannelCategoriesView call; later calls reuse it.
     */
    private var videoHorizontalViewCategories: VideoHorizontalViewCategories? = null
    /**
     * Created on the first setChannelFavoriteView call; later calls reuse it.
     */
    private var videoHorizontalViewFavoritie: VideoHorizontalViewFavorities? = null
    /**
     * Replaced by a new instance on every updateVideoSearchView call; refresh(true) uses the
     * current one.
     */
    private var mainPageChooseChannelVideo: MainPageChooseChannelVideo? = null

    /**
     * Channel list fragments added so far. Its size is the limit that dataReceived compares its
     * counter against.
     */
    private var listHorizontalView: ArrayList<VideoHorizontalView>? = null
    /**
     * Count of dataReceived calls since the last refresh. refresh resets it to 0.
     */
    private var dataReceivedProcess = 0

    // ********** definitions ********** //
    var adapterDictionary: AdapterPopMsg? = null
    /**
     * Passed as the last argument to sqliteHistoryWord.putData in saveWordToDictionary.
     */
    var listData: ArrayList<SubtitleController.SqlDataContent.TargetData> = ArrayList()

    /**
     * Decides whether the carousel dots show and is passed to the adapter. It is never reassigned
     * in this class.
     */
    private var isCategoryShowAll: Boolean = false

    /**
     * Column count for definitions: phones always get 1. On a pad, landscape gives 3, and portrait
     * or any other orientation gives 2.
     */
    private fun getColumnsDefinitions(): Int {
        var nColumns = 1

        if (SystemMethods.isPad(mActivity!!)) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    nColumns = 2
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    nColumns = 3
                }
                else -> {
                    nColumns = 2
                }
            }
        }

        return nColumns
    }

    /**
     * Creates the objects that outlive the view: grid manager, dictionary adapter, the request
     * queue and the carousel adapter. All of them read mActivity, so it must be set before this
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        gridManagerDefinitions = WrapContentGridLayoutManager(
            mActivity!!,
            getColumnsDefinitions(),
            GridLayoutManager.VERTICAL,
            false
        )
        adapterDictionary = AdapterPopMsg(
            mActivity!!,
            AdapterPopMsg.EnumPopMsgType.Trans3Lines,
            false
        )
        // Fresh list and counter, so a recreated fragment starts counting dataReceived from zero.
        listHorizontalView = ArrayList()
        dataReceivedProcess = 0

        // Extra distance in pixels, converted from 200 dp, that widens the zone in which a stopped
        // scroll snaps down to the search section.
        needMoveDist = SystemMethods.convertDpToPixel(mActivity!!, 200f)
        listDictionaryData = java.util.ArrayList<DictionaryData>()
        // The learning-language preference goes through getRootLanguage, so an empty preference
        // becomes "en".
        adapterCategoryShow = AdapterCategoryShow(
            mActivity!!,
            getRootLanguage(
                LocalUserInfo.getSharedPreferences(
                    mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.LangLearningLanguage
                )
            ),
            isCategoryShowAll
        )
    }

    /**
     * Inflates the layout and binds every view, listener and adapter. The search child fragment is
     * created last, after scrollMain is bound, because updateVideoSearchView may call scrollToTop.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // selfView is kept, and the other methods reach the layout and its context through it.
        selfView = inflater.inflate(R.layout.main_page_home_page, container, false)

        swipeMain = selfView!!.findViewById(R.id.mphp_swipe_layout)
        swipeMain!!.setOnRefreshListener(this)

        contentMain = selfView!!.findViewById(R.id.mphp_content_main)
        scrollMain = selfView!!.findViewById(R.id.mphp_scroll_main)
        // Every scroll stop is checked by scrollToTargetWhenScrollEnd.
        scrollMain!!.setOnEndScrollListener(listenerScrollStop)

        titleDefinitionsImg = selfView!!.findViewById(R.id.mphp_definitions_title_img)
        ControllerImage.setImage(titleDefinitionsImg!!, R.drawable.home_definitions)
        ControllerImage.changeColor(titleDefinitionsImg!!, AndroidMethods.getColor(selfView!!.context, R.color.colorBlack))

        titleDefinitionsText = selfView!!.findViewById(R.id.mphp_definitions_title_text)
        titleDefinitionsText!!.setText(getString(R.string.menu_dictionary))

        mainDefinitionContent = selfView!!.findViewById(R.id.mphp_definitions_content_main)

        recyclerDefinitions = selfView!!.findViewById(R.id.mphp_definitions_content)
        // A new grid manager is built for this view, because the span count may differ from the
        // one computed in onCreate.
        gridManagerDefinitions = WrapContentGridLayoutManager(mActivity!!, getColumnsDefinitions(), GridLayoutManager.VERTICAL, false)
        recyclerDefinitions!!.layoutManager = gridManagerDefinitions
        recyclerDefinitions!!.adapter = adapterDictionary
        // Adds a 5 dp vertical offset around each definition item.
        val itemDecoration = ItemOffsetDecoration(
            ItemOffsetDecoration.EnumOrientation.Vertical,
            SystemMethods.convertDpToPixel(mActivity!!, 5f)
        )
        recyclerDefinitions!!.addItemDecoration(itemDecoration)
        statusTextView = selfView!!.findViewById(R.id.mphp_status_text)
        definitionsSearchFor = selfView!!.findViewById(R.id.mphp_definitions_search_for)
        definitionsNoResults = selfView!!.findViewById(R.id.mphp_definitions_no_results)

        //  Check download
        dictionaryCheckDownloadView = selfView!!.findViewById(R.id.mphp_definitions_dictionary_check_download)
        dictionaryDownloadSize = selfView!!.findViewById(R.id.mphp_download_dictionary_size)
        dictionaryDownloadButton = selfView!!.findViewById(R.id.mphp_download_dictionary_button)
        dictionaryDownloadButton!!.setOnClickListener(clickDownload)
        //  Downloading
        dictionaryDownloadingView = selfView!!.findViewById(R.id.mphp_definitions_dictionary_downloading)
        dictionaryDownloadProgress = selfView!!.findViewById(R.id.mphp_download_dictionary_process_bar)
        dictionaryDownloadCancel = selfView!!.findViewById(R.id.mphp_downloading_cancel)
        dictionaryDownloadCancel!!.setOnClickListener(clickDownloadCancel)

        mainCategoryShowView = selfView!!.findViewById(R.id.mphp_category_show_main)
        categoryShowTitleImg = selfView!!.findViewById(R.id.mphp_category_show_title_img)
        ControllerImage.setImage(categoryShowTitleImg!!, R.drawable.icon_category_filter)
        ControllerImage.changeColor(categoryShowTitleImg!!, AndroidMethods.getColor(selfView!!.context, R.color.colorBlack))
        categoryShowView = selfView!!.findViewById(R.id.mphp_show_category_view)
        categoryShowView!!.adapter = adapterCategoryShow
        categoryShowDot = selfView!!.findViewById(R.id.mphp_show_category_dot)
        // The second argument lets the dots follow changes to the adapter's page count.
        categoryShowDot!!.setupWithViewPager(categoryShowView, true)
        // Without the "show all" mode the carousel needs no indicator, so the dots take no space.
        if (!isCategoryShowAll) {
            categoryShowDot!!.visibility = View.GONE
        }

        mainChannelsCategories = selfView!!.findViewById(R.id.mphp_channels_categories)
        titleChannelsCategoriesImg = selfView!!.findViewById(R.id.mphp_channels_categories_title_img)
        ControllerImage.changeColor(titleChannelsCategoriesImg!!, AndroidMethods.getColor(selfView!!.context, R.color.colorBlack))
        titleChannelsCategoriesText = selfView!!.findViewById(R.id.mphp_channels_categories_title_text)
        channelsCategories = selfView!!.findViewById(R.id.mphp_channels_categories_content)

        mainChannelsFavorite = selfView!!.findViewById(R.id.mphp_channels_favorites)
        titleChannelsFavoriteImg = selfView!!.findViewById(R.id.mphp_channels_favorites_title_img)
        titleChannelsFavoriteText = selfView!!.findViewById(R.id.mphp_channels_favorites_title_text)
        channelsFavorite = selfView!!.findViewById(R.id.mphp_channels_favorites_content)

        mainSearch = selfView!!.findViewById(R.id.mphp_channels_search_main)
        titleSearch = selfView!!.findViewById(R.id.mphp_channels_search_title)
        titleSearch!!.setOnClickListener(clickTitleSearch)
        titleSearchImg = selfView!!.findViewById(R.id.mphp_channels_search_title_img)
        ControllerImage.changeColor(titleSearchImg!!, AndroidMethods.getColor(selfView!!.context, R.color.colorBlack))
        titleSearchText = selfView!!.findViewById(R.id.mphp_channels_search_title_text)
        videoBlock = selfView!!.findViewById(R.id.mphp_channels_search_block)
        // The overlay and the search title share one listener, so tapping either scrolls to the
        // search section.
        videoBlock!!.setOnClickListener(clickTitleSearch)
        videoSearch = selfView!!.findViewById(R.id.mphp_channels_search_content)
        // Creates the embedded search page now, so refresh can later call onRefresh on it.
        updateVideoSearchView()

        return selfView
    }

    /**
     * Runs once the view exists: the panel starts in the searching state, then the first lookup is
     * queued, top mode is set, the search height is measured, and the channel lists load without
     * refreshing the search page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeViewVisibility(EnumDictionaryStatus.SearchDefinitions)
        changeDefinitions()

        changeVideoBlockVisibility(true)
        changeSearchViewHeight(false)
        refresh(false)
    }

    /**
     * Adapts to rotation without recreating the fragment: the definition column count, the search
     * height and the carousel pages are all recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Changing spanCount on the existing manager re-lays out the list with the new column
        // count.
        gridManagerDefinitions!!.spanCount = getColumnsDefinitions()
        changeSearchViewHeight(true)
        adapterCategoryShow!!.notifyDataSetChanged()

        // The dot indicator is only visible in "show all" mode, so only then is it re-laid out.
        // The post waits for the new layout pass before centering the tabs.
        if (isCategoryShowAll) {
            categoryShowDot!!.post(object : Runnable {
                override fun run() {
                    categoryShowDot!!.requestLayout()
                    categoryShowDot!!.tabGravity = TabLayout.GRAVITY_CENTER
                }
            })
        }
    }

    /**
     * Registers a new global-layout listener on each call. The argument tells
     * SearchViewHeightListener whether the call came from a rotation.
     */
    fun changeSearchViewHeight(bIsOrientation: Boolean) {
        selfView!!.viewTreeObserver.addOnGlobalLayoutListener(SearchViewHeightListener(this, bIsOrientation))
    }

    /**
     * Scroll-stop callback set in onCreateView.
     */
    private val listenerScrollStop = object : ScrollViewDetectStartStop.OnEndScrollListener {
        override fun onEndScroll() {
            scrollToTargetWhenScrollEnd()
        }
    }

    /**
     * Shows or hides the three upper sections based on the main page search box. With empty text
     * and focus they become INVISIBLE, keeping their space; with empty text and no focus they
     * become VISIBLE; with any text they become GONE so the results move up. The search text must
     * be non-null here.
     */
    fun changeHomePageShowViewsByDefinition() {
        val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
        if (mWWLanguageSubtitlePage != null) {
            // isFocused stays null when the search view is missing, and that case counts as not
            // focused.
            val bIsFocus = mWWLanguageSubtitlePage.getHomeSearch()?.isFocused
            if (mWWLanguageSubtitlePage.getHomeSearchText()?.isEmpty()!!) {
                if (bIsFocus != null && bIsFocus) {
                    mainCategoryShowView!!.visibility = View.INVISIBLE
                    mainChannelsCategories!!.visibility = View.INVISIBLE
                    mainChannelsFavorite!!.visibility = View.INVISIBLE
                } else {
                    mainCategoryShowView!!.visibility = View.VISIBLE
                    mainChannelsCategories!!.visibility = View.VISIBLE
                    mainChannelsFavorite!!.visibility = View.VISIBLE
                }
            } else {
                mainCategoryShowView!!.visibility = View.GONE
                mainChannelsCategories!!.visibility = View.GONE
                mainChannelsFavorite!!.visibility = View.GONE
            }
        }
    }

    /**
     * Attached only in the SearchDefinitions state. A tap moves focus to the main page search box.
     */
    private val clickStatusText = object : View.OnClickListener {
        override fun onClick(view: View) {
            val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
            mWWLanguageSubtitlePage?.setHomeSearchFocus()
        }
    }

    /**
     * Updates the section visibility for the current search, then queues a dictionary lookup for
     * the saved known and learning languages. Without a main page nothing is queued.
     */
    fun changeDefinitions() {
        changeHomePageShowViewsByDefinition()

        val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
        if (mWWLanguageSubtitlePage != null) {
            addDictionaryData(
                LocalUserInfo.getSharedPreferences(
                    mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.LangKnownLanguage
                ),
                LocalUserInfo.getSharedPreferences(
                    mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.LangLearningLanguage
                ), mWWLanguageSubtitlePage.getHomeSearchText()!!
            )
        }
    }

    /**
     * Snapshot of one lookup request. clearDictionaryData compares all three fields to find
     * duplicates.
     */
    inner class DictionaryData(val knownLanguage: String, val learningLanguage: String, val definitionsSearch: String)

    /**
     * Adds a request to the queue, locked on the list itself. Only an add to an empty queue starts
     * a worker; otherwise the running worker's finally block starts the next one. For example,
     * typing "a", "ab", "abc" quickly gives one worker for "a", which then starts the next request
     * from the queue.
     */
    private fun addDictionaryData(
        knownLanguage: String,
        learningLanguage: String,
        definitionsSearch: String
    ) {
        synchronized(listDictionaryData!!) {
            if (listDictionaryData!!.isEmpty()) {
                listDictionaryData!!.add(DictionaryData(knownLanguage, learningLanguage, definitionsSearch))
                makeNewDictionaryThread()
            } else {
                listDictionaryData!!.add(DictionaryData(knownLanguage, learningLanguage, definitionsSearch))
            }
        }
    }

    /**
     * Handles the head of the queue. The head stays in place while its worker runs, so
     * addDictionaryData sees a non-empty queue and does not start a second worker.
     */
    internal fun makeNewDictionaryThread() {
        LogController.printLog("DictionaryThread Thread")
        if (listDictionaryData!!.isEmpty()) {
            return
        }
        val dictionaryData = listDictionaryData!!.get(0)
        // When either language preference is empty the head is dropped and no worker is started.
        if (!dictionaryData.knownLanguage.isEmpty() &&
            !dictionaryData.learningLanguage.isEmpty()) {
            // The worker does the status lookup off the UI thread. All view changes go through
            // runOnUiThread or post, and the finally block below runs on every exit path,
            // including the early returns.
            val dictionaryThread = Thread(object : Runnable {
                override fun run() {
                    try {
                        val english = "en"
                        // Default codes of the saved pair. The reflect codes below also depend on
                        // the search text.
                        var langCodeSource = LanguageCode.getLangCodeForDefaultLanguage(dictionaryData.learningLanguage)
                        var langCodeTar = LanguageCode.getLangCodeForDefaultLanguage(dictionaryData.knownLanguage)
                        val reflectLangCodeSource = LanguageCode.getReflectLearning(dictionaryData.knownLanguage, dictionaryData.learningLanguage, dictionaryData.definitionsSearch)
                        val reflectLangCodeTar = LanguageCode.getReflectKnown(dictionaryData.knownLanguage, dictionaryData.learningLanguage, dictionaryData.definitionsSearch)

                        // Its arguments are the target (known) code first and the source
                        // (learning) code second.
                        val dictionaryStatus: EnumDictionaryStatus = getDictionaryStatus(langCodeTar, langCodeSource)
                        // The visibility change is handed to the UI thread, like the other branches
                        // below, which go through runOnUiThread or post.
                        mActivity!!.runOnUiThread { changeViewVisibility(dictionaryStatus) }
                        // Only the SearchDefinitions and NoResult states change the texts here;
                        // the other states leave them as they are.
                        changeStatusText(dictionaryStatus)
                        when (dictionaryStatus) {
                            // This branch does nothing and falls through to the search checks
                            // below.
                            EnumDictionaryStatus.Translation -> {

                            }
                            EnumDictionaryStatus.NeedDownload -> {
                                mActivity!!.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        // The catch blocks let the update be dropped silently when
                                        // a view field is null.
                                        try {
                                            dictionaryCheckDownloadView!!.visibility = View.VISIBLE
                                        } catch (ex: KotlinNullPointerException) {
                                        } catch (ex: NullPointerException) {
                                        }
                                    }
                                })
                                // clearDictionaryData drops the duplicates; the finally block
                                // still runs after this return and advances the queue.
                                clearDictionaryData(dictionaryData)
                                return
                            }
                            EnumDictionaryStatus.Downloading -> {
                                mActivity!!.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        try {
                                            dictionaryDownloadingView!!.visibility = View.VISIBLE
                                        } catch (ex: KotlinNullPointerException) {
                                        } catch (ex: NullPointerException) {
                                        }
                                    }
                                })
                                clearDictionaryData(dictionaryData)
                                return
                            }
                            // Continues to the search checks below. Resetting AdapterPopMsg.opened
                            // here and in finally keeps the shared flag false around each lookup.
                            EnumDictionaryStatus.SearchDefinitions -> {
                                AdapterPopMsg.opened = false
                            }
                            EnumDictionaryStatus.NoResult -> {
                                AdapterPopMsg.opened = false
                                clearDictionaryData(dictionaryData)
                                return
                            }
                            // The failure is logged as its own exception; the worker then goes on
                            // to the search checks.
                            EnumDictionaryStatus.Error -> {
                                Crashlytics.logException(Exception("HomePage DictionaryThreadRunnable"))
                            }
                        }

                        // Starts as false and is checked by both branches below.
                        var bIsTranslateSuccess = false
                        // With an empty code or empty search text nothing more happens, and
                        // finally advances the queue.
                        if (langCodeSource.isNotEmpty() && langCodeTar.isNotEmpty() && dictionaryData.definitionsSearch.isNotEmpty()) {
                            //  If search word is too long, return
                            if (dictionaryData.definitionsSearch.length > PacketDictionary.MAX_SEARCH_TEXT_LENGTH) {
                                // Longer searches are dropped with no view change. The finally
                                // block still advances the queue.
                                return
                            }
                            // For a non-English source, when neither reflect code is "en", the
                            // target becomes the reflect target and the source becomes "en".
                            if (langCodeSource != english) {
                                if (!(reflectLangCodeTar == english || reflectLangCodeSource == english)) {
                                    langCodeTar = reflectLangCodeTar
                                    langCodeSource = english
                                }
                                if (!bIsTranslateSuccess) {
                                    // Clearing and notifying must happen together on the UI
                                    // thread, so the list never shows rows the adapter no longer
                                    // has.
                                    mActivity!!.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            try {
                                                adapterDictionary!!.clearData()
                                                adapterDictionary!!.notifyDataSetChanged()
                                                definitionsNoResults!!.visibility = View.VISIBLE
                                            } catch (ex: KotlinNullPointerException) {
                                            } catch (ex: NullPointerException) {
                                            }
                                        }
                                    })
                                    mActivity!!.runOnUiThread { changeViewVisibility(EnumDictionaryStatus.NoResult) }
                                    clearDictionaryData(dictionaryData)
                                    return
                                }
                            }
                            // Empties the definitions list, shows no-results, removes duplicates
                            // of this request, and returns so finally can start the next request.
                            if (!bIsTranslateSuccess) {
                                mActivity!!.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        try {
                                            adapterDictionary!!.clearData()
                                            adapterDictionary!!.notifyDataSetChanged()
                                            definitionsNoResults!!.visibility = View.VISIBLE
                                        } catch (ex: KotlinNullPointerException) {
                                        } catch (ex: NullPointerException) {
                                        }
                                    }
                                })
                                mActivity!!.runOnUiThread { changeViewVisibility(EnumDictionaryStatus.NoResult) }
                                clearDictionaryData(dictionaryData)
                                return
                            }
                        }
                    } catch (ex: InterruptedException) {
                        LogController.printLog("Starting InterruptedException...")
                    } finally {
                        // Always pops the head and, when more requests wait, schedules the next
                        // worker.
                        removeDictionaryThread()
                        AdapterPopMsg.opened = false
                    }
                }

                // Runs under the queue lock. The next worker is started through runOnUiThread, so
                // makeNewDictionaryThread always runs on the UI thread after the first request.
                private fun removeDictionaryThread() {
                    synchronized(listDictionaryData!!) {
                        if (!listDictionaryData!!.isEmpty()) {
                            listDictionaryData!!.removeAt(0);
                            if (!listDictionaryData!!.isEmpty()) {
                                mActivity!!.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        makeNewDictionaryThread()
                                    }
                                })
                            }
                        }
                    }
                }

                // Removes every queued entry after the head whose search text and both languages
                // equal the given one. The i-- after removeAt keeps the index on the element that
                // moved into the freed slot; for example, with [A, A, B] both A entries end up
                // removed and B stays.
                private fun clearDictionaryData(dictionaryData: DictionaryData) {
                    synchronized(listDictionaryData!!) {
                        var i = 1
                        while (i < listDictionaryData!!.size) {
                            if (listDictionaryData!!.get(i).definitionsSearch == dictionaryData.definitionsSearch &&
                                listDictionaryData!!.get(i).learningLanguage == dictionaryData.learningLanguage &&
                                listDictionaryData!!.get(i).knownLanguage == dictionaryData.knownLanguage) {
                                listDictionaryData!!.removeAt(i)
                                i--
                            }
                            i++
                        }
                    }
                    // The head entry stays in the list; the finally block of the worker removes it
                    // and starts the next worker.
                }

                // Posts the text change through definitionsSearchFor so it runs on the UI thread.
                // NoResult shows the no-results text, SearchDefinitions shows the searching text,
                // and any other state leaves both as they are.
                private fun changeStatusText(dictionaryStatus: EnumDictionaryStatus) {
                    when (dictionaryStatus) {
                        EnumDictionaryStatus.SearchDefinitions -> {
                            definitionsSearchFor!!.post(object : Runnable {
                                override fun run() {
                                    definitionsSearchFor!!.visibility = View.VISIBLE
                                    definitionsNoResults!!.visibility = View.GONE
                                }
                            })
                        }
                        EnumDictionaryStatus.NoResult -> {
                            definitionsSearchFor!!.post(object : Runnable {
                                override fun run() {
                                    definitionsSearchFor!!.visibility = View.GONE
                                    definitionsNoResults!!.visibility = View.VISIBLE
                                }
                            })
                        }
                        else -> {}
                    }
                }
            })
            // Starts after the anonymous Runnable is fully built; the head entry stays until
            // finally removes it.
            dictionaryThread.start()
        } else {
            listDictionaryData!!.removeAt(0)
        }
    }

    /**
     * Finds the dictionary state for a language pair and posts the size label as a side effect.
     * The forward dictionary is looked up as (learning, known) and the reverse as (known,
     * learning).
     */
    internal fun getDictionaryStatus(
        reflectKnownLanguage: String,
        reflectLearningLanguage: String
    ): EnumDictionaryStatus {
        val packetDictionary = mActivity!!.packetController!!.packetDictionary
        val tarPacketBilingualDictionaryData =
            packetDictionary!!.getTarBilingualDictionary(reflectLearningLanguage, reflectKnownLanguage)
        val tarPacketBilingualDictionaryDataReverse =
            packetDictionary.getTarBilingualDictionary(reflectKnownLanguage, reflectLearningLanguage)
        // Stays empty when there is no forward dictionary, and the label then shows blank text.
        var downloadDictionarySizeFinal = ""
        if (tarPacketBilingualDictionaryData == null) {
            dictionaryDownloadSize!!.post(object : Runnable {
                override fun run() {
                    dictionaryDownloadSize!!.text = ""
                }
            })
        } else {
            // The reverse size is added only when the reverse dictionary is a separate file, is
            // not yet on disk, and its status is NEED_INSTALL. For example, a forward size of 30
            // and a reverse size of 25 give "55MB"; if the reverse is already installed the label
            // shows "30MB".
            var downloadDictionarySize = tarPacketBilingualDictionaryData.size
            if (tarPacketBilingualDictionaryDataReverse != null &&
                tarPacketBilingualDictionaryDataReverse.referenceName != tarPacketBilingualDictionaryData.referenceName) {
                if (!SystemMethods.checkIfFileExist(tarPacketBilingualDictionaryDataReverse.getRealFilePath(selfView!!.context))) {
                    val dictStatusInfoData = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll.getTargetDictStatusInfoData(tarPacketBilingualDictionaryDataReverse.referenceName)
                    if (dictStatusInfoData != null && dictStatusInfoData.nowState == NEED_INSTALL) {
                        downloadDictionarySize += tarPacketBilingualDictionaryDataReverse.size
                    }
                }
            }
            downloadDictionarySizeFinal = downloadDictionarySize.toString() + "MB"
            dictionaryDownloadSize!!.post(object : Runnable {
                override fun run() {
                    dictionaryDownloadSize!!.text = downloadDictionarySizeFinal
                }
            })
        }
        // A missing status record counts as NeedDownload. Only a record reporting
        // checkIsDownloading gives Downloading, and an extracted dictionary gives
        // SearchDefinitions. This method never returns Translation or NoResult.
        try {
            val setDictStatusInfoData = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll
            // With no forward dictionary the !! throws. The catch below logs both language pairs
            // and returns Error.
            val dictStatusInfoData = setDictStatusInfoData.getTargetDictStatusInfoData(tarPacketBilingualDictionaryData!!.referenceName)
            return if (dictStatusInfoData != null && dictStatusInfoData.checkIsExtract()) {
                EnumDictionaryStatus.SearchDefinitions
            } else if (dictStatusInfoData == null || !dictStatusInfoData.checkIsDownloading()) {
                EnumDictionaryStatus.NeedDownload
            } else EnumDictionaryStatus.Downloading
        } catch (ex: NullPointerException) {
            Crashlytics.log(
                "HomePage " +
                        "learning = " + LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage) +
                        ", reflect learning = " + reflectLearningLanguage +
                        ", known = " + LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage) +
                        ", reflect known = " + reflectKnownLanguage)
            Crashlytics.logException(ex)
            return EnumDictionaryStatus.Error
        }
    }

    /**
     * The first call creates the categories child fragment and registers it for refresh counting.
     * Later calls show its progress bar and make it recompute.
     */
    fun setChannelCategoriesView() {
        if (videoHorizontalViewCategories == null) {
            videoHorizontalViewCategories = VideoHorizontalViewCategories()
            replaceChildFragment(
                R.id.mphp_channels_categories_content,
                videoHorizontalViewCategories as Fragment
            )
            listHorizontalView!!.add(videoHorizontalViewCategories!!)
        } else {
            videoHorizontalViewCategories!!.showProgressBar(true)
            videoHorizontalViewCategories!!.calculateData()
        }
    }

    /**
     * The icon is set even when the text view is not yet bound.
     */
    fun changeTitleCategories(category: String, iconPath: String) {
        ControllerImage.setImage(titleChannelsCategoriesImg, iconPath)
        if (titleChannelsCategoriesText != null) {
            titleChannelsCategoriesText!!.setText(category)
        }
    }

    /**
     * Same create-once, then recompute, pattern as setChannelCategoriesView, for the favorites
     * list.
     */
    fun setChannelFavoriteView() {
        if (videoHorizontalViewFavoritie == null) {
            videoHorizontalViewFavoritie = VideoHorizontalViewFavorities()
            replaceChildFragment(
                R.id.mphp_channels_favorites_content,
                videoHorizontalViewFavoritie as Fragment
            )
            listHorizontalView!!.add(videoHorizontalViewFavoritie!!)
        } else {
            videoHorizontalViewFavoritie!!.showProgressBar(true)
            videoHorizontalViewFavoritie!!.calculateData()
        }
    }

    /**
     * The icon takes the thumbnail path even when the text view is not yet bound.
     */
    fun changeTitleFavorite(title: String, thumbnailPath: String) {
        ControllerImage.setImage(titleChannelsFavoriteImg, thumbnailPath)
        if (titleChannelsFavoriteText != null) {
            titleChannelsFavoriteText!!.setText(title)
        }
    }

    /**
     * Set in onCreate; used only by scrollToTargetWhenScrollEnd.
     */
    private var needMoveDist: Int = 0

    companion object {
        /**
         * Public tag constant; it is not read anywhere in this class.
         */
        const val TagHomePage = "TagHomePage"
    }

    /**
     * Shared by the search title and the video block overlay.
     */
    private val clickTitleSearch = object : View.OnClickListener {
        override fun onClick(view: View) {
            scrollToEnd()
        }
    }

    /**
     * Scrolls to the top and shows the video block again, which puts the page back in top mode.
     */
    fun scrollToTop() {
        scrollToTarget(0, 0)
        changeVideoBlockVisibility(true)
    }

    /**
     * Scrolls so the search section starts at the top of the viewport and hides the block, which
     * puts the page in search mode. Nothing happens before the view is bound.
     */
    internal fun scrollToEnd() {
        if (scrollMain != null) {
            scrollToTarget(0, mainSearch!!.top)
            changeVideoBlockVisibility(false)
        }
    }

    /**
     * The post delays the scroll until after pending layout, so positions such as mainSearch.top
     * are current. fling(0) stops any ongoing fling so smoothScrollTo is not overridden by it.
     */
    private fun scrollToTarget(x: Int, y: Int) {
        if (scrollMain != null) {
            scrollMain!!.post(object : Runnable {
                override fun run() {
                    LogController.printLog("scroll to x:$x, y:$y")
                    scrollMain!!.fling(0)
                    scrollMain!!.smoothScrollTo(x, y)
                }
            })
        }
    }

    /**
     * Saves the current word to the history database, but only when the subtitle controller
     * reports GotTranslation and has at least one entry. The source of the first entry is stored,
     * with empty strings, 0, and this fragment's own listData.
     */
    fun saveWordToDictionary() {
        val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
        if (mWWLanguageSubtitlePage != null) {
            val subtitleController = mWWLanguageSubtitlePage.getSubtitleController()
            if (subtitleController != null) {
                val dictionaryStatus: SubtitleController.EnumSubtitleControllerStatus =
                    subtitleController.getDictionaryStatus(subtitleController.dictSqliteController!!.databaseGetData)
                LogController.printLog("HomePage saveWordToDictionary = $dictionaryStatus")
                when (dictionaryStatus) {
                    SubtitleController.EnumSubtitleControllerStatus.GotTranslation -> {
                        if (!subtitleController.listData!!.isEmpty()) {
                            try {
                                subtitleController.sqliteHistoryWord!!.open()
                                val targetData = subtitleController.listData!![0]
                                subtitleController.sqliteHistoryWord!!.putData(
                                    "",
                                    "",
                                    targetData.source,
                                    0,
                                    listData
                                )
                                LogController.printLog("HomePage saveWordToDictionary save data = " + targetData.source)
                                subtitleController.sqliteHistoryWord!!.close()
                            } catch (ex: UnsatisfiedLinkError) {
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Rebuilds the embedded search page from scratch: the query is the current home search text,
     * or "" without a main page. The packet from the main page may be null. The new fragment
     * replaces the old one under its videoTag.
     */
    fun updateVideoSearchView() {
        val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
        val eventJsonChooseChannelVideo = EventJsonChooseChannelVideo(
            "Media",
            LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangKnownLanguage
            ),
            LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangLearningLanguage
            )
        )

        var packetChooseChannelVideo: PacketChooseChannelVideo? = null
        if (mWWLanguageSubtitlePage != null) {
            eventJsonChooseChannelVideo.setQ(mWWLanguageSubtitlePage.getHomeSearchText())
            packetChooseChannelVideo = mWWLanguageSubtitlePage.getPacketChooseChannelVideo(
                eventJsonChooseChannelVideo
            )
        } else {
            eventJsonChooseChannelVideo.setQ("")
        }

        mainPageChooseChannelVideo =
            MainPageChooseChannelVideo.newInstance(
                eventJsonChooseChannelVideo,
                packetChooseChannelVideo,
                isShowStartPage = true,
                isSearchPage = true
            )
        replaceChildFragment(
            R.id.mphp_channels_search_content, mainPageChooseChannelVideo as Fragment,
            mainPageChooseChannelVideo!!.videoTag
        )

        // An empty search sends the page back to top mode.
        if (mWWLanguageSubtitlePage?.getHomeSearchText()!!.isEmpty()) {
            scrollToTop()
        }
    }

    /**
     * Shows exactly one panel row per state; call it on the UI thread. Translation only swaps the
     * status area for the list and leaves the other rows as they are. Error and any other state
     * change nothing.
     */
    internal fun changeViewVisibility(dictionaryStatus: EnumDictionaryStatus) {
        LogController.printLog("dictionaryStatus = " + dictionaryStatus)
        when (dictionaryStatus) {
            EnumDictionaryStatus.SearchDefinitions -> {
                statusTextView!!.visibility = View.VISIBLE
                statusTextView!!.setOnClickListener(clickStatusText)
                definitionsSearchFor!!.visibility = View.VISIBLE
                definitionsNoResults!!.visibility = View.GONE
                dictionaryCheckDownloadView!!.visibility = View.GONE
                dictionaryDownloadingView!!.visibility = View.GONE
                recyclerDefinitions!!.visibility = View.GONE
            }
            EnumDictionaryStatus.Translation -> {
                statusTextView!!.visibility = View.GONE
                recyclerDefinitions!!.visibility = View.VISIBLE
            }
            EnumDictionaryStatus.NoResult -> {
                statusTextView!!.visibility = View.VISIBLE
                statusTextView!!.setOnClickListener(null)
                definitionsSearchFor!!.visibility = View.GONE
                definitionsNoResults!!.visibility = View.VISIBLE
                dictionaryCheckDownloadView!!.visibility = View.GONE
                dictionaryDownloadingView!!.visibility = View.GONE
                recyclerDefinitions!!.visibility = View.GONE
            }
            EnumDictionaryStatus.NeedDownload -> {
                statusTextView!!.visibility = View.VISIBLE
                statusTextView!!.setOnClickListener(null)
                definitionsSearchFor!!.visibility = View.GONE
                definitionsNoResults!!.visibility = View.GONE
                dictionaryCheckDownloadView!!.visibility = View.VISIBLE
                dictionaryDownloadingView!!.visibility = View.GONE
                recyclerDefinitions!!.visibility = View.GONE
            }
            EnumDictionaryStatus.Downloading -> {
                statusTextView!!.visibility = View.VISIBLE
                statusTextView!!.setOnClickListener(null)
                definitionsSearchFor!!.visibility = View.GONE
                definitionsNoResults!!.visibility = View.GONE
                dictionaryCheckDownloadView!!.visibility = View.GONE
                dictionaryDownloadingView!!.visibility = View.VISIBLE
                recyclerDefinitions!!.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Starts the dictionary download for the pair derived from the saved languages and the current
     * search text. Nothing else happens while askPermissionIfNotHave returns true.
     */
    private val clickDownload = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (mActivity!!.askPermissionIfNotHave()) {
                return
            }

            val myKnownLanguage: String = LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangKnownLanguage
            )
            val mLearningLanguage: String = LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangLearningLanguage
            )
            val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
            var mSearchDefinitionsText = ""
            if (mWWLanguageSubtitlePage != null) {
                mSearchDefinitionsText = mWWLanguageSubtitlePage.getHomeSearchText()
            }
            // Uses the same reflect pair as the worker, so the dictionary downloaded here is the
            // one getDictionaryStatus checks.
            val reflectLearningLanguage = LanguageCode.getReflectLearning(myKnownLanguage, mLearningLanguage, mSearchDefinitionsText)
            val reflectKnownLanguage = LanguageCode.getReflectKnown(myKnownLanguage, mLearningLanguage, mSearchDefinitionsText)
            val packetDictionary =
                mActivity!!.packetController!!.packetDictionary
            val mTarPacketBilingualDictionaryData =
                packetDictionary!!.getTarBilingualDictionary(
                    reflectLearningLanguage,
                    reflectKnownLanguage
                )
            // A missing forward dictionary is logged with both language pairs. The click still
            // goes on to the reverse dictionary and the view change.
            try {
                DownloadDictionaryViewController.accessTargetDownload(
                    mActivity!!,
                    mTarPacketBilingualDictionaryData!!
                )
            } catch (ex: NullPointerException) {
                Crashlytics.log("HomePage clickDownload reflectLearningLanguage = $reflectLearningLanguage, learningLanguage = $mLearningLanguage, reflectKnownLanguage = $reflectKnownLanguage, knownLanguage = $myKnownLanguage")
                Crashlytics.logException(ex)
            }

            val mTarPacketBilingualDictionaryDataReverse = packetDictionary.getTarBilingualDictionary(
                reflectKnownLanguage,
                reflectLearningLanguage
            )
            if (mTarPacketBilingualDictionaryDataReverse != null) {
                val dictStatusInfoData =
                    DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll.getTargetDictStatusInfoData(mTarPacketBilingualDictionaryDataReverse.referenceName)
                // A reverse dictionary with no status record is not downloaded here.
                when (dictStatusInfoData?.nowState) {
                    NEED_INSTALL -> {
                        LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryDataReverse = " + mTarPacketBilingualDictionaryDataReverse.referenceName)
                        DownloadDictionaryViewController.accessTargetDownload(
                            mActivity!!,
                            mTarPacketBilingualDictionaryDataReverse
                        )
                    }
                    else -> {}
                }
            }

            // Switched at once, without waiting for the first progress callback.
            changeViewVisibility(EnumDictionaryStatus.Downloading)
        }
    }

    /**
     * Mirrors clickDownload. It calls accessTargetDownload for the forward dictionary, and for the
     * reverse one only while its status is DOWNLOADING, then shows the NeedDownload row.
     */
    private val clickDownloadCancel = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (mActivity!!.askPermissionIfNotHave()) {
                return
            }

            val myKnownLanguage: String = LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangKnownLanguage
            )
            val mLearningLanguage: String = LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangLearningLanguage
            )
            val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
            var mSearchDefinitionsText = ""
            if (mWWLanguageSubtitlePage != null) {
                mSearchDefinitionsText = mWWLanguageSubtitlePage.getHomeSearchText()
            }
            val reflectLearningLanguage = LanguageCode.getReflectLearning(myKnownLanguage, mLearningLanguage, mSearchDefinitionsText)
            val reflectKnownLanguage = LanguageCode.getReflectKnown(myKnownLanguage, mLearningLanguage, mSearchDefinitionsText)
            val packetDictionary =
                mActivity!!.packetController!!.packetDictionary
            val mTarPacketBilingualDictionaryData = packetDictionary!!.getTarBilingualDictionary(
                reflectLearningLanguage,
                reflectKnownLanguage
            )
            // Unlike clickDownload, there is no catch here around a missing forward dictionary.
            LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryData = " + mTarPacketBilingualDictionaryData!!.referenceName)
            DownloadDictionaryViewController.accessTargetDownload(
                mActivity!!,
                mTarPacketBilingualDictionaryData
            )

            val mTarPacketBilingualDictionaryDataReverse =
                packetDictionary.getTarBilingualDictionary(
                    reflectKnownLanguage,
                    reflectLearningLanguage
                )
            if (mTarPacketBilingualDictionaryDataReverse != null) {
                val dictStatusInfoData =
                    DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll.getTargetDictStatusInfoData(mTarPacketBilingualDictionaryDataReverse.referenceName)
                when (dictStatusInfoData?.nowState) {
                    DOWNLOADING -> {
                        LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryDataReverse = " + mTarPacketBilingualDictionaryDataReverse.referenceName)
                        DownloadDictionaryViewController.accessTargetDownload(
                            mActivity!!,
                            mTarPacketBilingualDictionaryDataReverse
                        )
                    }
                    else -> {}
                }
            }

            // Set right away, so the download button is shown again without waiting for a status
            // callback.
            changeViewVisibility(EnumDictionaryStatus.NeedDownload)
        }
    }

    /**
     * Swipe-to-refresh also refreshes the embedded search page.
     */
    override fun onRefresh() {
        refresh(true)
    }

    /**
     * Resets the counter before recomputing the channel lists, so dataReceived counts only replies
     * to this refresh. On the first call the lists are created instead of recomputed.
     */
    private fun refresh(bIsRefreshChannel: Boolean) {
        dataReceivedProcess = 0
        setChannelCategoriesView()
        setChannelFavoriteView()
        // The search page is only refreshed on a user swipe, since onViewCreated builds it just
        // before this call.
        if (bIsRefreshChannel) {
            mainPageChooseChannelVideo!!.onRefresh()
        }
    }

    /**
     * Each channel list calls this when its data arrives. The spinner stops once the count equals
     * the list size minus one; with two lists, the first call raises the count to 1, which equals
     * 2 - 1, and the spinner stops.
     */
    fun dataReceived() {
        dataReceivedProcess++
        if (listHorizontalView!!.size - 1 == dataReceivedProcess) {
            swipeMain!!.isRefreshing = false
        }
    }

    /**
     * Receives download progress for any dictionary and applies it only when szReferenceName
     * matches the forward dictionary of the current pair. nowState is an ordinal of
     * EnumDownloadDictionaryState; a value outside its range throws.
     */
    fun updateProgress(szReferenceName: String, nowState: Int, nProgress: Int, nTotal: Int) {
        val mWWLanguageSubtitlePage = WWatchFragmentController.getMainPage(mActivity)
        var mSearchDefinitionsText = ""
        if (mWWLanguageSubtitlePage != null) {
            mSearchDefinitionsText = mWWLanguageSubtitlePage.getHomeSearchText()
        }
        val myKnownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext!!, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val mLearningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext!!, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val reflectKnownLanguage = LanguageCode.getReflectKnown(myKnownLanguage, mLearningLanguage, mSearchDefinitionsText)
        val reflectLearningLanguage = LanguageCode.getReflectLearning(myKnownLanguage, mLearningLanguage, mSearchDefinitionsText)
        val packetDictionary =
            mActivity!!.packetController!!.packetDictionary
        // With no forward dictionary for the current pair, the update is ignored.
        val tarPacketBilingualDictionaryData = packetDictionary!!.getTarBilingualDictionary(
            reflectLearningLanguage,
            reflectKnownLanguage
        ) ?: return
        if (tarPacketBilingualDictionaryData.referenceName == szReferenceName) {
            // Once extraction finishes the lookup is queued again, so the panel moves on to the
            // definitions state.
            if (DictStatusInfoController.EnumDownloadDictionaryState.values()[nowState] == EXTRACT_FINISH) {
                changeDefinitions()
            } else {
                // Progress can arrive off the UI thread, so the bar is updated through
                // runOnUiThread. Max is set before progress so the value is judged against the new
                // total.
                mActivity!!
                    .runOnUiThread(object : Runnable {
                        override fun run() {
                            dictionaryDownloadProgress!!.max = nTotal
                            dictionaryDownloadProgress!!.progress = nProgress
                        }
                    })
            }
        }
    }


    /**
     * Snaps after each scroll stop. In top mode, a stop below mainSearch.top minus the title
     * height minus needMoveDist snaps to the search section. For example, with top 2000, title 100
     * and move distance 400, the limit is 1500: stopping at 1600 snaps down, stopping at 1400
     * stays. In search mode, any stop above mainSearch.top snaps back to the top.
     */
    private fun scrollToTargetWhenScrollEnd() {
        if (checkVideoBlockBlock()) {
            if (scrollMain!!.scrollY > mainSearch!!.top - titleSearch!!.measuredHeight - needMoveDist) {
                scrollToEnd()
            }
        } else {
            if (scrollMain!!.scrollY < mainSearch!!.top) {
                scrollToTop()
            }
        }
    }

    /**
     * Restores the search-section position, but only when the page is in search mode.
     */
    fun scrollToTargetWhenExitYoutube() {
        if (!checkVideoBlockBlock()) {
            scrollToEnd()
        }
    }

    /**
     * True means top mode: the block exists and is VISIBLE.
     */
    internal fun checkVideoBlockBlock(): Boolean {
        return videoBlock != null && videoBlock!!.visibility == View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the layout height, so mainSearch.top and the snap limits
     * stay the same.
     */
    private fun changeVideoBlockVisibility(block: Boolean) {
        if (videoBlock == null) {
            return
        }

        if (block) {
            videoBlock!!.visibility = View.VISIBLE
        } else {
            videoBlock!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Maps an empty preference to "en"; any other value goes to
     * LanguageCode.getLangCodeWithCheckChinese.
     */
    private fun getRootLanguage(checkLanuauge: String): String {
        if (checkLanuauge == "") {
            return "en"
        }
        return LanguageCode.getLangCodeWithCheckChinese(checkLanuauge)
    }

    /**
     * Passes the current learning language to the carousel and redraws it only when setLanguage
     * returns true.
     */
    fun changeCategoryShowItem() {
        val rootLanguage = getRootLanguage(
            LocalUserInfo.getSharedPreferences(
                selfView!!.context,
                LocalUserInfo.EnumSaveName.LangLearningLanguage
            )
        )
        if (adapterCategoryShow!!.setLanguage(rootLanguage)) {
            adapterCategoryShow!!.notifyDataSetChanged()
        }
    }
}
