/*
 * Shows a bookmark menu with four kinds of group: personal bookmarks stored as JSON in shared
 * preferences, news and learning bookmarks taken from the web browser page's icon controllers, and
 * one group for each entry of the exportable website data. Each group is a
 * WebBrowserBookmarkViewBinding inflated and added into a container of the menu binding, with its
 * own AdapterBookmarkAndHistory. onCreate makes the three fixed adapters, onCreateView inflates
 * and wires the views, and onViewCreated fills them, so the update methods need the lateinit
 * bindings to exist. Tapping an item with a non-empty URL loads it in the web container and then
 * pops this menu.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ControllerSwipeAction
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemDataWithUrl
import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes.ItemDataWithoutUrl
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.WebBrowserBookmarkViewBinding
import com.weltalin.wwatch.databinding.WebBrowserMenuBookmarksBinding
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Fragment shown inside the main page's pop content controller; both the done button and every
 * successful bookmark tap close it with removeTopChild.
 */
class PageBookmark: VFragment() {

    companion object{
        const val TagPageBookmark = "TagPageBookmark"
    }

    private lateinit var webBrowserMenuBookmarksBinding: WebBrowserMenuBookmarksBinding

    /**
     * Stay null until updateBookmarkNews or updateBookmarkLearning finds its controller; while
     * null, the matching click handler does nothing.
     */
    private var listBookmarkNews:ArrayList<ItemData>? = null
    private var listBookmarkLearning:ArrayList<ItemData>? = null

    /**
     * Cleared and refilled by updateBookmarkPersonal; a swipe removes from it by adapter position,
     * so its order must match the rows shown.
     */
    private var listBookmarkPersonal: ArrayList<ItemData> = ArrayList()

    private var adapterBookmarkPersonal: AdapterBookmarkAndHistory?= null
    private var adapterBookmarkNews: AdapterBookmarkAndHistory?= null
    private var adapterBookmarkLearning: AdapterBookmarkAndHistory?= null

    /**
     * Its listWeb index for each website must match the child index of that website's group in
     * wbmbLayoutBookmarkWebSite, because both the close handler and onclickBookmarkWebSite find
     * entries by child index.
     */
    private var packetContentProvider: PacketWebDataList? = null

    private lateinit var viewPersonalWebBrowserBookmarkViewBinding: WebBrowserBookmarkViewBinding
    private lateinit var viewNewsWebBrowserBookmarkViewBinding: WebBrowserBookmarkViewBinding
    private lateinit var viewLearningWebBrowserBookmarkViewBinding: WebBrowserBookmarkViewBinding

    /**
     * Closes the menu by removing the top child of the pop content controller; if the main page or
     * that controller is null, nothing happens.
     */
    private val clickDone: View.OnClickListener = View.OnClickListener {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)

