/*
 * Holds a flash-card deck as an origin list plus the displayed list that is derived from it for
 * one round of play. The origin is filled from a ready-made list, from a packet's card items or
 * from a packet's video items. setListFlashCardItemHistory then rebuilds the displayed list from
 * it, and changeFlashCardItemType records a user's verdict on a displayed card. The displayed list
 * holds the same item objects as the origin, so the origin must be set before rounds are built or
 * types are changed.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemData.FlashCardItemType
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataDownload
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataVideo
import com.weltalin.wwatch.packets.PacketFlashCardSet

class FlashCardCardListViewModel : ViewModel() {

    /**
     * Full deck whose item types persist between rounds; the displayed list is always rebuilt from
     * it.
     */
    private val listFlashCardItemOrigin =
        MutableLiveData<ArrayList<FlashCardItemData>>()
    var cardPlayerPlayAgainResetAll = MutableLiveData<Boolean>()

    /**
     * Cards of the current round, ending with a TypeLast marker once setListFlashCardItemHistory
     * has run.
     */
    private val _listFlashCardItem: MutableLiveData<ArrayList<FlashCardItemData>> =
        MutableLiveData<ArrayList<FlashCardItemData>>()
    val listFlashCardItem: MutableLiveData<ArrayList<FlashCardItemData>>
        get() = _listFlashCardItem


    /**
     * Copies the items into a new ArrayList, so removals from the origin do not touch the caller's
     * list. Null or empty input leaves the previous origin unchanged.
     */
    fun setListFlashCardItemOrigin(listFlashCardItemData: ArrayList<FlashCardItemData>?) {
        if (!listFlashCardItemData.isNullOrEmpty()) {
            val listFlashCardItemDataOrigin: ArrayList<FlashCardItemData> = ArrayList()
            for (flashCardItemData: FlashCardItemData in listFlashCardItemData) {
                listFlashCardItemDataOrigin.add(flashCardItemData)
            }
            listFlashCardItemOrigin.value = listFlashCardItemDataOrigin
        }
    }

    /**
     * Replaces the whole origin with one download item per card, each starting as TypeNotRead with
     * -1L ids. An empty itemsCards gives an empty origin.
     */
    fun setListFlashCardItemDownloadOrigin(
        packetFlashCardSet: PacketFlashCardSet?,
    ) {
        if (packetFlashCardSet == null) {
            return
        }
        val listFlashCardItemOrigin: ArrayList<FlashCardItemData> = ArrayList()
        for (card: PacketFlashCardSet.ItemsCards in packetFlashCardSet.itemsCards) {
            val data = FlashCardItemDataDownload(
                -1L,
                card.title,
                card.title2,
                -1L,
                1,
                card.json,
                0,
                0,
                0.0
            )
            data.itemsCards = card
            data.flashCardItemType = FlashCardItemType.TypeNotRead
            listFlashCardItemOrigin.add(data)
        }
        this.listFlashCardItemOrigin.value = listFlashCardItemOrigin
    }

    /**
     * Same as the download builder, but uses the video title for both titles and passes 2 where
     * that builder passes 1.
     */
    fun setListFlashCardItemVideo(
        packetFlashCardSet: PacketFlashCardSet?,
    ) {
        if (packetFlashCardSet == null) {
            return
        }
        val listFlashCardItemOrigin: ArrayList<FlashCardItemData> = ArrayList()
        for (card: PacketFlashCardSet.ItemsVideo in packetFlashCardSet.itemsVideo) {
            val data = FlashCardItemDataVideo(
                -1L,
                card.title,
                card.title,
                -1L,
                2,
                card.json,
                0,
                0,
                0.0
            )
            data.itemsVideo = card
            data.flashCardItemType = FlashCardItemType.TypeNotRead
            listFlashCardItemOrigin.add(data)
        }
        this.listFlashCardItemOrigin.value = listFlashCardItemOrigin
    }


    /**
     * Returns null when the displayed list is unset or the position is outside it, including
     * negative positions, which ArrayList.get also rejects.
     */
    fun getFlashCardItem(position: Int): FlashCardItemData? {
        return try {
            val listFlashCardItem = _listFlashCardItem.value
            listFlashCardItem?.get(position)
        } catch (exception: IndexOutOfBoundsException) {
            null
        }
    }


    /**
     * Empties the current displayed list in place first. If the origin is null, that list stays
     * empty and no new value is posted.
     */
    fun setListFlashCardItemHistory(isClearAll: Boolean) {
        val _listFlashCardItemHistory: ArrayList<FlashCardItemData>? =
            _listFlashCardItem.value
        _listFlashCardItemHistory?.clear()
        if (listFlashCardItemOrigin.value != null) {
            for (flashCardItemData: FlashCardItemData? in listFlashCardItemOrigin.value!!) {
                // A full reset marks every card TypeNotRead, so the whole deck is replayed.
                if (isClearAll) {
                    flashCardItemData!!.flashCardItemType = FlashCardItemType.TypeNotRead
                    continue
                }
                // Otherwise only TypeLearnAgain cards come back, while TypeGotIt cards stay done.
                // For example, an origin of [GotIt, LearnAgain, NotRead] yields a displayed list
                // of [card 2, card 3, marker].
                when (flashCardItemData!!.flashCardItemType) {
                    FlashCardItemType.TypeLearnAgain -> {
                        flashCardItemData.flashCardItemType = FlashCardItemType.TypeNotRead
                    }
                    FlashCardItemType.TypeNotRead -> {}
                    FlashCardItemType.TypeGotIt -> {}
                    FlashCardItemType.TypeLast -> {}
                }
            }

            val listFlashCardItemHistory: ArrayList<FlashCardItemData> = ArrayList()
            // Only TypeNotRead cards enter the round; the old TypeLast marker is never in the
            // origin, so it is not carried over.
            for (flashCardItemData: FlashCardItemData? in listFlashCardItemOrigin.value!!) {

                when (flashCardItemData!!.flashCardItemType) {
                    FlashCardItemType.TypeNotRead -> listFlashCardItemHistory.add(flashCardItemData)
                    FlashCardItemType.TypeLearnAgain -> {}
                    FlashCardItemType.TypeGotIt -> {}
                    FlashCardItemType.TypeLast -> {}
                }
            }
            // Trailing marker item that closes the list
            val dataLast = FlashCardItemData(-1L, "", "", -1L, -1, "", 0, 0, 0.0)
            dataLast.flashCardItemType = FlashCardItemType.TypeLast
            listFlashCardItemHistory.add(dataLast)
            // Posting a new list object notifies observers of listFlashCardItem.
            this._listFlashCardItem.value = listFlashCardItemHistory
        }
    }

    /**
     * Sets the type on the displayed item, then on the matching origin item. The two are usually
     * the same object, so the loop mainly covers copies. A position outside the displayed list
     * throws, since nothing catches it here.
     */
    fun changeFlashCardItemType(
        position: Int,
        flashCardItemType: FlashCardItemType,
    ) {

        val _listFlashCardItemHistory: ArrayList<FlashCardItemData>? =
            _listFlashCardItem.value
        val historyWordSqliteDBData =
            if (_listFlashCardItemHistory != null) _listFlashCardItemHistory[position] else null

        historyWordSqliteDBData?.flashCardItemType = flashCardItemType

        // Requires a non-null origin; the !! throws otherwise.
        for (index: Int in 0 until listFlashCardItemOrigin.value!!.size) {

            val listFlashCardItem: FlashCardItemData? =
                if (listFlashCardItemOrigin.value != null) listFlashCardItemOrigin.value!![index] else null
            // Matches by the key of each subclass: rowId for history items, and the packet item id
            // for download and video items. Only the first match is updated because of the return,
            // and when both keys are null, null == null matches the first item of that class.
            if (listFlashCardItem is FlashCardItemDataHistory) {
                if (historyWordSqliteDBData is FlashCardItemDataHistory &&
                    historyWordSqliteDBData.sqliteHistoryWord?.rowId ==
                    listFlashCardItem.sqliteHistoryWord?.rowId
                ) {
                    listFlashCardItem.flashCardItemType = flashCardItemType
                    return
                }
            } else if (listFlashCardItem is FlashCardItemDataDownload) {
                if (historyWordSqliteDBData is FlashCardItemDataDownload &&
                    historyWordSqliteDBData.itemsCards?.id == listFlashCardItem.itemsCards?.id
                ) {
                    listFlashCardItem.flashCardItemType = flashCardItemType
                    return
                }
            }else if (listFlashCardItem is FlashCardItemDataVideo) {
                if (historyWordSqliteDBData is FlashCardItemDataVideo &&
                    historyWordSqliteDBData.itemsVideo?.id == listFlashCardItem.itemsVideo?.id
                ) {
                    listFlashCardItem.flashCardItemType = flashCardItemType
                    return
                }
            }
        }
    }


    /**
     * Expects every origin item to be a history item, since the cast throws for any other kind.
     * The removal happens in place without posting a value, so the displayed list changes only
     * after setListFlashCardItemHistory runs again.
     */
    fun removeFlashCardItemHistoryOrigin(sqliteHistoryWord: SqliteHistoryWord.HistoryWordSqliteDBData?) {
        listFlashCardItemOrigin.value?.removeAll {
            sqliteHistoryWord?.rowId == (it as FlashCardItemDataHistory).sqliteHistoryWord?.rowId
        }
    }

}
