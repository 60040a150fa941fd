/*
 * Provides the search box and sort selector above a channel video list, and hands each search to
 * the parent ShowChannelVideoList. The two flags from newInstance control whether the sort row is
 * shown and whether the box is prefilled with the main page title's search text. nowChoice holds
 * the selected sort, from 0 to 3. Pressing Enter or tapping a sort option hides the keyboard and
 * calls the parent's goSearch with the sort name and the query. Tapping an option also moves the
 * highlight from the old option to the new one.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.channelVideoList

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.weltalin.wwatch.R
import com.weltalin.wwatch.databinding.SearchChannelVideoBinding
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

import kotlin.properties.Delegates

class SearchChannelVideo : VFragment()
{
	// useful data
	private lateinit var searchChannelVideoBinding: SearchChannelVideoBinding
    /**
     * Delegates.notNull throws if the field is read before it is assigned, so onCreateView fails
     * when the fragment has no arguments.
     */
    private var isShowOrder by Delegates.notNull<Boolean>()
    private var isShowSearch by Delegates.notNull<Boolean>()

    /**
     * Index of the selected sort: 0 subtitles, 1 date, 2 view count, 3 duration. The default of 1
     * matches the date option that onCreateView highlights.
     */
    private var nowChoice = 1

	// companion
	companion object
	{
		private const val BundleIsShowOrder = "BundleIsShowOrder"
        private const val BundleIsShowSearch = "BundleIsShowSearch"
        
		// Storing the flags in the arguments Bundle lets the platform rebuild the fragment with
		// the same flags.
		fun newInstance(isShowOrder: Boolean, isShowSearch: Boolean): SearchChannelVideo
		{
			val args = Bundle(2)
			val fragment = SearchChannelVideo()
			args.putBoolean(this.BundleIsShowOrder, isShowOrder)
			args.putBoolean(this.BundleIsShowSearch, isShowSearch)
			fragment.arguments = args
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		// getBoolean returns false when a key is missing.
		arguments?.let { this.isShowOrder = it.getBoolean(BundleIsShowOrder) }
		arguments?.let { this.isShowSearch = it.getBoolean(BundleIsShowSearch) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View
	{
		// get the binding of view
		this.searchChannelVideoBinding = SearchChannelVideoBinding.inflate(layoutInflater)

        // show the stringTextSearch
        if (this.isShowSearch)
        {
            val mainPage = WWatchFragmentController.getMainPage(this.mActivity)
            // Falls back to an empty query when the main page or its title fragment cannot be
            // found.
            val stringTextSearch = mainPage?.fragPageTitle?.getStringTextSearch() ?: ""
            this.searchChannelVideoBinding.scvSearch.setText(stringTextSearch)
        }

		// set the enter button can search the video
		this.searchChannelVideoBinding.scvSearch.setOnKeyListener { _, keyCode, keyEvent ->

			if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
			{
				// Checking only ACTION_DOWN gives one search per Enter press. Returning true
				// consumes the key.
				this.askParentSearch()
				return@setOnKeyListener true
			}

			return@setOnKeyListener false
		}

		// set the visibility of order
		this.searchChannelVideoBinding.scvOrderMain.visibility =
			if (this.isShowOrder) View.VISIBLE else View.GONE

		// set the click listener

		this.setIconColorNotChooseByView(this.searchChannelVideoBinding.scvSortSubtitle)
		this.searchChannelVideoBinding.scvSortSubtitle.setOnClickListener {

			// change the main color
			this.changeIconColorNotChooseByOrder(nowChoice)
			// nowChoice must change before askParentSearch, because getSortName reads it.
			nowChoice = 0
			this.setIconColorChooseByView(it as ConstraintLayout)

			// ask parent search the result
			this.askParentSearch()
		}

		// Date is highlighted at start, so the highlight agrees with the initial nowChoice of 1.
		this.setIconColorChooseByView(this.searchChannelVideoBinding.scvSortDate)
		this.searchChannelVideoBinding.scvSortDate.setOnClickListener {

			// change the main color
			this.changeIconColorNotChooseByOrder(nowChoice)
			nowChoice = 1
			this.setIconColorChooseByView(it as ConstraintLayout)

			// ask parent search the result
			this.askParentSearch()
		}

		this.setIconColorNotChooseByView(this.searchChannelVideoBinding.scvSortViewCount)
		// For example, if date (1) is selected, a tap here resets date to black, sets nowChoice to
		// 2, colours this option and searches with "viewCount".
		this.searchChannelVideoBinding.scvSortViewCount.setOnClickListener {

			// change the main color
			this.changeIconColorNotChooseByOrder(nowChoice)
			nowChoice = 2
			this.setIconColorChooseByView(it as ConstraintLayout)

			// ask parent search the result
			this.askParentSearch()
		}

		this.setIconColorNotChooseByView(this.searchChannelVideoBinding.scvSortDuration)
		this.searchChannelVideoBinding.scvSortDuration.setOnClickListener {

			// change the main color
			this.changeIconColorNotChooseByOrder(nowChoice)
			nowChoice = 3
			this.setIconColorChooseByView(it as ConstraintLayout)

			// ask parent search the result
			this.askParentSearch()
		}

		return this.searchChannelVideoBinding.root
	}

	//###############################
	// search channel video functions
	//###############################

	private fun askParentSearch()
	{
		// hide the keyboard
		this.hideKeyboard()

		// ask the parent search result
		val parentFragment = this.parentFragment as ShowChannelVideoList
		// The cast throws if the parent is not a ShowChannelVideoList.
		parentFragment.goSearch(this.getSortName(),
			this.searchChannelVideoBinding.scvSearch.text.toString())
	}

	//###############################
	// keyboard functions
	//###############################

	fun hideKeyboard()
	{
		SystemMethods.hideKeyboard(this.searchChannelVideoBinding.scvSearch)
	}

	//###############################
	// other functions
	//###############################

	private fun changeIconColorNotChooseByOrder(nchoice: Int)
	{
		// Any index outside 0 to 3 maps to null, and then nothing is recoloured.
		val itemView: ConstraintLayout? =  when (nchoice)
		{
			0 -> this.searchChannelVideoBinding.scvSortSubtitle
			1 -> this.searchChannelVideoBinding.scvSortDate
			2 -> this.searchChannelVideoBinding.scvSortViewCount
			3 -> this.searchChannelVideoBinding.scvSortDuration
			else -> null
		}
		this.setIconColorNotChooseByView(itemView)
	}

	private fun setIconColorChooseByView(view: ConstraintLayout?)
	{
		// Each sort option is expected to hold its icon at child 0 and its label at child 1.
		this.setIconColor(
			view?.getChildAt(0) as AppCompatImageView?,
			view?.getChildAt(1) as TextView?,
			R.color.colorAppItems)
	}

	private fun setIconColorNotChooseByView(view: ConstraintLayout?)
	{
		this.setIconColor(
			view?.getChildAt(0) as AppCompatImageView?,
			view?.getChildAt(1) as TextView?,
			R.color.colorWBlack)
	}

	private fun setIconColor(img: AppCompatImageView?, text: TextView?, colorId: Int)
	{
		// The text colour is resolved through the activity, while the icon colour is resolved
		// through the fragment's context.
		val color = AndroidMethods.getColor(this.mActivity!!, colorId)
		img?.setColorFilter(AndroidMethods.getColor(this.context, colorId),
			PorterDuff.Mode.SRC_ATOP)
		text?.setTextColor(color)
	}

	/**
	 * Any unexpected index gives an empty sort name.
	 */
	private fun getSortName(): String = when (nowChoice)
	{
		0 -> "subtitles"
		1 -> "datePublished"
		2 -> "viewCount"
		3 -> "duration"
		else -> ""
	}
}
