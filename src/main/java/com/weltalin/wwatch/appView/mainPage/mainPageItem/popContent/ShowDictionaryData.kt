/*
 * A fragment that shows a single dictionary entry in a RecyclerView. onCreate takes the entry from
 * the main page's pop-content controller view model and builds the layout manager and adapter
 * once. onCreateView then attaches those same objects to each freshly inflated view. The back
 * button calls removeTopChild on that same controller.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageShowDictionaryDataBinding
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class ShowDictionaryData: VFragment() {
    private lateinit var mainPageShowDictionaryDataBinding: MainPageShowDictionaryDataBinding
    private var adapterData: AdapterPopMsg? = null
    private var layoutManagerData: WrapContentLinearLayoutManager? = null

    /**
     * It holds at most one entry, and the adapter receives this list in onCreate.
     */
    private var listData: ArrayList<SubtitleController.SqlDataContent.TargetData> = ArrayList()
    companion object {
        const val TagShowDictionaryData = "TagShowDictionaryData"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the main page, its controller, the view model or targetData is null, the list stays
        // empty and the adapter gets no items.
        val data = WWatchFragmentController.getMainPage(mActivity)
        val targetData = data?.fragPopContentController?.showDictionaryDataViewModel?.targetData
        if (targetData != null)  listData.add(targetData)

        // mActivity!! throws if the fragment has no activity by onCreate.
        layoutManagerData = WrapContentLinearLayoutManager(mActivity!!)
        adapterData= AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll,
            true, AdapterPopMsg.EnumAddHistoryPosition.Gone)
        adapterData!!.setItems(listData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageShowDictionaryDataBinding = MainPageShowDictionaryDataBinding.inflate(layoutInflater)

        // The controller is looked up again on each click, so a missing main page just makes the
        // click do nothing.
        mainPageShowDictionaryDataBinding.mpsddBack.setOnClickListener {
            val data = WWatchFragmentController.getMainPage(mActivity)
            data?.fragPopContentController?.removeTopChild()
        }

        mainPageShowDictionaryDataBinding.mpsddContent.layoutManager = layoutManagerData
        // With no item animator, adapter changes show up without animation.
        mainPageShowDictionaryDataBinding.mpsddContent.itemAnimator = null
        mainPageShowDictionaryDataBinding.mpsddContent.adapter = adapterData

        return  mainPageShowDictionaryDataBinding.root
    }
}
