/*
 * Builds each tab's view the same way as the bottom-tab adapter: a fresh icon-and-text binding per
 * position, labelled by getTextFromPosition and coloured through updateColor with the flag false.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.mainPageItem.AdapterBottomTabs
import com.weltalin.wwatch.databinding.MainPageVideosChooseIconBinding

class AdapterDictionaryTabs(activity: MainActivity, fragment: Fragment) : AdapterBottomTabs(activity, fragment) {
    override fun getTabView(position: Int): View {
        val mainPageVideosChooseIconBinding = MainPageVideosChooseIconBinding.inflate(
            LayoutInflater.from(
                activity
            )
        )
        // The position is passed straight to the base class, so the valid range is whatever
        // getTextFromPosition accepts.
        mainPageVideosChooseIconBinding.mpvciText.text = getTextFromPosition(position)
        updateColor(mainPageVideosChooseIconBinding.root, position, false)
        return mainPageVideosChooseIconBinding.root
    }
}
