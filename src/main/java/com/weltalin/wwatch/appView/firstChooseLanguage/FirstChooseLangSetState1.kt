/*
 * Adds the woodpecker icon to the main layout, then on the title's next message-queue turn shows
 * the icon, places it centered directly above the title, and queues FirstChooseLangSetState1Post.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.view.View

internal class FirstChooseLangSetState1 : Runnable {

    private val lang: FirstChooseLang

    constructor(lang: FirstChooseLang) {
        this.lang = lang
    }

    override fun run() {
        lang.main!!.addView(lang.woodpeckerIcon)
        // Posting waits until the views have been laid out, so the measured sizes used below are
        // not zero.
        lang.woodpeckerTitle!!.post(object : Runnable {
            override fun run() {
                lang.woodpeckerIcon!!.setVisibility(View.VISIBLE)
                // Center the icon horizontally just above the title
                lang.woodpeckerIcon!!.setX(lang.woodpeckerTitle!!.getX() + lang.woodpeckerTitle!!.getMeasuredWidth() / 2 - lang.woodpeckerIcon!!.getMeasuredWidth() / 2)
                lang.woodpeckerIcon!!.setY(lang.woodpeckerTitle!!.getY() - lang.woodpeckerIcon!!.getMeasuredHeight())

                lang.woodpeckerIcon!!.post(FirstChooseLangSetState1Post(this))
            }
        })
    }
}
