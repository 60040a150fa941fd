/*
 * Shows a menu of add-ons in a pop-up fragment and routes each tap to the main page's pop-content
 * controller: the exit row removes the top child, and each of the three unlock rows opens the
 * matching add-on page. The controller is looked up again on every tap rather than stored, so the
 * listeners keep no state of their own.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.AddOnsChoiceBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class AddOnsChoice : VFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that call throws.
     */
    private lateinit var addOnsChoiceBinding : AddOnsChoiceBinding
    companion object{
        const val TagAddOnsChoice = "TagAddOnsChoice"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addOnsChoiceBinding = AddOnsChoiceBinding.inflate(layoutInflater)

        addOnsChoiceBinding.aocTitleChoiceExit.setOnClickListener {
            // If getMainPage returns null or the main page has no pop-content controller, the safe
            // calls make the tap do nothing; the other rows behave the same way.
            val mainPage = WWatchFragmentController.getMainPage(mActivity);
            mainPage?.fragPopContentController?.removeTopChild()
        }

        addOnsChoiceBinding.aocContentUnlockExportHistory.setOnClickListener{
            val mainPage = WWatchFragmentController.getMainPage(mActivity);
            mainPage?.fragPopContentController?.openAddOnsExportHistory()
        }

        addOnsChoiceBinding.aocContentUnlockWebBrowser.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity);
            mainPage?.fragPopContentController?.openAddOnsWebBrowser()
        }

        addOnsChoiceBinding.aocContentUnlockUnlimitedFlashcardSets.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity);
            mainPage?.fragPopContentController?.openAddOnsUnlimitedFlashcardSets()
        }

        return addOnsChoiceBinding.root
    }
}
