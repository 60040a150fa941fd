package com.weltalin.wwatch.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * Opens and closes a view by animating its height, like a folding panel.
 */
object ControllerAnimaition {

    // The height the layout gave each view (WRAP_CONTENT, a fixed size ...), put back once an
    // animation ends, so the animated pixel heights never stay in the layout.
    private val savedLayoutHeight = WeakHashMap<View, Int>()

    // One animation per view; a new one stops the running one where it is and goes on from there.
    private val runningAnimator = WeakHashMap<View, ValueAnimator>()

    /**
     * Makes the view visible and grows it from its current height (0 when it was hidden) to its
     * full height in nDuration milliseconds.
     */
    fun animExpanding(tarView: View, nDuration: Int) {
        // The running animation is stopped first; its cancelled end skips onFinished, so it cannot
        // restore the layout height under the new one.
        runningAnimator.remove(tarView)?.cancel()
        // getOrPut keeps the height saved before the first animation; reading it again
        // mid-animation would save a pixel height instead of WRAP_CONTENT.
        val layoutHeight = savedLayoutHeight.getOrPut(tarView) { tarView.layoutParams.height }

        // A view still visible, even mid-collapse, grows from the height it has now instead of
        // jumping to 0.
        val startHeight = if (View.VISIBLE == tarView.visibility) tarView.height else 0
        val targetHeight = measureFullHeight(tarView, layoutHeight)

        tarView.visibility = View.VISIBLE
        animHeight(tarView, startHeight, targetHeight, nDuration) {
            tarView.layoutParams.height = layoutHeight
            tarView.requestLayout()
        }
    }

    /**
     * Shrinks the view from its current height to nothing in nDuration milliseconds, then sets it
     * GONE. A view that is already GONE is left as it is.
     */
    fun animCollapsing(tarView: View, nDuration: Int) {
        runningAnimator.remove(tarView)?.cancel()
        if (View.GONE == tarView.visibility) {
            return
        }
        val layoutHeight = savedLayoutHeight.getOrPut(tarView) { tarView.layoutParams.height }

        // A view not laid out yet has height 0, so its measured height is used instead.
        val startHeight = if (tarView.height > 0) tarView.height else tarView.measuredHeight

        animHeight(tarView, startHeight, 0, nDuration) {
            tarView.visibility = View.GONE
            tarView.layoutParams.height = layoutHeight
            tarView.requestLayout()
        }
    }

    /**
     * The height the view takes when shown: its fixed layout height, or else its content height
     * measured at the width the parent gives it.
     */
    private fun measureFullHeight(tarView: View, layoutHeight: Int): Int {
        // WRAP_CONTENT and MATCH_PARENT are negative and 0 means match constraint, so only a
        // positive fixed height is used as it is.
        if (layoutHeight > 0) {
            return layoutHeight
        }
        val parent = tarView.parent as? View
        val layoutParams = tarView.layoutParams
        var width = when {
            layoutParams.width > 0 -> layoutParams.width
            tarView.width > 0 -> tarView.width
            null != parent && parent.width > 0 -> parent.width - parent.paddingLeft - parent.paddingRight
            else -> 0
        }
        // The margins are taken off only when the width came from the parent, as the view's own
        // widths already exclude them.
        if (layoutParams.width <= 0 && tarView.width <= 0 && layoutParams is ViewGroup.MarginLayoutParams) {
            width -= layoutParams.leftMargin + layoutParams.rightMargin
        }
        val widthSpec = if (width > 0) {
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        } else {
            // With no known width, the content is measured without a width limit.
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        tarView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return tarView.measuredHeight
    }

    /**
     * onFinished runs only when the animation reaches its end, not when a newer one replaces it.
     */
    private fun animHeight(tarView: View, nFrom: Int, nTo: Int, nDuration: Int, onFinished: () -> Unit) {
        // A height of 0 means "match constraint" inside a ConstraintLayout, so 1 pixel is the
        // smallest height set while animating.
        tarView.layoutParams.height = maxOf(nFrom, 1)
        tarView.requestLayout()

        val animator = ValueAnimator.ofInt(nFrom, nTo)
        // A negative duration is turned into 0, as ValueAnimator rejects negative durations.
        animator.duration = maxOf(nDuration, 0).toLong()
        animator.addUpdateListener {
            tarView.layoutParams.height = maxOf(it.animatedValue as Int, 1)
            tarView.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // cancel() also calls onAnimationEnd, so this flag tells a cancelled end from a
            // finished one.
            private var isCancelled = false

            override fun onAnimationCancel(animation: Animator) {
                isCancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isCancelled) return
                // The finished animator is removed, so a later call does not cancel an animation
                // that has already ended.
                runningAnimator.remove(tarView)
                onFinished()
            }
        })
        runningAnimator[tarView] = animator
        animator.start()
    }
}
