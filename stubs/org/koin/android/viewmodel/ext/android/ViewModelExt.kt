// Replaces org.koin.android.viewmodel.ext.android.viewModel (koin-android-viewmodel, built only on the
// old support library, so unusable here). A small stand-in written from the app's callers
// (CaptureCropImageActivity.kt, ShowCropImageActivity.kt, TestHomeFragment.kt: `by viewModel()`):
// the old name hands on to org.koin.androidx.viewmodel.ext.android.viewModel of koin-androidx-viewmodel 2.2.3.
package org.koin.android.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Both, unlike Koin's, take no qualifier or parameters.
 */
inline fun <reified T : ViewModel> ComponentActivity.viewModel(): Lazy<T> = koinViewModel<T>()

inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> = koinViewModel<T>()
