/*
 * Fetches application form data for a case and hands it to the tabbed form activity.
 * getApplicationFormData queues a request tagged "app_form" with the case id and application type.
 * handleResponse keeps the parsed reply in a field, then passes it to the view cast to
 * ApplicationFormTabsActivity. An error for that tag calls appFormListener.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.listener.AppFormListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;

import java.util.HashMap;

public class AppFormPresenter extends BasePresenter implements NetworkCallback {

    public AppFormListener appFormListener;
    /**
     * Holds the last successful form reply; only handleResponse writes it.
     */
    ApplicationFormResponse applicationFormResponse;

    public void getApplicationFormData(String CASE_ID, String productType){
        final HashMap<String, String> qMap = new HashMap<>();
        qMap.put("CaseID", CASE_ID);
        qMap.put("AppType", productType);
        final String url = "http://203.0.113.10:8025/";
        // The "app_form" tag links this request to its branches in both callbacks.
        BaseNetworkRequest<ApplicationFormResponse> request = new BaseNetworkRequest<ApplicationFormResponse>("app_form", this, null, url, null, qMap, null, ApplicationFormResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Application Form Data
     * @param result
     * @param tag
     */
    @Override
    public void handleResponse(Object result, String tag) {
        switch (tag){
            case "app_form":
                if (result != null){
                    try {
                       // The reply is stored before the view call, so the field keeps the data
                       // even if the cast or that call then throws.
                       this.applicationFormResponse = (ApplicationFormResponse) result;
                        ((ApplicationFormTabsActivity)getmView()).setApplicationFormData(applicationFormResponse);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Error Callback
     * @param result
     * @param tag
     */
    @Override
    public void handleErrorMessage(Object result, String tag) {
        switch (tag){
            case "app_form":
                // Unlike the success path, no try surrounds this call, so any exception from the
                // listener leaves the callback.
                appFormListener.applicationFormDataError();
                break;
        }
    }

    @Override
    public void handleServerError(Object result, String tag) {
    }
}
