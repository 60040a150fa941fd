/*
 * Shows the flash card sets of one folder as a list and turns taps on it into either checkbox
 * toggles or a request to open a set. The folder ID arrives in the fragment arguments built by
 * newInstance and is read in onCreate, so that onViewCreated can look up the folder name and fill
 * the list. The chosen set ID and the folder title go out through a view model owned by the parent
 * fragment. Callers can switch the list into selection mode with showCheckBox and collect the
 * ticked sets with getListSetDataChecked.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardSetChoiceBinding
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import kotlin.properties.Delegates

class FlashCardSetChoice: VFragment() {
    /**
     * The view model is scoped to the parent fragment, so the parent sees the values written to
     * setID and title here.
     */
    private val flashCardActionViewModel: FlashCardActionViewModel by viewModels({ requireParentFragment() })
    private lateinit var flashCardSetChoiceBinding: FlashCardSetChoiceBinding
    private var listSetData: ArrayList<SqliteFlashCardSet.FlashCardSetData>? = null
    /**
     * Delegates.notNull throws if this is read before it is assigned, so a fragment created
     * without arguments fails in onViewCreated.
     */
    private var folderID by Delegates.notNull<Long>()
    private lateinit var adapterDictionarySet: AdapterDictionarySet

    companion object {
        private const val BundleFolderID = "BundleFolderID"
        const val TagFlashCardSetChoice = "TagFlashCardSetChoice"

        fun newInstance(folderID: Long): FlashCardSetChoice {
            val flashCardSetChoice = FlashCardSetChoice()
            val args = Bundle(1)
            args.putLong(BundleFolderID, folderID)
            flashCardSetChoice.arguments = args
            return flashCardSetChoice
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { folderID = it.getLong(BundleFolderID) }
        adapterDictionarySet = AdapterDictionarySet(mActivity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        flashCardSetChoiceBinding = FlashCardSetChoiceBinding.inflate(layoutInflater)

        ItemClickSupport.addTo(flashCardSetChoiceBinding.fcscSetList).apply {
            this.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    // A null list or a position past its end ends the click without effect.
                    val setData = try {listSetData?.get(position)} catch (e:IndexOutOfBoundsException) {null} ?: return

                    // In selection mode a tap only flips the checked flag and redraws that one
                    // row; otherwise it tries to open the set.
                    if (setData.isShowCheckBox) {
                        setData.isChecked = !setData.isChecked
                        adapterDictionarySet.notifyItemChanged(position)
                    } else {
                        // Only sets that contain cards can be opened
                        if (setData.cardNum <= 0) return
                        flashCardActionViewModel.setID.value = setData.rowId
                    }
                }
            })
        }

        flashCardSetChoiceBinding.fcscSetList.adapter = adapterDictionarySet
        flashCardSetChoiceBinding.fcscSetList.layoutManager = WrapContentLinearLayoutManager(mActivity!!,RecyclerView.VERTICAL,false)
        return flashCardSetChoiceBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a main page or flash card controller the title becomes an empty string.
        flashCardActionViewModel.title.value = WWatchFragmentController.getMainPage(mActivity)
            ?.pageDictionary
            ?.controllerSqliteFlashCard
            ?.getFolderName(folderID) ?: ""
        updateSetList()
    }

    fun updateSetList() {
        // Each call reloads the sets and replaces the list that click positions and
        // getListSetDataChecked read from.
        listSetData = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardSetList(folderID)
        // -1 marks a set whose card count could not be read
        listSetData?.forEach { it.cardNum = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getCardNumAll(it.rowId) ?: -1 }
        // A missing result leaves the adapter showing whatever it held before; an empty one clears
        // it.
        if (listSetData == null) return
        adapterDictionarySet.setItems(listSetData)
    }

    fun showCheckBox(isShowCheckBox: Boolean) {
        // With no list loaded, no flag is set and the adapter is not refreshed.
        listSetData?.forEach { it.isShowCheckBox = isShowCheckBox } ?: return
        adapterDictionarySet.notifyDataSetChanged()
    }

    /**
     * Returns null when no list is loaded; otherwise only the checked sets, so two ticked sets out
     * of five give a list of two.
     */
    fun getListSetDataChecked(): ArrayList<SqliteFlashCardSet.FlashCardSetData>?  = listSetData?.filter { it.isChecked } as ArrayList<SqliteFlashCardSet.FlashCardSetData>?
}
