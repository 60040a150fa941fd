/*
 * Drives the next-step button through the screen's states. From FirstShow it shrinks the
 * woodpecker icon to 40% while moving it toward the top-left over 300 ms. When that finishes it
 * aligns backLearning with the icon, fades chooseLanguageMain in and only then switches to
 * Learning. Until that switch, list taps still see FirstShow and do nothing. In Known it saves the
 * choices through setDataAndChangeMainState, or calls askPermission when write permission is
 * missing. Clicks in Learning and Over do nothing.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController

internal class ClickNextStepListener(private val lang: FirstChooseLang) : View.OnClickListener {

    override fun onClick(view: View) {
        when (lang.nowState) {
            FirstChooseLang.EnumFCLState.FirstShow -> {


                // Position and measured size are logged before and after the animation; scaling
                // changes only the drawn size, not the measured size.
                LogController.printLog("before-------------")
                LogController.printLog("woodpeckerIcon.getMeasuredWidth() = " + lang.woodpeckerIcon!!.measuredWidth)
                LogController.printLog("woodpeckerIcon.getMeasuredHeight() = " + lang.woodpeckerIcon!!.measuredHeight)
                LogController.printLog("woodpeckerIcon.getX() = " + lang.woodpeckerIcon!!.x)
                LogController.printLog("woodpeckerIcon.getY() = " + lang.woodpeckerIcon!!.y)


                run {
                    val scaleDown_w = ObjectAnimator.ofFloat(lang.woodpeckerIcon, "scaleX", 0.4f).setDuration(300)
                    val scaleDown_h = ObjectAnimator.ofFloat(lang.woodpeckerIcon, "scaleY", 0.4f).setDuration(300)
                    // X and Y both end at minus 20% of woodpeckerIconDefaultSize. With a 200 px
                    // default size and a 200 px wide icon scaled about its center, the target x is
                    // -40 and the visible left edge lands at -40 + 60 = 20 px.
                    val translate_x = ObjectAnimator.ofFloat(lang.woodpeckerIcon, "X", -0.2f * lang.woodpeckerIconDefaultSize).setDuration(300)
                    val translate_y = ObjectAnimator.ofFloat(lang.woodpeckerIcon, "Y", -0.2f * lang.woodpeckerIconDefaultSize).setDuration(300)
                    val animatorSet = AnimatorSet()
                    // All four animators share one linear 300 ms timeline, so scaling and moving
                    // stay in step.
                    animatorSet.play(scaleDown_w).with(scaleDown_h).with(translate_x).with(translate_y)
                    animatorSet.interpolator = LinearInterpolator()
                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            LogController.printLog("after-------------")
                            LogController.printLog("woodpeckerIcon.getMeasuredWidth() = " + lang.woodpeckerIcon!!.measuredWidth)
                            LogController.printLog("woodpeckerIcon.getMeasuredHeight() = " + lang.woodpeckerIcon!!.measuredHeight)
                            LogController.printLog("woodpeckerIcon.getX() = " + lang.woodpeckerIcon!!.x)
                            LogController.printLog("woodpeckerIcon.getY() = " + lang.woodpeckerIcon!!.y)

                            val layoutParams = lang.backLearning!!.layoutParams as RelativeLayout.LayoutParams
                            // The top margin centers backLearning vertically on the icon using
                            // unscaled heights, which works because scaling keeps the icon's
                            // center fixed. Example: icon y -40, height 200, backLearning height
                            // 60 gives -40 + 70 = 30 px.
                            layoutParams.setMargins(0, (lang.woodpeckerIcon!!.y + (lang.woodpeckerIcon!!.measuredHeight - lang.backLearning!!.measuredHeight) / 2).toInt(), 0, 0)
                            // Assigning the params back applies the new margin.
                            lang.backLearning!!.layoutParams = layoutParams

                            run {

                                val main = ObjectAnimator.ofFloat(lang.chooseLanguageMain, "alpha", 0f, 1f)
                                main.setDuration(300)
                                main.interpolator = LinearInterpolator()
                                main.start()

                            }


                            lang.setState(FirstChooseLang.EnumFCLState.Learning)
                        }
                    })
                    animatorSet.start()
                }


            }
            FirstChooseLang.EnumFCLState.Learning -> {

            }
            FirstChooseLang.EnumFCLState.Known -> {
                // The choices are saved only when write permission is already granted; otherwise
                // the click only requests it.
                if (AndroidMethods.checkIsHaveWritePermission(lang.selfView!!.context)) {
                    lang.setDataAndChangeMainState()
                } else {
                    lang.askPermission()
                }
            }
            FirstChooseLang.EnumFCLState.Over -> {
            }
        }

    }
}
