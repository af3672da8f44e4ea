/*
 * Fetches rejected cases for the home screen and reports back to its navigator. The init block
 * builds the Retrofit service once for each view model. getRejectedCase runs the request on an IO
 * thread and delivers the result on the main thread. On success it only logs the first case ID, so
 * nothing is stored or exposed to the view.
 */
package com.obraren.muthoot.mvvm.koin.ui.home

import android.util.Log

import androidx.databinding.ObservableField

import base.controller.MVVMNetworkApis

import com.obraren.muthoot.mvvm.koin.base.BaseViewModel
import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.obraren.muthoot.mvvm.koin.data.GetAllocationCasesResponse
import com.obraren.muthoot.retrofit.ApiClient
import com.utils.SchedulerProvider

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<HomeNavigator?>(dataManager, schedulerProvider) {
    var applicantFirstName: ObservableField<Boolean> = ObservableField(false)

    var apiService: MVVMNetworkApis

    init {
        apiService = ApiClient.getClientMVVMBaseUrl().create(MVVMNetworkApis::class.java)
    }

    /**
     * Set navigator before calling this, since every outcome is routed through it. While navigator
     * is null, the hideProgress calls do nothing. The type and userId values are passed to the API
     * unchanged.
     */
    fun getRejectedCase(type:String,userId:String) {
        apiService.getRejectedCase(type,userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GetAllocationCasesResponse> {
                override fun onSubscribe(d: Disposable) {
                    navigator?.hideProgress()
                }

                override fun onSuccess(salesCasesAllocationResponse: GetAllocationCasesResponse) {
                    navigator?.hideProgress()
                    // Because of getOrNull(0) and the safe calls, a null or empty result list logs
                    // the text "null" instead of throwing.
                    Log.v("TEST",salesCasesAllocationResponse.result?.getOrNull(0)?.caseID.toString())

                }

                // Errors are only printed, so the screen learns nothing beyond the hideProgress
                // call.
                override fun onError(e: Throwable) {
                    navigator?.hideProgress()
                    e.printStackTrace()
                }
            })
    }
}
