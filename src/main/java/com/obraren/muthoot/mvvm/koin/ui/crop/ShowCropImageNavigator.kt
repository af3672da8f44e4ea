/*
 * An interface with no methods, used as the navigator type of ShowCropImageViewModel.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

interface ShowCropImageNavigator
