/*
 * Pairs a packet state, which names an account, category or promotion request or Failure, with the
 * received JSON text so receivers can act on the state.
 */
package com.weltalin.wwatch.events

class EventAsyncPacket(val M_PacketState: EnumPacketState, val M_szReceivedJson: String) {
    enum class EnumPacketState {
        GetCategories,
        GetPromotionWithAffiliatedPartner,
        AccountRegister,
        AccountRegisterFacebook,
        AccountRegisterGoogle,
        AccountLoginSilent,
        AccountLogin,
        AccountUpdate,
        AccountUpdateNotLogin,
        AccountResetPassword,
        AccountDelete,
        RetrievePromotionVerify,
        Failure
    }


}
