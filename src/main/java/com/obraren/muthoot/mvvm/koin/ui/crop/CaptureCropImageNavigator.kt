/*
 * An interface with no methods, used as the navigator type of CaptureCropImageViewModel.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

interface CaptureCropImageNavigator
