package com.obraren.muthoot.mvvm.koin.data.local.prefs

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

/**
 * Keeps the user string under KEY_USER in a private preferences file named prefsName.
 */
class AppPrefsHelper(context: Context, prefsName: String, private val gson: Gson) : PrefsHelper {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override
    fun saveUser(user: String) {
        // Gson encodes the string as a JSON string literal with quotes added, and getUser decodes
        // that encoded form back to the saved string.
        val userJson: String = gson.toJson(user)
        sharedPreferences.edit().putString(KEY_USER, userJson).apply()
    }

    override
    fun getUser(): String? {
        // Gives an empty string, not null, when nothing has been saved.
        val userJson: String? = sharedPreferences.getString(KEY_USER, "")
        if (userJson.isNullOrEmpty()) return userJson
        return gson.fromJson(userJson, String::class.java)
    }

    companion object {
        const val KEY_USER: String = "KEY_USER"
    }
}
