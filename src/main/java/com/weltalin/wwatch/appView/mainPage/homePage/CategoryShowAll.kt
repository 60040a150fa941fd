/*
 * Shows every category in a vertical list and opens the tapped one through the main page. onCreate
 * loads the category data for the saved learning language and fills a single-selection adapter.
 * The adapter therefore exists before onCreateView attaches it, and it keeps its items when only
 * the view is rebuilt. onCreateView wires the layout manager, a drawable divider and the item
 * click listener. On a tap, the row's category is resolved into main and sub categories and handed
 * to MainPage.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class CategoryShowAll : VFragment() {
    private var categoryList: RecyclerView? = null
    private var layoutManagerCategoryList: WrapContentLinearLayoutManager? = null
    private var smoothScrollerCategoryList: LinearSmoothScroller? = null
    private var adapterCategoryList: AdapterCategoryList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs mActivity to be set by the time onCreate runs. The saved learning-language
        // preference goes through getLangCodeWithCheckChinese before it selects the category data.
        val langCode = LanguageCode.getLangCodeWithCheckChinese(LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage))
        val sCategory = PacketCategory(langCode)
        val listCategory = sCategory.getAllPacketCategoryData(false)
        adapterCategoryList = AdapterCategoryList(mActivity!!)
        // Single selection is set before the items are assigned.
        adapterCategoryList!!.selectType = GenericAdapter.EnumSelectionType.Single
        adapterCategoryList!!.items = listCategory

        // This scroller snaps its target item to the top edge of the list instead of the nearest
        // edge.
        smoothScrollerCategoryList = object : LinearSmoothScroller(mActivity!!) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        selfView = inflater.inflate(R.layout.home_page_category_show_all, container, false)
        categoryList = selfView!!.findViewById(R.id.hpcsa_category_list)
        // A new layout manager is built each time the view is created, because a RecyclerView
        // cannot share one with an earlier view instance.
        layoutManagerCategoryList = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        categoryList!!.layoutManager = layoutManagerCategoryList
        categoryList!!.adapter = adapterCategoryList
        val deco = DividerItemDecoration(selfView!!.context, DividerItemDecoration.VERTICAL)
        val drawealbe = ResourcesCompat.getDrawable(resources, R.drawable.home_page_divider, null)
        // If the divider drawable cannot be loaded, getDrawable returns null and this line throws.
        deco.setDrawable(drawealbe!!)
        categoryList!!.addItemDecoration(deco)

        ItemClickSupport.addTo(categoryList!!).onItemClickListener = clickCategory
        return selfView
    }

    /**
     * This property is initialized when the fragment is constructed, so it is already set when
     * onCreateView registers it.
     */
    private val clickCategory = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            // If no main page is found, the tap is ignored.
            mainPage?.let {
                // This requires the main page to have already loaded packetCategory. The clicked
                // item's category is mapped to a result that carries mainCategory and subCategory.
                val metMainCategory = it.packetCategory!!.getPacketCategoryDataCategory(adapterCategoryList!!.getItem(position)!!.category)
                LogController.printLog("metMainCategory = " + metMainCategory.mainCategory + ", subCategory = " + metMainCategory.subCategory)
                // CategoryAll is passed to tell the main page which view the category was opened
                // from.
                it.openCategoryViewChosen(metMainCategory, MainPage.EnumOpenCategoryViewLastPosition.CategoryAll)
            }
        }
    }

    companion object {
        const val TagCategoryShowAll = "TagCategoryShowAll"
    }
}
