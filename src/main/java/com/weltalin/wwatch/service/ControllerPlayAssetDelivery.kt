/*
 * Asset-delivery controller whose extraction hands the dictionary straight to the inherited
 * extractDictionary of ControllerPlayBase; uninstalling does nothing.
 */
package com.weltalin.wwatch.service

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.packets.PacketDictionary

class ControllerPlayAssetDelivery(activity: MainActivity): ControllerPlayBase(activity)
{
    fun extractDictionaryFromAsset(packetDictionary: PacketDictionary.PacketDictionaryData)
    {
        extractDictionary(packetDictionary)
    }

    /**
     * Left empty, so no module removal takes place for dictionaries delivered this way.
     */
    override fun uninstallModule(packetDictionary: PacketDictionary.PacketDictionaryData)
    {
    }

    companion object
    {
        const val assetDictMonolingual = "asset_dict"
        const val tagCPAD = "cpad"
    }
}
