/*
 * Captures the status of one case or lead: an identifier, mobile number, date of birth, name,
 * status, PAN, Aadhaar, dealer and scheme name. All nine are filled by one nine-argument
 * constructor.
 */
package com.obraren.muthoot.model.leadrejected;

public class CasesStatusModel
{
    /**
     * These fields have package access, so other classes in the leadrejected package can read or
     * change them directly without going through the setters.
     */
    String caseIdOrRandomNo;
    String mobileNo;
    /**
     * The date of birth is stored as a string, so no date format is enforced. Its accessors getdOB
     * and setdOB keep the lowercase d of the field name.
     */
    String dOB;
    String name;
    String status;
    String pAN;
    String aAdhaar;
    String dealer;
    String schemeName;



    public String getCaseIdOrRandomNo() {
        return caseIdOrRandomNo;
    }

    public void setCaseIdOrRandomNo(String caseIdOrRandomNo) {
        this.caseIdOrRandomNo = caseIdOrRandomNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getdOB() {
        return dOB;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getpAN() {
        return pAN;
    }

    public void setpAN(String pAN) {
        this.pAN = pAN;
    }

    public String getaAdhaar() {
        return aAdhaar;
    }

    public void setaAdhaar(String aAdhaar) {
        this.aAdhaar = aAdhaar;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    /**
     * All nine arguments are strings, so passing them out of order compiles without error. The
     * order here is id, mobile, date of birth, name, status, PAN, Aadhaar, dealer and scheme name.
     */
    public CasesStatusModel(String caseIdOrRandomNo, String mobileNo, String dOB, String name, String status, String pAN, String aAdhaar, String dealer, String schemeName) {
        this.caseIdOrRandomNo = caseIdOrRandomNo;
        this.mobileNo = mobileNo;
        this.dOB = dOB;
        this.name = name;
        this.status = status;
        this.pAN = pAN;
        this.aAdhaar = aAdhaar;
        this.dealer = dealer;
        this.schemeName = schemeName;
    }




}
