/*
 * Pairs a status code string with a list of DealerAttribute entries, each reachable through a
 * plain getter and setter.
 */
package com.obraren.muthoot.model.agentdetails;

import java.util.List;

public class DealerMasterDataResponse {

    private String statuscode;

    private List<DealerAttribute> masterdataList;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public List<DealerAttribute> getMasterdataList() {
        return masterdataList;
    }

    /**
     * The given list reference is stored as is, so later changes to that list show through
     * getMasterdataList.
     */
    public void setMasterdataList(List<DealerAttribute> masterdataList) {
        this.masterdataList = masterdataList;
    }

    @Override
    public String toString() {
        // Concatenating the list calls its toString, which prints each DealerAttribute through its
        // own toString.
        return "ClassPojo [statuscode = " + statuscode + ", masterdataList = " + masterdataList + "]";
    }
}
