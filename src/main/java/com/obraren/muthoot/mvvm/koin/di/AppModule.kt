/*
 * Declares the Koin dependency graph: appModule binds shared singletons plus one per-request
 * factory, and viewModule builds view models whose get() arguments are resolved by type from those
 * bindings. mvvmModule bundles both modules for startup.
 */
package com.obraren.muthoot.mvvm.koin.di

import com.google.gson.GsonBuilder
import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.obraren.muthoot.mvvm.koin.data.local.prefs.AppPrefsHelper
import com.obraren.muthoot.mvvm.koin.data.local.prefs.PrefsHelper
import com.obraren.muthoot.mvvm.koin.ui.crop.CaptureCropImageViewModel
import com.obraren.muthoot.mvvm.koin.ui.crop.ShowCropImageViewModel
import com.obraren.muthoot.mvvm.koin.ui.home.HomeViewModel
import com.obraren.muthoot.mvvm.koin.ui.main.MainViewModel
import com.obraren.muthoot.mvvm.koin.ui.other.OtherHihi
import com.utils.SchedulerProvider
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.obraren.muthoot.mvvm.koin.data.AppDataManager

val appModule = module {

    single { SchedulerProvider() }

    // Bound to the PrefsHelper interface, so any get() asking for PrefsHelper receives this single
    // AppPrefsHelper.
    single<PrefsHelper> { AppPrefsHelper(get(), "Katana", get()) }

    single<DataManager> { AppDataManager(get()) }

    single {
        // The resulting Gson serializes and deserializes only fields annotated with @Expose.
        GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }

    // A factory builds a new OtherHihi on every request, unlike the single bindings above.
    factory { OtherHihi(get(), get()) }
}

val viewModule = module {
    viewModel { MainViewModel(get(), get(), get()) }
    viewModel { CaptureCropImageViewModel(get(), get(), get()) }
    viewModel { ShowCropImageViewModel(get(), get(), get()) }
    viewModel { HomeViewModel(get(), get()) }
}

val otherModule = module {

}

val mvvmModule = listOf(appModule, viewModule)
