/*
 * Animates the woodpecker icon's Y to 10 dp over 500 ms. In a post on backLearningText it also
 * sets that view's left margin to half the icon's measured width.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.weltalin.wwatch.service.SystemMethods

class SetStateRunnable internal constructor(private val lang: FirstChooseLang) : Runnable {

    override fun run() {
        val animator_fasterUpAndDown = ObjectAnimator.ofFloat(lang.woodpeckerIcon, "Y", SystemMethods.convertDpToPixel(lang.selfView!!.context, 10f))
        animator_fasterUpAndDown.setDuration(500)
        animator_fasterUpAndDown.interpolator = LinearInterpolator()
        animator_fasterUpAndDown.start()

        lang.backLearningText!!.post {
            run {
                val layoutParams = lang.backLearningText!!.layoutParams as RelativeLayout.LayoutParams
                // Measured width ignores scaling, so the unscaled width is used: a 200 px icon
                // gives a 100 px margin.
                layoutParams.setMargins(lang.woodpeckerIcon!!.measuredWidth / 2, 0, 0, 0)
                lang.backLearningText!!.layoutParams = layoutParams
            }
        }


    }
}
