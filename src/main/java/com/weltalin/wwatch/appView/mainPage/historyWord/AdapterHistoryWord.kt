/*
 * Binds history-word records to the rows of a RecyclerView. setViewHolder inflates a row, and
 * ItemViewHolder looks up that row's child views once. onBindData then fills them from the item at
 * the given position, also reading the previous item to decide whether a date header is shown. The
 * source and sourceOther text is built one character at a time, coloured from the space-separated
 * sTones string. The isRemoveView and isChecked flags on each record switch the row between
 * selection mode and the normal row with its forward arrow.
 */
package com.weltalin.wwatch.appView.mainPage.historyWord

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SqliteHistoryWord

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Row inflation and binding are split between setViewHolder and onBindData, and both are called by
 * GenericAdapter.
 */
class AdapterHistoryWord internal constructor(context: Context) :
    GenericAdapter<SqliteHistoryWord.HistoryWordSqliteDBData>(context) {

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v: View =
            LayoutInflater.from(context)
                .inflate(R.layout.main_page_history_word_list_view, parent, false)
        // onBindData casts every holder to ItemViewHolder, so this return type and that cast must
        // stay in step.
        return ItemViewHolder(v)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type would throw a ClassCastException here.
        val viewHolder = holder as ItemViewHolder
        val theData = getItem(position)
        // If getItem returns null, nothing is rebound, so a recycled row keeps whatever it showed
        // before.
        theData?.run {
            // In remove mode the selection box is shown, and the forward arrow is hidden further
            // down.
            if (this.isRemoveView) {
                viewHolder.checkboxMain?.visibility = View.VISIBLE
            } else {
                viewHolder.checkboxMain?.visibility = View.GONE
            }
            val theCalendar: Calendar = getCalendar(currentTimeMills)
            if (position == 0) {
                LogController.printLog("weird")
            }
            // The date header is shown only when the day differs from the previous item
            val lastCalendar: Calendar? =
                if (position > 0) getCalendar(this@AdapterHistoryWord.items!![position - 1].currentTimeMills) else null
            // Position 0 has no previous item, so it always gets a header. Two items at 10:00 and
            // 18:00 on the same day show the header only on the first.
            if (!checkIfSameDate(theCalendar, lastCalendar)) {
                // The pattern gives a two-digit day, then month, then two-digit year, separated by
                // slashes.
                var simpleDateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
                viewHolder.textDate?.text = simpleDateFormat.format(theCalendar.time)
                viewHolder.textDate?.visibility = View.VISIBLE
            } else {
                viewHolder.textDate?.visibility = View.GONE
            }
            if (viewHolder.textSource != null) {
                var ssbTrans: SpannableStringBuilder = SpannableStringBuilder()
                // Each character is coloured by the tone at the same index
                val splitTrans: Array<String> =
                    this.sTones.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val length: Int = this.source.length
                for (i in 0 until length) {
                    val spannable = SpannableString(
                        this.source.substring(
                            i,
                            i + 1
                        )
                    )

                    var color: Int? = null
                    if (i < splitTrans.size) {
                        // The tone string is turned into a colour, and when no colour comes back
                        // the character is appended without a span.
                        color = CommonMethods.getColorOfText(context, splitTrans[i])
                    }

                    if (color != null) {
                        // The span covers the whole one-character piece, so each character carries
                        // its own colour.
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            0,
                            spannable.length,
                            0
                        )
                    }
                    ssbTrans.append(spannable)
                }
                viewHolder.textSource!!.setText(ssbTrans, TextView.BufferType.SPANNABLE);
            }
            // The bracketed alternate form is blanked when it is missing or when the record
            // reports it as matching the source.
            if (this.sourceOther.isEmpty() || this.checkIsSourceOtherAndSourceSame()) {
                viewHolder.textSourceOther?.text = ""
            } else {
                // With no tones at all, the alternate form is shown plainly inside brackets.
                if (this.sTones.isEmpty()) {
                    viewHolder.textSourceOther?.text = "[${this.sourceOther}]"
                } else {
                    var spannableStringBuilder = SpannableStringBuilder()
                    // Tone indices restart at 0 for sourceOther, and the opening bracket does not
                    // take a tone.
                    val splitTrans: Array<String> =
                        this.sTones.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    spannableStringBuilder.append(SpannableString("["))
                    val length: Int = this.sourceOther.length
                    for (i in 0 until length) {
                        val spannable = SpannableString(
                            this.sourceOther.substring(
                                i,
                                i + 1
                            )
                        )

                        var color: Int? = null
                        if (i < splitTrans.size) {
                            color = CommonMethods.getColorOfText(context, splitTrans[i])
                        }

                        if (color != null) {
                            spannable.setSpan(
                                ForegroundColorSpan(color),
                                0,
                                spannable.length,
                                0
                            )
                        }
                        spannableStringBuilder.append(spannable)

                    }
                    spannableStringBuilder.append(SpannableString("]"))
                    viewHolder.textSourceOther?.setText(
                        spannableStringBuilder,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
            // The string resource none_break_space is appended directly after the name.
            viewHolder.textName?.text =
                "${this.name}${context.getString(R.string.none_break_space)}"

            var sDesc = ""
            // For IPA "kæt" the prefix is "kæt - ", six characters long. With empty IPA the prefix
            // is empty and the size span below covers nothing.
            if (this.ipa.isNotEmpty()) {
                sDesc = "${this.ipa} - "
            }
            val newsText: String = sDesc + DictionaryTextService.getTrans(this.trans, ";")
            val newText = SpannableString(newsText)
            // Only the IPA prefix is shrunk to 12dp (true means device-independent units); the
            // translation keeps the view's size.
            newText.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                sDesc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewHolder.textDesc?.text = newText


            // The tick image only marks checked records. Unchecked rows hide it even in remove
            // mode.
            if (this.isChecked) {
                viewHolder.checkbox?.visibility = View.VISIBLE
            } else {
                viewHolder.checkbox?.visibility = View.GONE
            }

            // The forward arrow is hidden while rows are being selected for removal.
            if (this.isRemoveView) {
                viewHolder.toData?.visibility = View.GONE
            } else {
                viewHolder.toData?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The views are looked up once per holder and reused across binds, so per-item state must be
     * set in onBindData.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var checkboxMain: RelativeLayout? = null
        internal var textDate: TextView? = null
        internal var checkbox: WLImageView? = null
        internal var textSource: TextView? = null
        internal var textSourceOther: TextView? = null
        internal var textName: TextView? = null
        internal var textDesc: TextView? = null
        internal var toData: RelativeLayout? = null
        private var toDataImg: WLImageView? = null

        init {
            checkboxMain = itemView.findViewById(R.id.mphwlv_check_box_main)
            textDate = itemView.findViewById(R.id.mphwlv_date)
            checkbox = itemView.findViewById(R.id.mphwlv_check_box)
            // The tick image is set once when the holder is created, not on each bind. The !!
            // throws if the layout lacks this id.
            ControllerImage.setImage(checkbox!!, R.drawable.smartphone_ui_icons_tick_full)
            textSource = itemView.findViewById(R.id.mphwlv_source)
            textSourceOther = itemView.findViewById(R.id.mphwlv_source_other)
            textName = itemView.findViewById(R.id.mphwlv_name)
            textDesc = itemView.findViewById(R.id.mphwlv_desc)
            toData = itemView.findViewById(R.id.mphwlv_to_data_main)
            toDataImg = itemView.findViewById(R.id.mphwlv_to_data)
            ControllerImage.setImage(toDataImg!!, R.drawable.smartphone_ui_icons_back)
        }
    }


    /**
     * Calendar.getInstance uses the default time zone, so day boundaries follow the device's zone.
     */
    private fun getCalendar(lMilliSeconds: Long): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = lMilliSeconds
        return calendar
    }

    /**
     * Returning false for a null previous calendar forces a header on the first row. Otherwise,
     * year, month and day of month must all match for the header to be hidden.
     */
    private fun checkIfSameDate(theCalendar: Calendar, lastCalendar: Calendar?): Boolean {
        return if (lastCalendar == null) {
            false
        } else theCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR) && theCalendar.get(
            Calendar.MONTH
        ) == lastCalendar.get(
            Calendar.MONTH
        ) && theCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH)
    }
}