        mainPage?.let {
            it.fragPopContentController?.
                    removeTopChild()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here, before onCreateView, so that initPersonal, initNews and initLearning can
        // attach them; mActivity must already be set or the !! throws.
        adapterBookmarkPersonal = AdapterBookmarkAndHistory(mActivity!!)
        adapterBookmarkNews = AdapterBookmarkAndHistory(mActivity!!)
        adapterBookmarkLearning = AdapterBookmarkAndHistory(mActivity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and without a parent; the container
        // argument is not used.
        webBrowserMenuBookmarksBinding = WebBrowserMenuBookmarksBinding.inflate(layoutInflater)


        webBrowserMenuBookmarksBinding.wbmbChoiceDone.setOnClickListener(clickDone)

        // These must run before the update calls in onViewCreated, since they set the lateinit
        // group bindings that the updates write to.
        initPersonal()
        initNews()
        initLearning()

        return webBrowserMenuBookmarksBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filling happens only once the views exist; each update hides its section with GONE when
        // it has nothing to show.
        updateBookmarkPersonal()
        updateBookmarkNews()
        updateBookmarkLearning()
        updateBookmarkWebSite()
    }

    /**
     * Swipe-left handler for personal bookmarks: it removes the item at the swiped position,
     * refreshes the whole adapter, then serializes every remaining item to JSON and overwrites the
     * WebSiteBookmark list. The stored order therefore follows the displayed order, and
     * updateBookmarkPersonal reads the same list back.
     */
    private val controllerSwipeActionBookmarksPersonal:ControllerSwipeAction = object : ControllerSwipeAction(){
        override fun onSwipeLeft(position: Int) {
            listBookmarkPersonal.removeAt(position)
            adapterBookmarkPersonal!!.notifyDataSetChanged()

            val gson = Gson()
            val listSave:ArrayList<String> = ArrayList()
            listBookmarkPersonal.forEach {
                listSave.add(gson.toJson(it))
            }

            LocalUserInfo.setSharedPreferencesList(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.WebSiteBookmark,
                listSave
            )
        }
    }

    private fun initPersonal(){
        viewPersonalWebBrowserBookmarkViewBinding = WebBrowserBookmarkViewBinding.inflate(layoutInflater)

        // INVISIBLE rather than GONE hides the close button but keeps its space; only the website
        // groups use that button.
        viewPersonalWebBrowserBookmarkViewBinding.wbbvClose.visibility = View.INVISIBLE

        // Nested scrolling off lets the list scroll with the outer menu; a null item animator
        // turns off row change animations.
        viewPersonalWebBrowserBookmarkViewBinding.wbbvContent.isNestedScrollingEnabled = false
        viewPersonalWebBrowserBookmarkViewBinding.wbbvContent.layoutManager = WrapContentLinearLayoutManager(mActivity!!,LinearLayoutManager.VERTICAL,false)
        viewPersonalWebBrowserBookmarkViewBinding.wbbvContent.itemAnimator = null
        viewPersonalWebBrowserBookmarkViewBinding.wbbvContent.adapter = adapterBookmarkPersonal
        viewPersonalWebBrowserBookmarkViewBinding.wbbvContent.addItemDecoration(DividerItemDecoration(mActivity!!))

        // Only the personal group gets a swipe helper, so bookmarks can be deleted only from this
        // group.
        val controllerSwipe: ItemTouchHelper.Callback = ControllerSwipe(mActivity!!, controllerSwipeActionBookmarksPersonal)
        val mItemTouchHelper = ItemTouchHelper(controllerSwipe)
        mItemTouchHelper.attachToRecyclerView(viewPersonalWebBrowserBookmarkViewBinding.wbbvContent)

        // The listener property is declared further down, but property initializers run when the
        // fragment is constructed, so it is already set when this runs from onCreateView.
        ItemClickSupport.addTo(viewPersonalWebBrowserBookmarkViewBinding.wbbvContent).setOnItemClickListener(onclickBookmarkPersonal)
        webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkPersonal.addView(viewPersonalWebBrowserBookmarkViewBinding.root)

    }

    private val onclickBookmarkPersonal = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Only ItemDataWithUrl items with a non-empty URL act; title and url are asserted
            // non-null, so a null in either throws. The page is loaded first, then the menu is
            // closed.
            val data:ItemData = listBookmarkPersonal[position]

            if(data is ItemDataWithUrl){
                val url = data.url
                if(url!!.isNotEmpty()){
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.let {
                        it.pageWebBrowser?.fragWebContainer?.goLoadPage(data.title!!,data.url!!)
                    }

                    WWatchFragmentController.getMainPage(mActivity)?.let {
                        it.fragPopContentController?.
                        removeTopChild()
                    }
                }

            }
        }
    }

    private fun initNews(){
        viewNewsWebBrowserBookmarkViewBinding = WebBrowserBookmarkViewBinding.inflate(layoutInflater)

        viewNewsWebBrowserBookmarkViewBinding.wbbvClose.visibility = View.INVISIBLE

        viewNewsWebBrowserBookmarkViewBinding.wbbvContent.isNestedScrollingEnabled = false
        viewNewsWebBrowserBookmarkViewBinding.wbbvContent.layoutManager = WrapContentLinearLayoutManager(mActivity!!,LinearLayoutManager.VERTICAL,false)
        viewNewsWebBrowserBookmarkViewBinding.wbbvContent.itemAnimator = null
        viewNewsWebBrowserBookmarkViewBinding.wbbvContent.adapter = adapterBookmarkNews
        viewNewsWebBrowserBookmarkViewBinding.wbbvContent.addItemDecoration(DividerItemDecoration(mActivity!!))

        ItemClickSupport.addTo(viewNewsWebBrowserBookmarkViewBinding.wbbvContent).setOnItemClickListener(onclickBookmarkNews)
        webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkNews.addView(viewNewsWebBrowserBookmarkViewBinding.root)

    }

    private val onclickBookmarkNews = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Yields null when the list has not been loaded, and a null data fails the type check
            // below, so the tap is ignored.
            val data:ItemData? = listBookmarkNews?.let{
                listBookmarkNews!![position]
            }

            if(data is ItemDataWithUrl){
                val url = data.url
                if(url!!.isNotEmpty()){
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.let {
                        it.pageWebBrowser?.fragWebContainer?.goLoadPage(data.title!!,data.url!!)
                    }

                    WWatchFragmentController.getMainPage(mActivity)?.let {
                        it.fragPopContentController?.
                        removeTopChild()
                    }
                }

            }
        }
    }

    private fun initLearning(){
        viewLearningWebBrowserBookmarkViewBinding = WebBrowserBookmarkViewBinding.inflate(layoutInflater)

        viewLearningWebBrowserBookmarkViewBinding.wbbvClose.visibility = View.INVISIBLE

        viewLearningWebBrowserBookmarkViewBinding.wbbvContent.isNestedScrollingEnabled = false
        viewLearningWebBrowserBookmarkViewBinding.wbbvContent.layoutManager = WrapContentLinearLayoutManager(mActivity!!,LinearLayoutManager.VERTICAL,false)
        viewLearningWebBrowserBookmarkViewBinding.wbbvContent.itemAnimator = null
        viewLearningWebBrowserBookmarkViewBinding.wbbvContent.adapter = adapterBookmarkLearning
        viewLearningWebBrowserBookmarkViewBinding.wbbvContent.addItemDecoration(DividerItemDecoration(mActivity!!))

        ItemClickSupport.addTo(viewLearningWebBrowserBookmarkViewBinding.wbbvContent).setOnItemClickListener(onclickBookmarkLearning)
        webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkLearning.addView(viewLearningWebBrowserBookmarkViewBinding.root)

    }

    private val onclickBookmarkLearning = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            val data:ItemData? = listBookmarkLearning?.let {
                listBookmarkLearning!![position]
            }

            if(data is ItemDataWithUrl){
                val url = data.url
                if(url!!.isNotEmpty()){
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.let {
                        it.pageWebBrowser?.fragWebContainer?.goLoadPage(data.title!!,data.url!!)
                    }

                    WWatchFragmentController.getMainPage(mActivity)?.let {
                        it.fragPopContentController?.
                        removeTopChild()
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the personal list from the WebSiteBookmark preference, parsing each stored string
     * as an ItemDataWithUrl. An empty result hides the whole section; otherwise the section is
     * shown, titled from a string resource and handed to the adapter.
     */
    private fun updateBookmarkPersonal(){
        listBookmarkPersonal.clear()
        val gson = Gson()
        LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.WebSiteBookmark).forEach {
            listBookmarkPersonal.add(gson.fromJson(it,ItemDataWithUrl::class.java))
        }

        if(listBookmarkPersonal.isEmpty()) {
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkPersonal.visibility = View.GONE
        }else{
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkPersonal.visibility = View.VISIBLE

            viewPersonalWebBrowserBookmarkViewBinding.wbbvTitle.text = getString(R.string.web_browser_user_bookmarks)
            adapterBookmarkPersonal?.setItems(listBookmarkPersonal)
        }
    }

    /**
     * Public so it can be called again to refresh; the news controller comes from the main page's
     * web browser page, and a null anywhere in that chain hides the section.
     */
    fun updateBookmarkNews(){

        val controllerIconNews = WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconNews()
        if(controllerIconNews == null){
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkNews.visibility = View.GONE
        }else{
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkNews.visibility = View.VISIBLE
            viewNewsWebBrowserBookmarkViewBinding.wbbvTitle.text = controllerIconNews.name
            // Replaced with a freshly parsed list each time, and the click handler indexes into
            // this same list.
            listBookmarkNews = getListItemData(controllerIconNews.listBookmark)

            adapterBookmarkNews?.setItems(listBookmarkNews)
        }
    }

    /**
     * Same flow as updateBookmarkNews, using the learning controller and the learning section.
     */
    fun updateBookmarkLearning(){
        val controllerIconLearning = WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.getControllerIconLearning()
        if(controllerIconLearning == null){
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkLearning.visibility = View.GONE
        }else{
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkLearning.visibility = View.VISIBLE
            viewLearningWebBrowserBookmarkViewBinding.wbbvTitle.text = controllerIconLearning.name
            listBookmarkLearning = getListItemData(controllerIconLearning.listBookmark)

            adapterBookmarkLearning?.setItems(listBookmarkLearning)
        }
    }


    /**
     * Reloads the website groups from the IsExportableWebSite preference and removes all old group
     * views, then adds one group per listWeb entry in order. Each group gets its own adapter
     * filled through getListItemData, and its close button is left visible.
     */
    fun updateBookmarkWebSite(){
        packetContentProvider = PacketWebDataList(LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.IsExportableWebSite))
        webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkWebSite.removeAllViews()

        packetContentProvider!!.listWeb.forEachIndexed(fun (_: Int, data: PacketWebDataList.PacketWebData){
            val newWebBrowserBookmarkViewBinding = WebBrowserBookmarkViewBinding.inflate(layoutInflater)
            newWebBrowserBookmarkViewBinding.wbbvClose.setOnClickListener {
                // it is the close button; its parent's parent is taken as the group root that sits
                // directly in the website container, so its child index equals its listWeb index.
                // Example: with groups A, B, C, closing B gives index 1, removes listWeb[1] and
                // view 1, leaving A and C at 0 and 1.
                val indexChild = webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkWebSite.indexOfChild(it.parent.parent as View)

                // A negative index means the group view is no longer in the container, so nothing
                // is removed or saved.
                if(indexChild<0) return@setOnClickListener

                // The data entry is removed and saved before its view goes, keeping list and
                // container indexes in step; after that the favicon website chooser is asked to
                // update its content.
                packetContentProvider!!.listWeb.removeAt(indexChild)
                LocalUserInfo.setSharedPreferencesList(activity, LocalUserInfo.EnumSaveName.IsExportableWebSite, packetContentProvider!!.getListWebData())

                webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkWebSite.removeViewAt(indexChild)

                val mainPage = WWatchFragmentController.getMainPage(mActivity)

                mainPage?.let {
                    it.pageWebBrowser?.fragWebContainer?.fragChooseWebSiteFromFavicon?.updateContentCode()
                }
            }

            newWebBrowserBookmarkViewBinding.wbbvContent.isNestedScrollingEnabled = false
            newWebBrowserBookmarkViewBinding.wbbvContent.layoutManager = WrapContentLinearLayoutManager(mActivity!!,LinearLayoutManager.VERTICAL,false)
            newWebBrowserBookmarkViewBinding.wbbvContent.itemAnimator = null
            // A new adapter per group, kept only by its RecyclerView; these groups get no swipe
            // helper.
            val adapterNewBookmarkWebSite = AdapterBookmarkAndHistory(mActivity!!)
            newWebBrowserBookmarkViewBinding.wbbvContent.adapter = adapterNewBookmarkWebSite

            newWebBrowserBookmarkViewBinding.wbbvContent.addItemDecoration(DividerItemDecoration(mActivity!!))

            // All website groups share one click listener, which works out the group from the
            // view's position in the container.
            ItemClickSupport.addTo(newWebBrowserBookmarkViewBinding.wbbvContent).setOnItemClickListener(onclickBookmarkWebSite)
            webBrowserMenuBookmarksBinding.wbmbLayoutBookmarkWebSite.addView(newWebBrowserBookmarkViewBinding.root)

            newWebBrowserBookmarkViewBinding.wbbvTitle.text = data.name
            // The title and items come from this entry's name and bookmark strings.
            adapterNewBookmarkWebSite.setItems(getListItemData(data.bookmarks))
        })

    }

    private val onclickBookmarkWebSite = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // The RecyclerView's parent is taken as the group root (a ConstraintLayout) and its
            // parent as the LinearLayout container; the group root's index there selects the
            // listWeb entry.
            val indexChild = (recyclerView.parent as ConstraintLayout).parent.let{
                (it as LinearLayout).indexOfChild(recyclerView.parent as ConstraintLayout)
            }

            // The group's bookmark strings are parsed again on each tap; the position lines up
            // with the adapter rows because both come from the same getListItemData parsing.
            val data = getListItemData(packetContentProvider!!.listWeb[indexChild].bookmarks)[position]

            if(data is ItemDataWithUrl){
                val url = data.url
                if(url!!.isNotEmpty()){
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.let {
                        it.pageWebBrowser?.fragWebContainer?.goLoadPage(data.title!!,data.url!!)
                    }

                    WWatchFragmentController.getMainPage(mActivity)?.let {
                        it.fragPopContentController?.
                        removeTopChild()
                    }
                }

            }
        }
    }

    /**
     * Turns bookmark strings into items, and a null input gives an empty list. A string that
     * starts with text between double equal signs becomes an ItemDataWithoutUrl holding only that
     * part, and any other string becomes an ItemDataWithUrl built from the whole string.
     */
    private fun getListItemData(listItemBookmark: ArrayList<String>?): ArrayList<ItemData>{
        val listItemData = ArrayList<ItemData>()
        listItemBookmark ?: return listItemData

        listItemBookmark.forEach {
            // The pattern is compiled again for each string. The lazy .*? stops at the first
            // closing ==, so "==A==B==" gives the group "==A==", while "A==B==" does not match
            // because it does not start with ==.
            val m: Matcher = Pattern.compile("^(==.*?==).*$").matcher(it)
            if(m.matches()){
                // Items without a URL fail the ItemDataWithUrl check in every click handler, so
                // tapping them does nothing.
                listItemData.add(ItemDataWithoutUrl(m.group(1)!!))
            }else{
                listItemData.add(ItemDataWithUrl(it))
            }
        }

        return listItemData
    }
}
