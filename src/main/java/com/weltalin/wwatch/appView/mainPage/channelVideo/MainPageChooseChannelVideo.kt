/*
 * Shows a paged, pull-to-refresh grid of channels and videos for one request, plus optional rows
 * of category and region chips, inside a main-page fragment. The newInstance arguments become an
 * EventJsonChooseChannelVideo in onCreate. onCreateView either reuses a packet cached by the main
 * page's pageVideo for that event or starts a load from page 0. Each load fetches a page on a
 * background thread, merges it into packetChooseChannelVideo on the main thread, refreshes the
 * adapters and saves the packet back to the cache. A scroll listener asks for the next page near
 * the end of the list, and it is detached while a request is running.
 */
package com.weltalin.wwatch.appView.mainPage.channelVideo

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterChannelVideoList
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport.OnItemClickListener
import com.weltalin.wwatch.customViews.ItemOffsetDecoration
import com.weltalin.wwatch.customViews.MyViewPagerAdapter
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageChooseChannelVideoBinding
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.globalSettings.GlobalSettings
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.MemoryController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Fragment that owns the request description, the accumulated result packet and the three
 * adapters; onCreate must run before onCreateView because the adapters and the grid layout manager
 * are built there.
 */
@SuppressLint("NotifyDataSetChanged")
class MainPageChooseChannelVideo : VFragment(), SwipeRefreshLayout.OnRefreshListener, MyViewPagerAdapter.MyViewPagerAdapterListener {

    /**
     * Assigned in onCreateView; every method that touches the views assumes that has already
     * happened.
     */
    private lateinit var mainPageChooseChannelVideoBinding: MainPageChooseChannelVideoBinding

    /**
     * Filled from the arguments Bundle in onCreate; a key missing from the Bundle leaves its field
     * unset, and reading it later throws.
     */
    private lateinit var assetType: String
    private lateinit var languageKnown: String
    private lateinit var languageLearning: String
    private lateinit var search: String
    private lateinit var owningAssetId: String
    private lateinit var mainCategory: String
    private lateinit var childCategory: String
    private lateinit var regionCode: String
    private lateinit var orderCriteria: String

    /**
     * isShowCategories controls whether both the category row and the region row get items.
     */
    private var isShowCategories by Delegates.notNull<Boolean>()
    private var traditionalShowSimplified by Delegates.notNull<Boolean>()

    /**
     * Page index of the last loaded page; refresh resets it to 0 and a successful load takes it
     * from the packet.
     */
    private var nNowPage = 0
    /**
     * Holds every asset merged so far plus the region codes; it is cached in pageVideo, keyed by
     * the event.
     */
    var packetChooseChannelVideo: PacketChooseChannelVideo? = null
        private set
    /**
     * Query description that builds the request path and serves as the cache key for the packet.
     */
    var eventJsonChooseChannelVideo: EventJsonChooseChannelVideo? = null
        private set
    /**
     * Guards against starting a second next-page load before the previous one has returned.
     */
    private var bIsNeedLoadMore = true

    private var adapterChannelVideoList: AdapterChannelVideoList? = null
    private var gridLayoutManagerChannelVideoList: WrapContentGridLayoutManager? = null
    private var adapterCategory: AdapterCategory? = null
    private var adapterRegionCode: AdapterRegionCode? = null

