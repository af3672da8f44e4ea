/*
 * Retrofit service interface declaring each backend endpoint with its HTTP method, path, query
 * keys and body or multipart parts. MainController creates the proxy with a Gson converter, so
 * typed return values and Map or object bodies go through Gson, while ResponseBody returns leave
 * the raw body for the caller to parse.
 */
package base.controller;

import com.obraren.muthoot.db.FirstBODFormsData;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.model.bankaccount.BankAccountResponse;
import com.obraren.muthoot.model.loandetails.GetPremiumResponse;
import com.obraren.muthoot.model.loandetails.GetProcessingFeeMobileResponse;
import com.obraren.muthoot.model.loandetails.emi.GetEMIResponse;
import com.obraren.muthoot.model.login.LoginResponse;
import com.obraren.muthoot.model.mobileverification.SendOtpResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface NetworkApis {


    /**
     * A path with a leading slash is resolved from the host root, replacing any path in the base
     * URL; paths without one, such as api/Application/SetAllottedCaseFCU below, are resolved
     * relative to the base URL's path.
     */
    @POST("/api/Application/GetMobileOTP")
    Call<SendOtpResponse> postSendOtpToMobile(@Body Map<String, String> customerInputResponse);

    /**
     * postVerifyOtpToMobile also targets GetMobileStatus; both send a map body and parse
     * SendOtpResponse, so only the map's contents tell the two calls apart.
     */
    @POST("/api/Application/GetMobileStatus")
    Call<SendOtpResponse> postMobileStatus(@Body Map<String, String> customerInputResponse);

    @POST("/api/Login/GetUserName")
    Call<LoginResponse> postLoginData(@Body Map<String, String> customerInputResponse);

    @POST("/api/Application/GetBankStatus")
    Call<BankAccountResponse> postVerifyBankAccNo(@Body Map<String, String> customerInputResponse);

    @POST("/api/Application/GetMobileStatus")
    Call<SendOtpResponse> postVerifyOtpToMobile(@Body Map<String, String> customerInputResponse);

    @POST("/api/Application/AddDeviceInfo")
    Call<SubmitFinalResponse> postDeviceRegId(@Body Map<String, String> customerInputResponse);

    @POST("api/Application/SetAllottedCaseFCU")
    Call<SubmitFinalResponse> postFcuAllotedCaseStatus(@Body Map<String, String> customerInputResponse);

    @POST("api/Application/SetAllottedCase")
    Call<SubmitFinalResponse> postAllotedCaseStatus(@Body Map<String, String> customerInputResponse);

    @POST("/api/Application/CreateLeadDetail")
    Call<SubmitFinalResponse> postFirstBodFormsData(@Body FirstBODFormsData customerInputResponse);

    /**
     * Two overloads share this endpoint: this one parses SubmitFinalResponse, while the Object
     * version below returns the raw body and lets Gson serialise whatever object is passed.
     */
    @POST("/api/Application/UpdateApplicationFormNew")
    Call<SubmitFinalResponse> postAppFormData(@Body ApplicationFormRequest customerInputResponse);

    @POST("/api/Application/UpdateApplicationFormNew")
    Call<ResponseBody> postAppFormData(@Body Object customerInputResponse);

    @POST("/api/Application/GetProcessingFeeMobile")
    Call<GetProcessingFeeMobileResponse> postProcessingFeeMobile(@Body Map<String, String> request);

    /**
     * A null argument is left out of the query string, so passing null for mobileNo sends only
     * userId.
     */
    @GET("/api/application/GetCaseSearch")
    Call<ResponseBody> getCaseSearch(@Query("userId") String userId, @Query("MobileNo") String mobileNo);

    /**
     * Nine methods hit GetMasterData with the same four keys, and the server can tell them apart
     * only by the Type value. Java parameter names never reach the server, so here schemeCode is
     * sent as Type and loanAmount as UserId.
     */
    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getPoaType(@Query("Type") String schemeCode, @Query("UserId") String loanAmount, @Query("ProductId") String tenure, @Query("Value") String dob);

    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getPoiType(@Query("Type") String type, @Query("UserId") String userId, @Query("ProductId") String productId, @Query("Value") String value);

    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getAppType(@Query("Type") String schemeCode, @Query("UserId") String loanAmount, @Query("ProductId") String tenure, @Query("Value") String dob);

    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getCLIBaseRate(@Query("Type") String type, @Query("UserId") String userId, @Query("ProductId")String productId, @Query("Value") String city);

    /**
     * Six query keys are appended in this order; any null argument drops its key from the URL.
     */
    @GET("/api/application/GetPF")
    Call<ResponseBody> getPFPercentage(@Query("ProductId") String productId, @Query("SchemeCode") String schemeCode, @Query("LoanAmount") String loanAmount, @Query("Tenure") String tenure, @Query("DOB") String dob, @Query("StateCode") String stateCode);

    @GET("/api/application/GetCLI")
    Call<ResponseBody> getCLI(@Query("BankId") String schemeCode, @Query("LoanAmount") String interestRate, @Query("Tenure") String tenure, @Query("DOB") String dob, @Query("StateCode") String stateCode);

    @GET("/api/application/GetHospi")
    Call<ResponseBody> getHospiAmount(@Query("Days") String schemeCode, @Query("DOB") String loanAmount, @Query("DailyAllowance") String tenure);

    @POST("api/Application/GetPremium")
    Call<GetPremiumResponse> getPremium(@Body Map<String, String> request);

    @POST("api/Application/GetEMI")
    Call<GetEMIResponse> getEMIResponse(@Body Map<String, String> request);

    /**
     * Same UpdateAadhaarForm name as postAadhar_UID_DATA below, but this path has a leading slash
     * and resolves from the host root while the other resolves against the base URL path; this one
     * returns the raw body, the other parses SubmitFinalResponse.
     */
    @POST("/api/Application/UpdateAadhaarForm")
    Call<ResponseBody> postEKYCData(@Body Map<String, String> request);

    @POST("api/Application/UpdateAadhaarForm")
    Call<SubmitFinalResponse> postAadhar_UID_DATA(@Body Map<String, String> request);

    /**
     * Key casing differs between endpoints, userId here against UserId on GetMasterData; keys are
     * sent exactly as written, so each must keep its own casing.
     */
    @GET("/api/MasterData/GetSubMasterData")
    Call<ResponseBody> getModelDetails(@Query("Type") String schemeCode, @Query("Value") String loanAmount, @Query("userId") String tenure);


    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getManufactureDetails(@Query("Type") String schemeCode, @Query("UserId") String loanAmount, @Query("ProductId") String tenure, @Query("Value") String dob);

    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getDealerType(@Query("Type") String schemeCode, @Query("UserId") String loanAmount, @Query("ProductId") String tenure, @Query("Value") String dob);


    @GET("/api/MasterData/GetDealerMasterData")
    Call<ResponseBody> getDealerDetails(@Query("Type") String schemeCode, @Query("userId") String loanAmount);


    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getGenderType(@Query("Type") String schemeCode, @Query("UserId") String loanAmount, @Query("ProductId") String tenure, @Query("Value") String dob);


    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getProductType(@Query("Type") String schemeCode, @Query("UserId") String loanAmount, @Query("ProductId") String tenure, @Query("Value") String dob);

    /**
     * Relative path, so a base URL carrying its own path segment changes where the version check
     * is sent.
     */
    @GET("api/application/GetVersion")
    Call<ResponseBody> getAppVersion(@Query("AppName") String appName);

    @GET("/api/application/GetDistrictState")
    Call<ResponseBody> getPinAddress(@Query("PinCode") String pinCode);


    @GET("/api/application/GetMasterData")
    Call<ResponseBody> getSchemeDetails(@Query("Type") String type, @Query("UserId") String userId, @Query("ProductId") String productId, @Query("Value") String value);

    @GET("/api/application/GetApplicationForm")
    Call<ResponseBody> getApplicationFormData(@Query("CaseID") String type, @Query("AppType") String value);

    @GET("/api/application/GetIQ")
    Call<ResponseBody> getBikeIQ(@Query("Product") String product);

    @GET("/api/application/GetIFSC")
    Call<ResponseBody> getIFSCResult(@Query("Mode") String mode, @Query("IFSC") String value);

    @GET("/api/MasterData/GetModelDataV1")
    Call<ResponseBody> getModelPriceDetails(@Query("Type") String type, @Query("Value") String value, @Query("userId") String userId, @Query("StateCode") String stateCode , @Query("ProductId") String productId);

    @GET("/api/application/Getgpspricing")
    Call<ResponseBody> getGPSCharges(@Query("ProducId") String product, @Query("StateCode") String statecoode, @Query("Tenure")String tenure);

    @GET("/api/application/GetAllocationCases")
    Call<ResponseBody> getRejectedCase(@Query("Status")String status,@Query("UserID")String userID);

    /**
     * The first part is named "file" and carries the RequestBody as given; the MultipartBody.Part
     * brings its own Content-Disposition, so its form name and filename come from how the caller
     * builds it.
     */
    @Multipart
    @POST("/api/upload/postfile/MUTHOOT_IMAGES")
    Call<ResponseBody> uploadFile(@Part("file") RequestBody fileName, @Part MultipartBody.Part file);

    /**
     * The four upload methods are identical apart from the last path segment.
     */
    @Multipart
    @POST("/api/upload/postfile/MUTHOOT_PROFILE_IMAGES")
    Call<ResponseBody> uploadFileProfileImages(@Part("file") RequestBody fileName, @Part MultipartBody.Part file);

    @Multipart
    @POST("/api/upload/postfile/MUTHOOT_SIGNATURE")
    Call<ResponseBody> uploadFileSignature(@Part("file") RequestBody fileName, @Part MultipartBody.Part file);

    @Multipart
    @POST("/api/upload/postfile/CrashReport")
    Call<ResponseBody> uploadCrashLogFiles(@Part("file") RequestBody fileName, @Part MultipartBody.Part file);

    /**
     * Same Status and UserID keys as getRejectedCase, sent to the GetAllocationCasesFcu endpoint
     * instead.
     */
    @GET("/api/application/GetAllocationCasesFcu")
    Call<ResponseBody> getFcuRejectedCase(@Query("Status") String status,@Query("UserID")String userID);

    @GET("/api/application/GetNotificationHistory")
    Call<ResponseBody> getNotificationHistory(@Query("Status") String status, @Query("userId") String userId);

    /**
     * Relative path with a lower-case userid key.
     */
    @GET("api/application/GetTargetVsActual")
    Call<ResponseBody> getActualVSTargate(@Query("userid") String userId);

    /**
     * The parameter named string is sent as LeadNo.
     */
    @GET("/api/application/CheckAadhaarStatus")
    Call<ResponseBody> getAadhaarStatus(@Query("LeadNo") String string, @Query("Status") String status, @Query("UserID") String userId);
}
