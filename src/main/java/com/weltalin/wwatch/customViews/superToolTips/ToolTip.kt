package com.weltalin.wwatch.customViews.superToolTips

import android.view.View

/**
 * What a ToolTipView shows: either a text in the tooltip's own text view, or a whole content view
 * in its place; its colour (0 keeps the colours of the tooltip layout); and how it appears.
 */
class ToolTip {

    enum class AnimationType {
        /** Grows out of the view it points at, fading in. */
        FROM_MASTER_VIEW,
        NONE
    }

    /**
     * Set only through withContentView.
     */
    var contentView: View? = null
        private set

    var text: CharSequence? = null

    /**
     * Because 0 means "no colour", a fully transparent colour cannot be chosen.
     */
    var color: Int = 0

    var animationType: AnimationType = AnimationType.FROM_MASTER_VIEW

    /**
     * The view replaces the tooltip's text view, so a text set as well has nowhere to go.
     */
    fun withContentView(view: View): ToolTip {
        contentView = view
        return this
    }
}
