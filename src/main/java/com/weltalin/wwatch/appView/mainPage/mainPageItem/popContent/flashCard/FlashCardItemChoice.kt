/*
 * Offers two buttons and reports the choice by writing to a view model shared with the parent
 * fragment. Continue studying writes false to cardPlayerPlayAgainResetAll and reset writes true.
 * Whatever acts on the choice reads that value; this page only sets it and has no view state to
 * reset.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltalin.wwatch.databinding.FlashCardItemChoiceBinding

class FlashCardItemChoice : FlashCardItem() {
    /**
     * Scoped to the parent fragment, so this child and any other fragment that scopes the view
     * model to the same parent share one instance; requireParentFragment throws if the fragment is
     * not nested.
     */
    private val flashCardCardListViewModel: FlashCardCardListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private lateinit var flashCardItemChoiceBinding: FlashCardItemChoiceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        flashCardItemChoiceBinding = FlashCardItemChoiceBinding.inflate(layoutInflater).apply {
            fciTranslationContinueStudyingButton.setOnClickListener {
                flashCardCardListViewModel.cardPlayerPlayAgainResetAll.value = false
            }
            fciTranslationResetButton.setOnClickListener {
                flashCardCardListViewModel.cardPlayerPlayAgainResetAll.value = true
            }
        }
        return flashCardItemChoiceBinding.root
    }

    /**
     * This page keeps no state between showings, so resetting has nothing to do.
     */
    override fun resetView() {}

    companion object {
        const val TagFlashCardItemChoice = "TagFlashCardItemChoice"
    }
}
