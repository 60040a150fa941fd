/*
 * Shows the saved word-lookup history as a swipeable list and lets the user delete, export or copy
 * entries, or add them to flash card sets. onCreate takes the SqliteHistoryWord from the main
 * page's subtitle controller, and onViewCreated calls updateData to load every row into
 * historyWordSqliteDBDataList, the one list handed to AdapterHistoryWord. Each entry's isChecked
 * and isRemoveView flags hold the selection state, and the visibility of the option bar decides
 * whether a row tap toggles selection or sends the word on. Database work opens the connection,
 * does the work, then closes it, and native-library or cannot-open errors are dropped. The set
 * picked in either flash card dialog reaches savedSetPosition through the shared
 * HistoryWordChooseSetViewModel.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteFlashCardSet
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.RecyclerTouchListener
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardDialogAddWordBinding
import com.weltalin.wwatch.databinding.FlashCardDialogAddWordListBinding
import com.weltalin.wwatch.databinding.MainPageHistoryWordListBinding
import com.weltalin.wwatch.databinding.WoodpeckerAlertDialogExportOptionBinding
import com.weltalin.wwatch.service.ControllerPromotionCode
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.sqlite.database.sqlite.SQLiteCantOpenDatabaseException

/**
 * 單字紀錄列表
 */
class MainPageHistoryWordList : VFragment() {
    /**
     * Taken from the main page in onCreate; it stays null when the main page or its subtitle
     * controller is absent, and updateData then does nothing.
     */
    private var sqliteHistoryWord: SqliteHistoryWord? = null
    /**
     * Rows loaded by updateData, in the order SqliteHistoryWord.all returns them. The selection,
     * delete and export paths dereference it with !!, so they expect updateData to have run.
     */
    private var historyWordSqliteDBDataList: ArrayList<SqliteHistoryWord.HistoryWordSqliteDBData>? = null
    private var adapter: AdapterHistoryWord? = null
    private lateinit var mainPageHistoryWordListBinding: MainPageHistoryWordListBinding
    private var touchListener: RecyclerTouchListener? = null

    /**
     * One view model instance goes to AdapterHistoryWord and to every AdapterFlashCardSet built
     * here, so a set chosen in a dialog is observed in onViewCreated.
     */
    private val historyWordChooseSetViewModel: HistoryWordChooseSetViewModel by viewModels()

    /**
     * Index into the flash card set list shown in a dialog; -1 means no set chosen. Dismissing
     * either dialog resets it to -1.
     */
    var savedSetPosition = -1

    /**
     * Deletes one row whether or not it is checked, wrapping the database work in open and close.
     * Swipe delete reaches it through the main page's reference to this list fragment.
     */
    fun removeWordHistory(position: Int) {
        try {
            sqliteHistoryWord!!.open()
            removeWordHistory(position, true)
            sqliteHistoryWord!!.close()
        } catch (e: UnsatisfiedLinkError) {// SQLite
        } catch (e: SQLiteCantOpenDatabaseException) {
        }
    }

