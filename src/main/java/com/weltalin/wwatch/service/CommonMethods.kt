/*
 * Groups stateless helpers used across the app. They read the login flag from preferences, pick
 * tone colours, and size popups for tablets or phones. Others convert HTML to plain text, run
 * regex checks on punctuation and Chinese text, and parse URLs for a host, path or video id.
 * sortTranslation reorders its list in place, and getCacheDirectory may create a folder.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.text.Html
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.globalSettings.LanguageCode
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex

object CommonMethods {

    /**
     * Only the full-width semicolon is converted; other full-width punctuation is left as is.
     */
    fun replaceStringInAndroid(content:String):String{
        return content.replace("；",";")
    }

    /**
     * Any non-empty UserLoginInfo preference counts as logged in, and a null context gives false.
     */
    fun checkIsLogin(context:Context?):Boolean{
        if(context == null){
            return false
        }
        val userInfo = LocalUserInfo.getSharedPreferences(
            context,
            LocalUserInfo.EnumSaveName.UserLoginInfo
        )
        @Suppress("SimplifyBooleanWithConstants")
        return if(userInfo.isNotEmpty()) (true) else (false)
    }

    /**
     * Tone strings "1" to "5" map to colours; anything else, such as "0" or "", gives null.
     */
    fun getColorOfText(tarContext:Context, szTones:String):Int?{
        return when (szTones) {
            "1" -> AndroidMethods.getColor(tarContext, R.color.colorWRedTone1)   // 1 red
            "2" -> AndroidMethods.getColor(tarContext,R.color.colorGreenTone2)  // 2 green
            "3" -> AndroidMethods.getColor(tarContext,R.color.colorBlueTone3)   // 3 blue
            "4" -> AndroidMethods.getColor(tarContext,R.color.colorWPurpleTone4)   // 4 purple
            "5" -> AndroidMethods.getColor(tarContext,R.color.colorWBlackTone5)  // 5 black
            else ->
                null   // no tone color
        }
    }

    /**
     * True only for exactly "zh_CN".
     */
    fun checkIfUsingTWR2(szKnown:String):Boolean{
        return if ("zh_CN" == szKnown) {
            true
        } else false
    }

    /**
     * Drops one trailing zero byte, so [0x41, 0x42, 0x00] becomes [0x41, 0x42], and a buffer
     * ending in two zeros keeps one. Without a trailing zero the same array instance is returned.
     */
    fun getDataWithoutEscapeFromByteArray(listData:ByteArray):ByteArray{
        val nLen = listData.size
        if(nLen == 0){
            return byteArrayOf()
        }
        var listDataKeepTemp = listData
        if(listData[listData.size-1] == 0x00.toByte()){
            listDataKeepTemp = listData.copyOf(listData.size-1)
        }
        return listDataKeepTemp
    }

    /**
     * Width is 550 dp on a tablet and 450 dp otherwise, converted to pixels; the height helper
     * below uses 330 and 200 dp.
     */
    fun getPopMsgWidth(context: Context):Int{
        return if(SystemMethods.isPad(context)) SystemMethods.convertDpToPixel(context, 550f) else SystemMethods.convertDpToPixel(context, 450f)
    }

    fun getPopMsgHeight(context: Context):Int{
        return if(SystemMethods.isPad(context)) SystemMethods.convertDpToPixel(context, 330f) else SystemMethods.convertDpToPixel(context, 200f)
    }

    fun replaceSqlRejection(text:String?):String{
        return if(text == null){
            ""
        }
        else{
            // The legacy mode decodes HTML entities and strips tags, so "a &amp; b" becomes "a &
            // b".
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
        }
    }

    fun sortTranslation(listData:ArrayList<SubtitleController.SqlDataContent.TargetData>,learningLanguage:String){
        // Chinese sources are sorted descending, others keep their order
        listData.sortWith(kotlin.Comparator { o1, o2 ->
            if(LanguageCode.checkIsChinese(learningLanguage)) {
                // String.compareTo orders by UTF-16 code units, not by pinyin or stroke count.
                o2.sourceString.compareTo(o1.sourceString)
            }
            else{
                0
            }
        })
    }

    fun isEscape(text:String):Boolean{
        // matches() needs the whole input to match, and the pattern covers exactly one character,
        // so "," is true while ",," and "" are false.
        val regex = Regex("[\\[\\]?¿+,./()\"„“”‘!:;%？＋，、。！：「」『』；—（）…0-9○\\xA0\n\t]|[　 ]")
        return regex.matches(text)
    }

    fun isChinese(text:String):Boolean{
        // Every character must lie in U+4E00 to U+9FA5, so "" and mixed text such as "中a" return
        // false.
        val regex = Regex("[\u4e00-\u9fa5]+")
        return regex.matches(text)
    }

    fun replaceTextForDictionary(text:String):String{
        // Only the right single quotation mark becomes an ASCII apostrophe.
        var regex = Regex("[’]")
        var result = regex.replace(text,"'")
        return result
    }

    fun getUrlRoot(url:String):String{
        // Group 1 is the scheme with its two slashes and group 2 runs up to the next slash, so the
        // path is dropped. Input without http or https is returned unchanged.
        val pattern = Pattern.compile("^(https?:/{2})([^/]+)(.*)")
        val matcher = pattern.matcher(url)
        return if (matcher.matches()) {
            val url1 = matcher.toMatchResult().group(1)
            val url2 = matcher.toMatchResult().group(2)
            url1 + url2
        } else url
    }

    fun getUrlWithoutHttp(url:String):String{
        // At least one character must follow the scheme, otherwise the input comes back unchanged.
        val p = Pattern.compile("^https?:/{2}(.+)")
        val m = p.matcher(url)
        return if (m.matches()) {
            m.toMatchResult().group(1)
        } else url
    }

    fun getVideoIdFromYoutube(url:String):String{
        // Because ^ anchors find(), the host must come right after the optional scheme. Group 4
        // holds the first 11 id characters and anything longer falls into group 5; with no match
        // the result is "".
        val pattern = Pattern.compile("^(https?://)?((?:www\\.youtube\\.com)|(?:youtu\\.be))/(watch\\?v=)?([0-9a-zA-Z_\\-]{11})(.*)")
        val matcher = pattern.matcher(url)
        var szVideoId = ""
        if(matcher.find()){
            szVideoId = matcher.group(4)!!
        }
        return szVideoId
    }

    fun getDomainFromUrl(url:String):String{
        val p = Pattern.compile("^(https?://)?(www\\.)?([^/]+)(.*)")
        val m = p.matcher(url)
        return if (m.matches()) {
            m.group(3) ?: ""
        } else{
            ""
        }
    }

    fun checkWordLowercaseAll(word:String):Boolean {
        // Empty strings and strings without letters, such as "123", also count as all lowercase.
        return (word.lowercase(Locale.getDefault()) == word)
    }

    /**
     * "Hello" and "H" are true, while "HEllo" and "" are false.
     */
    fun checkWordUppercaseFirst(word:String):Boolean{
        return if(word.isNotEmpty() && word[0].isUpperCase()){
            (word.substring(1, word.length).lowercase(Locale.getDefault()) == word.substring(1, word.length))
        }
        else{
            false
        }
    }

    /**
     * mkdir creates only the last level, inside the app's cache directory.
     */
    fun getCacheDirectory(activity: MainActivity):File{
        val file = File("${activity.cacheDir}${File.separator}woodpecker")
        if(!file.exists()){
            file.mkdir()
        }
        return file
    }
}
