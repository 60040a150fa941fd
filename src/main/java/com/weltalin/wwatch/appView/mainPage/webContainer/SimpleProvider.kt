/*
 * Shows a web page for one link given at creation, with a fixed, centered title that holds the
 * link's host name instead of an address bar. newInstance stores the link in the arguments, and
 * onCreate reads it back to build the page data (homepage plus derived name) before handing off to
 * the base container. onCreateView then puts that name into the base title area and turns the page
 * controls and link toggle off.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.packets.PacketWebDataList

class SimpleProvider : WebContainer() {

    private var title:TextView? = null

    companion object {
        const val TagSimpleProvider = "TagSimpleProvider"

        fun newInstance(szWebData:String):SimpleProvider{
            val fragment = SimpleProvider()
            val b = Bundle()
            b.putString("web_data", szWebData)
            fragment.arguments = b
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setType(EnumType.SimpleProvider)

        // Requires creation through newInstance, because without the web_data argument the !!
        // throws.
        val szWebData = arguments!!.getString("web_data")!!
        packetWebData = PacketWebDataList.PacketWebData()
        packetWebData!!.setHomepage(szWebData)

        // Keep only the host part of the link as the displayed name
        val patternHtmlAll = """(https?://)?([^/]*)(.*)"""
        val szName = Regex(patternHtmlAll).replaceFirst(szWebData, "$2")
        packetWebData!!.setName(szName)

        // Type and packet data are set before the base onCreate, so they are already in place when
        // it runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = super.onCreateView(inflater, container, savedInstanceState)

        val rlTitle = inflater.inflate(R.layout.web_container_title_content_provider, container, false)
        val parentTitle = titleView
        title = rlTitle.findViewById(R.id.wctcp_title)
        // Reads the name built in onCreate, so onCreate must have run first.
        title!!.text = packetWebData!!.getName()
        parentTitle!!.addView(rlTitle)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 1)
        rlTitle.layoutParams = params

        visibleControlPage(View.INVISIBLE)

        enableLink(false)

        return selfView
    }
}
