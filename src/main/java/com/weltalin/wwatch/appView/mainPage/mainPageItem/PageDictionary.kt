/*
 * Hosts four dictionary pages in a pager that can't be swiped, and switches between them only
 * through a row of tab views that AdapterDictionaryTabs builds. onCreate registers the pages with
 * their tab colours and icons and creates the flash card controller. onCreateView binds the pager
 * to the adapter. onViewCreated adds the tabs, wires their clicks and selects page 0. A click on a
 * tab goes through doAfterClick, except the fourth tab, which opens a popup menu instead. The
 * adapter must exist before onCreateView, and the tabs must sit in mpdTab before doAfterClick
 * walks them.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.AdapterDictionaryTabs
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.ControllerSqliteFlashCard
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.DictionaryCards
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.DictionaryCreate
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.DictionaryHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.DictionaryMore
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardPopupMoreBinding
import com.weltalin.wwatch.databinding.MainPageDictionaryBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import java.util.Locale

class PageDictionary : VFragment() {

    /**
     * Set in onCreateView, so calling doAfterClick or the page getters before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mainPageDictionaryBinding: MainPageDictionaryBinding

    /**
     * Built in onCreate; page positions 0 to 3 follow the order of the addData calls: history,
     * create, cards, more.
     */
    private lateinit var adapter : AdapterDictionaryTabs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved once and shared by every tab; the !! throws if the fragment has no activity
        // yet.
        val tabSelectedTextColor: Int =
            AndroidMethods.getColor(mActivity!!, R.color.colorVideoIconSelected)
        val tabDeselectTextColor: Int =
            AndroidMethods.getColor(mActivity!!, R.color.colorVideoIconDeselect)

        adapter = AdapterDictionaryTabs(mActivity!!, this)
        adapter.addData(
            DictionaryHistory() as VFragment,
            mActivity?.getString(R.string.web_browser_history_short_title)?.uppercase(Locale.getDefault()) ?: "",
            tabSelectedTextColor,
            tabDeselectTextColor,
            R.drawable.flash_card_bottom_navigation_history_active,
            R.drawable.flash_card_bottom_navigation_history
        )

        adapter.addData(
            DictionaryCreate() as VFragment,
            mActivity?.getString(R.string.flash_menu_create)?.uppercase(Locale.getDefault()) ?: "",
            tabSelectedTextColor,
            tabDeselectTextColor,
            R.drawable.flash_card_bottom_navigation_create_active,
            R.drawable.flash_card_bottom_navigation_create
        )
        adapter.addData(DictionaryCards() as VFragment,
            mActivity?.getString(R.string.flash_menu_cards)?.uppercase(Locale.getDefault()) ?: "",
            tabSelectedTextColor,
            tabDeselectTextColor,
            R.drawable.flash_card_bottom_navigation_cards_active,
            R.drawable.flash_card_bottom_navigation_cards
        )
        // The deselect colour and the plain icon are passed for both states, so this tab never
        // looks selected.
        adapter.addData(
            DictionaryMore() as VFragment,
            mActivity?.getString(R.string.flash_menu_more)?.uppercase(Locale.getDefault()) ?: "",
            tabDeselectTextColor,
            tabDeselectTextColor,
            R.drawable.flash_card_bottom_navigation_more,
            R.drawable.flash_card_bottom_navigation_more
        )

        // Used at the end of onViewCreated, so it has to be created before the view.
        controllerSqliteFlashCard = ControllerSqliteFlashCard(mActivity!!)

    }

    lateinit var controllerSqliteFlashCard: ControllerSqliteFlashCard

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mainPageDictionaryBinding = MainPageDictionaryBinding.inflate(layoutInflater)

        mainPageDictionaryBinding.mpdContent.adapter = adapter

        // Swiping is off, so the page changes only through doAfterClick.
        mainPageDictionaryBinding.mpdContent.isUserInputEnabled = false
        // With four pages this gives a limit of 3, which keeps every other page alive next to the
        // one shown.
        mainPageDictionaryBinding.mpdContent.offscreenPageLimit = adapter.itemCount - 1


        val wwatch = WWatchFragmentController.getMainPage(mActivity)
        // Tabs are hidden only when the main page is found and flash cards are disabled; if
        // getMainPage returns null, the tabs stay visible.
        if (wwatch != null && !wwatch.enableUsingFlashCard) {
            mainPageDictionaryBinding.mpdTab.visibility = View.GONE
        }

        return mainPageDictionaryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar's hint follows the tab once its page is in place (its commit is posted).
        WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.changeSearch()

        val selfPage = this

        for (index in 0 until adapter.itemCount) {

            val tabView = adapter.getTabView(index)

            tabView.setOnClickListener{
                // The position is read from the parent when the tab is clicked; since the tabs are
                // added in loop order, it matches the loop index.
                val parent : ViewGroup = tabView.parent as ViewGroup
                val clickIndex = parent.indexOfChild(tabView)

                // The "more" tab opens a popup menu instead of switching pages
                if (3 == clickIndex) {

                    val flashCardPopupMoreBinding : FlashCardPopupMoreBinding =  FlashCardPopupMoreBinding.inflate(LayoutInflater.from(selfPage.activity))

                    val flashCardPopupWindowMore = PopupWindow(flashCardPopupMoreBinding.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true)

                    // Measuring before the popup is shown fills in measuredHeight, which the
                    // offset below needs.
                    flashCardPopupMoreBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                    // The negative y offset lifts the popup above the tab instead of below it; for
                    // example, a 300 px popup on a 120 px tab gives -420, so the popup's bottom
                    // meets the tab's top.
                    flashCardPopupWindowMore.showAsDropDown(tabView, 0, -1*(flashCardPopupMoreBinding.root.measuredHeight+tabView.height))

                    // The tutorial and FAQ entries only close the popup.
                    flashCardPopupMoreBinding.fcpmMoreTutorial.setOnClickListener{
                        flashCardPopupWindowMore.dismiss()
                    }

                    flashCardPopupMoreBinding.fcpmMoreFaq.setOnClickListener{
                        flashCardPopupWindowMore.dismiss()
                    }

                    flashCardPopupMoreBinding.fcpmMoreWoodpeckerTools.setOnClickListener{
                        flashCardPopupWindowMore.dismiss()
                        val wwatch = WWatchFragmentController.getMainPage(mActivity)
                        wwatch?.fragPopContentController?.openAddonsChoiceDependsOnFlashCard()
                    }
                }  else {
                    selfPage.doAfterClick(clickIndex)
                }
            }

            mainPageDictionaryBinding.mpdTab.addView(tabView)
            // The weight is set in a posted task, once addView has given the tab LinearLayout
            // params; equal weights of 1 split the row evenly.
            tabView.post {
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                params.weight = 1F
                tabView.layoutParams = params
            }
        }

        // Selects the history page when the view first appears.
        doAfterClick(0)

        controllerSqliteFlashCard.createDefaultIfNotHaving(mActivity)

    }

    /**
     * Highlights the tab at index and un-highlights only the tab of the page shown before the
     * switch. Example: while page 2 is shown, doAfterClick(1) turns tab 1 active and tab 2
     * inactive, then moves the pager to 1. The flag has an effect only when index is 0.
     */
    fun doAfterClick(index : Int, isForceShowRadioFromHistory : Boolean = false) {
        for (pos in 0 until mainPageDictionaryBinding.mpdTab.childCount) {
            val tabView: View = mainPageDictionaryBinding.mpdTab.getChildAt(pos)

            if (pos == index) {
                adapter.updateColor(tabView, pos, true)
            } else {
                // Other tabs are left as they are, because only the previous page's tab can still
                // be highlighted.
                if (pos == mainPageDictionaryBinding.mpdContent.currentItem) {
                    adapter.updateColor(tabView, pos, false)
                }
            }
        }

        mainPageDictionaryBinding.mpdContent.setCurrentItem(index)

        if (index == 0 && isForceShowRadioFromHistory){
            LogController.printLog("PageDictionary doAfterClick showNowMoreOptionVisibility")
            dictionaryHistory?.fragPageHistoryWordList?.showNowMoreOptionVisibility()
        }
    }

    /**
     * Each getter reads a fixed position through the adapter's createFragment and casts it; a null
     * result passes through, but a page of another type would throw ClassCastException.
     */
    val dictionaryHistory : DictionaryHistory? get() {
        return adapter.createFragment(0) as DictionaryHistory?
    }

    fun getDictionaryCreate() : DictionaryCreate?{
        return adapter.createFragment(1) as DictionaryCreate?
    }

    val dictionaryCards : DictionaryCards? get() {
        return adapter.createFragment(2) as DictionaryCards?
    }

    fun getDictionaryMore() : DictionaryMore?{
        return adapter.createFragment(3) as DictionaryMore?
    }

    companion object{
        /**
         * Tag under which this page can be registered and looked up.
         */
        const val TagPageDictionary = "TagPageDictionary"
    }
}
