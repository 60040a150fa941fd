/*
 * Keeps registration form fields as strings in a separate private SharedPreferences file,
 * "SavedRegisterInfo", keyed by the SAVED_ constants or any string a caller passes. Each call
 * opens the file afresh, with no in-memory cache, and writes through apply().
 */
package com.weltalin.wwatch.service

import android.content.Context

object SavedRegisterInfo {
  const val SAVED_NAME_FIRST = "name_first"
  const val SAVED_NAME_LAST = "name_last"
  const val SAVED_GENDER = "gender"
  const val SAVED_BIRTHDAY = "birthday"
  const val SAVED_EMAIL = "email"
  const val SAVED_PASSWORD = "password"

  private const val SavedRegisterInfo = "SavedRegisterInfo"

  fun setSharedPreferences(context: Context, savedName: String, saveString: String) {
    val sharedPreferences = context.getSharedPreferences(SavedRegisterInfo, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString(savedName, saveString).apply()
  }

  fun getSharedPreferences(context: Context, saveString: String): String {
    val sharedPreferences = context.getSharedPreferences(SavedRegisterInfo, Context.MODE_PRIVATE)
    val defaultValue = ""
    // A key that was never saved returns the empty default instead of null.
    return sharedPreferences.getString(saveString, defaultValue)!!
  }

  fun removeSharedPreferences(context: Context, saveString: String) {
    val sharedPreferences = context.getSharedPreferences(SavedRegisterInfo, Context.MODE_PRIVATE)
    sharedPreferences.edit().remove(saveString).apply()
  }

  fun removeAll(context: Context) {
    val sharedPreferences = context.getSharedPreferences(SavedRegisterInfo, Context.MODE_PRIVATE)
    // Clears every key in this file only; the preferences used by LocalUserInfo live in a
    // different file.
    sharedPreferences.edit().clear().apply()
  }
}
