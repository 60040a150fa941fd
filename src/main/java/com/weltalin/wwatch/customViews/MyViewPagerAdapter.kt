/*
 * Serves a fixed list of LinearLayout pages to a ViewPager and, as the pager's page-change
 * listener, moves an enabled marker along the children of a dot row. instantiateItem adds the
 * listed view to the container and returns that view as its key, so isViewFromObject compares by
 * equality and destroyItem removes the same view. On each selection an optional listener is told
 * to clear first, then the dots are switched. The dot row needs at least as many children as there
 * are pages.
 */
package com.weltalin.wwatch.customViews

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class MyViewPagerAdapter(targetContainer: List<LinearLayout>, dotView: LinearLayout) : PagerAdapter(), ViewPager.OnPageChangeListener {
    private var dotView: LinearLayout? = null
    private var preDotPosition: Int = 0
    private var targetContainer: List<LinearLayout>? = null
    private var listenerMyViewPagerAdapter: MyViewPagerAdapterListener? = null

    init {
        this.setTargetContainer(targetContainer)
        this.setDotView(dotView)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val currentView = targetContainer!![position]
        container.addView(currentView)
        return currentView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view.equals(obj)

    override fun getCount(): Int = targetContainer!!.size

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if(listenerMyViewPagerAdapter != null) {
            listenerMyViewPagerAdapter!!.adapterClear()
        }

        // The position is taken modulo the page count, e.g. with 3 pages position 4 maps to dot 1;
        // the old dot is disabled before the new one is enabled.
        val realPosition = position % targetContainer!!.size
        dotView!!.getChildAt(preDotPosition).isEnabled = false
        dotView!!.getChildAt(realPosition).isEnabled = true
        preDotPosition = realPosition
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun setDotView(dotView: LinearLayout?) {
        this.dotView = dotView
    }

    private fun setTargetContainer(targetContainer: List<LinearLayout>) {
        this.targetContainer = targetContainer
    }

    interface MyViewPagerAdapterListener {
        fun adapterClear()
    }
}
