/*
 * Fetches the lookup data for the co-applicant form from a remote service and passes each result
 * to the fragment that is attached. Each getter puts its arguments into a parameter map, tags the
 * request with a string and enqueues it through the controller that ProCpaApplication returns. The
 * outcome arrives in handleResponse or handleErrorMessage, which switch on that same tag.
 * Successful replies are cast and given to the view from getmView, and failures go to
 * coApplicantDetailsListener. The initialized* methods build placeholder lists locally and send no
 * request.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.CoApplicantDetailsFragment;
import com.obraren.muthoot.listener.CoApplicantDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.appform.MasterDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoApplicantDetailsPresenter extends BasePresenter implements NetworkCallback {

    /**
     * handleErrorMessage calls this listener to report failures. It should be set before any
     * request can fail, although a null value only ends in an exception that is caught and
     * printed.
     */
    public CoApplicantDetailsListener coApplicantDetailsListener;
    public CoApplicantDetailsPresenter() {
    }

    /**
     * Sends the pin code under the key PinCode. The reply is parsed as PinAddressResponse and
     * comes back under the tag get_address, which must match the case labels in both callbacks.
     */
    public void getAddressFromPin(String pinCode) {
        Map<String, String> params = new HashMap<>();
        params.put("PinCode", pinCode);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("get_address", this, null, "http://203.0.113.10:8025/", null, params, null, PinAddressResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    /**
     * The POI, POA and gender lookups send the same four keys (Type, UserId, ProductId, Value) and
     * differ only in their tag. The tag alone decides which fragment setter receives the
     * MasterDataResponse.
     */
    public void getPoiType(String type, String userId, String productId, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("poi_type", this, null, "http://203.0.113.10:8025/", null, params, null, MasterDataResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    public void getPoaType(String type, String userId, String productId, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("poa_type", this, null, "http://203.0.113.10:8025/", null, params, null, MasterDataResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    public void getGenderType(String type, String userId, String productId, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("gender_type", this, null, "http://203.0.113.10:8025/", null, params, null, MasterDataResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    @Override
    public void handleResponse(Object response, String type) {
        // The tag fixed when the request was built selects the setter. A tag with no matching case
        // falls through, and the reply is ignored.
        switch (type) {
            case "get_address":
                // A null response is dropped, and neither the view nor the listener is told.
                if (response != null) {
                    // getmView must return a CoApplicantDetailsFragment. A different view, or an
                    // exception thrown inside the setter, is caught here and only printed.
                    try {
                        ((CoApplicantDetailsFragment) getmView()).setPinAddress((PinAddressResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "poi_type":
                if (response != null) {
                    try {
                        ((CoApplicantDetailsFragment) getmView()).setPoiType((MasterDataResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "poa_type":
                if (response != null) {
                    try {
                        ((CoApplicantDetailsFragment) getmView()).setPoaType((MasterDataResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "gender_type":
                if (response != null) {
                    try {
                        ((CoApplicantDetailsFragment) getmView()).setGenderType((MasterDataResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object error, String requestType) {
        // All three master-data lookups report through errorMessage, while a failed pin lookup is
        // reported separately through pinAddressError.
        switch (requestType) {
            case "poi_type":
            case "poa_type":
            case "gender_type":
                try {
                    coApplicantDetailsListener.errorMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "get_address":
                try {
                    coApplicantDetailsListener.pinAddressError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void handleServerError(Object errorType, String errorMessageStr) {

    }

    /**
     * Returns a new list holding one entry, with key "" and value "Select Dealer Type". No request
     * is sent.
     */
    public List<MasterDataResponse.Result> initializedDealerType() {
        List<MasterDataResponse.Result> dealerType = new ArrayList<>();
        MasterDataResponse.Result result = new MasterDataResponse.Result();
        result.setValue("Select Dealer Type");
        result.setKey("");
        dealerType.add(result);
        return dealerType;
    }

    /**
     * Uses the same single prompt entry pattern for POI type, with an empty key and a prompt
     * value. A fresh ArrayList is built on each call, so changes a caller makes to one list do not
     * affect another.
     */
    public List<MasterDataResponse.Result> initializedPoiType() {
        ArrayList<MasterDataResponse.Result> results = new ArrayList<>();
        MasterDataResponse.Result result = new MasterDataResponse.Result();
        result.setKey("");
        result.setValue("Select POI Type");
        results.add(result);
        return results;
    }

    /**
     * Returns one empty-key prompt entry for POA type, in a new list on every call.
     */
    public List<MasterDataResponse.Result> initializedPoaType() {
        ArrayList<MasterDataResponse.Result> results = new ArrayList<>();
        MasterDataResponse.Result result = new MasterDataResponse.Result();
        result.setKey("");
        result.setValue("Select POA Type");
        results.add(result);
        return results;
    }

    /**
     * Returns one empty-key prompt entry for gender type, in a new list on every call.
     */
    public List<MasterDataResponse.Result> initializedGenderType() {
        ArrayList<MasterDataResponse.Result> results = new ArrayList<>();
        MasterDataResponse.Result result = new MasterDataResponse.Result();
        result.setKey("");
        result.setValue("Select Gender Type");
        results.add(result);
        return results;
    }

}
