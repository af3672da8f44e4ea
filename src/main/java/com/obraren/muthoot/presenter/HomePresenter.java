/*
 * Loads dashboard data for the home screen: actual-versus-target figures and app version
 * information. Both requests pass a prebuilt request string where the map-based presenters pass a
 * parameter map. Replies are tagged and routed in handleResponse to the HomeFragment returned by
 * getmView. Errors for these tags are matched in handleErrorMessage, but no action follows.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.HomeFragment;
import com.obraren.muthoot.listener.HomeListener;
import com.obraren.muthoot.model.dashboard.ActualVsTargateModel;
import com.obraren.muthoot.model.dashboard.AppVersionUpdateResponse;

public class HomePresenter extends BasePresenter implements NetworkCallback {


    public HomeListener mhomeListener;
    ActualVsTargateModel actualVsTargateModel;

    public HomePresenter(){

    }

    /**
     * requestStr is passed through unchanged, so building its contents is the caller's job. The
     * reply is parsed as ActualVsTargateModel.
     */
    public void getActualVsTargate(String requestStr) {
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("actual_vs_targate", this, null, "http://203.0.113.10:8025/", null, requestStr, null, ActualVsTargateModel.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    /**
     * Works like getActualVsTargate, but the reply is parsed as AppVersionUpdateResponse under the
     * tag get_app_version.
     */
    public void getAppVersion(String requestStr) {
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("get_app_version", this, null, "http://203.0.113.10:8025/", null, requestStr, null, AppVersionUpdateResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    @Override
    public void handleResponse(Object response, String type) {
        switch (type){
            case "actual_vs_targate":
                // Null replies are ignored. A view that is not a HomeFragment, or an exception
                // thrown inside the setter, is caught and only printed.
                if (response != null) {
                    try {
                        ((HomeFragment) getmView()).actualVsTargetData((ActualVsTargateModel) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "get_app_version":
                if (response != null) {
                    try {
                        ((HomeFragment) getmView()).setAppVersion((AppVersionUpdateResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object error, String requestType) {
        // A null requestType would make the switch throw NullPointerException, because switching
        // on a String needs a non-null value.
        String requestTypeStr = (String) requestType;
        switch (requestTypeStr){
            // Each matched tag just breaks, so neither the view nor mhomeListener learns of the
            // error.
            case "actual_vs_targate":
                break;
            case "notification_history":

                break;
            case "get_app_version":

                break;
        }
    }

    @Override
    public void handleServerError(Object errorType, String errorMessageStr) {

    }
}
