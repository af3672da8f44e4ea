/*
 * Holds one sales case record in fourteen string fields: case and lead numbers, user, two status
 * values, date, application type, customer details, remarks, and scheme name and id. Every field
 * is set at once through the only constructor and can be changed afterwards through its setter.
 * Fields have package access, so code in the same package can also change them directly.
 */
package com.obraren.muthoot.model.leadrejected;

public class SalesRejectedModel {

    String CaseID;
    String LeadNo;
    String UserID;
    /**
     * DEStatus is a separate field from Status. Both are kept, and neither setter touches the
     * other.
     */
    String DEStatus;
    String Status;
    /**
     * The case date is kept as a string, so no format or range is checked here.
     */
    String CaseDate;
    String AppType;
    String CustomerName;
    String CustomerLocation;
    String CustPhoneNumber;
    String CustomerAddress;
    String Remarks;
    /**
     * Scheme and SchemeId are stored independently, so nothing here keeps a scheme name consistent
     * with its id.
     */
    String Scheme;
    String SchemeId;

    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String caseID) {
        CaseID = caseID;
    }

    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String leadNo) {
        LeadNo = leadNo;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDEStatus() {
        return DEStatus;
    }

    public void setDEStatus(String DEStatus) {
        this.DEStatus = DEStatus;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCaseDate() {
        return CaseDate;
    }

    public void setCaseDate(String caseDate) {
        CaseDate = caseDate;
    }

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerLocation() {
        return CustomerLocation;
    }

    public void setCustomerLocation(String customerLocation) {
        CustomerLocation = customerLocation;
    }

    public String getCustPhoneNumber() {
        return CustPhoneNumber;
    }

    public void setCustPhoneNumber(String custPhoneNumber) {
        CustPhoneNumber = custPhoneNumber;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getScheme() {
        return Scheme;
    }

    public void setScheme(String scheme) {
        Scheme = scheme;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    /**
     * The fourteen strings come in field order, so swapping two adjacent arguments, such as status
     * and caseDate, compiles silently and stores each in the wrong field. DEStatus is the only
     * parameter whose name matches its field exactly, which is why it alone is assigned through
     * this.
     */
    public SalesRejectedModel(String caseID, String leadNo, String userID, String DEStatus, String status, String caseDate, String appType, String customerName, String customerLocation, String custPhoneNumber, String customerAddress, String remarks, String scheme, String schemeId) {
        CaseID = caseID;
        LeadNo = leadNo;
        UserID = userID;
        this.DEStatus = DEStatus;
        Status = status;
        CaseDate = caseDate;
        AppType = appType;
        CustomerName = customerName;
        CustomerLocation = customerLocation;
        CustPhoneNumber = custPhoneNumber;
        CustomerAddress = customerAddress;
        Remarks = remarks;
        Scheme = scheme;
        SchemeId = schemeId;
    }
}
