package com.weltalin.wwatch.packets

import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields stay empty if the JSON fails to parse or lacks a key.
 */
class PacketGenerateWoodpeckerComputerCode(json : String) {
    var code : String = ""
        private set
    var expiredTime : String = ""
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