    /**
     * Copies the arguments into fields, builds the request event from them, then creates the
     * adapters and layout manager against the host activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString(BundleAssetType)?.let {
            assetType = it
        }
        arguments?.getString(BundleLanguageKnown)?.let {
            languageKnown = it
        }
        arguments?.getString(BundleLanguageLearning)?.let {
            languageLearning = it
        }
        arguments?.getString(BundleSearch)?.let {
            search = it
        }
        arguments?.getString(BundleOwningAssetId)?.let {
            owningAssetId = it
        }
        arguments?.getString(BundleMainCategory)?.let {
            mainCategory = it
        }
        arguments?.getString(BundleChildCategory)?.let {
            childCategory = it
        }
        arguments?.getString(BundleRegionCode)?.let {
            regionCode = it
        }
        arguments?.getString(BundleOrderCriteria)?.let {
            orderCriteria = it
        }

        // getBoolean returns false for a missing key, so both flags are always assigned here when
        // arguments exist.
        arguments?.getBoolean(BundleIsShowCategories)?.let {
            isShowCategories = it
        }
        arguments?.getBoolean(BundleTraditionalShowSimplified)?.let {
            traditionalShowSimplified = it
        }

        // The constructor takes four values, and apply sets the rest; a missing results-per-page
        // argument becomes an empty string.
        eventJsonChooseChannelVideo = EventJsonChooseChannelVideo(assetType, languageKnown, languageLearning, traditionalShowSimplified).apply {
            q = search
            this.owningAssetId = this@MainPageChooseChannelVideo.owningAssetId
            category = mainCategory
            childCategory = this@MainPageChooseChannelVideo.childCategory
            regionCode = this@MainPageChooseChannelVideo.regionCode
            orderCriteria = this@MainPageChooseChannelVideo.orderCriteria
            resultsPerPage = arguments?.getString(BundleResultsPerPage) ?: ""
        }

        mActivity!!.let {
            adapterChannelVideoList = AdapterChannelVideoList(it)
            // Passes whether the request has an empty owningAssetId.
            adapterChannelVideoList!!.setIsNotShowChannel(eventJsonChooseChannelVideo!!.owningAssetId.isEmpty())

            // Initial column count comes from the screen; onConfigurationChanged recomputes it
            // later.
            val nNumColumn = AndroidMethods.getGridViewNum(it)
            gridLayoutManagerChannelVideoList = WrapContentGridLayoutManager(it, nNumColumn)
            adapterCategory = AdapterCategory(it)
            adapterRegionCode = AdapterRegionCode(it)
        }
    }

    /**
     * Views are wired before any data step, because onRefresh posts to the swipe layout and
     * setItems needs the adapters attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageChooseChannelVideoBinding = MainPageChooseChannelVideoBinding.inflate(layoutInflater)

        initCategoryView()
        initRegionCodeView()
        initListView()

        // Looks up a packet the main page cached for an equal event, so a recreated fragment can
        // show earlier results without another request.
        packetChooseChannelVideo = WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.let {
            it.getPacketChooseChannelVideo(eventJsonChooseChannelVideo)
        }
        // No cached packet: show the list area, start with an empty packet and load page 0; the
        // scroll listener is attached later, when that load returns.
        if (null == packetChooseChannelVideo) {
            mainPageChooseChannelVideoBinding.mpccvShowNoResults.visibility = View.GONE
            mainPageChooseChannelVideoBinding.mpccvSwipeLayout.visibility = View.VISIBLE
            packetChooseChannelVideo = PacketChooseChannelVideo()
            onRefresh()
        } else {
            // A cached packet with no assets shows the no-results view instead of the list.
            if (packetChooseChannelVideo!!.assets.isEmpty()) {
                mainPageChooseChannelVideoBinding.mpccvShowNoResults.visibility = View.VISIBLE
                mainPageChooseChannelVideoBinding.mpccvSwipeLayout.visibility = View.GONE
            } else {
                mainPageChooseChannelVideoBinding.mpccvShowNoResults.visibility = View.GONE
                mainPageChooseChannelVideoBinding.mpccvSwipeLayout.visibility = View.VISIBLE
                adapterChannelVideoList?.setItems(packetChooseChannelVideo!!.assets)
                updateRegionCode()
                // Restores the page counter so the next scroll-triggered load asks for the page
                // after the cached ones.
                nNowPage = packetChooseChannelVideo!!.getNowPage()
            }
            // Attached only for cached data here; for a fresh load setChannelVideoData attaches
            // it.
            mainPageChooseChannelVideoBinding.mpccvChannelList.addOnScrollListener(listenOnScroll)
        }

        return mainPageChooseChannelVideoBinding.root
    }

    /**
     * The category row is filled after the view exists, and only when categories are enabled for
     * this page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (eventJsonChooseChannelVideo != null && isShowCategories) {
            adapterCategory!!.setItems(getListCategory())
        }
    }

    /**
     * Sets up a single-row horizontal chip list whose taps open a new category page.
     */
    private fun initCategoryView() {
        mainPageChooseChannelVideoBinding.mpccvCategories.apply {
            mActivity!!.let {
                layoutManager = WrapContentGridLayoutManager(it, 1, RecyclerView.HORIZONTAL, false)
            }
            // Item animations are turned off for the category chips.
            itemAnimator = null
            adapter = adapterCategory

            ItemClickSupport.addTo(this).setOnItemClickListener(onItemClickCategory)
        }
    }

