/*
 * Hosts the add-ons screen: a list of two add-on choices and two child containers, switched by a
 * three-value state. onCreate builds the adapter and its two items, onCreateView finds the views
 * and wires the clicks, and onViewCreated applies the Init state. A list click moves to
 * ExportHistory or WebTranslation and loads the matching child fragment when the activity's
 * purchase check allows it. The back button and goBackState return to Init.
 * changeStatusExportHistory and changeStatusWebTranslation let outside code write a status string
 * into the matching list row.
 */
package com.weltalin.wwatch.appView.mainPage.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.addOns.class_.AddOnChoiceData
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

import java.util.ArrayList

class AddOnsMain : VFragment(){
    internal enum class EnumNowState {
        Init,
        ExportHistory,
        WebTranslation
    }

    private var back: RelativeLayout? = null
    private var backIcon: WLImageView? = null

    private var exit: RelativeLayout? = null

    private var title: TextView? = null

    private var exportHistory: FrameLayout? = null
    private var webTranslation: FrameLayout? = null


    private var listChoice: RecyclerView? = null
    private var adapterAddOnChoice: AdapterAddOnChoice? = null
    /**
     * Kept so the changeStatus methods can find rows by title; it is the list passed to the
     * adapter's setItems in onCreate.
     */
    private var listAddOnChoiceData: ArrayList<AddOnChoiceData>? = null

    private var nowState: EnumNowState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than onCreateView, so the items and their statuses outlive a
        // recreated view and are shown again when the new RecyclerView is given this adapter.
        adapterAddOnChoice = AdapterAddOnChoice(mActivity!!)
        listAddOnChoiceData = ArrayList()
        listAddOnChoiceData!!.add(AddOnChoiceData(getString(R.string.addons_export_history_title)))
        listAddOnChoiceData!!.add(AddOnChoiceData(getString(R.string.web_browser_title)))
        adapterAddOnChoice!!.setItems(listAddOnChoiceData!!)

        nowState = EnumNowState.Init
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.add_ons_main, container, false)

        backIcon = selfView!!.findViewById(R.id.aom_back)
        ControllerImage.setImage(backIcon!!, R.drawable.smartphone_ui_icons_back)

        back = selfView!!.findViewById(R.id.aom_back_main)
        back!!.setOnClickListener(clickBack)

        title = selfView!!.findViewById(R.id.aom_title_text)

        exit = selfView!!.findViewById(R.id.aom_exit_main)
        exit!!.setOnClickListener(clickExit)

        listChoice = selfView!!.findViewById(R.id.aom_list_choice)
        listChoice!!.layoutManager = WrapContentLinearLayoutManager(mActivity!!)
        listChoice!!.adapter = adapterAddOnChoice
        ItemClickSupport.addTo(listChoice!!).setOnItemClickListener(onItemClick)

        exportHistory = selfView!!.findViewById(R.id.aom_export_history)
        webTranslation = selfView!!.findViewById(R.id.aom_web_translation)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after onCreateView, because setNowState dereferences the panels and title views
        // with !!. This call hides both panels and shows the exit button.
        setNowState(EnumNowState.Init)

        // Request the purchase details of both add-ons
        mActivity!!.skuDetailItemExportHistory
        mActivity!!.skuDetailItemWebTranslation
    }

    /**
     * The title and nowState are updated before the purchase check. So when a checkNowBuyState
     * call returns true, only the child fragment load and the panel visibility changes are
     * skipped.
     */
    private fun setNowState(nowState: EnumNowState){
        setNowTitleState(nowState)
        this.nowState = nowState
        when(nowState){
            EnumNowState.Init -> {
                exportHistory!!.visibility = View.INVISIBLE
                webTranslation!!.visibility = View.INVISIBLE
            }
            EnumNowState.ExportHistory -> {
                if(mActivity!!.checkNowBuyStateNotGetExportHistory()){
                    return
                }
                // Each entry creates a new ExportHistory instance and replaces whatever the
                // container held, using the show and hide animations.
                replaceChildFragment(R.id.aom_export_history, ExportHistory(), ExportHistory.TagExportHistory,
                        R.anim.alpha_show_obj, R.anim.alpha_hide_obj)
                exportHistory!!.visibility = View.VISIBLE
                webTranslation!!.visibility = View.INVISIBLE
            }
            EnumNowState.WebTranslation -> {
                if(mActivity!!.checkNowBuyStateNotGetWebTranslation()){
                    return
                }
                replaceChildFragment(R.id.aom_web_translation, WebTranslation(), WebTranslation.TagWebTranslation,
                        R.anim.alpha_show_obj, R.anim.alpha_hide_obj)
                exportHistory!!.visibility = View.INVISIBLE
                webTranslation!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Init shows exit and hides back. Either add-on state shows back instead and titles the screen
     * with the same string used for that add-on's list row.
     */
    private fun setNowTitleState(state:EnumNowState){
        when(state){
            EnumNowState.Init -> {
                back!!.visibility = View.INVISIBLE
                exit!!.visibility = View.VISIBLE

                title!!.setText(R.string.addons_title)
            }
            EnumNowState.ExportHistory -> {
                back!!.visibility = View.VISIBLE
                exit!!.visibility = View.INVISIBLE

                title!!.setText(R.string.addons_export_history_title)
            }
            EnumNowState.WebTranslation -> {
                back!!.visibility = View.VISIBLE
                exit!!.visibility = View.INVISIBLE

                title!!.setText(R.string.web_browser_title)
            }
        }
    }

    /**
     * Finds the row whose title equals the export-history string added in onCreate and sets its
     * status. Only the first match is changed, and the list is redrawn even when nothing matched.
     * For example, passing "Owned" makes the first row show "Owned" on its next bind.
     */
    fun changeStatusExportHistory(status:String) {
        for(item in listAddOnChoiceData!!) {
            if(item.title == getString(R.string.addons_export_history_title)) {
                item.status = status
                break
            }
        }
        adapterAddOnChoice!!.notifyDataSetChanged()
    }

    /**
     * Same lookup as changeStatusExportHistory, matched against the web_browser_title string that
     * titles the second row.
     */
    fun changeStatusWebTranslation(status:String) {
        for(item in listAddOnChoiceData!!) {
            if(item.title == getString(R.string.web_browser_title)) {
                item.status = status
                break
            }
        }
        adapterAddOnChoice!!.notifyDataSetChanged()
    }

    private var clickBack = View.OnClickListener {
        setNowState(EnumNowState.Init)
    }

    private var clickExit = View.OnClickListener {
        // If getMainPage returns null, the safe call skips the hide and the click does nothing.
        WWatchFragmentController.getMainPage(mActivity)?.showAddOns(false)
    }

    // Positions follow the order the choices are added in onCreate
    private val onItemClick = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Any position other than 0 or 1 is ignored.
            when(position){
                0 -> setNowState(EnumNowState.ExportHistory)
                1 -> setNowState(EnumNowState.WebTranslation)
            }
        }
    }

    /**
     * Returns true only when already at Init, telling the caller this fragment has no inner step
     * to undo. From either add-on state it goes back to Init and returns false, as it also does
     * when nowState is null.
     */
    fun goBackState(): Boolean{
        if(nowState !=null) {
            when (nowState!!) {
                EnumNowState.Init -> {
                    return true
                }
                EnumNowState.ExportHistory -> {
                    setNowState(EnumNowState.Init)
                }
                EnumNowState.WebTranslation -> {
                    setNowState(EnumNowState.Init)
                }
            }
        }
        return false
    }
    companion object{
        const val TagAddOnsMain = "TagAddOnsMain"
    }
}
