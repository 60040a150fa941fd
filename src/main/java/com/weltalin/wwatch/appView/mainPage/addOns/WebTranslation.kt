/*
 * Fragment that offers a paid web-translation add-on through a single buy button. onCreateView
 * inflates the layout, shows a please-wait label with no click listener, and then asks the hosting
 * activity for the SKU details. The button stays inert until changeBuyButtonType is called with
 * bCanBuy true. A tap then asks the activity to start the purchase. changeBuyButtonType must not
 * run before onCreateView has set the button.
 */
package com.weltalin.wwatch.appView.mainPage.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment

class WebTranslation : VFragment() {

    companion object {
        const val TagWebTranslation = "TagWebTranslation"
    }

    /**
     * Assigned only in onCreateView; every other use dereferences it with !!, so calling these
     * before the view exists throws.
     */
    private var buyButton : Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.add_ons_web_translation, container, false)

        buyButton = selfView!!.findViewById(R.id.aowt_buy_button)

        // The button is disabled before the SKU request below, so taps made while the details are
        // loading do nothing.
        val szButtonTitle = resources.getString(R.string.global_please_wait)
        changeBuyButtonType(szButtonTitle, false)

        mActivity!!.getSkuDetailItemWebTranslation()

        return selfView
    }

    /**
     * Sets the label and attaches or removes the listener. For example, (price text, true) arms
     * the purchase, while (message, false) shows the text and ignores taps.
     */
    fun changeBuyButtonType(szButtonTitle: String, bCanBuy: Boolean) {
        buyButton!!.text = szButtonTitle
        if (bCanBuy) {
            buyButton!!.setOnClickListener(clickBuyButton)
        } else {
            buyButton!!.setOnClickListener(null)
        }
    }

    private val clickBuyButton = object : View.OnClickListener {
        override fun onClick(v: View) {
            // A tap on a button that has been given an empty label does not start a purchase.
            if (buyButton!!.text.toString().isNotEmpty()) {
                mActivity!!.buyWebTranslation()
            }
        }
    }
}
