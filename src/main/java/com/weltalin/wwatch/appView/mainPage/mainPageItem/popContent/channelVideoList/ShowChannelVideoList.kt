/*
 * Shows a popup page that lists a channel's videos in a child list fragment, with a search panel
 * that can be toggled and an optional share button. newInstance packs the title, query filters and
 * display flags into the fragment arguments. onCreate reads them back and joins them with stored
 * language and display preferences into an EventJsonChooseChannelVideo. onCreateView passes that
 * object's fields to MainPageChooseChannelVideo and builds SearchChannelVideo beside it. goSearch
 * forwards a sort name and search text to the list fragment. onCreate must run before
 * onCreateView, because the view reads the object and fields it fills.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.channelVideoList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.channelVideo.MainPageChooseChannelVideo
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.PopContentController
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPagePopContentChannelVideoListBinding
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import kotlin.properties.Delegates

/**
 * 這個 fragment 顯示頻道影片列表的頁面，並提供搜尋與分享
 */
class ShowChannelVideoList: VFragment() {

    companion object {
        /**
         * 這個常數是這個 ShowChannelVideoList 的 tag
         */
        const val TagShowChannelVideoList: String = "TagShowChannelVideoList"
        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them, so renaming one must keep both sides in step.
         */
        private const val BundleTitle = "BundleTitle"
        private const val BundleAssetTypeData = "BundleAssetTypeData"
        private const val BundleOwningAssetId = "BundleOwningAssetId"
        private const val BundleCategory = "BundleCategory"
        private const val BundleChildCategory = "BundleChildCategory"
        private const val BundleRegionCode = "BundleRegionCode"
        private const val BundleOrderCriteria = "BundleOrderCriteria"
        private const val BundleOrderQ = "BundleOrderQ"
        private const val BundleIsShowCategory = "BundleIsShowCategory"
        private const val BundleIsShowSearch = "BundleIsShowSearch"
        private const val BundleResultsPerPage = "BundleResultsPerPage"
        /**
         * Only resultsPerPage has a default, an empty string. Every other value must be passed,
         * and all of them are stored as non-null, so a fragment built here always has every key
         * that onCreate looks up.
         */
        fun newInstance(
            title: String, assetTypeData: String, owningAssetId: String,
            category: String, childCategory: String, regionCode: String,
            orderCriteria: String, q: String, isShowCategory: Boolean, isShowSearch: Boolean,
            resultsPerPage: String = ""): ShowChannelVideoList {
            val showChannelVideoList = ShowChannelVideoList()
            // The capacity of 11 matches the eleven values stored below.
            val bundle = Bundle(11)
            bundle.putString(BundleTitle, title)
            bundle.putString(BundleAssetTypeData, assetTypeData)
            bundle.putString(BundleOwningAssetId, owningAssetId)
            bundle.putString(BundleCategory, category)
            bundle.putString(BundleChildCategory, childCategory)
            bundle.putString(BundleRegionCode, regionCode)
            bundle.putString(BundleOrderCriteria, orderCriteria)
            bundle.putString(BundleOrderQ, q)
            bundle.putBoolean(BundleIsShowCategory, isShowCategory)
            bundle.putBoolean(BundleIsShowSearch, isShowSearch)
            bundle.putString(BundleResultsPerPage, resultsPerPage)
            showChannelVideoList.arguments = bundle
            return showChannelVideoList
        }
    }

