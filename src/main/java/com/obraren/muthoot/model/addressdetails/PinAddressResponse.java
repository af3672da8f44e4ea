package com.obraren.muthoot.model.addressdetails;

import java.util.List;

/**
 * Answer of the PIN code look-up: status code ("101" found) and the matching state/district rows.
 */
public class PinAddressResponse {

    /**
     * Kept as text, so compare it with the string "101", not the number 101.
     */
    private String statuscode;

    private List<Result> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<Result> getResult() {
        return result;
    }
}
