/*
 * A settings screen that shows each entry of one dictionary group, chosen by position from the
 * controller's name list, as a row, and starts a download when a row is tapped. onCreate resolves
 * the group from the fragment argument. onCreateView then builds one row per description and
 * refreshes their buttons. The shared click listener records the tapped row's tag, checks the
 * network when that dictionary still needs installing, and hands off to accessDownload. Rows are
 * matched to packets by index, so the child order of mainScrollView must follow the order of
 * dictionaryDesc.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.SystemMethods

class MainPageSettingsDownloadDictionary : VFragment() {
    /**
     * Index into the controller's dictionaryNameList, parsed in onCreate from the string argument
     * that newInstance stores.
     */
    private var tarDictionaryPos: Int = 0
    private var mainScrollView: LinearLayout? = null

    /**
     * Tag of the last tapped row, written by clickStatus before accessDownload reads it; it is
     * null until the first click.
     */
    private var tempTag: String? = null

    private var tarDictionaryNameList: DictStatusInfoController.DictionaryNameList? = null
    /**
     * Built on the first offline click and reused for later ones.
     */
    private var noInternetDialog: CustomDialogOkCancel? = null

    private val clickStatus = View.OnClickListener { v ->
        tempTag = v.tag.toString()
        // The tag is compared with each packet's referenceName, so a tag that matches no packet
        // leaves needInternet false and goes straight to accessDownload.
        val packet = mActivity!!.packetController!!.packetDictionary!!

        // A dictionary that still needs installing requires a network connection
        var needInternet = false
        // Only the packet whose referenceName equals the tag is checked, and only its NEED_INSTALL
        // state demands a connection; any other state skips the network test.
        for (i in 0 until tarDictionaryNameList!!.dictionaryDesc.size) {
            val tarDictPack = packet.getTarBilingualDictionary(tarDictionaryNameList!!.dictionaryTitle, tarDictionaryNameList!!.dictionaryDesc[i])
            if (tempTag == tarDictPack!!.referenceName) {
                val targetDictStatus = DictStatusInfoController.getInstance(selfView!!.context).getDictStatusInfoAll().
                        getTargetDictStatusInfoData(tarDictPack.referenceName)
                val data = targetDictStatus!!.nowState
                when (data) {
                    DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL -> needInternet = true
                    else -> {}
                }
            }
        }

        if (needInternet) {
            if (!SystemMethods.isNetworkConnected(selfView!!.context)) {
                if (noInternetDialog == null) {
                    noInternetDialog = CustomDialogOkCancel(selfView!!.context)
                    noInternetDialog!!.title = getString(R.string.no_internet)
                    noInternetDialog!!.content = getString(R.string.no_internet_available)
                    // ColorDrawable(0) is fully transparent, so the window shows no background of
                    // its own behind the dialog layout.
                    noInternetDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
                }
                noInternetDialog!!.show()
                // Returning here means no download starts while offline.
                return@OnClickListener
            }
        }

        accessDownload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails the !! check, and a non-numeric string makes toInt throw.
        tarDictionaryPos = arguments!!.getString("tar_dictionary_pos")!!.toInt()
        tarDictionaryNameList = DictStatusInfoController
                .getInstance(mActivity!!).dictionaryNameList
                .dictionaryNameList[tarDictionaryPos] as DictStatusInfoController.DictionaryNameList?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        selfView = inflater.inflate(R.layout.main_page_settings_download_dictionary, container, false)
        mainScrollView = selfView!!.findViewById<View>(R.id.settings_download_dictionary_target_scroll_view) as LinearLayout
        val packet: PacketDictionary = mActivity!!.packetController!!.packetDictionary!!

        for (i in 0 until tarDictionaryNameList!!.dictionaryDesc.size) {
            val view = DownloadDictionaryViewController.getDataView(selfView!!.context,
                    packet, tarDictionaryNameList!!.dictionaryDesc[i], tarDictionaryNameList!!.dictionaryTitle, clickStatus)

            // Adds 35dp of top padding per row, converted to pixels for the device's density.
            view.setPadding(0, SystemMethods.convertDpToPixel(selfView!!.context, 35f), 0, 0)
            mainScrollView!!.addView(view)
        }

        // Refreshes every row's button with a rate of 0f right after the rows are added.
        updateAllButtonView()

        return selfView
    }

    private fun updateAllButtonView() {
        val packet: PacketDictionary = mActivity!!.packetController!!.packetDictionary!!
        // Walks descriptions in the same order as onCreateView, so getChildAt(i) is the row built
        // for description i.
        for (i in 0 until tarDictionaryNameList!!.dictionaryDesc.size) {
            val tarDictPack = packet.getTarBilingualDictionary(tarDictionaryNameList!!.dictionaryTitle, tarDictionaryNameList!!.dictionaryDesc[i])
            DownloadDictionaryViewController.updateTargetButtonViewAndRate(selfView!!.context,
                    tarDictPack!!.referenceName,
                    mainScrollView!!.getChildAt(i),
                    0f)
        }
    }

    private fun accessDownload() {
        val packet: PacketDictionary = mActivity!!.packetController!!.packetDictionary!!

        // Starts the download for the first matching packet only, then stops searching.
        for (i in 0 until tarDictionaryNameList!!.dictionaryDesc.size) {
            val tarDictPack = packet.getTarBilingualDictionary(tarDictionaryNameList!!.dictionaryTitle, tarDictionaryNameList!!.dictionaryDesc[i])
            if (tempTag == tarDictPack!!.referenceName) {
                DownloadDictionaryViewController.accessTargetDownload(mActivity!!, tarDictPack!!)
                break
            }
        }

        // Refreshes the tapped row; for example, a tap on the second description matches at i = 1
        // and updates child 1.
        for (i in 0 until tarDictionaryNameList!!.dictionaryDesc.size) {
            val tarDictPack = packet.getTarBilingualDictionary(tarDictionaryNameList!!.dictionaryTitle, tarDictionaryNameList!!.dictionaryDesc[i])
            if (tarDictPack!!.referenceName == tempTag) {
                DownloadDictionaryViewController.updateTargetButtonViewAndRate(selfView!!.context,
                        tempTag!!,
                        mainScrollView!!.getChildAt(i),
                        0f)
            }
        }
    }

    companion object {
        const val TagMainPageSettingsDownloadDictionary = "TagMainPageSettingsDownloadDictionary"

        /**
         * The position travels as a string and is converted back to an Int in onCreate.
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
