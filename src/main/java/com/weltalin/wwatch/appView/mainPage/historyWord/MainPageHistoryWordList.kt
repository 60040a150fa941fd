/*
 * Shows the saved word history as a swipeable list, with an option bar for selecting, deleting and
 * exporting entries. onCreate reads every row from SqliteHistoryWord into
 * historyWordSqliteDBDataList, and onCreateView hands that list to AdapterHistoryWord. Each later
 * action changes the flags or contents of that list in place and then calls notifyDataSetChanged.
 * Whether the option bar is visible is the mode flag: while it shows, taps toggle a row's check
 * mark, and while it is hidden, taps send the row to the parent MainPageHistoryWordMain. Deletes
 * open the database around each batch, remove the row from the table, and only then remove it from
 * the list.
 */
package com.weltalin.wwatch.appView.mainPage.historyWord

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipe
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.ControllerSwipeAction
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.globalSettings.GlobalParameters
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController.printLog
import com.weltalin.wwatch.service.SqliteHistoryWord
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MainPageHistoryWordList : VFragment() {

	private var adapter: AdapterHistoryWord? = null

	private var dialogActionAsk: DialogActionAsk? = null
	private var historyWordListView: RecyclerView? = null
	private var itemTouchHelperWordHistory: ItemTouchHelper? = null

	private var moreOption: LinearLayout? = null
	private var selectAll: LinearLayout? = null
	private var selectAllIcon: WLImageView? = null
	private var remove: LinearLayout? = null
	private var removeIcon: WLImageView? = null
	private var export: LinearLayout? = null
	private var exportIcon: WLImageView? = null

	private var sqliteHistoryWord: SqliteHistoryWord? = null
	/**
	 * Filled once in onCreate. The selection, delete and export code all read the isChecked and
	 * isRemoveView flags on its items.
	 */
	private var historyWordSqliteDBDataList: ArrayList<SqliteHistoryWord.HistoryWordSqliteDBData>? = null

	private var parentFrag: MainPageHistoryWordMain? = null
	private var customDialogOkCancel: CustomDialogOkCancel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		sqliteHistoryWord = SqliteHistoryWord(mActivity!!)
		// The database is open only for this read. An UnsatisfiedLinkError is caught and ignored,
		// and then the list keeps its earlier value.
		try {
			sqliteHistoryWord!!.open()
			historyWordSqliteDBDataList = sqliteHistoryWord!!.all
			for (data in historyWordSqliteDBDataList!!)
				printLog("MainPageHistoryWordList onCreate data = " + data.source)
			sqliteHistoryWord!!.close()
		} catch (e: UnsatisfiedLinkError) {
		}

		adapter = AdapterHistoryWord(mActivity!!)

		parentFrag = WWatchFragmentController.getMainPageHistoryWordMain(mActivity)

		// The swipe callback is built here, but it is attached in onCreateView, because the
		// RecyclerView does not exist until then.
		val callback = ControllerSwipe(mActivity!!, controllerSwipeWordHistory)
		itemTouchHelperWordHistory = ItemTouchHelper(callback)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.main_page_history_word_list, container, false)
		selfView = view

		moreOption = view.findViewById<View>(R.id.mphwl_option) as LinearLayout
		// The bar starts hidden, so the list opens in browse mode, where taps go to
		// onHistoryWordClick's GONE branch.
		moreOption!!.visibility = View.GONE

		selectAll = view.findViewById<View>(R.id.mphwl_option_select_all) as LinearLayout
		selectAll!!.setOnClickListener(clickSelectAll)
		selectAllIcon = view.findViewById<View>(R.id.mphwl_option_select_all_icon) as WLImageView
		ControllerImage.setImage(selectAllIcon!!, R.drawable.smartphone_ui_icons_select_all)

		remove = view.findViewById<View>(R.id.mphwl_option_remove) as LinearLayout
		remove!!.setOnClickListener(clickRemove)
		removeIcon = view.findViewById<View>(R.id.mphwl_option_remove_icon) as WLImageView
		ControllerImage.setImage(removeIcon!!, R.drawable.smartphone_ui_icons_trash)

		export = view.findViewById<View>(R.id.mphwl_option_export) as LinearLayout
		export!!.setOnClickListener(clickExport)
		exportIcon = view.findViewById<View>(R.id.mphwl_option_export_icon) as WLImageView
		ControllerImage.setImage(exportIcon!!, R.drawable.smartphone_ui_icons_export)

		historyWordListView = view.findViewById<View>(R.id.mphwd_history_word_list_view) as RecyclerView
		ItemClickSupport.addTo(historyWordListView!!)
			.setOnItemClickListener(onHistoryWordClick)
		historyWordListView!!.addItemDecoration(DividerItemDecoration(view.context, LinearLayout.VERTICAL))
		historyWordListView!!.setLayoutManager(WrapContentLinearLayoutManager(mActivity!!, LinearLayout.VERTICAL, false))
		historyWordListView!!.setAdapter(adapter)
		itemTouchHelperWordHistory!!.attachToRecyclerView(historyWordListView)
		// Items are set last, after the layout manager, adapter and swipe helper are in place.
		adapter!!.setItems(historyWordSqliteDBDataList)

		return selfView
	}

	/**
	 * Toggles selection mode. Entering it shows the per-row remove controls, and leaving it hides
	 * them and clears every check mark.
	 */
	fun changeNowMoreOptionVisibility() {
		if (moreOption!!.visibility == View.VISIBLE) {
			moreOption!!.visibility = View.GONE
			setAllRemoveVisibility(false)
		} else {
			moreOption!!.visibility = View.VISIBLE
			setAllRemoveVisibility(true)
		}
	}

	/**
	 * Check marks are cleared only when hiding, so the next time the bar opens no row is already
	 * checked. A single notify at the end redraws all rows at once.
	 */
	private fun setAllRemoveVisibility(bIsShow: Boolean) {
		for (i in historyWordSqliteDBDataList!!.indices)
			if (historyWordSqliteDBDataList!![i].isRemoveView != bIsShow)
				historyWordSqliteDBDataList!![i].isRemoveView = bIsShow

		if (!bIsShow)
			for (i in historyWordSqliteDBDataList!!.indices)
				if (historyWordSqliteDBDataList!![i].isChecked!!)
					historyWordSqliteDBDataList!![i].isChecked = false

		adapter!!.notifyDataSetChanged()
	}

	private fun changeRemoveVisibility(nPosition: Int) {
		val removeWordHistoryItem = historyWordSqliteDBDataList!![nPosition]
		removeWordHistoryItem.isChecked = !historyWordSqliteDBDataList!![nPosition].isChecked!!
		adapter!!.notifyDataSetChanged()
	}

	/**
	 * An empty list gives true, because no item fails the check.
	 */
	private fun checkIsAllSelectData(): Boolean {
		for (data in historyWordSqliteDBDataList!!)
			if (!data.isChecked!!)
				return false
		return true
	}

	/**
	 * An empty list gives false, so clickRemove then does nothing.
	 */
	private fun checkIsAnySelectData(): Boolean {
		for (data in historyWordSqliteDBDataList!!)
			if (data.isChecked!!)
				return true
		return false
	}

	private fun setAllIsCheck(bIsCheck: Boolean) {
		for (data in historyWordSqliteDBDataList!!) {
			if (data.isChecked == bIsCheck)
				continue
			data.isChecked = bIsCheck
		}
		adapter!!.notifyDataSetChanged()
	}

	/**
	 * For example, with three rows and two checked, not all are selected, so all three become
	 * checked; a second tap finds all checked and clears them.
	 */
	private val clickSelectAll = View.OnClickListener {
		if (checkIsAllSelectData())
			setAllIsCheck(false)
		else
			setAllIsCheck(true)
	}

	private val controllerSwipeWordHistory = object : ControllerSwipeAction() {
		// A swipe deletes the row whether or not it is checked, because isForceRemove is true, and
		// the database is opened around that single delete.
		override fun onSwipeLeft(position: Int) {
			try {
				sqliteHistoryWord!!.open()
				removeWordHistory(position, true)
				sqliteHistoryWord!!.close()
			} catch (e: UnsatisfiedLinkError) {
			}

			adapter!!.notifyDataSetChanged()
		}
	}

	/**
	 * The row leaves the list only if the table delete returns true, which keeps the list and the
	 * table in step. A position outside the list is ignored through the caught
	 * IndexOutOfBoundsException.
	 */
	private fun removeWordHistory(pos: Int, isForceRemove: Boolean) {
		try {
			val data = historyWordSqliteDBDataList!![pos]
			if (data.isChecked!! || isForceRemove)
				if (sqliteHistoryWord!!.delete(data.rowId)) {
					historyWordSqliteDBDataList!!.remove(data)
				}
		} catch (e: IndexOutOfBoundsException) {
		}

	}

	/**
	 * When no row is checked, no dialog opens. The actual deletion waits for the OK button, which
	 * runs clickConfirmRemove.
	 */
	private val clickRemove = View.OnClickListener {
		if (!checkIsAnySelectData())
			return@OnClickListener

		customDialogOkCancel = CustomDialogOkCancel(selfView!!.context)
		customDialogOkCancel!!.setOkListener(clickConfirmRemove)
		customDialogOkCancel!!.setTitle(getString(R.string.history_delete_title))
		customDialogOkCancel!!.setContent(getString(R.string.history_delete_message))
		customDialogOkCancel!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		customDialogOkCancel!!.show()
	}

	private val clickConfirmRemove = View.OnClickListener {
		customDialogOkCancel!!.dismiss()
		try {
			sqliteHistoryWord!!.open()
			// The loop runs from the last index down, because removeWordHistory shrinks the list.
			// For example, with three rows and rows 0 and 1 checked, i=2 is skipped, i=1 is
			// removed, then i=0 is removed, and no shifted item is missed.
			var i = historyWordSqliteDBDataList!!.size
			while (--i >= 0)
				removeWordHistory(i, false)
			sqliteHistoryWord!!.close()
		} catch (e: UnsatisfiedLinkError) {
		}

		adapter!!.notifyDataSetChanged()
	}

	private val clickExport = View.OnClickListener click@{
		val verifyCode = LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.IsExportable)
		val verifyCodeSecret = LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.IsExportableWithCode)
		val bTestValid = verifyCode == "WoodIsPecker77"
		// When neither check passes, export needs the purchase state and at least one checked row.
		// Otherwise the code goes straight to building the text.
		if (!bTestValid && !GlobalParameters.checkIfCanExport(verifyCodeSecret)) {
			if (!mActivity!!.checkNowBuyStateBoughtExportHistory()) {
				val customDialogOkCancel = CustomDialogOkCancel(mActivity!!)
				customDialogOkCancel.setTitle(getString(R.string.word_history_export_unavailable_title))
				customDialogOkCancel.setContent(getString(R.string.please_go_to_settings_to_enable_export_functionality))
				customDialogOkCancel.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				customDialogOkCancel.show()
				return@click
			}

			var bHasSelect = false
			for (i in historyWordSqliteDBDataList!!.indices) {
				if (historyWordSqliteDBDataList!![i].isChecked!!) {
					bHasSelect = true
					break
				}
			}

			if (!bHasSelect) {
				val customDialogOkCancel = CustomDialogOkCancel(mActivity!!)
				customDialogOkCancel.setTitle(getString(R.string.word_history_export_unavailable_title))
				customDialogOkCancel.setContent(getString(R.string.word_history_no_entries_selected_message))
				customDialogOkCancel.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				customDialogOkCancel.show()
				return@click
			}
		}

		// The header carries today's date as eight digits: year, month, day.
		val instance = Calendar.getInstance()
		val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
		val formattedDate = df.format(instance.time)
		var exportStr = "// Woodpecker Watch History $formattedDate" + '\n'
		// Each checked row becomes the source, a tab, the IPA, a tab, and the translations joined
		// by ";". An empty IPA still keeps both tabs, so the columns stay aligned.
		for (i in historyWordSqliteDBDataList!!.indices) {
			if (historyWordSqliteDBDataList!![i].isChecked!!) {
				exportStr += historyWordSqliteDBDataList!![i].source
				exportStr += '\t'
				if (!historyWordSqliteDBDataList!![i].ipa.isEmpty())
					exportStr += historyWordSqliteDBDataList!![i].ipa
				exportStr += '\t'
				exportStr += DictionaryTextService.getTrans(historyWordSqliteDBDataList!![i].trans, ";")
				if (i < historyWordSqliteDBDataList!!.size - 1)
					exportStr += '\n'
			}
		}

		if (exportStr.isEmpty())
			return@click

		// The dialog is positioned in its show listener because its decor view has a measured
		// width only once it is shown.
		dialogActionAsk = DialogActionAsk(mActivity!!, exportStr)
		dialogActionAsk!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
		dialogActionAsk!!.setOnShowListener { di -> changeNowActionAskCoordinateExport() }
		dialogActionAsk!!.show()
	}

	/**
	 * Public entry point that anchors the action dialog under the export button.
	 */
	fun changeNowActionAskCoordinateExport() {
		changeNowActionAskCoordinate(export)
	}

	private val onHistoryWordClick = object : ItemClickSupport.OnItemClickListener {
		override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
			// Any visibility other than VISIBLE or GONE, such as INVISIBLE, makes a tap do
			// nothing.
			when (moreOption!!.visibility) {
				View.VISIBLE -> changeRemoveVisibility(position)
				View.GONE ->
					if (parentFrag != null) {
						// The parent gets the tapped row, and then the main history fragment
						// updates its title.
						parentFrag!!.sendData(historyWordSqliteDBDataList!![position])

						val mainPageHistoryWordMain = WWatchFragmentController.getMainPageHistoryWordMain(mActivity)
						mainPageHistoryWordMain?.clickWordHistoryDataChangeTitle()
					}
			}
		}
	}

	private fun changeNowActionAskCoordinate(tarView: View?) {
		if (dialogActionAsk == null)
			return
		val dialogWindow = dialogActionAsk!!.window!!
		// Gravity START or TOP makes lp.x and lp.y offsets from the screen's top-left corner, so
		// the screen coordinates from getLocationOnScreen can be used directly.
		dialogWindow.setGravity(Gravity.START or Gravity.TOP)
		val lp = dialogWindow.attributes
		val nDialogWidth = dialogActionAsk!!.window!!.decorView.measuredWidth

		val location = IntArray(2)
		tarView!!.getLocationOnScreen(location)

		printLog("x = " + location[0] + ", y = " + location[1])

		// Place the dialog just below the target view, centred on it
		lp.x = location[0] + tarView.measuredWidth / 2 - nDialogWidth / 2
		lp.y = location[1] + tarView.measuredHeight
		dialogWindow.attributes = lp

		// nExpectX is the space from the target's centre to the screen's right edge. The arrow
		// normally sits at half the dialog width. When that space is smaller, the arrow offset
		// assumes the dialog ends at the right edge. For example, with a screen 1080 wide, a
		// target centre at 1000 and a dialog 400 wide: 80 < 200, so the offset is 320, and 680 +
		// 320 = 1000, which is the target centre.
		val nExpectX = SystemMethods.getMonitorWidth(selfView!!.context) - (location[0] + tarView.measuredWidth / 2)
		var nOffsetX = nDialogWidth / 2
		if (nExpectX < nOffsetX)
			nOffsetX = nDialogWidth - nExpectX

		printLog("SystemMethods.getMonitorWidth(selfView!!.getContext() = " + SystemMethods.getMonitorWidth(selfView!!.context))
		printLog("nDialogWidth = $nDialogWidth")
		printLog("nExpectX = $nExpectX")
		printLog("tarView.getMeasuredWidth() = " + tarView.measuredWidth)
		printLog("offsetX = $nOffsetX")

		dialogActionAsk!!.setArrowOffset(nOffsetX)
	}

	companion object {
		/**
		 * Tag string under which this fragment can be identified.
		 */
		const val TAG_MainPageHistoryWordList = "TagMainPageHistoryWordList"
	}
}
