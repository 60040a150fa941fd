/*
 * Shows an overlay with two lists of web sites read from shared preferences: a fixed default list
 * and a user list whose entries can be removed by swiping left. onCreate parses the stored list
 * into packetContentProvider and builds the adapters, layout managers and swipe helper.
 * onCreateView binds them to the inflated RecyclerViews, and onViewCreated plays the entry
 * animation. Tapping an entry hands its JSON to the main page to open it. Tapping the backdrop or
 * close icon hides the list in the web container and removes this fragment. Both click handlers
 * and the swipe handler read packetContentProvider.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipeAction
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.ControllerAnimaition
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class ListWebBrowser : VFragment() {
    private var main: FrameLayout? = null
    private var back: FrameLayout? = null
    private var content: LinearLayout? = null
    private var close: WLImageView? = null
    private var listWebBrowserDefault: RecyclerView? = null
    private var adapterListWebBrowserDefault: AdapterListWebBrowser? = null
    private var layoutManagerListWebBrowserDefault: WrapContentLinearLayoutManager? = null
    private var listWebBrowser: RecyclerView? = null
    private var adapterListWebBrowser: AdapterListWebBrowser? = null
    private var layoutManagerListWebBrowser: WrapContentLinearLayoutManager? = null
    private var swipeControllerListWebBrowser: ControllerSwipe? = null
    private var itemTouchHelperListWebBrowser: ItemTouchHelper? = null

    private var packetContentProvider: PacketWebDataList? = null

    companion object {
        private const val ANIM_MILLISECOND = 400
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化内容，以及一些全局对象的初始化
        val szContentProvider = LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.IsExportableWebSite)
        packetContentProvider = PacketWebDataList(szContentProvider)
        //其他数值初始化
        adapterListWebBrowserDefault = AdapterListWebBrowser(mActivity!!)
        adapterListWebBrowserDefault!!.setItems(packetContentProvider!!.defaultListWeb)
        layoutManagerListWebBrowserDefault = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL, false)
        adapterListWebBrowser = AdapterListWebBrowser(mActivity!!)
        layoutManagerListWebBrowser = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL, false)
        // controllerSwipeActionWebBrowser is a property initialised at construction, so it is
        // already non-null when onCreate runs.
        swipeControllerListWebBrowser = ControllerSwipe(mActivity!!, controllerSwipeActionWebBrowser)
        itemTouchHelperListWebBrowser = ItemTouchHelper(swipeControllerListWebBrowser!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //初始化界面
        selfView = inflater.inflate(R.layout.web_container_list_web_browser, container, false)
        main = selfView!!.findViewById(R.id.wclwb_main) as FrameLayout
        back = selfView!!.findViewById(R.id.wclwb_back) as FrameLayout
        content = selfView!!.findViewById(R.id.wclwb_content) as LinearLayout

        close = selfView!!.findViewById(R.id.wclwb_close) as WLImageView
        ControllerImage.setImage(close!!, R.drawable.web_container_list_web_page_x)

        listWebBrowserDefault = selfView!!.findViewById(R.id.wclwb_list_web_browser_default) as RecyclerView
        listWebBrowserDefault!!.layoutManager = layoutManagerListWebBrowserDefault
        listWebBrowserDefault!!.adapter = adapterListWebBrowserDefault
        ItemClickSupport.addTo(listWebBrowserDefault!!).setOnItemClickListener(onItemClickDefault)

        //刷新界面
        refreshView()

        listWebBrowser = selfView!!.findViewById(R.id.wclwb_list_web_browser) as RecyclerView
        listWebBrowser!!.layoutManager = layoutManagerListWebBrowser
        listWebBrowser!!.adapter = adapterListWebBrowser
        ItemClickSupport.addTo(listWebBrowser!!).setOnItemClickListener(onItemClick)
        // Only the user list gets the swipe helper, so default entries cannot be swiped away.
        itemTouchHelperListWebBrowser!!.attachToRecyclerView(listWebBrowser)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animShow()
    }

    /**
     * Listeners are cleared first so that repeated taps during removal do nothing more.
     * commitAllowingStateLoss lets the removal go through even after the activity has saved its
     * state. Hiding the list page undoes the changeVisibilityListWebPage(true) call in animShow.
     */
    private val clickCancel: View.OnClickListener = View.OnClickListener {
        back!!.setOnClickListener(null)
        close!!.setOnClickListener(null)
        WWatchFragmentController.getWebContainer(mActivity)?.changeVisibilityListWebPage(false)
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    /**
     * Re-reads the stored list and replaces packetContentProvider, so the user adapter and the
     * click handlers see the latest saved sites. The default adapter keeps the items it was given
     * in onCreate.
     */
    private fun refreshView() {
        /**
         * 初始化cancel
         */
        back!!.setOnClickListener(clickCancel)
        close!!.setOnClickListener(clickCancel)
        val szContentProvider = LocalUserInfo.getSharedPreferencesList(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.IsExportableWebSite)
        packetContentProvider = PacketWebDataList(szContentProvider)
        /**
         * 刷新adapter
         */
        adapterListWebBrowser!!.setItems(packetContentProvider!!.listWeb)
    }

    /**
     * The main page is looked up on each call, and nothing is opened if it is not found.
     */
    private fun goToTargetItem(szJson: String) {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.goOpenContentProvider(szJson)
    }

    private val onItemClickDefault = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Positions at or beyond the list size are ignored; for example, with 3 default
            // entries a click at position 3 opens nothing.
            if (position < packetContentProvider!!.defaultListWeb.size) {
                val szJson = packetContentProvider!!.defaultListWeb[position].selfJson
                goToTargetItem(szJson)
            }
        }
    }

    private val onItemClick = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            if (position < packetContentProvider!!.listWeb.size) {
                val szJson = packetContentProvider!!.listWeb[position].selfJson
                goToTargetItem(szJson)
            }
        }
    }

    private val controllerSwipeActionWebBrowser = object : ControllerSwipeAction() {
        // The entry is identified by its JSON. Only when removeDataByJson reports a removal is the
        // reduced listWebData written back to preferences and the adapter refreshed.
        override fun onSwipeLeft(position: Int) {
            val szTargetJson = packetContentProvider!!.listWeb[position].selfJson
            if (packetContentProvider!!.removeDataByJson(szTargetJson)) {
                //修改数据
                LocalUserInfo.setSharedPreferencesList(selfView!!.context, LocalUserInfo.EnumSaveName.IsExportableWebSite, packetContentProvider!!.listWebData)
                //数据依次向UI传递
                adapterListWebBrowser!!.notifyDataSetChanged()
            }
            // The channel bar is asked to reload its list whether or not anything was removed.
            val mainPageChannelBar = WWatchFragmentController.getMainPageChannelBar(mActivity)
            mainPageChannelBar?.refreshListContentProvider()
        }
    }

    /**
     * 动画
     */
    private fun animShow() {
        // Marks the list page visible in the web container, then slides the content up from the
        // bottom while the backdrop fades in, both over ANIM_MILLISECOND (400 ms); the animation
        // listener takes no action.
        val webContainer = WWatchFragmentController.getWebContainer(mActivity)
        webContainer?.changeVisibilityListWebPage(true)
        ControllerAnimaition.animShowFromBottom(content!!, ANIM_MILLISECOND)
        ControllerAnimaition.animShowAlpha(back!!, ANIM_MILLISECOND, object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }
}
