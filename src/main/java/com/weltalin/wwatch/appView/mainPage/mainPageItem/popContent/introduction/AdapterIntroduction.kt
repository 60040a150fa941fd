/*
 * Supplies ViewPager pages for an introduction, one page per DataDescribe entry. Each page is an
 * inflated item layout showing that entry's title. The page's root view doubles as the key object,
 * so isViewFromObject compares by equality and destroyItem removes that same view.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.introduction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.weltalin.wwatch.databinding.MainPageIntroductionItemBinding

import java.util.ArrayList

class AdapterIntroduction( val context: Context, private val listDataDescribe: ArrayList<DataDescribe>) : PagerAdapter() {
    /**
     * Immutable title and image id; instantiateItem reads only the title.
     */
    class DataDescribe{
        val title    : String
        val imageID  : Int

        constructor(title: String, imageID: Int){
            this.title  = title
            this.imageID= imageID
        }
    }
    override fun getCount(): Int {
        return listDataDescribe.size
    }

    override fun isViewFromObject (view: View, obj: Any): Boolean {
        return (view == obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the root must be added to the container by hand below.
        val view = MainPageIntroductionItemBinding.inflate(
            LayoutInflater.from(
                this.context
            )
        )
        // ViewPager passes positions from 0 until getCount(), so the index stays within the list.
        view.mpiiText.setText(listDataDescribe[position].title)
        container.addView(view.root)
        return view.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj : Any) {
        // The cast holds because instantiateItem returns the page's root view as the key.
        container.removeView(obj as View)
    }

}
