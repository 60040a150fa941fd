/*
 * Binds saved history words to the rows of a RecyclerView list built on GenericAdapter.
 * setViewHolder inflates a row binding and wraps it in ItemViewHolder, and onBindData then fills
 * that row from the item at its position. A row shows a date header only when its day differs from
 * the previous item's day. The source text is coloured character by character from the
 * space-separated tones, followed by a bracketed alternate form, the name, and an
 * IPA-plus-translation line. The item's isRemoveView and isChecked flags decide which controls
 * show, and the main page's flash card setting can hide the add button.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageHistoryWordListViewBinding
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AdapterHistoryWord(
    activity: MainActivity,
    val historyWordChooseSetViewModel: HistoryWordChooseSetViewModel
) :
    GenericAdapter<SqliteHistoryWord.HistoryWordSqliteDBData>(activity) {

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because the RecyclerView attaches the row view itself, so the
        // inflater must not also add it to the parent.
        val binding = MainPageHistoryWordListViewBinding.inflate(
            LayoutInflater.from(activity),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as ItemViewHolder
        // A null item returns early and leaves the holder showing whatever it was last bound to.
        val itemObj = getItem(position) ?: return

        //set x
        if (itemObj.isRemoveView) {
            // In remove mode the selection checkbox container appears; otherwise it is GONE so it
            // takes no space in the row.
            mHolder.mainPageHistoryWordListViewBinding.mphwlvCheckBoxMain.visibility =
                View.VISIBLE
        } else {
            mHolder.mainPageHistoryWordListViewBinding.mphwlvCheckBoxMain.visibility = View.GONE
        }


        //set date
        //check
        val ownCalendar = getCalendar(itemObj.currentTimeMills)
        // This stays null for the first row, where index -1 throws IndexOutOfBoundsException, or
        // when items is null, where the !! throws NullPointerException. Both exceptions are
        // caught, so such a row always gets a date header.
        var lastCalendar: Calendar? = null
        try {
            val lastItem = items!![position - 1]
            lastCalendar = getCalendar(lastItem.currentTimeMills)
        } catch (e: IndexOutOfBoundsException) {
        } catch (e: NullPointerException) {
        }

        val testFormat: DateFormat =
            SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        if (lastCalendar == null) {
            LogController.printLog("testFormat.format(ownCalendar.time) = \$${testFormat.format(ownCalendar.time)}")
        } else {
            LogController.printLog(
                "testFormat.format(ownCalendar.time) = \$${testFormat.format(ownCalendar.time)}, " +
                        "testFormat.format(lastCalendar.time) = \$${testFormat.format(lastCalendar.time)}"
            )
        }
        // Example: an item at 23:50 on one day and the next item at 00:10 on the following day
        // differ in DAY_OF_MONTH, so the second item shows its own dd/MM/yy header. Two items on
        // the same day show the date only above the first of them.
        if (!checkIfSameDate(
                ownCalendar,
                lastCalendar
            )
        ) {
            val sdf = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
            mHolder.mainPageHistoryWordListViewBinding.mphwlvDate.text = sdf.format(ownCalendar.time)
            mHolder.mainPageHistoryWordListViewBinding.mphwlvDate.visibility = View.VISIBLE
        } else {
            //the word is in the same date with last one
            mHolder.mainPageHistoryWordListViewBinding.mphwlvDate.visibility = View.GONE
        }

        var sourceStr: CharSequence
        //set source word
        val sourceStrSpannable = SpannableStringBuilder()

        // Tones are split on single spaces and trailing empty entries are dropped, so "a b "
        // yields two tones.
        val sTonesArray = itemObj.sTones.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Each UTF-16 char of source takes the tone at the same index. With source "xyz" and two
        // tones, x and y get colours and z stays plain. A tone for which getColorOfText returns
        // null also leaves its char uncoloured.
        for (index in 0 until itemObj.source.length) {
            //find tone + set color
            sourceStr = itemObj.source.substring(index, index + 1)
            val ssb: Spannable = SpannableString(sourceStr)
            val color = if (index < sTonesArray.size) {
                CommonMethods.getColorOfText(activity, sTonesArray[index])
            } else {
                null
            }
            color?.let {
                ssb.setSpan(
                    ForegroundColorSpan(it),
                    0,
                    ssb.length,
                    0
                )
            }
            sourceStrSpannable.append(ssb)
        }
        mHolder.mainPageHistoryWordListViewBinding.mphwlvSource.setText(
            sourceStrSpannable,
            TextView.BufferType.SPANNABLE
        )

        //set source other
        if (itemObj.sourceOther.isEmpty() || itemObj.checkIsSourceOtherAndSourceSame()) {
            // The field is blank when there is no alternate form or when
            // checkIsSourceOtherAndSourceSame reports that it matches the source, so the same text
            // is not shown twice.
            mHolder.mainPageHistoryWordListViewBinding.mphwlvSourceOther.text =
                ""
        } else if (itemObj.sTones.isEmpty()) {
            // Without any tones the alternate form is shown in brackets, uncoloured.
            sourceStr = "[${itemObj.sourceOther}]"
            mHolder.mainPageHistoryWordListViewBinding.mphwlvSourceOther.text =
                sourceStr
        } else {
            //find tone + set color
            //in here need prefix and subfix
            val sourceStr2Spannable: SpannableStringBuilder = SpannableStringBuilder()

            // The alternate form reuses the source's tone list, matched by character index in the
            // same way. The brackets are appended as separate spans outside the loop, so they
            // never take a colour.
            val sTones2Array = itemObj.sTones.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()

            val ssbPrefix: Spannable = SpannableString("[")
            sourceStr2Spannable.append(ssbPrefix)
            for (index in 0 until itemObj.sourceOther.length) {

                sourceStr = itemObj.sourceOther.substring(index, index + 1)
                val ssb: Spannable = SpannableString(sourceStr)
                val color = if (index < sTones2Array.size) {
                    CommonMethods.getColorOfText(activity, sTones2Array[index])
                } else {
                    null
                }

                if (color != null) {
                    ssb.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        ssb.length,
                        0
                    )
                }

                sourceStr2Spannable.append(ssb)
            }
            val ssbSubfix: Spannable = SpannableString("]")
            sourceStr2Spannable.append(ssbSubfix)

            mHolder.mainPageHistoryWordListViewBinding.mphwlvSourceOther.setText(
                sourceStr2Spannable,
                TextView.BufferType.SPANNABLE
            )
        }


        //set name
        val name = itemObj.name + activity.getString(R.string.none_break_space)
        mHolder.mainPageHistoryWordListViewBinding.mphwlvName.text = name
        //set ipa
        var stringDesc = ""
        if (itemObj.ipa.isNotEmpty()) {
            stringDesc = itemObj.ipa + " - "
        }

        // With ipa "ab" the text becomes "ab - " followed by the translations. The first five
        // characters get the 12 dp size span, so only the IPA part is shrunk.
        val ss2 = SpannableString(stringDesc + DictionaryTextService.getTrans(itemObj.trans, ";"))

        ss2.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            stringDesc.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mHolder.mainPageHistoryWordListViewBinding.mphwlvDesc.text = ss2
        //set check box
        if (itemObj.isChecked) {
            mHolder.mainPageHistoryWordListViewBinding.mphwlvCheckBox.visibility =
                View.VISIBLE
        } else {
            mHolder.mainPageHistoryWordListViewBinding.mphwlvCheckBox.visibility =
                View.GONE
        }


        //remove to data
        if (itemObj.isRemoveView) {
            // Remove mode hides the to-data control, which is the reverse of the checkbox
            // container set above.
            mHolder.mainPageHistoryWordListViewBinding.mphwlvToDataMain.visibility =
                View.GONE
        } else {
            mHolder.mainPageHistoryWordListViewBinding.mphwlvToDataMain.visibility =
                View.VISIBLE
        }

        //hide button add if flash cards are not enabled
        WWatchFragmentController.getMainPage(activity)?.let {
            // The add button is only ever hidden here. When the main page is not found, or flash
            // cards are enabled, the button keeps whatever visibility it already had.
            if (!it.enableUsingFlashCard) {
                mHolder.mainPageHistoryWordListViewBinding.mphwlvAdd.visibility = View.GONE
            }
        }


    }


    /**
     * The calendar uses the default time zone, so the day boundaries used by the header follow the
     * device setting.
     */
    private fun getCalendar(lMilliSeconds: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lMilliSeconds
        return calendar
    }

    private fun checkIfSameDate(ownCalendar: Calendar, lastCalendar: Calendar?): Boolean {
        // A missing previous item counts as a different day, which forces the header.
        lastCalendar ?: return false
        return (ownCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && ownCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                && ownCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Holds the row binding that onBindData reaches after casting the holder back to this type.
     */
    inner class ItemViewHolder(val mainPageHistoryWordListViewBinding: MainPageHistoryWordListViewBinding) :
        RecyclerView.ViewHolder(mainPageHistoryWordListViewBinding.root)


}
