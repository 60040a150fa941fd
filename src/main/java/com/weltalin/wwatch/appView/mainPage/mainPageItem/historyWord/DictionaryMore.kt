/*
 * Fragment for other features, whose onCreate only delegates to the superclass.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.os.Bundle

import com.weltalin.wwatch.customViews.VFragment

/**
 * 其他功能
 *
 */
class DictionaryMore : VFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
