/*
 * Builds a PacketUserInfo from the saved login info, or returns null when the stored value is
 * empty.
 */
package com.weltalin.wwatch.service

import android.content.Context
import com.weltalin.wwatch.packets.PacketUserInfo

object ControllerUserInfo {
    fun getPacketUserInfo(context:Context): PacketUserInfo?{
        val userInfo = LocalUserInfo.getSharedPreferences( context, LocalUserInfo.EnumSaveName.UserLoginInfo )
        if(userInfo.isEmpty())
            return null
        return PacketUserInfo( userInfo )
    }
}
