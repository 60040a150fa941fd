/*
 * Shows the export-history purchase page with one buy button whose label and clickability are set
 * through changeBuyButtonType. It starts as a non-clickable wait label. Calling
 * changeBuyButtonType with bCanBuy true attaches the listener that starts the purchase through the
 * activity.
 */
package com.weltalin.wwatch.appView.mainPage.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment

class ExportHistory : VFragment(){

    private var buyButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.add_ons_export_history, container, false)

        buyButton = selfView!!.findViewById(R.id.aoeh_buy_button)
        changeBuyButtonType(resources.getString(R.string.global_please_wait), false)

        // The property is read here and its value is not used.
        mActivity!!.skuDetailItemExportHistory
        return selfView
    }

    private var clickBuyButton = View.OnClickListener {
        // An empty label also blocks the purchase, even when the listener is attached.
        if(buyButton!!.text.toString().isEmpty()){
            return@OnClickListener
        }
        mActivity!!.buyExportHistoryWord()
    }

    /**
     * Must be called after onCreateView, since buyButton is dereferenced with !!.
     */
    fun changeBuyButtonType(szButtonTitle: String, bCanBuy: Boolean){
        buyButton!!.text = szButtonTitle
        if(bCanBuy){
            buyButton!!.setOnClickListener(clickBuyButton)
        }else{
            buyButton!!.setOnClickListener(null)
        }
    }
    companion object{
        const val TagExportHistory = "TagExportHistory"
    }
}
