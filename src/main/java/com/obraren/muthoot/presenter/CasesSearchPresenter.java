/*
 * Searches cases by user id and mobile number and shows the result on the report screen.
 * getCaseSearchReport queues a request tagged "CASE_SEARCH_REPORT". A non-null reply goes to the
 * view, cast to ReportFragmentNew. An error goes to caseSearchListener through its
 * setSalesRejectedError method.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.ReportFragmentNew;
import com.obraren.muthoot.listener.CaseSearchListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;
import com.obraren.muthoot.model.search.CaseSearchResponse;

import java.util.HashMap;

public class CasesSearchPresenter extends BasePresenter implements NetworkCallback {

    /**
     * Must be set by the owning screen before an error arrives.
     */
    public CaseSearchListener caseSearchListener;
    RejectedCasesResponse rejectedCasesResponse;

    public void getCaseSearchReport(String userId, String mobNo) {
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("userId", userId);
        qmap.put("MobileNo", mobNo);
        final String url = "http://203.0.113.10:8025/";
        // The tag must match the case labels below; the reply is parsed into CaseSearchResponse.
        BaseNetworkRequest<CaseSearchResponse> request = new BaseNetworkRequest<CaseSearchResponse>("CASE_SEARCH_REPORT", this, null, url, null, qmap, null, CaseSearchResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Case Search API & URL hit
     * Success Result
     *
     * @param result
     * @param tag
     */
    @Override
    public void handleResponse(Object result, String tag) {
        switch (tag) {
            case "CASE_SEARCH_REPORT":
                // A null reply is ignored without an error callback.
                if (result != null) {
                    try {
                       ((ReportFragmentNew) getmView()).setCaseSearchResponse((CaseSearchResponse) result);
                    } catch (Exception e) {
                        // A failed cast or view call is only printed, so the report stays
                        // unchanged.
                        e.printStackTrace();
                    }
                }
                break;
            // Any other tag is ignored.
            default:
                break;
        }
    }

    /**
     * Error Result
     *
     * @param result
     * @param tag
     */
    @Override
    public void handleErrorMessage(Object result, String tag) {
        switch (tag){
            case "CASE_SEARCH_REPORT":
                // No try surrounds this call, so an exception from the listener leaves the
                // callback.
                caseSearchListener.setSalesRejectedError();
                break;
        }
    }

    @Override
    public void handleServerError(Object result, String tag) {

    }
}
