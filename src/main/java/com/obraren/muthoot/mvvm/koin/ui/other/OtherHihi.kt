package com.obraren.muthoot.mvvm.koin.ui.other

import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.utils.SchedulerProvider

/**
 * Plain object built fresh by Koin for each injection (factory in AppModule); it only carries its
 * two dependencies.
 */
class OtherHihi(val dataManager: DataManager, val schedulerProvider: SchedulerProvider)
