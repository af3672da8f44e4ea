package com.obraren.muthoot.model.applicationform;

/**
 * Answer of the form submits and status posts: status code ("101" success) and message.
 */
public class SubmitFinalResponse {

    /**
     * A String, so success is tested with equals("101"), not numerically.
     */
    private String statuscode;

    private String Message;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return Message;
    }
}
