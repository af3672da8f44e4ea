package com.obraren.muthoot.model.ifsc;

import java.util.List;

/**
 * Answer of the IFSC look-up: status code and the branch rows found.
 */
public class IfscResponse {

    /**
     * Text code; compare it with equals, never with ==.
     */
    private String statuscode;

    /**
     * Null, not empty, when no branch rows came back.
     */
    private List<IfscAttirbute> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<IfscAttirbute> getResult() {
        return result;
    }
}
