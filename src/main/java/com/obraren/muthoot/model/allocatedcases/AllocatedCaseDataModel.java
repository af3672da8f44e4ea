/*
 * Carries six string values for one allocated case: id, client, location, applicant name, case
 * number and address. All six are set together through the single constructor, and each can be
 * read and replaced afterwards.
 */
package com.obraren.muthoot.model.allocatedcases;

/**
 * There is no no-argument constructor, so every instance must be built with all six values, though
 * any of them may be null.
 */
public class AllocatedCaseDataModel {

    private String CaseId;
    private String Client;
    private String Location;
    private String ApplicantName;
    private String CaseNo;
    private String Address;

    public String getCaseId() {
        return CaseId;
    }

    public void setCaseId(String caseId) {
        CaseId = caseId;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getApplicantName() {
        return ApplicantName;
    }

    public void setApplicantName(String applicantName) {
        ApplicantName = applicantName;
    }

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Arguments are assigned in parameter order. caseId and caseNo stay separate fields, and
     * neither is compared with or derived from the other.
     */
    public AllocatedCaseDataModel(String caseId, String client, String location, String applicantName, String caseNo, String address) {
        CaseId = caseId;
        Client = client;
        Location = location;
        ApplicantName = applicantName;
        CaseNo = caseNo;
        Address = address;
    }


}
