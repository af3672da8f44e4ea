/*
 * Requests the rejected cases for a given status and user, then passes the RejectedCasesResponse
 * to the FcuDocRejectedFragment returned by getmView. The request is tagged FCU_REJECTED_CASE, and
 * that is the only tag either callback acts on. Failures are reported through
 * fcuRejectedCasesListener.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.FcuDocRejectedFragment;
import com.obraren.muthoot.listener.FcuRejectedCasesListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;

import java.util.HashMap;
import java.util.Map;

public class FcuRejectedCasesPresenter extends BasePresenter implements NetworkCallback {

    public FcuRejectedCasesListener fcuRejectedCasesListener;
    RejectedCasesResponse rejectedCasesResponse;

    public void getSalesRejectedCases(String status, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("Status", status);
        params.put("UserID", userId);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("FCU_REJECTED_CASE", this, null, "http://203.0.113.10:8025/", null, params, null, RejectedCasesResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    @Override
    public void handleResponse(Object response, String type) {
        switch (type) {
            case "FCU_REJECTED_CASE":
                // Null replies are dropped. A wrong view type, or an exception thrown inside the
                // setter, is caught and printed.
                if (response != null) {
                    try {
                        ((FcuDocRejectedFragment) getmView()).setFcuRejectedResponse((RejectedCasesResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object error, String requestType) {
        switch (requestType) {
            case "FCU_REJECTED_CASE":
                // This call has no null check, so the listener must be set before this request can
                // fail.
                fcuRejectedCasesListener.setFcuRejectedError();
                break;
        }
    }

    @Override
    public void handleServerError(Object errorType, String errorMessageStr) {

    }
}
