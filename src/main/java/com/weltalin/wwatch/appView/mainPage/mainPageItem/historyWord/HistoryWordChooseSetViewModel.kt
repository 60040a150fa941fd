/*
 * Holds the history list's selection value as LiveData; setting it through value must happen on
 * the main thread and notifies active observers.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel，设置历史记录栏选中状态
 *
 */
class HistoryWordChooseSetViewModel : ViewModel() {

    //选中数
    val positionSet = MutableLiveData<Int>()

    //设置选中数
    fun setSetChoosePosition(positionSet: Int) {
        this.positionSet.value = positionSet
    }

}
