/*
 * Sends app analytics to Mixpanel through one shared instance that is created on first use and
 * keeps the first Context it is given. Each go* method builds a JSONObject of properties, using
 * putPropsData or inline put calls. It then either tracks a named event or sets fields on the
 * people profile, and some methods do both. goSetLanguage and goLogin identify the people profile
 * before setting it. setTimeEvent and sendTimeEvent share the isSentTimeEvent flag, which times
 * one background period between the two calls.
 */
package com.weltalin.wwatch.service

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.globalSettings.GlobalSettings
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.packets.PacketUserInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class UserDataToServerController private constructor(context: Context) {
    private val mixpanelAPI: MixpanelAPI
    /**
     * True between setTimeEvent and sendTimeEvent, so that repeated setTimeEvent calls do not
     * restart the running timer.
     */
    private var isSentTimeEvent: Boolean = false

    init {
        // GlobalSettings.isDebug decides which of the two getInstance calls runs; otherwise the
        // token comes from the string resource.
        mixpanelAPI = if (isDebug())
            MixpanelAPI.getInstance(context, "")
        else
            MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token))
    }

    fun goOpenApp() {
        mixpanelAPI.track("Application Opened")
    }

    fun goDeepLink(szLink: String) {
        val ob = JSONObject()
        putPropsData(ob, "url", szLink)

        mixpanelAPI.track("Deep Link Opened", ob)
    }

    /**
     * A JSONException is printed and swallowed, so the key is just missing from the event and
     * tracking still goes ahead.
     */
    private fun putPropsData(tarProperties: JSONObject, name: String, value: Any) {
        try {
            tarProperties.put(name, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    fun goSetLanguage(activity: MainActivity) {
        val szKnownLanuage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val szLearningLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

        // Exits silently when either saved language code is missing or when packetLanguage does
        // not know it, so nothing partial is sent.
        if (szKnownLanuage.isEmpty() || szLearningLanguage.isEmpty())
            return

        val tarPacketLanguageEn = activity.packetController!!.packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(szKnownLanuage) ?: return
        val szKnownLanuageTarget = tarPacketLanguageEn.getTargetLocalName("en")

        val tarPacketLearningLanguage = activity.packetController!!.packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(szLearningLanguage) ?: return
        val szLearningLanguageTarget = tarPacketLearningLanguage.getTargetLocalName("en")


        // Identifies the people profile with the current distinct id, so the set below applies to
        // this user.
        mixpanelAPI.people.identify(mixpanelAPI.distinctId)

        val ob = JSONObject()
        try {
            ob.put("language", szKnownLanuageTarget)
            ob.put("learnLanguage", szLearningLanguageTarget)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mixpanelAPI.people.set(ob)

        // This will register the language/learnLanguage super property for all future events
        mixpanelAPI.registerSuperProperties(ob)
    }

    fun goSetLanguageFinishSetting(szKnownLanuage: String, szLearningLanguage: String, bIsInitLanguage: Boolean) {

        val ob = JSONObject()
        try {
            ob.put("language", szKnownLanuage)
            ob.put("learnLanguage", szLearningLanguage)
            // Stored as the inverse of bIsInitLanguage: a first-time setup gives changedLanguages
            // false and initial true.
            ob.put("changedLanguages", !bIsInitLanguage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mixpanelAPI.people.set(ob)

        val obProperties = JSONObject()
        putPropsData(obProperties, "initial", bIsInitLanguage)

        mixpanelAPI.track("Finished Language Setup", obProperties)
    }

    fun goDictionaryLookupVideo(id: String, dictionary: String) {
        val ob = JSONObject()
        putPropsData(ob, "id", id)
        putPropsData(ob, "dictionary", dictionary)
        putPropsData(ob, "location", "Video Player")


        mixpanelAPI.track("Dictionary Lookup", ob)
    }

    fun goDictionaryLookupWebBrowser(webPage: String, dictionary: String) {
        val ob = JSONObject()
        putPropsData(ob, "webPage", webPage)
        putPropsData(ob, "dictionary", dictionary)
        putPropsData(ob, "location", "Web Browser")

        mixpanelAPI.track("Dictionary Lookup", ob)
    }

    fun goVideoStop(id: String, channelId: String, title: String, playTime: Int, totalTime: Int) {
        val ob = JSONObject()

        putPropsData(ob, "id", id)
        putPropsData(ob, "channelId", channelId)
        putPropsData(ob, "title", title)
        putPropsData(ob, "playTime", playTime)
        // Float division: playTime 30 and totalTime 120 give 0.25. A totalTime of 0 gives Infinity
        // or NaN, which org.json rejects; putPropsData catches the error and the key is left out.
        putPropsData(ob, "playRatio", playTime.toFloat() / totalTime)

        mixpanelAPI.track("Played Video", ob)
    }

    fun goSelectFromChannel(theAsset: PacketChooseChannelVideo.Assets, nPos: Int) {
        val ob = JSONObject()

        putPropsData(ob, "assetId", theAsset.id)
        putPropsData(ob, "assetType", theAsset.assetType)
        putPropsData(ob, "displayedAtIndex", nPos)

        mixpanelAPI.track("Selected Asset", ob)
    }

    fun goSelectFromVideo(theAsset: PacketChooseChannelVideo.Assets, nPos: Int) {
        val ob = JSONObject()

        // Same event name as goSelectFromChannel; the fromVideo flag is what tells the two sources
        // apart.
        putPropsData(ob, "fromVideo", true)
        putPropsData(ob, "assetId", theAsset.id)
        putPropsData(ob, "assetType", theAsset.assetType)
        putPropsData(ob, "displayedAtIndex", nPos)


        mixpanelAPI.track("Selected Asset", ob)
    }

    fun goBuyItem(product: String, price: Float, currency: String) {
        val ob = JSONObject()
        putPropsData(ob, "product", product)
        putPropsData(ob, "price", price)
        putPropsData(ob, "currency", currency)

        mixpanelAPI.track("Purchased", ob)

        val other = JSONObject()

        // Only these two product names set a profile flag. Any other product leaves other empty,
        // and the people.set call is skipped.
        try {
            when (product) {
                "Web Browser" -> other.put("boughtWebBrowser", true)
                "History Export" -> other.put("boughtHistoryExport", true)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (other.length() != 0) {
            mixpanelAPI.people.set(other)
        }
    }


    fun goAskCategoryFromHomePage(location: String, category: String, subCategory: String) {
        val obProperties = JSONObject()
        putPropsData(obProperties, "location", location)
        // A non-empty subCategory replaces category: category "Music" with subCategory "Jazz" is
        // sent as "Jazz".
        if (subCategory.isEmpty()) {
            putPropsData(obProperties, "category", category)
        } else {
            putPropsData(obProperties, "category", subCategory)
        }


        mixpanelAPI.track("Selected Category", obProperties)
    }

    /**
     * Returns true only when this call made the alias, so the caller can tell that the alias has
     * now been done.
     */
    fun goLogin(tarPacketUserInfo: PacketUserInfo): Boolean {

        var bIsAlias = false

        if (!tarPacketUserInfo.didAlias) {
            // The numeric id is turned into a string. The same string is used for alias and for
            // people.identify, so both refer to one profile.
            mixpanelAPI.alias("" + tarPacketUserInfo.id, null)
            // Flushes the alias straight away, before the profile calls below.
            mixpanelAPI.flush()

            bIsAlias = true
        }


        val ob = JSONObject()
        try {
            ob.put("id", tarPacketUserInfo.id)
            // The escaped dollar sign gives literal keys such as "$email", which Mixpanel treats
            // as reserved profile properties.
            ob.put("\$email", tarPacketUserInfo.email)
            ob.put("\$firstName", tarPacketUserInfo.firstName)
            ob.put("\$lastName", tarPacketUserInfo.lastName)
            ob.put("gender", tarPacketUserInfo.gender)
            ob.put("birthday", tarPacketUserInfo.birthdayDate)
            ob.put("locale", Locale.getDefault().toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mixpanelAPI.people.identify("" + tarPacketUserInfo.id)
        mixpanelAPI.people.set(ob)
        mixpanelAPI.flush()

        return bIsAlias
    }

    fun goSetFacebookId(facebookId: String) {
        val ob = JSONObject()
        try {
            ob.put("facebookId", facebookId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mixpanelAPI.people.set(ob)
    }


    /**
     * Only flushes queued data; the shared instance stays set and is reused by later getInstance
     * calls.
     */
    fun destroy() {
        mixpanelAPI.flush()
    }


    fun setTimeEvent() {
        if (isSentTimeEvent)
            return

        // Starts Mixpanel's timer for the background event; a later track of the same name carries
        // the elapsed duration.
        mixpanelAPI.timeEvent(APPLICATION_BACKGROUND)
        isSentTimeEvent = true
    }

    /**
     * Tracks the event and clears the flag whether or not setTimeEvent ran before; without a prior
     * start, the event is sent untimed.
     */
    fun sendTimeEvent() {
        mixpanelAPI.track(APPLICATION_BACKGROUND)
        isSentTimeEvent = false
    }

    companion object {
        private const val APPLICATION_BACKGROUND = "Application Backgrounded"

        private var instance: UserDataToServerController? = null

        /**
         * Lazily creates the single instance; the context passed on later calls is ignored.
         */
        fun getInstance(context: Context): UserDataToServerController {
            if (instance == null) {
                instance = UserDataToServerController(context)
            }
            return instance as UserDataToServerController
        }

        private fun isDebug(): Boolean {
            return GlobalSettings.isDebug
        }
    }
}
