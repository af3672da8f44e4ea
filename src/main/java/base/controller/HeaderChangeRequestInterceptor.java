/*
 * Interceptor that rebuilds each request with extra headers chosen by URL path, then proceeds with
 * the rebuilt request.
 */
package base.controller;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderChangeRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        HashMap<String, String> headerMap = null;

        try {
            // contains() is case-sensitive, so /api/application/GetMasterData matches this branch
            // while /api/Application/GetMobileOTP matches neither and headerMap stays null.
            if (original.url().toString().contains("api/application")) {
                // The maps created in both branches and in the catch are empty, so the loop below
                // adds nothing and the request keeps its original headers.
                headerMap = new HashMap<>();
            }
            else if (original.url().toString().contains("api/MasterData")) {
                headerMap = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            headerMap = new HashMap<>();
        }


        Request.Builder builder = original.newBuilder();

        //Add headers to request builder
        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                builder.header(key, headerMap.get(key));
            }
        }

        Request request = builder.build();
        return chain.proceed(request);
    }


}
