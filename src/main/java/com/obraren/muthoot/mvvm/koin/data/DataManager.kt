/*
 * Declares no members of its own, so every DataManager is simply a PrefsHelper.
 */
package com.obraren.muthoot.mvvm.koin.data

import com.obraren.muthoot.mvvm.koin.data.local.prefs.PrefsHelper

interface DataManager : PrefsHelper {

}
