/*
 * Bundles what one HTTP call needs: request type, base URL, headers, flags, query and body
 * objects, the expected response class and the callback to notify.
 */
package base.controller;

import android.content.Context;

import java.util.HashMap;

public class BaseNetworkRequest<T> {

    String requestType, requestUrl;
    Class<T> responseType;
    NetworkCallback networkCallback;
    public HashMap<String, String> headerMap;
    public HashMap<String, String> flags;

    public Object bodyParams;
    public Object queryParams;

    public Context context;

    /**
     * Stores each argument reference as given, with no checks; context is not set here and stays
     * null until assigned through its public field.
     */
    public BaseNetworkRequest(String requestType, NetworkCallback networkCallback, HashMap<String, String> headerMap, String requestUrl, HashMap<String, String> flags, Object query, Object bodyParams, Class<T> responseType) {
        this.networkCallback = networkCallback;
        this.bodyParams = bodyParams;
        this.queryParams = query;
        this.flags = flags;
        this.responseType = responseType;
        this.requestType = requestType;
        this.headerMap = headerMap;
        this.requestUrl = requestUrl;
    }
}
