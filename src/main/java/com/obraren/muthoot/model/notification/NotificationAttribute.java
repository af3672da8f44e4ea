/*
 * Holds one notification record as thirteen independent String properties, each reached through
 * its own getter and setter pair. No method reads or changes any field but its own, so there is no
 * shared state, validation or required call order. A new instance has every field null until its
 * setter runs. toString gathers all thirteen values into one bracketed line.
 */
package com.obraren.muthoot.model.notification;

public class NotificationAttribute {
    private String MobileNo;

    private String LeadNo;

    private String CreationDate;

    private String AppType;

    /**
     * Both credit scores are kept as text, so nothing here checks that they are numeric or fall in
     * any range.
     */
    private String CoAppcredit_score;

    private String Status;

    private String Remarks;

    private String ApplicationNo;

    private String credit_score;

    private String CustomerName;

    private String Scheme;

    private String Product;

    private String CaseType;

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

    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String LeadNo) {
        this.LeadNo = LeadNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    /**
     * The underscore from the field name is carried unchanged into this accessor's name, so
     * callers must use getCredit_score exactly.
     */
    public String getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public String getCoAppcredit_score() {
        return CoAppcredit_score;
    }

    public void setCoAppcredit_score(String CoAppcredit_score) {
        this.CoAppcredit_score = CoAppcredit_score;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getApplicationNo() {
        return ApplicationNo;
    }

    public void setApplicationNo(String ApplicationNo) {
        this.ApplicationNo = ApplicationNo;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String AppType) {
        this.AppType = AppType;
    }

    @Override
    public String toString() {
        // Fields are printed in an order different from their declarations, with Scheme second. A
        // null field prints as the word null. The ClassPojo label is the same one the other two
        // model classes use.
        return "ClassPojo [LeadNo = " + LeadNo + ",Scheme = " + Scheme + ", MobileNo = " + MobileNo + ", Status = " + Status + ", CreationDate = " + CreationDate + ", credit_score = " + credit_score + ", CoAppcredit_score = " + CoAppcredit_score + ", Remarks = " + Remarks + ", ApplicationNo = " + ApplicationNo + ", CustomerName = " + CustomerName + ",Product = " + Product + ",CaseType = " + CaseType + ", AppType = " + AppType + "]";
    }

    /**
     * Scheme's accessors come after toString but behave like the rest, and its value is included
     * in toString's output.
     */
    public String getScheme() {
        return Scheme;
    }

    public void setScheme(String Scheme) {
        this.Scheme = Scheme;
    }
}
