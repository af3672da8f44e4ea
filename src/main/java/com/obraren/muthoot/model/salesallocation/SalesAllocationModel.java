/*
 * Carries one sales allocation case as twenty-nine String properties. These cover case and lead
 * identifiers; the customer's name, phone, address and location; extra names and mobile numbers
 * under the Co and Gu prefixes; document fields; scheme and product, each with a separate id; two
 * status fields; and dealer and user codes. Every accessor only reads or writes its own field, so
 * there is no shared state, validation or required call order, and unset fields stay null.
 * toString lists all twenty-nine values in one line.
 */
package com.obraren.muthoot.model.salesallocation;

public class SalesAllocationModel {
    private String Gu_CustomerName;

    private String CustomerLocation;

    private String CustPhoneNumber;

    private String CoMobileNo;

    /**
     * CaseDate is a plain string with no format enforced or parsed here, so sorting or comparing
     * dates depends entirely on the text the caller stores.
     */
    private String CaseDate;

    /**
     * The three document fields hold text only; this class neither opens nor checks whatever they
     * refer to.
     */
    private String OwnerShipDoc;

    /**
     * SchemeId and Scheme are set independently, so nothing keeps the id and the name consistent.
     * The same holds for ProductId and Product.
     */
    private String SchemeId;

    private String Scheme;

    private String Product;

    private String AppType;

    private String UserID;

    private String EmpProofDoc;

    private String CustomerName;

    private String CoAppUploadOther;

    private String LeadNo;

    private String GuMobileNo;

    private String AppUploadOther;

    private String Remarks;

    private String GuarantorUploadOther;

    private String Status;

    private String CaseID;

    /**
     * DEStatus is separate from Status: each has its own setter, and neither is derived from or
     * updated with the other.
     */
    private String DEStatus;

    private String Co_CustomerName;

    private String CustomerAddress;

    private String DealerCode;

    private String IncomeProofDoc;

    /**
     * GoldLoan is text rather than a boolean, so any flag-like value is stored exactly as given,
     * with no normalisation.
     */
    private String GoldLoan;

    private String CaseType;

    private String ProductId;

    public String getGuarantorUploadOther() {
        return GuarantorUploadOther;
    }

    public void setGuarantorUploadOther(String GuarantorUploadOther) {
        this.GuarantorUploadOther = GuarantorUploadOther;
    }

    /**
     * Under JavaBeans naming, getDEStatus maps to the property DEStatus because its first two
     * letters are capitals, whereas getLeadNo maps to leadNo.
     */
    public String getDEStatus() {
        return DEStatus;
    }

    public void setDEStatus(String DEStatus) {
        this.DEStatus = DEStatus;
    }

    public String getScheme() {
        return Scheme;
    }

    public void setScheme(String Scheme) {
        this.Scheme = Scheme;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String SchemeId) {
        this.SchemeId = SchemeId;
    }

    public String getCaseDate() {
        return CaseDate;
    }

    public void setCaseDate(String CaseDate) {
        this.CaseDate = CaseDate;
    }

    public String getOwnerShipDoc() {
        return OwnerShipDoc;
    }

    public void setOwnerShipDoc(String OwnerShipDoc) {
        this.OwnerShipDoc = OwnerShipDoc;
    }

    public String getCoMobileNo() {
        return CoMobileNo;
    }

    public void setCoMobileNo(String CoMobileNo) {
        this.CoMobileNo = CoMobileNo;
    }

    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String CaseID) {
        this.CaseID = CaseID;
    }

    public String getAppUploadOther() {
        return AppUploadOther;
    }

    public void setAppUploadOther(String AppUploadOther) {
        this.AppUploadOther = AppUploadOther;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    /**
     * The underscore in the field name is carried unchanged into the accessor name, so callers
     * must use getCo_CustomerName exactly.
     */
    public String getCo_CustomerName() {
        return Co_CustomerName;
    }

    public void setCo_CustomerName(String Co_CustomerName) {
        this.Co_CustomerName = Co_CustomerName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    /**
     * The customer's number is named CustPhoneNumber, while the other two numbers use MobileNo, so
     * each must be reached by its exact getter name.
     */
    public String getCustPhoneNumber() {
        return CustPhoneNumber;
    }

    public void setCustPhoneNumber(String CustPhoneNumber) {
        this.CustPhoneNumber = CustPhoneNumber;
    }

    public String getGuMobileNo() {
        return GuMobileNo;
    }

    public void setGuMobileNo(String GuMobileNo) {
        this.GuMobileNo = GuMobileNo;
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

    public String getGoldLoan() {
        return GoldLoan;
    }

    public void setGoldLoan(String GoldLoan) {
        this.GoldLoan = GoldLoan;
    }

    public String getCustomerLocation() {
        return CustomerLocation;
    }

    public void setCustomerLocation(String CustomerLocation) {
        this.CustomerLocation = CustomerLocation;
    }

    public String getEmpProofDoc() {
        return EmpProofDoc;
    }

    public void setEmpProofDoc(String EmpProofDoc) {
        this.EmpProofDoc = EmpProofDoc;
    }

    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String LeadNo) {
        this.LeadNo = LeadNo;
    }

    public String getDealerCode() {
        return DealerCode;
    }

    public void setDealerCode(String DealerCode) {
        this.DealerCode = DealerCode;
    }

    public String getGu_CustomerName() {
        return Gu_CustomerName;
    }

    public void setGu_CustomerName(String Gu_CustomerName) {
        this.Gu_CustomerName = Gu_CustomerName;
    }

    public String getCoAppUploadOther() {
        return CoAppUploadOther;
    }

    public void setCoAppUploadOther(String CoAppUploadOther) {
        this.CoAppUploadOther = CoAppUploadOther;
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

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String CustomerAddress) {
        this.CustomerAddress = CustomerAddress;
    }

    @Override
    public String toString() {
        // All twenty-nine fields are printed, in an order unrelated to their declarations, with
        // null fields shown as null. Product, CaseType and ProductId are joined without a space
        // after the comma.
        return "ClassPojo [GuarantorUploadOther = " + GuarantorUploadOther + ", DEStatus = " + DEStatus + ", Scheme = " + Scheme + ", SchemeId = " + SchemeId + ", CaseDate = " + CaseDate + ", OwnerShipDoc = " + OwnerShipDoc + ", CoMobileNo = " + CoMobileNo + ", CaseID = " + CaseID + ", AppUploadOther = " + AppUploadOther + ", Remarks = " + Remarks + ", Co_CustomerName = " + Co_CustomerName + ", UserID = " + UserID + ", CustPhoneNumber = " + CustPhoneNumber + ", GuMobileNo = " + GuMobileNo + ", CustomerName = " + CustomerName + ", Status = " + Status + ", GoldLoan = " + GoldLoan + ", CustomerLocation = " + CustomerLocation + ", EmpProofDoc = " + EmpProofDoc + ", LeadNo = " + LeadNo + ", DealerCode = " + DealerCode + ", Gu_CustomerName = " + Gu_CustomerName + ", CoAppUploadOther = " + CoAppUploadOther + ", IncomeProofDoc = " + IncomeProofDoc + ", AppType = " + AppType + ",Product = " + Product + ",CaseType = " + CaseType + ",ProductId= " + ProductId + ", CustomerAddress = " + CustomerAddress + "]";
    }

    /**
     * These last three accessor pairs follow toString but are part of its output like every other
     * field.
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

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }
}
