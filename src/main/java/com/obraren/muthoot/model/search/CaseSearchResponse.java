package com.obraren.muthoot.model.search;

import java.util.List;

/**
 * Answer of GetCaseSearch: status code and the cases found for the mobile number.
 */
public class CaseSearchResponse {

    /**
     * Text code; compare it with equals rather than ==.
     */
    private String statuscode;

    /**
     * Null, not empty, when no case matched the mobile number.
     */
    private List<CaseSearchAttribute> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<CaseSearchAttribute> getResult() {
        return result;
    }
}
