/*
 * Holds one user profile read from a JSON string, and lets another profile be compared with or
 * copied into it. Fields are assigned one at a time in the parsing constructor. A parse failure
 * prints the stack trace and leaves the fields read so far in place, with the rest at their
 * defaults.
 */
package com.weltalin.wwatch.packets

import org.json.JSONException
import org.json.JSONObject

class PacketUserInfo {
    var id = 0
    var email = ""
    var password = ""
    var firstName = ""
    var lastName = ""
    var birthdayDate = ""
    var gender = ""
    var didAlias = false

    constructor() {}
    /**
     * getInt, getString and getBoolean throw when a key is missing, while optString gives ""
     * instead. So a missing "email" keeps the parsed id, leaves later fields at their defaults and
     * skips didAlias. password is not read here and stays "".
     */
    constructor(szParseStr: String) {
        try {
            val receivedJson = JSONObject(szParseStr)
            id = receivedJson.getInt("id")
            email = receivedJson.getString("email")
            firstName = receivedJson.optString("firstName")
            lastName = receivedJson.optString("lastName")
            birthdayDate = receivedJson.optString("birthday")
            gender = receivedJson.optString("gender")
            didAlias = receivedJson.getBoolean("didAlias")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Compares every field except didAlias, so two profiles that differ only in didAlias count as
     * the same.
     */
    fun isSame(comparedPacketUserInfo: PacketUserInfo): Boolean {
        if (id != comparedPacketUserInfo.id) return false
        if (email != comparedPacketUserInfo.email) return false
        if (firstName != comparedPacketUserInfo.firstName) return false
        if (lastName != comparedPacketUserInfo.lastName) return false
        if (birthdayDate != comparedPacketUserInfo.birthdayDate) return false
        if (gender != comparedPacketUserInfo.gender) return false
        return if (password != comparedPacketUserInfo.password) false else true
    }

    /**
     * Copies every field except didAlias, which keeps its current value.
     */
    fun setData(changedPacketUserInfo: PacketUserInfo) {
        id = changedPacketUserInfo.id
        email = changedPacketUserInfo.email
        password = changedPacketUserInfo.password
        firstName = changedPacketUserInfo.firstName
        lastName = changedPacketUserInfo.lastName
        birthdayDate = changedPacketUserInfo.birthdayDate
        gender = changedPacketUserInfo.gender
    }
}
