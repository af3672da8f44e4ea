/*
 * Builds and caches one Retrofit instance and NetworkApis proxy, then sends the stored request
 * asynchronously. Callers run buildNetworkInterface first, which saves the request in a static
 * field and rebuilds Retrofit only when headers or base URL change; enqueueCall then asks
 * ServiceSelector for a Call on that saved request. Because the request, base URL and header map
 * are static, the latest build call decides what every later enqueueCall sends.
 */
package base.controller;

import com.obraren.muthoot.retrofit.ApiClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainController {


    private static MainController sMainController;
    private static BaseNetworkRequest mNetworkRequest;
    private Retrofit mRetrofit = null;
    private static String mBaseUrl;
    private static HashMap<String, String> mHeaderMap;

    NetworkApis mNetworkApis;

    public static MainController buildNetworkInterface(BaseNetworkRequest networkRequest) {

        mNetworkRequest = networkRequest;

        if (sMainController == null) {
            sMainController = new MainController();
        }
        //Build retrofit instance only when required

        if (isHeaderMapChange(networkRequest.headerMap) || sMainController.mNetworkApis == null || !networkRequest.requestUrl.equalsIgnoreCase(mBaseUrl)) {

            mHeaderMap = networkRequest.headerMap; //For checking header change
            mBaseUrl = networkRequest.requestUrl;

            final OkHttpClient client = getClient(networkRequest.headerMap);

            sMainController.mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiClient.server(mBaseUrl))
                    .addCallAdapterFactory(RetryCallAdapterFactory.create())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            sMainController.mNetworkApis = sMainController.mRetrofit.create(NetworkApis.class);
        }

        return sMainController;
    }

    /**
     * Only keys of the new map are compared, so a key present only in the saved map goes
     * unnoticed. Any exception counts as a change: a null new map with a saved one, a null value,
     * or a non-empty new map with no saved map. An empty new map with no saved map reports no
     * change.
     */
    private static boolean isHeaderMapChange(HashMap<String, String> headerMap) {
        boolean isChanged = false;

        if (headerMap == null && mHeaderMap == null) return isChanged;

        try {
            for (String key : headerMap.keySet()) {
                if (!headerMap.get(key).equals(mHeaderMap.get(key))) {
                    isChanged = true;
                    break;
                }
            }

        } catch (Exception e) {
            isChanged = true;
        }

        return isChanged;
    }

    private MainController() {
    }

    public boolean enqueueCall() {

        if (mNetworkRequest != null) {
            NetworkRawResponse networkRawResponse = new NetworkRawResponse(mNetworkRequest);

            Call<ResponseBody> call = new ServiceSelector().selectMethod(this, mNetworkRequest);

            if (call != null) {
                // enqueue runs the call on OkHttp's dispatcher and reports through
                // NetworkRawResponse, so true means only that the call was queued.
                call.enqueue(networkRawResponse);
                return true;
            }
        }
        return false;
    }


    public static OkHttpClient getClient(HashMap<String, String> headerMap) {

        OkHttpClient.Builder clientBuilder = SelfSigningClientBuilder.createClient();

        if (headerMap != null) {
            clientBuilder.networkInterceptors().add(new CustomRequestInterceptor(headerMap));
        } else {
            // Without a caller map the default headers are used and 60-second read and connect
            // timeouts plus retry on connection failure are set; a caller-supplied map gets
            // neither.
            clientBuilder.networkInterceptors().add(new CustomRequestInterceptor(getDefaultHeader()));
            clientBuilder.readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).retryOnConnectionFailure(true);
        }

        return clientBuilder.build();

    }

    public static HashMap<String, String> getDefaultHeader() {

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("auth-param", "");
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");

        return headerMap;
    }

    public static String getBaseUrl() {

        String url = "";

        try {
            // Returns "" when no Retrofit instance exists yet, because the resulting exception is
            // swallowed.
            url = sMainController.mRetrofit.baseUrl().url().toString();
        } catch (Exception e) {
        }

        return url;
    }



}
