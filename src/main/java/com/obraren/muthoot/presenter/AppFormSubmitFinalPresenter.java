/*
 * Sends the final application form and a postal pin code lookup as queued network requests, with
 * this presenter as the callback for both. Each request carries a string tag that handleResponse
 * and handleErrorMessage switch on to route the result. Successful non-null results go to the
 * attached view, cast to ReferenceNomineeFragment, while errors go to appFormSubmitListener.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.ReferenceNomineeFragment;
import com.obraren.muthoot.listener.AppFormSubmitListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;

import java.util.HashMap;

public class AppFormSubmitFinalPresenter extends BasePresenter implements NetworkCallback {

    /**
     * Must be assigned before a request fails, because the error handler calls it directly; a null
     * listener ends in a NullPointerException that is caught and only printed.
     */
    public AppFormSubmitListener appFormSubmitListener;

    public void postApplicationForm(HashMap<String, String> post_Params){
        final String url = "http://203.0.113.10:8025/";
        // The tag "post_final_submit" must match the case labels in both callback switches, or the
        // result is silently dropped.
        BaseNetworkRequest<SubmitFinalResponse> request = new BaseNetworkRequest<SubmitFinalResponse>("post_final_submit", this, null, url, null, null, post_Params, SubmitFinalResponse.class);
        // The result arrives later through handleResponse or handleErrorMessage on this presenter.
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Postal Pincode API Call
     * @param pin
     */
    public void getAddressFromPin(String pin){
        final HashMap<String, String> qmap = new HashMap<>();
        // The pin is sent as a query value under the key "PinCode", unchecked.
        qmap.put("PinCode", pin);
        final String url = "http://203.0.113.10:8025/";
        BaseNetworkRequest<PinAddressResponse> request = new BaseNetworkRequest<PinAddressResponse>("get_address", this, null, url, null, qmap, null, PinAddressResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Success Callback
     * Pincode of PIN API
     * @param result
     * @param tag
     */
    @Override
    public void handleResponse(Object result, String tag) {
        // An unrecognised tag matches no case and is ignored.
        switch (tag) {
            case "post_final_submit":
                // A null success result reaches neither the view nor the listener.
                if (result != null) {
                    // If the attached view is not a ReferenceNomineeFragment, the cast throws, and
                    // the exception is caught and printed.
                    try {
                        ((ReferenceNomineeFragment) getmView()).appFinalSubmit((SubmitFinalResponse) result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "get_address":
                if (result != null){
                    try {
                        ((ReferenceNomineeFragment) getmView()).setPinAddress((PinAddressResponse) result);
                    } catch (Exception e){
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
            case "post_final_submit":
                try {
                    // String.valueOf turns a null result into the text "null".
                    appFormSubmitListener.showServerError(String.valueOf(result));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "get_address":
                try {
                    appFormSubmitListener.pinAddressError();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleServerError(Object result, String tag) {

    }
}
