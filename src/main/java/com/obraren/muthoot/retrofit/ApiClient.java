/*
 * Builds and caches the Retrofit clients the app uses to reach its two backend services: one for
 * document and image uploads and two for the application API. Each getter builds its client on the
 * first call, keeps it in a static field and returns that same instance afterwards. Every base URL
 * first passes through server(), so one system property can send all traffic to another host.
 */
package com.obraren.muthoot.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public  static final String BASE_URL_APP = "http://203.0.113.10:8025/";
    public  static final String BASE_URL_DOC_UPLOAD = "http://203.0.113.10:8026/";
    public static int unique_id;
    private static Retrofit retrofit_image;
    private static Retrofit retrofit;
    private static Retrofit retrofitMvvm = null;

    /**
     * The setting "muthoot.server" (a system property such as http://127.0.0.1:8025) points every server
     * address that the code names at that server; when it is unset the code's own address stays.
     */
    public static String server(String url) {
        String server = System.getProperty("muthoot.server");
        // The pattern swaps only the scheme, host and port, so the port in the property wins; with
        // the property set, the upload URL and the app URL both end up on that one server and keep
        // their trailing "/".
        return server == null ? url : url.replaceFirst("^http://[^/]+", server);
    }

    public static Retrofit getClient(){
        // The null check builds the instance once; later calls return it unchanged, so a change to
        // the muthoot.server property after the first call has no effect on this client.
        if(retrofit_image == null){
            // Each client gets its own OkHttpClient, allowing 360 seconds to connect and 120
            // seconds to read.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(360,TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .build();

            retrofit_image = new Retrofit.Builder()
                    .baseUrl(server(BASE_URL_DOC_UPLOAD))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit_image;
    }


    public static Retrofit getClientBaseUrl(){
        if(retrofit == null){
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(360,TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(server(BASE_URL_APP))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }

    // Client with RxJava2 call adapter, used by the MVVM layer
    public static Retrofit getClientMVVMBaseUrl(){
        if(retrofitMvvm == null) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(360, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        // This matches getClientBaseUrl except for the RxJava2 call adapter, which lets service
        // methods return RxJava2 types as well as Call; it is kept in its own field, so the two
        // app clients are separate instances.
        retrofitMvvm = new Retrofit.Builder()
                .baseUrl(server(BASE_URL_APP))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        }
        return retrofitMvvm;
    }
}
