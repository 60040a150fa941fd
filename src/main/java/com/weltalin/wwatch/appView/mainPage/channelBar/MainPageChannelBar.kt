/*
 * Builds and drives a side drawer menu that lets the user pick what the main page shows. The menu
 * has fixed rows for dictionary, word history, video history and web browser, plus three lists:
 * channel asset types chosen by the learning language, web entries loaded from shared preferences
 * that can be swiped away, and blogs taken from the server language packet. Add-ons and settings
 * sit at the bottom. Each click hands the choice to the main page from
 * WWatchFragmentController.getMainPage, usually hides the channel bar, and recolors every entry
 * through changeIconColor. assetType and lastView record the current choice. The views are built
 * across onCreate, onCreateView and onViewCreated; the header rows are posted, and the first
 * automatic click runs only after they exist.
 */
package com.weltalin.wwatch.appView.mainPage.channelBar

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipeAction
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.StopSwipeDrawerLayout
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.globalSettings.GlobalData
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

/**
 * Besides the drawer, the fragment exposes public entry points that select an entry in code
 * (clickDictionaryAuto, askChannel, clickAddOns, goBackLastView) and that rebuild lists after
 * settings change.
 */
class MainPageChannelBar: VFragment() {
    // view
    private var channelDrawer: StopSwipeDrawerLayout? = null
    /**
     * Its width is clamped in onCreateView and again in onConfigurationChanged.
     */
    private var channelListMain: ConstraintLayout? = null
    private var channelList: ConstraintLayout? = null
    private var close: WLImageView? = null
    private var layoutHome: LinearLayout? = null
    /**
     * Row positions here match indices of listAssetData; clickChannel relies on that.
     */
    private var layoutWatch: RecyclerView? = null
    private var layoutWebBrowser: LinearLayout? = null
    /**
     * Web entry list with swipe-left removal through itemTouchHelperContentProvider; its rows
     * index packetContentProvider.listWeb.
     */
    private var contentProvider: RecyclerView? = null
    private var layoutVideoHistory: LinearLayout? = null
    /**
     * Row positions match indices of listBlogsData, which addListBlogs fills in the same loop as
     * the adapter rows.
     */
    private var layoutBlog: RecyclerView? = null
    private var layoutBottom: LinearLayout? = null

    // adapter
    private var adapterContentProvider: AdapterChannelBarContentProvider? = null
    /**
     * Used for both the channel and the blog lists, so both share the mcbv_* row ids that
     * changeIconColor looks up.
     */
    private var adapterChannel: AdapterChannelBarView? = null
    private var adapterBlog: AdapterChannelBarView? = null

    // layout
    private var layoutManagerContentProvider: WrapContentLinearLayoutManager? = null
    private var layoutManagerChannel: WrapContentLinearLayoutManager? = null
    private var layoutManagerBlog: WrapContentLinearLayoutManager? = null

    // swipeController
    private var swipeControllerContentProvider: ControllerSwipe? = null

    // itemTouchHelper
    private var itemTouchHelperContentProvider: ItemTouchHelper? = null
    /**
     * Declared but never assigned here; only the content provider list gets a touch helper.
     */
    private var itemTouchHelperChannel: ItemTouchHelper? = null
    private var itemTouchHelperBlog: ItemTouchHelper? = null

    // views of menu icons
    private var viewDictionary: View? = null
    private var viewWordHistory: View? = null
    private var viewVideoHistory: View? = null
    private var viewWebBrowser: View? = null
    private var viewAddOns: View? = null
    private var viewSettings: View? = null

    // packet
    private var packetContentProvider: PacketWebDataList? = null

    // data
    private var listBlogsData:ArrayList<PacketLanguage.BlogData> = arrayListOf()
    /**
     * Holds the channel type string after a channel click and is reset to empty by every other
     * menu entry; getNowTitle maps it to a title.
     */
    var assetType = ""
        private set
    /**
     * Updated only from the drawer callbacks and used only in log lines.
     */
    private var isDrawerOpen = false

    // private list
    private val listAssetData = arrayListOf<String>()

    // other
    private var lastView: View? = null

    /**************************************************************************************************************/
    private var clickDictionary = View.OnClickListener {
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity) ?: return@OnClickListener
        assetType = ""
        changeIconColor(it)
        nowMainPage.showChannelBar(false)
        nowMainPage.clickDictionary()

