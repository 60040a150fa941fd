/*
 * Reads the video ID from index 3 and the start seconds from index 5, using 0 when absent.
 */
package com.weltalin.wwatch.datas.to_do

class DataToDoShowVideo(listParams: List<String>) : DataToDo() {
    val videoID = listParams[3]
    var seconds = 0

    init {
        seconds = try {
            listParams[5]
        } catch (indexEx: IndexOutOfBoundsException) {
            indexEx.printStackTrace()

            "0"
        }.toInt()
    }
}
