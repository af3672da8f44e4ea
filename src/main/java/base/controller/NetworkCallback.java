/*
 * Callback contract with three outcome methods, each receiving a payload object and the request
 * type string it belongs to.
 */
package base.controller;

public interface NetworkCallback {


    void handleResponse(Object object, String requestType);


    void handleErrorMessage(Object object, String requestType);

    void handleServerError(Object object, String requestType);
}
