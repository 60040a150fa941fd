/*
 * Re-places the woodpecker icon after a configuration change, in a post on the icon so it runs
 * after work already queued there. Only FirstShow moves the icon; the other states leave it where
 * it is.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import com.weltalin.wwatch.service.SystemMethods

internal class ConfigurationChangedRunnable(private val lang: FirstChooseLang) : Runnable {

    override fun run() {

        lang.woodpeckerIcon!!.post {
            when (lang.nowState) {
                FirstChooseLang.EnumFCLState.FirstShow -> {

                    // The icon is centered horizontally over the title. Example: title x 100,
                    // title width 400, icon width 200 gives 100 + 200 - 100 = 200.
                    lang.woodpeckerIcon!!.x = (lang.woodpeckerTitle!!.x + lang.woodpeckerTitle!!.measuredWidth / 2 - lang.woodpeckerIcon!!.measuredWidth / 2)
                    lang.woodpeckerIcon!!.y = SystemMethods.convertDpToPixel(lang.selfView!!.context, 10f)
                }
                FirstChooseLang.EnumFCLState.Learning -> {
                }
                FirstChooseLang.EnumFCLState.Known -> {
                }
                FirstChooseLang.EnumFCLState.Over -> {
                }
            }

        }
    }
}
