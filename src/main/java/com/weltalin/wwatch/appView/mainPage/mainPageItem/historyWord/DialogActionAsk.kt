/*
 * Shows a small popup that lets the user copy a block of text to the clipboard or share it as
 * files. onCreate wires both labels to onClick, which runs the chosen action and then dismisses
 * the dialog. setArrowOffset may be called before or after onCreate, because the offset is kept in
 * a field and applied again once the triangle view exists. Export writes the text to a .txt and
 * .csv pair named with a timestamp and hands both files to a share chooser.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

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
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DialogActionAsk (private val activity: Activity, private  val data: String) : Dialog(activity), View.OnClickListener {
    private var triangle: WLImageView? = null
    /**
     * Where the arrow's centre should sit along the x axis. It is stored so that a value set
     * before onCreate is not lost.
     */
    private var offset = 0
    private var copyToClipBoard: TextView? = null
    private var exportAsFile: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.history_word_dialog_ask_action)
        triangle = findViewById(R.id.hwdaa_dialog_triangle)
        setArrowOffset(offset)
        copyToClipBoard = findViewById(R.id.hwdaa_copy)
        copyToClipBoard!!.setOnClickListener(this)
        exportAsFile = findViewById(R.id.hwdaa_export)
        exportAsFile!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.hwdaa_copy -> {
                // The clip label uses the same Woodpecker- prefix plus a twelve-digit
                // year-to-minute stamp as the export file names.
                val dateFormatter = ("Woodpecker-"
                        + SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(Calendar.getInstance().time))
                // Gets the ClipboardManager
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // Creates a new text clip to put on the clipboard
                val clip: ClipData = ClipData.newPlainText(dateFormatter, data)

                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip)
            }
            R.id.hwdaa_export -> sendShare(data)
        }
        // This runs after either branch and also for any other view id, so every click closes the
        // dialog.
        dismiss()
    }

    fun setArrowOffset(offset: Int) {
        this.offset = offset
        LogController.printLog("this.offset = " + this.offset)
        if (triangle != null) {
            // Centres the triangle on offset: with offset 200 and a measured width of 40, x
            // becomes 180. Before the triangle has been measured its width reads 0, so its left
            // edge sits at offset.
            triangle!!.x = (offset - triangle!!.measuredWidth / 2).toFloat()
        }
    }

    private fun sendShare(data: String) {

        val dateFormatter = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        val date = dateFormatter.format(Calendar.getInstance().time)
        // The stamp has only minute precision, so two exports in the same minute reuse this name
        // and overwrite the files written below.
        val tempFileName = "Woodpecker-$date"

        try {
            val outputStream: FileOutputStream
            // This copy goes to app-private storage. A write failure is only logged, and the
            // export carries on.
            outputStream = activity.openFileOutput(tempFileName, Context.MODE_PRIVATE)
            outputStream.write(data.toByteArray())
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The result of mkdirs is not checked, so a folder that cannot be created shows up as an
        // IOException in the writes below.
        val folder = File(SystemMethods.getSaveFolderExport(context))
        folder.mkdirs()
        // txt
        val iFilePath = tempFileName + ".txt"
        val file = File(folder, iFilePath)

        try {
            // FileOutputStream truncates an existing file, and use closes the stream even if write
            // throws. toByteArray encodes the text as UTF-8.
            FileOutputStream(file).use { stream ->
                stream.write(data.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // csv
        val cFilePath = tempFileName + ".csv"
        val cfile = File(folder, cFilePath)
        try {
            FileOutputStream(cfile).use { stream ->
                stream.write(data.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val uris = ArrayList<Uri>()
        // The authority must match a FileProvider declared for this package, and the folder must
        // be in its configured paths. Otherwise getUriForFile throws IllegalArgumentException,
        // which is not caught here.
        uris.add(FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file))
        uris.add(FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", cfile))

        // ACTION_SEND_MULTIPLE with a list under EXTRA_STREAM lets the receiving app take both
        // files at once. The subject joins the stamp and the history title.
        val i = Intent(Intent.ACTION_SEND_MULTIPLE)
        i.type = "text/*"
        i.putExtra(Intent.EXTRA_SUBJECT, date + " " + activity.getString(R.string.word_history_title))
        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        activity.startActivity(
            Intent.createChooser(
                i,
                activity.getString(R.string.woodpecker_learning)
            )
        )
    }
}
