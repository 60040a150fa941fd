/*
 * Queues pending start-up actions as DataToDo entries in the order they are added. These cover a
 * language change, a shared URL, a shortcut, and a channel, video or custom video list. Null or
 * too-short inputs add nothing. getFirstItem only reads the head without removing it, so the same
 * item comes back until clear() empties the queue.
 */
package com.weltalin.wwatch.service

import com.weltalin.wwatch.datas.to_do.DataToDo
import com.weltalin.wwatch.datas.to_do.DataToDoChangeLanguage
import com.weltalin.wwatch.datas.to_do.DataToDoSharedUrl
import com.weltalin.wwatch.datas.to_do.DataToDoShortCut
import com.weltalin.wwatch.datas.to_do.DataToDoShowCustomYoutubeList
import com.weltalin.wwatch.datas.to_do.DataToDoShowVideo
import com.weltalin.wwatch.datas.to_do.DataToDoShowYoutubeList

class ToDoListController {
    private val listToDo: ArrayList<DataToDo> = ArrayList()
    fun addDataShowChangeLanguage() {
        listToDo.add(DataToDoChangeLanguage())
    }

    fun addDataSharedUrl(sharedUrl: String?) {
        if (sharedUrl == null)
            return

        listToDo.add(DataToDoSharedUrl(sharedUrl))
    }

    fun addDataShortCut(shortCut: String?) {
        if (shortCut == null)
            return

        listToDo.add(DataToDoShortCut(shortCut))
    }

    /**
     * A list of 4 items has no type at index 4: reading it throws and the list becomes a custom
     * list.
     */
    fun addDataChannelAndVideo(listParams: List<String>?) {
        // Lists of fewer than 4 params are ignored.
        if (listParams == null || listParams.size < 4)
            return

        try {
            // A fifth value other than the three names listed adds nothing, since the when has no
            // else branch.
            when (listParams[4]) {
                "Channel" -> {
                    val data: DataToDoShowYoutubeList =
                        DataToDoShowYoutubeList(listParams)
                    listToDo.add(data)
                }
                "Video","YoutubeVideo" -> {
                    val data: DataToDoShowVideo =
                        DataToDoShowVideo(listParams)
                    listToDo.add(data)
                }
            }
        } catch (e: IndexOutOfBoundsException) { // customList
            val data: DataToDoShowCustomYoutubeList =
                DataToDoShowCustomYoutubeList(listParams)
            listToDo.add(data)
        }
    }

    /**
     * Gives null for an empty queue instead of throwing.
     */
    fun getFirstItem(): DataToDo? {
        var todo: DataToDo? = null
        try {
            todo = listToDo.get(0)
        } catch (e: IndexOutOfBoundsException) {
        }
        return todo
    }

    fun clear() {
        listToDo.clear()
    }
}
