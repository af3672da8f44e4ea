/*
 * Fetches GPS system charges for a product, state and tenure, and passes the
 * GPSSystemChargesResponse to the GPSSystemChargesActivity returned by getmView.
 * GPS_SYSTEM_CHARGES is the only tag either callback handles. On failure,
 * loanDetailsListener.errorMessage is called.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.GPSSystemChargesActivity;
import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.listener.GPSSystemChargesListener;
import com.obraren.muthoot.model.loandetails.GPSSystemChargesResponse;

import java.util.HashMap;
import java.util.Map;

public class GPSSystemChargesPresenter extends BasePresenter implements NetworkCallback {

    public GPSSystemChargesListener loanDetailsListener;

    /**
     * The three arguments are sent as string parameters under the keys shown. The reply comes back
     * under the tag GPS_SYSTEM_CHARGES.
     */
    public void getGPSSystemCharges(String producId, String stateCode, String tenure) {
        Map<String, String> params = new HashMap<>();
        params.put("ProducId", producId);
        params.put("StateCode", stateCode);
        params.put("Tenure", tenure);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("GPS_SYSTEM_CHARGES", this, null, "http://203.0.113.10:8025/", null, params, null, GPSSystemChargesResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    @Override
    public void handleResponse(Object response, String type) {
        switch (type) {
            case "GPS_SYSTEM_CHARGES":
                // Null replies are ignored. A cast failure, or an exception thrown by the
                // activity's setter, is caught and printed.
                if (response != null) {
                    try {
                        ((GPSSystemChargesActivity) getmView()).setGPSSystemCharges((GPSSystemChargesResponse) response);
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
            case "GPS_SYSTEM_CHARGES":
                // Only NullPointerException is caught here, which covers a loanDetailsListener
                // that was never set. Any other exception thrown by errorMessage propagates to
                // whatever invoked this callback.
                try {
                    loanDetailsListener.errorMessage();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleServerError(Object errorType, String errorMessageStr) {

    }
}
