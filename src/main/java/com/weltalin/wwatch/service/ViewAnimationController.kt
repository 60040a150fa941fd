/*
 * Fades views in and out with alpha animations loaded from resources. Showing makes the view
 * visible before the fade starts. Hiding sets INVISIBLE or GONE only when the fade-out ends. A
 * null view is ignored.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.weltalin.wwatch.R

object ViewAnimationController {

    fun showAnim(context: Context, tarView: View?){
        if(null == tarView){
            return
        }

        tarView.visibility = View.VISIBLE
        val animAlpha = AnimationUtils.loadAnimation(context, R.animator.alpha_show)
        tarView.startAnimation(animAlpha)

    }

    /**
     * INVISIBLE keeps the view's space in the layout, while GONE below removes it.
     */
    fun hideAnimInvisible(context: Context, tarView: View){
        hideAnim(context, tarView, View.INVISIBLE)
    }

    fun hideAnimGone(context: Context, tarView: View){
        hideAnim(context, tarView, View.GONE)
    }

    private fun hideAnim(context: Context, tarView: View?, nHideType: Int){
        if(null == tarView){
            return
        }

        val animAlpha = AnimationUtils.loadAnimation(context, R.animator.alpha_hide)
        // Applies the requested visibility once the fade-out has finished
        animAlpha.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Deferred to the end so the fade can be seen; setting it first would hide the
                    // view before any frame is drawn.
                    tarView.visibility = nHideType
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        tarView.startAnimation(animAlpha)
    }
}