    // 點擊歷史紀錄
    private fun clickHistory(position: Int) {
        // The option bar's visibility acts as the mode flag: VISIBLE means selection mode, GONE
        // means normal tapping, and INVISIBLE matches neither branch, so the tap is ignored.
        when (mainPageHistoryWordListBinding.mphwlOption.visibility) {
            View.VISIBLE -> { // 顯示選項
                changeRemoveVisibility(position)
            }
            View.GONE -> { // 點擊選取
                try {
                    // Hands the tapped entry to the dictionary history page. A position outside
                    // the list is caught and only logged.
                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory?.sendData(
                        historyWordSqliteDBDataList!![position]
                    )
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 刪除紀錄
     *
     * @param pos            刪除位置
     * @param isForceRemove  強制刪除資料 (不管是否有選取)
     */
    private fun removeWordHistory(pos: Int, isForceRemove: Boolean) {
        // The caller must already have the database open, because this only calls delete. A bad
        // pos throws IndexOutOfBoundsException, which is caught, so nothing happens.
        try {
            val data: SqliteHistoryWord.HistoryWordSqliteDBData = historyWordSqliteDBDataList!![pos]
            if (data.isChecked || isForceRemove) {
                // The entry leaves the in-memory list only when the database reports the delete
                // succeeded, so a failed delete keeps the row on screen. Example: with
                // isForceRemove false and isChecked false, neither the database nor the list is
                // touched.
                if (sqliteHistoryWord!!.delete(data.rowId)) {
                    historyWordSqliteDBDataList!!.remove(data)
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mActivity!! makes this throw if the fragment has no activity when it is created.
        val mainPage = WWatchFragmentController.getMainPage(mActivity!!)
        sqliteHistoryWord = mainPage?.subtitleController?.sqliteHistoryWord

        // The adapter is built in onCreate rather than onCreateView, so the same instance is
        // reattached when the view is recreated.
        adapter = AdapterHistoryWord(mActivity!!, historyWordChooseSetViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainPageHistoryWordListBinding = MainPageHistoryWordListBinding.inflate(layoutInflater)

        // Every new view starts outside selection mode, whatever the adapter's rows were showing
        // before.
        mainPageHistoryWordListBinding.mphwlOption.visibility = View.GONE
        mainPageHistoryWordListBinding.mphwlOptionSelectAll.setOnClickListener(clickSelectAll)
        mainPageHistoryWordListBinding.mphwlOptionRemove.setOnClickListener(clickRemove)
        mainPageHistoryWordListBinding.mphwlOptionExport.setOnClickListener(clickExport)

        mainPageHistoryWordListBinding.mphwdHistoryWordListView.addItemDecoration(
            DividerItemDecoration(
                mActivity!!,
                DividerItemDecoration.VERTICAL
            )
        )
        mainPageHistoryWordListBinding.mphwdHistoryWordListView.layoutManager =
            WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        // With no item animator, each notifyDataSetChanged call here redraws the rows at once,
        // without change animations.
        mainPageHistoryWordListBinding.mphwdHistoryWordListView.itemAnimator = null
        mainPageHistoryWordListBinding.mphwdHistoryWordListView.adapter = adapter

        // Row taps go to clickHistory. The two swipe-menu buttons are routed by view id: delete
        // removes the row, add opens the single-word flash card dialog.
        touchListener = RecyclerTouchListener(
            requireActivity(),
            mainPageHistoryWordListBinding.mphwdHistoryWordListView
        ).apply {
            setClickable(object : RecyclerTouchListener.OnRowClickListener {
                override fun onRowClicked(position: Int) {
                    clickHistory(position)
                }

                override fun onIndependentViewClicked(independentViewID: Int, position: Int) {}
            })
                ?.setSwipeOptionViews(R.id.mphwlv_add, R.id.mphwlv_delete)
                ?.setSwipeable(R.id.mphwlv_content, R.id.mphwlv_swipe_menu,
                    object : RecyclerTouchListener.OnSwipeOptionsClickListener {
                        override fun onSwipeOptionClicked(viewID: Int, position: Int) {
                            when (viewID) {
                                R.id.mphwlv_delete -> {
                                    // Goes through the main page's handle on this list fragment
                                    // instead of calling removeWordHistory directly. If any link
                                    // in that chain is null, the swipe delete does nothing.
                                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory
                                        ?.fragPageHistoryWordList?.removeWordHistory(position)
                                }

                                R.id.mphwlv_add -> {
                                    // get throws IndexOutOfBoundsException for a position outside
                                    // the list, and nothing here catches it. When the list is
                                    // null, the safe call skips the dialog.
                                    historyWordSqliteDBDataList?.get(position)?.let {
                                        initPopupWindow(it)
                                    }
                                }
                            }
                        }
                    })
        }
        mainPageHistoryWordListBinding.mphwdHistoryWordListView.addOnItemTouchListener(
            touchListener!!
        )
        // The same listener is also registered as the activity's touch listener, so the activity
        // can pass touches to it.
        mActivity?.onActivityTouchListener = touchListener
        return mainPageHistoryWordListBinding.root
    }

    /**
     * Builds a dialog that adds one history entry to a flash card set. The user either picks an
     * existing set from the default folder or types a name to create a new set.
     */
    private fun initPopupWindow(dataHistoryWord: SqliteHistoryWord.HistoryWordSqliteDBData) {
        if (mActivity == null) {
            return
        }

        val binding = FlashCardDialogAddWordBinding.inflate(LayoutInflater.from(mActivity))
        // The dialog is shown first and filled in afterwards. Its listeners capture binding and
        // dialog, so they act on this instance only.
        val dialog = MaterialAlertDialogBuilder(mActivity!!).setView(binding.root).show()

        // The editable card name field starts with the entry's source, and the read-only source
        // label shows its name.
        binding.pfcawCardNameText.setText(dataHistoryWord.source)
        binding.pfcawSourceText.text = dataHistoryWord.name
        val manager = FlexboxLayoutManager(mActivity)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        binding.pfcawSetList.layoutManager = manager
        binding.pfcawSetList.itemAnimator = null
        binding.pfcawSetList.setHasFixedSize(true)
        val set = AdapterFlashCardSet(mActivity!!, historyWordChooseSetViewModel)
        binding.pfcawSetList.adapter = set
        // Falls back to -1L when any link of the main page chain is null. The same folderId is
        // used for both listing and creating sets.
        val folderId =
            WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getDefaultFolderId(
                mActivity
            ) ?: -1L
        var listSetData: ArrayList<SqliteFlashCardSet.FlashCardSetData>? =
            WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardSetList(
                folderId
            )
        set.setItems(listSetData)

        binding.pfcawChoiceCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.pfcawChoiceSaveAsCardSet.setOnClickListener {
            var data: SqliteFlashCardSet.FlashCardSetData? = null
            try {
                val editTextName = binding.pfcawSetAddOptionSetName.text
                // An empty name field means "use the picked set". Example: with savedSetPosition
                // still -1, get(-1) throws IndexOutOfBoundsException, the catch leaves data null,
                // and no card is added.
                if (editTextName == null || editTextName.isEmpty()) {
                    val setPosition =
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory?.fragPageHistoryWordList?.savedSetPosition
                            ?: -1
                    data = listSetData?.get(setPosition)
                } else {
                    // After a set is created, the list is reloaded and element 0 becomes the
                    // target. listSetData is a var so the reloaded list replaces the one shown in
                    // the dialog.
                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createFlashCardSet(
                        binding.pfcawSetAddOptionSetName.text.toString(),
                        0,
                        folderId
                    )
                    listSetData =
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardSetList(
                            folderId
                        )
                    data = listSetData?.get(0)
                }
            } catch (_: IndexOutOfBoundsException) {
            }

            if (data != null) {
                // A default set is created if missing before the card is inserted into the chosen
                // set's rowId, and then the cards page reloads its folder data.
                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createDefaultIfNotHaving(
                    mActivity
                )
                val users = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard
                users?.createFlashCardItem(data.rowId, dataHistoryWord)
                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
            }

            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            // Reset through the main page's reference rather than this, so the next dialog starts
            // with no set chosen.
            WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory?.fragPageHistoryWordList?.savedSetPosition =
                -1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //如果有購買 檢查是否有購買進階背誦工具，無則跳出詢問視窗
        var hideAskIfNeed = true
        // The purchase prompt stays visible only when flash cards are not disabled (true or null)
        // and the unlimited-flash purchase is not confirmed (false or null). Example:
        // enableUsingFlashCard null and no activity gives null != false and null != true, so the
        // prompt is shown.
        if (WWatchFragmentController.getMainPage(mActivity)?.enableUsingFlashCard != false
            && mActivity?.checkNowBuyStateBoughtFlashUnlimited() != true
        ) {
            mainPageHistoryWordListBinding.mphwlAskIfNeedInAppPurchaseClose.setOnClickListener {
                mainPageHistoryWordListBinding.mphwlAskIfNeedInAppPurchase.visibility = View.GONE
            }

            mainPageHistoryWordListBinding.mphwlAskIfNeedInAppPurchaseDescription.setOnClickListener {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openAddonsChoiceDependsOnFlashCard()
            }
            hideAskIfNeed = false
        }
        if (hideAskIfNeed) {
            mainPageHistoryWordListBinding.mphwlAskIfNeedInAppPurchase.visibility = View.GONE
        }

        // Loads the rows before the position observer is attached. The observer only feeds
        // savedSetPosition, which the dialogs read.
        updateData()

        historyWordChooseSetViewModel.positionSet.observe(viewLifecycleOwner) { setPosition ->
            savedSetPosition = setPosition
        }
    }

    fun updateData() {
        // Without a database the adapter keeps whatever items it had, and
        // historyWordSqliteDBDataList stays unchanged.
        if (null == sqliteHistoryWord) return
        try {
            sqliteHistoryWord!!.open()
            // If open or the query throws, the previous list is kept, and that older list (or
            // null) is what gets passed to setItems below.
            historyWordSqliteDBDataList = sqliteHistoryWord?.all
            sqliteHistoryWord!!.close()
        } catch (e: UnsatisfiedLinkError) {// SQLite
        } catch (e: SQLiteCantOpenDatabaseException) {
        }//無內容 or 資料庫無法使用

        adapter?.setItems(historyWordSqliteDBDataList)
    }

    // 改變顯示選項
    fun changeNowMoreOptionVisibility() {
        // Any visibility other than VISIBLE, including INVISIBLE, leads to the show call, which
        // acts only on GONE.
        if (mainPageHistoryWordListBinding.mphwlOption.visibility == View.VISIBLE) {
            hideNowMoreOptionVisibility()
        } else {
            showNowMoreOptionVisibility()
        }
    }

    // 顯示選項
    fun showNowMoreOptionVisibility() {
        // The binding is lateinit, so a call before onCreateView throws
        // UninitializedPropertyAccessException. That is caught and logged, and the visibility
        // stays unchanged.
        try {
            if (mainPageHistoryWordListBinding.mphwlOption.visibility == View.GONE) {
                mainPageHistoryWordListBinding.mphwlOption.visibility = View.VISIBLE
                setAllRemoveVisibility(true)
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    // 隱藏選項
    fun hideNowMoreOptionVisibility() {
        // Leaving selection mode hides the remove views and clears every checked flag through
        // setAllRemoveVisibility(false).
        try {
            if (mainPageHistoryWordListBinding.mphwlOption.visibility == View.VISIBLE) {
                mainPageHistoryWordListBinding.mphwlOption.visibility = View.GONE
                setAllRemoveVisibility(false)
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets isRemoveView on every entry, and on hiding also clears every isChecked, so a later
     * selection starts empty. Then it redraws the whole list once.
     */
    private fun setAllRemoveVisibility(bIsShow: Boolean) {
        for (i in historyWordSqliteDBDataList!!.indices) {
            if (historyWordSqliteDBDataList!![i].isRemoveView != bIsShow) {
                historyWordSqliteDBDataList!![i].isRemoveView = bIsShow
            }
        }
        if (!bIsShow) {
            for (j in historyWordSqliteDBDataList!!.indices) {
                if (historyWordSqliteDBDataList!![j].isChecked) {
                    historyWordSqliteDBDataList!![j].isChecked = false
                }
            }
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    //改變單字紀錄 刪除view顯示
    private fun changeRemoveVisibility(nPosition: Int) {
        // Toggles one entry's checked flag. A position outside the list throws, because
        // clickHistory only catches that in its other branch.
        historyWordSqliteDBDataList!![nPosition].isChecked =
            !historyWordSqliteDBDataList!![nPosition].isChecked
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    // 全選鈕
    private val clickSelectAll = View.OnClickListener {
        // all returns true for an empty list, so select-all on no rows calls setAllIsCheck(false),
        // which changes nothing. With three rows and one unchecked, all three become checked.
        if (checkIsAllSelectData()) {
            setAllIsCheck(false)
        } else {
            setAllIsCheck(true)
        }
    }

    // 移除鈕
    private val clickRemove = View.OnClickListener {
        // With nothing checked, no confirmation dialog appears.
        if (!checkIsAnySelectData()) {
            return@OnClickListener
        }
        if (activity != null) {
            MaterialAlertDialogBuilder(
                requireActivity(),
                R.style.WoodpeckerMaterialAlertDialog
            )
                .setTitle(R.string.history_delete_title)
                .setMessage(R.string.history_delete_message)
                .setPositiveButton(
                    R.string.global_ok
                ) { _, _ ->
                    try {
                        sqliteHistoryWord!!.open()
                        // Walks from the last index down because removeWordHistory deletes from
                        // the same list. Going upward would shift later entries into indices
                        // already visited, so some checked rows would be skipped.
                        for (i in historyWordSqliteDBDataList!!.indices.reversed()) {
                            removeWordHistory(i, false)
                        }
                        sqliteHistoryWord!!.close()
                    } catch (e: UnsatisfiedLinkError) {// SQLite
                    } catch (e: SQLiteCantOpenDatabaseException) {
                    }
                }
                .show()
        }
    }

    // 匯出鈕
    private val clickExport = View.OnClickListener {
        // Export is unlocked when the IsExportable value equals a fixed string, or when
        // ControllerPromotionCode accepts the IsExportableWithCode value.
        val userTokenSp = LocalUserInfo.getSharedPreferences(
            mActivity!!,
            LocalUserInfo.EnumSaveName.IsExportable
        )
        val codeSp =
            LocalUserInfo.getSharedPreferences(
                mActivity!!,
                LocalUserInfo.EnumSaveName.IsExportableWithCode
            )
        val isExport = userTokenSp == "<EXPORT_UNLOCK_CODE>" ||
                ControllerPromotionCode.checkIsExport(codeSp)

        // When export is unlocked, both the purchase check and the selection check are skipped.
        // When it is not, either the export-history purchase or the unlimited-flash purchase is
        // enough.
        if (!isExport) {
            if (!mActivity!!.checkNowBuyStateBoughtExportHistory() && !mActivity!!.checkNowBuyStateBoughtFlashUnlimited()) {
                if (null != activity) {
                    MaterialAlertDialogBuilder(
                        requireActivity(),
                        R.style.WoodpeckerMaterialAlertDialog
                    )
                        .setTitle(R.string.word_history_export_unavailable_title)
                        .setMessage(R.string.please_go_to_settings_to_enable_export_functionality)
                        .setPositiveButton(
                            R.string.global_ok
                        ) { _, _ -> }
                        .show()
                }
                return@OnClickListener
            }

            // A purchased but empty selection shows the no-entries dialog instead of building a
            // file.
            val hasCheckedEntries = historyWordSqliteDBDataList!!.any { it.isChecked }

            if (!hasCheckedEntries) {
                if (null != activity) {
                    MaterialAlertDialogBuilder(
                        requireActivity(),
                        R.style.WoodpeckerMaterialAlertDialog
                    )
                        .setTitle(R.string.word_history_export_unavailable_title)
                        .setMessage(R.string.word_history_no_entries_selected_message)
                        .setPositiveButton(
                            R.string.global_ok
                        ) { _, _ -> }
                        .show()
                }
                return@OnClickListener
            }
        }


        // TSV檔案
        val cal1 = Calendar.getInstance()
        // Builds tab-separated text: a dated header line, then one line per checked entry with
        // source, IPA and translation. Each field is wrapped in double quotes, with inner quotes
        // doubled; for example, say "hi" becomes "say ""hi""".
        val day1 = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        var strWrite = ""
        strWrite += "// Woodpecker Watch History " + day1.format(cal1.time) + "\n"
        for (i in historyWordSqliteDBDataList!!.indices) {
            if (historyWordSqliteDBDataList!![i].isChecked) { // 有選取的項目才會出現
                val source = "\"" + historyWordSqliteDBDataList!![i].source.replace(
                    "\"",
                    "\"\""
                ) + "\""
                strWrite += source
                strWrite += "\t"
                val ipa = "\"" + historyWordSqliteDBDataList!![i].ipa.replace(
                    "\"",
                    "\"\""
                ) + "\""
                strWrite += ipa
                strWrite += "\t"
                val trans =
                    "\"" + DictionaryTextService.getTrans(
                        historyWordSqliteDBDataList!![i].trans, ";"
                    ).replace("\"", "\"\"") + "\""
                strWrite += trans
                // The newline after a row depends on its index in the whole list, not among the
                // checked rows, so only the entry at the last index ends without one.
                if (i < historyWordSqliteDBDataList!!.size - 1) {
                    strWrite += "\n"
                }
            }
        }

        // The header line is added above, so strWrite is not empty at this point.
        if (strWrite.isEmpty()) {
            return@OnClickListener
        }

        if (null != activity) {
            val dialog =
                MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.WoodpeckerMaterialAlertDialog
                ).create()

            // Copy, export and save-as-card-set each act on the strWrite built above, and each
            // closes this dialog.
            val binding = WoodpeckerAlertDialogExportOptionBinding.inflate(layoutInflater)

            binding.wadeoCopy.setOnClickListener {
                val cal = Calendar.getInstance()
                val day = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
                // The clip label carries a minute-level timestamp; the clip text is the full
                // exported text.
                val fileTitle = "Woodpecker-" + day.format(cal.time)

                val clipboard =
                    mActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(fileTitle, strWrite)
                clipboard.setPrimaryClip(clipData)

                dialog.dismiss()
            }


            binding.wadeoExport.setOnClickListener {
                val cal = Calendar.getInstance()
                val day = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
                val dateText = day.format(cal.time)
                // A single timestamp is used for the private file, the .txt and .csv names, and
                // the share subject.
                val fileTitle = "Woodpecker-" + dateText


                // Internal memory
                try {
                    // A copy is written to the app's private files with no extension; MODE_PRIVATE
                    // replaces any file with that name. Any failure is only logged, and the steps
                    // that follow still run.
                    val fos = mActivity!!.openFileOutput(fileTitle, Context.MODE_PRIVATE)
                    fos.write(strWrite.toByteArray())
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // External memory
                val path = SystemMethods.getSaveFolderExport(mActivity!!)
                val dir = File(path)
                dir.mkdirs()
                // The .txt copy is written with Kotlin's default UTF-8 encoding, and the stream is
                // closed in finally even when the write fails.
                val fileTXT = File(dir, "$fileTitle.txt")
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(fileTXT)
                    fos.write(strWrite.toByteArray())
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // External memory
                val fileCVS = File(dir, "$fileTitle.csv")
                try {
                    // Opened in append mode. The UTF-16LE byte order mark is written directly to
                    // the stream before the buffered writer flushes its text, so the mark comes
                    // first within what this call writes.
                    val fos1 = FileOutputStream(fileCVS, true)
                    val bw = BufferedWriter(
                        OutputStreamWriter(
                            fos1,
                            StandardCharsets.UTF_16LE
                        )
                    )
                    fos1.write(byteArrayOf(0xFF.toByte(), 0xFE.toByte()))
                    bw.write(strWrite)
                    bw.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                // getUriForFile needs the packageName + ".provider" authority to match a
                // FileProvider declared for the app and covering the export folder; otherwise it
                // throws.
                val uris = ArrayList<Uri?>()
                uris.add(
                    FileProvider.getUriForFile(
                        mActivity!!,
                        mActivity!!.packageName + ".provider",
                        fileTXT
                    )
                )
                uris.add(
                    FileProvider.getUriForFile(
                        mActivity!!,
                        mActivity!!.packageName + ".provider",
                        fileCVS
                    )
                )

                // Shares both files in one multi-item intent through the system chooser, with a
                // subject made from the timestamp and the history title.
                val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                sharingIntent.type = "text/*"
                sharingIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    dateText + " " + getString(R.string.word_history_title)
                )
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        getString(R.string.woodpecker_learning)
                    )
                )

                dialog.dismiss()
            }

            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            // The save-as-card-set button is hidden only when flash cards are explicitly disabled;
            // null keeps it.
            if (mainPage?.enableUsingFlashCard == false) binding.wadeoSaveAsCardSet.visibility =
                View.GONE
            else {
                // Closes the export dialog and opens a set picker that adds every checked entry to
                // one flash card set.
                binding.wadeoSaveAsCardSet.setOnClickListener {
                    dialog.dismiss()

                    val binding = FlashCardDialogAddWordListBinding.inflate(
                        LayoutInflater.from(
                            activity
                        )
                    )
                    val dialogAddWordList =
                        MaterialAlertDialogBuilder(mActivity!!).setView(binding.root)
                            .show()

                    val manager = FlexboxLayoutManager(mActivity)
                    manager.flexDirection = FlexDirection.ROW
                    manager.flexWrap = FlexWrap.WRAP
                    manager.justifyContent = JustifyContent.FLEX_START
                    binding.pfcawlSetList.layoutManager = manager
                    binding.pfcawlSetList.itemAnimator = null
                    val set = AdapterFlashCardSet(mActivity!!, historyWordChooseSetViewModel)
                    binding.pfcawlSetList.adapter = set
                    val folderId =
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getDefaultFolderId(
                            mActivity
                        ) ?: -1L
                    var listSetData =
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardSetList(
                            folderId
                        )
                    set.setItems(listSetData)

                    binding.pfcawlChoiceCancel.setOnClickListener {
                        dialogAddWordList.dismiss()
                    }

                    // Unlike the single-word dialog, this one creates the default set before
                    // resolving the target, and reads savedSetPosition from this fragment
                    // directly.
                    binding.pfcawlChoiceSaveAsCardSet.setOnClickListener {
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createDefaultIfNotHaving(
                            mActivity
                        )
                        var data: SqliteFlashCardSet.FlashCardSetData? = null
                        try {
                            val editTextName = binding.pfcawlSetAddOptionSetName.text
                            if (editTextName == null || editTextName.isEmpty()) {
                                // With no set picked, get(-1) throws, the catch leaves data null,
                                // no cards are added, and the flash card page still opens below.
                                data = listSetData?.get(savedSetPosition)
                            } else {
                                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createFlashCardSet(
                                    binding.pfcawlSetAddOptionSetName.text.toString(),
                                    0,
                                    folderId
                                )
                                listSetData =
                                    WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardSetList(
                                        folderId
                                    )
                                data = listSetData?.get(0)
                            }
                        } catch (_: IndexOutOfBoundsException) {
                        }

                        if (data != null) {
                            // Adds one card per checked entry, in list order, to the chosen set's
                            // rowId.
                            for (item in historyWordSqliteDBDataList!!) {
                                if (!item.isChecked) continue
                                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.createFlashCardItem(
                                    data.rowId,
                                    item
                                )
                            }
                        }
                        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryCards?.setListFolderData()
                        // Refreshes the cards page and opens the flash card view for the default
                        // folder, even when no set was resolved.
                        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openFlashCard(
                            0,
                            folderId
                        )

                        dialogAddWordList.dismiss()
                    }

                    dialogAddWordList.setOnDismissListener {
                        savedSetPosition = -1
                    }
                }
            }

            // The title and content view are set on the created dialog before show, and the
            // listeners above are attached first.
            dialog.setTitle(R.string.addons_export_history_title)
            dialog.setView(binding.root)
            dialog.show()
        }
    }

    // 查看所有項目都有被選擇
    private fun checkIsAllSelectData(): Boolean {
        // Returns true for an empty list, which makes select-all clear instead of set.
        return historyWordSqliteDBDataList!!.all { it.isChecked }
    }

    // 查看是否有項目有被選取
    private fun checkIsAnySelectData(): Boolean {
        return historyWordSqliteDBDataList!!.any { it.isChecked }
    }

    // 所有項目都選取屬性
    private fun setAllIsCheck(bIsCheck: Boolean) {
        // Entries already in the target state are skipped. A single notifyDataSetChanged then
        // redraws every row.
        for (item in historyWordSqliteDBDataList!!) {
            if (item.isChecked == bIsCheck) {
                continue
            }
            item.isChecked = bIsCheck
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Fixed tag string for this fragment.
         */
        const val TAG_MainPageHistoryWordList: String = "TagMainPageHistoryWordList"
    }
}
