/*
 * Fetches scheme master data for a type, user, product and value and hands the MasterDataResponse
 * to the attached SalesCaseDetailFragment through setAgentScheme. getAgentScheme enqueues a
 * scheme_details request. An error reply for that tag is passed to
 * agentDetailsListener.agentSchemeErrror, and any exception from that call is caught and printed.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.SalesCaseDetailFragment;
import com.obraren.muthoot.listener.SalesCaseDetailsListener;
import com.obraren.muthoot.model.appform.MasterDataResponse;

import java.util.HashMap;

public class SalesCaseDetailsPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Error sink for scheme_details; if it is unset, the error path only prints a stack trace and
     * the view is not told.
     */
    public SalesCaseDetailsListener agentDetailsListener;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        switch (forApi){
            case "scheme_details":
                // A null reply is ignored, and a view that is not a SalesCaseDetailFragment makes
                // the cast fail, which is caught and printed.
                if(responseObject != null){
                    try {
                        ((SalesCaseDetailFragment)getmView()).setAgentScheme((MasterDataResponse) responseObject);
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
            case "scheme_details":
                try {
                    agentDetailsListener.agentSchemeErrror();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getAgentScheme(String type, String userId, String productId, String value){
        HashMap<String,String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        // Uses the same four keys, Type, UserId, ProductId and Value, as the master-data lookups
        // in SelectApplicantPresenter, all sent as strings.
        ProCpaApplication.getController(new BaseNetworkRequest<>("scheme_details", this, null, "http://203.0.113.1:8025/",
                null, params, null, MasterDataResponse.class)).enqueueCall();
    }
}
