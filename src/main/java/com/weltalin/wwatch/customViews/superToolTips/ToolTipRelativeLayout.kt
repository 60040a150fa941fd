package com.weltalin.wwatch.customViews.superToolTips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * The layer tooltips are drawn in; it should cover the area where they may appear (usually the
 * whole page), since a tooltip is placed and clipped inside it.
 */
class ToolTipRelativeLayout : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Adds a tooltip pointing at view, above it when there is room, below it otherwise. view may
     * be anywhere on screen; it need not be inside this layout.
     */
    fun showToolTipForView(toolTip: ToolTip, view: View): ToolTipView {
        // A new tooltip on each call; tooltips shown earlier stay in the layout.
        val toolTipView = ToolTipView(context)
        // Added before setToolTip, since placing it needs a parent; without one the tooltip is
        // never placed.
        addView(toolTipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        toolTipView.setToolTip(toolTip, view)
        return toolTipView
    }
}
