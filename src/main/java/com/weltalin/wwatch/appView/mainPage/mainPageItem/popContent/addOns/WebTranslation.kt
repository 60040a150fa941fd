/*
 * Shows the web-translation add-on screen inside the main page's pop-up area. Its exit button
 * closes the screen by removing the top child from the main page's pop-up controller. The buy
 * button starts with a please-wait title and no click action; onViewCreated then asks the activity
 * to refresh it. changeBuyButtonType writes to the view binding, so it may only be called after
 * onCreateView has run.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.AddOnsWebTranslationBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class WebTranslation: VFragment()
{
	// useful data
	private lateinit var addOnsWebTranslationBinding: AddOnsWebTranslationBinding

	companion object
	{
		// for constant
		const val TagWebTranslation = "TagWebTranslation"
	}

	// for life cycle
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View
	{
		// get the binding of view
		this.addOnsWebTranslationBinding = AddOnsWebTranslationBinding.inflate(layoutInflater)

		// set the exit click listener
		this.addOnsWebTranslationBinding.aowtTitleChoiceExit.setOnClickListener {

			// If the main page or its pop-up controller cannot be found, the safe calls make the
			// tap do nothing.
			val mainPage = WWatchFragmentController.getMainPage(this.mActivity)
			mainPage?.fragPopContentController?.removeTopChild()
		}

		// set the default button type
		this.changeBuyButtonType(resources.getString(R.string.global_please_wait), false)

		return this.addOnsWebTranslationBinding.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?)
	{
		// onViewCreated runs after onCreateView, so the binding already exists when the activity
		// updates the buy button.
		super.onViewCreated(view, savedInstanceState)

		// update the buy button
		this.mActivity!!.updateBuyButtonWebTranslation()
	}

	//###############################
	// button functions
	//###############################

	fun changeBuyButtonType(szButtonTitle: String, bCanBuy: Boolean)
	{
		// set the buy button type
		this.addOnsWebTranslationBinding.aowtBuyButton.setText(szButtonTitle)
		// Each call replaces the earlier listener, and passing false clears it, so the button only
		// buys while the latest call allowed it.
		if (bCanBuy)
		{
			this.addOnsWebTranslationBinding.aowtBuyButton.setOnClickListener {

				// A tap is ignored when the button's text is empty at the moment of the click.
				if (this.addOnsWebTranslationBinding.aowtBuyButton.text.toString().isEmpty()) return@setOnClickListener

				// buy the webtranslation
				this.mActivity!!.buyWebTranslation()
			}
		}
		else this.addOnsWebTranslationBinding.aowtBuyButton.setOnClickListener(null)
	}
}
