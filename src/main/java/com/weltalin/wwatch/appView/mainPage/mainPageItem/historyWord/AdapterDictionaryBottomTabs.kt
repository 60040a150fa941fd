/*
 * Supplies the custom view for each tab position: it inflates the icon-and-text layout, sets the
 * label the base class gives for that position, and passes the root through updateColor with false
 * before returning it.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.mainPageItem.AdapterBottomTabs
import com.weltalin.wwatch.databinding.MainPageVideosChooseIconBinding

class AdapterDictionaryBottomTabs(activity: MainActivity, fragment: Fragment) : AdapterBottomTabs(activity, fragment) {
    override fun getTabView(position: Int): View {
        // No parent is given, so the root comes back unattached.
        val mainPageVideosChooseIconBinding = MainPageVideosChooseIconBinding.inflate(
            LayoutInflater.from(
                activity
            )
        )
        mainPageVideosChooseIconBinding.mpvciText.text = getTextFromPosition(position)
        updateColor(mainPageVideosChooseIconBinding.root, position, false)
        return mainPageVideosChooseIconBinding.root
    }
}
