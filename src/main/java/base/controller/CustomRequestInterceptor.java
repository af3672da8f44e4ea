/*
 * OkHttp interceptor that stamps every entry of a fixed header map onto each request, sends it,
 * then logs the URL and connection at debug level. MainController registers it as a network
 * interceptor, so chain.connection() refers to the connection actually carrying the request.
 */
package base.controller;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomRequestInterceptor implements Interceptor {


    /**
     * Public and mutable, so replacing or editing this map changes the headers of later requests
     * through the same client.
     */
    public HashMap<String, String> headerMap;

    public CustomRequestInterceptor(HashMap<String, String> headers) {
        this.headerMap = headers;
    }

    /**
     * The request is held in a local variable, so concurrent calls through one client each
     * build, send and log their own request.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;

        if (headerMap != null && !headerMap.isEmpty()) {
            Set<String> keySet = headerMap.keySet();
            Request.Builder builder = chain.request().newBuilder();

            for (String key : keySet) {
                // header() replaces any existing value with the same name instead of adding a
                // second one.
                builder.header(key, headerMap.get(key) );

            }

            request = builder.build();
        } else {
            request = chain.request();
        }

        // Logging runs only after a response arrives; if proceed throws, nothing is logged and the
        // exception propagates.
        Response response = chain.proceed(request);
        try {
            Log.d("NetWorkCall", String.format("Request : \n %s on %s", request.url(), chain.connection()));
        } catch (Exception e) {
            Log.d("NetWorkCall", "Exception to log : " + e.getMessage());
        }

        return response;
    }


}
