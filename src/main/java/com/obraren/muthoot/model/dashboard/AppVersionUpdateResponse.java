package com.obraren.muthoot.model.dashboard;

import java.util.List;

/**
 * Answer of GetVersion: status code and the published version rows of the app.
 */
public class AppVersionUpdateResponse {

    /**
     * Text code; compare it with equals rather than parsing it.
     */
    private String statuscode;

    /**
     * Null rather than empty if never filled, so check before iterating.
     */
    private List<AppVersionAttribute> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<AppVersionAttribute> getResult() {
        return result;
    }
}
