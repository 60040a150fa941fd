/*
 * Shows the unlimited-flashcard-sets add-on page with two buy buttons, top and bottom.
 * changeBuyButtonType keeps them in step: both get the same title, and either both or neither
 * carry a listener. Both trial labels show the trial string wrapped in parentheses. The page
 * starts in a please-wait, non-buyable state and, after the view is created, asks the activity to
 * update the buttons. A tap on either active, titled button calls the same purchase method.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.AddOnsUnlimitedFlashcardSetsBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class UnlimitedFlashcardSets : VFragment() {
    private lateinit var addOnsUnlimitedFlashcardSetsBinding : AddOnsUnlimitedFlashcardSetsBinding
    companion object{
        const val TagUnlimitedFlashcardSets = "TagUnlimitedFlashcardSets"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addOnsUnlimitedFlashcardSetsBinding = AddOnsUnlimitedFlashcardSetsBinding.inflate(layoutInflater)
        addOnsUnlimitedFlashcardSetsBinding.aoufsTitleChoiceExit.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity);
            mainPage?.fragPopContentController?.removeTopChild()
        }

        // For example, if the resource held "free trial", both labels would read "(free trial)".
        val trialTitle = "(" + getString(R.string.adding_subscribe_trial_title) + ")"

        addOnsUnlimitedFlashcardSetsBinding.aoufsSevenDaysTrialTop.text = trialTitle
        addOnsUnlimitedFlashcardSetsBinding.aoufsSevenDaysTrialBottom.text = trialTitle

        // Stays non-buyable until changeBuyButtonType is called again with bCanBuy true.
        changeBuyButtonType(resources.getString(R.string.global_please_wait), false)
        return addOnsUnlimitedFlashcardSetsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding is assigned by now; the !! throws if mActivity
        // is null.
        mActivity!!.updateBuyButtonUnlimitedFlashcards()
    }

    fun changeBuyButtonType(szButtonTitle : String, bCanBuy : Boolean){
        addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonTop.text = szButtonTitle
        addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonBottom.text = szButtonTitle

        if(bCanBuy){
            // Ignore taps while a button has no title
            addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonTop.setOnClickListener {
                // Each listener checks only its own button's title, so an empty title blocks just
                // that button.
                if(addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonTop.text.toString().length == 0)
                    return@setOnClickListener;

                mActivity!!.buyUnlimitedFlashcards()
            }

            addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonBottom.setOnClickListener {
                if(addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonBottom.text.toString().length == 0)
                    return@setOnClickListener;

                mActivity!!.buyUnlimitedFlashcards()
            }
        }
        else{
            // Both are cleared together, so neither button can start a purchase while the page is
            // non-buyable.
            addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonTop.setOnClickListener(null)
            addOnsUnlimitedFlashcardSetsBinding.aoufsBuyButtonBottom.setOnClickListener(null)
        }
    }
}
