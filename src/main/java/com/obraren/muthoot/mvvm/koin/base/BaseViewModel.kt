/*
 * Gives view models a shared DataManager and SchedulerProvider, and passes the scheduler provider
 * on to ViewModelB's constructor.
 */
package com.obraren.muthoot.mvvm.koin.base

import com.base.ViewModelB
import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.utils.SchedulerProvider

open class BaseViewModel<N>(
    var dataManager: DataManager,
    var schedulerProvider: SchedulerProvider
) : ViewModelB<N>(schedulerProvider) {

}
