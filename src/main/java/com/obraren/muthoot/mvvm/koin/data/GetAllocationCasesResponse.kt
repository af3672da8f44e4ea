/*
 * Models a JSON response that Gson reads into Kotlin objects: the top-level "result" array becomes
 * a list of Result records, and "statuscode" becomes a string. Each @SerializedName pins the exact
 * JSON key, so a Kotlin property can be renamed safely, but editing the annotation text breaks the
 * mapping.
 */
package com.obraren.muthoot.mvvm.koin.data

import com.google.gson.annotations.SerializedName

/**
 * Both properties are nullable vars. An absent "result" key leaves null rather than an empty list,
 * and statuscode must be compared as a string, not as a number.
 */
data class GetAllocationCasesResponse(
    @SerializedName("result")
    var result: List<Result>?,
    @SerializedName("statuscode")
    var statuscode: String?
) {
    /**
     * Holds one case record. Every value, including CaseDate, IDs, phone numbers and GoldLoan,
     * stays a raw nullable String with no parsing, so callers must null-check and convert it
     * themselves. As a data class, equality compares all fields.
     */
    data class Result(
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
