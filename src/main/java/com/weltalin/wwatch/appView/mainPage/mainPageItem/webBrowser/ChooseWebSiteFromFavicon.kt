/*
 * Shows website shortcuts as grids, one section per group, and opens the tapped address as a new
 * page in the browser's web container. There are three fixed groups. User bookmarks come from
 * shared preferences. The learning and news lists come from the web browser page. Any number of
 * content-code sections come from a packet built from stored preferences. Each section is an
 * inflated item binding holding a RecyclerView on a WrapContentGridLayoutManager, whose column
 * count is the available width divided by a fixed cell size. The call order is: onCreate opens the
 * icon store, creates the fixed adapters and loads the packet; onCreateView builds the sections;
 * onViewCreated fills them; onConfigurationChanged recomputes columns after the next layout.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemDataWithUrl
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.sqlite.SqliteWebSiteIcon
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.WebContainerChooseWebsiteFaviconBinding
import com.weltalin.wwatch.databinding.WebContainerChooseWebsiteFaviconItemBinding
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import org.sqlite.database.sqlite.SQLiteCantOpenDatabaseException

class ChooseWebSiteFromFavicon : VFragment(){
    companion object{
        const val TagChooseWebSiteFromFavicon = "TagChooseWebSiteFromFavicon"

        /**
         * Cell widths in dp that getViewCountByWidth divides the width by. The larger one applies
         * when SystemMethods.isPad is true.
         */
        const val phoneSize = 90F
        const val padSize = 110F
    }


    /**
     * Root binding, assigned in onCreateView. getViewCountByWidth catches the uninitialized-access
     * error when it runs before that.
     */
    private lateinit var webContainerChooseWebsiteFaviconBinding: WebContainerChooseWebsiteFaviconBinding



    private lateinit var personalWebContainerChooseWebsiteFaviconItemBinding: WebContainerChooseWebsiteFaviconItemBinding

     /**
      * Kept as a field so onConfigurationChanged can change its spanCount later.
      */
     private var gridLayoutManagerPersonal: WrapContentGridLayoutManager? = null
     private var adapterChoosePersonal: AdapterChooseWebSite? = null
     /**
      * Parsed bookmarks in the same order as the URLs handed to adapterChoosePersonal, so a click
      * position indexes straight into this list.
      */
     private val listPersonal = ArrayList<ItemDataWithUrl>()

     private val clickPersonal = object : ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Position is valid here because updateBookmark fills this list and the adapter from
            // the same entries in the same order.
            val item = listPersonal[position]
            // The page is opened with an empty title. The url was already asserted non-null for
            // every entry when updateBookmark mapped the list.
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.addNewPage(
                "", AndroidMethods.getLinkWithHttp(item.url!!))
        }
    }





    private lateinit var learningWebContainerChooseWebsiteFaviconItemBinding: WebContainerChooseWebsiteFaviconItemBinding

     private var gridLayoutManagerLearning: WrapContentGridLayoutManager? = null
     private var adapterChooseLearning: AdapterChooseWebSite? = null

     private val clickLearning = object : ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // The learning controller is fetched again at click time. Its listBookmark must still
            // be the list updateLearning gave the adapter, or the position can point at another
            // entry.
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconLearning()?.run {
                WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.addNewPage(
                    "", AndroidMethods.getLinkWithHttp(listBookmark[position]))
            }
        }
    }





    private lateinit var newsWebContainerChooseWebsiteFaviconItemBinding: WebContainerChooseWebsiteFaviconItemBinding

     private var gridLayoutManagerNews: WrapContentGridLayoutManager? = null
     private var adapterChooseNews: AdapterChooseWebSite? = null

     private val clickNews = object : ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Same lookup as the learning click, but against the news controller that updateNews
            // used to fill adapterChooseNews.
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconNewsByLanguage()?.run {
                WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.addNewPage(
                    "", AndroidMethods.getLinkWithHttp(listBookmark[position]))
            }
        }
    }





    /**
     * One entry per content-code row, appended in the same order the rows are added to
     * wccwfPageChooseContentCodeMain. clickContentCode depends on that matching order.
     */
    private val listContentCode = ArrayList<PacketWebDataList.ControllerIcon>()
    private var packetWebDataList: PacketWebDataList? = null
    /**
     * Builds rows from the packet loaded in onCreate. Nothing is added when the packet or its list
     * is null.
     */
    private fun initContentCode() {
        packetWebDataList?.getListControllerIcon()?.run {
            for (contentCode in this){
                addContentCode(contentCode)
            }
        }
    }

    /**
     * One listener is shared by every content-code row. The row is identified from the clicked
     * view's place in the layout, not from the RecyclerView passed in.
     */
    private val clickContentCode = object : ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Position of the section row inside the content code container picks the matching list
            val index = (((((v.parent.parent as ConstraintLayout).parent) as LinearLayout)
                .run { indexOfChild((v.parent.parent as ConstraintLayout)) }))
            // Unlike the fixed sections, the bookmark string is passed without
            // AndroidMethods.getLinkWithHttp.
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.run {
                addNewPage("", listContentCode[index].listBookmark[position])
            }
        }
    }
    /**
     * Appends the entry and its row together, so for example the third call's row is child 2 and
     * listContentCode[2]. Each row gets its own adapter and layout manager that no field holds.
     * onConfigurationChanged reaches them through the row views instead.
     */
    fun addContentCode(contentCode: PacketWebDataList.ControllerIcon){
        listContentCode.add(contentCode)
        val adapter: AdapterChooseWebSite
        val web = WebContainerChooseWebsiteFaviconItemBinding.inflate(layoutInflater).apply {
            // Returning true consumes touches that reach the row root, so they go no further.
            root.setOnTouchListener { _, _ -> true }

            this.wccwfTitle.text = contentCode.name
            adapter = AdapterChooseWebSite(mActivity!!)

            // Nested scrolling and over-scroll are off. With no item animator, updates from
            // setItems and notifyDataSetChanged show without animation.
            wccwfRecyclerView.isNestedScrollingEnabled = false
            wccwfRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // Column count is taken from the width at the time of the call. It is refreshed only
            // by onConfigurationChanged.
            wccwfRecyclerView.layoutManager = WrapContentGridLayoutManager( mActivity!!,getViewCountByWidth())
            wccwfRecyclerView.itemAnimator = null
            wccwfRecyclerView.adapter = adapter

            ItemClickSupport.addTo(wccwfRecyclerView).onItemClickListener = clickContentCode
        }

        // The row is added to the container at the same moment its entry is added to
        // listContentCode, keeping child index and list index equal.
        webContainerChooseWebsiteFaviconBinding.wccwfPageChooseContentCodeMain.addView(web.root)

        adapter.setItems(contentCode.listBookmark)

        for (bookmark in contentCode.listBookmark){
            LogController.printLog("ChooseWebSiteFromFavicon addContentCode bookmark = $bookmark")
        }
    }
    /**
     * Reloads the packet, then clears the list and the rows together before rebuilding. Clearing
     * only one of them would misalign the click index.
     */
    fun updateContentCode(){
        setPacketData()
        listContentCode.clear()

        webContainerChooseWebsiteFaviconBinding.wccwfPageChooseContentCodeMain.removeAllViews()


        packetWebDataList?.getListControllerIcon()?.run {
            for (contentCode in this){
                addContentCode(contentCode)
            }
        }

    }

    /**
     * Null until onCreate and closed in onDestroy. Until it is set, getIconData returns null and
     * setIconData does nothing.
     */
    private var sqliteWebSiteIcon: SqliteWebSiteIcon?=null
    private fun setPacketData(){
        // The packet is rebuilt from the stored list saved under IsExportableWebSite.
        packetWebDataList = PacketWebDataList(LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext,LocalUserInfo.EnumSaveName.IsExportableWebSite))
    }

    /**
     * Returns null when the store is absent, or when getItem throws an UnsatisfiedLinkError or a
     * SQLiteCantOpenDatabaseException.
     */
    fun getIconData(key: String): SqliteWebSiteIcon.WebSiteIconSqliteDBData? {
        return try {
            sqliteWebSiteIcon?.getItem(key)
        }catch (e: UnsatisfiedLinkError){
            null
        }catch (e: SQLiteCantOpenDatabaseException){
            null
        }
    }

    /**
     * A write is dropped without notice when the store is null or the same two errors are thrown.
     */
    fun setIconData(
        key: String,
        title: String,
        url: String
    ){
        try {
            sqliteWebSiteIcon?.putData(key,title,url)
        }catch (e: UnsatisfiedLinkError){
        }catch (e: SQLiteCantOpenDatabaseException){
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Open failures are swallowed so the fragment still loads. Later reads and writes catch
        // the same errors.
        sqliteWebSiteIcon = SqliteWebSiteIcon(mActivity!!)
        try {
            sqliteWebSiteIcon?.open()
        }catch (e: UnsatisfiedLinkError){
        }catch (e: SQLiteCantOpenDatabaseException){}

        // The adapters outlive the view; each new view gets its own layout managers in the init
        // functions.
        adapterChoosePersonal = AdapterChooseWebSite(mActivity!!)

        adapterChooseLearning = AdapterChooseWebSite(mActivity!!)

        adapterChooseNews = AdapterChooseWebSite(mActivity!!)

        // Loaded before onCreateView so initContentCode has data to build from.
        setPacketData()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Must come first: the init functions add rows into this binding's containers.
        // getViewCountByWidth reads its width, which is 0 here, so the monitor width is used.
        webContainerChooseWebsiteFaviconBinding = WebContainerChooseWebsiteFaviconBinding.inflate(layoutInflater)


        // Each section has its own container, so the order of these calls does not decide the
        // screen order.
        initPersonal()
        initNews()
        initLearning()
        initContentCode()

        return webContainerChooseWebsiteFaviconBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills items, titles and visibility once the section rows exist. Empty groups are hidden.
        updateBookmark()
        updateNews()
        updateLearning()

        // The banner is hidden only when flash cards are disabled or the unlimited purchase is
        // owned. If getMainPage returns null, null == false is false. If mActivity is also null,
        // the second test is false too, so the banner stays with its listeners attached.
        if (WWatchFragmentController.getMainPage(mActivity)?.enableUsingFlashCard == false ||
            mActivity?.checkNowBuyStateBoughtFlashUnlimited() == true){
            webContainerChooseWebsiteFaviconBinding.wccwfAskIfNeedInAppPurchase.visibility =
                View.GONE
        }else {
            webContainerChooseWebsiteFaviconBinding.wccwfAskIfNeedInAppPurchaseClose.setOnClickListener {
                webContainerChooseWebsiteFaviconBinding.wccwfAskIfNeedInAppPurchase.visibility =
                    View.GONE
            }
            webContainerChooseWebsiteFaviconBinding.wccwfAskIfNeedInAppPurchaseDescription.setOnClickListener {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openAddonsChoiceDependsOnFlashCard()
            }
        }
    }

    /**
     * The icon store is closed before the superclass teardown, with the same errors ignored.
     */
    override fun onDestroy() {
        try {
            sqliteWebSiteIcon?.close()
        }catch (e: UnsatisfiedLinkError){
        }catch (e: SQLiteCantOpenDatabaseException){}
        super.onDestroy()
    }

    /**
     * The new width is not known until the next layout pass. The listener waits for it and removes
     * itself so it runs only once per change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        webContainerChooseWebsiteFaviconBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                webContainerChooseWebsiteFaviconBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                gridLayoutManagerPersonal?.spanCount = getViewCountByWidth()
                adapterChoosePersonal?.notifyDataSetChanged()
                gridLayoutManagerLearning?.spanCount = getViewCountByWidth()
                adapterChooseLearning?.notifyDataSetChanged()
                gridLayoutManagerNews?.spanCount = getViewCountByWidth()
                adapterChooseNews?.notifyDataSetChanged()

                // Content-code rows are reached through the wccwf_recycler_view id. A row whose
                // layout manager is not a WrapContentGridLayoutManager is skipped through the
                // caught ClassCastException.
                for (i in 0 until webContainerChooseWebsiteFaviconBinding.wccwfPageChooseContentCodeMain.childCount){
                    try {
                        webContainerChooseWebsiteFaviconBinding.wccwfPageChooseContentCodeMain.getChildAt(i).findViewById<RecyclerView>(R.id.wccwf_recycler_view)!!.run {
                            (layoutManager as WrapContentGridLayoutManager).spanCount = getViewCountByWidth()
                            adapter?.notifyDataSetChanged()
                        }
                    }catch (e: ClassCastException){}
                }
            }
        })
    }

    /**
     * Number of grid columns: width in pixels divided by the cell size converted from dp to
     * pixels.
     */
    private fun getViewCountByWidth(): Int {
        var selfViewWidth: Int
        try {
            LogController.printLog("ChooseWebSiteFromFavicon getWidthOfView selfView null no")

            // Before the first layout the root width is 0, so the monitor width stands in.
            selfViewWidth = if (webContainerChooseWebsiteFaviconBinding.root.width == 0) SystemMethods.getMonitorWidth(
                mActivity!!) else webContainerChooseWebsiteFaviconBinding.root.width
        }catch (e: kotlin.UninitializedPropertyAccessException){


            // Reached when the root binding is not yet assigned; the monitor width is used here as
            // well.
            LogController.printLog("ChooseWebSiteFromFavicon getWidthOfView selfView null yes")

            selfViewWidth = SystemMethods.getMonitorWidth(mActivity!!)
        }
        // Picks padSize on a pad and phoneSize otherwise.
        val gahW = if (SystemMethods.isPad(mActivity!!)){
            SystemMethods.convertDpToPixel(mActivity!!,padSize)
        }else{
            SystemMethods.convertDpToPixel(mActivity!!,phoneSize)
        }


        // Integer division truncates. A width of 1000 px with a cell that converts to 270 px gives
        // 3 columns, and 1080 px gives 4.
        val div = (selfViewWidth/gahW)
        LogController.printLog("ChooseWebSiteFromFavicon getWidthOfView width = $selfViewWidth, pixel = $gahW, count = $div")

        return div

    }

    /**
     * Builds the bookmark row around the shared adapterChoosePersonal and a new layout manager.
     * Its items and title come later from updateBookmark.
     */
    fun initPersonal(){
         gridLayoutManagerPersonal = WrapContentGridLayoutManager( mActivity!!,getViewCountByWidth())
         personalWebContainerChooseWebsiteFaviconItemBinding = WebContainerChooseWebsiteFaviconItemBinding.inflate(layoutInflater).apply {
            root.setOnTouchListener { _, _ -> true }
            wccwfRecyclerView.isNestedScrollingEnabled = false
            wccwfRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            wccwfRecyclerView.layoutManager = gridLayoutManagerPersonal
            wccwfRecyclerView.itemAnimator = null
            wccwfRecyclerView.adapter =  adapterChoosePersonal
            ItemClickSupport.addTo(wccwfRecyclerView).onItemClickListener = clickPersonal
        }
        webContainerChooseWebsiteFaviconBinding.wccwfPageChoosePersonalMain.addView(personalWebContainerChooseWebsiteFaviconItemBinding.root)


    }
    /**
     * Parses each stored JSON string into an ItemDataWithUrl and gives the adapter only their
     * URLs, in the same order. If no bookmarks are stored, the section is hidden.
     */
    private fun updateBookmark(){

        listPersonal.clear()
        val gson = Gson()
        LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext,LocalUserInfo.EnumSaveName.WebSiteBookmark)
            .forEach {
                listPersonal.add(gson.fromJson(it,ItemDataWithUrl::class.java))
            }
        val justUrl = listPersonal.map {
            it.url!!
        }

        if (justUrl.isEmpty()){
            webContainerChooseWebsiteFaviconBinding.wccwfPageChoosePersonalMain.visibility = View.GONE
        }else{
            webContainerChooseWebsiteFaviconBinding.wccwfPageChoosePersonalMain.visibility = View.VISIBLE
            // The title is set only when there is something to show.
            personalWebContainerChooseWebsiteFaviconItemBinding.wccwfTitle.text =getString(R.string.web_browser_user_bookmarks)
            adapterChoosePersonal?.setItems(ArrayList(justUrl))
        }

    }




    /**
     * Same row setup as initPersonal, for the learning group.
     */
    private fun initLearning(){
         gridLayoutManagerLearning = WrapContentGridLayoutManager( mActivity!!,getViewCountByWidth())
         learningWebContainerChooseWebsiteFaviconItemBinding = WebContainerChooseWebsiteFaviconItemBinding.inflate(layoutInflater).apply {
            root.setOnTouchListener { _, _ -> true }
            wccwfRecyclerView.isNestedScrollingEnabled = false
            wccwfRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            wccwfRecyclerView.layoutManager = gridLayoutManagerLearning
            wccwfRecyclerView.itemAnimator = null
            wccwfRecyclerView.adapter =  adapterChooseLearning
            ItemClickSupport.addTo(wccwfRecyclerView).onItemClickListener = clickLearning
        }
        webContainerChooseWebsiteFaviconBinding.wccwfPageChooseLearningMain.addView(learningWebContainerChooseWebsiteFaviconItemBinding.root)
    }

     /**
      * Does nothing when the main page, browser page or learning controller is null. An empty
      * listBookmark hides the section; otherwise it sets the title from the controller's name and
      * fills the adapter.
      */
     fun updateLearning(){
         WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconLearning()?.run {
             if (listBookmark.isEmpty()){
                 webContainerChooseWebsiteFaviconBinding.wccwfPageChooseLearningMain.visibility = View.GONE
             }else{
                 webContainerChooseWebsiteFaviconBinding.wccwfPageChooseLearningMain.visibility = View.VISIBLE
                 learningWebContainerChooseWebsiteFaviconItemBinding.wccwfTitle.text = name
                 adapterChooseLearning?.setItems(listBookmark)
             }

         }
     }



    /**
     * Same row setup as initPersonal, for the news group.
     */
    private fun initNews(){

        gridLayoutManagerNews = WrapContentGridLayoutManager( mActivity!!,getViewCountByWidth())
        newsWebContainerChooseWebsiteFaviconItemBinding = WebContainerChooseWebsiteFaviconItemBinding.inflate(layoutInflater).apply {
            root.setOnTouchListener { _, _ -> true }
            wccwfRecyclerView.isNestedScrollingEnabled = false
            wccwfRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            wccwfRecyclerView.layoutManager = gridLayoutManagerNews
            wccwfRecyclerView.itemAnimator = null
            wccwfRecyclerView.adapter =  adapterChooseNews
            ItemClickSupport.addTo(wccwfRecyclerView).onItemClickListener = clickNews
        }
        webContainerChooseWebsiteFaviconBinding.wccwfPageChooseNewsMain.addView(newsWebContainerChooseWebsiteFaviconItemBinding.root)
    }

     /**
      * Mirrors updateLearning, using the news controller that the browser page selects by
      * language.
      */
     fun updateNews(){
         WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconNewsByLanguage()?.run {
             if (listBookmark.isEmpty()){
                 webContainerChooseWebsiteFaviconBinding.wccwfPageChooseNewsMain.visibility = View.GONE
             }else{
                 webContainerChooseWebsiteFaviconBinding.wccwfPageChooseNewsMain.visibility = View.VISIBLE
                 newsWebContainerChooseWebsiteFaviconItemBinding.wccwfTitle.text = name
                 adapterChooseNews?.setItems(listBookmark)
             }

         }
     }




}
