/*
 * Fragment that shows a single translation entry in a list with a back control. newInstance stores
 * the TargetData as a Serializable argument under "TargetData", and onCreate reads it back with a
 * non-null cast. A fragment built without that argument therefore fails in onCreate. The one-item
 * list and its adapter are created in onCreate, and onCreateView inflates the layout and connects
 * the RecyclerView to that adapter.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class TranslationPage : VFragment() {

    private var content: RecyclerView? = null
    private var layoutManagerData: WrapContentLinearLayoutManager? = null
    private var adapterData: AdapterPopMsg? = null

    private var exitMain: RelativeLayout? = null
    private var exit: WLImageView? = null

    private var listData: ArrayList<SubtitleController.SqlDataContent.TargetData>? = null

    /**
     * Clicking asks the main page to showTranslationPage with null. If getMainPage returns null,
     * the click does nothing.
     */
    private val clickExit = View.OnClickListener { WWatchFragmentController.getMainPage(mActivity)?.showTranslationPage(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance.
        val targetData = arguments!!.get("TargetData") as SubtitleController.SqlDataContent.TargetData
        listData = ArrayList()
        listData!!.add(targetData)

        // The adapter is built once here and reattached in every onCreateView, so the list
        // survives view recreation; each new view gets its own layout manager.
        adapterData = AdapterPopMsg(mActivity!!, AdapterPopMsg.EnumPopMsgType.TransAll, true)
        adapterData!!.setItems(listData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_translation_page, container, false)

        exitMain = selfView!!.findViewById(R.id.mptp_title_main)
        // The click listener sits on the whole title container. The close icon inside it only gets
        // its image.
        exitMain!!.setOnClickListener(clickExit)

        exit = selfView!!.findViewById(R.id.mptp_title_close)
        ControllerImage.setImage(exit!!, R.drawable.smartphone_ui_icons_back)

        content = selfView!!.findViewById(R.id.mptp_content)
        layoutManagerData = WrapContentLinearLayoutManager(mActivity!!)
        content!!.layoutManager = layoutManagerData
        content!!.adapter = adapterData

        return selfView
    }

    companion object {
        fun newInstance(data: SubtitleController.SqlDataContent.TargetData): TranslationPage {
            val fragment = TranslationPage()
            val args = Bundle().apply {
                putSerializable("TargetData", data)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Tag string exposed for callers that identify this fragment.
         */
        const val TagTranslationPage = "TagTranslationPage"
    }
}
