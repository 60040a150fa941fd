/*
 * Supplies a ViewPager2 with tab fragments and gives a bottom tab bar each tab's title, text
 * colours and icons. Callers register tabs with addData, and the call order fixes each tab's
 * position. getItemCount and createFragment serve pages from that list, subclasses build tab views
 * in getTabView, and updateColor restyles a tab view when its selection changes.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.ControllerImage

open abstract class AdapterBottomTabs(val activity:MainActivity,
                                      fragment:Fragment): FragmentStateAdapter(fragment){
    /**
     * Tab records in registration order; a record's index is its pager position.
     */
    private val mListDataTab = ArrayList<DataTab>()

    override
    fun getItemCount(): Int {
        return mListDataTab.size
    }

    override
    fun createFragment(position: Int): Fragment {
        // An out-of-range position falls back to the first tab's fragment; with no tabs added,
        // that fallback throws as well.
        return try{
            mListDataTab[position].frag
        }catch(e:IndexOutOfBoundsException){
            mListDataTab[0].frag
        }
    }

    /**
     * Add fragment
     * @param frag extends VFragment
     * @param title
     * @param selectedTextColor
     * @param deselectTextColor
     */
    fun addData(frag: VFragment,title:String,selectedTextColor:Int, deselectTextColor:Int, selectedIconID:Int, deselectedIconID:Int){
        mListDataTab.add(DataTab (frag,title,selectedTextColor,deselectTextColor,selectedIconID,deselectedIconID))
    }

    open fun updateColor(view:View?, position:Int, isSelected:Boolean){
        if(view==null)return
        // Both lookups use !!, so the view must contain mpvci_text and mpvci_icon or a
        // NullPointerException is thrown.
        val textView=view.findViewById<TextView>(R.id.mpvci_text)!!
        if(isSelected){
            textView.setTextColor(getDataTab(position).selectedTextColor)
        }else{
            textView.setTextColor(getDataTab(position).deselectTextColor)
        }

        //set icon image
        val imageIcon=view.findViewById<AppCompatImageView>(R.id.mpvci_icon)!!
        // A deselectIconID of -1 leaves the icon untouched in both states.
        if(-1!=getDataTab(position).deselectIconID){
            if(isSelected){
                ControllerImage.setImage(activity,imageIcon,getDataTab(position).selectedIconID)
            }else{
                ControllerImage.setImage(activity,imageIcon,getDataTab(position).deselectIconID)
            }

        }
    }
    abstract fun getTabView(position: Int): View?

    fun getTextFromPosition(position: Int): String {
        return try{
            // Out-of-range positions give an empty title instead of an exception.
            mListDataTab[position].title
        }catch(e:IndexOutOfBoundsException){
            ""
        }
    }

    /**
     * Unlike createFragment, this throws IndexOutOfBoundsException for a position that was never
     * added.
     */
    fun getDataTab(position: Int):DataTab{
        return mListDataTab[position]
    }

    data class DataTab(
        val frag:VFragment,
        val title:String,
        val selectedTextColor:Int,
        val deselectTextColor:Int,
        val selectedIconID:Int,
        val deselectIconID:Int)
}
