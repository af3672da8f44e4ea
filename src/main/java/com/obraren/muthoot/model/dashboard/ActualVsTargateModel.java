package com.obraren.muthoot.model.dashboard;

import java.util.List;

/**
 * Answer of GetTargetVsActual: status code and one row per month.
 */
public class ActualVsTargateModel {

    /**
     * Text, not a number; compare it as a String.
     */
    private String statuscode;

    /**
     * Null, not an empty list, when the answer carries no rows.
     */
    private List<Result> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<Result> getResult() {
        return result;
    }
}
