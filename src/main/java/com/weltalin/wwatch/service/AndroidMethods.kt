/*
 * Stateless helpers called directly by the app's screens: URL normalising and request building,
 * bitmap capture from views, system UI and orientation control, resource lookup and small string
 * conversions. The functions don't call each other and share no state besides the column limit.
 * Some ask SystemMethods whether the device is a pad or a Chromebook. getRequestWithCustomHeader
 * reads saved preferences through LocalUserInfo and returns an OkHttp builder that the caller
 * still has to build and execute.
 */
package com.weltalin.wwatch.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.LocalUserInfo.EnumSaveName
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.Regex
import okhttp3.Request

object AndroidMethods {

    private const val MaxGridViewColumnNum = 3

    /**
     * A null context yields 0, which is fully transparent black, instead of throwing.
     */
    fun getColor(context: Context?, id: Int): Int{
        if (context == null)
            return 0
        return ContextCompat.getColor( context, id)
    }

    /**
     * Decodes the bytes as UTF-8; the fallback uses the platform default charset.
     */
    fun blobToString(tarBlob: ByteArray): String{
        return try {
            String(tarBlob, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            String(tarBlob)
        }
    }

    fun showWebSite(context: Context, webSiteAddress: String){
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webSiteAddress))
        context.startActivity(browserIntent)
    }

    fun getDrawable(context: Context, id: Int): Drawable?{
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Pads get 2 columns in portrait and 3 in any other orientation; every other device gets a
     * single column.
     */
    fun getGridViewNum(context: Context): Int {
        if (SystemMethods.isPad(context)) {
            val currentOrientation = context.resources.configuration.orientation
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                return MaxGridViewColumnNum - 1
            }
            return MaxGridViewColumnNum
        } else {
            return 1
        }
    }

    fun getLinkRemoveNoNeed(url: String): String {
        val pattern: Pattern = Pattern.compile("https://www\\.google\\.com/amp/s/(.*)")
        val matcher: Matcher = pattern.matcher(url)
        if (matcher.matches()) {
            val removeNoNeedLink = matcher.group(1)
            return removeNoNeedLink!!
        }
        return url
    }

    fun getLinkWithHttp(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        } else {
            var outputUrl = url
            if (Pattern.compile("^[^.]+\$").matcher(outputUrl).matches()) { //如果沒有點
                outputUrl = "https://www.google.com.tw/search?q=$url"
            } else {
                if (!Pattern.compile("^http(s)?://.*").matcher(outputUrl).matches()) {
                    outputUrl = "http://$url"
                }
            }
            return outputUrl
        }
    }

    @Suppress("DEPRECATION")
    fun captureWebViewVisibleSize(view: View, callback: (Bitmap) -> Unit) {
        // When either error is caught the callback is never invoked, so callers must not wait on
        // it.
        try {
            val bitmap = view.drawingCache
            callback.invoke(bitmap)
        }catch (e: OutOfMemoryError){
            e.printStackTrace()
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    fun getUrlWithoutHttp(szUrl: String): String {
        return szUrl.replaceFirst(Regex("^(https?://)?(.*)$"), "$2")
    }

    fun hideSystemUI(activity: Activity?) {
        // Turns on immersive sticky mode: the status and navigation bars are hidden, content is
        // laid out behind them, and a swipe shows them only for a while. A null activity, window
        // or decor view makes this do nothing.
        activity?.window?.decorView?.systemUiVisibility  =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun showSystemUI(activity: Activity?) {
        // Setting VISIBLE replaces the whole flag set, so it clears every flag that hideSystemUI
        // sets.
        activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Reads the int field named resName declared on c by reflection; a missing name or any other
     * exception is printed and yields -1.
     */
    fun getResId(resName: String, c: Class<*>): Int {
        return try {
            val idField = c.getDeclaredField(resName)
            idField.getInt(idField)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun showSoundUIIfMute(context: Context?) : Boolean {
        if (context == null) {
            return false
        }
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume panel is shown only when the music stream is at zero. ADJUST_SAME leaves the
        // level unchanged, and the result tells the caller whether the panel appeared.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
            return true
        }else{
            return false
        }
    }

    /**
     * The compressed bytes are never used; the image is inserted into MediaStore separately.
     * insertImage returns null on failure, and then so does this.
     */
    fun changeBitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // The title is fixed and the description is null, so every saved image gets the same
        // title.
        val path =
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Title", null)
        return path?.let { Uri.parse(it) }
    }

    fun toLowerCase(languageCode: String, word: String): String {
        // Lowercases with the locale for the given code so that language rules apply; with "tr",
        // for example, "I" becomes a dotless i.
        return word.lowercase(Locale(languageCode))
    }

    fun getBitmapFromView(view: View): Bitmap {
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // for a zero width or height.
        val bitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        // Painting the background first, or white when there is none, stops transparent parts of
        // the view from staying transparent in the result.
        if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    fun setOrientation(activity: MainActivity?, isAllowOrientation: Boolean = false){
        if (activity == null)
            return
        // Chromebooks are forced to landscape and pads follow the user's rotation setting. Phones
        // rotate with the sensor only when isAllowOrientation is true and are held in portrait
        // otherwise.
        val isChromeBook = SystemMethods.isChromeBook(activity)
        if(isChromeBook){
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }else {
            if (SystemMethods.isPad(activity)) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                if(isAllowOrientation)
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun checkIfCoordinateInsideView(view: View, x: Int, y: Int): Boolean {
        // locate view relative to screen.
        val rect = Rect()
        val location = IntArray(2)
        view.getDrawingRect(rect)
        view.getLocationOnScreen(location)
        // getDrawingRect gives bounds in the view's own coordinates, and the offset moves them to
        // screen coordinates. x and y must therefore be screen coordinates too. Left and top are
        // inclusive, right and bottom exclusive.
        rect.offset(location[0], location[1])
        val isInside = rect.contains(x, y)
        LogController.printLog("AndroidMethods checkIfCoordinateInsideView rect.left = " + rect.left + ", rect.right = " + rect.right
                + ", rect.top = " + rect.top + ", rect.bottom = " + rect.bottom)
        LogController.printLog("AndroidMethods checkIfCoordinateInsideView location[0] = " + location[0] + ", location[1] = " + location[1])
        LogController.printLog("AndroidMethods checkIfCoordinateInsideView x = $x, y = $y")
        LogController.printLog("AndroidMethods checkIfCoordinateInsideView isInside = $isInside")
        return isInside
    }

    fun rateApp(activity: MainActivity?) {
        // With a null activity the URI contains the text "null" and nothing is started. A missing
        // store app raises ActivityNotFoundException, which is caught, so the call then does
        // nothing.
        val uri = Uri.parse("market://details?id=${activity?.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW,uri)
        try {
            activity?.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun getContentSecurityPolicy(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["content_security_policy"] =
                "default-src 'self'; script-src * 'unsafe-inline' 'unsafe-eval'; style-src * 'unsafe-inline';"
        return headers
    }

    fun getRequestWithCustomHeader(context: Context?, url: String, isAddHeader: Boolean): Request.Builder {
        // A null context leaves every preference value empty.
        val userUUId: String = context?.let { LocalUserInfo.getSharedPreferences(context, EnumSaveName.UserUUID) } ?: ""
        var urlWithHeader = ""
        if(isAddHeader) {
            val manager = context?.packageManager
            // The ARC device-management feature marks an Android runtime on ChromeOS; a null
            // context or package manager reports "android".
            val device = if (context != null &&
                           manager != null &&
                           manager.hasSystemFeature("org.chromium.arc.device_management"))
            {
                "chromeos"
            }else{
                "android"
            }
            val assitiveLang: String = context?.let { LocalUserInfo.getSharedPreferences(context, EnumSaveName.LangKnownLanguage) } ?: ""
            val learnLang: String = context?.let { LocalUserInfo.getSharedPreferences(context, EnumSaveName.LangLearningLanguage) } ?: ""
            // Picks the separator so the parameters join any existing query, for example
            // a.org/s?q=1 becomes a.org/s?q=1&language=...
            val symbolPair = if(url.contains('?')) "&" else "?"
            val languageCode = LanguageCode.getLangCodeWithCheckChinese(learnLang)
            urlWithHeader = "$symbolPair" +
                    "language=$languageCode&" +
                    "assistiveLanguage=$assitiveLang&" +
                    "UUID=$userUUId&" +
                    "device=$device&" +
                    "version=662&" +
                    "os=${Build.VERSION.SDK_INT}"
        }
        // When isAddHeader is false the URL is used unchanged, but the x-api-key header below is
        // still added.
        val urlRequest = "$url$urlWithHeader"
        LogController.printLog("url = $url")
        LogController.printLog("urlWithHeader url = $urlRequest")
        // The builder is returned unbuilt, so callers can add headers or a method before build().
        return Request.Builder()
                .url(urlRequest)
                .addHeader("x-api-key", "YOUR_API_KEY")
    }

    fun checkDeviceAutoRotate(context: Context): Boolean{
        // A missing setting defaults to 0, and only the value 1 counts as auto-rotate being on.
        return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    fun jsonEscape(oldString: String): String {
        // Backslashes must be escaped first; escaping them later would double the backslashes just
        // added for quotes and control characters.
        return oldString
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\b", "\\b")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
    }

    fun checkIsHaveWritePermission(activity: MainActivity): Boolean {
        return true
    }
}
