/*
 * Sends days, date of birth and daily allowance to a remote service, then passes its reply to the
 * hospital-cash screen. getHospi queues a request tagged "HOSPI_AMOUNT", and the network
 * controller answers through handleResponse or handleErrorMessage with that tag. Both handlers
 * cast the attached view to HospiCashActivity.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.HospiCashActivity;
import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.listener.CLIDetailsListener;
import com.obraren.muthoot.model.loandetails.HospiResponse;

import java.util.HashMap;
import java.util.Map;

public class HospiDetailsPresenter extends BasePresenter implements NetworkCallback{

    public CLIDetailsListener loanDetailsListener;

    public void getHospi(String days, String dob, String dailyAllowance){
        Map<String, String> params = new HashMap<>();
        params.put("Days", days);
        params.put("DOB", dob);
        params.put("DailyAllowance", dailyAllowance);
        // The "HOSPI_AMOUNT" tag must match the case labels below, since replies are routed by it;
        // HospiResponse.class names the type the reply is parsed into.
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("HOSPI_AMOUNT", this, null, "http://203.0.113.10:8025/", null, params, null, HospiResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    @Override
    public void handleResponse(Object response, String type) {
        switch (type) {
            case "HOSPI_AMOUNT":
                // A null reply is dropped, and a failed cast is only logged, so the screen is not
                // updated in either case.
                if (response != null) {
                    try {
                        ((HospiCashActivity) getmView()).setHospiAmount((HospiResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object error, String requestType) {
        String requestTypeStr = (String) requestType;
        switch (requestTypeStr) {
            case "HOSPI_AMOUNT":
                // A failed cast here is also only logged.
                try {
                    ((HospiCashActivity) getmView()).errorMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Server errors have no handling, so neither screen callback runs for them.
     */
    @Override
    public void handleServerError(Object errorType, String errorMessageStr) {

    }
}
