package com.weltalin.wwatch.customViews.superToolTips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.weltalin.wwatch.customViews.superToolTips.exception.NoTitleViewRuntimeException
import com.weltalin.wwatch.databinding.TooltipBinding

/**
 * One tooltip (R.layout.tooltip) inside a ToolTipRelativeLayout: a bubble with a pointer whose
 * tip is at the middle of the view it points at. It sits above that view with the down pointer,
 * or below it with the up pointer when there is no room above, moved sideways as far as needed
 * to stay inside the layout.
 */
class ToolTipView(context: Context) : FrameLayout(context) {

    interface OnToolTipViewClickedListener {
        fun onToolTipViewClicked(toolTipView: ToolTipView)
    }

    companion object {
        private const val AnimationDurationMillSec: Long = 250
    }

    private val tooltipBinding: TooltipBinding =
        TooltipBinding.inflate(LayoutInflater.from(context), this, true)

    private var onToolTipViewClickedListener: OnToolTipViewClickedListener? = null

    private var toolTip: ToolTip? = null
    private var masterView: View? = null

    // The side is chosen once; the pointer shown changes the height, so the bubble is placed on
    // the pass after.
    private var isSideChosen = false

    private val layoutListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            return placeToolTip()
        }
    }

    init {
        // The bubble is as large as its content, whatever size the layout's root asks for.
        tooltipBinding.root.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tooltipBinding.root.setOnClickListener {
            onToolTipViewClickedListener?.onToolTipViewClicked(this)
        }
    }

    /**
     * Taps on the bubble outside any clickable content.
     */
    fun setOnToolTipViewClickedListener(listener: OnToolTipViewClickedListener?) {
        onToolTipViewClickedListener = listener
    }

    /**
     * Fills the tooltip and places it once it has been measured. The bubble stays hidden until
     * then.
     */
    internal fun setToolTip(toolTip: ToolTip, view: View) {
        this.toolTip = toolTip
        this.masterView = view

        val contentView = toolTip.contentView
        if (null != contentView) {
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            // Only one content view is held at a time.
            tooltipBinding.tooltipContentholder.removeAllViews()
            tooltipBinding.tooltipContenttv.visibility = View.GONE
            tooltipBinding.tooltipContentholder.addView(contentView)
        }
        toolTip.text?.let { text ->
            // A content view has taken the text view's place.
            if (null != contentView) {
                throw NoTitleViewRuntimeException()
            }
            tooltipBinding.tooltipContenttv.text = text
        }
        if (0 != toolTip.color) {
            val holder = tooltipBinding.tooltipContentholder
            val background = holder.background
            if (null != background) {
                // mutate() keeps the tint from reaching other views that share this drawable's
                // state.
                background.mutate().setTint(toolTip.color)
            } else {
                holder.setBackgroundColor(toolTip.color)
            }
            tooltipBinding.tooltipPointerUp.setColorFilter(toolTip.color)
            tooltipBinding.tooltipPointerDown.setColorFilter(toolTip.color)
        }

        // Above the view by default.
        tooltipBinding.tooltipPointerUp.visibility = View.GONE
        tooltipBinding.tooltipPointerDown.visibility = View.VISIBLE
        isSideChosen = false
        // INVISIBLE, not GONE, so the bubble is still measured and laid out, and its size is known
        // when it is placed.
        visibility = View.INVISIBLE
        // The listener runs before every draw until placeToolTip removes it.
        viewTreeObserver.addOnPreDrawListener(layoutListener)
    }

    /**
     * Returns false while the drawing has to wait for another layout pass.
     */
    private fun placeToolTip(): Boolean {
        val master = masterView
        val parentView = parent as? View
        // Without a master view or a parent nothing can be placed; the listener is removed and the
        // tooltip stays invisible.
        if (null == master || null == parentView) {
            viewTreeObserver.removeOnPreDrawListener(layoutListener)
            return true
        }

        val parentLocation = IntArray(2)
        parentView.getLocationOnScreen(parentLocation)
        val masterLocation = IntArray(2)
        master.getLocationOnScreen(masterLocation)
        // The master view in the coordinates of the ToolTipRelativeLayout.
        val masterLeft = (masterLocation[0] - parentLocation[0]).toFloat()
        val masterTop = (masterLocation[1] - parentLocation[1]).toFloat()
        val masterCenterX = masterLeft + master.width / 2f

        if (!isSideChosen) {
            isSideChosen = true
            // A master view at 40 px with a bubble 120 px high gives -80, so the bubble goes
            // below. Returning false skips this frame so the bubble is measured again with the up
            // pointer.
            if (masterTop - height < 0) {
                tooltipBinding.tooltipPointerUp.visibility = View.VISIBLE
                tooltipBinding.tooltipPointerDown.visibility = View.GONE
                return false
            }
        }
        // Placed only once: later moves of the master view are not followed.
        viewTreeObserver.removeOnPreDrawListener(layoutListener)

        val isBelow = View.VISIBLE == tooltipBinding.tooltipPointerUp.visibility
        // A bubble wider than the layout gets 0 here and is pinned to the left edge.
        val maxX = (parentView.width - width).toFloat().coerceAtLeast(0f)
        // With a layout 1000 px wide, a bubble 300 px wide and the master's middle at 950, 800 is
        // clamped to 700.
        val toolTipX = (masterCenterX - width / 2f).coerceIn(0f, maxX)
        // Below, its top is at the master's bottom; above, its bottom is at the master's top.
        val toolTipY = if (isBelow) masterTop + master.height else masterTop - height
        x = toolTipX
        y = toolTipY

        // The pointer is moved under the middle of the master view, within the bubble.
        val pointer = if (isBelow) tooltipBinding.tooltipPointerUp else tooltipBinding.tooltipPointerDown
        val pointerParentLeft = getLeftInThis(pointer.parent as? View)
        // In tooltip coordinates. With the master's middle at 950, the bubble at 700 and a pointer
        // 20 px wide, this gives 240.
        val pointerLeft = (masterCenterX - toolTipX - pointer.width / 2f)
            .coerceIn(0f, (width - pointer.width).toFloat().coerceAtLeast(0f))
        // translationX moves the pointer from its laid-out place, so its parent's offset and its
        // own left are taken off.
        pointer.translationX = pointerLeft - pointerParentLeft - pointer.left

        visibility = View.VISIBLE
        if (ToolTip.AnimationType.FROM_MASTER_VIEW == toolTip?.animationType) {
            // The pivot is at the pointer, so the bubble grows out of the master view.
            pivotX = pointerLeft + pointer.width / 2f
            // Grows from its top edge when below the master, and from its bottom edge when above
            // it.
            pivotY = if (isBelow) 0f else height.toFloat()
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(AnimationDurationMillSec).start()
        }
        return true
    }

    /**
     * The left of view inside this tooltip; 0 for this tooltip itself or a view outside it.
     */
    private fun getLeftInThis(view: View?): Float {
        var left = 0f
        var current = view
        while (null != current && current != this) {
            left += current.left + current.translationX
            current = current.parent as? View
        }
        // current is null only when the walk ran past the root without finding this tooltip.
        return if (null == current) 0f else left
    }
}
