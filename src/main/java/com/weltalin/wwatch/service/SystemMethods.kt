package com.weltalin.wwatch.service

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.util.Locale

/**
 * Device, screen, keyboard and storage helpers. Sizes are in pixels unless the name says dp.
 */
object SystemMethods {

    private const val FolderDictionary = "dictionary"
    private const val FolderExport = "export"
    private const val FolderWebBrowserScreenshot = "webBrowserScreenshot"
    private const val FolderDownload = "Download"

    /**
     * The app language as a language code of the app ("en", "zh_TW", "zh_CN", "ja" ...), taken
     * from the default locale each time it is read. Chinese is Traditional for Taiwan, Hong Kong,
     * Macau or the Hant script, Simplified otherwise.
     */
    @get:JvmName("nowLanguageValue")
    val nowLanguage: String
        get() {
            val locale = Locale.getDefault()
            val language = locale.language
            return when (language) {
                "zh" -> {
                    // The script is checked along with the country, so "zh-Hant-CN" gives zh_TW
                    // and "zh-Hans-TW" also gives zh_TW, because the country TW decides.
                    if (locale.script == "Hant" || locale.country == "TW" || locale.country == "HK" || locale.country == "MO") "zh_TW"
                    else "zh_CN"
                }
                "" -> "en"
                else -> language
            }
        }

    fun getNowLanguage(): String {
        return nowLanguage
    }

    fun hideKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the view and shows the keyboard for it even when no hardware key asked for it. */
    fun forceOpenKeyboard(view: View?) {
        if (view == null) {
            return
        }
        // showSoftInput acts only for the view that has input focus, so focus has to come first.
        view.requestFocus()
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, not only until the user
        // leaves the field.
        @Suppress("DEPRECATION")
        val flag = InputMethodManager.SHOW_FORCED
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(view, flag)
    }

    /** A large or extra large screen counts as a pad. */
    fun isPad(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Size classes run SMALL, NORMAL, LARGE, XLARGE in increasing value, so ">= LARGE" takes
        // both large and xlarge. UNDEFINED is 0 and does not count as a pad.
        val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** Android apps on ChromeOS run with the ARC device management feature. */
    fun isChromeBook(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }

    /** Rounded to the nearest pixel; 0 without a context. */
    fun convertDpToPixel(context: Context?, dp: Float): Int {
        if (context == null) {
            return 0
        }
        // For example, 10dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
    }

    fun getMonitorWidth(context: Context?): Int {
        if (context == null) {
            return 0
        }
        return context.resources.displayMetrics.widthPixels
    }

    fun getMonitorHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Width and height swap when the screen rotates, but the shorter side does not. Without a
     * context both are 0, so this gives 0.
     */
    fun getMonitorShortLength(context: Context?): Int {
        return Math.min(getMonitorWidth(context), getMonitorHeight(context))
    }

    fun getMonitorLongLength(context: Context?): Int {
        return Math.max(getMonitorWidth(context), getMonitorHeight(context))
    }

    /** The screen height below the status bar. */
    fun getMonitorRelativeHeight(context: Context?): Int {
        // For example, 2340 - 63 gives 2277. Without a context, 0 - 0 gives 0.
        return getMonitorHeight(context) - getStatusBarHeight(context)
    }

    /** The system's status_bar_height dimension, or 0 when the system has none. */
    fun getStatusBarHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        // getIdentifier looks the name up at run time and returns 0 when it is not found.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * The app's own external files folder, or its internal files folder when external storage is
     * not available. Nothing here needs a storage permission.
     */
    private fun getSaveFolderRoot(context: Context): File {
        // The root can change between calls as shared storage comes and goes, so files saved under
        // one root are not found under the other.
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    /** Where dictionary files are extracted and read: <files>/dictionary. */
    fun getSaveFolderDictionary(context: Context): String {
        // The folder is only named here; setNewFolderIfNotHave creates it.
        return File(getSaveFolderRoot(context), FolderDictionary).path
    }

    /** Where exported word histories (.txt, .csv) are written before they are shared. */
    fun getSaveFolderExport(context: Context): String {
        return File(getSaveFolderRoot(context), FolderExport).path
    }

    /** Where the browser keeps the tab screenshots. */
    fun getSaveFolderWebBrowserScreenshot(context: Context): String {
        return File(getSaveFolderRoot(context), FolderWebBrowserScreenshot).path
    }

    /**
     * The folder DownloadManager writes to with setDestinationInExternalFilesDir(context,
     * DIRECTORY_DOWNLOADS, name), so a finished download is found here by its name.
     */
    fun getDownloadFolder(context: Context): String {
        // This is null when shared storage is not mounted; the internal folder keeps the result
        // non-null.
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(context.filesDir, FolderDownload)
        return folder.path
    }

    fun setNewFolderIfNotHave(path: String) {
        val folder = File(path)
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs()
        }
    }

    /** Deletes the folder with everything in it; a missing folder is left alone. */
    fun removeFolder(path: String) {
        val folder = File(path)
        if (folder.exists()) {
            // The contents go first. When one file cannot be deleted, the others are still tried.
            folder.deleteRecursively()
        }
    }

    /** Deletes one file; a missing file or a folder is left alone. */
    fun removeFile(path: String) {
        val file = File(path)
        // isFile is false both for a missing path and for a folder, so one check covers both.
        if (file.isFile) {
            file.delete()
        }
    }

    /**
     * Deletes a file at a real path, such as an extracted dictionary. An empty path, which
     * getRealFilePath gives without a context, deletes nothing.
     */
    fun removeRealPathFile(path: String) {
        if (path.isEmpty()) {
            return
        }
        removeFile(path)
    }

    fun checkIfFileExist(path: String): Boolean {
        if (path.isEmpty()) {
            return false
        }
        return File(path).isFile
    }

    /** True when the active network can reach the internet. */
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        // There is no active network when no default network is up, for example in airplane mode.
        // These calls need the ACCESS_NETWORK_STATE permission.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null) {
            // NET_CAPABILITY_INTERNET means the network is meant to reach the internet, not that
            // it was validated, so a captive portal still counts as connected.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Without capabilities for the network, its connection state decides.
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
