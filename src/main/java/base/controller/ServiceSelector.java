/*
 * Maps a request's requestType string to the matching Retrofit call on the controller's
 * mNetworkApis, pulling the arguments from the request. Most cases cast queryParams to a HashMap
 * and look up fixed, case-sensitive keys. Two post cases pass bodyParams, and two cases treat
 * queryParams as a single String. The returned call has not been sent yet, and an unknown
 * requestType yields null, so the caller has to check before enqueueing.
 */
package base.controller;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Holds no state; each selectMethod call works only from its two arguments.
 */
public class ServiceSelector {

    /**
     * Called from controller to get call of respective api
     *
     * @param controller  MainController class from where caller searches for api call
     * @param networkCall BaseNetworkRequest
     * @return Retrofit Call method to hit api
     */
    public Call<ResponseBody> selectMethod(MainController controller, BaseNetworkRequest networkCall) {

        // Assigned on every branch, including default, so it is definitely set at the return.
        Call<ResponseBody> selectedMethod;

        // A switch on a String compares with equals, so case matters: "model" and "MODEL_DETAILS"
        // are distinct keys. A null requestType throws NullPointerException before any case is
        // tried.
        switch (networkCall.requestType) {

            case "dealer":
                // The raw cast is unchecked, so a queryParams that is not a HashMap fails here
                // with ClassCastException. A missing key does not fail; it passes null to the API
                // method. This case reads "userId" in lower camel case while several others read
                // "UserId", so the map must use the spelling each case looks up.
                HashMap<String, String> queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getDealerDetails(queryParams.get("Type"),queryParams.get("userId"));
                break;

            case "dealer_type":
                // Reuses the variable declared in the dealer case; all switch cases share one
                // scope, so only the first case declares it.
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getDealerType(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "manufacture":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getManufactureDetails(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "model":
                queryParams = (HashMap) networkCall.queryParams;
                // Value is passed second and userId third here, unlike the dealer case, where
                // userId is second.
                selectedMethod = controller.mNetworkApis.getModelDetails(queryParams.get("Type"),queryParams.get("Value"),queryParams.get("userId"));
                break;

            case "MODEL_DETAILS":
                queryParams = (HashMap) networkCall.queryParams;
                // Five lookups; any absent one, for example StateCode, reaches
                // getModelPriceDetails as null.
                selectedMethod = controller.mNetworkApis.getModelPriceDetails(queryParams.get("Type"),queryParams.get("Value"),queryParams.get("userId"),queryParams.get("StateCode"),queryParams.get("ProductId"));
                break;

            case "scheme_details":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getSchemeDetails(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "app_type":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getAppType(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "PRODUCT_TYPE":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getProductType(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "CLI_BASE_RATE":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getCLIBaseRate(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "poa_type":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getPoaType(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "poi_type":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getPoiType(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "gender_type":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getGenderType(queryParams.get("Type"),queryParams.get("UserId"),queryParams.get("ProductId"),queryParams.get("Value"));
                break;

            case "CASE_SEARCH_REPORT":
                queryParams = (HashMap) networkCall.queryParams;
                // Only two keys are read; other entries in the map are ignored.
                selectedMethod = controller.mNetworkApis.getCaseSearch(queryParams.get("userId"),queryParams.get("MobileNo"));
                break;

            case "get_address":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getPinAddress(queryParams.get("PinCode"));
                break;

            case "GPS_SYSTEM_CHARGES":
                queryParams = (HashMap) networkCall.queryParams;
                // The key looked up is spelled ProducId, so callers must put the value under that
                // exact key.
                selectedMethod = controller.mNetworkApis.getGPSCharges(queryParams.get("ProducId"),queryParams.get("StateCode"),queryParams.get("Tenure"));
                break;

            case "PROCESSING_FEE_PERCENTAGE":
                queryParams = (HashMap) networkCall.queryParams;
                // LoanAmount and DOB are read as String values and forwarded unchanged.
                selectedMethod = controller.mNetworkApis.getPFPercentage(queryParams.get("ProductId"),queryParams.get("SchemeCode"),queryParams.get("LoanAmount"),queryParams.get("Tenure"),queryParams.get("DOB"),queryParams.get("StateCode"));
                break;

            case "CLI":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getCLI(queryParams.get("BankId"),queryParams.get("LoanAmount"),queryParams.get("Tenure"),queryParams.get("DOB"),queryParams.get("StateCode"));
                break;

            case "HOSPI_AMOUNT":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getHospiAmount(queryParams.get("Days"),queryParams.get("DOB"),queryParams.get("DailyAllowance"));
                break;

            case "IFSC_SEARCH":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getIFSCResult(queryParams.get("Mode"),queryParams.get("IFSC"));
                break;

            case "notification_history":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getNotificationHistory(queryParams.get("Status"),queryParams.get("userId"));
                break;

            case "app_form":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getApplicationFormData(queryParams.get("CaseID"),queryParams.get("AppType"));
                break;

            case "BIKE_IQ":
                queryParams = (HashMap) networkCall.queryParams;
                // Reads the key Product, not ProductId.
                selectedMethod = controller.mNetworkApis.getBikeIQ(queryParams.get("Product"));
                break;

            case "post_final_submit":
                // Posts bodyParams as given, without the Map cast used by post_ekyc_data.
                selectedMethod = controller.mNetworkApis.postAppFormData(networkCall.bodyParams);
                break;

            case "sales_rejected":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getRejectedCase(queryParams.get("Status"),queryParams.get("UserID"));
                break;

            case "SALES_AADHAAR_REJECTED_CASE":
                queryParams = (HashMap) networkCall.queryParams;
                // Takes three keys with LeadNo first; the neighbouring rejected-case lookups read
                // Status and UserID, with a capital ID.
                selectedMethod = controller.mNetworkApis.getAadhaarStatus(queryParams.get("LeadNo"),queryParams.get("Status"),queryParams.get("UserID"));
                break;

            case "FCU_REJECTED_CASE":
                queryParams = (HashMap) networkCall.queryParams;
                selectedMethod = controller.mNetworkApis.getFcuRejectedCase(queryParams.get("Status"),queryParams.get("UserID"));
                break;

            case "post_ekyc_data":
                // Raw cast to Map, so bodyParams must be a Map here or ClassCastException is
                // thrown.
                selectedMethod = controller.mNetworkApis.postEKYCData((Map) networkCall.bodyParams);
                break;

            case "get_app_version":
                // Here queryParams holds a single String rather than a map, so the same field
                // carries a different type depending on requestType.
                selectedMethod = controller.mNetworkApis.getAppVersion((String) networkCall.queryParams);
                break;

            case "actual_vs_targate":
                // Uses the same single-String form as get_app_version.
                selectedMethod = controller.mNetworkApis.getActualVSTargate((String) networkCall.queryParams);
                break;

            default:
                // An unmatched request type yields null rather than throwing, so the caller must
                // check for null before using the call.
                selectedMethod = null;
                break;
        }

        return selectedMethod;

    }


}
