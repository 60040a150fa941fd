/*
 * Runs when the previous step animation on the first-run language screen ends. It logs the
 * woodpecker icon's measured size and position, fades the main language chooser in, and moves the
 * FirstChooseLang screen to its Learning state.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

import com.weltalin.wwatch.service.LogController

class NextStepAnimatorListener(private val lang: FirstChooseLang) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        LogController.printLog("after-------------")
        LogController.printLog("woodpeckerIcon.getMeasuredWidth() = " + lang.woodpeckerIcon.measuredWidth)
        LogController.printLog("woodpeckerIcon.getMeasuredHeight() = " + lang.woodpeckerIcon.measuredHeight)
        LogController.printLog("woodpeckerIcon.getX() = " + lang.woodpeckerIcon.x)
        LogController.printLog("woodpeckerIcon.getY() = " + lang.woodpeckerIcon.y)
        val binding = lang.firstChooseLangBinding
        val objectAnimator = ObjectAnimator.ofFloat(
            binding.fclChooseLanguageMain, "alpha", 0f, 1f
        )
        // The fade goes from fully transparent to opaque over 300 ms at a constant speed.
        objectAnimator.duration = 300
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
        // This is called right after start(), so the state changes while the fade is still running
        // rather than after it finishes.
        lang.setState(FirstChooseLang.EnumFCLState.Learning)
    }
}
