/*
 * Builds the custom view for each tab in the videos tab bar. The activity, the labels and the
 * coloring come from AdapterBottomTabs.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.mainPageItem.AdapterBottomTabs
import com.weltalin.wwatch.databinding.MainPageVideosChooseIconBinding

class AdapterVideoTabs(
    activity: MainActivity,
    fragment: Fragment
) : AdapterBottomTabs(activity, fragment) {
    /**
     * Inflates a new binding on every call. It sets the label that the base class gives for this
     * position and applies updateColor with false before returning the root.
     */
    override fun getTabView(position: Int): View {
        val binding = MainPageVideosChooseIconBinding.inflate(LayoutInflater.from(activity))
        binding.mpvciText.setText(getTextFromPosition(position))
        updateColor(binding.root, position, false)
        return binding.root
    }
}
