/*
 * Loads two dropdown sources for the CLI activity: a bank list as generic master data, and CLI
 * base rates. Both request methods send the same four query parameters and differ only in tag and
 * response class. handleResponse uses the tag to choose setCLIBank or setCLIBaseRate on the view,
 * cast to CLIActivity. Only a bank-list error is reported through the listener field. The
 * initialized methods give the prompt entry each list starts with.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.CLIActivity;
import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.listener.CLIDetailsListener;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.model.cli.CLIBaseRateResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CLIDetailsPresenter extends BasePresenter implements NetworkCallback {

    /**
     * Called only when the "PRODUCT_TYPE" request fails.
     */
    public CLIDetailsListener loanDetailsListener;

    /**
     * Tagged "PRODUCT_TYPE", and that tag, not the method name, is what routes the reply to
     * setCLIBank.
     */
    public void getCLIBank(String type, String userID, String productID, String value){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("Type", type);
        qmap.put("UserId", userID);
        qmap.put("ProductId", productID);
        qmap.put("Value", value);
        final String url = "http://203.0.113.10:8025/";
        BaseNetworkRequest<MasterDataResponse> request = new BaseNetworkRequest<MasterDataResponse>("PRODUCT_TYPE", this, null, url, null, qmap, null, MasterDataResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    /**
     * Tagged "CLI_BASE_RATE"; the reply is parsed into CLIBaseRateResponse, whose Result type is
     * separate from the bank list's.
     */
    public void getCLIBaseRate(String type, String userID, String productID, String value){
        final HashMap<String, String> qmap = new HashMap<>();
        qmap.put("Type", type);
        qmap.put("UserId", userID);
        qmap.put("ProductId", productID);
        qmap.put("Value", value);
        final String url = "http://203.0.113.10:8025/";
        BaseNetworkRequest<CLIBaseRateResponse> request = new BaseNetworkRequest<CLIBaseRateResponse>("CLI_BASE_RATE", this, null, url, null, qmap, null, CLIBaseRateResponse.class);
        ProCpaApplication.getController(request).enqueueCall();
    }

    @Override
    public void handleResponse(Object result, String tag) {
        switch (tag){
            case "PRODUCT_TYPE":
                // A null reply is dropped with no error shown.
                if (result != null){
                    try {
                        ((CLIActivity) getmView()).setCLIBank((MasterDataResponse) result);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case "CLI_BASE_RATE":
                // The base-rate reply reaches setCLIBaseRate only when it is non-null and the view
                // is a CLIActivity.
                if (result != null){
                    try {
                        ((CLIActivity) getmView()).setCLIBaseRate((CLIBaseRateResponse) result);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void handleErrorMessage(Object result, String tag) {
        // A failed base-rate request matches no case here, so no error is reported for it.
        switch (tag){
            case "PRODUCT_TYPE":
                try {
                    loanDetailsListener.errorMessage();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleServerError(Object result, String tag) {
    }


    /**
     * Initialized Bank Details
     *
     * @return
     */
    public List<MasterDataResponse.Result> initializedBankName(){
        // The bank prompt entry has an empty key and a new list on each call.
        MasterDataResponse.Result dealerAttribute = new MasterDataResponse.Result();
        dealerAttribute.setValue("Select Bank");
        dealerAttribute.setKey("");
        ArrayList<MasterDataResponse.Result> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }

    /**
     * Initialized CLI Base Rate
     * @return
     */
    public List<CLIBaseRateResponse.Result> initializedCLIBaseRate(){
        // Built from the base-rate Result type, so it fits the list that setCLIBaseRate fills.
        CLIBaseRateResponse.Result dealerAttribute = new CLIBaseRateResponse.Result();
        dealerAttribute.setValue("Select CLI Base Rate");
        dealerAttribute.setKey("");
        ArrayList<CLIBaseRateResponse.Result> dealerAttributes = new ArrayList<>();
        dealerAttributes.add(dealerAttribute);
        return dealerAttributes;
    }

}
