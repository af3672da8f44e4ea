/*
 * Retrofit callback that turns a raw HTTP response into a call on the request's networkCallback,
 * tagged with the request's requestType. A successful body is parsed and goes to handleResponse:
 * into a JSONObject when no responseType is set, or otherwise into that type with Gson. Error
 * bodies and transport failures go to handleErrorMessage as text.
 */
package base.controller;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkRawResponse implements Callback<ResponseBody> {

    /**
     * Supplies the callback, the request type passed back on every callback, and the optional Gson
     * target type.
     */
    private final BaseNetworkRequest networkRequest;

    public NetworkRawResponse(BaseNetworkRequest networkRequest) {
        this.networkRequest = networkRequest;
        Log.d("RESPONSE", "networkRequest*********" + networkRequest.toString());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        Log.e("NetworkRawResponsecall", "call***" + call);
        Log.e("NetworkRawResponseresp", "responseBodyCODE******" + response.code());
        response.raw().networkResponse();
        if (response.isSuccessful()) {
            String responseBodyString = null;
            try {
                // An OkHttp body can be read only once, so the text is kept for both the parse and
                // the fallback in the catch. A null body throws here and lands in the catch with a
                // null string.
                responseBodyString = response.body().string();
                if (networkRequest.responseType == null) {
                    JSONObject responseJson = new JSONObject(responseBodyString);
                    networkRequest.networkCallback.handleResponse(responseJson, networkRequest.requestType);
                } else {
                    Gson gson = new Gson();
                    Object responseJson = gson.fromJson(responseBodyString, networkRequest.responseType);
                    networkRequest.networkCallback.handleResponse(responseJson, networkRequest.requestType);
                }

            } catch (Exception e) {
                // Fall back to handing over the raw body when it cannot be parsed
                networkRequest.networkCallback.handleResponse(responseBodyString, networkRequest.requestType);
                e.printStackTrace();
            }

        } else {
            // Stays null when there is no error body, so handleErrorMessage may receive null.
            String responseBodyString = null;
            ResponseBody responseBody = response.errorBody();
            Log.d("NetworkRawResponseresp", ""+responseBody);

            if (responseBody != null) {

                try {
                    responseBodyString = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    responseBodyString = "Exception:- " + e.toString();
                }

            }
            networkRequest.networkCallback.handleErrorMessage(responseBodyString, networkRequest.requestType);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        Log.d("NetworkRawResponsecall", "onFailure***" + e.getMessage());
        // A failure with no message is reported as an empty string rather than null.
        if (e.getMessage() == null) {
            networkRequest.networkCallback.handleErrorMessage("", networkRequest.requestType);
        } else {
            networkRequest.networkCallback.handleErrorMessage(e.getMessage(), networkRequest.requestType);
        }
    }
}
