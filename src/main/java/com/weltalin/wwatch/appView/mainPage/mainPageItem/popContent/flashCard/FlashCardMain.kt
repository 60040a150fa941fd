/*
 * Shows one flash-card screen whose content area switches between a list of sets in a folder, a
 * mode for picking sets to move, a target-folder picker and a card player, all driven by LiveData
 * in FlashCardActionViewModel. The fragment reads a type and an id from its arguments. A folder
 * type posts the id straight to folderID, while the other two types fetch a set over HTTP on a
 * worker thread, give the body to the activity's packetController and post the parsed id to setID.
 * The folderID and setID observers call changeView, which swaps the child fragment and rewires the
 * title bar's edit and back buttons for that mode. Edits go through controllerSqliteFlashCard,
 * after which the dictionary folder list is reloaded and often this screen is popped.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardDialogAddFolderBinding
import com.weltalin.wwatch.databinding.FlashCardDialogAddSetBinding
import com.weltalin.wwatch.databinding.FlashCardMainBinding
import com.weltalin.wwatch.databinding.FlashCardPopupEditFolderBinding
import com.weltalin.wwatch.databinding.FlashCardPopupEditSetBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.properties.Delegates
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Build it through newInstance: onCreate copies the arguments into notNull delegates, and reading
 * type or id before they are set throws IllegalStateException, so a fragment with no arguments
 * fails at the when(type) in onViewCreated.
 */
class FlashCardMain: VFragment() {

    companion object{
        const val TagFlashCardMain = "TagFlashCardMain"

        /**
         * These values are both the argument type and, in changeView's Player branch, the source
         * of the player mode 0, 1 or 2; any other value leaves the content area empty.
         */
        const val TypeFolder = 0
        const val TypeDownload = 1
        const val TypeVideo = 2
        private const val BundleType = "BundleType"
        private const val BundleID = "BundleID"

         /**
          * Both values go into the arguments Bundle so they are restored when the system recreates
          * the fragment. For TypeFolder the id is a folder row id; for the other types it is
          * appended to the request path.
          */
         fun newInstance( type: Int, id: Long): FlashCardMain {
            val fragment = FlashCardMain()
            fragment.arguments = Bundle(2).also {
                it.putInt(BundleType, type)
                it.putLong(BundleID, id)
            }
            return fragment
        }
    }

    /**
     * Set in onCreateView; every click handler built in changeView reaches the views through it.
     */
    private lateinit var flashCardMainBinding: FlashCardMainBinding
    /**
     * Scoped to this fragment, so its values outlive a configuration change, and each observer
     * below is called again with the last value when the view is rebuilt.
     */
    private val flashCardActionViewModel: FlashCardActionViewModel by viewModels()

    private var type: Int by Delegates.notNull()
    private var id: Long by Delegates.notNull()

