/*
 * Contract for saving and reading back a single user string, as AppPrefsHelper does with
 * SharedPreferences.
 */
package com.obraren.muthoot.mvvm.koin.data.local.prefs

interface PrefsHelper {
    fun saveUser(user: String)
    fun getUser(): String?
}
