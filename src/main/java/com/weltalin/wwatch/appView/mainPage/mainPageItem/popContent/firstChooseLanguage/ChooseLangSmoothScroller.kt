/*
 * Smooth scroller for the language list: a target item scrolled into view stops with its top edge
 * at the top of the RecyclerView.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage

import androidx.recyclerview.widget.LinearSmoothScroller

import com.weltalin.wwatch.MainActivity

class ChooseLangSmoothScroller internal constructor(_activity: MainActivity) : LinearSmoothScroller(
    _activity
) {
    override fun getVerticalSnapPreference(): Int {
        // 这里返回SNAP_TO_START 表示Item和手机屏幕的起始位置对其，返回SNAP_TO_END表示和手机屏幕的底部对其，返回SNAP_TO_ANY表示怎样都好。
        return SNAP_TO_START
    }
}
