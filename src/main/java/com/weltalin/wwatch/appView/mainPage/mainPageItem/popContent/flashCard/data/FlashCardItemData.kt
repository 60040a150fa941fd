/*
 * Base type for flash card entries; subclasses pass the same nine constructor values and decode
 * the json text into their own typed field. This class keeps only rowId and a read state that
 * starts as TypeNotRead.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data

open class FlashCardItemData(
    rowId: Long,
    source: String,
    sourceOther: String,
    setId: Long,
    setType: Int,
    json: String,
    createTime: Long,
    orderTime: Long,
    videoTime: Double
) {
    var rowId = 0L
    var flashCardItemType = FlashCardItemType.TypeNotRead
    enum class FlashCardItemType { TypeNotRead, TypeLearnAgain, TypeGotIt, TypeLast }
    companion object {
        /**
         * Integer codes for card kinds; -1 is reserved for CardTypeLast.
         */
        const val CardTypeLast = -1
        const val CardTypeHistory = 0
        const val CardTypeDownload = 1
        const val CardTypeVideo = 2
    }

    init {
        this.rowId = rowId
    }
}