    private fun initRegionCodeView() {
        mainPageChooseChannelVideoBinding.mpccvRegionCode.apply {
            mActivity!!.let {
                layoutManager = WrapContentGridLayoutManager(it, 1, RecyclerView.HORIZONTAL, false)
            }
            itemAnimator = null
            adapter = adapterRegionCode

            ItemClickSupport.addTo(this).setOnItemClickListener(onItemClickRegionCode)
        }
    }

    /**
     * Pushes the packet's region codes into the region row, but only when there are some and
     * categories are shown; an empty list leaves earlier items as they were.
     */
    private fun updateRegionCode() {
        packetChooseChannelVideo?.listRegionCode?.let {
            if (it.isNotEmpty() && isShowCategories) {
                adapterRegionCode?.setItems(it)
            }
        }
    }

    /**
     * The main list uses the grid manager made in onCreate, an 8dp vertical item offset, and a
     * click handler that opens the tapped asset.
     */
    private fun initListView() {
        mainPageChooseChannelVideoBinding.mpccvSwipeLayout.setOnRefreshListener(this)

        mainPageChooseChannelVideoBinding.mpccvChannelList.apply {
            overScrollMode = View.OVER_SCROLL_NEVER

            layoutManager = gridLayoutManagerChannelVideoList
            itemAnimator = null
            // Converts 8dp to pixels for the current display before building the decoration.
            val itemDecoration = ItemOffsetDecoration(ItemOffsetDecoration.EnumOrientation.Vertical, SystemMethods.convertDpToPixel(mActivity, 8f))
            addItemDecoration(itemDecoration)

            adapter = adapterChannelVideoList

            ItemClickSupport.addTo(this).setOnItemClickListener(onItemClickChannelVideo)
        }
    }

    /**
     * Opens the tapped asset; channel-like types open a nested list page carrying this page's
     * category, region and order filters, and video types open the player with the asset's JSON.
     */
    private fun clickTargetChannel(nPosition: Int) {
        // Rejects a position of -1 and any index past the packet's asset list before indexing.
        if (-1 == nPosition) return

        if (packetChooseChannelVideo!!.assets.size <= nPosition) return

        val assets: PacketChooseChannelVideo.Assets = packetChooseChannelVideo!!.assets[nPosition]
        val activity = WWatchFragmentController.getMainPage(mActivity)
        if (null == activity) return

        val fragPage = activity.fragPopContentController

        // The cast in each branch depends on assetType matching the packet's subclass; any other
        // type string does nothing.
        when (assets.assetType) {
            "Channel", "CustomizedPlaylist", "TeacherChannel" -> {
                val showChannelData = assets as PacketChooseChannelVideo.AssetsChannel
                // Uses the title for the current app language, or an empty name when no localized
                // data exists.
                val szChannelName = showChannelData.getLocalizedData(SystemMethods.nowLanguage)?.title ?: ""
                fragPage?.openChannelVideoPage(
                    szChannelName,
                    showChannelData.id,
                    eventJsonChooseChannelVideo!!.category,
                    eventJsonChooseChannelVideo!!.childCategory,
                    eventJsonChooseChannelVideo!!.regionCode,
                    showChannelData.assetType,
                    eventJsonChooseChannelVideo!!.orderCriteria,
                    "",
                    isShowCategory = false,
                    isShowSearch = false
                )
            }
            "Video", "MusicVideo" -> {
                val assetsVideo = assets as PacketChooseChannelVideo.AssetsVideo
                fragPage?.openYoutube(assetsVideo.selfJson)
            }
        }
    }

