/*
 * Shows a date picker seeded from a date string passed in the arguments, then writes the picked
 * date, formatted, into a TextView of the host activity. onCreateDialog reads the arguments and
 * keeps the view id and format in fields. onDateSet later reads those fields, so it depends on
 * onCreateDialog having run first. When the year-limit flag is set, the picker is bounded to the
 * year of the starting date.
 */
package com.weltalin.wwatch.appView.customDialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CustomDialogDatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener{
    companion object {
        const val ViewID: String = "view"
        const val Date: String = "date"
        const val DateFormat: String = "date_format"
        const val YearLimit: String = "year_limit"
    }
    private var idTv: Int = 0
    private var dateFormat: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Arguments must be set before the dialog is created, or this line throws.
        val bundle: Bundle = arguments!!
        idTv = bundle.getInt(ViewID)
        val date: String? = bundle.getString(Date)
        dateFormat = bundle.getString(DateFormat)
        val isYearLimit: Boolean = bundle.getBoolean(YearLimit)

        val calendar = Calendar.getInstance()
        // If the date is missing or empty, or if parsing fails, the calendar keeps the current
        // date and time. With a ParsePosition, a failed parse returns null instead of throwing.
        if (date != null && date.isNotEmpty()) {
            val sdf = SimpleDateFormat(dateFormat, Locale.US)
            val dateObj: java.util.Date? = sdf.parse(date, ParsePosition(0))
            if (dateObj != null) {
                calendar.setTime(dateObj)
            }
        }
        // MONTH is zero-based, as DatePickerDialog expects, so May gives 4.
        val year: Int = calendar[Calendar.YEAR]
        val month: Int = calendar[Calendar.MONTH]
        val day: Int = calendar[Calendar.DAY_OF_MONTH]

        val dialog = DatePickerDialog(
            requireActivity(), this, year, month, day)

        // Restrict the picker to the year of the initially shown date
        if (isYearLimit) {
            val timeYearMin: Long
            val timeYearMax: Long

            // The six-value set sets year, month, day, hour, minute and second, which gives
            // December 31 at 23:59:59. Milliseconds keep their current value. For a start date in
            // May 2020, the picker is bounded to 2020-12-31 23:59:59 and 2020-01-01 00:00:00.
            calendar[calendar[Calendar.YEAR], 11, 31, 23, 59] = 59
            timeYearMax = calendar.timeInMillis
            dialog.datePicker.maxDate = timeYearMax
            // The year is read again after the line above changed only the month and the fields
            // below it, so the minimum falls in the same year.
            calendar[calendar[Calendar.YEAR], 0, 1, 0, 0] = 0
            timeYearMin = calendar.timeInMillis
            dialog.datePicker.minDate = timeYearMin
        }

        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Only year, month and day are set, so the time of day stays at the current time.
        calendar[year, month] = day

        if (dateFormat != null) {
            // The output is formatted with the device locale, while the parse in onCreateDialog
            // uses Locale.US.
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            val formatDate: String = sdf.format(calendar.time)

            // The view is looked up in the activity, not in the dialog. The call throws if no view
            // has that id.
            val tv: TextView = requireActivity().findViewById<TextView>(idTv)!!
            tv.text = formatDate
        }
    }
}
