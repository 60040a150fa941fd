/*
 * Pending action whose channel ID is read from index 3 of params.
 */
package com.weltalin.wwatch.datas.to_do

class DataToDoShowYoutubeList(listParams: List<String>) : DataToDo() {
    val channelID = listParams[3]
}
