/*
 * Shows one dictionary group's entries as download rows and starts a download when a row's button
 * is tapped. onCreate reads the group position from the fragment arguments and picks that group
 * from DictStatusInfoController. onCreateView then adds one row per description in list order, so
 * child i of the scroll layout belongs to description i. The shared click listener saves the
 * tapped view's tag in tempTag, checks the install state and the network, and then hands off to
 * accessDownload. accessDownload finds the dictionary whose referenceName equals that tag, starts
 * its download and refreshes its row.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.SystemMethods

class MainPageSettingsDownloadDictionary : VFragment() {

	private var mainScrollView: LinearLayout? = null
	private var tarDictionaryNameList: DictStatusInfoController.DictionaryNameList? = null
	private var tarDictionaryPos: Int = 0
	private var tempTag: String? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// The position arrives as a string and is parsed here, so a missing argument or a
		// non-numeric value throws. For example, "2" selects the third entry of
		// dictionaryNameList, and the value must be within that list's range.
		tarDictionaryPos = arguments!!.getString("tar_dictionary_pos")!!.toInt()
		tarDictionaryNameList = DictStatusInfoController.getInstance(mActivity!!).getDictionaryNameList().dictionaryNameList[tarDictionaryPos]
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		selfView = inflater.inflate(R.layout.main_page_settings_download_dictionary, container, false)
		mainScrollView = selfView!!.findViewById<View>(R.id.settings_download_dictionary_target_scroll_view) as LinearLayout
		
		val packetDictionary = mActivity!!.packetController!!.packetDictionary
		for (i in tarDictionaryNameList!!.dictionaryDesc.indices) {
			// Every row gets the same clickStatus listener. The listener tells the rows apart only
			// by the clicked view's tag, which it compares with each dictionary's referenceName.
			val current_dict_view_box = DownloadDictionaryViewController.getDataView(selfView!!.context, packetDictionary, tarDictionaryNameList!!.dictionaryDesc[i], tarDictionaryNameList!!.getDictionaryTitle(), clickStatus)
			// Adds 35dp of top spacing above each row, converted to pixels for the current
			// display.
			current_dict_view_box.setPadding(0,
					SystemMethods.convertDpToPixel(selfView!!.context, 35f),
					0, 0)
			mainScrollView!!.addView(current_dict_view_box)
		}
		updateAllButtonView()
		
		return selfView
	}
	
	/**
	 * Pairs description i with getChildAt(i), so it depends on onCreateView having added exactly
	 * one row per description in the same order. Each button is refreshed with a rate of 0f.
	 */
	private fun updateAllButtonView() {
		val packetDictionary = mActivity!!.packetController!!.packetDictionary
		for (i in tarDictionaryNameList!!.dictionaryDesc.indices) {
			val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(tarDictionaryNameList!!.getDictionaryTitle(), tarDictionaryNameList!!.dictionaryDesc[i])
			DownloadDictionaryViewController.updateTargetButtonViewAndRate(mActivity!!, tarBilingualDictionary!!.referenceName, mainScrollView!!.getChildAt(i), 0f)
		}
	}
	
	/**
	 * tempTag is written here and read later by accessDownload, so it must be set before
	 * accessDownload runs.
	 */
	private val clickStatus: View.OnClickListener = View.OnClickListener { v ->
		tempTag = v.tag.toString()
		val packetDictionary = mActivity!!.packetController!!.packetDictionary
		var needInstall = false
		for (i in tarDictionaryNameList!!.dictionaryDesc.indices) {
			val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(tarDictionaryNameList!!.getDictionaryTitle(), tarDictionaryNameList!!.dictionaryDesc.get(i))
			if (tempTag == tarBilingualDictionary!!.referenceName) {
				val targetDictStatusInfoData = DictStatusInfoController.getInstance(selfView!!.context).dictStatusInfoAll.getTargetDictStatusInfoData(tarBilingualDictionary.referenceName)
				// Only the NEED_INSTALL state triggers the network check below. Any other state,
				// such as an installed dictionary, goes straight to accessDownload.
				when (targetDictStatusInfoData!!.nowState) {
					DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL -> {
						needInstall = true
					}
					else -> {}
				}
			}
		}
		// Installing needs a network connection; warn and stop when none is available.
		if (needInstall) {
			if (!SystemMethods.isNetworkConnected(selfView!!.context)) {
				// The alert is shown only while the fragment is attached to an activity. Without a
				// network connection the click still ends here, and no download is started.
				if (activity != null) {
					MaterialAlertDialogBuilder(activity!!, R.style.WoodpeckerMaterialAlertDialog)
							.setTitle(R.string.no_internet)
							.setMessage(R.string.no_internet_available)
							.setPositiveButton(R.string.global_ok) { _, _ -> }
							.show()
				}
				return@OnClickListener
			}
		}
		accessDownload()
	}
	
	private fun accessDownload() {
		val packetDictionary = mActivity!!.packetController!!.packetDictionary
		// Starts the download only for the first dictionary whose referenceName matches the tapped
		// tag, and the break stops the search there.
		for (i in tarDictionaryNameList!!.dictionaryDesc.indices) {
			val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(tarDictionaryNameList!!.getDictionaryTitle(), tarDictionaryNameList!!.dictionaryDesc.get(i))
			if (tempTag == tarBilingualDictionary!!.referenceName) {
				DownloadDictionaryViewController.accessTargetDownload(mActivity!!, tarBilingualDictionary)
				break
			}
		}
		// This second pass refreshes the button of the matching row at the same index, using the
		// tag as the reference name and a rate of 0f.
		for (i in tarDictionaryNameList!!.dictionaryDesc.indices) {
			val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(tarDictionaryNameList!!.getDictionaryTitle(), tarDictionaryNameList!!.dictionaryDesc.get(i))
			if (tarBilingualDictionary!!.referenceName == tempTag) {
				DownloadDictionaryViewController.updateTargetButtonViewAndRate(mActivity!!, tempTag!!, mainScrollView!!.getChildAt(i), 0f)
			}
		}
	}
	
	companion object {
		const val TagMainPageSettingsDownloadDictionary: String = "TagMainPageSettingsDownloadDictionary"
		
		/**
		 * The position is passed as a string because onCreate reads it back with getString and
		 * then parses it.
		 */
		fun newInstance(szTarDictionaryPos: String): MainPageSettingsDownloadDictionary {
			val fragment = MainPageSettingsDownloadDictionary()
			val args = Bundle()
			args.putString("tar_dictionary_pos", szTarDictionaryPos)
			fragment.arguments = args
			return fragment
		}
	}
	
}
