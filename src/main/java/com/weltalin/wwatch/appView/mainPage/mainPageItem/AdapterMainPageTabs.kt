/*
 * Supplies the main page's pager with tab fragments and titles from one list, kept in the order
 * addData was called.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.weltalin.wwatch.customViews.VFragment

class AdapterMainPageTabs(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior){
    private val mListDataTab: MutableList<DataTab> = mutableListOf()

    override fun getCount(): Int {
        return mListDataTab.size
    }

    /**
     * An out-of-range position falls back to the first tab; e.g. with three tabs, position 5
     * returns tab 0's fragment. With no tabs, the fallback throws as well.
     */
    override fun getItem(position: Int): VFragment {
        return try {
            mListDataTab[position].frag
        }catch (e: IndexOutOfBoundsException){
            mListDataTab[0].frag
        }
    }

    /**
     * Uses the same first-tab fallback as getItem, so titles stay paired with fragments.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return try {
            mListDataTab[position].title
        }catch (e: IndexOutOfBoundsException){
            mListDataTab[0].title
        }
    }

    fun addData(title: String, frag: VFragment){
        mListDataTab.add(DataTab(title, frag))
    }

    data class DataTab(val title: String, val frag: VFragment)
}
