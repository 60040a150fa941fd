/*
 * Parses a JSON array of sections into the sections list. Each section has a name, a type, a value
 * and videos built as AssetsVideo objects. init(json) must be called after construction, and it
 * clears the list first, so each call replaces the previous content.
 */
package com.weltalin.wwatch.packets

import com.weltalin.wwatch.packets.PacketChooseChannelVideo.AssetsVideo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PacketSection constructor() {

    val sections = ArrayList<Section>()

    fun init(json : String){
        /*  Sections
            [{"name":...,"type":...,"value":...,"videos":[...]}, ...]
         */

        sections.clear()

        // On a parse error the list keeps the sections added before the failing element, and the
        // error is only printed.
        try {
            val jaSections = JSONArray(json)
            val sectionsCount = jaSections.length()
            for (i in 0 until sectionsCount){
                val joSection = jaSections.getJSONObject(i)
                val section = Section(joSection)
                sections.add(section)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    class Section constructor(jsonSection: JSONObject) {

        var name = ""
        var type : String = ""
        var value        : String  = ""

        var videos : ArrayList<AssetsVideo> = ArrayList()

        /**
         * Keys are read in order, so a missing "value" or "videos" leaves the remaining fields at
         * their empty defaults while the earlier ones stay set.
         */
        init {

            try {
                name = jsonSection.getString("name")
                type = jsonSection.getString("type")
                value = jsonSection.getString("value")

                val jaVideos = jsonSection.getJSONArray("videos")
                val videosCount = jaVideos.length()
                for (j in 0 until videosCount){
                    val joVideo = jaVideos.getJSONObject(j)
                    val video = AssetsVideo(joVideo)
                    videos.add(video)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

    }

}
