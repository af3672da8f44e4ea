/*
 * Implements DataManager by passing every user read and write straight to the injected
 * PrefsHelper, holding no state itself.
 */
package com.obraren.muthoot.mvvm.koin.data

import com.obraren.muthoot.mvvm.koin.data.local.prefs.PrefsHelper

class AppDataManager(private val prefsHelper: PrefsHelper) : DataManager {

    override fun getUser(): String? {
        return prefsHelper.getUser()
    }

    override fun saveUser(user: String) {
        prefsHelper.saveUser(user)
    }
}
