package com.obraren.muthoot.model.salesrejected;

import java.util.List;

/**
 * Answer of GetAllocationCases / GetAllocationCasesFcu for the rejected-case lists: status code
 * and the cases.
 */
public class RejectedCasesResponse {

    /**
     * Text code; compare it with equals rather than parsing.
     */
    private String statuscode;

    /**
     * Null rather than empty if absent, so check before iterating.
     */
    private List<Result> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<Result> getResult() {
        return result;
    }
}
