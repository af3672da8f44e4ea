/*
 * Pairs a status code string with a list of ModelDetailsAttribute entries, the same
 * status-plus-list layout as DealerMasterDataResponse.
 */
package com.obraren.muthoot.model.loandetails;

import java.util.List;

public class ModelDetailsResponse {

    private String statuscode;

    private List<ModelDetailsAttribute> masterdataList;

    public String getStatuscode ()
    {
        return statuscode;
    }

    public void setStatuscode (String statuscode)
    {
        this.statuscode = statuscode;
    }

    public List<ModelDetailsAttribute> getMasterdataList ()
    {
        return masterdataList;
    }

    public void setMasterdataList (List<ModelDetailsAttribute> masterdataList)
    {
        // The list reference is kept as given, not copied, and stays null until this setter is
        // called.
        this.masterdataList = masterdataList;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [statuscode = "+statuscode+", masterdataList = "+masterdataList+"]";
    }
}
