/*
 * Fills a ConstraintLayout with one FrameLayout for each section of the activity's packet section,
 * up to the cap noted below. Each frame hosts a VideoHorizontalView for that section index as a
 * child fragment of the given VFragment. A ConstraintSet then stacks the frames vertically across
 * the full width.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.LogController

class ControllerVideoCategoryView {

    fun createView(
        mainActivity: MainActivity?,
        clCategory: ConstraintLayout?,
        mFragment: VFragment
    ) {
        if (mainActivity == null) return
        // Without an activity or a packet section, the method returns before clearing, so the rows
        // already there stay.
        val packetSection = mainActivity.packetController?.packetSection ?: return
        clCategory?.removeAllViews()
        for (cIn in packetSection.sections.indices) {
            // at most 19 sections are shown
            if (cIn < 19) {
                val child = FrameLayout(mainActivity)
                // A width of 0, together with the start and end constraints set below, makes each
                // frame stretch across the parent.
                val params = FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT)
                child.layoutParams = params
                // A generated id is needed because both the fragment transaction and the
                // ConstraintSet find the frame by its id.
                child.id = View.generateViewId()
                LogController.printLog("child.id = " + child.id)
                clCategory?.addView(child)
                mFragment.replaceChildFragment(child.id, VideoHorizontalView.newInstance(cIn))
            }
        }
        if (clCategory != null) {
            val mSet = ConstraintSet()
            mSet.clone(clCategory)
            val numChild = clCategory.childCount
            for (cIn in 0 until numChild) {
                val child = clCategory.getChildAt(cIn) as FrameLayout
                mSet.connect(child.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                mSet.connect(child.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Chains the rows. With three frames, the first is pinned to the parent's top, the
                // second sits below the first and the third sits below the second.
                if (cIn == 0) {
                    mSet.connect(child.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                } else {
                    val beforeChild = clCategory.getChildAt(cIn - 1) as FrameLayout
                    mSet.connect(child.id, ConstraintSet.TOP, beforeChild.id, ConstraintSet.BOTTOM)
                }
            }
            mSet.applyTo(clCategory)
        }
    }
}
