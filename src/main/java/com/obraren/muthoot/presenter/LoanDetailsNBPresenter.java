/*
 * Runs the lookups for the loan-details screen: manufacturer list, model price details, bike IQ
 * data and processing-fee percentage. Each getter puts its arguments into a parameter map, tags
 * the request and enqueues it through the controller from ProCpaApplication. handleResponse routes
 * each typed reply by tag to the matching LoanDetailsNBFragment setter. Any failure is reported
 * through loanDetailsListener.errorMessage, whether it is a service error or an exception while
 * the reply is applied.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.LoanDetailsNBFragment;
import com.obraren.muthoot.listener.LoanDetailsNBListener;
import com.obraren.muthoot.model.ProcessingFeePercentageResponse;
import com.obraren.muthoot.model.loandetails.BikeIQResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.manufacture.ManufactureListResponse;
import com.obraren.muthoot.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class LoanDetailsNBPresenter extends BasePresenter implements NetworkCallback {

    /**
     * This listener must be set before replies arrive, because it is called from the catch blocks
     * in handleResponse as well as from handleErrorMessage.
     */
    public LoanDetailsNBListener loanDetailsListener;

    /**
     * Key casing differs between calls: userId here, UserId in getManufactureList. Each map has to
     * carry the keys the service expects for its own tag.
     */
    public void getModelDataAndPrice(String type, String value, String userId, String stateCode, String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("Type", type);
        params.put("Value", value);
        params.put("userId", userId);
        params.put("StateCode", stateCode);
        params.put("ProductId", productId);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("MODEL_DETAILS", this, null, "http://203.0.113.10:8025/", null, params, null, ModelDetailsResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    public void getBikeIQ(String product) {
        Map<String, String> params = new HashMap<>();
        params.put("Product", product);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest<>("BIKE_IQ", this, null, "http://203.0.113.10:8025/", null, params, null, BikeIQResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    /**
     * Amount, tenure and date of birth are all sent as strings, so any formatting is up to the
     * caller. The reply is parsed as ProcessingFeePercentageResponse.
     */
    public void getProcessingFeePercentage(String productId, String schemeCode, String amount, String tenure, String dob, String stateCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ProductId", productId);
        params.put("SchemeCode", schemeCode);
        params.put("LoanAmount", amount);
        params.put("Tenure", tenure);
        params.put("DOB", dob);
        params.put("StateCode", stateCode);
        BaseNetworkRequest<ProcessingFeePercentageResponse> baseNetworkRequest = new BaseNetworkRequest<>("PROCESSING_FEE_PERCENTAGE", this, null, "http://203.0.113.10:8025/", null, params, null, ProcessingFeePercentageResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    public void getManufactureList(String type, String userId, String productId, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("Type", type);
        params.put("UserId", userId);
        params.put("ProductId", productId);
        params.put("Value", value);
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest("manufacture", this, null, "http://203.0.113.10:8025/", null, params, null, ManufactureListResponse.class);
        ProCpaApplication.getController(baseNetworkRequest).enqueueCall();
    }

    @Override
    public void handleResponse(Object response, String type) {
        switch (type) {
            case "manufacture":
                // Null replies skip the setter and raise no error.
                if (response != null) {
                    try {
                        ((LoanDetailsNBFragment) getmView()).setManufactureList((ManufactureListResponse) response);
                    } catch (Exception e) {
                        // If the setter or the cast throws, the user is told through errorMessage
                        // before the stack trace is printed.
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;
            case "MODEL_DETAILS":
                if (response != null) {
                    // MODEL_DETAILS catches only ClassCastException and NullPointerException. Any
                    // other exception from setModelPriceDetails propagates, whereas the other
                    // three cases catch Exception.
                    try {
                        ((LoanDetailsNBFragment) getmView()).setModelPriceDetails((ModelDetailsResponse) response);
                    } catch (ClassCastException | NullPointerException e) {
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;
            case "PROCESSING_FEE_PERCENTAGE":
                if (response != null) {
                    try {
                        ((LoanDetailsNBFragment) getmView()).setPercentage((ProcessingFeePercentageResponse) response);
                    } catch (Exception e) {
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;
            case "BIKE_IQ":
                if (response != null) {
                    try {
                        ((LoanDetailsNBFragment) getmView()).setBikeIQ((BikeIQResponse) response);
                    } catch (Exception e) {
                        loanDetailsListener.errorMessage();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object error, String requestType) {
        // All four tags share one error path, so the listener cannot tell which lookup failed. A
        // NullPointerException from an unset listener is caught and printed.
        switch (requestType) {
            case "manufacture":
            case "MODEL_DETAILS":
            case "PROCESSING_FEE_PERCENTAGE":
            case "BIKE_IQ":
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

    /**
     * result begins at 0.00, and none of the branches assigns a different value. For example, with
     * fee 50, percentage 2 and amount 10000, the first test holds and result stays 0.00. For any
     * inputs, the value passed to CommonUtils.getRoundUpValue is 0.00.
     */
    public double resetProcessingFee(double processingFee, double percentage, double loanAmount) {
        double result = 0.00;
        if (processingFee >= 0 || percentage >= 0) {
        } else if (loanAmount > 0) {
            result = 0.00;
        } else if (loanAmount == 0) {
            result = 0.00;
        } else {
            result = 0.00;
        }
        return CommonUtils.getRoundUpValue(result);
    }
}
