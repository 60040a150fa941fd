/*
 * Lists flash card folders read from the main page's SQLite flash card controller, and lets the
 * user open a folder or create a new one. The adapter is built in onCreate, attached in
 * onCreateView and filled from onViewCreated through setListFolderData, which runs again after
 * each folder is created. listFolderData is the same list handed to the adapter, so a clicked
 * position indexes it directly. Each controller lookup goes through the main page with safe calls,
 * so when any link is null nothing is loaded, created or opened.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardFolder.FlashCardFolderData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardFolder.FolderCategory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardFolder.FolderType
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardDialogAddFolderBinding
import com.weltalin.wwatch.databinding.MainPageDictionaryCardsBinding
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class DictionaryCards : VFragment() {

    companion object {
        const val TagDictionaryCards = "TagDictionaryCards"
    }

    private lateinit var mainPageDictionaryCardsBinding: MainPageDictionaryCardsBinding
    private lateinit var adapterDictionaryFolder: AdapterDictionaryFolder
    /**
     * Null until the first load, or when the controller chain is unavailable. Each reload replaces
     * it as a whole.
     */
    private var listFolderData: ArrayList<FlashCardFolderData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity must be non-null by onCreate, since !! throws otherwise. The adapter must
        // exist before onCreateView attaches it.
        adapterDictionaryFolder = AdapterDictionaryFolder(mActivity!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageDictionaryCardsBinding = MainPageDictionaryCardsBinding.inflate(layoutInflater)
        ItemClickSupport.addTo(mainPageDictionaryCardsBinding.mpdcFolderList).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                var data: FlashCardFolderData? = null
                // A position past the end, such as a click landing after the list shrank, throws
                // and is swallowed. data then stays null and the click is ignored.
                try{
                    listFolderData?.let {
                        data = it[position]
                    }
                } catch (e : IndexOutOfBoundsException) {

                }
                data?.let {
                    // Opens the flash card screen for the clicked folder by its rowId.
                    WWatchFragmentController.getMainPage(mActivity)
                        ?.fragPopContentController?.openFlashCard(0, data!!.rowId)
                }
            }
        })
        mainPageDictionaryCardsBinding.mpdcFolderList.adapter = adapterDictionaryFolder
        mainPageDictionaryCardsBinding.mpdcFolderList.layoutManager = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL, false)

        mainPageDictionaryCardsBinding.mpdcCreateNewFolder.setOnClickListener {
            activity?.let { fragmentActivity ->
                val addNewFolderBinding = FlashCardDialogAddFolderBinding.inflate(layoutInflater)
                // show() returns the dialog, so the OK and Cancel handlers below can dismiss it.
                val dialog = MaterialAlertDialogBuilder(fragmentActivity)
                    .setView(addNewFolderBinding.root)
                    .show()
                // A transparent window background lets the inflated layout's own background show
                // instead of the dialog's default one.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addNewFolderBinding.pfcafChoiceOk.text = mActivity?.getString(R.string.flash_menu_create) ?: ""
                addNewFolderBinding.pfcafChoiceOk.setOnClickListener {
                    val newFolderName = addNewFolderBinding.pfcafFolderNameText.text.toString()
                    // An empty name leaves the dialog open and creates nothing. A name made only
                    // of spaces is not empty and is accepted.
                    if (newFolderName.isEmpty()) {
                        return@setOnClickListener
                    }
                    val newFolderDescription = addNewFolderBinding.pfcafDescriptionText.text.toString()
                    // New folders are created with the create type and no category. The
                    // description may be empty.
                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createFlashCardFolder(
                        newFolderName,
                        FolderType.FolderTypeCreate,
                        FolderCategory.FolderCategoryNone,
                        newFolderDescription
                    )
                    // Reloads after the insert so the new folder appears, then closes the dialog.
                    setListFolderData()
                    dialog.dismiss()
                }
                addNewFolderBinding.pfcafChoiceCancel.setOnClickListener {
                    dialog.dismiss()
                }
            }

        }
        return mainPageDictionaryCardsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListFolderData()
    }

    fun setListFolderData() {
        // Fetches a fresh folder list on each call instead of patching the previous one.
        listFolderData = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.flashCardFolderList
        listFolderData?.let {
            for (data in it) {
                // Each folder's setNum is filled by a separate getSetNum call on its rowId. -1 is
                // stored when the controller chain is null.
                data.setNum = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getSetNum(data.rowId) ?: -1
            }
        }
        // This can pass null when the list could not be loaded.
        adapterDictionaryFolder.setItems(listFolderData)
    }
}