    /**
     * Routes taps on the main grid by adapter position to clickTargetChannel.
     */
    private val onItemClickChannelVideo = object: OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            clickTargetChannel(position)
        }
    }

    /**
     * Opens a channel list filtered by the tapped category, resolving it against the media or
     * teacher category table that matches this page's asset type.
     */
    private val onItemClickCategory = object: OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            getListCategory()?.let {
                // Looks the item up by position in the same list getListCategory supplied to the
                // chip adapter, so positions line up.
                it[position]?.let { mainData ->
                    val categoryData = when (eventJsonChooseChannelVideo?.assetType) {
                        "Media", "CustomizedPlaylist", "Channel" -> {
                            WWatchFragmentController.getMainPage(mActivity)?.packetCategory!!.getPacketCategoryDataMedia(mainData.category)
                        }
                        "TeacherChannel" -> {
                            WWatchFragmentController.getMainPage(mActivity)?.packetCategory!!.getPacketCategoryDataTeacher(mainData.category)
                        }
                        else -> {
                            null
                        }
                    }

                    // Other asset types resolve to null here, so the tap does nothing.
                    categoryData?.let {
                        var parentMainString: String
                        var parentChildString: String

                        // A top-level category becomes the main filter with an empty child; a
                        // subcategory passes its parent as main and itself as child. For example,
                        // parentName "" and category "A" give main "A" and child "".
                        if ("" == categoryData.parentName) {
                            parentMainString = categoryData.category
                            parentChildString = ""
                        } else {
                            parentMainString = categoryData.parentName
                            parentChildString = categoryData.category
                        }

                        // The new page keeps this page's asset type, carries only the category
                        // filter, and hides both the category row and search.
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openChannelVideoPage(
                            mainData.getLocalizedName(SystemMethods.nowLanguage),
                            "",
                            parentMainString,
                            parentChildString,
                            "",
                            eventJsonChooseChannelVideo!!.assetType,
                            "",
                            "",
                            isShowCategory = false,
                            isShowSearch = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens a channel list filtered only by the tapped region code, which also serves as the page
     * title.
     */
    private val onItemClickRegionCode = object: OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // An index is read from the packet's current region list; a null list gives an empty
            // code.
            val regionCode = packetChooseChannelVideo?.listRegionCode?.get(position)?: ""
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openChannelVideoPage(
                regionCode,
                "",
                "",
                "",
                regionCode,
                eventJsonChooseChannelVideo!!.assetType,
                "",
                "",
                isShowCategory = false,
                isShowSearch = false
            )
        }
    }

    /**
     * Clears the packet and the list, then requests page 0, because resetAllListViewData sets
     * nNowPage to 0 before it is read.
     */
    override fun onRefresh() {
        // Posted to the swipe layout so it runs on the UI thread after the current layout pass,
        // which also covers the call made from onCreateView.
        mainPageChooseChannelVideoBinding.mpccvSwipeLayout.post {
            packetChooseChannelVideo!!.resetData()
            resetAllListViewData()
            askNowChannelVideoData(nNowPage)
        }
    }

    /**
     * Requests the page after nNowPage without clearing, e.g. asks for page 3 once page 2 has
     * loaded.
     */
    fun autoLoadMore() {
        mainPageChooseChannelVideoBinding.mpccvSwipeLayout.post {
            askNowChannelVideoData(nNowPage + 1)
        }
    }

    /**
     * Detaches the scroll listener first, so the emptied list cannot trigger a load-more during
     * the refresh.
     */
    private fun resetAllListViewData() {
        mainPageChooseChannelVideoBinding.mpccvChannelList.removeOnScrollListener(listenOnScroll)
        nNowPage = 0
        adapterChannelVideoList!!.setItems(null)
    }

    /**
     * Recomputes the column count for the new screen size and rebinds every item so the cells fit
     * the new span.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setNumColumnsByScreen()
        adapterChannelVideoList!!.notifyDataSetChanged()
    }
    
    /**
     * Starts a next-page load once the user scrolls near the end, subject to four gates checked in
     * order.
     */
    private var listenOnScroll: OnScrollListener = object: OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Nothing happens until the last visible row reaches the load-more position the packet
            // reports.
            if (gridLayoutManagerChannelVideoList!!.findLastVisibleItemPosition() < packetChooseChannelVideo!!.getShouldLoadMorePos()) return
            if (!bIsNeedLoadMore) return
            // Stops when the packet says every result has been fetched.
            if (packetChooseChannelVideo!!.checkIfGetAllData()) return

            // Skips loading when the memory check reports too little available memory.
            if (!MemoryController.checkIfMemoryAvailable(mActivity!!)) return
            // Cleared before loading, so later scroll events cannot queue a duplicate request;
            // setChannelVideoData sets it again.
            bIsNeedLoadMore = false
            autoLoadMore()
        }
    }
    
    /**
     * Shows the refresh spinner, builds the page URL, runs the request on a new single-thread
     * executor and posts the body back to the main thread.
     */
    private fun askNowChannelVideoData(nNowPage: Int) {
        mainPageChooseChannelVideoBinding.mpccvSwipeLayout.isRefreshing = true
        // Kept detached until setChannelVideoData reattaches it after a non-empty result.
        mainPageChooseChannelVideoBinding.mpccvChannelList.removeOnScrollListener(listenOnScroll)

        // The page parameter is joined with "?" when searchString is empty and with "&" otherwise;
        // page 0 without a search adds "?page=0".
        val szWebSiteAddress = eventJsonChooseChannelVideo!!.requestWithSearchString + if (eventJsonChooseChannelVideo!!.searchString.isEmpty()) "?page=$nNowPage" else "&page=$nNowPage"

        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            val szChosenWebSiteAddress = GlobalSettings.channelServerUrl + szWebSiteAddress
            LogController.printLog("szChosenWebSiteAddress = $szChosenWebSiteAddress")

            // Each request builds its own client from a fresh OkHttpClient, with 10-second connect
            // and write timeouts and a 30-second read timeout.
            val client = OkHttpClient()
            val httpBuilder = client.newBuilder()

            val httpUrlBuilder = szChosenWebSiteAddress.toHttpUrlOrNull()!!.newBuilder()
            val url = httpUrlBuilder.build().toString()

            val request = AndroidMethods.getRequestWithCustomHeader(mActivity!!.applicationContext, url, true).build()
            val newClient = httpBuilder
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            // On an IOException the empty string is what reaches setChannelVideoData, so the
            // spinner still stops.
            var resultString = ""
            try {
                val response = newClient.newCall(request).execute()
                resultString = response.body!!.string()
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Posted to the main looper because setChannelVideoData touches views and adapters.
            handler.post {
                setChannelVideoData(resultString)
            }
        }
    }

    /**
     * Merges one response into the packet, then shows either the no-results view or the full asset
     * list, saves the packet to the cache and reattaches the scroll listener.
     */
    fun setChannelVideoData(result: String) {
        mainPageChooseChannelVideoBinding.mpccvSwipeLayout.isRefreshing = false

        // Parsed against the event's learning language.
        packetChooseChannelVideo!!.setData(eventJsonChooseChannelVideo!!.learningLanguage, result)

        // check if no assets
        if (packetChooseChannelVideo!!.assets.isEmpty()) {
            // An empty packet also shuts off further load-more attempts.
            bIsNeedLoadMore = false
            mainPageChooseChannelVideoBinding.mpccvShowNoResults.visibility = View.VISIBLE
            mainPageChooseChannelVideoBinding.mpccvSwipeLayout.visibility = View.GONE
        } else {
            // not get all assets then add next page
            if (!packetChooseChannelVideo!!.checkIfGetAllData()) {
                // Load-more is reenabled only while results remain; after the last page
                // bIsNeedLoadMore stays false.
                this.nNowPage = packetChooseChannelVideo!!.getNowPage()
                bIsNeedLoadMore = true
            }
            mainPageChooseChannelVideoBinding.mpccvShowNoResults.visibility = View.GONE
            mainPageChooseChannelVideoBinding.mpccvSwipeLayout.visibility = View.VISIBLE

            // The adapter gets the packet's whole asset list each time, not just the newly loaded
            // page.
            adapterChannelVideoList?.setItems(packetChooseChannelVideo!!.assets)
            updateRegionCode()
            // Stores the updated packet under the current event, which lets onCreateView reuse it
            // later.
            savePacketToMap()
            mainPageChooseChannelVideoBinding.mpccvChannelList.addOnScrollListener(listenOnScroll)
        }
    }

    /**
     * Sets the grid's span count from the activity's current screen.
     */
    private fun setNumColumnsByScreen() {
        gridLayoutManagerChannelVideoList!!.spanCount = AndroidMethods.getGridViewNum(mActivity!!)
    }

    override fun adapterClear() {

    }

    /**
     * Changes the event's sort order and search text in place, then reloads from page 0; the
     * changed event is also the key later used to save the packet.
     */
    fun refreshListView(sortName: String, search: String) {
        this.eventJsonChooseChannelVideo?.orderCriteria = sortName
        this.eventJsonChooseChannelVideo?.q = search
        onRefresh()
    }

    /**
     * Stored through the main page's pageVideo; if the main page cannot be found, nothing is
     * saved.
     */
    private fun savePacketToMap() {
        WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.savePacketData(
            eventJsonChooseChannelVideo!!,
            packetChooseChannelVideo!!
        )
    }

    /**
     * Tag joins the class tag and the asset type, e.g. "TagMainPageChooseChannelVideo_Channel".
     */
    fun getVideoTag(): String {
        return "${TagMainPageChooseChannelVideo}_${eventJsonChooseChannelVideo?.assetType}"
    }

    /**
     * Picks the category list for this page's asset type from the main page's category packet;
     * other types and a missing main page give null.
     */
    private fun getListCategory(): ArrayList<PacketCategory.PacketCategoryData>? {
        var listData: ArrayList<PacketCategory.PacketCategoryData>? = null

        when (eventJsonChooseChannelVideo?.assetType) {
            "Media", "CustomizedPlaylist", "Channel" -> {
                listData = WWatchFragmentController.getMainPage(mActivity)?.packetCategory?.listCategoryChannel
            }
            "TeacherChannel" -> {
                listData = WWatchFragmentController.getMainPage(mActivity)?.packetCategory?.listCategoryChannelTeacher
            }
        }

        return listData
    }

    /**
     * Argument keys for newInstance and onCreate; both must use the same constants.
     */
    companion object {
        const val TagMainPageChooseChannelVideo = "TagMainPageChooseChannelVideo"

        private const val BundleAssetType = "BundleAssetType"
        private const val BundleLanguageKnown = "BundleLanguageKnown"
        private const val BundleLanguageLearning = "BundleLanguageLearning"
        private const val BundleSearch = "BundleSearch"
        private const val BundleOwningAssetId = "BundleOwningAssetId"
        private const val BundleMainCategory = "BundleMainCategory"
        private const val BundleChildCategory = "BundleChildCategory"
        private const val BundleRegionCode = "BundleRegionCode"
        private const val BundleOrderCriteria = "BundleOrderCriteria"

        private const val BundleIsShowCategories = "BundleIsShowCategories"
        private const val BundleTraditionalShowSimplified = "BundleTraditionalShowSimplified"
        private const val BundleResultsPerPage = "BundleResultsPerPage"

        /**
         * Builds the fragment with every setting stored in its arguments, so the system can
         * recreate it with the same request.
         */
        fun newInstance(assetType: String, languageKnown: String, languageLearning: String, search: String, owningAssetId: String, mainCategory: String, childCategory: String, regionCode: String, orderCriteria: String, isShowCategories: Boolean, traditionalShowSimplified: Boolean, resultsPerPage: String = "") =
            MainPageChooseChannelVideo().apply {
                // The capacity of 12 matches the ten strings plus two booleans stored below.
                arguments = Bundle(12).apply {
                    putString(BundleAssetType, assetType)
                    putString(BundleLanguageKnown, languageKnown)
                    putString(BundleLanguageLearning, languageLearning)
                    putString(BundleSearch, search)
                    putString(BundleOwningAssetId, owningAssetId)
                    putString(BundleMainCategory, mainCategory)
                    putString(BundleChildCategory, childCategory)
                    putString(BundleRegionCode, regionCode)
                    putString(BundleOrderCriteria, orderCriteria)

                    putBoolean(BundleIsShowCategories, isShowCategories)
                    putBoolean(BundleTraditionalShowSimplified, traditionalShowSimplified)
                    // Results per page is stored as a string and defaults to empty.
                    putString(BundleResultsPerPage, resultsPerPage)
                }
            }
    }
}
