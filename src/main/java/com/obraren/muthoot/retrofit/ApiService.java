/*
 * Declares the backend endpoints as a Retrofit interface: each method is an HTTP POST that returns
 * a Call to run now or queue. JSON bodies are Maps or model objects, turned into JSON by the Gson
 * converter that every ApiClient client installs. The four multipart methods send one file each
 * and differ only in the folder named at the end of the path. The interface is package-private, so
 * only code in this package can pass it to Retrofit.create.
 */
package com.obraren.muthoot.retrofit;

import com.obraren.muthoot.db.FirstBODFormsData;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.model.bankaccount.BankAccountResponse;
import com.obraren.muthoot.model.login.LoginResponse;
import com.obraren.muthoot.model.mobileverification.SendOtpResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

interface ApiService {
    /**
     * Retrofit resolves a path with a leading "/" from the host root and one without it against
     * the base URL; both forms used here reach the same place because each base URL path is just
     * "/".
     */
    @POST("/api/Application/GetBankStatus")
    Call<BankAccountResponse> postVerifyBankAccNo(@Body Map<String,String> postOtp);

    /**
     * postVerifyOtpToMobile and postMobileStatus post to the same GetMobileStatus path with the
     * same body and response types, so the server cannot tell them apart.
     */
    @POST("/api/Application/GetMobileStatus")
    Call<SendOtpResponse> postVerifyOtpToMobile(@Body Map<String,String> postOtp);

    @POST("/api/Application/GetMobileOTP")
    Call<SendOtpResponse> postSendOtpToMobile(@Body Map<String,String> postOtp);

    @POST("/api/Application/GetMobileStatus")
    Call<SendOtpResponse> postMobileStatus(@Body Map<String,String> postOtp);

    @POST("/api/Application/UpdateApplicationFormNew")
    Call<SubmitFinalResponse> postAppFormData(@Body ApplicationFormRequest applicationForm);

    @POST("api/Application/UpdateAadhaarForm")
    Call<SubmitFinalResponse> postAadhar_UID_DATA(@Body Map<String,String> aadhar_Uid_Data);

    @POST("/api/Application/CreateLeadDetail")
    Call<SubmitFinalResponse> postFirstBodFormsData(@Body FirstBODFormsData formData);

    @POST("api/Application/SetAllottedCase")
    Call<SubmitFinalResponse> postAllotedCaseStatus(@Body Map<String,String> allotedCaseStatus);

    @POST("/api/Login/GetUserName")
    Call<LoginResponse> postLoginData(@Body Map<String,String> deviceInfo);

    @POST("/api/Application/AddDeviceInfo")
    Call<SubmitFinalResponse> postDeviceRegId(@Body Map<String,String> deviceInfo);

    /**
     * Each upload sends two parts: a RequestBody with the part name "file", and a
     * MultipartBody.Part that carries its own name and file name in its headers.
     */
    @Multipart
    @POST("/api/upload/postfile/MUTHOOT_PROFILE_IMAGES")
    Call<ResponseBody> uploadFileProfileImages(@Part("file") RequestBody description, @Part MultipartBody.Part file);

    @Multipart
    @POST("/api/upload/postfile/MUTHOOT_IMAGES")
    Call<ResponseBody> uploadFile(@Part("file") RequestBody description, @Part MultipartBody.Part file);

    @Multipart
    @POST("/api/upload/postfile/MUTHOOT_SIGNATURE")
    Call<ResponseBody> uploadFileSignature(@Part("file") RequestBody description, @Part MultipartBody.Part file);

    @Multipart
    @POST("/api/upload/postfile/CrashReport")
    Call<ResponseBody> uploadCrashLogFiles(@Part("file") RequestBody description,@Part MultipartBody.Part file);
}
