package com.obraren.muthoot.mvvm.koin.ui.main

import com.google.gson.Gson
import com.obraren.muthoot.mvvm.koin.base.BaseViewModel
import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.utils.SchedulerProvider

/**
 * View model of MvvmMainActivity; it has no navigator callbacks of its own.
 */
class MainViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider, private val gson: Gson) :
    BaseViewModel<Any?>(dataManager, schedulerProvider)
