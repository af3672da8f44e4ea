/*
 * Supplies the applicant-type screen with two master-data lists, applicant form types and product
 * types, plus the placeholder entries shown before they load. getAppType and getProductType send
 * the same four parameters and expect the same MasterDataResponse class. Only the tag, app_type or
 * PRODUCT_TYPE, decides whether handleResponse calls setAppType or setProductType on the attached
 * SelectApplicantTypeFragment. Errors for both tags go to a single listener method.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.SelectApplicantTypeFragment;
import com.obraren.muthoot.listener.SelectApplicantTypeListener;
import com.obraren.muthoot.model.appform.MasterDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectApplicantPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Called without a guard from handleErrorMessage, so it must be set before either request is
     * sent.
     */
    public SelectApplicantTypeListener selectApplicantTypeListener;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        switch (forApi){
            case "app_type":
                // A null reply is skipped, and cast or setter failures are printed without
                // notifying the listener.
                if(responseObject != null){
                    try {
                        ((SelectApplicantTypeFragment)getmView()).setAppType((MasterDataResponse) responseObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case "PRODUCT_TYPE":
                if(responseObject != null){
                    try {
                        ((SelectApplicantTypeFragment)getmView()).setProductType((MasterDataResponse) responseObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object responseObject, String forApi) {
        switch (forApi){
            case "PRODUCT_TYPE":
            case "app_type":
                selectApplicantTypeListener.errorMessage();
                break;
        }
    }

    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getAppType(String type, String userId, String productId, String value){
        HashMap<String,String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        ProCpaApplication.getController(new BaseNetworkRequest<>("app_type", this, null, "http://203.0.113.1:8025/",
                null, params, null, MasterDataResponse.class)).enqueueCall();
    }

    /**
     * Identical to getAppType except for the tag. Because the parameters and response class are
     * shared, the tag is the only thing that keeps the two replies apart.
     */
    public void getProductType(String type, String userId, String productId, String value){
        HashMap<String,String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        ProCpaApplication.getController(new BaseNetworkRequest<>("PRODUCT_TYPE", this, null, "http://203.0.113.1:8025/",
                null, params, null, MasterDataResponse.class)).enqueueCall();
    }

    /**
     * Builds a new one-element list on each call, holding a prompt entry with an empty key, so the
     * caller gets its own mutable list to extend with server results.
     */
    public List<MasterDataResponse.Result> initializedProductType(){
        List<MasterDataResponse.Result> masterData= new ArrayList<>();
        MasterDataResponse.Result data= new MasterDataResponse.Result();
        data.setValue("Select Product Type");
        data.setKey("");
        masterData.add(data);
        return masterData;
    }

    /**
     * Same shape as initializedProductType; only the prompt text differs.
     */
    public List<MasterDataResponse.Result> initializedAppFormType(){
        List<MasterDataResponse.Result> masterData= new ArrayList<>();
        MasterDataResponse.Result data= new MasterDataResponse.Result();
        data.setValue("Select Applicant Form Type");
        data.setKey("");
        masterData.add(data);
        return masterData;
    }
}