    /**
     * These delegates throw if read before onCreate assigns them, which only happens when
     * arguments exist; a fragment made without newInstance would fail on first read.
     */
    private var isShowCategory by Delegates.notNull<Boolean>()
    private var isShowSearch by Delegates.notNull<Boolean>()
    private lateinit var title: String
    private lateinit var assetTypeData: String
    private lateinit var owningAssetId: String
    private lateinit var category: String
    private lateinit var childCategory: String
    private lateinit var regionCode: String
    private lateinit var orderCriteria: String
    private lateinit var q: String
    /**
     * Built in onCreate and read by onCreateView and the share listener. It is the single source
     * of the query values handed to the child list.
     */
    private lateinit var eventJsonChooseChannelVideo: EventJsonChooseChannelVideo
    private lateinit var mainPagePopContentChannelVideoListBinding: MainPagePopContentChannelVideoListBinding
    /**
     * Checked by changeSearchVisibility; while true, toggle requests are ignored.
     */
    private var isAnimate: Boolean = false
    /**
     * Both children are null until onCreateView creates them, so calls through them before that
     * are skipped by the safe calls.
     */
    private var fragMainPageChooseChannelVideo: MainPageChooseChannelVideo? = null
    private var fragSearchChannelVideo: SearchChannelVideo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is assigned only when the bundle holds a non-null string. Otherwise the
        // lateinit field stays unset and a later read throws.
        arguments?.getString(BundleTitle)?.let {
            title = it
        }
        arguments?.getString(BundleAssetTypeData)?.let {
            assetTypeData = it
        }
        arguments?.getString(BundleOwningAssetId)?.let {
            owningAssetId = it
        }
        arguments?.getString(BundleCategory)?.let {
            category = it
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
        arguments?.getString(BundleOrderQ)?.let {
            q = it
        }
        // getBoolean returns false for a missing key, so these flags are set whenever arguments is
        // non-null.
        arguments?.getBoolean(BundleIsShowCategory)?.let {
            isShowCategory = it
        }
        arguments?.getBoolean(BundleIsShowSearch)?.let {
            isShowSearch = it
        }

        // 這裡 new 一個 eventJsonChooseChannelVideo
        val orgLearningLang = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val orgKnownLanguageLang = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        // This stored preference is passed to the event constructor as its last argument and later
        // reaches the list fragment as isTcShowSc.
        val isShowSC: Boolean = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!, LocalUserInfo.EnumSaveName.ShowTCDisableSC)
        eventJsonChooseChannelVideo = EventJsonChooseChannelVideo(assetTypeData, orgLearningLang, orgKnownLanguageLang, isShowSC)
        // 這裡把 EventJsonChooseChannelVideo 想要補充的內容補充進去
        eventJsonChooseChannelVideo.owningAssetId = owningAssetId
        eventJsonChooseChannelVideo.category = category
        eventJsonChooseChannelVideo.childCategory = childCategory
        eventJsonChooseChannelVideo.regionCode = regionCode
        eventJsonChooseChannelVideo.orderCriteria = orderCriteria
        eventJsonChooseChannelVideo.q = q
        // Unlike the other values, a missing key falls back to an empty string here instead of
        // leaving a field unset.
        eventJsonChooseChannelVideo.resultsPerPage = arguments?.getString(BundleResultsPerPage) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        mainPagePopContentChannelVideoListBinding = MainPagePopContentChannelVideoListBinding.inflate(layoutInflater)
        mainPagePopContentChannelVideoListBinding.mppcclBack.setOnClickListener {
            // If the main page cannot be found, the chain yields null and the click does nothing.
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.removeTopChild()
        }
        mainPagePopContentChannelVideoListBinding.mppcclTitle.text = title
        mainPagePopContentChannelVideoListBinding.mppcclSearchIcon.setOnClickListener {
            changeSearchVisibility(true)
        }
        // 如果沒有帶入 owningAssetId，則 shareIcon 隱藏
        if (eventJsonChooseChannelVideo.owningAssetId.isNullOrEmpty()) {
            // Both null and empty owner ids hide the button, so sharing never builds a string with
            // an empty id.
            mainPagePopContentChannelVideoListBinding.mppcclShareIcon.visibility = View.GONE
            // The word on the share button goes with it.
            mainPagePopContentChannelVideoListBinding.root.findViewById<View>(R.id.mppccl_share_icon_label)?.visibility = View.GONE
        }
        else {
            mainPagePopContentChannelVideoListBinding.mppcclShareIcon.setOnClickListener {
                // The share path drops the asset type only for "CustomVideoV". For example, owner
                // "A1" with type "Channel" gives "A1/Channel", while type "CustomVideoV" gives
                // "A1/".
                val ses: String = if (eventJsonChooseChannelVideo.assetType == "CustomVideoV") {
                    "${eventJsonChooseChannelVideo.owningAssetId}/"
                } else {
                    "${eventJsonChooseChannelVideo.owningAssetId}/${eventJsonChooseChannelVideo.assetType}"
                }
                mActivity!!.sendShare(title, ses)
            }
        }
        // 這裡把 MainPageChooseChannelVideo 加入
        fragMainPageChooseChannelVideo = MainPageChooseChannelVideo.newInstance(eventJsonChooseChannelVideo.assetType,
            eventJsonChooseChannelVideo.language, eventJsonChooseChannelVideo.learningLanguage,
            eventJsonChooseChannelVideo.q, eventJsonChooseChannelVideo.owningAssetId,
            eventJsonChooseChannelVideo.category, eventJsonChooseChannelVideo.childCategory,
            eventJsonChooseChannelVideo.regionCode, eventJsonChooseChannelVideo.orderCriteria,
            isShowCategory, eventJsonChooseChannelVideo.isTcShowSc, eventJsonChooseChannelVideo.resultsPerPage)
        // The list fragment gets the query from the event object, but isShowCategory comes
        // straight from this fragment's field.
        replaceChildFragment(mainPagePopContentChannelVideoListBinding.mppcclContent.id, fragMainPageChooseChannelVideo!!)
        // 這裡把 SearchChannelVideo 加入
        fragSearchChannelVideo = SearchChannelVideo.newInstance(
            !(eventJsonChooseChannelVideo.owningAssetId == "" && (
                    eventJsonChooseChannelVideo.assetType == "Channel" ||
                    eventJsonChooseChannelVideo.assetType == "TeacherChannel")), isShowSearch)
        replaceChildFragment(mainPagePopContentChannelVideoListBinding.mppcclSearch.id, fragSearchChannelVideo!!)
        // 搜尋框的 vg 隱藏
        mainPagePopContentChannelVideoListBinding.mppcclSearch.visibility = View.GONE
        // 指定點擊身後會切換搜尋 vg 的顯示
        mainPagePopContentChannelVideoListBinding.mppcclClose.setOnClickListener {
            changeSearchVisibility(true)
        }
        // The close button starts hidden; showClose can reveal it later.
        showClose(false)
        return mainPagePopContentChannelVideoListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has hidden the search panel, so this one toggle opens it when
        // the page was asked to show search.
        if (isShowSearch) {
            changeSearchVisibility(true)
        }
    }

    /**
     * This flips the panel between visible and gone. When hiding, it first asks the search child
     * to close the keyboard, so the keyboard does not outlive its field.
     */
    private fun changeSearchVisibility(isShowKeyBoard: Boolean) {
        if (isAnimate) {
        }
        else {
            if (mainPagePopContentChannelVideoListBinding.mppcclSearch.visibility == View.VISIBLE) {
                fragSearchChannelVideo?.hideKeyboard()
                mainPagePopContentChannelVideoListBinding.mppcclSearch.visibility = View.GONE
            }
            else {
                mainPagePopContentChannelVideoListBinding.mppcclSearch.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This needs the binding, so it must not be called before onCreateView.
     */
    fun showClose(isShow: Boolean) {
        mainPagePopContentChannelVideoListBinding.mppcclClose.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun goSearch(sortName: String, search: String) {
        // Does nothing if the list fragment has not been created yet.
        fragMainPageChooseChannelVideo?.refreshListView(sortName, search)
    }
}
