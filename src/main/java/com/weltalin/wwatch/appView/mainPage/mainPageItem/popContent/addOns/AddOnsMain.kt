/*
 * Shows an add-ons panel whose list offers export-history and web-translation features. A
 * three-value state decides which child pane is visible and what the title bar shows. List clicks
 * and the back button drive the state through setNowState. Each feature pane opens only if the
 * activity's purchase check allows it. The activity can push status text into list rows through
 * the changeStatus methods, and can ask goBackState whether a back press should leave the panel.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.class_.AddOnChoiceData
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class AddOnsMain:VFragment() {
    companion object{
        const val TagAddOnsMain="TagAddOnsMain"
    }
    //region 物件
    private var backIcon:WLImageView?=null
    private var back:RelativeLayout?=null
    private var title:TextView?=null
    private var exit:RelativeLayout?=null
    private var listChoice:RecyclerView?=null
    private var adapterAddOnChoice:AdapterAddOnChoice?=null
    private var exportHistory:FrameLayout?=null
    private var webTranslation:FrameLayout?=null
    //endregion

    //region 變數
    private var listAddOnChoiceData:ArrayList<AddOnChoiceData>?=null
    private var nowState:EnumNowState?=null
    //endregion

    //region overrid
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and its item list are built in onCreate rather than onCreateView, so they
        // stay with the fragment instance when its view is rebuilt.
        adapterAddOnChoice= AdapterAddOnChoice(mActivity!!)
        listAddOnChoiceData=ArrayList()
        // Insertion order matters. Index 0 is export history and index 1 is web browsing, matching
        // the positions handled in onItemClick.
        listAddOnChoiceData!!.add(AddOnChoiceData(getString(R.string.addons_export_history_title)))
        listAddOnChoiceData!!.add(AddOnChoiceData(getString(R.string.web_browser_title)))
        adapterAddOnChoice!!.setItems(listAddOnChoiceData)

        nowState=EnumNowState.Init
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView=inflater.inflate(R.layout.add_ons_main, container, false)

        backIcon=selfView!!.findViewById(R.id.aom_back)
        ControllerImage.setImage(mActivity,backIcon!!,R.drawable.main_page_title_back)

        back=selfView!!.findViewById(R.id.aom_back_main)
        back!!.setOnClickListener(clickBack as View.OnClickListener)

        title=selfView!!.findViewById(R.id.aom_title_text)
        exit=selfView!!.findViewById(R.id.aom_exit_main)
        exit!!.setOnClickListener(clickExit as View.OnClickListener)

        listChoice=selfView!!.findViewById(R.id.aom_list_choice)
        listChoice!!.layoutManager=WrapContentLinearLayoutManager(mActivity!!)
        listChoice!!.adapter=adapterAddOnChoice
        // Item clicks go through ItemClickSupport rather than the adapter, so the handler only
        // gets a position.
        ItemClickSupport.addTo(listChoice!!).setOnItemClickListener(onItemClick as ItemClickSupport.OnItemClickListener)

        exportHistory=selfView!!.findViewById(R.id.aom_export_history)
        webTranslation=selfView!!.findViewById(R.id.aom_web_translation)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets to Init before asking the activity to refresh purchase state. The containers are
        // then hidden first, and later calls such as changeStatusExportHistory find the list
        // already populated.
        setNowState(EnumNowState.Init)
        mActivity!!.updateBuyButtonExportHistory()
        mActivity!!.updateBuyButtonWebTranslation()
    }
    //endregion

    private val clickBack=object: View.OnClickListener {
        override fun onClick(view: View?) {
            //點擊回上一頁按鈕事件
            setNowState(EnumNowState.Init)
        }
    }

    private val clickExit=object:View.OnClickListener{
        override fun onClick(view: View?) {
            //點擊關閉新增功能頁面按鈕事件
        }
    }

    /**
     * The title bar and nowState are updated before the purchase check. When
     * checkNowBuyStateNotGet returns true, the branch returns with the container visibilities left
     * as they were. A fresh child fragment instance replaces the old one on every successful
     * entry.
     */
    private fun setNowState(tState:EnumNowState){
        setNowTitleState(tState)
        nowState=tState
        when(nowState!!){
            EnumNowState.Init->{
                exportHistory!!.visibility=View.INVISIBLE
                webTranslation!!.visibility=View.INVISIBLE
            }

            EnumNowState.ExportHistory->{
                // A true result from the activity check means the feature is not available, so the
                // pane is not shown.
                if(mActivity!!.checkNowBuyStateNotGetExportHistory()){
                    return
                }
                replaceChildFragment(R.id.aom_export_history,ExportHistory(),
                    "TagExportHistory",R.anim.alpha_show_obj,R.anim.alpha_hide_obj)
                exportHistory!!.visibility=View.VISIBLE
                webTranslation!!.visibility=View.INVISIBLE
            }

            EnumNowState.WebTranslation->{
                if(mActivity!!.checkNowBuyStateNotGetWebTranslation()){
                    return
                }
                replaceChildFragment(R.id.aom_web_translation,WebTranslation(),
                    "TagWebTranslation",R.anim.alpha_show_obj,R.anim.alpha_hide_obj)
                exportHistory!!.visibility=View.INVISIBLE
                webTranslation!!.visibility=View.VISIBLE
            }
        }
    }

    /**
     * Only toggles title-bar widgets. In Init only exit is visible; in either feature state only
     * back is visible, and the title names that feature.
     */
    private fun setNowTitleState(tState: EnumNowState?){
        when(tState!!){
            EnumNowState.Init->{
                back!!.visibility=View.INVISIBLE
                exit!!.visibility=View.VISIBLE
                title!!.setText(R.string.addons_title)
            }

            EnumNowState.ExportHistory->{
                back!!.visibility=View.VISIBLE
                exit!!.visibility=View.INVISIBLE
                title!!.setText(R.string.addons_export_history_title)
            }

            EnumNowState.WebTranslation->{
                back!!.visibility=View.VISIBLE
                exit!!.visibility=View.INVISIBLE
                title!!.setText(R.string.web_browser_title)
            }
        }
    }

    private val onItemClick=object:ItemClickSupport.OnItemClickListener{
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            //點擊列表事件
            when(position){
                0->{
                    //匯出word功能
                    setNowState(EnumNowState.ExportHistory)
                }
                1->{
                    //網頁瀏覽功能
                    setNowState(EnumNowState.WebTranslation)
                }
            }
        }
    }

    enum class EnumNowState{
        Init,
        ExportHistory,
        WebTranslation
    }

    /**
     * Finds the row by comparing its title with the localized string, so it relies on the titles
     * set in onCreate. Only the first match is updated. The whole list is then redrawn, since the
     * matched index is not tracked.
     */
    fun changeStatusExportHistory(status: String) {
        for(item in listAddOnChoiceData!!){
            if(item.title==getString(R.string.addons_export_history_title)){
                item.status=status
                break
            }
        }
        adapterAddOnChoice!!.notifyDataSetChanged()
    }

    /**
     * Works the same way as changeStatusExportHistory, but targets the web browser row.
     */
    fun changeStatusWebTranslation(status: String) {
        for(item in listAddOnChoiceData!!){
            if(item.title==getString(R.string.web_browser_title)){
                item.status=status
                break
            }
        }
        adapterAddOnChoice!!.notifyDataSetChanged()
    }

    /**
     * Returns true only when already at Init, meaning the caller may close the panel. From a
     * feature state it steps back to Init and returns false, so one back press returns to the
     * list. It also returns false while nowState is still null.
     */
    fun goBackState(): Boolean {
        if(nowState!=null){
            when(nowState!!){
                EnumNowState.Init->{
                    //返回開放
                    return true
                }

                EnumNowState.ExportHistory->{
                    //從匯出功能回到添加功能介面
                    setNowState(EnumNowState.Init)
                }

                EnumNowState.WebTranslation->{
                    //從網頁瀏覽回到添加功能介面
                    setNowState(EnumNowState.Init)
                }
            }
        }
        return false
    }
}
