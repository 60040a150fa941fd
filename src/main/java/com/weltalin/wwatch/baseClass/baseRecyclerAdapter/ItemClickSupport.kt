/*
 * Adds item click and long-click callbacks to a RecyclerView by setting shared listeners on each
 * child view as it attaches to the window. The instance stores itself in the RecyclerView's tag
 * under item_click_support, so addTo returns the existing helper rather than creating a second
 * one, and removeFrom undoes the registration. The click handlers look up the child's holder and
 * pass its layout position to the registered callback. autoClick scrolls to a position and calls
 * the click callback directly once a holder exists there.
 */
package com.weltalin.wwatch.baseClass.baseRecyclerAdapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.LogController

class ItemClickSupport private constructor(private val mRecyclerView: RecyclerView) {
    internal var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    private val onClickListener = View.OnClickListener { v ->
        if (onItemClickListener != null) {
            val holder = mRecyclerView.getChildViewHolder(v)
            // -1 is RecyclerView's no-position value, seen while a child is being removed or not
            // yet laid out; clicks in that state are dropped.
            if (-1 != holder.layoutPosition) {
                onItemClickListener!!.onItemClicked(mRecyclerView, holder.layoutPosition, v)
            }
        }
    }
    private val mOnLongClickListener = View.OnLongClickListener { v ->
        if (onItemLongClickListener != null) {
            val holder = mRecyclerView.getChildViewHolder(v)
            return@OnLongClickListener onItemLongClickListener!!.onItemLongClicked(
                    mRecyclerView,
                    holder.layoutPosition, v)
        }
        // Returning false leaves the long press unconsumed when no long-click listener is set.
        false
    }
    private val mAttachListener: RecyclerView.OnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        // Listeners are set only when a child attaches, so a callback registered after children
        // are already on screen reaches those children only when they attach again.
        override fun onChildViewAttachedToWindow(view: View) {
            if (onItemClickListener != null) {
                view.setOnClickListener(onClickListener)
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    fun interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(
            recyclerView: RecyclerView,
            position: Int,
            v: View
        ): Boolean
    }

    private fun detach(view: RecyclerView) {
        view.removeOnChildAttachStateChangeListener(mAttachListener)
        view.setTag(R.id.item_click_support, null)
    }

    fun autoClick(nPosition: Int){
        this.mRecyclerView.layoutManager!!.scrollToPosition(nPosition)
        var holder = this.mRecyclerView.findViewHolderForAdapterPosition(nPosition)
        // Re-posting repeats on each pass of the queue until the holder appears;
        // onItemClickListener must already be set, or the click throws.
        if(holder == null){
            // Holder not laid out yet; retry after the scroll has been applied
            LogController.printLog("itemClickSupport null")
            this.mRecyclerView.post {
                LogController.printLog("itemClickSupport not null")
                autoClick(nPosition)
            }
        }
        else{
            LogController.printLog("itemClickSupport click")
            onItemClickListener!!.onItemClicked(mRecyclerView, holder.adapterPosition, holder.itemView)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener): ItemClickSupport {
        onItemClickListener = listener
        return this
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener): ItemClickSupport {
        onItemLongClickListener = listener
        return this
    }

    companion object {
        fun addTo(view: RecyclerView): ItemClickSupport {
            var support = view.getTag(R.id.item_click_support) as ItemClickSupport?
            if (support == null) {
                support = ItemClickSupport(view)
            }
            return support
        }

        /**
         * Requires an earlier addTo on this view; otherwise the tag is null and the !! throws.
         */
        fun removeFrom(view: RecyclerView): ItemClickSupport {
            val support = view.getTag(R.id.item_click_support) as ItemClickSupport?
            support!!.detach(view)
            return support
        }
    }

    init {
        mRecyclerView.setTag(R.id.item_click_support, this)
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener)
    }
}
