/*
 * Runs three lookups for the agent details screen: bank branch data by IFSC, an address by pin
 * code, and a dealer list. Each request method fills a query map, queues a call with its own tag
 * and response class, and returns at once. handleResponse and handleErrorMessage later switch on
 * that tag. Successes go to the view from the base presenter, cast to AgentDetailsFragment, and
 * failures go through agentDetailsListener. initializedDealerList supplies the prompt entry a
 * dealer list starts with.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.AgentDetailsFragment;
import com.obraren.muthoot.listener.AgentDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.agentdetails.DealerAttribute;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.model.ifsc.IfscResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentDetailsPresenter extends BasePresenter implements NetworkCallback {

    /**
     * Must be set by the owning screen; every error branch calls it, and so does a failure to show
     * an IFSC result.
     */
    public AgentDetailsListener agentDetailsListener;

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
        // "IFSC_SEARCH" ties this call to its cases in both callbacks; the reply is parsed into
        // IfscResponse before handleResponse sees it.
        BaseNetworkRequest<IfscResponse> request = new BaseNetworkRequest<IfscResponse>
                ("IFSC_SEARCH", this, null, url, null, qMap, null, IfscResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Postal Pincode API Call
     * @param pin
     */
    public void getAddressFromPin(String pin){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("PinCode", pin);
        final String url = "http://203.0.113.10:8025/";
        BaseNetworkRequest<PinAddressResponse> request = new BaseNetworkRequest<PinAddressResponse>("get_address", this, null, url, null, qmap, null, PinAddressResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Sends four query parameters; the reply is parsed as generic master data and comes back under
     * the "dealer_type" tag.
     */
    public void getDealerList(String type, String userID, String productID, String value){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("Type", type);
        qmap.put("UserId", userID);
        qmap.put("ProductId", productID);
        qmap.put("Value", value);
        final String url = "http://203.0.113.10:8025/";
        // The response class given here decides the cast in handleResponse; a MasterDataResponse
        // reply reaches setDealerList.
        BaseNetworkRequest<MasterDataResponse> request = new BaseNetworkRequest<MasterDataResponse>("dealer_type", this, null, url, null, qmap, null, MasterDataResponse.class);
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
                if (result != null){
                    try {
                        ((AgentDetailsFragment) getmView()).setIFSCResult((IfscResponse) result);
                    } catch (Exception e){
                        // Unlike the other branches, a failure to display the IFSC result is also
                        // reported to the user as an IFSC error, not just printed.
                        agentDetailsListener.setIFSCErrorMessage();
                        e.printStackTrace();
                    }
                }
                break;
            case "get_address":
                if (result != null){
                    try {
                        ((AgentDetailsFragment) getmView()).setPinAddress((PinAddressResponse) result);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case "dealer_type":
                // A null dealer result is dropped with no error callback, so the list keeps
                // whatever it held before.
                if (result != null){
                    try {
                        ((AgentDetailsFragment) getmView()).setDealerList((MasterDataResponse) result);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object result, String tag) {
        // Each tag maps to its own listener method; an exception from the listener, including one
        // from an unset field, is only printed.
        switch (tag){
            case "dealer_type":
                try {
                    agentDetailsListener.errorMessage();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "IFSC_SEARCH":
                try {
                    agentDetailsListener.setIFSCErrorMessage();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "get_address":
                try {
                    agentDetailsListener.pinAddressError();
                } catch (Exception e){
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void handleServerError(Object result, String tag) {
    }

    /**
     * Initialized Dealer
     * @return
     */
    public List<DealerAttribute> initializedDealerList(){
        // The prompt entry carries only display text, with an empty key and state.
        DealerAttribute dealerAttribute =  new DealerAttribute();
        dealerAttribute.setValue("Select Dealer");
        dealerAttribute.setKey("");
        dealerAttribute.setState("");
        // A new list is built on each call, so entries a caller appends never leak into a later
        // call.
        ArrayList<DealerAttribute> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }
}
