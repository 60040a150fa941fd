/*
 * Builds a video section made of five pages in a pager plus a custom tab strip whose views come
 * from the same AdapterVideoTabs. onCreate fills the adapter, so it must run before onCreateView
 * binds the pager and onViewCreated adds one tab view per page. Every tab change goes through
 * doAfterClick, which recolours tabs, switches the page, refreshes that page and asks the main
 * page's title to update its search. It also caches PacketChooseChannelVideo objects keyed by
 * events, matched with checkIsTheSame.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.AdapterVideoTabs
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosChannels
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosHistoryYoutube
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosHome
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosTeachers
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosTopics
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageVideosBinding
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class PageVideos : VFragment() {
    private lateinit var mainPageVideosBinding: MainPageVideosBinding
    private lateinit var adapter: AdapterVideoTabs
    /**
     * Keys are matched only by a linear scan with checkIsTheSame, so a lookup finds a packet even
     * when its key is a different but equivalent event object.
     */
    private val mapMainPageChooseChannelVideo = HashMap<EventJsonChooseChannelVideo, PacketChooseChannelVideo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two colours are shared by the four visible tabs for their selected and deselected
        // states.
        val colorSelected = AndroidMethods.getColor(mActivity!!, R.color.colorVideoIconSelected)
        val colorDeselect = AndroidMethods.getColor(mActivity!!, R.color.colorVideoIconDeselect)
        /*
        Tabs: 0.home, 1.topics, 2.channels, 3.teachers, 4.history
         */
        this.adapter = AdapterVideoTabs(mActivity!!, this@PageVideos)
        // The order of these addData calls fixes the page indices 0 to 4 that the getters,
        // updateVideo, getCurrentPageHint and goToDoListVideoHistroy rely on. The home page gets
        // an empty title and -1 colours and icons, and its tab is hidden in onViewCreated.
        this.adapter.addData(
            VideosHome(), "", -1, -1,
            -1, -1
        )
        this.adapter.addData(
            VideosTopics(), getString(R.string.menu_topics_upper), colorSelected, colorDeselect,
            R.drawable.video_page_icon_topics_chosen,
            R.drawable.video_page_icon_topics_not_choose
        )
        this.adapter.addData(
            VideosChannels(), getString(R.string.menu_channels_upper), colorSelected, colorDeselect,
            R.drawable.video_page_icon_channels_chosen,
            R.drawable.video_page_icon_channels_not_choose
        )
        this.adapter.addData(
            VideosTeachers(), getString(R.string.menu_teachers_upper), colorSelected, colorDeselect,
            R.drawable.video_page_icon_teachers_chosen,
            R.drawable.video_page_icon_teachers_not_choose
        )
        this.adapter.addData(
            VideosHistoryYoutube(), getString(R.string.web_browser_history_short_title_upper), colorSelected, colorDeselect,
            R.drawable.video_page_icon_video_history_chosen,
            R.drawable.video_page_icon_video_history_not_choose
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainPageVideosBinding = MainPageVideosBinding.inflate(layoutInflater)
        mainPageVideosBinding.mpvContent.adapter = this@PageVideos.adapter
        // Swiping is turned off, so the page only changes through doAfterClick, which keeps the
        // tab colours in step with the shown page.
        mainPageVideosBinding.mpvContent.isUserInputEnabled = false
        // With five pages the limit is 4, so every page other than the current one is kept around.
        mainPageVideosBinding.mpvContent.offscreenPageLimit = this.adapter.itemCount - 1
        return mainPageVideosBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabCount = this@PageVideos.adapter.itemCount
        // The click handler uses the tab's index in its parent as the page index, so tab i matches
        // page i only while tab views are added in this order.
        for (i in 0 until tabCount) {
            val v: View = this@PageVideos.adapter.getTabView(i)
            v.setOnClickListener {
                val ll = it.parent as ViewGroup
                val clickingChildIndex = ll.indexOfChild(it)
                doAfterClick(clickingChildIndex)
            }
            mainPageVideosBinding.mpvTab.addView(v)
            // The weight is set after a post, once the view is attached to the strip and has
            // LinearLayout params. Weight 1 on each tab splits the strip evenly among the tabs
            // that are not GONE.
            v.post {
                val lp = v.layoutParams as LinearLayout.LayoutParams
                lp.weight = 1f
                v.layoutParams = lp
            }
            // The home tab stays hidden, so page 0 can only be reached through goVideoInitialPage.
            if (i == 0) {
                v.visibility = View.GONE
            }
        }
        updateIconTeacherChannel()
    }

    /** Handle the Action of clicking Tabs */
    private fun doAfterClick(clickingChildIndex: Int) {
        // Only the clicked tab is highlighted and only the previously shown page's tab is dimmed.
        // This must run before setCurrentItem, because currentItem still holds the old page here.
        // For example, with page 1 shown and tab 3 clicked, tab 3 is selected, tab 1 is deselected
        // and the rest are untouched. Clicking the shown tab hits the first branch, so it stays
        // selected.
        val childCount: Int = mainPageVideosBinding.mpvTab.childCount
        for(i in 0 until childCount){
            val child = mainPageVideosBinding.mpvTab.getChildAt(i)
            if (i == clickingChildIndex) {
                this@PageVideos.adapter.updateColor(child, i, true)
            } else if (i == mainPageVideosBinding.mpvContent.currentItem){
                this@PageVideos.adapter.updateColor(child, i, false)
            }
        }
        mainPageVideosBinding.mpvContent.setCurrentItem(clickingChildIndex)
        // For page 0 updateVideo does nothing, so returning home neither refreshes a page nor logs
        // an event.
        updateVideo(mainPageVideosBinding.mpvContent.currentItem)
        // Update Search
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        // The safe calls make this step a no-op when no main page or title fragment is found.
        mainPage?.fragPageTitle?.changeSearch()
    }

    /** Show the teacher tab only when teacher categories exist */
    fun updateIconTeacherChannel() {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        val listCategoryChannelTeacher = mainPage?.packetCategory?.listCategoryChannelTeacher

        // Hide the tab for Teacher:
        val itemTeachers = mainPageVideosBinding.mpvTab.getChildAt(3) as ViewGroup?
        if(itemTeachers != null){
            // A null or empty teacher category list hides the tab, and any other list shows it.
            if(listCategoryChannelTeacher != null && listCategoryChannelTeacher.isNotEmpty()){
                itemTeachers.visibility = View.VISIBLE
            } else{
                itemTeachers.visibility = View.GONE
            }
        }
    }

    /** Re-select the current tab */
    fun updateCurrentVideo() {
        doAfterClick(mainPageVideosBinding.mpvContent.currentItem)
    }

    /** Back to home page */
    fun goVideoInitialPage() {
        doAfterClick(0)
    }

    /** Go to History Page */
    fun goToDoListVideoHistroy() {
        // Index 4 is the history page, as registered in onCreate.
        doAfterClick(4)
    }

    /** Save the packet for the event, replacing the entry of an equal event if one exists */
    fun savePacketData(eventJsonChooseChannelVideo: EventJsonChooseChannelVideo, packetChooseChannelVideo: PacketChooseChannelVideo) {
        /** Check if is already save data in the map */
        for ((key, _) in this@PageVideos.mapMainPageChooseChannelVideo) {
            // The first equivalent key gets the new packet but keeps its original key object, so
            // the map never holds two equivalent events.
            if (eventJsonChooseChannelVideo.checkIsTheSame(key)) {
                mapMainPageChooseChannelVideo[key] = packetChooseChannelVideo
                return
            }
        }
        // This line is reached only when no existing key matched.
        this@PageVideos.mapMainPageChooseChannelVideo[eventJsonChooseChannelVideo] = packetChooseChannelVideo
    }

    /** Get the data that already save in the map */
    fun getPacketChooseChannelVideo(goEventJsonChooseChannelVideo: EventJsonChooseChannelVideo?): PacketChooseChannelVideo? {
        // A null event never matches, so the lookup returns null without scanning.
        if (goEventJsonChooseChannelVideo == null) return null
        for ((k, v) in this@PageVideos.mapMainPageChooseChannelVideo) {
            if (goEventJsonChooseChannelVideo.checkIsTheSame(k)) {
                return v
            }
        }
        return null
    }

    /** Refresh the selected tab and log the browse event */
    private fun updateVideo(itemPos: Int?) {
        // Each of pages 1 to 4 is refreshed only if the adapter returns its fragment, but the
        // browse event is logged either way. Page 0 and any other index do nothing.
        when(itemPos) {
            1 -> {
                val fragVideosTopics = getVideosTopics()
                fragVideosTopics?.updateCategories()
                FirebaseAnalyticsController.youtubeBrowse(mActivity, "Topics")
            }
            2 -> {
                val fragVideosChannels = getVideosChannels()
                fragVideosChannels?.updateVideoSearchView()
                FirebaseAnalyticsController.youtubeBrowse(mActivity, "Channels")
            }
            3 -> {
                val fragVideosTeachers = getVideosTeachers()
                fragVideosTeachers?.updateVideoSearchView()
                FirebaseAnalyticsController.youtubeBrowse(mActivity, "Teachers")
            }
            4 -> {
                val fragVideosHistory = getHistoryYoutube()
                fragVideosHistory?.onRefresh()
                FirebaseAnalyticsController.youtubeBrowse(mActivity, "History")
            }
        }
    }

    /** Current Page */
    val currentPage: Fragment? get() {
        // The page is looked up through the adapter using the pager's current index.
        return this@PageVideos.adapter.createFragment(mainPageVideosBinding.mpvContent.currentItem)
    }

    fun getCurrentPageHint(): String {
        // Topics has its own hint, channels and teachers share the channels hint, which is
        // shortened on non-pad devices, and home and history fall back to the videos hint.
        return when (this@PageVideos.mainPageVideosBinding.mpvContent.currentItem) {
            1 -> {
                getString(R.string.home_searchbar_topics)
            }
            2,3 -> {
                if(SystemMethods.isPad(mActivity)){
                    getString(R.string.home_searchbar_channels)
                } else {
                    getString(R.string.home_searchbar_channels_short)
                }
            }
            else -> {
                getString(R.string.home_searchbar_videos)
            }
        }
    }

    val videosHome: VideosHome? get() {
        // These getters cast the fragment at a fixed index, so reordering the addData calls in
        // onCreate would make the casts fail.
        return this@PageVideos.adapter.createFragment(0) as VideosHome?
    }

    fun getVideosTopics(): VideosTopics? {
        return this@PageVideos.adapter.createFragment(1) as VideosTopics?
    }

    private fun getVideosChannels(): VideosChannels? {
        return this@PageVideos.adapter.createFragment(2) as VideosChannels?
    }

    private fun getVideosTeachers(): VideosTeachers? {
        return this@PageVideos.adapter.createFragment(3) as VideosTeachers?
    }

    private fun getHistoryYoutube(): VideosHistoryYoutube? {
        return this@PageVideos.adapter.createFragment(4) as VideosHistoryYoutube?
    }

    companion object {
        /**
         * A tag string that identifies this page.
         */
        const val TagPageVideos = "TagPageVideos"
    }
}
