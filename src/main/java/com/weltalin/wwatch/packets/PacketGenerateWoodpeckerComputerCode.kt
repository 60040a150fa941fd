package com.weltalin.wwatch.packets

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are notNull delegates, so if the JSON fails to parse or lacks a key, reading code or
 * expiredTime later throws IllegalStateException.
 */
class PacketGenerateWoodpeckerComputerCode(json : String) {
    var code : String by Delegates.notNull()
        private set
    var expiredTime : String by Delegates.notNull()
        private set

    init {
        /*
            -- {code,expiredTime}
         */

        try {
            val jo = JSONObject(json)

            code = jo.getString("code")
            expiredTime = jo.getString("expiredTime")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
