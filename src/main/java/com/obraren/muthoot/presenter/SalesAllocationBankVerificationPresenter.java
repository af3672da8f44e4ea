/*
 * Loads sales allocation cases for a status and user and shows them in the attached
 * SalesAllocationBankVerificationFragment. The request reuses the sales_rejected tag but expects a
 * SalesCasesAllocationResponse. handleResponse and handleErrorMessage switch on that same tag, so
 * the reply goes to setSalesApplication and an error goes to salesApplicationListener.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.SalesAllocationBankVerificationFragment;
import com.obraren.muthoot.listener.SalesAllocationListener;
import com.obraren.muthoot.model.salesallocation.SalesCasesAllocationResponse;

import java.util.HashMap;

public class SalesAllocationBankVerificationPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Called directly from handleErrorMessage with no guard, so it must be assigned before the
     * request is sent.
     */
    public SalesAllocationListener salesApplicationListener;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        switch (forApi){
            case "sales_rejected":
                // A null reply is skipped, and a failed cast of the view or the reply is caught
                // and only printed.
                if(responseObject != null){
                    try {
                        ((SalesAllocationBankVerificationFragment)getmView()).setSalesApplication((SalesCasesAllocationResponse) responseObject);
                    } catch (Exception e){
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
                salesApplicationListener.salesApplicationError();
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
        // The tag and the response class must stay paired with the handleResponse case, which
        // casts the reply to SalesCasesAllocationResponse.
        ProCpaApplication.getController(new BaseNetworkRequest<>("sales_rejected", this, null, "http://203.0.113.1:8025/",
                null, params, null, SalesCasesAllocationResponse.class)).enqueueCall();
    }
}
