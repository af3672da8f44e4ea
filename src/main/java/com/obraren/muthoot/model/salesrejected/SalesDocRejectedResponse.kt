/*
 * Holds the parsed form of a JSON response read with Gson: the outer object carries a status code
 * and a list of records, and each record maps one JSON object's keys onto string properties
 * through SerializedName. Gson matches keys by the annotation values, so renaming a Kotlin
 * property leaves parsing unchanged, while editing an annotation string stops that key from being
 * read.
 */
package com.obraren.muthoot.model.salesrejected

import com.google.gson.annotations.SerializedName

/**
 * Both properties are nullable because a key missing from the JSON leaves its property null.
 * Callers must check result for null and also check each element, since a JSON null inside the
 * array becomes a null entry. statuscode is kept as text, so it must be compared with strings, not
 * numbers.
 */
data class SalesDocRejectedResponse(
    @SerializedName("result")
    var result: List<Result?>?,
    @SerializedName("statuscode")
    var statuscode: String?
) {
    /**
     * Every property is a nullable String, so any key that is missing from a record or sent as
     * null reads as null. Gson also reads JSON numbers or booleans under these keys as text. The
     * vars let callers change a record after parsing, and data-class equality compares all of
     * these fields.
     */
    data class Result(
        @SerializedName("AppAadhaarPOA")
        var appAadhaarPOA: String?,
        @SerializedName("AppAadhaarPOI")
        var appAadhaarPOI: String?,
        @SerializedName("AppType")
        var appType: String?,
        @SerializedName("AppUploadOther")
        var appUploadOther: String?,
        @SerializedName("CaseDate")
        var caseDate: String?,
        @SerializedName("CaseID")
        var caseID: String?,
        @SerializedName("CaseType")
        var caseType: String?,
        @SerializedName("CoAppAadhaarPOA")
        var coAppAadhaarPOA: String?,
        @SerializedName("CoAppAadhaarPOI")
        var coAppAadhaarPOI: String?,
        @SerializedName("CoAppUploadOther")
        var coAppUploadOther: String?,
        @SerializedName("Co_CustomerName")
        var coCustomerName: String?,
        @SerializedName("CoMobileNo")
        var coMobileNo: String?,
        @SerializedName("CustPhoneNumber")
        var custPhoneNumber: String?,
        @SerializedName("CustomerAddress")
        var customerAddress: String?,
        @SerializedName("CustomerLocation")
        var customerLocation: String?,
        @SerializedName("CustomerName")
        var customerName: String?,
        @SerializedName("DEStatus")
        var dEStatus: String?,
        @SerializedName("DealerCode")
        var dealerCode: String?,
        @SerializedName("EmpProofDoc")
        var empProofDoc: String?,
        @SerializedName("GoldLoan")
        var goldLoan: String?,
        @SerializedName("Gu_CustomerName")
        var guCustomerName: String?,
        @SerializedName("GuMobileNo")
        var guMobileNo: String?,
        @SerializedName("GuarantorAadhaarPOA")
        var guarantorAadhaarPOA: String?,
        @SerializedName("GuarantorAadhaarPOI")
        var guarantorAadhaarPOI: String?,
        @SerializedName("GuarantorUploadOther")
        var guarantorUploadOther: String?,
        @SerializedName("IncomeProofDoc")
        var incomeProofDoc: String?,
        @SerializedName("LeadNo")
        var leadNo: String?,
        @SerializedName("OwnerShipDoc")
        var ownerShipDoc: String?,
        @SerializedName("Product")
        var product: String?,
        @SerializedName("RandomNo")
        var randomNo: String?,
        @SerializedName("Remarks")
        var remarks: String?,
        @SerializedName("Scheme")
        var scheme: String?,
        @SerializedName("SchemeId")
        var schemeId: String?,
        @SerializedName("Status")
        var status: String?,
        @SerializedName("UserID")
        var userID: String?
    )
}
