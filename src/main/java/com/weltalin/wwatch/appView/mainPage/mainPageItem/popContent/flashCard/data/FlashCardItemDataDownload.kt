/*
 * Flash card entry that parses its json text as a JSON object into a PacketFlashCardSet.ItemsCards
 * when constructed. It hands the other constructor values straight to FlashCardItemData.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data

import com.weltalin.wwatch.packets.PacketFlashCardSet

import org.json.JSONObject

class FlashCardItemDataDownload ( rowId: Long, source: String, sourceOther: String, setId: Long, setType: Int, json: String, createTime: Long, orderTime: Long, videoTime: Double):
    FlashCardItemData(
        rowId,
        source,
        sourceOther,
        setId,
        setType,
        json,
        createTime,
        orderTime,
        videoTime
    ){

    var itemsCards : PacketFlashCardSet.ItemsCards? = null

    init {
        // JSONObject throws JSONException on text that is not a JSON object, so construction fails
        // rather than leaving itemsCards null.
        itemsCards = PacketFlashCardSet.ItemsCards(JSONObject(json))
    }

}