    /**
     * Modes for changeView; each one decides what fills fcmContent and what the title's edit and
     * back buttons do.
     */
    enum class FlashCardViewView{
        SetChoice,
        MoveSet,
        AddSetToFolder,
        Player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(BundleType)
        }
        arguments?.let {
            id = it.getLong(BundleID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater and no container, so the root is not attached
        // here; the framework attaches the returned view.
        flashCardMainBinding = FlashCardMainBinding.inflate(layoutInflater)
        return flashCardMainBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding uses INVISIBLE, so the title keeps its layout space, and it also drops the click
        // listener. Showing does not restore a listener, so changeView sets editVisibility first
        // and then installs a new listener.
        flashCardActionViewModel.editVisibility.observe(viewLifecycleOwner){ editVisibility ->
            if (editVisibility){
                if(flashCardMainBinding.fcmTitleEdit.visibility != View.VISIBLE){
                    flashCardMainBinding.fcmTitleEdit.visibility = View.VISIBLE
                }
            }else{
                if(flashCardMainBinding.fcmTitleEdit.visibility == View.VISIBLE){
                    flashCardMainBinding.fcmTitleEdit.visibility = View.INVISIBLE
                    flashCardMainBinding.fcmTitleEdit.setOnClickListener(null)
                }
            }
        }

        // Every post replaces the content with a fresh FlashCardSetChoice, even when the same id
        // is posted again; the MoveSet back button relies on that to return to the list.
        flashCardActionViewModel.folderID.observe(viewLifecycleOwner){ folderID ->
            changeView(FlashCardViewView.SetChoice,folderID)
        }

        // Opens the player for whatever id arrives, including the -1 fallback from the download
        // path.
        flashCardActionViewModel.setID.observe(viewLifecycleOwner){ setID ->
            changeView(FlashCardViewView.Player,setID)
        }

        flashCardActionViewModel.title.observe(viewLifecycleOwner){ title ->
            flashCardMainBinding.fcmTitleText.text = title
        }

        // Ends the move flow: the sets saved in listFlashCardSetDataChangeID get their folder id
        // changed and the folder list is reloaded. The screen is popped even when that list is
        // empty and nothing is moved.
        flashCardActionViewModel.changeFolderID.observe(viewLifecycleOwner){ changeFolderID ->
            if(!flashCardActionViewModel.listFlashCardSetDataChangeID.value.isNullOrEmpty()){
                val controller = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard
                controller?.changeSetFolderID( flashCardActionViewModel.listFlashCardSetDataChangeID.value as ArrayList<SqliteFlashCardSet.FlashCardSetData>?, changeFolderID)
                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
            }
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        // Starts the first view: a folder goes straight to the set list through folderID, while a
        // download or video set is fetched first and then reaches the player through setID.
        when(type){
            TypeFolder -> {
                flashCardActionViewModel.folderID.value = this.id
            }
            TypeDownload, TypeVideo -> {
                // The network call runs on a new single-thread executor, and the handler brings
                // the result back to the main thread, where the packet controller and the LiveData
                // setter are used.
                val executor = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                executor.execute {
                    // The set id is added as the last path segment of the request URL.
                    val webSiteAddress: String = "https://api.service.example/v4/watch/wordCards/sets/" + this.id
                    LogController.printLog("webSiteAddress = $webSiteAddress")

                    // Stays empty when the request throws IOException. In that case nothing is
                    // handed to the packet controller on the main thread.
                    var result = ""
                    val client = OkHttpClient().newBuilder()
                    val httpUrl: HttpUrl = webSiteAddress.toHttpUrlOrNull()!!
                    val url = httpUrl.newBuilder().build().toString()
                    // Headers come from the AndroidMethods helper and need the application
                    // context, so mActivity must be non-null on the worker thread.
                    val request: Request =
                        AndroidMethods.getRequestWithCustomHeader(mActivity!!.applicationContext, url, true).build()
                    try {
                        val response = client.build().newCall(request).execute()
                        // The whole body is read into a string before the response is closed.
                        // OkHttp does not throw for HTTP error statuses, so such a body is passed
                        // on like any other.
                        result = response.body!!.string()
                        response.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return@execute
                    }

                    // Runs on the main thread. If the activity, the packet or its id is missing,
                    // id stays -1, and an IllegalStateException while reading it also leaves -1;
                    // setID is posted either way.
                    handler.post {
                        mActivity?.packetController?.setPacketFlashCardSet(result)

                        var id = -1L
                        try{
                            id = mActivity?.packetController?.packetFlashCardSet?.id?.toLong() ?: -1
                        }catch (_: IllegalStateException){}
                        flashCardActionViewModel.setID.value = id
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Each call sets new listeners on fcmTitleEdit and fcmTitleBack, replacing the old ones, so
     * the buttons always act for the latest mode. MoveSet does not replace the content and works
     * on the FlashCardSetChoice already shown.
     */
    private fun changeView(type: FlashCardViewView, id: Long){
        when(type){
            FlashCardViewView.SetChoice -> {
                replaceChildFragment(flashCardMainBinding.fcmContent.id, FlashCardSetChoice.newInstance(id),"TagFlashCardSetChoice")
                flashCardActionViewModel.editVisibility.value = true
                flashCardMainBinding.fcmTitleEditIcon.setImageResource(R.drawable.flash_card_cards_edit)
                flashCardMainBinding.fcmTitleEdit.setOnClickListener {
                    val popLayoutInflater = LayoutInflater.from(activity)
                    val flashCardPopupEditFolderBinding = FlashCardPopupEditFolderBinding.inflate(popLayoutInflater)
                    // Focusable, so a tap outside closes it; it is anchored under the edit button.
                    // A new popup and binding are built on each tap, and every option dismisses it
                    // before acting.
                    val popupWindow = PopupWindow(flashCardPopupEditFolderBinding.root,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                        showAsDropDown(it, 0, 0)
                    }

                    flashCardPopupEditFolderBinding.fcpefEditFolder.setOnClickListener {popEdit ->
                        popupWindow.dismiss()
                        // Looks up the folder by folderID, using 0 when it is unset; if no folder
                        // is found, the tap does nothing.
                        val folder = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardFolder(flashCardActionViewModel.folderID.value ?: 0)
                        if(folder != null){
                            activity?.let { activity->
                                val flashCardDialogAddFolderBinding = FlashCardDialogAddFolderBinding.inflate(popLayoutInflater)
                                val dialog = MaterialAlertDialogBuilder(activity)
                                .setView(flashCardDialogAddFolderBinding.root)
                                    .show()
                                    .apply {
                                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }

                                // Prefills the dialog with the stored name and description and
                                // renames the confirm button to the save string.
                                flashCardDialogAddFolderBinding.pfcafFolderNameText.setText(folder.name)
                                flashCardDialogAddFolderBinding.pfcafDescriptionText.setText(folder.description)
                                flashCardDialogAddFolderBinding.pfcafChoiceOk.text = mActivity?.getString(R.string.flash_save) ?: ""
                                flashCardDialogAddFolderBinding.pfcafChoiceOk.setOnClickListener {
                                    // The dialog closes before the check, so an empty name closes
                                    // it with nothing saved.
                                    dialog.dismiss()
                                    val folderName = flashCardDialogAddFolderBinding.pfcafFolderNameText.text.toString()
                                    if (folderName.isEmpty()) return@setOnClickListener
                                    val description = flashCardDialogAddFolderBinding.pfcafDescriptionText.text.toString()
                                    // Keeps the folder's row id, type and category and changes
                                    // only the name and description; the title is then updated to
                                    // the new name.
                                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.updateFlashCardFolder(folder.rowId, folderName,folder.type, folder.categoryID,description)
                                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
                                    flashCardActionViewModel.title.value = folderName
                                }

                                flashCardDialogAddFolderBinding.pfcafChoiceCancel.setOnClickListener {
                                    dialog.dismiss()
                                }
                            }
                        }
                    }

                    flashCardPopupEditFolderBinding.fcpefCreateANewCardSets.setOnClickListener {popCreateANewCardSets ->
                        popupWindow.dismiss()
                        activity?.let { activity->
                            val flashCardDialogAddSetBinding = FlashCardDialogAddSetBinding.inflate(popLayoutInflater)
                            val dialog = MaterialAlertDialogBuilder(activity)
                                .setView(flashCardDialogAddSetBinding.root)
                                .show()
                                .apply {
                                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                }
                            flashCardDialogAddSetBinding.fcdasChoiceSaveAsCardSet.setOnClickListener {
                                dialog.dismiss()
                                val name = flashCardDialogAddSetBinding.fcdasSetAddOptionSetName.text.toString()
                                if (name.isEmpty()) return@setOnClickListener
                                // The new set goes into the current folder, using -1 when folderID
                                // is unset. The visible set list and the folder list are then
                                // reloaded so the set appears.
                                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createFlashCardSet(name,0,flashCardActionViewModel.folderID.value ?: -1)
                                (customChildFragmentManager?.findFragmentById(flashCardMainBinding.fcmContent.id) as? FlashCardSetChoice)?.updateSetList()
                                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
                            }

                            flashCardDialogAddSetBinding.fcdasChoiceCancel.setOnClickListener {
                                dialog.dismiss()
                            }
                        }
                    }

                    flashCardPopupEditFolderBinding.fcpefMoveCardSets.setOnClickListener {popMoveCardSet ->
                        popupWindow.dismiss()
                        // The id passed is ignored by MoveSet. The checkboxes are switched on in
                        // the list already shown, since this mode keeps that fragment.
                        changeView(FlashCardViewView.MoveSet, 0)
                        (customChildFragmentManager?.findFragmentById(flashCardMainBinding.fcmContent.id) as? FlashCardSetChoice)?.showCheckBox(true)
                    }

                    flashCardPopupEditFolderBinding.fcpefDeleteFolder.setOnClickListener{popDelete ->
                        popupWindow.dismiss()
                        // Deletes the folder named by folderID (0 when unset), refreshes the lists
                        // and then pops this screen, since the folder no longer exists.
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.deleteFlashCardFolder(flashCardActionViewModel.folderID.value ?: 0)
                        (customChildFragmentManager?.findFragmentById(flashCardMainBinding.fcmContent.id) as? FlashCardSetChoice)?.updateSetList()
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                    }
                }

                // In the set list, back pops this screen from the pop content stack.
                flashCardMainBinding.fcmTitleBack.setOnClickListener {
                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                }
            }
            FlashCardViewView.MoveSet -> {
                // Same edit button with a move icon; a tap collects the checked sets and goes on
                // only if there is at least one.
                flashCardActionViewModel.editVisibility.value = true
                flashCardMainBinding.fcmTitleEditIcon.setImageResource(R.drawable.flash_card_cards_move_card_sets)
                flashCardMainBinding.fcmTitleEdit.setOnClickListener {
                    (customChildFragmentManager?.findFragmentById(flashCardMainBinding.fcmContent.id) as? FlashCardSetChoice)?.let {
                        // If no FlashCardSetChoice is found, the earlier list value is kept and
                        // checked below.
                        flashCardActionViewModel.listFlashCardSetDataChangeID.value = it.getListSetDataChecked()
                    }
                    if(!flashCardActionViewModel.listFlashCardSetDataChangeID.value.isNullOrEmpty()) changeView(FlashCardViewView.AddSetToFolder, 0)
                }

                // Turns the checkboxes off and posts folderID again, so its observer rebuilds the
                // set list and puts back the SetChoice button handlers.
                flashCardMainBinding.fcmTitleBack.setOnClickListener {
                    (customChildFragmentManager?.findFragmentById(flashCardMainBinding.fcmContent.id) as? FlashCardSetChoice)?.showCheckBox(false)
                    // Re-post the current folder so the set choice view is shown again
                    flashCardActionViewModel.folderID.value = flashCardActionViewModel.folderID.value
                }
            }
            FlashCardViewView.AddSetToFolder -> {
                // Hides the edit button and clears its listener. The back button keeps the MoveSet
                // handler, so back from the folder picker returns to the set list.
                flashCardActionViewModel.editVisibility.value = false
                // The chosen sets stay in listFlashCardSetDataChangeID, which the changeFolderID
                // observer reads when it applies the move.
                if(!flashCardActionViewModel.listFlashCardSetDataChangeID.value.isNullOrEmpty()) replaceChildFragment(flashCardMainBinding.fcmContent.id, FlashCardChangeCardSet(),"TagFlashCardChangeCardSet")
            }
            FlashCardViewView.Player -> {
                // Maps the screen type to the player's mode: folder 0, download 1, video 2. Any
                // other type shows no player, but the title buttons are still wired.
                when(this.type){
                    TypeFolder -> {
                        replaceChildFragment(flashCardMainBinding.fcmContent.id, FlashCardPlayer.newInstance(id,0),"TagFlashCardPlayer")
                    }
                    TypeDownload -> {
                        replaceChildFragment(flashCardMainBinding.fcmContent.id, FlashCardPlayer.newInstance(id,1),"TagFlashCardPlayer")
                    }
                    TypeVideo -> {
                        replaceChildFragment(flashCardMainBinding.fcmContent.id, FlashCardPlayer.newInstance(id,2),"TagFlashCardPlayer")
                    } else -> {

                    }
                }
                flashCardActionViewModel.editVisibility.value = true
                flashCardMainBinding.fcmTitleEditIcon.setImageResource(R.drawable.flash_card_cards_edit)
                flashCardMainBinding.fcmTitleEdit.setOnClickListener {
                    val popLayoutInflater = LayoutInflater.from(activity)
                    val flashCardPopupEditSetBinding = FlashCardPopupEditSetBinding.inflate(popLayoutInflater)
                    val popupWindow = PopupWindow(flashCardPopupEditSetBinding.root,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                        showAsDropDown(it, 0, 0)
                    }
                    // Edit set only closes the popup; nothing else happens.
                    flashCardPopupEditSetBinding.fcpesEditSet.setOnClickListener { popEditSet ->
                        popupWindow.dismiss()
                    }
                    flashCardPopupEditSetBinding.fcpesDeleteSet.setOnClickListener { popDeleteSet ->
                        popupWindow.dismiss()
                        // Deletes the set named by setID (0 when unset), reloads the folder list
                        // and pops this screen.
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.deleteFlashCardSet(flashCardActionViewModel.setID.value ?: 0)
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                    }
                }

                // In player mode, back pops this screen from the pop content stack.
                flashCardMainBinding.fcmTitleBack.setOnClickListener {
                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                }
            }
        }
    }
}
