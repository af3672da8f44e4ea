/*
 * Requests rejected sales cases over the network and routes the outcome by the "sales_rejected"
 * tag: a successful response goes to the attached view, and an error message goes to the listener.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.ChangeLoanDetailsFragment;
import com.obraren.muthoot.listener.LoanRejectedListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;

import java.util.HashMap;

public class LoanRejectedPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Assigned by the caller; while it is null, error messages for this request are dropped.
     */
    public LoanRejectedListener loanRejectedListener;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        switch (forApi){
            case "sales_rejected":
                // A null response or detached view skips the update; the casts assume a
                // ChangeLoanDetailsFragment view, and any exception is only printed.
                if(responseObject != null && getmView() != null){
                    try {
                        ((ChangeLoanDetailsFragment)getmView()).setLoanRejectedDetails((RejectedCasesResponse) responseObject);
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
                if (loanRejectedListener != null) {
                    loanRejectedListener.setLoanRejecteError();
                }
                break;
        }
    }

    /**
     * Server errors produce no callback for any tag.
     */
    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getLoanRejected(String status, String userId){
        HashMap<String,String> params = new HashMap<>();
        params.put("Status", status);
        params.put("UserID", userId);
        // The tag passed here must match the switch cases in the handlers above, or responses are
        // ignored.
        ProCpaApplication.getController(new BaseNetworkRequest<>("sales_rejected", this, null, "http://203.0.113.1:8025/",
                null, params, null, RejectedCasesResponse.class)).enqueueCall();
    }
}
