/*
 * Drives the applicant details screen with an address lookup by pin code and three master-data
 * lookups: POI type, POA type and gender type. Each request method queues a call with its own tag
 * and returns at once. handleResponse routes a non-null result by that tag to the matching setter
 * on the view, cast to ApplicantDetailsFragment. handleErrorMessage reports failures through
 * applicantDetailsListener. The initialized methods each build a one-item list holding a prompt
 * entry, which a dropdown can show before any data arrives.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.ApplicantDetailsFragment;
import com.obraren.muthoot.listener.ApplicantDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.appform.MasterDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicantDetailsPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Must be set by the owning screen before an error arrives; successful results bypass it and
     * go straight to the view.
     */
    public ApplicantDetailsListener applicantDetailsListener;

    /**
     * Postal Pincode API Call
     *
     * @param pin
     */
    public void getAddressFromPin(String pin) {
        // The pin is sent as the single query parameter "PinCode".
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("PinCode", pin);
        final String url = "http://203.0.113.10:8025/";
        // The "get_address" tag routes the parsed PinAddressResponse to setPinAddress, or its
        // failure to pinAddressError.
        BaseNetworkRequest<PinAddressResponse> request = new BaseNetworkRequest<PinAddressResponse>("get_address", this, null, url, null, qmap, null, PinAddressResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * POI TYPE API call
     * @param type
     * @param userID
     * @param productID
     * @param value
     */
    public void getPoiType(String type, String userID, String productID, String value){
        // The three type lookups send the same four parameters and the same response class. Only
        // the tag differs, and it alone decides which view setter gets the result; a reply tagged
        // "poa_type", for example, reaches setPoaType.
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("Type", type);
        qmap.put("UserId", userID);
        qmap.put("ProductId", productID);
        qmap.put("Value", value);
        final String url = "http://203.0.113.10:8025/";
        // Tag "poi_type" routes the reply to setPoiType.
        BaseNetworkRequest<MasterDataResponse> request = new BaseNetworkRequest<MasterDataResponse>("poi_type", this, null, url, null, qmap, null, MasterDataResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * POA TYPE API call
     * @param type
     * @param userID
     * @param productID
     * @param value
     */
    public void getPoaType(String type, String userID, String productID, String value){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("Type", type);
        qmap.put("UserId", userID);
        qmap.put("ProductId", productID);
        qmap.put("Value", value);
        final String url = "http://203.0.113.10:8025/";
        // Tag "poa_type" routes the reply to setPoaType.
        BaseNetworkRequest<MasterDataResponse> request = new BaseNetworkRequest<MasterDataResponse>("poa_type", this, null, url, null, qmap, null, MasterDataResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * GENDER API call
     * @param type
     * @param userID
     * @param productID
     * @param value
     */
    public void getGenderType(String type, String userID, String productID, String value){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("Type", type);
        qmap.put("UserId", userID);
        qmap.put("ProductId", productID);
        qmap.put("Value", value);
        final String url = "http://203.0.113.10:8025/";
        // Tag "gender_type" routes the reply to setGenderType.
        BaseNetworkRequest<MasterDataResponse> request = new BaseNetworkRequest<MasterDataResponse>("gender_type", this, null, url, null, qmap, null, MasterDataResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Success Callback
     *
     * @param result
     * @param tag
     */
    @Override
    public void handleResponse(Object result, String tag) {
        switch (tag) {
            case "get_address":
                // A null result is dropped without any callback, here and in the branches below.
                if (result != null) {
                    try {
                        ((ApplicantDetailsFragment) getmView()).setPinAddress((PinAddressResponse) result);
                    } catch (Exception e) {
                        // A failed cast or view call is only printed, so the screen keeps its
                        // previous state.
                        e.printStackTrace();
                    }
                }
                break;
            case "poi_type":
                if (result != null) {
                    try {
                        ((ApplicantDetailsFragment) getmView()).setPoiType((MasterDataResponse) result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "poa_type":
                if (result != null) {
                    try {
                        ((ApplicantDetailsFragment) getmView()).setPoaType((MasterDataResponse) result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "gender_type":
                if (result != null) {
                    try {
                        ((ApplicantDetailsFragment) getmView()).setGenderType((MasterDataResponse) result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Error Callback
     *
     * @param result
     * @param tag
     */
    @Override
    public void handleErrorMessage(Object result, String tag) {
        switch (tag){
            // The three master-data tags share one generic listener call, so the listener cannot
            // tell which lookup failed. Only the pin lookup has its own error method.
            case "poi_type":
            case "poa_type":
            case "gender_type":
                try {
                    applicantDetailsListener.errorMessage();
                } catch (Exception e){
                    // Catching here means an unset listener only prints a trace.
                    e.printStackTrace();
                }
                break;
            case "get_address":
                try {
                    applicantDetailsListener.pinAddressError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleServerError(Object result, String tag) {

    }

    /**
     * Initialized DealerType
     * @return
     */
    public List<MasterDataResponse.Result> initializedDealerType() {
        // The prompt entry has display text and an empty key, and each call returns a new list.
        MasterDataResponse.Result dealerAttribute = new MasterDataResponse.Result();
        dealerAttribute.setValue("Select Dealer Type");
        dealerAttribute.setKey("");
        ArrayList<MasterDataResponse.Result> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }

    /**
     * Initialized PoiType
     * @return
     */
    public List<MasterDataResponse.Result> initializedPoiType() {
        // Same shape as the other initializers; only the prompt text differs.
        MasterDataResponse.Result dealerAttribute = new MasterDataResponse.Result();
        dealerAttribute.setValue("Select POI Type");
        dealerAttribute.setKey("");
        ArrayList<MasterDataResponse.Result> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }

    /**
     * Initialized PoaType
     * @return
     */
    public List<MasterDataResponse.Result> initializedPoaType() {
        // Same shape as the other initializers; only the prompt text differs.
        MasterDataResponse.Result dealerAttribute = new MasterDataResponse.Result();
        dealerAttribute.setValue("Select POA Type");
        dealerAttribute.setKey("");
        ArrayList<MasterDataResponse.Result> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }

    /**
     * Same shape as the other initializers; this one is the gender prompt.
     */
    public List<MasterDataResponse.Result> initializedGenderType(){
        MasterDataResponse.Result dealerAttribute = new MasterDataResponse.Result();
        dealerAttribute.setValue("Select Gender Type");
        dealerAttribute.setKey("");
        ArrayList<MasterDataResponse.Result> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }
}
