/*
 * Fetches loan-screen data (model price details, the manufacturer list, the processing-fee
 * percentage and a BIKE_IQ lookup) from the server and hands each reply to the attached
 * LoanDetailsUBFragment. Each get method builds a string parameter map and enqueues a request
 * tagged with a name. Replies come back through this presenter's NetworkCallback methods, which
 * switch on that tag to pick the fragment setter. The attached view must be a
 * LoanDetailsUBFragment, and loanDetailsListener must be set before any reply that can take an
 * error path.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.LoanDetailsUBFragment;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.ProcessingFeePercentageResponse;
import com.obraren.muthoot.model.loandetails.BikeIQResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.manufacture.ManufactureListResponse;
import com.obraren.muthoot.utils.CommonUtils;

import java.util.HashMap;

public class LoanDetailsPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Error sink shared by handleResponse and handleErrorMessage. If it is unset, the unguarded
     * calls in handleResponse's catch blocks throw, while handleErrorMessage catches and prints
     * the resulting NullPointerException.
     */
    public LoanDetailsUBListener loanDetailsListener;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        // Tags must match the strings given to BaseNetworkRequest exactly, including case. An
        // unknown tag or a null response falls through with no effect, and a failed cast of the
        // view or the response becomes a call to the listener's errorMessage.
        switch (forApi){
            case "MODEL_DETAILS":
                if(responseObject != null){
                    try {
                        ( (LoanDetailsUBFragment)getmView()).setModelPriceDetails((ModelDetailsResponse) responseObject);
                    }catch (ClassCastException | NullPointerException e){
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;

            case "manufacture":
                if(responseObject != null){
                    try {
                        ( (LoanDetailsUBFragment)getmView()).setManufactureList((ManufactureListResponse) responseObject);
                    }catch (Exception e){
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;
            case "PROCESSING_FEE_PERCENTAGE":
                if(responseObject != null){
                    try {
                        ( (LoanDetailsUBFragment)getmView()).setPercentage((ProcessingFeePercentageResponse) responseObject);
                    }catch (Exception e){
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;

            case "BIKE_IQ":
                if(responseObject != null){
                    try {
                        ( (LoanDetailsUBFragment)getmView()).setBikeIQ((BikeIQResponse) responseObject);
                    }catch (Exception e){
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object responseObject, String forApi) {
        // Only the manufacture, MODEL_DETAILS and BIKE_IQ tags reach the listener, so an error for
        // PROCESSING_FEE_PERCENTAGE produces no callback.
        switch (forApi){
            case "manufacture":
            case "MODEL_DETAILS":
            case "BIKE_IQ":
                try {
                    loanDetailsListener.errorMessage();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Server errors are ignored for every tag; neither the view nor the listener hears of them.
     */
    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getBikeIQ(String product){
        HashMap<String,String> params = new HashMap<>();
        params.put("Product", product);
        // The first argument is the tag that routes the reply back to the BIKE_IQ case, and the
        // response class must match the cast made there.
        ProCpaApplication.getController(new BaseNetworkRequest<>("BIKE_IQ", this, null, "http://203.0.113.1:8025/",
                null, params, null, BikeIQResponse.class)).enqueueCall();
    }

    public void getManufactureList(String type, String userId, String productId, String value){
        HashMap<String,String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        // Sent under the lowercase manufacture tag, which is the exact label handleResponse and
        // handleErrorMessage look for.
        ProCpaApplication.getController(new BaseNetworkRequest<>("manufacture", this, null, "http://203.0.113.1:8025/",
                null, params, null, ManufactureListResponse.class)).enqueueCall();
    }

    public void getModelDataAndPrice(String type, String value, String userId, String stateCode, String productId){
        HashMap<String,String> params = new HashMap<>();
        params.put("Type", type);
        params.put("Value", value);
        // The key here is userId, whereas getManufactureList uses UserId; keep each spelling as it
        // is when editing.
        params.put("userId", userId);
        params.put("StateCode", stateCode);
        params.put("ProductId", productId);
        ProCpaApplication.getController(new BaseNetworkRequest<>("MODEL_DETAILS", this, null, "http://203.0.113.1:8025/",
                null, params, null, ModelDetailsResponse.class)).enqueueCall();
    }

    public void getProcessingFeePercentage(String productId, String schemeCode, String loanAmount, String tenure, String dob, String stateCode){
        HashMap<String,String> params = new HashMap<>();
        params.put("ProductId", productId);
        params.put("SchemeCode", schemeCode);
        params.put("LoanAmount", loanAmount);
        params.put("Tenure", tenure);
        params.put("DOB", dob);
        params.put("StateCode", stateCode);
        // All six values, loan amount and tenure included, travel as strings, so callers convert
        // numbers before calling.
        ProCpaApplication.getController(new BaseNetworkRequest<>("PROCESSING_FEE_PERCENTAGE", this, null, "http://203.0.113.1:8025/",
                null, params, null, ProcessingFeePercentageResponse.class)).enqueueCall();
    }

    public double resetProcessingFee(double loanAmount,double percentage, double processingFee){
        // No fee is computed here; the result is always the rounded zero value.
        double processingFeeVal=0 ;
        if(loanAmount >= 0 || percentage >=0 || processingFee > 0){

        }
        return CommonUtils.getRoundUpValue(processingFeeVal);
    }
}
