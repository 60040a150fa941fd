/*
 * Holds account registration and profile fields as mutable strings that default to empty, with the
 * two accepted sexType values kept as constants.
 */
package com.weltalin.wwatch.datas

class DataUserRegisterInfo {
    var sexType: String = ""
    var birthday: String = ""
    var password: String = ""
    var email: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var language: String = ""
    var learnLanguage: String = ""
    var newEmail: String = ""
    var facebookId: String = ""
    var googleId: String = ""

    companion object {
        const val SEX_MALE = "male"
        const val SEX_FEMALE = "female"
    }

}