        changeNowMainPageView()
    }
    /**
     * Replays a tap with the stored row view. If the row is not built yet the view is null,
     * changeIconColor returns at its null check, and the main page still switches to the
     * dictionary.
     */
    fun clickDictionaryAuto() {
        clickDictionary.onClick(viewDictionary)
    }
    /**************************************************************************************************************/

    /**************************************************************************************************************/
    private var clickWordHistory = View.OnClickListener {
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity) ?: return@OnClickListener
        assetType = ""
        changeIconColor(it)
        nowMainPage.showChannelBar(false)
        nowMainPage.clickWordHistory()
    }
    private fun clickWordHistoryAuto() {
        clickWordHistory.onClick(viewWordHistory)
    }
    /**************************************************************************************************************/

    /**************************************************************************************************************/
    private var clickVideoHistory = View.OnClickListener {
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity) ?: return@OnClickListener
        assetType = ""
        changeIconColor(it)
        nowMainPage.showChannelBar(false)
        nowMainPage.clickVideoHistory()
    }
    private fun clickVideoHistoryAuto() {
        clickVideoHistory.onClick(viewVideoHistory)
    }
    /**************************************************************************************************************/

    /**************************************************************************************************************/
    private var clickWebBrowser = View.OnClickListener {
        assetType = ""
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
        if(nowMainPage != null) {
            nowMainPage.goOpenWebBrowser(packetContentProvider!!.defaultListWeb[0].selfJson)
            nowMainPage.showChannelBar(false)
            changeIconColor(it)
        }
    }
    /**
     * Shared by the bookmarks and web history shortcuts and by the shared-text fallback in
     * clickIconAuto.
     */
    private fun clickWebHistoryAuto() {
        clickWebBrowser.onClick(viewWebBrowser)
    }
    /**************************************************************************************************************/
    private val onclickChannel = object : ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            clickChannel(position)
        }
    }

    /**
     * Out-of-range positions are ignored. The row is highlighted only if its holder is laid out,
     * since findViewHolderForAdapterPosition returns null otherwise. The main page is told only
     * for recognised asset types, and categories are refreshed only for the types listed in the
     * when. Example: with learning language zh_TW, position 1 is "Channel", which passes every
     * check and ends in resetChannelView.
     */
    private fun clickChannel(position: Int){
        if (position < 0 || position >= listAssetData.size) return

        assetType = listAssetData[position]
        val holder = layoutWatch?.findViewHolderForAdapterPosition(position)
        if(holder != null) {
            changeIconColor(holder.itemView)
            lastView = holder.itemView
        }

        if(!PacketLanguage.AssetTypesData.checkIfAssetTypes(assetType)) return
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity) ?: return

        nowMainPage.showChannelBar(false)
        nowMainPage.clickIconYoutube()
        when (assetType) {
            "Media",
            "Video",
            "Channel",
            "TeacherChannel",
            "MusicPlaylist",
            "CustomizedPlaylist" -> {
            }
            else -> return
        }

        changeNowMainPageView()
        nowMainPage.resetChannelView()
    }

    /**
     * Public route into the same path as a tap on a channel row, with the same bounds check.
     */
    fun askChannel(position: Int) {
        clickChannel(position)
    }
    /**************************************************************************************************************/
    private val onclickContentProvider = object: ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            if (position < 0 || position >= packetContentProvider!!.listWeb.size) return

            assetType = ""
            val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
            if(nowMainPage != null) {
                try{
                    nowMainPage.goOpenWebBrowser(packetContentProvider!!.listWeb[position].selfJson)
                } catch (e: ArrayIndexOutOfBoundsException) {
                }

                nowMainPage.showChannelBar(false)
                changeIconColor(v)
            }
        }
    }
    /**************************************************************************************************************/
    private val onclickBlog = object : ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            if (position < 0 || position >= listBlogsData.size) return

            assetType = ""
            val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
            if(nowMainPage != null) {
                try{
                    nowMainPage.goOpenContentProvider(listBlogsData[position].toJsonString())
                } catch (e: ArrayIndexOutOfBoundsException) {
                }

                nowMainPage.showChannelBar(false)
                changeIconColor(v)
            }
        }
    }
    /**************************************************************************************************************/
    private var clickSettings: View.OnClickListener = View.OnClickListener {
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity) ?: return@OnClickListener

        nowMainPage.clickSettings()
    }
    /**************************************************************************************************************/
    private var clickAddOns: View.OnClickListener = View.OnClickListener {
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity) ?: return@OnClickListener

        nowMainPage.clickAddOns()
    }
    /**************************************************************************************************************/
    private var clickBackward = View.OnClickListener {
        closeDrawer()
    }
    /**************************************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastView = null

        setAffiliatedPartnerData()

        // set
        adapterContentProvider = AdapterChannelBarContentProvider(mActivity!!)
        layoutManagerContentProvider = WrapContentLinearLayoutManager(mActivity!!)
        swipeControllerContentProvider = ControllerSwipe(mActivity!!, controllerSwipeContentProvider)
        itemTouchHelperContentProvider = ItemTouchHelper(swipeControllerContentProvider!!)

        adapterChannel = AdapterChannelBarView(mActivity!!)
        layoutManagerChannel = WrapContentLinearLayoutManager(mActivity!!)

        adapterBlog = AdapterChannelBarView(mActivity!!)
        layoutManagerBlog = WrapContentLinearLayoutManager(mActivity!!)
    }

    /**
     * Inflates the layout and wires each list to its adapter, layout manager and click listener.
     * Example width: if convertDpToPixel gives 700 for MAX_SIZE and getMonitorRelativeWidth gives
     * 800, the cap is 640, so the width becomes 640; with 1000 the cap is 800 and 700 stays.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_channel_bar, container, false)

        // views
        channelListMain = selfView!!.findViewById(R.id.mpcb_main)

        var widthMax = SystemMethods.convertDpToPixel(selfView!!.context, MAX_SIZE)
        val relativeMax = (SystemMethods.getMonitorRelativeWidth(selfView!!.context) * 0.8f).toInt()

        if(widthMax >= relativeMax) widthMax = relativeMax

        channelListMain!!.layoutParams.width = widthMax

        close = selfView!!.findViewById(R.id.mpcb_close)
        ControllerImage.setImage(close!!, R.drawable.web_container_list_web_page_x)
        close!!.setOnClickListener(clickBackward)

        channelList = selfView!!.findViewById(R.id.mpcb_channel_list)
        layoutHome = selfView!!.findViewById(R.id.mpcb_layout_home)

        layoutWatch =  selfView!!.findViewById(R.id.mpcb_layout_watch)
        layoutWatch!!.adapter = adapterChannel
        layoutWatch!!.layoutManager = layoutManagerChannel
        val touch = ItemClickSupport.addTo(layoutWatch!!)
        touch.onItemClickListener = onclickChannel

        layoutVideoHistory = selfView!!.findViewById(R.id.mpcb_layout_video_history)
        layoutWebBrowser = selfView!!.findViewById(R.id.mpcb_layout_web_browser)

        contentProvider = selfView!!.findViewById(R.id.mpcb_content_provider)
        contentProvider!!.adapter = adapterContentProvider
        contentProvider!!.layoutManager = layoutManagerContentProvider
        val touchContentProvider = ItemClickSupport.addTo(contentProvider!!)
        touchContentProvider.onItemClickListener = onclickContentProvider
        itemTouchHelperContentProvider!!.attachToRecyclerView(contentProvider)

        channelDrawer = selfView!!.findViewById(R.id.mpcb_drawer)
        // User swipes cannot open the drawer; it opens only through openDrawer.
        channelDrawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The content provider list, the one with swipe-to-delete, is the view registered through
        // addDrawerBlockView.
        channelDrawer!!.addDrawerBlockView(contentProvider!!)
        channelDrawer!!.setStopSwipeDrawerLayoutInterface(object : StopSwipeDrawerLayout.StopSwipeDrawerLayoutInterface {
            // Pairs with openDrawer, which sets the main page channel view visible before opening.
            override fun onDrawerClosed(drawerView: View) {
                LogController.printLog("MainPageChannelBar stopSwipeDrawerLayoutInterface onDrawerClosed")
                val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
                if (nowMainPage != null) {
                    nowMainPage.channelViewVisibility(false)
                }

                isDrawerOpen = false
            }

            override fun onDrawerOpened(drawerView: View) {
                LogController.printLog("MainPageChannelBar stopSwipeDrawerLayoutInterface onDrawerOpened")
                isDrawerOpen = true
            }

            override fun onDrawerStateChanged(newState: Int) {
                LogController.printLog("MainPageChannelBar stopSwipeDrawerLayoutInterface onDrawerStateChanged $newState")
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        })

        layoutBlog = selfView!!.findViewById(R.id.mpcb_layout_blogs)
        layoutBlog!!.adapter = adapterBlog
        layoutBlog!!.layoutManager = layoutManagerBlog
        val touchBlog = ItemClickSupport.addTo(layoutBlog!!)
        touchBlog.onItemClickListener = onclickBlog

        layoutBottom = selfView!!.findViewById(R.id.mpcb_bottom_icon_main)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initIcon posts its header rows, so they are built after this pass. clickIconAuto is
        // posted twice so it runs after those rows have been built.
        initIcon()

        // Runs at once, not posted, because it only fills adapters and needs no posted rows.
        changeNowIconByLearningLanguage()
        view.post { view.post { clickIconAuto() } }

        // ask default content provider
        askDefaultContentProvider()
    }

    /**
     * A default code is sent only if it is absent from the IsDefaultContentProviderAsked list;
     * this method never writes that list. Example: defaults [A, B] with stored [A] sends only B. A
     * code listed twice in the defaults is sent twice.
     */
    private fun askDefaultContentProvider() {
        val listDone = LocalUserInfo.getSharedPreferencesList(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.IsDefaultContentProviderAsked
        )

        loop2@ for (s in GlobalData.LIST_DEFAULT_CONTENT_PROVIDER) {
            var isAsked = false

            loop3@ for (ss in listDone) {
                if(s == ss) {
                    isAsked = true
                    break@loop3
                }
            }

            if(!isAsked) {
                // ask
                mActivity!!.sendContentCodeNoShow(s)
            }
        }
    }

    /**
     * The clamp differs from onCreateView. Here the cap is the relative width minus TotalHideStep
     * times 10 (20), passed through convertDpToPixel twice, with no 0.8 factor.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var widthMax = SystemMethods.convertDpToPixel(selfView!!.context, MAX_SIZE)
        val relativeMax = SystemMethods.getMonitorRelativeWidth(selfView!!.context) -
                SystemMethods.convertDpToPixel(selfView!!.context, SystemMethods.convertDpToPixel(selfView!!.context, TotalHideStep * 10.toFloat()))

        if(widthMax >= relativeMax) widthMax = relativeMax

        channelListMain!!.layoutParams.width = widthMax
    }

    /**************************************************************************************************************/
    private val controllerSwipeContentProvider = object : ControllerSwipeAction {
        override fun onSwipeLeft(position: Int) {
            if(packetContentProvider!!.removeDataByJson(packetContentProvider!!.listWeb[position].selfJson)) {
                LocalUserInfo.setSharedPreferencesList(
                    selfView!!.context,
                    LocalUserInfo.EnumSaveName.IsExportableWebSite,
                    packetContentProvider!!.listWebData
                )

                // notify
                adapterContentProvider!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the packet with a fresh one from preferences, dropping any earlier in-memory
     * changes.
     */
    private fun setAffiliatedPartnerData() {
        val allWebData = LocalUserInfo.getSharedPreferencesList(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.IsExportableWebSite
        )
        packetContentProvider = PacketWebDataList(allWebData)
    }

    /**
     * Each target page may be absent; missing ones are skipped.
     */
    private fun changeNowMainPageView() {
        val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
        nowMainPage?.askNowCategories()

        val homePage = WWatchFragmentController.getHomePage(mActivity)
        homePage?.setChannelFavoriteView()
        homePage?.setChannelCategoriesView()
    }
    /**************************************************************************************************************/
    private fun clickIconAuto() {
        val now = mActivity!!.shortcutStatus
        println("get shortcutStatus = $now")

        when(now) {
            "ShortcutNone" -> { clickDictionaryAuto() }
            "ShortcutBookmarks",
            "ShortcutWebHistory" -> { clickWebHistoryAuto() }
            "ShortcutVideoHistory" -> { clickVideoHistoryAuto() }
            "ShortcutWordHistory" -> { clickWordHistoryAuto() }
        }

        when (val text = mActivity?.sharedText) {
            null -> {}
            else -> {
                val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
                if(nowMainPage != null) {
                    if(!nowMainPage.openVidoeIfUrlFromYoutube(text)) {
                        clickWebHistoryAuto()
                    }
                }

            }
        }
    }

    /**
     * All rows are posted except the content provider list, which is filled at once.
     */
    private fun initIcon() {
        addHomePage()
        addVideoHistory()
        addWebBrowser()

        addListContentProvider()
        addBottomIcon()
    }

    /**
     * Public so the channel and blog lists can be rebuilt when the languages change.
     */
    fun changeNowIconByLearningLanguage() {
        addListChannels()
        addListBlogs()
    }

    /**
     * removeAllViews runs first so repeated calls do not stack duplicate rows. Both rows are
     * inflated from main_page_channel_bar_view, and their views are stored for changeIconColor.
     */
    private fun addHomePage() {
        layoutHome?.post { layoutHome?.removeAllViews()
            val originContentView = LayoutInflater.from(selfView!!.context).inflate(R.layout.main_page_channel_bar_view, layoutHome, false)

            viewDictionary = originContentView.findViewById(R.id.mpcbv_main)
            viewDictionary!!.setOnClickListener(clickDictionary)

            val icon = originContentView.findViewById<WLImageView>(R.id.mpcbv_icon)
            setIconImageById(icon, R.drawable.smartphone_ui_icons_search)

            val title = originContentView.findViewById<TextView>(R.id.mpcbv_text)
            if(SystemMethods.isPad(selfView!!.context)){
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PAD)
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PHONE)
            }
            title.setText(R.string.menu_dictionary)

            layoutHome?.addView(originContentView)

            // add word history
            val contentView2 = LayoutInflater.from(selfView!!.context).inflate(R.layout.main_page_channel_bar_view, layoutHome, false)

            viewWordHistory = contentView2.findViewById(R.id.mpcbv_main)
            viewWordHistory!!.setOnClickListener(clickWordHistory)

            val icon2 = contentView2.findViewById<WLImageView>(R.id.mpcbv_icon)
            setIconImageById(icon2, R.drawable.smartphone_ui_icons_words_history)

            val title2 = contentView2.findViewById<TextView>(R.id.mpcbv_text)
            if(SystemMethods.isPad(selfView!!.context)){
                title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PAD)
            } else {
                title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PHONE)
            }
            title2.setText(R.string.word_history_title)

            layoutHome?.addView(contentView2)
        }
    }

    /**
     * An empty learning language falls back to "en". zh_TW and zh_CN get two rows (Media,
     * Channel); every other language gets three, adding TeacherChannel. Rows are built in
     * listAssetData order.
     */
    private fun addListChannels() {
        LogController.printLog("MainPageChannelBar")

        var targetLang = LocalUserInfo.getSharedPreferences(
            selfView!!.context,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        if(targetLang.isEmpty()) targetLang = "en"

        listAssetData.clear()

        when(targetLang) {
            "zh_TW",
            "zh_CN" -> {
                listAssetData.add("Media")
                listAssetData.add("Channel")
            }
            else -> {
                listAssetData.add("Media")
                listAssetData.add("Channel")
                listAssetData.add("TeacherChannel")
            }
        }

        val listData: ArrayList<AdapterChannelBarView.AdapterChannelBarViewData> = arrayListOf()
        for(ss in listAssetData) {
            val data = AdapterChannelBarView.AdapterChannelBarViewData()
            // Only the three types added above are mapped; any other type would give an empty
            // title and icon id -1.
            data.title = getIconTextAssets(ss)
            data.iconId = getIconImageAssets(ss)
            listData.add(data)
        }
        adapterChannel?.setItems(listData)
    }

    /**
     * Posted like the other fixed rows, with the same clear-then-add step.
     */
    private fun addVideoHistory() {
        layoutVideoHistory?.post { layoutVideoHistory?.removeAllViews()
            val contentView2 = LayoutInflater.from(selfView!!.context).inflate(R.layout.main_page_channel_bar_view, layoutVideoHistory, false)

            viewVideoHistory = contentView2.findViewById(R.id.mpcbv_main)
            viewVideoHistory?.setOnClickListener(clickVideoHistory)

            val icon2 = contentView2.findViewById<WLImageView>(R.id.mpcbv_icon)
            setIconImageById(icon2, R.drawable.channel_bar_history_video)

            val title2 = contentView2.findViewById<TextView>(R.id.mpcbv_text)
            title2.setText(R.string.video_history_title)
            if(SystemMethods.isPad(selfView!!.context)){
                title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PAD)
            } else {
                title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PHONE)
            }

            layoutVideoHistory?.addView(contentView2)
        }
    }

    /**
     * Public wrapper that reloads web entries from preferences and refreshes the adapter.
     */
    fun refreshListContentProvider() {
        addListContentProvider()
    }

    /**
     * Its row view is stored so changeIconColor and clickWebHistoryAuto can find it.
     */
    private fun addWebBrowser() {
        layoutWebBrowser?.post { layoutWebBrowser?.removeAllViews()
            val originContentView = LayoutInflater.from(selfView!!.context).inflate(R.layout.main_page_channel_bar_view, layoutWebBrowser, false)

            viewWebBrowser = originContentView.findViewById(R.id.mpcbv_main)
            viewWebBrowser?.setOnClickListener(clickWebBrowser)

            val icon = originContentView.findViewById<WLImageView>(R.id.mpcbv_icon)
            setIconImageById(icon, R.drawable.icon_global)

            val title = originContentView.findViewById<TextView>(R.id.mpcbv_text)
            title.setText(R.string.web_browser_title)
            if(SystemMethods.isPad(selfView!!.context)){
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PAD)
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_PHONE)
            }

            layoutWebBrowser?.addView(originContentView)
        }
    }

    /**
     * Reloads from preferences, so entries removed by swipe and persisted stay gone.
     */
    private fun addListContentProvider() {
        setAffiliatedPartnerData()
        // update
        adapterContentProvider!!.setItems(packetContentProvider!!.listWeb)
    }

    /**
     * Both languages fall back to "en". If the packet has no data for the target language it
     * returns before clearing, so the previous blogs stay. Blogs are kept only when their language
     * is the target or the native one. Example: target "ja" and native "en" keep ja and en blogs
     * and drop fr. Each kept blog must have a name.
     */
    private fun addListBlogs() {
        var targetLang = LocalUserInfo.getSharedPreferences(
            selfView!!.context,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        if(targetLang.isEmpty()) targetLang = "en"

        var nativeLanguage = LocalUserInfo.getSharedPreferences(
            selfView!!.context,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        if(nativeLanguage.isEmpty()) nativeLanguage = "en"

        val mainPacketFromServer = mActivity!!.packetController!!.packetLanguage!!
        val targetPacketLanguageData = mainPacketFromServer.getTargetPacketLanguageDataByMainLanguageCodeWithZH(targetLang)

        if(targetPacketLanguageData == null) return

        listBlogsData.clear()

        val listData: ArrayList<AdapterChannelBarView.AdapterChannelBarViewData> = arrayListOf()
        for (blogData in targetPacketLanguageData.blogs) {
            if(blogData.language == targetLang || blogData.language == nativeLanguage) {
                listBlogsData.add(blogData)

                val data = AdapterChannelBarView.AdapterChannelBarViewData()
                data.title = blogData.name!!
                data.iconId = R.drawable.channel_bar_blog
                listData.add(data)
            }
        }
        adapterBlog?.setItems(listData)
    }

    /**
     * The two bottom views are inflated only once and reused; removeAllViews detaches them so they
     * can be added again with their listeners intact.
     */
    private fun addBottomIcon() {
        layoutBottom?.post { layoutBottom?.removeAllViews()
            if(viewAddOns == null) {
                viewAddOns = LayoutInflater.from(selfView!!.context).inflate(R.layout.main_page_channel_bar_view_bottom, layoutBottom, false)
                viewAddOns!!.setOnClickListener(clickAddOns)

                val icon = viewAddOns!!.findViewById<WLImageView>(R.id.mpcbv_icon_bottom)
                setIconImageById(icon, R.drawable.add_ons)

                val title = viewAddOns!!.findViewById<TextView>(R.id.mpcbv_text_bottom)
                title.setText(R.string.addons_title)

            }
            layoutBottom?.addView(viewAddOns)

            if(viewSettings == null) {
                viewSettings = LayoutInflater.from(selfView!!.context).inflate(R.layout.main_page_channel_bar_view_bottom, layoutBottom, false)
                viewSettings!!.setOnClickListener(clickSettings)

                val icon2 = viewSettings!!.findViewById<WLImageView>(R.id.mpcbv_icon_bottom)
                setIconImageById(icon2, R.drawable.smartphone_ui_icons_settings)

                val title2 = viewSettings!!.findViewById<TextView>(R.id.mpcbv_text_bottom)
                title2.setText(R.string.settings_title)
            }
            layoutBottom?.addView(viewSettings)
        }
    }

    /**
     * Same strings as getNowTitle; unknown types give an empty string.
     */
    private fun getIconTextAssets(szIconType:String):String{

        when(szIconType){
            "Channel"->{
                return getString(R.string.menu_channels_and_playlists)
            }

            "Media"->{
                return getString(R.string.menu_videos)
            }

            "TeacherChannel"->{
                return getString(R.string.menu_teacher_channels)
            }
        }

        return ""
    }
    /**
     * Unknown types give -1 as the icon id.
     */
    private fun getIconImageAssets(szIconType:String):Int{
        when(szIconType){
            "Channel"-> {
                return R.drawable.channel_bar_channel
            }

            "Media"-> {
                return R.drawable.channel_bar_video
            }

            "TeacherChannel"-> {
                return R.drawable.channel_bar_language_lab
            }
        }

        return -1
    }

    /**
     * Every new icon starts tinted colorWBlack, the unchosen color.
     */
    private fun setIconImageById(tarImg: WLImageView, nImageId:Int){
        ControllerImage.setImage(tarImg, nImageId)
        ControllerImage.changeColor(tarImg, AndroidMethods.getColor(mActivity!!, R.color.colorWBlack))
    }

    /**
     * Null returns before lastView changes. Channel rows are colored twice. The first pass
     * compares each row's mcbv_main with view and acts only for a recognised assetType; the later
     * pass compares the row itself and always acts, so its result stays. Header rows need their
     * views built. Content provider rows have no icon, so only their title is recolored.
     */
    private fun changeIconColor(view: View?) {
        if(view == null) return

        lastView = view

        for (i in 0 until layoutManagerChannel!!.childCount) {
            val child = layoutManagerChannel!!.findViewByPosition(i) ?: continue
            val main = child.findViewById<RelativeLayout>(R.id.mcbv_main)
            val icon = child.findViewById<WLImageView>(R.id.mcbv_icon)
            val text = child.findViewById<TextView>(R.id.mcbv_title)

            if(main == view) {
                if(PacketLanguage.AssetTypesData.checkIfAssetTypes(assetType)) {
                    changeColor(icon, text, true)
                }
            } else {
                if(PacketLanguage.AssetTypesData.checkIfAssetTypes(assetType)) {
                    changeColor(icon, text, false)
                }
            }
        }

        // home page
        var icon = viewDictionary!!.findViewById<WLImageView>(R.id.mpcbv_icon)
        var text = viewDictionary!!.findViewById<TextView>(R.id.mpcbv_text)
        if(view == viewDictionary) {
            changeColor(icon, text, true)
        } else {
            changeColor(icon, text, false)
        }

        // home page 2
        icon = viewWordHistory!!.findViewById(R.id.mpcbv_icon)
        text = viewWordHistory!!.findViewById(R.id.mpcbv_text)
        if(view == viewWordHistory) {
            changeColor(icon, text, true)
        } else {
            changeColor(icon, text, false)
        }

        // history
        icon = viewVideoHistory!!.findViewById<WLImageView>(R.id.mpcbv_icon)
        text = viewVideoHistory!!.findViewById<TextView>(R.id.mpcbv_text)
        if(view == viewVideoHistory) {
            changeColor(icon, text, true)
        } else {
            changeColor(icon, text, false)
        }

        // web browser
        icon = viewWebBrowser!!.findViewById<WLImageView>(R.id.mpcbv_icon)
        text = viewWebBrowser!!.findViewById<TextView>(R.id.mpcbv_text)
        if(view == viewWebBrowser) {
            changeColor(icon, text, true)
        } else {
            changeColor(icon, text, false)
        }

        // channel
        for (i in 0 until layoutManagerChannel!!.childCount) {
            val child = layoutManagerChannel!!.findViewByPosition(i) ?: continue
            icon = child.findViewById(R.id.mcbv_icon)
            text = child.findViewById(R.id.mcbv_title)

            if(view == child) {
                changeColor(icon, text, true)
            } else {
                changeColor(icon, text, false)

            }
        }

        // content provider
        for (i in 0 until layoutManagerContentProvider!!.childCount) {
            val child = layoutManagerContentProvider!!.findViewByPosition(i) ?: continue
            text = child.findViewById(R.id.mcbcpv_title)

            if(view == child) {
                changeColor(null, text, true)
            } else {
                changeColor(null, text, false)
            }
        }

        // blogs
        for (i in 0 until layoutManagerBlog!!.childCount) {
            val child = layoutManagerBlog!!.findViewByPosition(i) ?: continue
            icon = child.findViewById(R.id.mcbv_icon)
            text = child.findViewById(R.id.mcbv_title)

            if(view == child) {
                changeColor(icon, text, true)
            } else {
                changeColor(icon, text, false)
            }
        }
    }

    /**
     * Chosen entries get colorAppItems and the rest colorWBlack; img may be null, as for content
     * provider rows.
     */
    private fun changeColor(img: WLImageView?, text: TextView, isChosen: Boolean) {
        if(isChosen) {
            ControllerImage.changeColor(img, AndroidMethods.getColor(mActivity!!, R.color.colorAppItems))
            text.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems))
        } else {
            ControllerImage.changeColor(img, AndroidMethods.getColor(mActivity!!, R.color.colorWBlack))
            text.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorWBlack))
        }
    }

    /**
     * No-op until addBottomIcon has built the view.
     */
    fun clickAddOns() {
        clickAddOns.onClick(viewAddOns ?: return)
    }

    /**
     * Does nothing when the drawer view is missing or swipe is disabled. Otherwise it makes the
     * main page channel view visible before opening.
     */
    fun openDrawer() {
        if(!enableDrawerOpen()) return
        LogController.printLog("MainPageChannelBar openDrawer $isDrawerOpen")

        val nowMainPage = WWatchFragmentController.getMainPage(mActivity)
        if(nowMainPage != null) {
            nowMainPage.channelViewVisibility(true)
        }

        channelDrawer?.openDrawer(GravityCompat.START)
    }

    /**
     * Uses the same gate as openDrawer, so with swipe disabled the close icon does nothing.
     */
    fun closeDrawer() {
        if(!enableDrawerOpen()) return
        LogController.printLog("MainPageChannelBar closeDrawer $isDrawerOpen")

        channelDrawer?.closeDrawer(GravityCompat.START)
    }

    /**
     * False when the drawer view does not exist yet.
     */
    private fun enableDrawerOpen(): Boolean {
        return channelDrawer?.enableSwipe() ?: return false
    }

    /**
     * Returns an empty title for any assetType other than the three channel types.
     */
    fun getNowTitle() = when(assetType) {
        "Channel" -> resources.getString(R.string.menu_channels_and_playlists)
        "Media" -> resources.getString(R.string.menu_videos)
        "TeacherChannel" -> resources.getString(R.string.menu_teacher_channels)
        else -> ""
    }

    /**
     * Reloads the web entries, because addListContentProvider calls setAffiliatedPartnerData
     * again, then selects the dictionary.
     */
    fun changeViewWhenGetContentProvider() {
        // set list
        setAffiliatedPartnerData()
        addListContentProvider()

        clickDictionaryAuto()
    }

    /**
     * Returns false when the dictionary is already the last highlighted view. Otherwise it selects
     * the dictionary and returns true. Example: after a channel click it switches to the
     * dictionary and returns true; a second call returns false.
     */
    fun goBackLastView(): Boolean {
        if(viewDictionary == lastView) {
            return false
        }

        clickDictionary.onClick(viewDictionary)
        return true
    }

    /**
     * Font sizes are in sp, MAX_SIZE is in dp for the drawer width, and TotalHideStep sets the
     * margin used on configuration change.
     */
    companion object {
        private const val FONT_SIZE_PAD = 18f
        private const val FONT_SIZE_PHONE = 15f
        private const val TotalHideStep = 2
        private const val MAX_SIZE = 350
        const val TagMainPageChannelBar = "TagMainPageChannelBar"
    }
}
