package base.controller;

import okhttp3.OkHttpClient;

/**
 * Starting point for the OkHttp client MainController builds. Every base URL the app uses is
 * plain http, so no certificate handling is set up here and the builder is a default one.
 */
public class SelfSigningClientBuilder {

    /**
     * A new builder is returned on each call, so interceptors added by one caller are not shared
     * with another.
     */
    public static OkHttpClient.Builder createClient() {
        return new OkHttpClient.Builder();
    }
}
