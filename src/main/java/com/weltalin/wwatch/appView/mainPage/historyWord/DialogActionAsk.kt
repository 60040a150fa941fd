/*
 * A popup dialog that offers two actions on a text string: copy it to the clipboard, or write it
 * to files and open a share chooser. onCreate inflates the layout, places the arrow image using
 * the stored offset and routes both buttons to onClick, which runs the chosen action and then
 * closes the dialog. setArrowOffset works before or after onCreate: called before, it only stores
 * the value that onCreate applies; called after, it moves the arrow at once. Both actions name
 * their output with a timestamp to the minute, so two exports in the same minute reuse the same
 * file names.
 */
package com.weltalin.wwatch.appView.mainPage.historyWord

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DialogActionAsk(private val activity: Activity, private val data: String) :
    Dialog(activity), View.OnClickListener {
    private var copyToClipBoard: TextView? = null
    private var exportAsFile: TextView? = null
    private var triangle: WLImageView? = null
    /**
     * Horizontal position where the arrow's center should sit; defaults to 0 until setArrowOffset
     * is called.
     */
    private var offset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.history_word_dialog_ask_action)
        triangle = findViewById<WLImageView>(R.id.hwdaa_dialog_triangle)
        setArrowOffset(this.offset)
        this.copyToClipBoard = findViewById<TextView>(R.id.hwdaa_copy)
        this.copyToClipBoard!!.setOnClickListener(this)
        exportAsFile = findViewById<TextView>(R.id.hwdaa_export)
        exportAsFile!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val vId = v.id
        if (vId == R.id.hwdaa_copy) {
            copyToClipboard()
        } else if (vId == R.id.hwdaa_export) {
            this.sendShare(data)
        }
        // Dismissal happens after any click, whichever action ran.
        this.dismiss()
    }

    // Method to set the offset of arrow.
    fun setArrowOffset(offset: Int) {
        this.offset = offset
        LogController.printLog("this.offset = " + this.offset)
        // Centers the arrow on offset by subtracting half its measured width, e.g. offset 200 and
        // width 40 give x = 180; before the layout has measured the view, measuredWidth is 0, so x
        // equals offset.
        triangle?.let { it.x = (this.offset - it.measuredWidth / 2).toFloat() }
    }

    private fun copyToClipboard() {
        val sdf =
            SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        val cal = Calendar.getInstance()
        val currentTime = sdf.format(cal.time)
        val fileName = "Woodpecker-$currentTime"

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The timestamped name is only the clip's label; the pasted content is data itself.
        val userFilter = ClipData.newPlainText(fileName, data)
        clipboard.setPrimaryClip(userFilter)
    }

    private fun sendShare(data: String) {

        val sdf =
            SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        val cal = Calendar.getInstance()
        val currentTime = sdf.format(cal.time)

        val fileName1 = "Woodpecker-$currentTime"
        try {
            // Writes an extensionless copy to app-private storage; a failure is only printed and
            // the export still continues.
            val outStream =
                activity.openFileOutput(fileName1, Context.MODE_PRIVATE)
            outStream.write(data.toByteArray())
            outStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Export as txt and csv.
        val folderLocation = SystemMethods.getSaveFolderExport(getContext())
        val fileDirectory = File(folderLocation)
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and the catch prints it.
        fileDirectory.mkdirs()

        val fileName = "$fileName1.txt"
        val file = File(fileDirectory, fileName)
        var fOut: FileOutputStream? = null
        try {
            // The .txt and .csv files get identical bytes from toByteArray, which encodes in
            // UTF-8.
            fOut = FileOutputStream(file)
            fOut.write(data.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fOut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val fileName2 = "$fileName1.csv"
        val file2 = File(fileDirectory, fileName2)
        var fOut2: FileOutputStream? = null
        try {
            fOut2 = FileOutputStream(file2)
            fOut2.write(data.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fOut2?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }


        // Share both files
        val fileUris = ArrayList<Uri>()
        // getUriForFile needs a FileProvider declared with authority packageName + ".provider"
        // whose paths include the export folder; otherwise it throws IllegalArgumentException,
        // which nothing here catches.
        fileUris.add(
            FileProvider.getUriForFile(
                getContext(),
                getContext().applicationContext.packageName + ".provider",
                file
            )
        )
        fileUris.add(
            FileProvider.getUriForFile(
                getContext(),
                getContext().applicationContext.packageName + ".provider",
                file2
            )
        )
        // ACTION_SEND_MULTIPLE reads the URI list from EXTRA_STREAM, so both files travel in one
        // share.
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "text/*"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            currentTime + " " + activity.getString(R.string.word_history_title)
        )
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        activity.startActivity(
            Intent.createChooser(
                shareIntent,
                activity.getString(R.string.woodpecker_learning)
            )
        )
    }
}
