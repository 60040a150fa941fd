/*
 * Pairs a flash card category from the packet with an integer image id, both read-only.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data

import com.weltalin.wwatch.packets.PacketFlashCardCategories

class DownloadCardsItem( val packetFlashCardCategory: PacketFlashCardCategories.PacketFlashCardCategory, val imageId: Int)
