/*
 * Shows one channel's or asset's video list as a pushed popup page, with a title bar (back,
 * search, share) and a search panel that slides down. onCreate reads the arguments that
 * newInstance wrote. onCreateView builds the bar and calls initSearch to inflate the panel into
 * searchMain. It then embeds MainPageChooseChannelVideo in the content frame, which needs the sort
 * chooser that initSearch creates. Pressing Enter in the search field closes the panel and runs
 * goSearch, which forwards the text and sort key to that child.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.channelVideo.MainPageChooseChannelVideo
import com.weltalin.wwatch.customViews.VCustomViewPagerChooserSwiper
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class ShowChannelVideoList : VFragment() {
    /**
     * Request that drives this page: owningAssetId and assetType feed the share text, q pre-fills
     * the search field, and the whole object is handed to the child list.
     */
    private var eventJsonChooseChannelVideo: EventJsonChooseChannelVideo? =
        null

    private var textTitle: String? = null

    var back: WLImageView? = null
    var title: TextView? = null
    private var searchIcon: WLImageView? = null
    private var shareIcon: WLImageView? = null
    private var searchMain: FrameLayout? = null
    var content: FrameLayout? = null

    /**
     * Kept so goSearch can call into the embedded list. It stays null until onCreateView runs, so
     * a search before then does nothing.
     */
    private var fragMainPageChooseChannelVideo: MainPageChooseChannelVideo? = null


    // ==============================================================================
    // Youtube去搜索
    // ==============================================================================
    private var youtubeListHideSearchView: FrameLayout? = null
    private var youtubeListSearch: LinearLayout? = null
    private var categoryViewYoutubeList: RelativeLayout? = null
    private var imgYoutubeListSearch: WLImageView? = null
    private var youtubeListSearchClear: Button? = null
    private var etYoutubeListSearch: EditText? = null
    private var youtubeSearchCondition: VCustomViewPagerChooserSwiper? = null

    /**
     * 是否显示分类
     */
    private var isShowCategory = false
    /**
     * The fragment must be built through newInstance, because arguments!! throws when no bundle is
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textTitle = arguments!!.getString(BundleTitle)
        eventJsonChooseChannelVideo =
            arguments!!.getSerializable(BundleEventJsonChooseChannelVideoKey) as EventJsonChooseChannelVideo
        // isShowCategory is read under the BundleAutoLoad key, which newInstance writes the same
        // way.
        isShowCategory = arguments!!.getBoolean(BundleAutoLoad)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_pop_content_channel_video_list, container, false)

        back = selfView!!.findViewById(R.id.mppccl_back)
        ControllerImage.setImage(back, R.drawable.main_page_title_back)
        ControllerImage.changeColor(back, AndroidMethods.getColor(selfView!!.context, R.color.colorWhite))
        // Pops this page off the main page's popup stack. The safe calls make it a no-op when the
        // main page or its controller is not found.
        back!!.setOnClickListener {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        title = selfView!!.findViewById(R.id.mppccl_title)
        // A null title leaves the layout's own text in place.
        if (textTitle != null) title!!.text = textTitle

        searchIcon = selfView!!.findViewById(R.id.mppccl_search_icon)
        ControllerImage.setImage(searchIcon, R.drawable.main_page_title_search)
        ControllerImage.changeColor(searchIcon, AndroidMethods.getColor(selfView!!.context, R.color.colorWhite))
        searchIcon!!.setOnClickListener { this.changeSearchVisibility() }

        shareIcon = selfView!!.findViewById(R.id.mppccl_share_icon)
        // Sharing needs an asset id, so the icon is removed when owningAssetId is null or empty.
        if (eventJsonChooseChannelVideo?.owningAssetId.isNullOrEmpty()) {
            shareIcon!!.visibility = View.GONE
        } else {
            ControllerImage.setImage(shareIcon, R.drawable.main_page_title_share)
            ControllerImage.changeColor(shareIcon, AndroidMethods.getColor(selfView!!.context, R.color.colorWhite))
            shareIcon!!.setOnClickListener {
                // With owningAssetId "abc", assetType "Playlist" gives "abc/Playlist", while
                // "CustomVideoV" gives just "abc/".
                val info = when (eventJsonChooseChannelVideo!!.assetType) {
                    "CustomVideoV" -> eventJsonChooseChannelVideo!!.owningAssetId + "/"
                    else -> eventJsonChooseChannelVideo!!.owningAssetId + "/" + eventJsonChooseChannelVideo!!.assetType
                }
                mActivity!!.sendShare(textTitle!!, info)
            }
        }

        searchMain = selfView!!.findViewById(R.id.mppccl_search_main)
        // Must run before the child fragment is created, since the next step dereferences
        // youtubeSearchCondition, which initSearch assigns.
        this.initSearch()

        content = selfView!!.findViewById(R.id.mppccl_content)
        // The child starts with the chooser's current imageByPosition as its initial setting.
        val fragment = MainPageChooseChannelVideo.newInstance(eventJsonChooseChannelVideo!!, isShowCategory, youtubeSearchCondition!!.imageByPosition)
        fragMainPageChooseChannelVideo = fragment
        replaceChildFragment(R.id.mppccl_content, fragment)

        return selfView
    }

    private fun initSearch() {
        // Inflated without a parent and attached to searchMain at the end of this method.
        categoryViewYoutubeList = View.inflate(selfView!!.context!!, R.layout.main_page_title_bar_choose_category_youtube, null) as RelativeLayout
        youtubeListSearch = categoryViewYoutubeList!!.findViewById<View>(R.id.ll_youtube_list_search) as LinearLayout
        imgYoutubeListSearch = categoryViewYoutubeList!!.findViewById(R.id.img_youtube_list_search)
        ControllerImage.setImage(imgYoutubeListSearch!!, R.drawable.smartphone_ui_icons_search)

        youtubeListSearchClear = categoryViewYoutubeList!!.findViewById<View>(R.id.bt_youtube_list_search_clear) as Button

        // Only empties the field; no search is sent until Enter is pressed.
        youtubeListSearchClear!!.setOnClickListener { etYoutubeListSearch?.text?.clear() }
        etYoutubeListSearch = categoryViewYoutubeList!!.findViewById<View>(R.id.et_youtube_list_search) as EditText
        etYoutubeListSearch!!.setText(eventJsonChooseChannelVideo?.q ?: "")
        // Only the key-down of Enter is acted on, so one press searches once rather than also on
        // key-up; other keys are not consumed.
        etYoutubeListSearch!!.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                changeSearchVisibility()
                goSearch()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }

        // 设置分类
        youtubeSearchCondition = categoryViewYoutubeList!!.findViewById(R.id.youtube_search_condition)
        // List order fixes the chooser positions 0 to 3 that getNowSortName maps to sort keys, so
        // reorder both together.
        val searchConditions = ArrayList<SearchCondition>()
        searchConditions.add(SearchCondition(resources.getString(R.string.search_sort_subtitles),
            R.drawable.smartphone_ui_icons_sort_by_subtitle))
        searchConditions.add(SearchCondition(resources.getString(R.string.search_sort_date),
            R.drawable.smartphone_ui_icons_sort_by_date_added))
        searchConditions.add(SearchCondition(resources.getString(R.string.search_sort_view_count),
            R.drawable.smartphone_ui_icons_sort_by_view_count))
        searchConditions.add(SearchCondition(resources.getString(R.string.search_sort_duration),
            R.drawable.smartphone_ui_icons_sort_by_duration))

        for (searchCondition in searchConditions) {
            youtubeSearchCondition!!.addTitleAndFilePath(searchCondition.title, searchCondition.icon)
        }
        // -1 means no sort selected, which getNowSortName turns into an empty sort name.
        youtubeSearchCondition!!.nowChoice = -1

        youtubeSearchCondition!!.setViewType(VCustomViewPagerChooserSwiper.EnumVcustomViewType.CHANGE_COLOR)
        // Items and view type are set before run() is called.
        youtubeSearchCondition!!.run()

        youtubeListHideSearchView = categoryViewYoutubeList!!.findViewById(R.id.ll_bt_youtube_list_hide_search_view)

        searchMain!!.addView(categoryViewYoutubeList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For "TeacherChannel" and "Channel" the sort chooser is hidden; every other type,
        // including null, shows it.
        val hide = when (eventJsonChooseChannelVideo?.assetType) {
            "TeacherChannel",
            "Channel" -> true
            else -> false
        }
        youtubeSearchCondition!!.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * The panel is closed when searchMain is visible and opened otherwise. Nothing happens if
     * searchMain was never found.
     */
    internal fun changeSearchVisibility() {
        searchMain?.let {
            if (it.visibility == View.VISIBLE) {
                SystemMethods.hideKeyboard(etYoutubeListSearch!!)

                // Starts from 0 and slides up by its own height (height 120 gives -120).
                // searchMain is set to GONE only in the end action, so the slide stays visible.
                this.youtubeListSearch!!.translationY = 0f
                this.youtubeListSearch!!.animate()
                        .translationY((this.youtubeListSearch!!.height * -1).toFloat())
                        .withEndAction { this.searchMain!!.visibility = View.GONE }


                this.youtubeListHideSearchView!!.alpha = 1f
                // The overlay's click listener is removed only after the fade ends, so a tap
                // during the fade can still toggle again.
                this.youtubeListHideSearchView!!.animate().alpha(0f).withEndAction { this.youtubeListHideSearchView!!.setOnClickListener(null) }
            } else {
                // 焦點並打開鍵盤
                etYoutubeListSearch!!.requestFocus()
                // Focus and keyboard are requested before the panel is shown.
                SystemMethods.forceOpenKeyboard(selfView!!.context)

                this.searchMain!!.visibility = View.VISIBLE
                // The panel is made visible first, then placed one height above and animated down
                // to 0.
                this.youtubeListSearch!!.translationY = (this.youtubeListSearch!!.height * -1).toFloat()
                this.youtubeListSearch!!.animate().translationY(0f)

                this.youtubeListHideSearchView!!.alpha = 0f
                // The listener is attached once the fade-in ends, so tapping the overlay closes
                // the panel from then on.
                this.youtubeListHideSearchView!!.animate().alpha(1f).withEndAction { this.youtubeListHideSearchView!!.setOnClickListener { this.changeSearchVisibility() } }
            }
        }
    }

    /**
     * Sends the chooser position and text to the description view, then the sort name and the same
     * text to reload the list.
     */
    private fun goSearch() {
        val searchPosition = youtubeSearchCondition!!.imageByPosition
        fragMainPageChooseChannelVideo?.showSearchDescYoutube(searchPosition, etYoutubeListSearch!!.text.toString())
        fragMainPageChooseChannelVideo?.refreshListView(getNowSortName(), etYoutubeListSearch!!.text.toString())
    }

    /**
     * Positions 0 to 3 map to the sort keys in the order initSearch added them. A value of -1, any
     * other value or a null chooser gives "".
     */
    private fun getNowSortName(): String {
        return when (youtubeSearchCondition?.nowChoice) {
            -1 -> ""
            0 -> "subtitles"
            1 -> "datePublished"
            2 -> "viewCount"
            3 -> "duration"
            else -> ""
        }
    }

    /**
     * Pairs a sort label with its drawable id; it is only used to fill the chooser in initSearch.
     */
    inner class SearchCondition(val title: String, val icon: Int)

    companion object {
        private const val BundleTitle = "BundleTitle"
        private const val BundleEventJsonChooseChannelVideoKey = "BundleEventJsonChooseChannelVideoKey"
        /**
         * The key's string differs from the constant's name. Both the writer and the reader use
         * the constant, so they stay in step.
         */
        private const val BundleAutoLoad = "BundleIsShowCategory"

        /**
         * @param title If Title is not null, show this title
         *
         * @return fragment
         */
        fun newInstance(title: String, eventJsonChooseChannelVideo: EventJsonChooseChannelVideo, isShowCategory: Boolean): ShowChannelVideoList {
            // The three values are stored in the arguments bundle so that onCreate can read them
            // back.
            val fragment = ShowChannelVideoList()
            val bundle = Bundle()
            bundle.putString(BundleTitle, title)
            bundle.putSerializable(BundleEventJsonChooseChannelVideoKey, eventJsonChooseChannelVideo)
            bundle.putBoolean(BundleAutoLoad, isShowCategory)
            fragment.arguments = bundle
            return fragment
        }
    }
}
