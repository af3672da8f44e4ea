/*
 * Callback the home view model uses to ask its screen to hide progress.
 */
package com.obraren.muthoot.mvvm.koin.ui.home

interface HomeNavigator {
    fun hideProgress()
}
