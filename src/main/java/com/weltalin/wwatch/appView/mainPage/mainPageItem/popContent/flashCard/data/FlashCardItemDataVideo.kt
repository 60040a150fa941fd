/*
 * Flash card entry that parses its json text as a JSON array into a PacketFlashCardSet.ItemsVideo
 * when constructed. The remaining values pass to FlashCardItemData.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data

import com.weltalin.wwatch.packets.PacketFlashCardSet

import org.json.JSONArray

class FlashCardItemDataVideo ( rowId: Long, source: String, sourceOther: String, setId: Long, setType: Int, json: String, createTime: Long, orderTime: Long, videoTime: Double):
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

    var itemsVideo : PacketFlashCardSet.ItemsVideo? = null

    init {
        // Unlike the download variant, the text must be a JSON array here; any other text makes
        // JSONArray throw.
        itemsVideo = PacketFlashCardSet.ItemsVideo(JSONArray(json))
    }

}
