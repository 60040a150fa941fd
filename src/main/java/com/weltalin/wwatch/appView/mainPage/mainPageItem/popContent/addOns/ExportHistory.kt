/*
 * Shows the export-history add-on page with one buy button whose label and tap behaviour are set
 * only through changeBuyButtonType. The view starts with a please-wait label and no listener, then
 * asks the activity to update the buy button once the view exists. A purchase can start only
 * through the listener installed when bCanBuy is true.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.AddOnsExportHistoryBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class ExportHistory: VFragment() {
    private lateinit var addOnsExportHistoryBinding : AddOnsExportHistoryBinding
    companion object{
        const val TagExportHistory = "TagExportHistory"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addOnsExportHistoryBinding = AddOnsExportHistoryBinding.inflate(layoutInflater)

        addOnsExportHistoryBinding.aoehTitleChoiceExit.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity);
            mainPage?.fragPopContentController?.removeTopChild()
        }

        // Starts non-buyable, so taps do nothing until a later call passes bCanBuy true.
        changeBuyButtonType(resources.getString(R.string.global_please_wait), false)
        return addOnsExportHistoryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding is already assigned here; the !! throws if
        // mActivity is null.
        mActivity!!.updateBuyButtonExportHistory()
    }

    /**
     * Touches the binding, so it must not be called before onCreateView has run.
     */
    fun changeBuyButtonType(szButtonTitle : String, bCanBuy : Boolean){
        addOnsExportHistoryBinding.aoehBuyButton.text = szButtonTitle;

        if(bCanBuy){
            addOnsExportHistoryBinding.aoehBuyButton.setOnClickListener {
                // Ignore taps while the button has no title
                if(addOnsExportHistoryBinding.aoehBuyButton.text.toString().length == 0)
                    return@setOnClickListener;

                mActivity!!.buyExportHistoryWord()
            }
        }
        else{
            // setOnClickListener replaces any earlier listener, so each call fully decides what a
            // tap does, and null leaves no purchase action.
            addOnsExportHistoryBinding.aoehBuyButton.setOnClickListener(null)
        }
    }
}
