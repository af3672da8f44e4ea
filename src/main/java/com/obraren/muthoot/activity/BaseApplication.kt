/*
 * Sets up app-wide services when the process starts: Logger is initialised, then Koin starts with
 * the Android context and the MVVM module, and Koin is stopped again on termination.
 */
package com.obraren.muthoot.activity

import androidx.multidex.MultiDexApplication
import com.obraren.muthoot.mvvm.koin.di.mvvmModule
import com.utils.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.EmptyLogger

abstract class BaseApplication  : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Logger.init(true)

        startKoin {
            androidContext(this@BaseApplication)
            this.modules(mvvmModule)
            // Koin's own log output is discarded.
            logger(EmptyLogger())
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        stopKoin()
    }

}
