/*
 * Serves the sales document-rejection screen with two lookups: the rejected-case list for a status
 * and user, and the Aadhaar rejection status for one lead. Each get method enqueues a request with
 * its own tag and response class. handleResponse routes each reply to the matching setter on the
 * attached SalesDocRejectedFragment. Errors from both requests go to the same listener callback,
 * so the view cannot tell which request failed.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.SalesDocRejectedFragment;
import com.obraren.muthoot.listener.SalesRejectedCasesListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;
import com.obraren.muthoot.model.salesrejected.SalesAadhaarDocRejectedResponse;
import com.obraren.muthoot.model.salesrejected.SalesDocRejectedResponse;

import java.util.HashMap;

public class SalesRejectedCasesPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Must be set before either request is sent, because handleErrorMessage calls it without a
     * guard.
     */
    public SalesRejectedCasesListener salesRejectedCasesListener;
    RejectedCasesResponse rejectedCasesResponse;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        // A null reply, a view of another type or a reply of another class leaves the fragment
        // untouched; cast failures are caught and only printed.
        switch (forApi){
            case "sales_rejected":
                if(responseObject != null){
                    try {
                        ((SalesDocRejectedFragment)getmView()).setSalesRejectedResponse((SalesDocRejectedResponse) responseObject);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case "SALES_AADHAAR_REJECTED_CASE":
                if(responseObject!=null){
                    try {
                        ((SalesDocRejectedFragment)getmView()).setAadhaarStatusResponse((SalesAadhaarDocRejectedResponse) responseObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object responseObject, String forApi) {
        switch (forApi){
            case "sales_rejected":
            case "SALES_AADHAAR_REJECTED_CASE":
                salesRejectedCasesListener.setSalesRejectedError();
                break;
        }
    }

    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getSalesRejectedCases(String status, String userId){
        HashMap<String,String> params = new HashMap<>();
        params.put("Status", status);
        params.put("UserID", userId);
        // Uses the same tag as the other rejected-case presenters but is parsed as
        // SalesDocRejectedResponse, matching the cast in the sales_rejected case.
        ProCpaApplication.getController(new BaseNetworkRequest<>("sales_rejected", this, null, "http://203.0.113.1:8025/",
                null, params, null, SalesDocRejectedResponse.class)).enqueueCall();
    }

    public void getSalesAadhaarDocRejectedCases(String leadNo, String status, String userId){
        HashMap<String,String> params = new HashMap<>();
        // LeadNo narrows the Aadhaar lookup to one lead, on top of the status and user filters
        // used by the list request.
        params.put("LeadNo", leadNo);
        params.put("Status", status);
        params.put("UserID", userId);
        ProCpaApplication.getController(new BaseNetworkRequest<>("SALES_AADHAAR_REJECTED_CASE", this, null, "http://203.0.113.1:8025/",
                null, params, null, SalesAadhaarDocRejectedResponse.class)).enqueueCall();
    }
}
