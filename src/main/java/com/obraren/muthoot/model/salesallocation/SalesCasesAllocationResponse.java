package com.obraren.muthoot.model.salesallocation;

import java.util.List;

/**
 * Answer of GetAllocationCases for the allocation lists: status code and the cases.
 */
public class SalesCasesAllocationResponse {

    /**
     * Text code; compare it with equals rather than parsing.
     */
    private String statuscode;

    /**
     * Null rather than empty if absent, so check before iterating.
     */
    private List<SalesAllocationModel> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<SalesAllocationModel> getResult() {
        return result;
    }
}
