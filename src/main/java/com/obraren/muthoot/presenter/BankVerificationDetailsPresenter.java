/*
 * Verifies a bank IFSC code for the bank verification screen. getIFSCVerify queues a request
 * tagged "IFSC_SEARCH" carrying the mode and the code. A non-null reply is passed to the view,
 * cast to BankVerificationDetailsFragment. Either a request error or a failure to display the
 * reply is reported through bankDetailsDetailsListener.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.BankVerificationDetailsFragment;
import com.obraren.muthoot.listener.BankDetailsDetailsListener;
import com.obraren.muthoot.model.ifsc.IfscResponse;

import java.util.HashMap;

public class BankVerificationDetailsPresenter extends BasePresenter implements NetworkCallback {

    /**
     * Must be set by the owning screen; it is the only channel for IFSC errors.
     */
    public BankDetailsDetailsListener bankDetailsDetailsListener;

    /**
     * IFSC API call and URL hit
     * @param mode
     * @param ifsc
     */
    public void getIFSCVerify(String mode, String ifsc){
        final HashMap<String, String> qMap = new HashMap<>();
        qMap.put("Mode", mode);
        qMap.put("IFSC", ifsc);
        final String url = "http://203.0.113.10:8025/";
        // The tag links this call to both callbacks, and the reply is parsed into IfscResponse
        // first.
        BaseNetworkRequest<IfscResponse> request = new BaseNetworkRequest<IfscResponse>
                ("IFSC_SEARCH", this, null, url, null, qMap, null, IfscResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Success Callback
     * @param result
     * @param tag
     */
    @Override
    public void handleResponse(Object result, String tag) {
        switch (tag){
            case "IFSC_SEARCH":
                // A null reply is ignored, with neither the view nor the listener told.
                if (result != null){
                    try {
                        ((BankVerificationDetailsFragment) getmView()).setIFSCResult((IfscResponse) result);
                    } catch (Exception e){
                        // If showing the reply throws, the user still sees the IFSC error message.
                        bankDetailsDetailsListener.setIFSCErrorMessage();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Error Callback
     * @param result
     * @param tag
     */
    @Override
    public void handleErrorMessage(Object result, String tag) {
        switch (tag){
            case "IFSC_SEARCH":
                // Only a NullPointerException, such as from an unset listener, is caught here; any
                // other exception from the listener leaves the callback.
                try {
                    bankDetailsDetailsListener.setIFSCErrorMessage();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Server Error Callback
     * @param result
     * @param tag
     */
    @Override
    public void handleServerError(Object result, String tag) {
    }
}
