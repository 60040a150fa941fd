/*
 * Takes the channel ID from index 3; shorter lists throw.
 */
package com.weltalin.wwatch.datas.to_do

class DataToDoShowCustomYoutubeList(listParams: List<String>) : DataToDo() {
    val channelID = listParams[3]
}
