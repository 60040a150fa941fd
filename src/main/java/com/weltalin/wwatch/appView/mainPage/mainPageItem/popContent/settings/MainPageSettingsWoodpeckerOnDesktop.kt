/*
 * Holds a single tools button that, when tapped, asks the main page's pop content controller to
 * open the add-ons choice. The safe calls make a tap do nothing if the main page or its controller
 * is null.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsWoodpeckerOnDesktopBinding
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * This page offers a tools button that opens the add-ons choice.
 */
class MainPageSettingsWoodpeckerOnDesktop : VFragment() {
    private lateinit var mainPageSettingsWoodpeckerOnDesktopBinding: MainPageSettingsWoodpeckerOnDesktopBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainPageSettingsWoodpeckerOnDesktopBinding = MainPageSettingsWoodpeckerOnDesktopBinding.inflate(layoutInflater)

        // The main page is looked up again on each tap, not captured at inflation, so the tap uses
        // whatever page and controller mActivity yields at that moment.
        this.mainPageSettingsWoodpeckerOnDesktopBinding.mpswodWoodpeckerToolsButton.setOnClickListener {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openAddonsChoiceDependsOnFlashCard()
        }

        return mainPageSettingsWoodpeckerOnDesktopBinding.root
    }

    companion object {
        const val TagMainPageSettingsWoodpeckerOnDesktop = "TagMainPageSettingsWoodpeckerOnDesktop"
    }
}
