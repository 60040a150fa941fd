/*
 * Lists the flash card folders, lets the user pick one and can create a new folder through a
 * dialog. setListFolderData reads the folders from the main page's SQLite flash card controller,
 * gives each a set count and passes the list to the adapter. A tap on a row sends that folder's
 * rowId into a view model owned by the parent fragment. Creating a folder writes it through the
 * same controller and then reloads the list. The adapter is built in onCreate, attached in
 * onCreateView and first filled in onViewCreated.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.AdapterDictionaryFolder
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardFolder
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardDialogAddFolderBinding
import com.weltalin.wwatch.databinding.MainPageDictionaryCardsBinding
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class FlashCardChangeCardSet : VFragment() {

    companion object{
        const val TagFlashCardChangeCardSet = "TagFlashCardChangeCardSet"
    }

    private lateinit var mainPageDictionaryCardsBinding: MainPageDictionaryCardsBinding
    // Shared with the parent fragment so it receives the chosen folder
    private val flashCardActionViewModel: FlashCardActionViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private lateinit var adapterDictionaryFolder: AdapterDictionaryFolder
    /**
     * Last loaded folders, indexed by adapter position in the click handler; stays null until a
     * load succeeds, or when the main page or controller can't be reached.
     */
    private var listFolderData: ArrayList<SqliteFlashCardFolder.FlashCardFolderData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here so it already exists when onCreateView attaches it; needs mActivity to be set
        // at this point.
        adapterDictionaryFolder = AdapterDictionaryFolder(mActivity!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageDictionaryCardsBinding = MainPageDictionaryCardsBinding.inflate(layoutInflater)

        ItemClickSupport.addTo(mainPageDictionaryCardsBinding.mpdcFolderList).setOnItemClickListener(object: ItemClickSupport.OnItemClickListener{
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                var item: SqliteFlashCardFolder.FlashCardFolderData? = null
                // A position past the list's end, such as 5 with only 3 folders, is caught and
                // leaves item null, so the tap is ignored.
                try {
                    item = listFolderData?.get(position)
                } catch (e: IndexOutOfBoundsException){

                }
                if (item!=null){
                    // The parent fragment reads the chosen folder through changeFolderID; 0 is
                    // only the fallback when the second lookup yields null.
                    flashCardActionViewModel.changeFolderID.value = listFolderData?.get(position)?.rowId ?: 0
                }
            }
        })

        mainPageDictionaryCardsBinding.mpdcFolderList.adapter = adapterDictionaryFolder
        // Vertical and not reversed, so folders appear top to bottom in list order.
        mainPageDictionaryCardsBinding.mpdcFolderList.layoutManager = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL,false)

        mainPageDictionaryCardsBinding.mpdcCreateNewFolder.setOnClickListener {
            this.activity?.let {
                    activity->
                val addFolderBinding = FlashCardDialogAddFolderBinding.inflate(layoutInflater)
                val dialog = MaterialAlertDialogBuilder(activity)
                    .setView(addFolderBinding.root)
                    .show()
                // A transparent window background lets the inflated layout's own background show
                // instead of the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                addFolderBinding.pfcafChoiceOk.text = mActivity?.getString(R.string.flash_menu_create) ?: ""

                addFolderBinding.pfcafChoiceOk.setOnClickListener {
                    val folderName = addFolderBinding.pfcafFolderNameText.text.toString()
                    // An empty name keeps the dialog open and saves nothing; the description may
                    // be empty.
                    if (folderName.isEmpty())return@setOnClickListener

                    val folderDescription = addFolderBinding.pfcafDescriptionText.text.toString()

                    // Saved as a user-created folder with no category; nothing is written if the
                    // main page, dictionary page or controller is null.
                    WWatchFragmentController.getMainPage(mActivity)
                        ?.pageDictionary?.controllerSqliteFlashCard?.createFlashCardFolder(folderName, SqliteFlashCardFolder.FolderType.FolderTypeCreate, SqliteFlashCardFolder.FolderCategory.FolderCategoryNone, folderDescription)

                    // Reloads before dismissing, so the new folder is already listed once the
                    // dialog closes.
                    setListFolderData()

                    dialog.dismiss()
                }
                addFolderBinding.pfcafChoiceCancel.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }

        return mainPageDictionaryCardsBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the folders once the view exists, after the adapter has been attached.
        setListFolderData()
    }
    fun setListFolderData(){
        listFolderData = WWatchFragmentController.getMainPage(mActivity)
            ?.pageDictionary?.controllerSqliteFlashCard?.flashCardFolderList
        listFolderData?.forEach {
            item ->
            item.setNum = WWatchFragmentController.getMainPage(mActivity)
                ?.pageDictionary?.controllerSqliteFlashCard?.getSetNum(item.rowId)?:-1
        }

        // A null or empty result leaves the adapter showing whatever items it already held.
        if (!listFolderData.isNullOrEmpty())  {
            adapterDictionaryFolder.setItems(listFolderData)
        }
    }
}
