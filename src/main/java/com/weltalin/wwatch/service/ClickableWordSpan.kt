/*
 * Makes a tapped word inside a subtitle TextView act as a link that opens a popup. The constructor
 * packs the word's text, range and context into one SubtitleController.ClickWordData. On each tap,
 * that data becomes the controller's saved click, even when no popup follows. It then passes
 * through a filter and the controller's canClick gate before sendPopMsg receives it.
 */
package com.weltalin.wwatch.service

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import java.util.regex.Matcher
import java.util.regex.Pattern

class ClickableWordSpan(
    private val tarTextView: TextView, private val szTarSource: String,
    szSource: String, private val start:Int, private val end:Int, private val index: Int, private val nPos: Int, type: AdapterPopMsg.EnumPopMsgShowType,
    szOther: String, sec: Double, flag:Boolean, private val controller: SubtitleController
) : ClickableSpan() {

    /**
     * Built once in init and handed to the controller as the same object on every tap.
     */
    private var clickWordData: SubtitleController.ClickWordData

    init {
        clickWordData = SubtitleController.ClickWordData(
            tarTextView, szTarSource,
            szSource, start, end, index, nPos, type,
            szOther, sec, flag
        )
    }

    override fun onClick(widget: View) {
        LogController.printLog("SubtitleController getClickableSpanSub szTarSource = ${szTarSource}, start = ${start}, end = ${end}, index = ${index}, nPos = ${nPos}")
        LogController.printLog("SubtitleController getClickableSpanSub before index = ${index}, m_ClickWordData.index = ${clickWordData.index}, savedClickWordData.index = ${controller.savedClickWordData?.index}")
        controller.setSavedClickWordData(clickWordData)
        LogController.printLog("SubtitleController getClickableSpanSub after index = ${index}, m_ClickWordData.index = ${clickWordData.index}, savedClickWordData.index = ${controller.savedClickWordData!!.index}")

        LogController.printLog("m_ClickWordData.index = ${clickWordData.index}")

        // Digits-only or line-break selections are not clickable words
        val p: Pattern = Pattern.compile("(^[0-9]+$)|([\n])")
        val m: Matcher = p.matcher(clickWordData.source)
        if (m.matches())
            return

        // Once a popup is sent, later taps stop here until canClick is set back to true.
        if (controller.canClick == false)
            return
        controller.canClick = false
        controller.sendPopMsg(clickWordData)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the view's own colour and drops the underline, so clickable words look like plain
        // text.
        ds.color = tarTextView.currentTextColor
        ds.isUnderlineText = false
    }

}
