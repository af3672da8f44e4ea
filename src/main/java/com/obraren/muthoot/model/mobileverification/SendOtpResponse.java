package com.obraren.muthoot.model.mobileverification;

/**
 * Answer of the mobile OTP and verification-status posts: status code, message and the request id
 * that the OTP check sends back.
 */
public class SendOtpResponse {

    /**
     * Kept as a String; compare it with equals, not numerically.
     */
    private String statuscode;

    private String Message;

    /**
     * Stays null when the answer carries no request id.
     */
    private String request_id;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Accessor names follow the field names, including the underscore in request_id.
     */
    public String getRequest_id() {
        return request_id;
    }
}
