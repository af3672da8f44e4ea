/*
 * Looks up postal address data for a pin code and passes the outcome back to the address screen.
 * getAddressFromPin queues a request tagged "get_address". The controller later calls
 * handleResponse or handleErrorMessage with that same tag, and the tag selects the branch. A
 * non-null success goes to the view held by the base presenter, cast to AddressDetailsFragment. An
 * error goes through addressDetailsListener, so the caller must set that field before an error can
 * arrive.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.AddressDetailsFragment;
import com.obraren.muthoot.listener.AddressDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;

import java.util.HashMap;

public class AddressDetailsPresenter extends BasePresenter implements NetworkCallback {

    /**
     * Used only on the error path; a successful result reaches the view even when this is unset.
     */
    public AddressDetailsListener addressDetailsListener;

    /**
     * Postal Pincode API Call
     * @param pin
     */
    public void getAddressFromPin(String pin){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("PinCode", pin);
        final String url = "http://203.0.113.10:8025/";
        // The tag must match the case labels in both callbacks, or the reply falls through the
        // switch and is ignored.
        BaseNetworkRequest<PinAddressResponse> request = new BaseNetworkRequest<PinAddressResponse>("get_address", this, null, url, null, qmap, null, PinAddressResponse.class);
        // Returns without waiting; the result arrives later through the NetworkCallback methods.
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
        switch (tag) {
            case "get_address":
                // A null result is dropped without telling the view or the listener.
                if (result != null){
                    try {
                        ((AddressDetailsFragment) getmView()).setPinAddress((PinAddressResponse) result);
                    } catch (Exception e){
                        // A failing cast or view call is only printed, so the screen receives
                        // nothing.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Error Callback
     * Pincode of PIN API
     * @param result
     * @param tag
     */
    @Override
    public void handleErrorMessage(Object result, String tag) {
        switch (tag){
            case "get_address":
                try {
                    addressDetailsListener.pinAddressError();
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
