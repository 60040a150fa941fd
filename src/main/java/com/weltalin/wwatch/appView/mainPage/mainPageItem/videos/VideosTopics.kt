/*
 * Shows the main page's video topic categories as wrapping tags and opens a channel video page for
 * the tapped one. onCreate builds the adapter, onCreateView attaches it to a flexbox RecyclerView
 * with a click listener, and onViewCreated calls updateCategories. When the stored language pair
 * differs from the cached one, setPacketCategory copies the main page's full category list into
 * listPacketCategoryData and the adapter. The click handler indexes that same list by position, so
 * it must stay the one the adapter shows.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageVideosSearchCategoriesBinding
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class VideosTopics : VFragment() {

    private lateinit var mainPageVideosSearchCategoriesBinding: MainPageVideosSearchCategoriesBinding
    /**
     * Created in onCreate, ahead of onCreateView, which hands it to the RecyclerView.
     */
    var adapterTopicsCategory: AdapterTopicsCategory? = null

    /**
     * Shared by the adapter and clickCategories; null until a load or when the main page has no
     * category packet.
     */
    private var listPacketCategoryData: ArrayList<PacketCategory.PacketCategoryData>? = null

    private var lastKnownLanguage = ""
    private var lastLearningLanguage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity!! throws if the fragment has no activity when created.
        adapterTopicsCategory = AdapterTopicsCategory(mActivity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainPageVideosSearchCategoriesBinding = MainPageVideosSearchCategoriesBinding.inflate(layoutInflater)
        //category
        val fBoxLayoutManager = FlexboxLayoutManager(mActivity)
        // Row direction with wrapping and start justification lays categories left to right,
        // starting a new row when one is full.
        fBoxLayoutManager.flexDirection = FlexDirection.ROW
        fBoxLayoutManager.flexWrap = FlexWrap.WRAP
        fBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mainPageVideosSearchCategoriesBinding.mpvscCategories.layoutManager = fBoxLayoutManager
        // No item animator, so replacing the list via setItems shows no change animations.
        mainPageVideosSearchCategoriesBinding.mpvscCategories.itemAnimator = null
        mainPageVideosSearchCategoriesBinding.mpvscCategories.adapter = adapterTopicsCategory
        ItemClickSupport.addTo(mainPageVideosSearchCategoriesBinding.mpvscCategories)
            .onItemClickListener = clickCategories

        return mainPageVideosSearchCategoriesBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCategories()
        LogController.printLog("VideosTopics onViewCreated")
    }

    private fun setPacketCategory() {
        LogController.printLog("VideosTopics setPacketCategory")
        // Null when the main page or its category packet is missing; that null goes to the adapter
        // as is.
        listPacketCategoryData = WWatchFragmentController.getMainPage(mActivity)
            ?.packetCategory?.listCategoryAll
        adapterTopicsCategory?.setItems(listPacketCategoryData)
    }

    // Reloads the categories only when the language pair has changed
    fun updateCategories() {
        LogController.printLog("VideosTopics updateCategories")
        // Without an activity it returns before the cache changes, so the next attached call still
        // reloads.
        mActivity?:return
        val knownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage)
        if (knownLanguage != lastKnownLanguage || learningLanguage != lastLearningLanguage) {
            lastKnownLanguage = knownLanguage
            lastLearningLanguage = learningLanguage
            setPacketCategory()
        }
    }

    private val clickCategories = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // A null list means no click does anything; l[position] throws if position lies
            // outside the list.
            listPacketCategoryData?.let { l ->
                l[position]?.let { c ->
                    WWatchFragmentController.getMainPage(mActivity)?.
                    packetCategory?.getPacketCategoryData(c.category)?.let {
                        val parent: String
                        val child: String
                        // A top-level category (empty parentName) becomes the parent with no
                        // child; a subcategory "B" under "A" gives parent "A", child "B".
                        if ("" == it.parentName) {
                            parent = it.category
                            child = ""
                        } else {
                            parent = it.parentName
                            child = it.category
                        }
                        // The page title is the tapped category's name in
                        // SystemMethods.nowLanguage.
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openChannelVideoPage(
                            c.getLocalizedName(SystemMethods.nowLanguage),
                            "",
                            parent, child, "", "Media", "", "",
                            false, false
                        )
                    }
                }
            }
        }
    }
}
