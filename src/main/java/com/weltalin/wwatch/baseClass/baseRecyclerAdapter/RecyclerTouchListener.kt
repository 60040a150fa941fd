package com.weltalin.wwatch.baseClass.baseRecyclerAdapter

import android.app.Activity
import android.graphics.RectF
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Row taps and swipe-to-reveal options for a vertical list, added with addOnItemTouchListener.
 *
 * A swipeable row holds a foreground view over a background view that is anchored at the row's
 * end. Dragging the foreground towards the start reveals the background by its width; released
 * past half of it (or flung that way) the row stays open, otherwise it slides back. Only one row
 * is open at a time. A tap on an option view of the open row reports that option and closes the
 * row; any other touch (the row's foreground, another row, the empty list, a scroll) only closes
 * it. A tap on a closed row is reported as a row click.
 *
 * Touches outside the list reach this class only when the activity passes them on through
 * getTouchCoordinates.
 */
class RecyclerTouchListener(activity: Activity, private val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener, OnActivityTouchListener {

    interface OnRowClickListener {
        fun onRowClicked(position: Int)

        /**
         * For taps on views of a row that act on their own; no such views are set here, so it is
         * not called.
         */
        fun onIndependentViewClicked(independentViewID: Int, position: Int)
    }

    interface OnSwipeOptionsClickListener {
        /**
         * viewID is one of the ids given to setSwipeOptionViews.
         */
        fun onSwipeOptionClicked(viewID: Int, position: Int)
    }

    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private val animationDuration: Long

    private var onRowClickListener: OnRowClickListener? = null
    private var onSwipeOptionsClickListener: OnSwipeOptionsClickListener? = null
    private var swipeOptionViewIds = IntArray(0)
    private var foregroundId = View.NO_ID
    private var backgroundId = View.NO_ID

    // ---- the gesture in progress
    private var touchedView: View? = null
    private var touchedPosition = RecyclerView.NO_POSITION
    private var touchedForeground: View? = null
    private var touchedBackgroundWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var downTranslationX = 0f
    private var isSwiping = false
    // Set when the touch went down only to close the open row; the rest of it is then no tap or
    // swipe.
    private var isIgnoringGesture = false
    private var velocityTracker: VelocityTracker? = null

    // ---- the row whose options are shown
    private var openRowView: View? = null
    private var openForeground: View? = null

    init {
        val viewConfiguration = ViewConfiguration.get(activity)
        touchSlop = viewConfiguration.scaledTouchSlop
        // The system minimum is meant for scrolls; a row opens or closes by fling only when it is
        // clearly thrown.
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
        animationDuration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // A scroll moves the rows away from under the finger, so the open row is closed first.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    closeOpenRow()
                }
            }
        })
        // A recycled row comes back closed, whatever position it is bound to next.
        recyclerView.addRecyclerListener { holder ->
            if (holder.itemView == openRowView) {
                openRowView = null
                openForeground = null
            }
            findForeground(holder.itemView)?.let {
                // Otherwise a slide still running would finish on the row after it has been bound
                // to another position.
                it.animate().cancel()
                it.translationX = 0f
            }
        }
    }

    fun setClickable(listener: OnRowClickListener): RecyclerTouchListener {
        onRowClickListener = listener
        return this
    }

    /**
     * The ids of the option views inside the swipe background, the ones reported to
     * OnSwipeOptionsClickListener.
     */
    fun setSwipeOptionViews(vararg viewIds: Int): RecyclerTouchListener {
        // The vararg array is kept as given; its order is the order in which option views are
        // hit-tested.
        swipeOptionViewIds = viewIds
        return this
    }

    /**
     * foregroundID is the row part that slides, backgroundID the options under it. Rows without
     * both views do not swipe.
     */
    fun setSwipeable(
        foregroundID: Int,
        backgroundID: Int,
        listener: OnSwipeOptionsClickListener
    ): RecyclerTouchListener {
        foregroundId = foregroundID
        backgroundId = backgroundID
        onSwipeOptionsClickListener = listener
        return this
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning true takes the rest of the gesture from the row's children, which then get a
        // cancel; the later events arrive in onTouchEvent.
        return handleTouchEvent(e)
    }

    /**
     * Reached only once a swipe has taken over the gesture.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        handleTouchEvent(e)
    }

    /**
     * A child asking the list not to intercept leaves this listener's gesture state as it is.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * A touch going down outside the list closes the open row. ev is in window coordinates, as an
     * activity's dispatchTouchEvent gets it; touches inside the list are handled by the list.
     */
    override fun getTouchCoordinates(ev: MotionEvent) {
        if (MotionEvent.ACTION_DOWN != ev.actionMasked || null == openRowView) {
            return
        }
        val location = IntArray(2)
        // getLocationOnScreen and rawX/rawY are both screen coordinates, so they compare directly.
        recyclerView.getLocationOnScreen(location)
        val listRect = RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + recyclerView.width).toFloat(), (location[1] + recyclerView.height).toFloat()
        )
        if (!listRect.contains(ev.rawX, ev.rawY)) {
            closeOpenRow()
        }
    }

    /**
     * Coordinates are the list's own. Returns true while a swipe holds the gesture.
     */
    private fun handleTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Also recycles a velocity tracker left over from a gesture that ended with
                // neither an up nor a cancel.
                resetGesture()
                downX = e.x
                downY = e.y
                touchedView = recyclerView.findChildViewUnder(e.x, e.y)
                touchedPosition = touchedView?.let { recyclerView.getChildAdapterPosition(it) }
                    ?: RecyclerView.NO_POSITION

                // A touch on the open row itself goes on, so it can tap an option or drag the row
                // closed.
                if (null != openRowView && touchedView != openRowView) {
                    closeOpenRow()
                    isIgnoringGesture = true
                    return false
                }

                touchedView?.let { row ->
                    val foreground = findForeground(row)
                    val background = if (View.NO_ID == backgroundId) null else row.findViewById<View>(backgroundId)
                    // A background with no width yet (not laid out, or gone) gives no swipe range,
                    // so this touch cannot swipe.
                    if (null != foreground && null != background && background.width > 0) {
                        // A drag that catches a row still sliding starts from where it currently
                        // is.
                        foreground.animate().cancel()
                        touchedForeground = foreground
                        touchedBackgroundWidth = background.width
                        downTranslationX = foreground.translationX
                    }
                }
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(e) }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (isIgnoringGesture) return false
                velocityTracker?.addMovement(e)
                // Rows without both a foreground and a background never start a swipe.
                val foreground = touchedForeground ?: return false
                val dx = e.x - downX
                val dy = e.y - downY
                if (!isSwiping) {
                    // The list scrolling already owns the gesture, or the move is not sideways
                    // enough yet.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == recyclerView.scrollState) return false
                    // With a touch slop of 8 px, dx 10 and dy 4 starts a swipe; dx 10 and dy 12
                    // does not.
                    if (abs(dx) <= touchSlop || abs(dx) <= abs(dy)) return false
                    isSwiping = true
                    // Clears the row's pressed state while it slides.
                    touchedView?.isPressed = false
                    // Keeps an outer scrolling parent from taking the gesture once the row moves
                    // sideways.
                    recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                }
                // The translation stays between -width (open) and 0 (closed). With a width of 200,
                // a row opened at -200 and dragged by +50 sits at -150.
                foreground.translationX =
                    (downTranslationX + dx).coerceIn(-touchedBackgroundWidth.toFloat(), 0f)
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (isSwiping) {
                    velocityTracker?.addMovement(e)
                    settleSwipe()
                } else if (!isIgnoringGesture
                    && abs(e.x - downX) <= touchSlop && abs(e.y - downY) <= touchSlop
                ) {
                    handleTap(e.x, e.y)
                }
                val wasSwiping = isSwiping
                resetGesture()
                // Returns false for a tap, so the row's child views still get the up event and
                // handle their own clicks.
                return wasSwiping
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isSwiping) {
                    settleSwipe()
                }
                resetGesture()
                return false
            }
        }
        // Other actions, such as a second pointer, leave the gesture as it is.
        return isSwiping
    }

    /**
     * After a swipe the row opens when flung towards the start or dragged past half of the
     * options, and closes otherwise.
     */
    private fun settleSwipe() {
        val foreground = touchedForeground ?: return
        val row = touchedView ?: return

        var velocityX = 0f
        var velocityY = 0f
        velocityTracker?.let {
            // With 1000 as the unit, velocities are in px/s, capped at the system maximum.
            it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
            velocityX = it.xVelocity
            velocityY = it.yVelocity
        }
        // A clear sideways fling decides by direction alone, with a negative value meaning towards
        // the start. Otherwise, with a width of 200, a row released at -101 opens and one at -100
        // closes.
        val isOpening = if (abs(velocityX) >= minFlingVelocity && abs(velocityX) > abs(velocityY)) {
            velocityX < 0
        } else {
            -foreground.translationX > touchedBackgroundWidth / 2f
        }

        if (isOpening) {
            // The down on this row already closed any other open row, so at most one row stays
            // open.
            openRowView = row
            openForeground = foreground
            foreground.animate().translationX(-touchedBackgroundWidth.toFloat())
                .setDuration(animationDuration).start()
        } else {
            if (row == openRowView) {
                openRowView = null
                openForeground = null
            }
            foreground.animate().translationX(0f).setDuration(animationDuration).start()
        }
    }

    private fun handleTap(x: Float, y: Float) {
        val row = touchedView ?: return
        val position = touchedPosition
        // A row with no adapter position, such as one being removed, takes no tap.
        if (RecyclerView.NO_POSITION == position) return

        if (row == openRowView) {
            // An option of the open row is reported; a tap anywhere else on it only closes it.
            for (viewId in swipeOptionViewIds) {
                val optionView = row.findViewById<View>(viewId) ?: continue
                // Bounds include the translations of the option view and its parents, so only what
                // is visibly under the finger counts.
                if (View.VISIBLE == optionView.visibility && getRectInList(optionView).contains(x, y)) {
                    // The row is closed before the listener runs, so a listener that removes or
                    // rebinds the row finds no open row left.
                    closeOpenRow()
                    onSwipeOptionsClickListener?.onSwipeOptionClicked(viewId, position)
                    return
                }
            }
            closeOpenRow()
            return
        }

        onRowClickListener?.onRowClicked(position)
    }

    private fun closeOpenRow() {
        // With no open row this does nothing.
        openForeground?.animate()?.translationX(0f)?.setDuration(animationDuration)?.start()
        openRowView = null
        openForeground = null
    }

    private fun resetGesture() {
        velocityTracker?.recycle()
        velocityTracker = null
        touchedView = null
        touchedPosition = RecyclerView.NO_POSITION
        touchedForeground = null
        touchedBackgroundWidth = 0
        downTranslationX = 0f
        isSwiping = false
        isIgnoringGesture = false
    }

    private fun findForeground(row: View): View? {
        // Until setSwipeable is called, no row has a foreground.
        return if (View.NO_ID == foregroundId) null else row.findViewById(foregroundId)
    }

    /**
     * The view's bounds in the list's coordinates, with the moves of it and its parents.
     */
    private fun getRectInList(view: View): RectF {
        var left = 0f
        var top = 0f
        var current: View? = view
        // Adds each view's offset within its parent, up to the list; a view outside the list sums
        // up to the root instead.
        while (null != current && current != recyclerView) {
            left += current.left + current.translationX - current.scrollX
            top += current.top + current.translationY - current.scrollY
            current = current.parent as? View
        }
        // The view's own scroll moves its content, not its bounds.
        left += view.scrollX
        top += view.scrollY
        return RectF(left, top, left + view.width, top + view.height)
    }
}
