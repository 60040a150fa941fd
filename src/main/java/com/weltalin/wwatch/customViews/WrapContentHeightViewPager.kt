package com.weltalin.wwatch.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose wrap_content height is the height of its tallest page, so it does not take
 * all the room its parent offers. With a fixed or match_parent height it measures as usual.
 */
class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // Both AT_MOST and UNSPECIFIED heights come here.
        if (MeasureSpec.EXACTLY != MeasureSpec.getMode(heightMeasureSpec)) {
            // Pages are measured at the width the pager gives them and with no height limit; the tallest one
            // sets the height, plus the pager's own padding.
            var maxChildHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Gone pages do not count towards the height.
                if (GONE == child.visibility) continue
                child.measure(
                    getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, child.layoutParams.width),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                maxChildHeight = maxOf(maxChildHeight, child.measuredHeight)
            }
            // Pages of 300 and 450 px with 8 px padding top and bottom give 466; an AT_MOST limit
            // of 400 brings it down to 400.
            var height = maxChildHeight + paddingTop + paddingBottom
            // An AT_MOST parent still caps the height.
            if (MeasureSpec.AT_MOST == MeasureSpec.getMode(heightMeasureSpec)) {
                height = minOf(height, MeasureSpec.getSize(heightMeasureSpec))
            }
            // Passed on as EXACTLY, so ViewPager takes this height as given.
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
