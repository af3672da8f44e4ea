/*
 * Holds one case record in the salesrejected package as twenty-five String properties, each with
 * its own getter and setter and no link to any other field. There is no validation, derived value
 * or call order: a new object has every field null, and each getter returns unchanged whatever its
 * setter received. toString writes all twenty-five values into one line. The fields match
 * SalesAllocationModel's by name and type, except that Gu_CustomerName, Co_CustomerName,
 * CoMobileNo and GuMobileNo are absent, so copying between the two means one set call per shared
 * property, and those four values have nowhere to go.
 */
package com.obraren.muthoot.model.salesrejected;

public class Result {
    private String CustomerLocation;

    /**
     * ProductId and Product, like SchemeId and Scheme, are stored separately and never checked
     * against each other.
     */
    private String ProductId;

    private String CustPhoneNumber;

    /**
     * CaseDate stays as text, with no date format parsed or enforced.
     */
    private String CaseDate;

    private String OwnerShipDoc;

    private String SchemeId;

    private String Scheme;

    private String Product;

    private String AppType;

    private String UserID;

    /**
     * EmpProofDoc, OwnerShipDoc and IncomeProofDoc keep only the strings given to them; no file or
     * document is opened here.
     */
    private String EmpProofDoc;

    private String CustomerName;

    private String CoAppUploadOther;

    private String LeadNo;

    private String AppUploadOther;

    private String Remarks;

    /**
     * GuarantorUploadOther is the only field in this class whose name refers to a guarantor.
     */
    private String GuarantorUploadOther;

    private String Status;

    private String CaseID;

    /**
     * DEStatus and Status are separate values, so changing one leaves the other as it was.
     */
    private String DEStatus;

    private String CustomerAddress;

    private String DealerCode;

    private String IncomeProofDoc;

    /**
     * GoldLoan is a String, so a yes/no style value is stored as whatever text is passed in.
     */
    private String GoldLoan;

    private String CaseType;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    /**
     * CaseType, Product and ProductId come first among the accessors but have no special role;
     * each is independent like the rest.
     */
    public String getCaseType() {
        return CaseType;
    }

    public void setCaseType(String CaseType) {
        this.CaseType = CaseType;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String Product) {
        this.Product = Product;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String SchemeId) {
        this.SchemeId = SchemeId;
    }

    public String getScheme() {
        return Scheme;
    }

    public void setScheme(String Scheme) {
        this.Scheme = Scheme;
    }

    public String getCustPhoneNumber() {
        return CustPhoneNumber;
    }

    public void setCustPhoneNumber(String CustPhoneNumber) {
        this.CustPhoneNumber = CustPhoneNumber;
    }

    public String getCustomerLocation() {
        return CustomerLocation;
    }

    public void setCustomerLocation(String CustomerLocation) {
        this.CustomerLocation = CustomerLocation;
    }

    public String getDealerCode() {
        return DealerCode;
    }

    public void setDealerCode(String DealerCode) {
        this.DealerCode = DealerCode;
    }

    /**
     * Under JavaBeans naming, this getter exposes the property DEStatus with both capitals kept,
     * unlike getCaseType, which gives caseType.
     */
    public String getDEStatus() {
        return DEStatus;
    }

    public void setDEStatus(String DEStatus) {
        this.DEStatus = DEStatus;
    }

    public String getOwnerShipDoc() {
        return OwnerShipDoc;
    }

    public void setOwnerShipDoc(String OwnerShipDoc) {
        this.OwnerShipDoc = OwnerShipDoc;
    }

    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String CaseID) {
        this.CaseID = CaseID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getEmpProofDoc() {
        return EmpProofDoc;
    }

    public void setEmpProofDoc(String EmpProofDoc) {
        this.EmpProofDoc = EmpProofDoc;
    }

    public String getCoAppUploadOther() {
        return CoAppUploadOther;
    }

    public void setCoAppUploadOther(String CoAppUploadOther) {
        this.CoAppUploadOther = CoAppUploadOther;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String CustomerAddress) {
        this.CustomerAddress = CustomerAddress;
    }

    public String getCaseDate() {
        return CaseDate;
    }

    public void setCaseDate(String CaseDate) {
        this.CaseDate = CaseDate;
    }

    public String getGuarantorUploadOther() {
        return GuarantorUploadOther;
    }

    public void setGuarantorUploadOther(String GuarantorUploadOther) {
        this.GuarantorUploadOther = GuarantorUploadOther;
    }

    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String LeadNo) {
        this.LeadNo = LeadNo;
    }

    public String getGoldLoan() {
        return GoldLoan;
    }

    public void setGoldLoan(String GoldLoan) {
        this.GoldLoan = GoldLoan;
    }

    public String getAppUploadOther() {
        return AppUploadOther;
    }

    public void setAppUploadOther(String AppUploadOther) {
        this.AppUploadOther = AppUploadOther;
    }

    public String getIncomeProofDoc() {
        return IncomeProofDoc;
    }

    public void setIncomeProofDoc(String IncomeProofDoc) {
        this.IncomeProofDoc = IncomeProofDoc;
    }

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String AppType) {
        this.AppType = AppType;
    }

    /**
     * Fields print in their own order, starting with SchemeId, and null fields print as null. The
     * ClassPojo label matches the other two classes, so in a printed line only the field list
     * tells the classes apart.
     */
    @Override
    public String toString() {
        return "ClassPojo [SchemeId = " + SchemeId + ", Scheme = " + Scheme + ", CustPhoneNumber = " + CustPhoneNumber + ", CustomerLocation = " + CustomerLocation + ", DealerCode = " + DealerCode + ", DEStatus = " + DEStatus + ", OwnerShipDoc = " + OwnerShipDoc + ", CaseID = " + CaseID + ", UserID = " + UserID + ", Remarks = " + Remarks + ", EmpProofDoc = " + EmpProofDoc + ", CoAppUploadOther = " + CoAppUploadOther + ", CustomerName = " + CustomerName + ", Status = " + Status + ", CustomerAddress = " + CustomerAddress + ", CaseDate = " + CaseDate + ", GuarantorUploadOther = " + GuarantorUploadOther + ", LeadNo = " + LeadNo + ", GoldLoan = " + GoldLoan + ", AppUploadOther = " + AppUploadOther + ", IncomeProofDoc = " + IncomeProofDoc + ",Product = " + Product + ",ProductId=" + ProductId + ",CaseType = " + CaseType + ", AppType = " + AppType + "]";
    }
}
