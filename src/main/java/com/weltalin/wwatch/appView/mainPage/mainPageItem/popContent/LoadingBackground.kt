/*
 * A fragment that only inflates a fixed background layout and shows it. It has no state or logic
 * of its own, and the companion tag names it for fragment lookups.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageLoadingBackgroundBinding

class LoadingBackground: VFragment() {
    /**
     * It is assigned only in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var mainPageLoadingBackgroundBinding: MainPageLoadingBackgroundBinding
    companion object {
        const val TagLoadingBackground = "TagLoadingBackground"
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // It inflates through the fragment's own layoutInflater, not the passed inflater, and
        // without attaching to the container.
        mainPageLoadingBackgroundBinding =
            MainPageLoadingBackgroundBinding.inflate(layoutInflater)
        return mainPageLoadingBackgroundBinding.root
    }
}
