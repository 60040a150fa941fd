/*
 * Base RecyclerView adapter that holds an optional item list and leaves holder creation and
 * binding to subclasses through setViewHolder and onBindData. Items come from the constructor or
 * from setItems, and both the item count and getItem treat a missing list as empty.
 */
package com.weltalin.wwatch.baseClass.baseRecyclerAdapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity

import java.util.ArrayList
import java.util.HashMap

abstract class GenericAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var activity: MainActivity
        protected set
    private var listSelection: HashMap<T, Any>
    private var listItems: ArrayList<T>? = null
    val items: ArrayList<T>?
        get() = listItems

    enum class EnumSelectionType {
        None, Single, Multiple
    }
    private var recyclerView: RecyclerView? = null
    private  var nowSelectionType: EnumSelectionType = EnumSelectionType.None

    constructor(activity: MainActivity) {
        this.activity = activity
        listSelection = HashMap()
    }

    constructor(activity: MainActivity,listItems: ArrayList<T>) {
        this.activity = activity
        listSelection = HashMap()
        this.listItems = listItems
    }

    /**
     * Stores the given list reference as it is. The refresh is posted to the RecyclerView's queue,
     * and only once the adapter has been attached, since before that no view is showing the old
     * data.
     */
    fun setItems(mItems: ArrayList<T>?) {
        listItems = mItems
        if(recyclerView != null){
            recyclerView?.post{
                notifyDataSetChanged()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return setViewHolder(parent,viewType)
    }

    abstract fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindData(holder, position)
    }

    abstract fun onBindData(holder: RecyclerView.ViewHolder, position: Int)
    override fun getItemCount(): Int {
        // A null list reports zero items, so the RecyclerView shows nothing instead of failing.
        return if (listItems != null) listItems!!.size else 0
    }

    fun getItem(position: Int): T? {
        // Returns null when no list is set or the position is at or past the end, e.g. position 3
        // on a 3-item list.
        return if (listItems != null && position < listItems!!.size) listItems!![position] else null
    }
}
