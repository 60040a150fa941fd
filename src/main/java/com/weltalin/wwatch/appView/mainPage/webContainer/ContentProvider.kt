/*
 * Hosts a web page opened from a serialized web-data string that travels through the fragment's
 * arguments. newInstance stores the string under "web_data". onCreate reads it back, parses it
 * into packetWebData and registers a listener that replaces the title text when a child page
 * reports a non-empty title. onCreateView inflates a title layout, fills it with the packet's name
 * and centres it in the container's title view, so packetWebData must already be set by onCreate.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.SavedWebPageData
import com.weltalin.wwatch.packets.PacketWebDataList

class ContentProvider : WebContainer() {
    private var title: TextView? = null

    companion object {
        const val TagContentProvider = "TagContentProvider"
        fun newInstance(szWebData: String): ContentProvider {
            val fragment = ContentProvider()
            val args = Bundle()
            args.putString("web_data", szWebData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化
        setType(EnumType.ContentProvider)
        // Both !! assertions throw if the fragment was built without newInstance or with a null
        // string.
        val szWebData = arguments!!.getString("web_data")!!
        packetWebData = PacketWebDataList.PacketWebData(szWebData)

        this.setListenerWebInterface(object : WebInterface() {
            override fun loadUrlFromChildDo(savedWebPageData: SavedWebPageData?) {
                // title stays null until onCreateView runs, so a callback arriving earlier is
                // skipped by the safe call.
                if (savedWebPageData != null && savedWebPageData.title.isNotEmpty()) {
                    title?.text = savedWebPageData.title
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = super.onCreateView(inflater, container, savedInstanceState)

        //增加标题
        val titleContent = inflater.inflate(R.layout.web_container_title_content_provider, container, false)
        val widgetTitleContent = this.titleView
        title = titleContent.findViewById(R.id.wctcp_title)
        title!!.text = packetWebData!!.name
        widgetTitleContent!!.addView(titleContent)
        val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, 1)
        titleContent.layoutParams = layoutParam
        return selfView
    }
}
