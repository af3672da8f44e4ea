/*
 * Requests a user's notification history filtered by status and passes the
 * NotificationHistoryResponse to the attached NotificationHistoryFragment.
 * getGetNotificationHistory enqueues a request tagged notification_history, and handleResponse
 * routes that tag to the fragment; any failure in the cast or setter is only printed.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.NotificationHistoryFragment;
import com.obraren.muthoot.model.notification.NotificationHistoryResponse;

import java.util.HashMap;

public class NotificationHistoryPresenter extends BasePresenter implements NetworkCallback {
    @Override
    public void handleResponse(Object responseObject, String forApi) {
        switch (forApi){
            case "notification_history":
                if(responseObject != null){
                    try {
                        ((NotificationHistoryFragment)getmView()).setNotificationHistory((NotificationHistoryResponse) responseObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object responseObject, String forApi) {
        // Errors for this request are consumed here, so the fragment gets no callback when the
        // call fails.
        switch (forApi){
            case "notification_history":
                break;
        }
    }

    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getGetNotificationHistory(String status, String userId){
        HashMap<String,String> params = new HashMap<>();
        params.put("Status", status);
        params.put("userId", userId);
        // The tag must stay identical to the case label in handleResponse, or the reply is
        // dropped.
        ProCpaApplication.getController(new BaseNetworkRequest<>("notification_history", this, null, "http://203.0.113.1:8025/",
                null, params, null, NotificationHistoryResponse.class)).enqueueCall();
    }
}
