/*
 * Holds a case's name, client ID and case type, set once by the constructor and exposed only
 * through getters; toString returns just the name, so anything displaying it that way shows only
 * the name.
 */
package com.obraren.muthoot.model.search;

public class CaseTypeResponse {
    String caseName;
    String clientID;
    String caseType;

    public CaseTypeResponse(String caseName, String clientID, String caseType) {
        this.caseName = caseName;
        this.clientID = clientID;
        this.caseType = caseType;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getClientID() {
        return clientID;
    }

    public String getCaseType() {
        return caseType;
    }

    @Override
    public String toString() {
        return caseName;
    }
}
