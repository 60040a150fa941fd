/*
 * Holds LiveData values that flash card screens can share through one ViewModel: edit-mode
 * visibility, the current folder ID, set ID and title, a changed folder ID, and a changed set
 * list.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet

class FlashCardActionViewModel : ViewModel() {
    val editVisibility = MutableLiveData<Boolean>()

    val folderID = MutableLiveData<Long>()
    val setID = MutableLiveData<Long>()
    val title = MutableLiveData<String>()

    val changeFolderID = MutableLiveData<Long>()
    val listFlashCardSetDataChangeID = MutableLiveData<ArrayList<SqliteFlashCardSet.FlashCardSetData>>()
}
